/*
 * Content provider over one SQLite table of news, reached through CONTENT_URI for the whole table
 * or CONTENT_URI followed by a number for one row. Each operation works on that table; a numbered
 * URI only adds an _id = ? condition through where and whereArgs. Those two must stay in step so
 * the placeholder gets its value. Writes notify observers of the URI, and query cursors register
 * for notification on their URI, so lists over the table can refresh after a change.
 */
package ch.dravilix.neuchatelxamax1912.services;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stocke les actualités dans une table SQLite, une ligne par news.
 */
public class XamaxProvider extends ContentProvider {

    private static final String AUTHORITY = "ch.dravilix.neuchatelxamax1912.provider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/news");

    private static final String TABLE_NEWS = "news";
    private static final int NEWS = 1;
    private static final int NEWS_ID = 2;
    /**
     * NO_MATCH is returned for any other URI, and such URIs are handled like the whole-table URI.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI(AUTHORITY, "news", NEWS);
        URI_MATCHER.addURI(AUTHORITY, "news/#", NEWS_ID);
    }

    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new NewsDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Example: querying CONTENT_URI/5 with selection "x" and argument "a" runs WHERE (x) AND
        // (_id = ?) with arguments "a", "5"; with no selection it is just _id = ? with "5".
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE_NEWS, projection, where(uri, selection),
                whereArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return URI_MATCHER.match(uri) == NEWS_ID ? "vnd.android.cursor.item/vnd.xamax.news"
                : "vnd.android.cursor.dir/vnd.xamax.news";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The uri argument plays no part here: values go to the table, and the returned URI is
        // built from CONTENT_URI and the new row id; SQLiteDatabase.insert gives -1 on failure,
        // which ends up in that URI.
        long id = dbHelper.getWritableDatabase().insert(TABLE_NEWS, null, values);
        Uri newsUri = ContentUris.withAppendedId(CONTENT_URI, id);
        getContext().getContentResolver().notifyChange(newsUri, null);
        return newsUri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed; observers are notified even when that number is
        // zero.
        int count = dbHelper.getWritableDatabase().delete(TABLE_NEWS, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(TABLE_NEWS, values, where(uri, selection), whereArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Une URI terminée par un id restreint la sélection à cette ligne.
     */
    private static String where(Uri uri, String selection) {
        if (URI_MATCHER.match(uri) == NEWS_ID) {
            return DatabaseUtils.concatenateWhere(selection, "_id = ?");
        }
        return selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (URI_MATCHER.match(uri) == NEWS_ID) {
            // The id's argument is appended after the caller's arguments, matching the
            // placeholder's place at the end of the combined WHERE.
            return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return selectionArgs;
    }

    private static class NewsDatabaseHelper extends SQLiteOpenHelper {

        NewsDatabaseHelper(Context context) {
            // Database version 1; raising it runs onUpgrade, which drops and recreates the table,
            // so stored news are lost until the next refresh.
            super(context, "xamax.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // _id is the row key that numbered URIs match; _id_news keeps the web service's own
            // id.
            db.execSQL("CREATE TABLE " + TABLE_NEWS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _id_news TEXT, "
                    + "titre TEXT, categorie TEXT, pubdate INTEGER, description TEXT, link TEXT, link_image TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
            onCreate(db);
        }
    }
}
