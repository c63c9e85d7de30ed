/*
 * Keeps a minute clock running on home-screen widgets. Each broadcast it receives writes the
 * current HH:mm into every WidgetClock instance, then sets a one-shot alarm carrying tickIntent
 * for the start of the next minute. scheduleNextUpdate and cancelAlarm build the pending intent
 * with the same request code and intent, so cancelling first leaves at most one such alarm.
 */
package com.talsaria;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.kklivewallpaper.snowcat.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WidgetClockReceiver extends BroadcastReceiver
{
	/**
	 * All calls share this one formatter; its time zone is set from each Calendar before
	 * formatting, so the text follows the zone passed in.
	 */
	public static final DateFormat timeFormat = new SimpleDateFormat("HH:mm");
	public static final Intent tickIntent = new Intent("com.alivewallpaperappinfo.ACTION_TIMER");
	@Override
	public void onReceive(Context context, Intent intent)
	{
		updateWidgets(context, Calendar.getInstance());
		scheduleNextUpdate(context);
	}
	public static void updateWidgets(Context context, Calendar now)
	{
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		if (manager != null)
		{
			int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetClock.class));
			// With no placed widgets the array is empty and nothing is updated.
			for (int id : ids)
			{
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.digitalclock);
				timeFormat.setTimeZone(now.getTimeZone());
				CharSequence time = timeFormat.format(now.getTime());
				views.setTextViewText(R.id.Time, time);
				manager.updateAppWidget(id, views);
			}
		}
	}
	public static void cancelAlarm(Context context)
	{
		// FLAG_NO_CREATE looks up an existing pending intent without making one, so cancelling
		// when none exists does nothing. FLAG_ONE_SHOT is part of the pending intent's identity.
		PendingIntent sender = PendingIntent.getBroadcast(context, 1, tickIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_ONE_SHOT);
		if (sender != null)
		{
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(sender);
			sender.cancel();
		}
	}

	public static void scheduleNextUpdate(Context context)
	{
		Calendar now = Calendar.getInstance();
		// Seconds and milliseconds are cleared before a minute is added, so 10:37:42.500 becomes
		// 10:38:00.000 and ticks land on minute boundaries.
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		now.add(Calendar.MINUTE, 1);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		cancelAlarm(context);
		PendingIntent sender = PendingIntent.getBroadcast(context, 1, tickIntent, PendingIntent.FLAG_ONE_SHOT);
		// From KITKAT on, set may fire late, so setExact keeps the tick on the boundary; RTC
		// alarms do not wake a sleeping device.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			setExactAlarm(alarmManager, AlarmManager.RTC, now.getTimeInMillis(), sender);
		}
		else
		{
			alarmManager.set(AlarmManager.RTC, now.getTimeInMillis(), sender);
		}
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setExactAlarm(AlarmManager alarmManager, int type, long time, PendingIntent sender)
	{
		alarmManager.setExact(type, time, sender);
	}
}
