/*
 * Stand-in for the Google Mobile Ads SDK, which is served only from Google's repository and
 * cannot be had here. No ad service: it makes no network call and no ad ever loads.
 */
package com.google.android.gms.ads;

/** Told when an ad has loaded. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
