/*
 * Stand-in for the Google Mobile Ads SDK, which is served only from Google's repository and
 * cannot be had here. No ad service: it makes no network call and no ad ever loads.
 */
package com.google.android.gms.ads;

/** A banner's size in dp. */
public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
