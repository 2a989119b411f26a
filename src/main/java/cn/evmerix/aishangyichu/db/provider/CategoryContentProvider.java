/*
 * Serves the category table through the shared TableContentProvider logic, adding two steps: the
 * database is opened when the provider is created, and deleting categories first removes their
 * clothes.
 */
package cn.evmerix.aishangyichu.db.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 衣橱分类（category 表）
 */
public class CategoryContentProvider extends TableContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://cn.evmerix.aishangyichu.provider.category/category");

    public CategoryContentProvider() {
        super(CONTENT_URI, "category", "category");
    }

    @Override
    public boolean onCreate() {
        super.onCreate();
        // 启动时在主线程建库，避免多个 DBOpenHelper 在不同线程同时执行 onCreate
        dbOpenHelper.getWritableDatabase();
        return true;
    }

    /**
     * 先删除这些分类下的衣服，否则 clothes.category_id 的外键使删除失败
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Finds the _id of each category the delete will hit, using the same URI and selection, so
        // only their clothes are removed.
        Cursor cursor = buildSelection(uri, "category").where(selection, selectionArgs).query(db, new String[]{"_id"}, null);
        while (cursor.moveToNext()) {
            db.delete("clothes", "category_id=?", new String[]{cursor.getString(0)});
        }
        cursor.close();
        // Clothes observers are told as well, since rows they show were removed here rather than
        // through the clothes provider.
        getContext().getContentResolver().notifyChange(ClothesContentProvider.CONTENT_URI, null);
        return super.delete(uri, selection, selectionArgs);
    }
}
