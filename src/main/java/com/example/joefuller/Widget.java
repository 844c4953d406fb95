/*
 * Wires each placed widget's button to a broadcast aimed at WidgetReceiver. On every update call
 * it rebuilds the remote layout and pushes that one layout to all the given widget ids at once.
 */
package com.example.joefuller;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.belveno.joefuller.R;

/**
 * Home-screen widget. Its button sends the broadcast that WidgetReceiver takes.
 */
public class Widget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Intent intent = new Intent(context, WidgetReceiver.class);
		// An equal explicit intent with request code 0 gives back the same PendingIntent on each
		// update, and FLAG_IMMUTABLE stops the host from altering it.
		PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
		views.setOnClickPendingIntent(R.id.widgetbutton, pending);
		appWidgetManager.updateAppWidget(appWidgetIds, views);
	}
}
