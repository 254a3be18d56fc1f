/*
 * Shows one local notification built from values stored in MyPreference. onPreExecute reads the
 * title, text and small-icon resource on the calling thread. doInBackground does no work, and
 * onPostExecute passes those values to fireNotification, which wraps the stored intent in a
 * back-stack PendingIntent and posts it. The task must be started with execute() so that the three
 * fields are loaded before fireNotification runs.
 */
package com.dratador.commongcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import java.util.Date;

import org.w3c.dom.Document;

class AsynTaskUpdater extends AsyncTask<Void, Void, Void> {

	public MyPreference _pref = null;
	Util _util = null;
	public Context _context;

	public Date date_new;

	private String appName;
	private String appDescription;
	private int appImage;
	private NotificationCompat.Builder mBuilder;
	Document dom = null;

	public AsynTaskUpdater(Context _tempContext) {
		_pref = new MyPreference(_tempContext);
		this._context = _tempContext;
		date_new = new Date();
		_util = new Util(_tempContext);
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		appName = _pref.getAppName();
		appDescription = _pref.getAppDescription();
		appImage = _pref.getAppImage();
	}

	@Override
	public Void doInBackground(Void... params) {

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		fireNotification(_context, appName, appDescription);
	}

	void fireNotification(Context _context, String appname, String appdescription) {

		Log.i("MyPush", "Valuesss" + _pref.getIntent());
		try {
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(_context);
			// The stored intent becomes the only entry of the back stack. Any exception raised
			// while building or posting is caught below and only logged, so nothing is shown.
			stackBuilder.addNextIntent(_pref.getIntent());

			PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
					PendingIntent.FLAG_UPDATE_CURRENT);

			mBuilder = new NotificationCompat.Builder(_context);

			mBuilder.setSmallIcon(appImage);
			mBuilder.setContentTitle(appname);
			mBuilder.setContentText(appdescription);
			mBuilder.setContentIntent(pendingIntent);
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);
			mBuilder.setAutoCancel(true);
			NotificationManager mNotificationManager = (NotificationManager) _context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 1 makes each new notification replace the one still showing instead of
			// stacking.
			mNotificationManager.notify(1, mBuilder.build());
		} catch (Exception e) {
			Log.e("MyPush",
					"Fire Notification WithOut Banner" + e.getLocalizedMessage());
			Log.e("MyPush", "Fire Notification WithOut Banner 2" + e.getMessage());

		}

	}
}
