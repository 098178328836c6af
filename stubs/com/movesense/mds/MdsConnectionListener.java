// Stand-in for the Movesense MDS SDK: follows a sensor's connection.
package com.movesense.mds;

public interface MdsConnectionListener {
    void onConnect(String macAddress);

    void onConnectionComplete(String macAddress, String serial);

    void onError(MdsException error);

    void onDisconnect(String macAddress);
}
