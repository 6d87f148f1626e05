// Stand-in for the analytics service's SDK: it only writes its calls to the Android log and never
// reaches a network.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Analytics sessions and events. */
public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i("FlurryAgent", "onStartSession " + context.getClass().getSimpleName() + " " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "onEndSession " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i("FlurryAgent", "logEvent " + eventId + " " + parameters);
	}

	public static void onEvent(String eventId, Map<String, String> parameters) {
		Log.i("FlurryAgent", "onEvent " + eventId + " " + parameters);
	}
}
