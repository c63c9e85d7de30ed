// Stand-in for the engine's sprite batch: keeps its projection and counts its draws; it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public class k implements Disposable {
	private final Matrix4 projection = new Matrix4();
	public boolean drawing, disposed;
	public int draws;

	/** The projection. */
	public Matrix4 h() {
		return projection;
	}

	/** Begin. */
	public void e() {
		if (drawing) {
			throw new IllegalStateException("The batch is already drawing");
		}
		drawing = true;
	}

	/** End. */
	public void f() {
		if (!drawing) {
			throw new IllegalStateException("The batch is not drawing");
		}
		drawing = false;
	}

	/** Draws a texture at x, y with the given size, scale, rotation and alpha. */
	public void draw(Texture texture, float x, float y, float width, float height, float scaleX, float scaleY,
			float rotation, float alpha) {
		if (!drawing) {
			throw new IllegalStateException("Draw outside begin and end");
		}
		draws++;
		e_2.g.draws++;
	}

	/** Dispose. */
	public void c() {
		dispose();
	}

	@Override
	public void dispose() {
		disposed = true;
	}
}
