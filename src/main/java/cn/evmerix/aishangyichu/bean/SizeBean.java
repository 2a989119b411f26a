/*
 * Holds one body-size profile: sex, measurements and clothing sizes, with a local id and a server
 * id. The constructor sets default clothing sizes for new profiles, and fromCursor overwrites
 * every one of those defaults from a size table row.
 */
package cn.evmerix.aishangyichu.bean;

import android.database.Cursor;

public class SizeBean extends BaseBean {

    public long id;
    public String pic_url, name, _id;
    public long optime;
    /**
     * sex uses SEX_MALE (0) or SEX_FEMALE (1); new beans start as male.
     */
    public int sex = SEX_MALE;
    public float height, weight, bust, waist, hip, shoes_size;
    public int jacket_size, trousers_size, target_body = 1;

    public static final int SEX_MALE = 0;
    public static final int SEX_FEMALE = 1;

    public boolean isLocalHas = false;

    public SizeBean() {
        // Defaults for a fresh profile: jacket size 2, trousers 28, shoes 32.
        jacket_size = 2;
        trousers_size = 28;
        shoes_size = 32;
    }

    public static SizeBean fromCursor(Cursor cursor) {
        SizeBean sizeBean = new SizeBean();
        // id takes the local row _id, while _id takes server_id.
        sizeBean.id = cursor.getInt(cursor.getColumnIndex("_id"));
        sizeBean.optime = cursor.getLong(cursor.getColumnIndex("optime"));
        sizeBean.name = cursor.getString(cursor.getColumnIndex("name"));
        // Column names differ from field names here and for trouser_size, so a rename on either
        // side must be matched on the other.
        sizeBean.pic_url = cursor.getString(cursor.getColumnIndex("picurl"));
        sizeBean.sex = cursor.getInt(cursor.getColumnIndex("sex"));
        sizeBean._id = cursor.getString(cursor.getColumnIndex("server_id"));
        sizeBean.height = cursor.getFloat(cursor.getColumnIndex("height"));
        sizeBean.weight = cursor.getFloat(cursor.getColumnIndex("weight"));
        sizeBean.target_body = cursor.getInt(cursor.getColumnIndex("target_body"));
        sizeBean.bust = cursor.getFloat(cursor.getColumnIndex("bust"));
        sizeBean.waist = cursor.getFloat(cursor.getColumnIndex("waist"));
        sizeBean.hip = cursor.getFloat(cursor.getColumnIndex("hip"));
        sizeBean.jacket_size = cursor.getInt(cursor.getColumnIndex("jacket_size"));
        sizeBean.trousers_size = cursor.getInt(cursor.getColumnIndex("trouser_size"));
        sizeBean.shoes_size = cursor.getFloat(cursor.getColumnIndex("shoes_size"));
        return sizeBean;
    }


}
