// Stand-in for the ad service's SDK: it only writes its calls to the Android log and never
// reaches a network.
package com.google.ads;

/** A request for an ad; the stand-in carries no targeting. */
public class AdRequest {
	/** Why an ad failed to arrive; the stand-in never fails, so it names no reason. */
	public enum ErrorCode {
	}
}
