/*
 * Maps a SizeBean to ContentValues for the size table, one column per body measurement and
 * clothing size. Some column names differ from field names: pic_url goes to picurl and
 * trousers_size to trouser_size, so renaming either side needs the matching change in
 * SizeBean.fromCursor.
 */
package cn.evmerix.aishangyichu.db.entry;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.bean.SizeBean;

/**
 * size 表的列，与 {@link SizeBean#fromCursor} 对应；本地 _id（bean.id）不写入，bean 的 _id 写入 server_id
 */
public class SizeEntry {

    public static ContentValues getContentValues(SizeBean bean) {
        ContentValues values = new ContentValues();
        values.put("optime", bean.optime);
        values.put("name", bean.name);
        values.put("picurl", bean.pic_url);
        values.put("sex", bean.sex);
        values.put("height", bean.height);
        values.put("weight", bean.weight);
        values.put("target_body", bean.target_body);
        values.put("bust", bean.bust);
        values.put("waist", bean.waist);
        values.put("hip", bean.hip);
        values.put("jacket_size", bean.jacket_size);
        values.put("trouser_size", bean.trousers_size);
        values.put("shoes_size", bean.shoes_size);
        values.put("server_id", bean._id);
        return values;
    }
}
