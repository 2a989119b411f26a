/*
 * Holds one clothing item; fromCursor fills it from a database row with its local id, server id,
 * category link, picture and price fields.
 */
package cn.evmerix.aishangyichu.bean;

import android.database.Cursor;

public class ClothesBean extends BaseBean {
    public int price;
    public String pic_url, categoryName, _id, brand,remark;
    public int season = 0;
    public long optime, localId, categoryId;
    public boolean isLocalHas = false;

    public static ClothesBean fromCursor(Cursor cursor) {
        ClothesBean bean = new ClothesBean();
        bean.localId = cursor.getInt(cursor.getColumnIndex("_id"));
        bean.optime = cursor.getLong(cursor.getColumnIndex("optime"));
        bean.pic_url = cursor.getString(cursor.getColumnIndex("pic_url"));
        bean.season = cursor.getInt(cursor.getColumnIndex("season"));
        bean.price = cursor.getInt(cursor.getColumnIndex("price"));
        bean._id = cursor.getString(cursor.getColumnIndex("server_id"));
        bean.categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));
        // category_name exists only in clothesView, which joins in the category's name, so the
        // cursor must come from that view rather than the clothes table.
        bean.categoryName = cursor.getString(cursor.getColumnIndex("category_name"));
        // brand and remark are stored in the category_pinpai and category_remark columns.
        bean.brand = cursor.getString(cursor.getColumnIndex("category_pinpai"));
        bean.remark = cursor.getString(cursor.getColumnIndex("category_remark"));
        return bean;
    }
}
