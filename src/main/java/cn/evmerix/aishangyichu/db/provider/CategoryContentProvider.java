package cn.evmerix.aishangyichu.db.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cn.evmerix.aishangyichu.db.DBOpenHelper;
import cn.evmerix.aishangyichu.db.SelectionBuilder;

/**
 * 衣橱分类（category 表）。CONTENT_URI 后接行 _id 时只操作这一行
 */
public class CategoryContentProvider extends ContentProvider {

    private static final String AUTHORITY = "cn.evmerix.aishangyichu.provider.category";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/category");
    private static final String TABLE = "category";

    private DBOpenHelper dbOpenHelper;

    @Override
    public boolean onCreate() {
        dbOpenHelper = new DBOpenHelper(getContext());
        // 启动时在主线程建库，避免多个 DBOpenHelper 在不同线程同时执行 onCreate
        dbOpenHelper.getWritableDatabase();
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

    /**
     * 先删除这些分类下的衣服，否则 clothes.category_id 的外键使删除失败
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelection(uri).where(selection, selectionArgs);
        Cursor cursor = builder.query(db, new String[]{"_id"}, null);
        while (cursor.moveToNext()) {
            db.delete("clothes", "category_id=?", new String[]{cursor.getString(0)});
        }
        cursor.close();
        int count = builder.delete(db);
        getContext().getContentResolver().notifyChange(uri, null);
        getContext().getContentResolver().notifyChange(ClothesContentProvider.CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = buildSelection(uri).where(selection, selectionArgs).update(dbOpenHelper.getWritableDatabase(), values);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
