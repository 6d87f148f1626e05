// Stand-in for the ad service's SDK: it only writes its calls to the Android log and never
// reaches a network.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

/** A full-screen ad for one activity and ad unit. */
public class InterstitialAd implements Ad {
	private final String where;

	public InterstitialAd(Activity activity, String adUnitId) {
		where = adUnitId + " in " + activity.getClass().getSimpleName();
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "loadAd " + where);
	}

	public void setAdListener(AdListener listener) {
		Log.i("InterstitialAd", "setAdListener " + listener.getClass().getSimpleName());
	}

	public void show() {
		Log.i("InterstitialAd", "show " + where);
	}
}
