package com.talsaria;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.util.Calendar;

/**
 * Clock widget: shows the time when widgets are added or updated and keeps the minute alarm of
 * WidgetClockReceiver running until the last widget is removed.
 */
public class WidgetClock extends AppWidgetProvider
{
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Draws the current time on every widget, then arms the next minute's alarm.
		WidgetClockReceiver.updateWidgets(context, Calendar.getInstance());
		WidgetClockReceiver.scheduleNextUpdate(context);
	}

	@Override
	public void onDisabled(Context context)
	{
		// Called when the last widget is removed, so the minute alarm stops with it.
		WidgetClockReceiver.cancelAlarm(context);
	}
}
