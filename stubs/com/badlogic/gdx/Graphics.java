// Stand-in for the engine's graphics: the surface size, the frame time and the density; it draws nothing.
package com.badlogic.gdx;

public class Graphics {
	public int width, height;
	public float deltaTime, density = 1;

	/** Surface width in pixels. */
	public int a() {
		return width;
	}

	/** Surface height in pixels. */
	public int b() {
		return height;
	}

	/** Seconds since the last frame. */
	public float c() {
		return deltaTime;
	}

	/** Display density. */
	public float d() {
		return density;
	}
}
