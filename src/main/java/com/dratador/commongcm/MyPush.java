/*
 * Schedules the repeating AlarmManager alarm that starts NotificationService. The six-argument
 * constructor saves the notification content and test flag; the one-argument constructor only
 * reads what is stored. callPushNotification schedules either a daily alarm on first open or, in
 * test mode, a ten-second one. callPushNotificationFromBrodaCast reschedules the daily alarm when
 * the boot permission is held. The context is static, so the latest constructed instance sets it
 * for all.
 */
package com.dratador.commongcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyPush {

	public static Context _context;

	public static boolean testModeData = false;

	private Calendar calendar = null;
	private MyPreference _myPreference = null;

	Util _myUtil;

	public MyPush(Context _myOwnContext) {

		_context = _myOwnContext;

		calendar = GregorianCalendar.getInstance();
		_myUtil = new Util(_myOwnContext);
		_myPreference = new MyPreference(_myOwnContext);

	}

	// Main Activity Should pass There Context from there variable
	// isTestMode schedules the notification every 10 seconds for testing
	// If your app is live please keep this variable false

	public MyPush(Context _myOwnContext, boolean isTestMode, String appname,
			String description, int darawable, Intent _act) {

		_context = _myOwnContext;

		calendar = GregorianCalendar.getInstance();
		_myPreference = new MyPreference(_myOwnContext);

		testModeData = isTestMode;
		_myUtil = new Util(_myOwnContext);

		_myPreference.setAppDescription(description);
		_myPreference.setAppName(appname);
		_myPreference.setAppImage(darawable);
		_myPreference.setTestMode(isTestMode);
		_myPreference.setIntent(_act);

	}

	public void callPushNotification() {

		try {
			// call this when a app is opened on main activity or first activity
			if (!_myPreference.getFirstTimeAppOpenValue()) {
				// The first-open flag is set only in this branch, so in test mode every call
				// reschedules the ten-second alarm.
				if (!_myPreference.getTestMode()) {
					callAdsOnce();
					_myPreference.setFirstTimeAppOpneValue(true);
					Log.v("MyPush", "Call Ad With Activity In ");
				} else if (_myPreference.getTestMode()) {

					callAdsOnceOnTestMode();
					Log.v("MyPush", "Call Ad With Activity In Test Mode");

				}

			}
		} catch (Exception e) {
			Log.e("MyPush", "Call Push Notification Excption" + e.getMessage());

		}

	}

	// Called from the broadcast receiver so that the alarm is scheduled again
	public void callPushNotificationFromBrodaCast() {

		try {

		if (_myUtil.checkRequiredPermission(_context)) {
				callAdsOnce();
				Log.v("MyPush", "Call Push Notiifcation From Broadcast");
			}
		} catch (Exception e) {
			Log.e("MyPush", "Call Push Notification Excption" + e.getMessage());

		}
	}

	// This method call when app launch first time on main activity
	// its schedule a ads service for 24 hours
	private void callAdsOnce() {

		long myInterval = AlarmManager.INTERVAL_DAY;

		try {

			// The offsets come from the clock captured in calendar at construction and are added
			// to the current time. At 09:30:20 they are 3 h, 1 min and 40 s, giving 12:32:00.
			Calendar _initiate = Calendar.getInstance();
			_initiate.add(Calendar.HOUR_OF_DAY, getInitiateTimeInHours());
			_initiate.add(Calendar.MINUTE, getInitiateTimeInMin());
			_initiate.add(Calendar.SECOND, getIntiateTimeinSecond());

			Intent intent = new Intent(_context, NotificationService.class);
			// Request code 0 with FLAG_CANCEL_CURRENT matches the test-mode PendingIntent, so
			// whichever call schedules last replaces the earlier alarm.
			PendingIntent pintent = PendingIntent.getService(_context, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);

			AlarmManager alarm = (AlarmManager) _context
					.getSystemService(Context.ALARM_SERVICE);

			alarm.setRepeating(AlarmManager.RTC_WAKEUP,
					_initiate.getTimeInMillis(), myInterval, pintent);

			Log.e("MyPush", "Call Ad With" + _initiate.getTimeInMillis());
		} catch (Exception e) {

			Log.e("MyPush", "Call Ad Once Excption" + e.getMessage());
		}

	}

	private void callAdsOnceOnTestMode() {

		try {

			Intent intent = new Intent(_context, NotificationService.class);
			PendingIntent pintent = PendingIntent.getService(_context, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);

			AlarmManager alarm = (AlarmManager) _context
					.getSystemService(Context.ALARM_SERVICE);

			// A trigger time 10000 ms after the epoch is already past, so the first start comes at
			// once, then every 10 seconds.
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, 10000, 10000, pintent);

		} catch (Exception e) {

			Log.e("MyPush", "Call Ad Test Mode Excption" + e.getMessage());
		}

	}

	/**
	 * Hours to the next slot. Before 13 it aims at 12:00 (hour 9 gives 3). From 15 to 18 it aims
	 * at 18:00 (16 gives 2). From 21 to 23 it aims at 12:00 next day (22 gives 14). Hours 13, 14,
	 * 19 and 20 give 0.
	 */
	private int onepush(int hour) {
		int push_diff_hour = 0;
		Log.e("MyPush", " hour " + hour);

		if (hour < 13) {

			push_diff_hour = 12 - hour;
			Log.e("MyPush", " LesThen 13 " + push_diff_hour);
		} else if (hour > 14 && hour < 19) {
			push_diff_hour = 18 - hour;
			Log.e("MyPush", " LesThen 14 & 19 " + push_diff_hour);

		} else if (hour > 20) {
			push_diff_hour = 36 - hour;
			Log.e("MyPush", " Grt then 20 " + push_diff_hour);

		}

		return push_diff_hour;
	}

	private int getInitiateTimeInHours() {

		int current_hour = calendar.get(Calendar.HOUR_OF_DAY);
		return onepush(current_hour);
	}

	private int getInitiateTimeInMin() {
		int myMinut = 0;
		if (calendar.get(Calendar.MINUTE) == 0) {
			myMinut = 0;
		} else {
			int i = 60 - calendar.get(Calendar.MINUTE);
			myMinut =1;
		}

		return myMinut;
	}

	private int getIntiateTimeinSecond() {

		// Ranges from 1 to 60; second 0 adds a full minute.
		return (60 - calendar.get(Calendar.SECOND));
	}

}
