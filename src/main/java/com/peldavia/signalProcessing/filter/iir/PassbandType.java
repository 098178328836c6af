package com.peldavia.signalProcessing.filter.iir;

/**
 * Passband of an IIR design.
 */
public enum PassbandType {
	LOWPASS, HIGHPASS, BANDPASS
}
