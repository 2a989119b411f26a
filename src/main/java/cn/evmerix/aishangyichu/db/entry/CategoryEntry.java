/*
 * Maps a CategoryBean to ContentValues for inserts or updates on the category table, turning the
 * changeable flag into 1 or 0 and storing index under the index_order column.
 */
package cn.evmerix.aishangyichu.db.entry;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.bean.CategoryBean;

/**
 * category 表的列，与 {@link CategoryBean#fromCursor} 对应；本地 _id 不写入，bean 的 _id 写入 server_id
 */
public class CategoryEntry {

    public static ContentValues getContentValues(CategoryBean bean) {
        ContentValues values = new ContentValues();
        values.put("optime", bean.optime);
        values.put("name", bean.name);
        values.put("index_order", bean.index);
        values.put("count", bean.count);
        values.put("changeable", bean.changeable ? 1 : 0);
        values.put("clothes_optime", bean.clothes_optime);
        values.put("server_id", bean._id);
        return values;
    }
}
