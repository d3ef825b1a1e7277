/*
 * Wraps small device checks and a blocking error dialog for activities: storage state, network
 * reachability, and an alert that closes the calling screen. isOnline and showInternetDialog both
 * read the static mActivity, so an instance must be built with the Activity constructor first; a
 * Context-only instance leaves that field as whatever the last Activity constructor stored.
 */
package com.galrifen.smshub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class CommonFun {
	public static Activity mActivity;
	Context mContext;
	public CommonFun(Context c) {
		this.mContext = c;
	}
	public CommonFun(Activity activity) {
		mActivity = activity;
	}

	/**
	 * True only when storage is mounted read-write; a read-only mount counts as unavailable, like
	 * any other state.
	 */
	public static boolean checkExternalStorage() {
		boolean mExternalStorageAvailable;
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			mExternalStorageAvailable = false;
		} else {
			// something else is wrong. it may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) mActivity
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// With no active network this is null, which counts as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public void showInternetDialog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				mActivity);
		alertDialogBuilder.setTitle("Internet Access Error");
		alertDialogBuilder.setIcon(R.drawable.ic_launcher);
		// Not cancelable, so the only way out is OK, which finishes the activity held in
		// mActivity.
		alertDialogBuilder
				.setMessage(
						"Internet access is currently not available in your device. Please connect your phone with internet and try again.")
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								mActivity.finish();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
