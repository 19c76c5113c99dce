package com.pelsazo.qsearch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * An IntentService whose work runs under a partial wake lock, so the phone does not sleep while
 * doWakefulWork runs. sendWakefulWork takes the lock before the service starts; it is let go once
 * the work returns.
 */
public abstract class WakefulIntentService extends IntentService {

	private static PowerManager.WakeLock lockStatic = null;

	protected abstract void doWakefulWork(Intent intent);

	public WakefulIntentService(String name) {
		super(name);
	}

	synchronized private static PowerManager.WakeLock getLock(Context context) {
		if (lockStatic == null) {
			PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "qsearch:wakeful");
			// Not counted: acquiring twice still needs only one release.
			lockStatic.setReferenceCounted(false);
		}
		return lockStatic;
	}

	public static void sendWakefulWork(Context context, Class<?> clsService) {
		getLock(context.getApplicationContext()).acquire();
		context.startService(new Intent(context, clsService));
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		PowerManager.WakeLock lock = getLock(getApplicationContext());
		lock.acquire();
		try {
			doWakefulWork(intent);
		} finally {
			lock.release();
		}
	}
}
