package com.peldavia.signalProcessing.filter.iir;

import com.peldavia.signalProcessing.filter.Polynomial;

/**
 * Thiran allpass fractional delay filter of the given order and delay.
 */
public class ThiranAllpass extends Allpass {

	/**
	 * For order 1 this gives a[1] = -(delay-1)/(delay+1), so delay 0.5 yields a[1] = 1/3.
	 */
	public ThiranAllpass(int order, double delay) {
		super(order);
		
		double[] a = new double[order+1];
		a[0] = 1;
		
		// calculate the polynomial coefficients
		for (int k=1; k<=order; ++k) {
			double b = 1;
			for (int n=0; n<=order; ++n) {
				b *= (delay-order + n)/(delay-order+k+n);
			}
			// binomial coefficient (order choose k)
			int b2 = factorial(order)/(factorial(order-k)*factorial(k));
			a[k] = Math.pow(-1.0,k)*b2*b;
		}
		Polynomial A = new Polynomial(a);
		// Reflection coefficients are taken from the finished polynomial, so every a[k] must be
		// filled in first.
		k = A.reflectionCoefficients();
		constructRationalRepresentation();
	}
	
	
	private int factorial(int n) {
		int a = 1;
		if (n > 1){
			for (int i=2; i<=n; ++i) {
				a *= i;
			}
		} 
		return a;
	}
	
}
