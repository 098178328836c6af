// Stand-in for the Movesense MDS SDK: receives a subscription's notifications.
package com.movesense.mds;

public interface MdsNotificationListener {
    void onNotification(String data);

    void onError(MdsException error);
}
