/*
 * Exposes one SQLite table, glshare, through a content provider that recognises a single URI, the
 * key path under its authority. Each operation first matches the URI, then takes a database from
 * the KeyDatabaseHelper created in onCreate, and runs the matching SQLiteDatabase call. Insert,
 * delete and update send a change notification on the URI, and query registers its cursor for
 * those notifications, so observers of the key URI see every write.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class KeyProvider extends ContentProvider 
{ 

	private static final String authority        = "com.solsatra.android.GAND.GloftS3HP.KeyProvider";
	private static final String keyPath          = "key";
	private static final int keyMatchCode        = 1;                
	private static String contentType            = ContentResolver.CURSOR_DIR_BASE_TYPE + "/mt-key"; 
	private static Uri contentUri                = Uri.parse("content://" + authority + "/" + keyPath ); 

	/**
	 * Starting from NO_MATCH means any URI other than the registered one matches to -1 and takes
	 * each method's reject path.
	 */
	private static final UriMatcher uriMatcher   = new UriMatcher(UriMatcher.NO_MATCH);

    private KeyDatabaseHelper dbHelper;

    static
    {
	    uriMatcher.addURI(authority, keyPath,       keyMatchCode);
    }	
    	
    @Override
    public boolean onCreate() 
    {
      // Only the helper is created here; each operation asks it for a database when it runs.
      dbHelper = new KeyDatabaseHelper(getContext());
      return true;
    }
    
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) 
    {
      int rowCount  = 0;
      int matchId   = uriMatcher.match(uri);
      
      // The writable database is obtained before the URI is checked, so an unknown URI still gets
      // a database before the exception.
      SQLiteDatabase kdb = dbHelper.getWritableDatabase();
      
      switch(matchId)
      {
       case keyMatchCode: 
       { 
         // where and whereArgs go straight to SQLite; a null where deletes every row.
         rowCount = kdb.delete(
           "glshare", where, whereArgs);
         break;
       }
       default : 
       {
        throw new IllegalArgumentException("Unknown or Invalid URI " + uri); 
       }
     } 

     // Observers are notified even when no row was deleted; update behaves the same way.
     getContext().getContentResolver().notifyChange(uri, null);
     return rowCount;
   }

   @Override
   public String getType(Uri uri) 
   {
     String type;
     switch (uriMatcher.match(uri)){
      case keyMatchCode:
        // Gives the cursor directory MIME base followed by /mt-key. Unmatched URIs return null
        // here instead of throwing as the other operations do.
        type = contentType;
        break;  
      default : 
        type = null;
     }
     return type;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) 
   {
     if (uriMatcher.match(uri) != keyMatchCode) 
     {
       throw new IllegalArgumentException("Invalid URI for insert");
     } 

     SQLiteDatabase kdb = dbHelper.getWritableDatabase();

     long resultId = kdb.insert(
       "glshare", null, values);

     // SQLiteDatabase.insert returns -1 on failure, which ends in the SQLException. On success the
     // new row id is appended to the URI, e.g. key/7.
     if (resultId > 0) 
     {
       Uri resultUri = ContentUris.withAppendedId(uri, resultId);
       getContext().getContentResolver().notifyChange(uri, null);
       return resultUri;
     }
     throw new SQLException("Failed to insert row into " + uri);
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,  String sortOrder) 
   {
     SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
     qb.setTables("glshare");

     // The empty branch only guards: other URIs are rejected, and nothing from the URI is added to
     // the selection.
     if (uriMatcher.match(uri) == keyMatchCode) 
     {
     } 
     else 
     {
       throw new IllegalArgumentException("Unknown URI");
     }

     SQLiteDatabase kdb = dbHelper.getReadableDatabase();

     Cursor c = qb.query(kdb, projection, selection, selectionArgs, null, null, sortOrder);

     // Registers the cursor for the notifications that insert, update and delete send on the same
     // URI.
     c.setNotificationUri(getContext().getContentResolver(), uri);
     return c;
   }

   @Override
   public int update(Uri uri, ContentValues values, String where, String[] whereArgs) 
   {
     int rowCount =   0;
     int matchId  =  uriMatcher.match(uri);
     SQLiteDatabase  kdb = dbHelper.getWritableDatabase();
     if (keyMatchCode == matchId)
     {
       rowCount = kdb.update(
         "glshare", values, where, whereArgs); 
     } 
     else 
     { 
        throw new IllegalArgumentException("Unknown URI"); 
     }

     getContext().getContentResolver().notifyChange(uri, null); 
     return rowCount;
   }
 }
