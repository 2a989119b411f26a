/*
 * Exercises the category, clothes and size-card content providers through a ContentResolver, the
 * way the app's screens use them. It covers inserts, filtered and sorted queries, change notice to
 * an observing cursor, and updates and deletes by row URI with their effect on clothes. One test
 * runs the schema upgrade directly on an in-memory version 4 database.
 */
package cn.evmerix.aishangyichu.db.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.DBOpenHelper;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LocalProvidersTest extends AppTestCase {

    /**
     * Returns the new row's local id, parsed from the URI that insert gives back.
     */
    private long insertCategory(ContentResolver cr, String name, int index) {
        CategoryBean bean = new CategoryBean();
        bean.name = name;
        bean.index = index;
        bean.optime = System.currentTimeMillis();
        return ContentUris.parseId(cr.insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(bean)));
    }

    private ClothesBean readClothes(ContentResolver cr, long categoryId) {
        // WardrobeListFragment's selection, with the season filter appended
        Cursor cursor = cr.query(ClothesContentProvider.CONTENT_URI, null, "category_id=? and season<2", new String[]{String.valueOf(categoryId)}, null);
        // Yields null when no row matches, and fails when more than one does.
        ClothesBean bean = cursor.moveToFirst() ? ClothesBean.fromCursor(cursor) : null;
        assertFalse(cursor.moveToNext());
        cursor.close();
        return bean;
    }

    @Test
    public void categoriesAndClothesThroughTheirUris() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        long coats = insertCategory(cr, "外套", 2);
        long shirts = insertCategory(cr, "衬衫", 1);
        ClothesBean clothes = new ClothesBean();
        clothes.categoryId = coats;
        clothes.price = 120;
        clothes.brand = "brand";
        long clothesId = ContentUris.parseId(cr.insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(clothes)));

        ClothesBean read = readClothes(cr, coats);
        assertEquals(clothesId, read.localId);
        // categoryName was never set on the inserted bean, so the value read here comes from the
        // category row.
        assertEquals("外套", read.categoryName);
        assertEquals(120, read.price);

        // AddWardrobeFragment's default group: the first by order, "limit 1" in the sort order
        Cursor first = cr.query(CategoryContentProvider.CONTENT_URI, null, null, null, "index_order  ASC, optime  DESC  limit 1");
        assertEquals(1, first.getCount());
        first.moveToFirst();
        CategoryBean shirtsBean = CategoryBean.fromCursor(first);
        assertEquals(shirts, shirtsBean.localId);
        first.close();

        // a loader's cursor hears of a change made through one row's URI
        Cursor watched = cr.query(ClothesContentProvider.CONTENT_URI, null, null, null, null);
        // An array so that the anonymous observer can set it.
        final boolean[] changed = {false};
        // With a null Handler, onChange is called directly rather than posted, so the assertion
        // below needs no idling.
        watched.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        read.price = 80;
        // Season 3 falls outside readClothes' season<2 filter, so after the update the same query
        // finds nothing.
        read.season = 3;
        // The update goes through the table URI with an _id selection; the observer on the cursor
        // from the table URI must still hear of it.
        assertEquals(1, cr.update(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(read), "_id=?", new String[]{String.valueOf(clothesId)}));
        assertTrue(changed[0]);
        watched.close();
        assertNull(readClothes(cr, coats));

        // rename and delete one category by its row URI (CategoryEditCallback, CategoryAdapterListener)
        Uri coatsUri = CategoryContentProvider.CONTENT_URI.buildUpon().appendPath(String.valueOf(coats)).build();
        CategoryBean coatsBean = new CategoryBean();
        coatsBean.name = "大衣";
        // The row URI selects the category by itself, so a null selection still updates exactly
        // one row.
        assertEquals(1, cr.update(coatsUri, CategoryEntry.getContentValues(coatsBean), null, null));
        Cursor renamed = cr.query(ClothesContentProvider.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(clothesId)}, null);
        renamed.moveToFirst();
        // The clothes row was never updated, yet it shows the new category name; the earlier price
        // change to 80 is kept.
        assertEquals("大衣", ClothesBean.fromCursor(renamed).categoryName);
        assertEquals(80, ClothesBean.fromCursor(renamed).price);
        renamed.close();

        // its clothes go with it; the other category stays
        assertEquals(1, cr.delete(coatsUri, null, null));
        Cursor left = cr.query(CategoryContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(1, left.getCount());
        left.close();
        Cursor noClothes = cr.query(ClothesContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(0, noClothes.getCount());
        noClothes.close();
    }

    @Test
    public void clothesOfAVersionFourDatabaseAreReadAfterTheUpgrade() {
        // A null path gives an in-memory database; the tables below have the version 4 shape,
        // without the current schema's extra columns.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table category (_id INTEGER PRIMARY KEY,optime REAL,name TEXT,index_order REAL,count REAL,changeable REAL,clothes_optime REAL,server_id TEXT)");
        db.execSQL("create table clothes (_id INTEGER PRIMARY KEY,optime REAL,pic_url TEXT,season REAL,price REAL,category_id REAL,server_id TEXT)");
        db.execSQL("create view clothesView as select clothes.* from clothes");
        db.execSQL("insert into category (name) values ('外套')");
        // category_id 1 refers to the category just inserted, which gets _id 1 in the empty table.
        db.execSQL("insert into clothes (pic_url, price, category_id) values ('file:///c.jpg', 99, 1)");

        // onUpgrade is called directly from version 4 with no onCreate, so only the upgrade path
        // can supply what the current bean reads.
        new DBOpenHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 4, DBOpenHelper.DATABASE_VERSION);
        Cursor cursor = db.rawQuery("select * from clothesView", null);
        cursor.moveToFirst();
        ClothesBean read = ClothesBean.fromCursor(cursor);
        cursor.close();
        db.close();
        // Price and category name both read through clothesView show that the upgraded view still
        // joins the category in.
        assertEquals(99, read.price);
        assertEquals("外套", read.categoryName);
    }

    @Test
    public void sizeCardRoundTrip() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        SizeBean card = new SizeBean();
        card.name = "妈妈";
        card.pic_url = "file:///a.jpg";
        card.sex = SizeBean.SEX_FEMALE;
        card.height = 160;
        card.trousers_size = 30;
        long id = ContentUris.parseId(cr.insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(card)));

        Cursor cursor = cr.query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        SizeBean read = SizeBean.fromCursor(cursor);
        cursor.close();
        // SizeBean keeps its row id in id, where the other beans use localId.
        assertEquals(id, read.id);
        assertEquals("file:///a.jpg", read.pic_url);
        assertEquals(SizeBean.SEX_FEMALE, read.sex);
        assertEquals(30, read.trousers_size);

        String[] args = {String.valueOf(id)};
        assertEquals(1, cr.delete(SizeContentProvider.CONTENT_URI, "_id=?", args));
        Cursor empty = cr.query(SizeContentProvider.CONTENT_URI, null, null, null, null);
        assertEquals(0, empty.getCount());
        empty.close();
    }
}
