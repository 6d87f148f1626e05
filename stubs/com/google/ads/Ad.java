// Stand-in for the ad service's SDK: it only writes its calls to the Android log and never
// reaches a network.
package com.google.ads;

/** An ad that reports to an AdListener. */
public interface Ad {
}
