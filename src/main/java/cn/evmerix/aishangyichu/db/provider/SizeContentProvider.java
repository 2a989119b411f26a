/*
 * Points the shared provider logic at the size table for both reads and writes, under its own
 * content URI.
 */
package cn.evmerix.aishangyichu.db.provider;

import android.net.Uri;

/**
 * 尺码卡（size 表）
 */
public class SizeContentProvider extends TableContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://cn.evmerix.aishangyichu.provider.size/size");

    public SizeContentProvider() {
        super(CONTENT_URI, "size", "size");
    }
}
