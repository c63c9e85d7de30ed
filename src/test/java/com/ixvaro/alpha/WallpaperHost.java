package com.ixvaro.alpha;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.kklivewallpaper.snowcat.R;
import com.talsaria.WidgetClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part: gives the device an accelerometer, starts LiveWallpaper as Android does, gives
 * its engine a surface, shows it, runs frames and sends touches and tilts. The start command
 * (mvn -q test -Dtest=WallpaperHost) prints each step; the wallpaper's tests use its methods.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {
	LiveWallpaper service;
	WallpaperService.Engine engine;
	Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);

	/** Starts the wallpaper and shows it on a surface of that size. */
	WallpaperHost start(int width, int height) {
		// Added before the service is set up, so the wallpaper finds an accelerometer as it
		// starts.
		shadowOf(sensors).addSensor(accelerometer);
		service = Robolectric.setupService(LiveWallpaper.class);
		engine = service.onCreateEngine();
		// No surface holder is given; the engine is told only the format and size.
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		return this;
	}

	RippleRenderer renderer() {
		// The service's listener is the wallpaper's renderer.
		return (RippleRenderer) service.listener;
	}

	/** Runs the main looper, and with it the frames, for that long. */
	void frames(long millis) {
		// idleFor moves the looper's clock on, running every frame and every delayed task due
		// within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		engine.onTouchEvent(event);
		// The event is recycled at once, so the engine must not keep it.
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Drags from x to x + distance in steps of 20 px, one step each stepMillis, then lets go. */
	void drag(float x, float y, float distance, long stepMillis) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Moves come at 20, 40, ... px up to |distance|; a 300 px drag makes 15 of them, taking 15
		// * stepMillis.
		for (float moved = 20; moved <= Math.abs(distance); moved += 20) {
			frames(stepMillis);
			touch(MotionEvent.ACTION_MOVE, x + Math.signum(distance) * moved, y);
		}
		// The release lands on the full distance even when it is not a multiple of 20.
		touch(MotionEvent.ACTION_UP, x + distance, y);
	}

	/** Writes a setting to the default preferences. */
	static void set(String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Booleans are put as booleans; anything else is cast to String.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		// commit writes at once, so the next line reads the new value.
		editor.commit();
	}

	/** Changes a setting while the wallpaper is hidden, then shows it again. */
	void settings(String key, Object value) {
		// Hidden first, because a change made while hidden is applied when the wallpaper is shown
		// again.
		engine.onVisibilityChanged(false);
		set(key, value);
		engine.onVisibilityChanged(true);
	}

	/** A field of an effect that the wallpaper's package cannot see. */
	static Object field(Object target, String name) {
		// Walks up from the object's own class so that private fields declared in a superclass are
		// found too.
		for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException ex) {
				continue;
			} catch (IllegalAccessException ex) {
				throw new AssertionError(ex);
			}
		}
	}

	void tilt(float x, float y) {
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).build());
	}

	private void print(String step) {
		System.out.println(step + ": frames " + Gdx.g.clears + ", draws " + Gdx.g.draws + ", scroll "
				+ renderer().scroller.h() + ", offset " + renderer().offsetX + " x " + renderer().offsetY);
	}

	@Test
	public void run() {
		start(1080, 1920);
		print("started on 1080x1920, backgrounds " + renderer().wallpaperTextures.frameNames.length);
		frames(3000);
		print("3 s of frames");
		tap(540, 960);
		frames(100);
		print("tap at 540,960");
		drag(540, 960, 300, 16);
		print("drag right by 300 px");
		frames(1000);
		print("released, snapped to a stop");
		tilt(3, 0);
		frames(1000);
		print("tilted by 3");
		AppWidgetManager widgets = AppWidgetManager.getInstance(service);
		// Creating the widget runs WidgetClock.onUpdate, which draws the time.
		int id = shadowOf(widgets).createWidget(WidgetClock.class, R.layout.digitalclock);
		TextView time = shadowOf(widgets).getViewFor(id).findViewById(R.id.Time);
		System.out.println("clock widget added: shows " + time.getText());
	}
}
