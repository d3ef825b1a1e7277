/*
 * Stand-in for the Google Mobile Ads SDK, which is served only from Google's repository and
 * cannot be had here. No ad service: it makes no network call and no ad ever loads.
 */
package com.google.android.gms.ads;

/** A banner's size; BANNER is 320 by 50 dp. */
public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
