/*
 * Stand-in for Google Analytics v3's com.google.analytics.tracking.android.Tracker (not served by any
 * reachable registry). It sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

	public void set(String key, String value) {
	}

	public void send(Map<String, String> params) {
	}
}
