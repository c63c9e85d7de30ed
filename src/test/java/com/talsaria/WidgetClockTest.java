/*
 * Checks the clock widget through Robolectric's widget and alarm shadows. Adding a widget draws
 * the time and arms an alarm at the next whole minute, and that alarm's broadcast redraws and
 * re-arms it. Disabling the provider cancels it. Each update formats the given time in the zone
 * the device has at that moment.
 */
package com.talsaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.kklivewallpaper.snowcat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WidgetClockTest {
	@Test
	public void widgetShowsTheTimeAndTicksEachMinuteUntilTheLastIsRemoved() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));

		DateFormat format = new SimpleDateFormat("HH:mm");
		// The time is read on both sides of creating the widget, so a minute turning over in
		// between still passes.
		String before = format.format(Calendar.getInstance().getTime());
		int id = widgets.createWidget(WidgetClock.class, R.layout.digitalclock);
		TextView time = widgets.getViewFor(id).findViewById(R.id.Time);
		String after = format.format(Calendar.getInstance().getTime());
		assertTrue(time.getText() + " is not " + before, time.getText().toString().matches(before + "|" + after));

		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// The alarm falls on a whole minute, at most one minute ahead.
		assertEquals(0, alarm.triggerAtTime % 60000);
		long untilAlarm = alarm.triggerAtTime - System.currentTimeMillis();
		assertTrue(untilAlarm > 0 && untilAlarm <= 60000);

		// The tick's broadcast reaches the manifest's receiver: it redraws and re-arms the alarm.
		time.setText("");
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		time = widgets.getViewFor(id).findViewById(R.id.Time);
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		// Re-arming leaves one alarm, not two.
		assertEquals(1, alarms.getScheduledAlarms().size());

		// The disabled broadcast, as sent when the last widget goes, cancels the alarm.
		widgets.getAppWidgetProviderFor(id).onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void widgetShowsTheTimeInTheZoneThatTheDeviceHasNow() {
		Application context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		int id = widgets.createWidget(WidgetClock.class, R.layout.digitalclock);
		TimeZone deviceZone = TimeZone.getDefault();
		try {
			// The device moves from UTC to Tokyo while the app stays alive; midnight UTC is 09:00 there.
			String[][] zones = {{"UTC", "00:00"}, {"Asia/Tokyo", "09:00"}};
			for (String[] zone : zones) {
				// Each pass changes the default zone and updates with a calendar set to 0 ms,
				// midnight UTC.
				TimeZone.setDefault(TimeZone.getTimeZone(zone[0]));
				Calendar now = Calendar.getInstance();
				now.setTimeInMillis(0);
				WidgetClockReceiver.updateWidgets(context, now);
				TextView time = widgets.getViewFor(id).findViewById(R.id.Time);
				assertEquals(zone[0], zone[1], time.getText().toString());
			}
		} finally {
			// Restores the zone so that other tests see the device's own.
			TimeZone.setDefault(deviceZone);
		}
	}
}
