package com.peldavia.signalProcessing.filter.iir;

/**
 * Allpass filter described by its lattice reflection coefficients; the transfer function is
 * B(z)/A(z) with B the coefficient reversal of A.
 */
public class Allpass {

	protected int order;

	/** Reflection coefficients, k[m-1] for stage m (as Polynomial.reflectionCoefficients gives). */
	protected double[] k;

	/** Denominator A(z), a[0] = 1. */
	protected double[] a;

	/** Numerator B(z), b[i] = a[order-i]. */
	protected double[] b;

	public Allpass(int order) {
		this.order = order;
		k = new double[order];
	}

	/**
	 * Builds a and b from k by the step-up recursion a_m[i] = a_(m-1)[i] + k_m a_(m-1)[m-i].
	 */
	protected void constructRationalRepresentation() {
		a = new double[order + 1];
		a[0] = 1;
		for (int m = 1; m <= order; ++m) {
			double km = k[m-1];
			for (int i = 1; i <= m/2; ++i) {
				double lo = a[i], hi = a[m-i];
				a[i] = lo + km*hi;
				a[m-i] = hi + km*lo;
			}
			a[m] = km;
		}
		b = new double[order + 1];
		for (int i = 0; i <= order; ++i) {
			b[i] = a[order - i];
		}
	}

}
