/*
 * Checks the daily reminder end to end: opening through MyPush or creating the wallpaper engine
 * stores the title, text, icon and intent in MyPreference and schedules a repeating RTC_WAKEUP
 * alarm aimed at NotificationService, a boot broadcast schedules it again, and the started service
 * posts notification 1 only when about a day has passed. Tests share the application, its alarm
 * and notification managers and the preference store, and may move the default time zone, which
 * restoreZone puts back. A test must schedule before fireAlarm and fire before runService.
 */
package com.dratador.commongcm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalvozo.fishaquariumwallpaper.R;
import com.zalvozo.fishaquariumwallpaper.ValentineWallpaper;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	static final long HOUR = 60 * 60 * 1000;

	Application app = RuntimeEnvironment.getApplication();
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	MyPreference preference = new MyPreference(app);
	/**
	 * Read when the test object is built, before any test body calls atHour, so restoreZone can
	 * put the real zone back.
	 */
	TimeZone zone = TimeZone.getDefault();

	@Before
	public void runTasksAtOnce() {
		// Any AsyncTask started by the code under test runs on the calling thread, so its work is
		// done when the call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	void open(boolean testMode) {
		new MyPush(app, testMode, "Aquarium", "Change settings", R.drawable.icon,
				new Intent(app, ValentineWallpaper.class)).callPushNotification();
	}

	/**
	 * Robolectric's getNextScheduledAlarm removes the alarm it returns, so a later null means
	 * nothing new was scheduled.
	 */
	ShadowAlarmManager.ScheduledAlarm nextAlarm() {
		return alarms.getNextScheduledAlarm();
	}

	/** The first alarm: now plus the given hours, one minute unless on the minute, to the next whole minute. */
	static long firstAlarm(Calendar now, int hours) {
		// Example: at 09:17:42 with 3 hours, 12:17:42 gains a minute to 12:18:42, then 18 seconds
		// to 12:19:00; at 09:00:42 no minute is added, giving 12:01:00. Milliseconds stay, hence
		// the one-second tolerance below.
		Calendar at = (Calendar) now.clone();
		at.add(Calendar.HOUR_OF_DAY, hours);
		at.add(Calendar.MINUTE, now.get(Calendar.MINUTE) == 0 ? 0 : 1);
		at.add(Calendar.SECOND, 60 - now.get(Calendar.SECOND));
		return at.getTimeInMillis();
	}

	void assertFirstAlarm(long trigger, Calendar before, Calendar after, int hours) {
		// Both ends are tried because the clock may cross a second while the code under test runs.
		assertTrue(Math.abs(trigger - firstAlarm(before, hours)) < 1000
				|| Math.abs(trigger - firstAlarm(after, hours)) < 1000);
	}

	/** Makes it the given hour now, by moving the default time zone. */
	static void atHour(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Example: for hour 9 at 20 UTC, (9 - 20 + 36) % 24 - 12 gives -11, and 20 - 11 = 9; the
		// offset always lies from -12 to 11.
		int offset = (hour - utcHour + 36) % 24 - 12;
		TimeZone.setDefault(new SimpleTimeZone((int) (offset * HOUR), "slot"));
	}

	@Test
	public void wallpaperEngineStoresTheReminderAndSchedulesItDailyOnce() {
		atHour(9);
		Calendar before = Calendar.getInstance();
		ValentineWallpaper service = Robolectric.setupService(ValentineWallpaper.class);
		service.onCreateEngine();
		Calendar after = Calendar.getInstance();
		assertEquals("Bubble Aquarium live wallpaper", preference.getAppName());
		assertEquals("Bored of wallpaper ? Change settings", preference.getAppDescription());
		assertEquals(R.drawable.icon, preference.getAppImage());
		assertEquals(ValentineWallpaper.class.getName(), preference.getIntent().getComponent().getClassName());

		ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertEquals(NotificationService.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertFirstAlarm(alarm.triggerAtTime, before, after, 3);

		service.onCreateEngine();
		assertNull(nextAlarm());
	}

	@Test
	public void firstAlarmWaitsForTheNextSlot() {
		// Each pair is the local hour and the expected hours before the first alarm; at 22 the
		// alarm falls 14 hours later, on the next day.
		int[][] hourAndWait = { { 14, 0 }, { 16, 2 }, { 22, 14 } };
		for (int[] slot : hourAndWait) {
			atHour(slot[0]);
			// Reset before every pass so that each open schedules an alarm for nextAlarm to read.
			preference.setFirstTimeAppOpneValue(false);
			Calendar before = Calendar.getInstance();
			open(false);
			assertFirstAlarm(nextAlarm().triggerAtTime, before, Calendar.getInstance(), slot[1]);
		}
	}

	@Test
	public void testModeSchedulesEveryTenSecondsOnEveryOpen() {
		open(true);
		ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
		// Test mode fires after 10 000 ms and repeats every 10 000 ms, and a second open schedules
		// again.
		assertEquals(10000, alarm.triggerAtTime);
		assertEquals(10000, alarm.interval);
		open(true);
		assertNotNull(nextAlarm());
	}

	@Test
	public void bootReschedulesOnlyWithThePermission() {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		app.sendBroadcast(boot);
		// Idling the main looper delivers the broadcast; without the boot permission no alarm
		// follows.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextAlarm());

		shadowOf(app).grantPermissions("android.permission.RECEIVE_BOOT_COMPLETED");
		app.sendBroadcast(boot);
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
	}

	/** Starts the service as the alarm does and returns the notification that it posts, if any. */
	Notification runService() {
		// Clears notification 1 so that a null result proves this run posted nothing.
		notifications.cancelAll();
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(notifications).getNotification(1);
	}

	void fireAlarm() {
		// Peeking leaves the alarm scheduled, so a test can fire it again.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
	}

	@Test
	public void notificationShownOnFirstRunThenAboutADayLater() {
		open(false);
		long before = System.currentTimeMillis();
		fireAlarm();
		Notification first = runService();
		assertEquals("Aquarium", shadowOf(first).getContentTitle());
		assertEquals("Change settings", shadowOf(first).getContentText());
		assertEquals(R.drawable.icon, first.getSmallIcon().getResId());
		assertEquals(ValentineWallpaper.class.getName(),
				shadowOf(first.contentIntent).getSavedIntents()[0].getComponent().getClassName());
		assertTrue(preference.getPreviousDateBoolean());
		assertTrue(preference.getPreviousDate() >= before);

		// A previous notification 23.5 hours ago is too recent: nothing is posted and the stored
		// date stays.
		long halfAnHourShort = System.currentTimeMillis() - 24 * HOUR + 30 * 60000;
		preference.setPreviousDate(halfAnHourShort);
		fireAlarm();
		assertNull(runService());
		assertEquals(halfAnHourShort, preference.getPreviousDate());

		// yesterday's alarm came ten minutes late, today's is on time
		preference.setPreviousDate(System.currentTimeMillis() - 24 * HOUR + 10 * 60000);
		before = System.currentTimeMillis();
		fireAlarm();
		assertNotNull(runService());
		assertTrue(preference.getPreviousDate() >= before);
	}

	@Test
	public void testModeNotifiesOnEveryRun() {
		open(true);
		fireAlarm();
		assertNotNull(runService());
		fireAlarm();
		assertNotNull(runService());
		// Test mode posts on each run and never writes the previous date.
		assertEquals(0, preference.getPreviousDate());
	}
}
