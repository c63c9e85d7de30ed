// Stand-in for the engine's texture loader: only its parameters.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.graphics.k;

public class o {
	/** Texture parameters. */
	public static class b {
		/** Minifying filter. */
		public k.a f;
		/** Magnifying filter. */
		public k.a g;
	}
}
