/*
 * Stand-in for the Google Mobile Ads SDK, which is served only from Google's repository and
 * cannot be had here. No ad service: it makes no network call and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view. With no ad loaded it stays empty and takes no room. */
public final class AdView extends View {

	private String adUnitId;
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	/** No ad is drawn, so the size is not kept. */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** Keeps the request. With no ad service it never loads. */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public boolean isLoading() {
		return request != null;
	}
}
