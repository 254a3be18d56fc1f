/*
 * Stand-in for Google Play services' +1 button: a plain button with the word "+1". Without Play
 * services it only logs the URL it is given under "PlusOneButton".
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

public class PlusOneButton extends Button {

	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	public void initialize(String url, int activityRequestCode) {
		Log.i("PlusOneButton", "initialize " + url + " " + activityRequestCode);
	}
}
