/*
 * Stores the app's small settings and counters in one private SharedPreferences file, with one
 * getter and setter per key. Each setter opens an editor, writes a single key and commits it at
 * once. Each getter returns a fixed default when the key has never been written. The settings
 * screen uses it for the rating-prompt flag and counter, and for the speed and density slider
 * values.
 */
package com.zalvozo.fishaquariumwallpaper;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	/**
	 * Name of the preferences file; every other string field is a key inside that file.
	 */
	String MASTER_NAME = "mysticmatrix_master";
	String RATE_THIS_APP_PREF = "rateThisAppPref";
	String RATE_THIS_APP_COUNT = "rateThisAppCount";
	String Speed_controler="speedcont";
	String Chose_Background="chose_back_str";
	String Density_controler="densitycont";
	String COUNT_THIS_APP_PREF = "countThisAppPref";
	/**
	 * Data is found by the string value, not the field name, so changing any of these strings
	 * orphans values already saved under the old key.
	 */
	String REVIW_THIS_APP_PREF = "vibrateThisAppPref";
	/**
	 * This key contains a space; it is read and written only by getSettingPref and setSettingPref.
	 */
	String fingerButton = "toast activity";
	
	SharedPreferences mysticMatrixPref;
	
	/************** constructor **************/
	public Preferences(Context context) {
		// Only this app can read or write the "mysticmatrix_master" file.
		mysticMatrixPref = context.getSharedPreferences(MASTER_NAME, Context.MODE_PRIVATE);
	}
	void setRateThisAppPref(boolean val) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(RATE_THIS_APP_PREF, val);
		// commit() writes synchronously on the calling thread, and its boolean success result is
		// ignored here.
		prefEditor.commit();
	}
	
	boolean getRateThisAppPref() {
		return mysticMatrixPref.getBoolean(RATE_THIS_APP_PREF, false);
	}
	
	void setRateAppCount(int rateAppCount) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(RATE_THIS_APP_COUNT, rateAppCount);
		prefEditor.commit();
	}
	
	int getRateThisAppCount() {
		// Defaults to 0, so the first increment in SettingActivity stores 1.
		return mysticMatrixPref.getInt(RATE_THIS_APP_COUNT, 0);
	}
	
	void setCounterThisApp() {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		// Read-modify-write: with nothing stored, getCounterThisApp returns 1, so the first call
		// stores 2, the next 3.
		prefEditor.putInt(COUNT_THIS_APP_PREF, getCounterThisApp() +1);
		prefEditor.commit();
	}
	
	int getCounterThisApp() {
		return mysticMatrixPref.getInt(COUNT_THIS_APP_PREF, 1);
		
	}
	
	boolean getSettingPref() {
		return mysticMatrixPref.getBoolean(fingerButton, false);
	}
	/**
	 * Can only set the flag to true; nothing in this class clears it again.
	 */
	void setSettingPref() {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putBoolean(fingerButton, true);
		prefEditor.commit();
	}
	public int getSpeed_controler() {
		// Defaults to 1 when the slider has never been saved; density below uses the same default.
		return mysticMatrixPref.getInt(Speed_controler, 1);
	}
	public void setSpeed_controler(int speed_controler) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(Speed_controler, speed_controler);
		prefEditor.commit();
	}
	public int getDensity_controler() {
		return mysticMatrixPref.getInt(Density_controler, 1);
	}
	public void setDensity_controler(int density_controler) {
		SharedPreferences.Editor prefEditor = mysticMatrixPref.edit();
		prefEditor.putInt(Density_controler, density_controler);
		prefEditor.commit();
	}
	
	
}
