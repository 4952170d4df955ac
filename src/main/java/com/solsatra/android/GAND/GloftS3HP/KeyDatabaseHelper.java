package com.solsatra.android.GAND.GloftS3HP;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the shared keys database, whose glshare table holds key and value pairs.
 */
final class KeyDatabaseHelper extends SQLiteOpenHelper {
	KeyDatabaseHelper(Context context) {
		super(context, "glshare.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE glshare (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, value TEXT)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}
