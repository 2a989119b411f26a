/*
 * Creates and upgrades the local SQLite database holding size profiles, categories and clothes.
 * onCreate builds the three tables and then clothesView, which adds each clothing item's category
 * name through a left join so items without a category still appear. onOpen turns foreign keys on
 * for writable connections so the clothes-to-category reference is enforced, and onUpgrade brings
 * older databases up to version 6.
 */
package cn.evmerix.aishangyichu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the old number, so every schema
     * change must also get a step there.
     */
    public static final int DATABASE_VERSION = 6;
    public static final String DATABASE_NAME = "aishangyichu.db";

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column names here are the ones the beans' fromCursor methods read, so renaming one
        // breaks those reads.
        String createsizesql = "create table size (_id INTEGER PRIMARY KEY" +
                ",optime REAL" +
                ",name TEXT" +
                ",picurl TEXT" +
                ",sex INTEGER" +
                ",height REAL" +
                ",weight REAL" +
                ",target_body INTEGER" +
                ",bust REAL" +
                ",waist REAL" +
                ",hip REAL" +
                ",jacket_size REAL" +
                ",trouser_size REAL" +
                ",shoes_size REAL" +
                ",server_id TEXT" +
                ")";
        String createcate = "create table category (_id INTEGER PRIMARY KEY" +
                ",optime REAL" +
                ",name TEXT" +
                ",index_order REAL" +
                ",count REAL" +
                ",changeable REAL" +
                ",clothes_optime REAL" +
                ",server_id TEXT" +
                ")";

        // New databases get category_pinpai and category_remark here, so the ALTER steps in
        // onUpgrade run only for older ones.
        String createclothes = "create table clothes (" +
                "_id INTEGER PRIMARY KEY" +
                ",optime REAL" +
                ",pic_url TEXT" +
                ",season REAL" +
                ",price REAL" +
                ",category_pinpai REAL" +
                ",category_remark REAL" +
                ",category_id REAL" + " references category(_id)" +
                ",server_id TEXT" +
                ")";
        db.execSQL(createsizesql);
        db.execSQL(createcate);
        db.execSQL(createclothes);
        // The view is made after both tables since it selects from them.
        String createClothesView = "create view clothesView as select clothes.*,category.name as category_name from clothes" +
                " LEFT OUTER  join category" +
                " on clothes.category_id = category._id;";
        db.execSQL(createClothesView);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version up to 5 lacks the brand and remark columns, so they are added; versions
        // before 5 also have clothesView rebuilt.
        if (oldVersion <= 5) {
            // ADD COLUMN keeps existing rows, which read NULL in the new columns.
            db.execSQL("ALTER TABLE  clothes ADD COLUMN  category_pinpai TEXT ;");
            db.execSQL("ALTER TABLE  clothes ADD COLUMN  category_remark TEXT ;");
        }
        if (oldVersion < 5) {
            db.execSQL("drop view clothesView");
            String createClothesView = "create view clothesView as select clothes.*,category.name as category_name from clothes" +
                    " LEFT OUTER  join category" +
                    " on clothes.category_id = category._id;";
            db.execSQL(createClothesView);
        }
    }
}
