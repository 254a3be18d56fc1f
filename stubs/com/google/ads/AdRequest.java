/*
 * Stand-in for the legacy ads SDK's AdRequest: a request with nothing to target (see README).
 */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}
}
