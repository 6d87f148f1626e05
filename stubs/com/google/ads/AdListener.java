// Stand-in for the ad service's SDK: it only writes its calls to the Android log and never
// reaches a network.
package com.google.ads;

/** The callbacks an ad gives its listener. The stand-in never calls them. */
public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
