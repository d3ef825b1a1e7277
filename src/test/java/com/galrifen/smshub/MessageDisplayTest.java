/*
 * Opens MessageDisplay through a category tap and a message tap, then checks what the screen shows
 * and does: the title, the "position/total" counter, paging with buttons and with swipes, a random
 * pick, copying and sharing. shown reads the first TextView of the flipper's current page, and
 * counter reads the counter text, so each check sees what a user would see. swipe sends a real
 * down/up pair through the window, so whichever view the gesture starts on takes part as it would
 * on a device.
 */
package com.galrifen.smshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MessageDisplayTest {

	/**
	 * The first birthday message, with spaces at both ends; the screen and the share intent are
	 * expected to show it trimmed.
	 */
	private static final String FIRST_BIRTHDAY = "  Happy birthday! May all your wishes come true.  ";

	private static String shown(MessageDisplay screen) {
		// firstText descends through first children, so this reads the message text even when the
		// page wraps it in layouts.
		return App.firstText(((ViewFlipper) screen.findViewById(R.id.flipper)).getCurrentView());
	}

	private static String counter(MessageDisplay screen) {
		return ((TextView) screen.findViewById(R.id.txtMsgCount)).getText().toString();
	}

	private static void click(MessageDisplay screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** A finger put down on the view, moved dx pixels across and lifted, sent through the window. */
	private static void swipe(MessageDisplay screen, View on, int yInView, int dx) {
		// Idling first lets pending layout finish, so the position and width read below are those
		// of the laid-out view.
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		on.getLocationInWindow(at);
		// Starting half the distance before the centre keeps the gesture centred on the view: for
		// a view 300 wide at x 0 and dx -150 it runs from 225 to 75.
		float x = at[0] + on.getWidth() / 2f - dx / 2f;
		float y = at[1] + yInView;
		long now = SystemClock.uptimeMillis();
		View window = screen.getWindow().getDecorView();
		// Both events go to the decor view and share one down time, so they take the same dispatch
		// path as a real touch and reach any touch handler along it; the up comes 100 ms after the
		// down.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	@Test
	public void tappedMessageShowsWithTitleAndCounter() throws Exception {
		MessageDisplay screen = App.openMessage("birthday", 1);
		assertEquals("birthday", ((TextView) screen.findViewById(R.id.txtMsgType)).getText());
		assertEquals("Another year older, another year wiser. Happy birthday!", shown(screen));
		// The counter is 1-based, so the row at index 1 shows as "2/3".
		assertEquals("2/3", counter(screen));
	}

	@Test
	public void buttonsPageAndStopAtTheEnds() throws Exception {
		MessageDisplay screen = App.openMessage("birthday", 1);
		click(screen, R.id.btnForward);
		assertEquals("3/3", counter(screen));
		assertEquals("Wishing you cake, laughter and friends on your special day.", shown(screen));
		// Forward on the last message leaves it in place instead of wrapping to the first.
		click(screen, R.id.btnForward);
		assertEquals("3/3", counter(screen));

		click(screen, R.id.btnPrev);
		click(screen, R.id.btnPrev);
		assertEquals("1/3", counter(screen));
		assertEquals(FIRST_BIRTHDAY.trim(), shown(screen));
		// Likewise, Prev on the first message stays at "1/3".
		click(screen, R.id.btnPrev);
		assertEquals("1/3", counter(screen));
	}

	@Test
	public void swipesPageAnywhereInTheMessageAreaButNotWhenShort() throws Exception {
		MessageDisplay screen = App.openMessage("Love", 0);
		View area = screen.findViewById(R.id.linSwipe);
		ViewFlipper flipper = screen.findViewById(R.id.flipper);

		// A swipe near the bottom of the area, 150 to the left, moves forward; the next one starts
		// on the message text itself, so swipes over the text count too.
		swipe(screen, area, area.getHeight() - 5, -150);
		assertEquals("2/3", counter(screen));
		swipe(screen, ((ViewGroup) flipper.getCurrentView()).getChildAt(0), 5, 150);
		assertEquals("1/3", counter(screen));
		// A 60-pixel swipe is too short to page, so the counter and the message stay unchanged.
		swipe(screen, area, area.getHeight() - 5, -60);
		assertEquals("1/3", counter(screen));
		assertEquals("You are the reason I smile every day.", shown(screen));
	}

	@Test
	public void randomShowsTheMessageItsCounterNames() throws Exception {
		MessageDisplay screen = App.openMessage("Love", 0);
		// The messages the screen was started with, in the order the counter numbers them.
		ArrayList<String> messages = screen.getIntent().getStringArrayListExtra("Messages");
		click(screen, R.id.btnRandom);
		// The counter is 1-based, so "2/3" maps to index 1 of the list.
		int index = Integer.parseInt(counter(screen).split("/")[0]) - 1;
		assertEquals(messages.get(index), shown(screen));
		assertTrue(counter(screen).endsWith("/3"));
	}

	@Test
	public void copyPutsShownTextOnClipboardWithToastAndDialog() throws Exception {
		MessageDisplay screen = App.openMessage("Friendship", 2);
		click(screen, R.id.btnCopy);
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Thank you for always being there for me.",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The toast text ends with a space and is compared exactly.
		assertEquals("This text has been copied to clipboard. ", ShadowToast.getTextOfLatestToast());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Message copied", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the dismissal that the OK click posts take effect before isShowing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void sendOffersTheTrimmedMessageInAChooser() throws Exception {
		MessageDisplay screen = App.openMessage("birthday", 0);
		click(screen, R.id.btnSend);
		// The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, which is read out
		// below.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via...", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(FIRST_BIRTHDAY.trim(), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
