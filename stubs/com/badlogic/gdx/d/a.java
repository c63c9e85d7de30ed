// Stand-in for the engine's gesture detector: turns touches into the listener's calls.
package com.badlogic.gdx.d;

import com.badlogic.gdx.math.i;

/**
 * This stub never calls long press, zoom or pinch; the engine's detector reports them.
 */
public class a {
	/** Moves within this many pixels of the down point are still a tap. */
	public static final float TAP_SQUARE = 20;

	/** The listener's gestures. */
	public interface a_2 {
		/** Touch down. */
		boolean a(float x, float y, int pointer, int button);

		/** Tap. */
		boolean b(float x, float y, int count, int button);

		/** Long press. */
		boolean a(float x, float y);

		/** Fling, in pixels per second. */
		boolean a(float velocityX, float velocityY, int button);

		/** Pan by the change since the last point. */
		boolean a(float x, float y, float deltaX, float deltaY);

		/** Pan stop. */
		boolean c(float x, float y, int pointer, int button);

		/** Zoom. */
		boolean b(float initialDistance, float distance);

		/** Pinch. */
		boolean a(i initialPointer1, i initialPointer2, i pointer1, i pointer2);
	}

	private final a_2 listener;
	private boolean panning;
	private float downX, downY, lastX, lastY, velocityX, velocityY;
	private long lastTime;

	public a(a_2 listener) {
		this.listener = listener;
	}

	public void touchDown(float x, float y, long timeMillis) {
		panning = false;
		downX = lastX = x;
		downY = lastY = y;
		velocityX = velocityY = 0;
		lastTime = timeMillis;
		listener.a(x, y, 0, 0);
	}

	public void touchDragged(float x, float y, long timeMillis) {
		if (!panning && Math.abs(x - downX) <= TAP_SQUARE && Math.abs(y - downY) <= TAP_SQUARE) {
			return;
		}
		panning = true;
		track(x, y, timeMillis);
		listener.a(x, y, x - lastX, y - lastY);
		lastX = x;
		lastY = y;
	}

	public void touchUp(float x, float y, long timeMillis) {
		if (!panning) {
			// Every tap counts 1 here; the engine's detector counts quick repeated taps.
			listener.b(x, y, 1, 0);
			return;
		}
		if (x != lastX || y != lastY) {
			track(x, y, timeMillis);
		}
		listener.c(x, y, 0, 0);
		listener.a(velocityX, velocityY, 0);
		panning = false;
	}

	private void track(float x, float y, long timeMillis) {
		float seconds = (timeMillis - lastTime) / 1000f;
		if (seconds > 0) {
			velocityX = (x - lastX) / seconds;
			velocityY = (y - lastY) / seconds;
		}
		lastTime = timeMillis;
	}
}
