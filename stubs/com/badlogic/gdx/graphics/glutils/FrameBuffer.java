// Stand-in for the engine's frame buffer: a colour texture of its size; it renders nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class FrameBuffer {
	private final Texture colorTexture;
	public boolean bound;

	public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
		// Format and depth go unused here; the engine's frame buffer uses both.
		colorTexture = new Texture(width, height);
	}

	/** Begin. */
	public void e() {
		bound = true;
	}

	/** End. */
	public void g() {
		bound = false;
	}

	/** The colour texture. */
	public Texture i() {
		return colorTexture;
	}

	public void dispose() {
		colorTexture.dispose();
	}
}
