// Stand-in for the Movesense MDS SDK: the header of a response.
package com.movesense.mds;

public class MdsHeader {
}
