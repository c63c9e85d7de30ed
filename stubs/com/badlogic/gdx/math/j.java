// Stand-in for the engine's 3D vector.
package com.badlogic.gdx.math;

public class j {
	public float a, b, c;

	public j() {
	}

	public j(float x, float y, float z) {
		a(x, y, z);
	}

	/** Sets x, y and z. */
	public j a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}

	/** Adds x, y and z. */
	public j b(float x, float y, float z) {
		return a(a + x, b + y, c + z);
	}

	/** The squared distance to the point. */
	public float c(float x, float y, float z) {
		return (x - a) * (x - a) + (y - b) * (y - b) + (z - c) * (z - c);
	}
}
