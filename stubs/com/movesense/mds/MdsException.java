// Stand-in for the Movesense MDS SDK: the error its callbacks report.
package com.movesense.mds;

public class MdsException extends Exception {
    public MdsException(String message) {
        super(message);
    }
}
