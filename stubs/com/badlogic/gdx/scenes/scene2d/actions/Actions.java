// Stand-in for the engine's action factories under their long name.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.Action;
import com.badlogic.gdx.f.a.b_2;

public class Actions extends com.badlogic.gdx.f.a.a.a {
	/** Repeats the action forever. */
	public static Action a(final Action action) {
		return new Action() {
			@Override
			public void setActor(b_2 actor) {
				super.setActor(actor);
				action.setActor(actor);
			}

			@Override
			public boolean act(float delta) {
				if (action.act(delta)) {
					action.restart();
				}
				return false;
			}
		};
	}

	/** Runs one action, then the other. */
	public static Action a(final Action first, final Action second) {
		return new Action() {
			private boolean firstDone;

			@Override
			public void setActor(b_2 actor) {
				super.setActor(actor);
				first.setActor(actor);
				second.setActor(actor);
			}

			@Override
			public boolean act(float delta) {
				if (!firstDone) {
					firstDone = first.act(delta);
					return false;
				}
				return second.act(delta);
			}

			@Override
			public void restart() {
				firstDone = false;
				first.restart();
				second.restart();
			}
		};
	}

	/** Rotates by the amount at once. */
	public static Action a(final float amount) {
		return new Action() {
			@Override
			public boolean act(float delta) {
				actor.e(actor.rotation + amount);
				return true;
			}
		};
	}

	/** Moves to x, y over the duration. */
	public static Action a(float x, float y, float duration) {
		return a(x, y, duration, null);
	}

	/** Moves by x, y over the duration. */
	public static Action b(final float x, final float y, float duration) {
		return new Action.Timed(duration, null) {
			private float done;

			@Override
			protected void begin() {
				done = 0;
			}

			@Override
			protected void update(float progress) {
				actor.a(actor.h() + x * (progress - done), actor.i() + y * (progress - done));
				done = progress;
			}
		};
	}

	/** Scales to x, y over the duration. */
	public static Action c(final float x, final float y, float duration) {
		return new Action.Timed(duration, null) {
			private float startX, startY;

			@Override
			protected void begin() {
				startX = actor.p();
				startY = actor.q();
			}

			@Override
			protected void update(float progress) {
				actor.scaleX = startX + (x - startX) * progress;
				actor.scaleY = startY + (y - startY) * progress;
			}
		};
	}

	/** Fades in over the duration. */
	public static Action b(float duration) {
		return fade(1, duration);
	}

	/** Fades out over the duration. */
	public static Action c(float duration) {
		return fade(0, duration);
	}

	private static Action fade(final float alpha, float duration) {
		return new Action.Timed(duration, null) {
			private float start;

			@Override
			protected void begin() {
				start = actor.alpha;
			}

			@Override
			protected void update(float progress) {
				actor.alpha = start + (alpha - start) * progress;
			}
		};
	}
}
