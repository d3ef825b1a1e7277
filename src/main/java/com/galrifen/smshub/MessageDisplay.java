/*
 * Shows one message at a time from a list passed in by the launching screen, and lets the user
 * step through it with buttons or horizontal swipes, jump to a random entry, copy it or share it.
 * Every change of message updates MsgId, refreshes the 1-based counter, stores the text in
 * TextMessage and calls flip. flip writes a fresh TextView into whichever of the two flipper pages
 * is hidden and then flips to it. The activity is the click listener for the buttons and the touch
 * listener for the flipper, its pages, the swipe area and every generated TextView, so one onTouch
 * handles swipes on all of them.
 */
package com.galrifen.smshub;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Random;

public class MessageDisplay extends Advertise implements OnClickListener,
		OnTouchListener {

	private TextView txtMsgCount, txtMessage;
	/**
	 * Index into Messages of the message on screen; the navigation checks keep it between 0 and
	 * size - 1.
	 */
	private int MsgId = 0;
	private String TextMessage = "";
	private ArrayList<String> Messages;
	private ViewFlipper mainFlipper;
	private LinearLayout firstLayout, secondLayout, linSwipe;
	/**
	 * True while firstLayout is the page on screen; flip toggles it so the next text always goes
	 * into the hidden page.
	 */
	private boolean isFirstVisible = true;
	private CommonFun cFun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_display);
		cFun = new CommonFun(this);
		if (cFun.isOnline()) {
			ShowAdmobInterstitial("YOUR_ADMOB_UNIT_ID_1");
			ShowAdmobBanner("YOUR_ADMOB_UNIT_ID_2");
		}
		TextView txtMsgType = findViewById(R.id.txtMsgType);
		txtMsgType.setText(getIntent().getStringExtra("MsgType"));
		// The list must be non-null and MsgId within range, because Messages.get(MsgId) below is
		// called without checks.
		Messages = getIntent().getStringArrayListExtra("Messages");
		MsgId = getIntent().getIntExtra("MsgId", 0);
		
		mainFlipper = findViewById(R.id.flipper);
		mainFlipper.setOnTouchListener(this);
		firstLayout = findViewById(R.id.layout1);
		firstLayout.setOnTouchListener(this);
		secondLayout = findViewById(R.id.layout2);
		secondLayout.setOnTouchListener(this);
		linSwipe = findViewById(R.id.linSwipe);
		linSwipe.setOnTouchListener(this);
		final ScrollView scroll=findViewById(R.id.scroll);
		 scroll.setOnTouchListener(new OnTouchListener() {
		        @Override
		        public boolean onTouch(View v, MotionEvent event) {
		            // Stops ancestors such as the flipper from taking the gesture so the text can
		            // scroll vertically; returning false lets the ScrollView still handle the
		            // event itself.
		            scroll.getParent().requestDisallowInterceptTouchEvent(true);
		            return false;
		        }
		    });

		TextMessage = Messages.get(MsgId);
		flip(TextMessage);
		txtMsgCount = findViewById(R.id.txtMsgCount);
		// The counter is 1-based: MsgId 0 in a list of 12 shows 1/12.
		txtMsgCount.setText(String.valueOf(MsgId + 1) + "/" + Messages.size());
		Button btnForward = findViewById(R.id.btnForward);
		btnForward.setOnClickListener(this);
		Button btnPrev = findViewById(R.id.btnPrev);
		btnPrev.setOnClickListener(this);
		Button btnSend = findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);
		Button btnRandom = findViewById(R.id.btnRandom);
		btnRandom.setOnClickListener(this);
		Button btnCopy = findViewById(R.id.btnCopy);
		btnCopy.setOnClickListener(this);

		ImageButton btnPlayStore = findViewById(R.id.playStore);
		btnPlayStore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://developer?id=Sample%20Studio")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/developer?id=Sample%20Studio")));
				}
			}
		});
	}

	// Swipe detector
	static final String logTag = "ActivitySwipeDetector";
	/**
	 * Coordinates of the last ACTION_DOWN, kept until the matching ACTION_UP; shared by every view
	 * this activity listens to.
	 */
	private float downX, downY, upX, upY;
	/**
	 * Minimum horizontal travel, in pixels as reported by MotionEvent, for a touch to count as a
	 * swipe.
	 */
	static final int MIN_DISTANCE = 100;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRandom:
			// Any index can be picked, so the same message can come up again; flip runs without
			// setting a slide direction, reusing whatever flipper animations were set last.
			MsgId = randInt(0, Messages.size() - 1);
			TextMessage = Messages.get(MsgId).trim();
			flip(TextMessage);
			txtMsgCount.setText(String.valueOf(MsgId + 1) + "/"
					+ Messages.size());
			break;
		case R.id.btnCopy:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// Copies TextMessage, the text currently shown, then confirms with both a toast and a
			// dialog.
			ClipData clip = ClipData.newPlainText("label", TextMessage);
			clipboard.setPrimaryClip(clip);
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(MessageDisplay.this,
							"This text has been copied to clipboard. ",
							Toast.LENGTH_SHORT).show();

				}
			});
			ShowDialog();

			break;
		case R.id.btnPrev:
			// At the first message the button does nothing. Going back uses the slide-in-from-left
			// animations set in showNext.
			if (MsgId > 0) {
				MsgId = MsgId - 1;
				txtMsgCount.setText(String.valueOf(MsgId + 1) + "/"
						+ Messages.size());

				TextMessage = Messages.get(MsgId).trim();
				showNext();
			}
			break;
		case R.id.btnSend:
			if (cFun.isOnline()) {
				ShowAdmobInterstitial("YOUR_ADMOB_UNIT_ID_3");
			}
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// This flag makes the chosen share target be cleared from this task when the task is
			// reset.
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			sendIntent.putExtra(Intent.EXTRA_TEXT, Messages.get(MsgId).trim());
			MessageDisplay.this.startActivity(Intent.createChooser(sendIntent,
					"Share via..."));
			break;
		case R.id.btnForward:
			// At the last message nothing happens; moving forward uses the slide-in-from-right
			// animations set in showPrevious.
			if (MsgId < Messages.size() - 1) {
				MsgId = MsgId + 1;
				txtMsgCount.setText(String.valueOf(MsgId + 1) + "/"
						+ Messages.size());

				TextMessage = Messages.get(MsgId).trim();
				showPrevious();
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Both ends are inclusive: randInt(0, 11) calls nextInt(12) and adds 0, giving 0 to 11.
	 * Requires max >= min, so an empty message list (max -1) makes nextInt throw.
	 */
	public static int randInt(int min, int max) {
		return new Random().nextInt((max - min) + 1) + min;
	}

	private void ShowDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				MessageDisplay.this);
		alertDialogBuilder.setTitle("Message copied");
		alertDialogBuilder.setMessage("This Message has been copied to clipboard.\nPlease use Long Press to paste it any where you want.\nExample:Go to your facebook wall LongPress to paste this message in your wall and share it.")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					// The handler is empty; the builder's button still dismisses the dialog.
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/**
	 * Both this and showPrevious only set animations before flip; the flipper always advances with
	 * showNext, and only the slide direction differs.
	 */
	private void showNext() {
		mainFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_in_left));
		mainFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right));
		flip(TextMessage);
	}

	private void showPrevious() {
		mainFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_in_right));
		mainFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_out_left));
		flip(TextMessage);
	}

	private void flip(String txtMessage) {
		if (isFirstVisible) {
			isFirstVisible = false;
			// Clearing first keeps exactly one TextView in the page before it is shown.
			secondLayout.removeAllViews();
			secondLayout.addView(getTextView(txtMessage));
		} else {
			isFirstVisible = true;
			firstLayout.removeAllViews();
			firstLayout.addView(getTextView(txtMessage));
		}
		mainFlipper.showNext();
	}

	private TextView getTextView(String txt) {
		// Builds a new view on each call and stores it in the txtMessage field. The touch listener
		// is needed so swipes that start on the text still reach onTouch.
		txtMessage = new TextView(this);
        txtMessage.setOnTouchListener(this);
		txtMessage.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		txtMessage.setText(txt);
		txtMessage.setGravity(Gravity.CENTER_HORIZONTAL);
		txtMessage.requestFocus();
		txtMessage.setTextSize(28); 
		// The font is loaded from assets again on every call.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/vijaya.ttf");
		txtMessage.setTypeface(tf, Typeface.BOLD);
		txtMessage.setTextColor(Color.parseColor("#252525"));    
		return txtMessage;
	}

	/**
	 * Same step as the forward button: advances only if not already at the last message.
	 */
	public void onRightToLeftSwipe() {
		Log.i(logTag, "RightToLeftSwipe!");
		if (MsgId < Messages.size() - 1) {
			MsgId = MsgId + 1;
			txtMsgCount.setText(String.valueOf(MsgId + 1) + "/"
					+ Messages.size());

			TextMessage = Messages.get(MsgId).trim();
			showPrevious();
		}
	}

	/**
	 * Same step as the previous button: goes back only if not already at the first message.
	 */
	public void onLeftToRightSwipe() {
		Log.i(logTag, "LeftToRightSwipe!");
		if (MsgId > 0) {
			MsgId = MsgId - 1;
			txtMsgCount.setText(String.valueOf(MsgId + 1) + "/"
					+ Messages.size());

			TextMessage = Messages.get(MsgId).trim();
			showNext();
		}
	}

	public void onTopToBottomSwipe() {
		Log.i(logTag, "onTopToBottomSwipe!");
	}

	public void onBottomToTopSwipe() {
		Log.i(logTag, "onBottomToTopSwipe!");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// Returning true on down is what makes the view deliver the matching ACTION_UP here.
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			return true;
		}
		case MotionEvent.ACTION_UP: {
			upX = event.getX();
			upY = event.getY();

			// Positive deltaX means the finger moved left. Down at 300 and up at 150 gives 150,
			// which is above 100, so onRightToLeftSwipe shows the next message. Down at 150 and up
			// at 300 gives -150 and goes back one message.
			float deltaX = downX - upX;
			float deltaY = downY - upY;

			// swipe horizontal?
			if (Math.abs(deltaX) > MIN_DISTANCE) {
				// left or right
				if (deltaX < 0) {
					this.onLeftToRightSwipe();
					return true;
				}
				if (deltaX > 0) {
					this.onRightToLeftSwipe();
					return true;
				}
			} else {
				// Any touch with 100 pixels or less of horizontal travel ends here and returns
				// false, so taps are not treated as swipes.
				Log.i(logTag, "Swipe was only " + Math.abs(deltaX)
						+ " long, need at least " + MIN_DISTANCE);
				return false;
			}
			// swipe vertical?
			if (Math.abs(deltaY) > MIN_DISTANCE) {
				// top or down
				if (deltaY < 0) {
					this.onTopToBottomSwipe();
					return true;
				}
				if (deltaY > 0) {
					this.onBottomToTopSwipe();
					return true;
				}
			} else {
				Log.i(logTag, "Swipe was only " + Math.abs(deltaX)
						+ " long, need at least " + MIN_DISTANCE);
				return false;
			}

			return true;
		}
		}
		// Other actions, such as moves, are not consumed.
		return false;
	}

}
