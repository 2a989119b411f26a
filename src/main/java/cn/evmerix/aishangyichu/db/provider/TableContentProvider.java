/*
 * Implements query, insert, update and delete for one table on top of DBOpenHelper. Each builds
 * its selection with SelectionBuilder and then notifies observers of the URI it was called with.
 * Subclasses pass their content URI, the table to write and the table or view to read. A URI with
 * a row id appended narrows every operation to that _id, joined by AND with any caller selection.
 */
package cn.evmerix.aishangyichu.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.evmerix.aishangyichu.db.DBOpenHelper;
import cn.evmerix.aishangyichu.db.SelectionBuilder;

/**
 * 一张表的 provider：写入 table，从 readTable 读取。CONTENT_URI 后接行 _id 时只操作这一行
 */
public abstract class TableContentProvider extends ContentProvider {

    private final Uri contentUri;
    private final String table;
    private final String readTable;

    protected DBOpenHelper dbOpenHelper;

    protected TableContentProvider(Uri contentUri, String table, String readTable) {
        this.contentUri = contentUri;
        this.table = table;
        this.readTable = readTable;
    }

    @Override
    public boolean onCreate() {
        dbOpenHelper = new DBOpenHelper(getContext());
        return true;
    }

    protected SelectionBuilder buildSelection(Uri uri, String table) {
        SelectionBuilder builder = new SelectionBuilder().table(table);
        // CONTENT_URI has one path segment, so a second one, as in .../category/7, is taken as the
        // row id.
        if (uri.getPathSegments().size() > 1) {
            builder.where("_id=?", uri.getLastPathSegment());
        }
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Reads go to readTable, so a view can add joined columns.
        Cursor cursor = buildSelection(uri, readTable).where(selection, selectionArgs).query(dbOpenHelper.getReadableDatabase(), projection, sortOrder);
        // The cursor watches the query URI, so notifyChange on that URI from the write methods
        // reaches its observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * 返回的 URI 以新行的 _id 结尾
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row is not written, and that value then
        // becomes the appended id.
        long id = dbOpenHelper.getWritableDatabase().insert(table, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The URI is built from contentUri, not the incoming uri, so an insert through a row URI
        // still returns CONTENT_URI followed by the new id.
        return ContentUris.withAppendedId(contentUri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = buildSelection(uri, table).where(selection, selectionArgs).delete(dbOpenHelper.getWritableDatabase());
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = buildSelection(uri, table).where(selection, selectionArgs).update(dbOpenHelper.getWritableDatabase(), values);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
