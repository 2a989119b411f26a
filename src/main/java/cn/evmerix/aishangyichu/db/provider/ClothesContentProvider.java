package cn.evmerix.aishangyichu.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.evmerix.aishangyichu.db.DBOpenHelper;
import cn.evmerix.aishangyichu.db.SelectionBuilder;

/**
 * 衣服：写入 clothes 表，从 clothesView 读取（带 category_name）。CONTENT_URI 后接行 _id 时只操作这一行
 */
public class ClothesContentProvider extends ContentProvider {

    private static final String AUTHORITY = "cn.evmerix.aishangyichu.provider.clothes";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/clothes");
    private static final String TABLE = "clothes";

    private DBOpenHelper dbOpenHelper;

    @Override
    public boolean onCreate() {
        dbOpenHelper = new DBOpenHelper(getContext());
        return true;
    }

    private SelectionBuilder buildSelection(Uri uri, String table) {
        SelectionBuilder builder = new SelectionBuilder().table(table);
        if (uri.getPathSegments().size() > 1) {
            builder.where("_id=?", uri.getLastPathSegment());
        }
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = buildSelection(uri, "clothesView").where(selection, selectionArgs).query(dbOpenHelper.getReadableDatabase(), projection, sortOrder);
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
        int count = buildSelection(uri, TABLE).where(selection, selectionArgs).delete(dbOpenHelper.getWritableDatabase());
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = buildSelection(uri, TABLE).where(selection, selectionArgs).update(dbOpenHelper.getWritableDatabase(), values);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
