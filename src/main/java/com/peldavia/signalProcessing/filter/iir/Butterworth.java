package com.peldavia.signalProcessing.filter.iir;

import java.util.ArrayList;
import java.util.List;

/**
 * Butterworth IIR filter designed from the analog prototype by the bilinear transform with
 * prewarped band edges, run as a cascade of second-order sections (plus one first-order
 * section for an odd lowpass or highpass order). A bandpass of order n has 2n poles.
 */
public class Butterworth {

	/** Per section {b0, b1, b2, a1, a2}, with a0 = 1. */
	private final double[][] sections;

	/** Per section the two transposed direct form II state variables. */
	private final double[][] state;

	/**
	 * @param f1 lower band edge in Hz (HIGHPASS cutoff, BANDPASS low edge; unused by LOWPASS)
	 * @param f2 upper band edge in Hz (LOWPASS cutoff, BANDPASS high edge; unused by HIGHPASS)
	 * @param delta sampling interval in seconds
	 */
	public Butterworth(int order, PassbandType type, double f1, double f2, double delta) {
		if (order < 1) {
			throw new IllegalArgumentException("order must be at least 1");
		}
		double c = 2 / delta;
		List<double[]> list = new ArrayList<>();
		if (type == PassbandType.BANDPASS) {
			if (!(f1 < f2)) {
				throw new IllegalArgumentException("bandpass needs f1 < f2");
			}
			double w1 = warp(f1, delta), w2 = warp(f2, delta);
			double w0 = Math.sqrt(w1*w2), bw = w2 - w1;
			// each prototype pole p gives the two roots of s^2 - p*bw*s + w0^2
			for (int k = 0; k < order/2; ++k) {
				double t = Math.PI/2 + Math.PI*(2*k + 1)/(2*order);
				double pr = Math.cos(t), pi = Math.sin(t);
				double dr = bw*bw*(pr*pr - pi*pi) - 4*w0*w0, di = 2*bw*bw*pr*pi;
				double r = Math.hypot(dr, di);
				double qr = Math.sqrt((r + dr)/2), qi = Math.copySign(Math.sqrt((r - dr)/2), di);
				for (int sign = -1; sign <= 1; sign += 2) {
					double sr = (pr*bw + sign*qr)/2, si = (pi*bw + sign*qi)/2;
					list.add(bandpassSection(-2*sr, sr*sr + si*si, w0, c));
				}
			}
			if (order % 2 == 1) {
				list.add(bandpassSection(bw, w0*w0, w0, c));
			}
		} else {
			boolean low = type == PassbandType.LOWPASS;
			double wc = warp(low ? f2 : f1, delta);
			for (int k = 0; k < order/2; ++k) {
				double b = 2*Math.sin(Math.PI*(2*k + 1)/(2*order));
				double[] den = {wc*wc, b*wc, 1};
				double[] num = low ? new double[] {wc*wc, 0, 0} : new double[] {0, 0, 1};
				list.add(bilinear(num, den, c));
			}
			if (order % 2 == 1) {
				double[] num = low ? new double[] {wc, 0} : new double[] {0, 1};
				list.add(bilinear(num, new double[] {wc, 1}, c));
			}
		}
		sections = list.toArray(new double[0][]);
		state = new double[sections.length][2];
	}

	/** Clears the state of every section. */
	public void initialize() {
		for (double[] s : state) {
			s[0] = 0;
			s[1] = 0;
		}
	}

	/** Filters one sample, keeping the state for the next call. */
	public float filter(float x) {
		double y = x;
		for (int i = 0; i < sections.length; ++i) {
			double[] q = sections[i], s = state[i];
			double in = y;
			y = q[0]*in + s[0];
			s[0] = q[1]*in - q[3]*y + s[1];
			s[1] = q[2]*in - q[4]*y;
		}
		return (float) y;
	}

	/** Prewarped analog angular frequency for f Hz. */
	private static double warp(double f, double delta) {
		if (!(f > 0 && f < 0.5/delta)) {
			throw new IllegalArgumentException("band edge " + f + " Hz outside (0, Nyquist)");
		}
		return 2/delta*Math.tan(Math.PI*f*delta);
	}

	/** Section g*s/(s^2 + c1*s + c0) with gain 1 at the centre frequency w0. */
	private static double[] bandpassSection(double c1, double c0, double w0, double c) {
		double g = Math.hypot(c0 - w0*w0, c1*w0)/w0;
		return bilinear(new double[] {0, g, 0}, new double[] {c0, c1, 1}, c);
	}

	/**
	 * Bilinear transform s = c(1 - z^-1)/(1 + z^-1) of an analog section of degree 1 or 2
	 * (coefficients by ascending power of s); returns {b0, b1, b2, a1, a2}.
	 */
	private static double[] bilinear(double[] num, double[] den, double c) {
		int m = den.length - 1;
		double[] b = new double[3], a = new double[3];
		for (int i = 0; i <= m; ++i) {
			// (1 - z^-1)^i (1 + z^-1)^(m-i)
			double[] p = {1, 0, 0};
			for (int j = 0; j < m; ++j) {
				double sg = j < i ? -1 : 1;
				for (int n = j + 1; n > 0; --n) {
					p[n] += sg*p[n-1];
				}
			}
			double ci = Math.pow(c, i);
			for (int n = 0; n <= m; ++n) {
				b[n] += num[i]*ci*p[n];
				a[n] += den[i]*ci*p[n];
			}
		}
		return new double[] {b[0]/a[0], b[1]/a[0], b[2]/a[0], a[1]/a[0], a[2]/a[0]};
	}

}
