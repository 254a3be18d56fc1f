/*
 * Checks through the given context whether the app holds RECEIVE_BOOT_COMPLETED. It returns false
 * and logs an error when it does not; MyPush reschedules only on true.
 */
package com.dratador.commongcm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class Util {

	Context _context = null;

	public Util(Context _myContext) {
		_context = _myContext;
	}

	public boolean checkRequiredPermission(Context mContext) {
		boolean value = true;
		int permission = mContext.checkCallingOrSelfPermission("android.permission.RECEIVE_BOOT_COMPLETED");
		if (permission == PackageManager.PERMISSION_GRANTED) {

		} else {
			value = false;
			Log.e("MyPush",
					"Required BootReceiver permission not found in manifest.");
		}
		return value;

	}
}
