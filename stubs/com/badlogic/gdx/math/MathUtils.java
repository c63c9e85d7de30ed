// Stand-in for the engine's maths helpers: random ranges.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	private static final Random random = new Random();

	/** A random number from start to end. */
	public static float a(float start, float end) {
		return start + random.nextFloat() * (end - start);
	}

	/** A random number from 0 to range, both included. */
	public static int a(int range) {
		return random.nextInt(range + 1);
	}
}
