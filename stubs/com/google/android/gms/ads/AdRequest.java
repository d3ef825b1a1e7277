/*
 * Stand-in for the Google Mobile Ads SDK, which is served only from Google's repository and
 * cannot be had here. No ad service: it makes no network call and no ad ever loads.
 */
package com.google.android.gms.ads;

/** A request for an ad; it carries no targeting. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
