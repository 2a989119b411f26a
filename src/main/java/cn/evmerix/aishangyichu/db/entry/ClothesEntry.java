/*
 * Maps a ClothesBean to ContentValues for the clothes table. It stores brand as category_pinpai,
 * remark as category_remark and categoryId as category_id, the column the category provider
 * matches when it removes a category's clothes.
 */
package cn.evmerix.aishangyichu.db.entry;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.bean.ClothesBean;

/**
 * clothes 表的列，与 {@link ClothesBean#fromCursor} 对应；本地 _id 不写入，bean 的 _id 写入 server_id。
 * category_name 来自 clothesView，不属于 clothes 表
 */
public class ClothesEntry {

    public static ContentValues getContentValues(ClothesBean bean) {
        ContentValues values = new ContentValues();
        values.put("optime", bean.optime);
        values.put("pic_url", bean.pic_url);
        values.put("season", bean.season);
        values.put("price", bean.price);
        values.put("category_pinpai", bean.brand);
        values.put("category_remark", bean.remark);
        values.put("category_id", bean.categoryId);
        values.put("server_id", bean._id);
        return values;
    }
}
