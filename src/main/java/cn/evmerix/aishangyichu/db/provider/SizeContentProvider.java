package cn.evmerix.aishangyichu.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.evmerix.aishangyichu.db.DBOpenHelper;
import cn.evmerix.aishangyichu.db.SelectionBuilder;

/**
 * 尺码卡（size 表）。CONTENT_URI 后接行 _id 时只操作这一行
 */
public class SizeContentProvider extends ContentProvider {

    private static final String AUTHORITY = "cn.evmerix.aishangyichu.provider.size";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/size");
    private static final String TABLE = "size";

    private DBOpenHelper dbOpenHelper;

    @Override
    public boolean onCreate() {
        dbOpenHelper = new DBOpenHelper(getContext());
        return true;
    }

    private SelectionBuilder buildSelection(Uri uri) {
        SelectionBuilder builder = new SelectionBuilder().table(TABLE);
        if (uri.getPathSegments().size() > 1) {
            builder.where("_id=?", uri.getLastPathSegment());
        }
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = buildSelection(uri).where(selection, selectionArgs).query(dbOpenHelper.getReadableDatabase(), projection, sortOrder);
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
        long id = dbOpenHelper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = buildSelection(uri).where(selection, selectionArgs).delete(dbOpenHelper.getWritableDatabase());
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = buildSelection(uri).where(selection, selectionArgs).update(dbOpenHelper.getWritableDatabase(), values);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
