/*
 * Checks the store button and the ads on the three screens App.screens opens (category list,
 * message list, message), keeping them in that order so each expected list lines up with it.
 * storeLinks presses the store button on each screen and collects the link it starts,
 * loadingBanners walks each window's view tree for banners that were asked to load, and the
 * interstitial field of Advertise is read directly. Connectivity is set on the application's
 * service before launch, so every screen sees the same state.
 */
package com.galrifen.smshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreAndAdsTest {

	/**
	 * The web address the button is expected to fall back to when nothing can open the market
	 * link.
	 */
	private static final String WEB = "http://play.google.com/store/apps/developer?id=Sample%20Studio";

	private static List<String> storeLinks(List<Advertise> screens) {
		List<String> links = new ArrayList<>();
		for (Advertise screen : screens) {
			screen.findViewById(R.id.playStore).performClick();
			Intent intent = shadowOf(screen).getNextStartedActivity();
			// Each press must start a VIEW intent, and its data is what gets collected.
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			links.add(intent.getDataString());
		}
		return links;
	}

	/** The unit ids of the banners on the screen that have been asked to load. */
	private static List<String> loadingBanners(View view, List<String> units) {
		// isLoading is true once loadAd has been called, so this finds banners that were
		// requested, whether or not an ad came.
		if (view instanceof AdView && ((AdView) view).isLoading()) {
			units.add(((AdView) view).getAdUnitId());
		}
		// The loop runs only for view groups and goes depth-first, so unit ids come out in tree
		// order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			loadingBanners(((ViewGroup) view).getChildAt(i), units);
		}
		return units;
	}

	private static List<String> loadingBanners(Activity screen) {
		// The walk starts at the decor view because ShowAdmobBanner adds the banner with
		// addContentView, beside the layout the screen set.
		return loadingBanners(screen.getWindow().getDecorView(), new ArrayList<String>());
	}

	@Test
	public void storeButtonOpensTheDeveloperPageOnEveryScreen() throws Exception {
		String market = "market://developer?id=Sample%20Studio";
		// Every screen is expected to open the same market link.
		assertEquals(Arrays.asList(market, market, market), storeLinks(App.screens("Love", 0)));
	}

	@Test
	public void storeFallsBackToTheWebWhenNothingHandlesMarket() throws Exception {
		List<Advertise> screens = App.screens("Love", 0);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only a browser is registered, and only for the web address; with checkActivities on,
		// starting an intent nothing resolves throws, so the market link fails and each screen
		// must fall back to WEB.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		assertEquals(Arrays.asList(WEB, WEB, WEB), storeLinks(screens));
	}

	@Test
	public void everyScreenShowsAdsWhenOnlineAndSendAsksAnInterstitial() throws Exception {
		List<Advertise> screens = App.screens("Love", 0);
		List<String> banners = new ArrayList<>();
		List<String> interstitials = new ArrayList<>();
		for (Advertise screen : screens) {
			banners.addAll(loadingBanners(screen));
			// The field holds the last interstitial asked for, and loading here means loadAd was
			// called on it.
			assertTrue(screen.interstitial.isLoading());
			interstitials.add(screen.interstitial.getAdUnitId());
		}
		// Each screen asks for its own banner and its own interstitial unit, listed in screen
		// order.
		assertEquals(Arrays.asList("YOUR_ADMOB_UNIT_ID_7", "YOUR_ADMOB_UNIT_ID_5",
				"YOUR_ADMOB_UNIT_ID_2"), banners);
		assertEquals(Arrays.asList("YOUR_ADMOB_UNIT_ID_6", "YOUR_ADMOB_UNIT_ID_4",
				"YOUR_ADMOB_UNIT_ID_1"), interstitials);

		Advertise display = screens.get(2);
		display.findViewById(R.id.btnSend).performClick();
		// Send asks for one more interstitial, and since ShowAdmobInterstitial replaces the field
		// on each call, the field now names the Send unit.
		assertEquals("YOUR_ADMOB_UNIT_ID_3", display.interstitial.getAdUnitId());
	}

	@Test
	public void noAdIsAskedForOffline() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network before launch, every screen starts offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		List<Advertise> screens = App.screens("Love", 0);
		for (Advertise screen : screens) {
			assertTrue(loadingBanners(screen).isEmpty());
			// The field stays null because no interstitial was ever asked for, and pressing Send
			// offline asks for none either.
			assertNull(screen.interstitial);
		}
		screens.get(2).findViewById(R.id.btnSend).performClick();
		assertNull(screens.get(2).interstitial);
	}
}
