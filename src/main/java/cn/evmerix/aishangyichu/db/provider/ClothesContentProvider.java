/*
 * Points the shared provider logic at the clothes table for writes and at clothesView for queries,
 * under its own content URI.
 */
package cn.evmerix.aishangyichu.db.provider;

import android.net.Uri;

/**
 * 衣服：写入 clothes 表，从 clothesView 读取（带 category_name）
 */
public class ClothesContentProvider extends TableContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://cn.evmerix.aishangyichu.provider.clothes/clothes");

    public ClothesContentProvider() {
        super(CONTENT_URI, "clothes", "clothesView");
    }
}
