// Stand-in for the engine's 4x4 matrix, column-major.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = new float[16];

	/** The identity. */
	public Matrix4() {
		val[0] = val[5] = val[10] = val[15] = 1;
	}

	public Matrix4(float[] values) {
		a(values);
	}

	/** Sets the values. */
	public Matrix4 a(float[] values) {
		System.arraycopy(values, 0, val, 0, 16);
		return this;
	}

	/** Sets an orthographic 2D projection of the rectangle, near 0 and far 1. */
	public Matrix4 a(float x, float y, float width, float height) {
		java.util.Arrays.fill(val, 0);
		val[0] = 2 / width;
		val[5] = 2 / height;
		val[10] = -2;
		val[12] = -(2 * x + width) / width;
		val[13] = -(2 * y + height) / height;
		val[14] = -1;
		val[15] = 1;
		return this;
	}
}
