/*
 * Lists every message of one category and opens the message viewer at the tapped one. The category
 * name and id arrive as intent extras. Messages are read from the database once, with the adapter
 * opened and closed around the query, and one inflated row is added per message.
 */
package com.galrifen.smshub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrifen.smshub.database.QBankDBAdapter;

import java.util.ArrayList;

public class MessageList extends Advertise {
	private LayoutInflater inflater;
	private LinearLayout linMsgList;
	private ArrayList<String> Messages;
	private String msgType = "";
	private QBankDBAdapter mDbHelper;
	private CommonFun cFun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list);
		cFun = new CommonFun(this);
		if (cFun.isOnline()) {
			ShowAdmobInterstitial("YOUR_ADMOB_UNIT_ID_4");
			ShowAdmobBanner("YOUR_ADMOB_UNIT_ID_5");
		}
		msgType = getIntent().getStringExtra("MessageType");
		linMsgList = findViewById(R.id.linMsgList);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		TextView txtMsgType = findViewById(R.id.txtMsgType);
		txtMsgType.setText(msgType);

		String categoryId = getIntent().getStringExtra("MessageId");
		mDbHelper = new QBankDBAdapter(this);
		mDbHelper.open();
		Messages = mDbHelper.getMessage(categoryId);
		mDbHelper.close();
		for (int i = 0; i < Messages.size(); i++) {
			View customView = inflater.inflate(R.layout.msg_cat_item, null);
			TextView txtCatItem = customView
					.findViewById(R.id.txtMsgItem);
			txtCatItem.setText(Messages.get(i));
			RelativeLayout relCatItem = customView
					.findViewById(R.id.relCatItem);
			// The row's view id is set to its list index so the shared click handler can read
			// which message was tapped from v.getId(); tapping row 3 opens MessageDisplay with
			// MsgId 3.
			relCatItem.setId(i);
			relCatItem.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MessageList.this,
							MessageDisplay.class);
					intent.putExtra("MsgType", msgType);
					// The whole list is passed so the viewer can step through neighbouring
					// messages, not just the tapped one.
					intent.putStringArrayListExtra("Messages", Messages);
					intent.putExtra("MsgId", v.getId());
					startActivity(intent);
				}
			});

			linMsgList.addView(customView);
		}

		ImageButton btnPlayStore = findViewById(R.id.playStore);
		btnPlayStore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Opens the store app by market URI; if no activity handles that, it falls
					// back to the web page of the same listing.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://developer?id=Sample%20Studio")));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/developer?id=Sample%20Studio")));
				}
			}
		});
	}
}
