package com.galdanex.a04.tools;

import java.util.Random;

/**
 * 数学工具: fixed-point sine and cosine (scaled by 4096) and random numbers.
 */
public class MathTools {

	private static final Random m_oRandom = new Random();

	/**
	 * @param nAngle 角度 in whole degrees
	 * @return sin × 4096
	 */
	public static int sin(int nAngle) {
		return (int) Math.round(Math.sin(Math.toRadians(nAngle)) * 4096);
	}

	/**
	 * @param nAngle 角度 in whole degrees
	 * @return cos × 4096
	 */
	public static int cos(int nAngle) {
		return (int) Math.round(Math.cos(Math.toRadians(nAngle)) * 4096);
	}

	/**
	 * @return 0 to n − 1
	 */
	public static int getRandom(int n) {
		return m_oRandom.nextInt(n);
	}

	/**
	 * @return nMin to nMax, both included
	 */
	public static int getRandom(int nMin, int nMax) {
		return nMin + m_oRandom.nextInt(nMax - nMin + 1);
	}
}
