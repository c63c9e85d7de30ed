// Stand-in for the engine's easing curves: the one that the scroll snap uses.
package com.badlogic.gdx.math;

public abstract class c {
	/** Eases out: fast at first, slowing to a stop. */
	public static final c q = new c() {
		@Override
		public float apply(float t) {
			return 1 - (1 - t) * (1 - t);
		}
	};

	/** The eased progress for a linear progress t in 0..1. */
	public abstract float apply(float t);
}
