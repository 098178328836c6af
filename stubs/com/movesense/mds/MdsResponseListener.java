// Stand-in for the Movesense MDS SDK: receives the answer to a get().
package com.movesense.mds;

public interface MdsResponseListener {
    void onSuccess(String data, MdsHeader header);

    void onError(MdsException error);
}
