/*
 * Stand-in for the Google Mobile Ads SDK, which is served only from Google's repository and
 * cannot be had here. No ad service: it makes no network call and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad, to be shown once it has loaded. */
public final class InterstitialAd {

	private String adUnitId;
	private AdRequest request;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** No ad loads, so the listener is never called and not kept. */
	public void setAdListener(AdListener adListener) {
	}

	/** Keeps the request. With no ad service it never loads, so the listener is not called. */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoading() {
		return request != null;
	}

	/** Nothing has loaded, so there is nothing to show. */
	public void show() {
	}
}
