package com.galrifen.smshub;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The Activity that every screen extends. It shows AdMob ads with the unit ids the screens give;
 * the screens call it only when online.
 */
public class Advertise extends Activity {

	/** The last interstitial asked for, kept until it has loaded and been shown. */
	InterstitialAd interstitial;

	public void ShowAdmobInterstitial(String unitId) {
		final InterstitialAd ad = new InterstitialAd(this);
		ad.setAdUnitId(unitId);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				ad.show();
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
		interstitial = ad;
	}

	/** Puts a banner at the bottom of the screen, over the content view. */
	public void ShowAdmobBanner(String unitId) {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(unitId);
		addContentView(adView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		adView.loadAd(new AdRequest.Builder().build());
	}
}
