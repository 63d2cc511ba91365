/*
 * onCreate runs when the database file is first created, and IF NOT EXISTS lets the statements run
 * again without error. onUpgrade is empty, so raising the version passed to the superclass changes
 * no tables.
 */
package org.tormeza.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens tormeza.db at schema version 1, holding the bike and station tables.
 */
public class TormezaDbHelper extends SQLiteOpenHelper {

	public TormezaDbHelper(Context context) {
		super(context, "tormeza.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS bike(_id INTEGER PRIMARY KEY AUTOINCREMENT, bikeId INTEGER)");
		db.execSQL("CREATE TABLE IF NOT EXISTS station(_id INTEGER PRIMARY KEY AUTOINCREMENT, stationId INTEGER, lineId INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
