/*
 * Fills the inherited array w with n Hamming weights, which rise from 0.08 at both ends to 1.0 at
 * the centre.
 */
package com.peldavia.signalProcessing;

//************************************************************************
//* HammingWindow class
//************************************************************************

public class HammingWindow extends Window {
    
    //****************************************************************
    //* HammingWindow constructor
    //****************************************************************
    
    public HammingWindow(int n) {
        super(n);
        
        for (int i = 0; i < n; i++) {
            // For n=5, i=0 gives cos(-π)=-1 and a weight of 0.08, while i=2 gives cos(0)=1 and a
            // weight of 1.0.
            w[i] = (float) (0.54 + 0.46 * Math.cos(-Math.PI + 2*Math.PI*i/(n-1)) );
        }
    }
    
}
