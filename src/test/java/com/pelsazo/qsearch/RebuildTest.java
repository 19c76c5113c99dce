/*
 * Tests the twice-daily index rebuild. Starting the main screen schedules a repeating alarm, and
 * firing it takes a wake lock and starts AppService. The test then runs the service's work by
 * hand, which rebuilds fqct and releases the lock. A boot broadcast to AlarmReceiver schedules the
 * same alarm again.
 */
package com.pelsazo.qsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.PowerManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.HashMap;
import java.util.Map;

public class RebuildTest extends AppTest {

    @Test
    public void alarmRebuildsTheIndexEveryHalfDayUnderAWakeLock() throws Exception {
        start();
        // The index made at start is deleted, so the file read below can only come from the
        // rebuild.
        assertTrue(app.deleteFile("fqct"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.getIntervalMs());

        // Firing the alarm's PendingIntent leads to a held wake lock and a started AppService;
        // idle runs the broadcast first.
        alarm.operation.send();
        idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(AppService.class.getName(), work.getComponent().getClassName());

        // The work runs directly on the intent; the lock must be released once it ends.
        Robolectric.buildService(AppService.class, work).create().get().onHandleIntent(work);
        assertFalse(lock.isHeld());
        Map<String, Qctjava.Qct> index = new HashMap<String, Qctjava.Qct>();
        for (Qctjava.Qct qct : Qctjava.Qctlist.newBuilder().mergeFrom(app.openFileInput("fqct")).getQctList()) {
            index.put(qct.getName(), qct);
        }
        // The rebuild must give the same codes and ranks as the first start in MainScreenTest.
        assertEquals("564676484|" + JOHN_CALL, index.get("JohnSmith").getCode() + "|" + index.get("JohnSmith").getOrd());
        assertEquals("%663%6#|8000000000000", index.get("林志玲").getCode() + "|" + index.get("林志玲").getOrd());
        assertEquals(CHEN_CALL, index.get("陳大文").getOrd());
        assertEquals(0, index.get("MaryLee").getOrd());
    }

    @Test
    public void bootSchedulesTheAlarmAgain() {
        new AlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) app.getSystemService(AlarmManager.class);
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
    }
}
