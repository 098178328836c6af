/*
 * Fills the inherited array w with n Hanning weights, which rise from 0 at both ends to 1 at the
 * centre.
 */
package com.peldavia.signalProcessing;

//************************************************************************
//* HanningWindow class
//************************************************************************

public class HanningWindow extends Window {
    
    //****************************************************************
    //* HanningWindow constructor
    //****************************************************************
    
    public HanningWindow(int n) {
        super(n);
        
        for (int i = 0; i < n; i++) {
            // For n=5, i=0 gives cos(-π)=-1 and a weight of 0, i=1 gives cos(-π/2)=0 and a weight
            // of 0.5, and i=2 gives a weight of 1.
            this.w[i] = (float) (0.5 + 0.5 * Math.cos(-Math.PI + 2*Math.PI*i/(n-1)) );
        }
    }
    
}
