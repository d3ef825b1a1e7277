package com.galrifen.smshub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the app's screens the way Android does: the launcher first, then what each one starts. */
final class App {

	static SMSCategory launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(context, launcher.activityInfo.name);
		return (SMSCategory) start(intent);
	}

	/** Starts the activity that {@code from} asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		return (T) start(shadowOf(from).getNextStartedActivity());
	}

	/** Launches, taps the category row with that name, then the message row at that index. */
	static MessageDisplay openMessage(String category, int index) throws Exception {
		return (MessageDisplay) screens(category, index).get(2);
	}

	/** The three screens of {@link #openMessage}, in the order they were opened. */
	static List<Advertise> screens(String category, int index) throws Exception {
		SMSCategory categories = launch();
		tap(categories.findViewById(R.id.linCategory), category);
		MessageList list = next(categories);
		((ViewGroup) list.findViewById(R.id.linMsgList)).getChildAt(index).performClick();
		return Arrays.asList(categories, list, next(list));
	}

	/** Clicks the row of a list whose text is {@code text}. */
	static void tap(LinearLayout list, String text) {
		list.getChildAt(rows(list).indexOf(text)).performClick();
	}

	/** The texts of a list's rows, in order. */
	static List<String> rows(LinearLayout list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(firstText(list.getChildAt(i)));
		}
		return rows;
	}

	static String firstText(View row) {
		while (!(row instanceof TextView)) {
			row = ((ViewGroup) row).getChildAt(0);
		}
		return ((TextView) row).getText().toString();
	}

	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
