package com.dratador.commongcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Date;

public class NotificationService extends Service {

	private AsynTaskUpdater asyUpdater = null;
	private MyPreference _mypreference = null;
	long timeDifference;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("MyPush", "oN Create");

	}

	boolean testCheck;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		try {
			_mypreference = new MyPreference(this.getApplicationContext());
			// Test mode comes from storage because the service can start without the MyPush that
			// set it.
			testCheck = _mypreference.getTestMode();
			Log.v("MyPush", "oN Start Command Test Mode" + testCheck);
			Date date_new = new Date();
			// First run outside test mode: store the date and show the notification
			if (!_mypreference.getPreviousDateBoolean() && !testCheck) {
				Log.v("MyPush", "cALL AD FIR");
				// The date is saved before the notification so that the next alarm measures from
				// this run.
				_mypreference.setPreviousDate(date_new.getTime());
				_mypreference.setPreviousDateBoolean(true);

				asyUpdater = new AsynTaskUpdater(this);
				asyUpdater.execute();
			} else {
				Log.v("MyPush", "cALL AD FIR" + testCheck);
				
				// getting previous date and subtracting from curent date and
				// checking if about 24 hours have passed then call ad
				timeDifference = date_new.getTime() - _mypreference.getPreviousDate();
				// Hours with their fraction, so an alarm that came a few minutes late the day
				// before still passes the check below. Example: 23h50m gives 23.83.
				double diffHours = timeDifference / (60 * 60 * 1000.0);
				Log.v("MyPush", "cALL AD Time Hour Diff" + diffHours);
				if (testCheck) {
					asyUpdater = new AsynTaskUpdater(this);
					asyUpdater.execute();
					Log.v("MyPush", "Test Mode Call In Service");
				} else if(!testCheck && (diffHours >= 23.6)) {
					asyUpdater = new AsynTaskUpdater(this);
					asyUpdater.execute();
					// Only this path moves the stored date forward; test-mode runs leave it
					// unchanged.
					_mypreference.setPreviousDate(date_new.getTime());
					Log.v("MyPush", "Excute Difference Code  " + diffHours);

				}
			}

		} catch (Exception e) {
			Log.e("MyPush", " On Start " + e.getMessage());

		}
		// The base class result decides restart behaviour; the service never stops itself.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
