package com.pelsazo.qsearch;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Rebuilds the contact index every 12 hours: the boot broadcast and the app's first start set an
 * inexact repeating alarm, and each alarm hands AppService to WakefulIntentService.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			schedule(context);
		} else {
			WakefulIntentService.sendWakefulWork(context, AppService.class);
		}
	}

	public static void schedule(Context context) {
		AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
		mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY,
				AlarmManager.INTERVAL_HALF_DAY, pi);
	}
}
