package com.peldavia.signalProcessing.filter;

/**
 * Polynomial a[0] + a[1] z^-1 + ... + a[n] z^-n with real coefficients.
 */
public class Polynomial {

	private final double[] a;

	public Polynomial(double[] coefficients) {
		a = coefficients.clone();
	}

	/**
	 * Reflection coefficients by the step-down (Schur-Cohn) recursion on the polynomial made
	 * monic; k[m-1] is the coefficient of lattice stage m, so the array has length order.
	 */
	public double[] reflectionCoefficients() {
		int order = a.length - 1;
		double[] c = new double[order + 1];
		for (int i = 0; i <= order; ++i) {
			c[i] = a[i] / a[0];
		}
		double[] k = new double[order];
		for (int m = order; m >= 1; --m) {
			double km = c[m];
			double d = 1 - km*km;
			if (d == 0) {
				throw new ArithmeticException("reflection coefficient of magnitude 1 at stage " + m);
			}
			k[m-1] = km;
			// a_(m-1)[i] = (a_m[i] - k_m a_m[m-i]) / (1 - k_m^2); read pairs before overwriting
			for (int i = 1; i <= m/2; ++i) {
				double lo = c[i], hi = c[m-i];
				c[i] = (lo - km*hi) / d;
				c[m-i] = (hi - km*lo) / d;
			}
		}
		return k;
	}

}
