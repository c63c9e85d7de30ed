// Stand-in for the engine's 3D vector under its long name.
package com.badlogic.gdx.math;

public class Vector3 extends j {
	public Vector3(float x, float y, float z) {
		super(x, y, z);
	}
}
