// Stand-in for the ad service's SDK: it only writes its calls to the Android log and never
// reaches a network.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** The banner view that the layouts inflate; it shows the space the banner takes. */
public class AdView extends View implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd " + where());
	}

	public void destroy() {
		Log.i("AdView", "destroy " + where());
	}

	private String where() {
		return "banner " + getResources().getResourceEntryName(getId()) + " in "
				+ getContext().getClass().getSimpleName();
	}
}
