/*
 * Checks CommonFun's three checks (network state, the offline dialog and external storage) by
 * setting Robolectric's connectivity and environment state before each call and reading the
 * outcome through the shadows.
 */
package com.galrifen.smshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonFunTest {

	@Test
	public void onlineWhenConnectedOrConnecting() throws Exception {
		SMSCategory screen = App.launch();
		CommonFun fun = new CommonFun(screen);
		// The test relies on the active network a Robolectric launch starts with being connected.
		assertTrue(fun.isOnline());

		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network that is still connecting counts as online too, not only a fully connected one.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTING));
		assertTrue(fun.isOnline());
		// With no active network at all the check reads offline rather than failing.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(fun.isOnline());
	}

	@Test
	public void internetDialogCanOnlyBeClosedWithOkWhichFinishes() throws Exception {
		SMSCategory screen = App.launch();
		new CommonFun(screen).showInternetDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Access Error", shadowOf(dialog).getTitle());
		// The dialog cannot be cancelled, so back or a touch outside it leaves it open; OK is the
		// only way out, and the activity must not be finishing before that.
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(screen.isFinishing());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the main looper lets the posted button handler run before the finishing state is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void storageCountsOnlyWhenMountedReadWrite() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(CommonFun.checkExternalStorage());
		// Storage counts only when it can be written, so a read-only mount is as good as none.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(CommonFun.checkExternalStorage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(CommonFun.checkExternalStorage());
	}
}
