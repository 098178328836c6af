package com.peldavia.signalProcessing;

/**
 * Base class of the tapering windows; subclasses fill the n weights in w.
 */
public abstract class Window {

	/** Window weights, one per sample. */
	protected float[] w;

	public Window(int n) {
		w = new float[n];
	}

}
