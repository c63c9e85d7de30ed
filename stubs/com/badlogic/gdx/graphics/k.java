// Stand-in for the engine's texture under its shrunken name.
package com.badlogic.gdx.graphics;

public class k extends Texture {
	/** Filter kinds. */
	public enum a {
		Nearest, Linear
	}

	/** The asset manager that textures are registered with. */
	public static com.badlogic.gdx.a.e assetManager;

	public a minFilter = a.Nearest, magFilter = a.Nearest;

	public k(com.badlogic.gdx.c.a file) {
		super(file);
	}

	/** Width. */
	public int a() {
		return width;
	}

	/** Height. */
	public int b() {
		return height;
	}

	/** Binds to unit 0. */
	public void f() {
		a(0);
	}

	/** Dispose. */
	public void c() {
		dispose();
	}

	/** Sets the filters. */
	public void a(a min, a mag) {
		minFilter = min;
		magFilter = mag;
	}

	/** Registers the asset manager. */
	public static void a(com.badlogic.gdx.a.e manager) {
		assetManager = manager;
	}
}
