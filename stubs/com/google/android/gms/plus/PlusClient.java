/*
 * Stand-in for Google Play services' Plus sign-in client. Play services are not on this host, so
 * connect() answers onConnectionFailed with SERVICE_MISSING; connect and disconnect are logged
 * under "PlusClient".
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient {

	private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

	PlusClient(GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.failedListener = failedListener;
	}

	public void connect() {
		Log.i("PlusClient", "connect");
		failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
	}

	public void disconnect() {
		Log.i("PlusClient", "disconnect");
	}

	public static class Builder {

		private final GooglePlayServicesClient.OnConnectionFailedListener failedListener;

		public Builder(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
				GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
			this.failedListener = failedListener;
		}

		public Builder clearScopes() {
			return this;
		}

		public PlusClient build() {
			return new PlusClient(failedListener);
		}
	}
}
