/*
 * On any broadcast it receives, rebuilds MyPush from the stored settings and asks it to reschedule
 * the daily alarm; exceptions are only logged.
 */
package com.dratador.commongcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			MyPush _myPush = new MyPush(context);
			_myPush.callPushNotificationFromBrodaCast();
			Log.v("MyPush", "Receiver Fire");
		} catch (Exception e) {
			Log.e("MyPush", "BroadCast Receiver Excption" + e.getMessage());
		}
	}
}
