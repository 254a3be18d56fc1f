/*
 * Stand-in for the legacy ads SDK's InterstitialAd. No ad server is reached here, so every
 * request is answered with NO_FILL and nothing is ever shown; each step is logged under "Ads".
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {

	private final String adUnitId;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "loadAd " + adUnitId);
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public void show() {
		Log.i("Ads", "show " + adUnitId);
	}
}
