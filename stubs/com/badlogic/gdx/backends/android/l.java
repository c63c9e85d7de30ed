// Stand-in for the engine's live-wallpaper backend: the host's part of the engine, as Android runs a
// wallpaper service. It sets up the hub, drives the listener's lifecycle and frames, and passes touches
// and accelerometer readings on; it draws nothing.
package com.badlogic.gdx.backends.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.e_2;

/**
 * Hosts the wallpaper for Android: a(listener, config) fills the e_2 hub and may register for the
 * accelerometer, and each engine creates, resizes, resumes, pauses and disposes the listener and
 * passes touches to the gesture detector. In this stub, frames run on the main looper every
 * FRAME_MILLIS and nothing is rendered, unlike libGDX, whose wallpaper backend renders with OpenGL
 * ES on its own render thread.
 */
public class l extends WallpaperService implements SensorEventListener {
	/** Milliseconds between frames. */
	public static final int FRAME_MILLIS = 16;

	public b_2 listener;
	private SensorManager sensors;

	@Override
	public void onCreate() {
		super.onCreate();
		a();
	}

	/** Set-up hook, called from onCreate. */
	public void a() {
	}

	/** Sets the hub up for this service and keeps the listener; a null listener draws nothing. */
	public void a(b_2 listener, b config) {
		this.listener = listener;
		e_2.b = new Graphics();
		e_2.b.density = getResources().getDisplayMetrics().density;
		e_2.c = new Audio();
		e_2.d = new Input();
		e_2.e = new Files(getAssets());
		e_2.g = new GL20();
		if (config.h) {
			sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
			Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (accelerometer != null) {
				sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		e_2.d.accelerometerX = event.values[0];
		e_2.d.accelerometerY = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onDestroy() {
		if (sensors != null) {
			sensors.unregisterListener(this);
		}
		super.onDestroy();
	}

	@Override
	public Engine onCreateEngine() {
		return new WallpaperEngine();
	}

	public class WallpaperEngine extends Engine implements Runnable {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private boolean created, running;
		private long lastFrame;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			e_2.b.width = width;
			e_2.b.height = height;
			if (listener == null) {
				return;
			}
			if (!created) {
				created = true;
				listener.a();
			}
			listener.a(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (listener == null || visible == running) {
				return;
			}
			running = visible;
			if (visible) {
				listener.d();
				listener.a(e_2.b.width, e_2.b.height);
				lastFrame = SystemClock.uptimeMillis();
				handler.postDelayed(this, FRAME_MILLIS);
			} else {
				handler.removeCallbacks(this);
				listener.c();
			}
		}

		/** One frame. */
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			e_2.b.deltaTime = (now - lastFrame) / 1000f;
			lastFrame = now;
			listener.b();
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			com.badlogic.gdx.d.a detector = e_2.d == null ? null : e_2.d.processor;
			if (detector == null) {
				return;
			}
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				detector.touchDown(event.getX(), event.getY(), event.getEventTime());
				break;
			case MotionEvent.ACTION_MOVE:
				detector.touchDragged(event.getX(), event.getY(), event.getEventTime());
				break;
			case MotionEvent.ACTION_UP:
				detector.touchUp(event.getX(), event.getY(), event.getEventTime());
				break;
			default:
				break;
			}
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
			running = false;
			if (listener != null && created) {
				listener.e();
			}
			super.onDestroy();
		}
	}
}
