/*
 * Holds one clothing category, built either from parsed data or from a category table row by
 * fromCursor.
 */
package cn.evmerix.aishangyichu.bean;

import android.database.Cursor;

public class CategoryBean extends BaseBean{
    public String name,_id,user;
    public long optime,localId,clothes_optime;
    /**
     * index defaults to 100 and changeable to true when a bean is not loaded from the database.
     */
    public int count,index = 100;
    public boolean changeable = true;
    public float  allMoney;
    public boolean isLocalHas = false;

    public static CategoryBean fromCursor(Cursor cursor) {
        CategoryBean bean = new CategoryBean();
        // The row's local _id goes to localId while server_id fills _id; changeable is true for
        // any stored value above zero.
        bean.localId = cursor.getInt(cursor.getColumnIndex("_id"));
        bean.optime = cursor.getLong(cursor.getColumnIndex("optime"));
        bean.name = cursor.getString(cursor.getColumnIndex("name"));
        bean.clothes_optime = cursor.getLong(cursor.getColumnIndex("clothes_optime"));
        bean.index = cursor.getInt(cursor.getColumnIndex("index_order"));
        bean._id = cursor.getString(cursor.getColumnIndex("server_id"));
        bean.count = cursor.getInt(cursor.getColumnIndex("count"));
        bean.changeable = cursor.getInt(cursor.getColumnIndex("changeable")) > 0;
        return bean;
    }
}
