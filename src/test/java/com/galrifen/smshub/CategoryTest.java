/*
 * Drives the category screen through App.launch and checks it against the database that ships in
 * the assets: the case-insensitive sort, reuse of the copy on a later launch, search filtering,
 * the intent a tap starts, and what the database adapter returns for a name or id it does not
 * know. Each test starts from a fresh launch, so nothing typed or tapped carries over between
 * tests.
 */
package com.galrifen.smshub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.smshub.database.QBankDBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	@Test
	public void launcherListsShippedCategoriesSortedIgnoringCase() throws Exception {
		SMSCategory screen = App.launch();
		List<String> rows = App.rows(screen.findViewById(R.id.linCategory));
		System.out.println("SMSCategory lists: " + rows);
		// This order is alphabetical with case ignored; a case-sensitive sort would put the
		// capitalised "Friendship" and "Love" ahead of "birthday" and "good Morning".
		assertEquals(Arrays.asList("birthday", "Friendship", "good Morning", "Love"), rows);
	}

	@Test
	public void secondLaunchReusesTheCopiedDatabase() throws Exception {
		// The first launch leaves a copy of the asset database at the app's database path, and the
		// new row is written straight into that copy, not into the asset.
		SMSCategory first = App.launch();
		ContentValues row = new ContentValues();
		row.put("Cat_Id", 5);
		row.put("Categories", "Added");
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(
				first.getDatabasePath("smshub.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		copy.insert("Categories", null, row);
		copy.close();

		// createDataBase returns early once the file exists, so the second launch reads the same
		// copy and the added row shows; copying the asset again would drop it.
		assertTrue(App.rows(App.launch().findViewById(R.id.linCategory)).contains("Added"));
	}

	@Test
	public void searchFiltersNamesIgnoringCase() throws Exception {
		SMSCategory screen = App.launch();
		EditText search = screen.findViewById(R.id.edtSearch);
		LinearLayout list = screen.findViewById(R.id.linCategory);

		// "MOR" matches only "good Morning", so the match ignores case; with "o", "birthday" and
		// "Friendship" drop out and the two matches keep their sorted order.
		search.setText("MOR");
		assertEquals(Arrays.asList("good Morning"), App.rows(list));
		search.setText("o");
		assertEquals(Arrays.asList("good Morning", "Love"), App.rows(list));
		// Empty text brings back all four rows, and text that matches nothing leaves the list
		// empty.
		search.setText("");
		assertEquals(4, list.getChildCount());
		search.setText("xyz");
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void tappingCategoryListsItsMessagesInRowOrder() throws Exception {
		SMSCategory screen = App.launch();
		App.tap(screen.findViewById(R.id.linCategory), "Friendship");
		// Peeking leaves the intent queued, so App.next below can still start it; the id travels
		// as a string extra.
		Intent opened = shadowOf(screen).peekNextStartedActivity();
		assertEquals("Friendship", opened.getStringExtra("MessageType"));
		assertEquals("3", opened.getStringExtra("MessageId"));

		MessageList list = App.next(screen);
		assertEquals("Friendship", ((TextView) list.findViewById(R.id.txtMsgType)).getText());
		assertEquals(Arrays.asList("A true friend is the best gift life gives.",
				"Friends are the family we choose.", "Thank you for always being there for me."),
				App.rows(list.findViewById(R.id.linMsgList)));
	}

	@Test
	public void rowOfFilteredListOpensThatCategory() throws Exception {
		SMSCategory screen = App.launch();
		((EditText) screen.findViewById(R.id.edtSearch)).setText("GOOD");
		((LinearLayout) screen.findViewById(R.id.linCategory)).getChildAt(0).performClick();
		// After filtering, "good Morning" is the only row, so index 0 here must open it rather
		// than "birthday", which is first in the full list.
		assertEquals("good Morning",
				shadowOf(screen).getNextStartedActivity().getStringExtra("MessageType"));
	}

	@Test
	public void unknownNameHasNoIdAndIdWithoutRowsHasNoMessages() throws Exception {
		QBankDBAdapter db = new QBankDBAdapter(App.launch()).open();
		// An unknown name gives an empty string, not null, and an id with no rows gives an empty
		// result.
		assertEquals("", db.getCatagoryId("Unknown"));
		assertTrue(db.getMessage("99").isEmpty());
		db.close();
	}
}
