/*
 * Tests the content provider registered under AUTHORITY by calling it through the application's
 * ContentResolver, as an app would. The first test takes rows on the single "/key" path through
 * insert, query, update and delete, and checks the returned ids, counts, values and MIME type. The
 * second test checks every other path: getType must give null, and each data call must throw
 * IllegalArgumentException. Each test registers the provider itself before it uses the resolver.
 */
package com.solsatra.android.GAND.GloftS3HP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyProviderTest {
	private static final String AUTHORITY = "com.solsatra.android.GAND.GloftS3HP.KeyProvider";
	private static final Uri KEYS = Uri.parse("content://" + AUTHORITY + "/key");

	/**
	 * Builds the row that every insert and update here uses, with the columns "key" and "value".
	 */
	private static ContentValues pair(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		return values;
	}

	@Test
	public void keysAreInsertedQueriedUpdatedAndDeleted() {
		Robolectric.setupContentProvider(KeyProvider.class, AUTHORITY);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// The expected ids, 1 and then 2, mean the provider numbers rows from 1 in insert order in
		// a fresh store.
		assertEquals(1, ContentUris.parseId(resolver.insert(KEYS, pair("user", "alice"))));
		assertEquals(2, ContentUris.parseId(resolver.insert(KEYS, pair("token", "t1"))));
		// Sorting by _id puts the "token" row last, so column 1 of the last row holds its value.
		try (Cursor cursor = resolver.query(KEYS, new String[] { "key", "value" }, null, null, "_id")) {
			assertEquals(2, cursor.getCount());
			cursor.moveToLast();
			assertEquals("t1", cursor.getString(1));
		}
		// Update and delete both match on the key column, and each must touch exactly one row.
		// Afterwards only the "token" row is left, and it now holds t2.
		assertEquals(1, resolver.update(KEYS, pair("token", "t2"), "key=?", new String[] { "token" }));
		assertEquals(1, resolver.delete(KEYS, "key=?", new String[] { "user" }));
		try (Cursor cursor = resolver.query(KEYS, new String[] { "value" }, null, null, null)) {
			assertEquals(1, cursor.getCount());
			cursor.moveToFirst();
			assertEquals("t2", cursor.getString(0));
		}
		assertEquals("vnd.android.cursor.dir/mt-key", resolver.getType(KEYS));
	}

	@Test
	public void otherUrisAreRefused() {
		Robolectric.setupContentProvider(KeyProvider.class, AUTHORITY);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Uri other = Uri.parse("content://" + AUTHORITY + "/other");
		assertNull(resolver.getType(other));
		// Each of the four calls on the unknown path must throw IllegalArgumentException. fail()
		// runs only if a call returns normally, and any other exception type escapes and fails the
		// test.
		Runnable[] calls = { () -> resolver.insert(other, pair("a", "b")), () -> resolver.query(other, null, null, null, null),
				() -> resolver.update(other, pair("a", "b"), null, null), () -> resolver.delete(other, null, null) };
		for (Runnable call : calls) {
			try {
				call.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
