/*
 * Main category screen: loads category names from the database, shows them sorted, and filters
 * them live as the user types. createDatabase is called before open, and the adapter is closed
 * once the categories are read. ListData rebuilds the whole row list from whichever name list it
 * is given. A tapped row looks up that category's id by name and opens MessageList with the name
 * and id.
 */
package com.galrifen.smshub;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrifen.smshub.bean.CategoryBean;
import com.galrifen.smshub.database.QBankDBAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SMSCategory extends Advertise {

	private ArrayList<String> MessageTitle;
	private LayoutInflater inflater;
	private LinearLayout linCategory;
	private EditText edtSearch;
	private CategoryBean categorySMS;
	private QBankDBAdapter mDbHelper;
	private CommonFun cFun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_category);
		cFun = new CommonFun(this);
		if (cFun.isOnline()) {
			ShowAdmobInterstitial("YOUR_ADMOB_UNIT_ID_6");
			ShowAdmobBanner("YOUR_ADMOB_UNIT_ID_7");
		}
		// Holds the current filtered names; it is replaced with a new list on each search
		// keystroke.
		MessageTitle = new ArrayList<>();
		linCategory = findViewById(R.id.linCategory);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		linCategory.removeAllViews();

		mDbHelper = new QBankDBAdapter(this);
		mDbHelper.createDatabase();
		mDbHelper.open();
		categorySMS = mDbHelper.getCatagory();
		mDbHelper.close();

		ListData(categorySMS.getCategoryNames());

		edtSearch = findViewById(R.id.edtSearch);

		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence cs, int start, int before,
					int count) {
				// A case-insensitive substring match is rebuilt from the full name list on every
				// change, and an empty query matches every name. Typing "lo" keeps both "Love" and
				// "Hello".
				MessageTitle = new ArrayList<String>();
				for (int i = 0; i < categorySMS.getCategoryNames().size(); i++) {

					if (categorySMS.getCategoryNames().get(i).toLowerCase()
							.contains(cs.toString().toLowerCase())) {
						MessageTitle.add(categorySMS.getCategoryNames().get(i));
					}
				}
				ListData(MessageTitle);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		Button btnSearch = findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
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

	/**
	 * Sorts the given list in place, ignoring case, then replaces all rows. Each row's id is its
	 * index in this sorted list, and the click handler indexes the same final list, so a row
	 * always maps back to the name it shows.
	 */
	private void ListData(final ArrayList<String> message) {
		linCategory.removeAllViews();
		Collections.sort(message, new Comparator<String>() {
			@Override
			public int compare(String s1, String s2) {
				return s1.compareToIgnoreCase(s2);
			}
		});

		for (int i = 0; i < message.size(); i++) {
			View customView = inflater.inflate(R.layout.sms_cat_item, null);
			TextView txtCatSMS = customView
					.findViewById(R.id.txtCatSMS);
			txtCatSMS.setText(message.get(i).trim());

			RelativeLayout relCat = customView
					.findViewById(R.id.relCatItem);
			relCat.setId(i);
			relCat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The database is reopened on each tap because it was closed after loading;
					// the category bean is reloaded here too, and the name is resolved to its id
					// before the adapter is closed again.
					mDbHelper.open();
					categorySMS = mDbHelper.getCatagory();

					String Id = mDbHelper
							.getCatagoryId(message.get(v.getId()));
					mDbHelper.close();
					Intent intent = new Intent(SMSCategory.this,
							MessageList.class);
					intent.putExtra("MessageType", message.get(v.getId()));
					intent.putExtra("MessageId", Id);
					startActivity(intent);
				}
			});
			linCategory.addView(customView);
		}
	}

}
