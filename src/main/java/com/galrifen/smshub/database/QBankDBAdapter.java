/*
 * Reads message categories and their SMS texts from a SQLite database through a DataBaseHelper.
 * open must run before any query method, because the queries use the mDb handle that open assigns.
 * getCatagory fills a CategoryBean with parallel id and name lists. getCatagoryId turns a category
 * name into its id, and getMessage returns the SMS texts stored under that id.
 */
package com.galrifen.smshub.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galrifen.smshub.bean.CategoryBean;

import java.io.IOException;
import java.util.ArrayList;

public class QBankDBAdapter {
	
	protected static final String TAG = QBankDBAdapter.class.getName();
	private static String CATAGORY_TABLE = "Categories";
	private static String MESSAGE_TABLE = "CategorySMS";
	private final Context mCtx;
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;
	
	public QBankDBAdapter(Context ctx)
	{
		this.mCtx = ctx;
		mDbHelper = new DataBaseHelper(mCtx);
	}
	
	public QBankDBAdapter createDatabase() throws SQLException
	{
		try {
			mDbHelper.createDataBase();
			Log.v(TAG, "database created");
		} catch (IOException ioe) {
			Log.v(TAG, ioe.toString()+"  Unable to create database.");
			// The IOException is rethrown as an Error, so callers that catch only SQLException
			// will not catch this failure.
			throw new Error("Unable to create database");
		}
		return this;
	}
	
	public QBankDBAdapter open() throws SQLException
	{
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			// The query methods use this handle from getReadableDatabase, and they only read.
			this.mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException sqle) {
			Log.v(TAG, sqle.toString());
			throw sqle;
		}
		return this;
	}
	
	public void close()
	{
		mDbHelper.close();
	}
	
	public CategoryBean getCatagory() 
	{
		CategoryBean categories = new CategoryBean();
		Cursor cursor = mDb.query(false, CATAGORY_TABLE,
				new String[] { "Cat_Id", "Categories" }, null, null, null, null,
				null, null);
		// On an empty table, isAfterLast is already true, so the loop is skipped and an empty bean
		// is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			categories.addCategoryId(cursor.getInt(cursor
					.getColumnIndex("Cat_Id")));
			categories.addCategoryName(cursor.getString(cursor
					.getColumnIndex("Categories")));
			cursor.moveToNext();
		}
		cursor.close();
		return categories;
	}

	public String getCatagoryId(String categoryName) 
	{
		// Returns "" when no row matches the name; if several rows match, the loop keeps the id of
		// the last one.
		String Id ="";
		Cursor cursor = mDb.query(false, CATAGORY_TABLE,
				new String[] { "Cat_Id"}, "Categories=?",
				new String[] { String.valueOf(categoryName) }, null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Id = cursor.getString(cursor.getColumnIndex("Cat_Id"));
			cursor.moveToNext();
		}
		cursor.close();
		return Id;
	}

	public ArrayList<String> getMessage(String categoryId) 
	{
		ArrayList<String> messages = new ArrayList<String>();
		Cursor cursor = mDb.query(false, MESSAGE_TABLE, new String[] {"SMS"},
				"Cat_Id=?", new String[] { String.valueOf(categoryId) }, null, null,
				null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) 
		{
			messages.add(cursor.getString(cursor.getColumnIndex("SMS")));
			cursor.moveToNext();
		}
		cursor.close();
		return messages;
	}
}
