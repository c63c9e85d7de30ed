// Stand-in for the engine's action factories under their shrunken name: the eased move.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.f.a.Action;
import com.badlogic.gdx.math.c;

public class a {
	/** Moves to x, y over the duration, eased by the curve. */
	public static Action a(final float x, final float y, float duration, c curve) {
		return new Action.Timed(duration, curve) {
			private float startX, startY;

			@Override
			protected void begin() {
				startX = actor.h();
				startY = actor.i();
			}

			@Override
			protected void update(float progress) {
				actor.a(startX + (x - startX) * progress, startY + (y - startY) * progress);
			}
		};
	}
}
