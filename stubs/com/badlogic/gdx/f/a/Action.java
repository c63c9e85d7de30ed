// Stand-in for the engine's actor action: a step of an actor's animation, run by the actor's act.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.c;

public abstract class Action {
	protected b_2 actor;

	public void setActor(b_2 actor) {
		this.actor = actor;
	}

	/** Advances by delta seconds; true when done. */
	public abstract boolean act(float delta);

	/** Makes it ready to run again. */
	public void restart() {
	}

	/** An action that runs over a duration, with the progress eased by an optional curve. */
	public abstract static class Timed extends Action {
		private final float duration;
		private final c curve;
		private float time;
		private boolean began;

		protected Timed(float duration, c curve) {
			this.duration = duration;
			this.curve = curve;
		}

		@Override
		public boolean act(float delta) {
			// Acted again once done, this updates anew; the engine's timed action returns true at
			// once.
			if (!began) {
				began = true;
				begin();
			}
			time += delta;
			float progress = duration <= 0 ? 1 : Math.min(1, time / duration);
			update(curve == null ? progress : curve.apply(progress));
			return time >= duration;
		}

		@Override
		public void restart() {
			time = 0;
			began = false;
		}

		/** Called on the first step. */
		protected void begin() {
		}

		/** Applies the progress, from 0 to 1. */
		protected abstract void update(float progress);
	}
}
