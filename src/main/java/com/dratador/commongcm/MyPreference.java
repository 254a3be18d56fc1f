/*
 * Keeps the push settings in the private SharedPreferences file "mystorage": title, text, icon
 * resource, tap intent, test flag, and the first-open and last-shown-time markers that MyPush and
 * NotificationService read. One Editor is created in the constructor and reused. Every setter puts
 * one value and commits it synchronously, so the value is on disk when the setter returns. Getters
 * fall back to fixed defaults when a key is absent: "None" for the name, "app" for the
 * description, 0 for the icon and the time, and false for the flags.
 */
package com.dratador.commongcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URISyntaxException;

public class MyPreference {

	private final String appname_key = "appname";

	private final String previousDate = "previous_date";
	private final String previousDateCheck = "previous_data_boolean";
	private final String appOpenFirstTime = "first_time_open";
	private final String app_description = "appdescription";
	private final String testMode_key = "package_name";
	private final String drawable_image = "drawable";
	private final String drawable_intent = "inte_net";

	private final String APP_SHARED_PREFS = "mystorage";

	private SharedPreferences _sharedPrefs;
	private SharedPreferences.Editor _prefsEditor;

	/**
	 * The suppression covers the Editor opened here and left open; each setter commits through it.
	 */
	@SuppressLint("CommitPrefEdits")
	public MyPreference(Context context) {

		this._sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
				Context.MODE_PRIVATE);
		this._prefsEditor = _sharedPrefs.edit();

	}

	public String getAppName() {

		return _sharedPrefs.getString(appname_key, "None");
	}

	public void setAppName(String check) {
		_prefsEditor.putString(appname_key, check);
		_prefsEditor.commit();

	}

	public int getAppImage() {
		return _sharedPrefs.getInt(drawable_image, 0);

	}
	
	/**
	 * Reverses setIntent by parsing the stored URI string back into an Intent. When nothing was
	 * stored, the string "null" is parsed instead. A URISyntaxException yields null, so callers
	 * get either an Intent or null.
	 */
	public Intent getIntent(){
		Intent intent=null;
		String uri=_sharedPrefs.getString(drawable_intent, "null");
		try {
			intent = Intent.getIntent(uri);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			
			Log.i("MuPush", "Getting error in intent"+uri);
			intent = null;
		}
		return intent;
	}
	
	public void setIntent(Intent _intent) {
		_prefsEditor.putString(drawable_intent, _intent.toUri(0));
		_prefsEditor.commit();
	}

	public void setAppImage(int check) {
		_prefsEditor.putInt(drawable_image, check);
		_prefsEditor.commit();

	}

	public String getAppDescription() {
		return _sharedPrefs.getString(app_description, "app");
	}

	public void setAppDescription(String check) {
		_prefsEditor.putString(app_description, check);
		_prefsEditor.commit();

	}

	public long getPreviousDate() {
		return _sharedPrefs.getLong(previousDate, 0);
	}

	public void setPreviousDate(long _previousDate) {
		_prefsEditor.putLong(previousDate, _previousDate);
		_prefsEditor.commit();

	}

	public boolean getPreviousDateBoolean() {
		return _sharedPrefs.getBoolean(previousDateCheck, false);
	}

	public void setPreviousDateBoolean(boolean _previousDate) {
		_prefsEditor.putBoolean(previousDateCheck, _previousDate);
		_prefsEditor.commit();

	}

	public boolean getFirstTimeAppOpenValue() {
		return _sharedPrefs.getBoolean(appOpenFirstTime, false);
	}

	public void setFirstTimeAppOpneValue(boolean _previousDate) {
		_prefsEditor.putBoolean(appOpenFirstTime, _previousDate);
		_prefsEditor.commit();

	}

	public Boolean getTestMode() {
		return _sharedPrefs.getBoolean(testMode_key, false);
	}

	public void setTestMode(Boolean value) {
		_prefsEditor.putBoolean(testMode_key, value);
		_prefsEditor.commit();

	}

}
