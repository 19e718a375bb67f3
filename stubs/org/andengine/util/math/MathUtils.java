/* Stand-in for AndEngine's MathUtils: random numbers in a range. */
package org.andengine.util.math;

import java.util.Random;

public final class MathUtils {

	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** Both ends included. */
	public static int random(final int pMin, final int pMax) {
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
