/*
 * Drives a full sync through the app's own request classes and services. Server data is seeded
 * over HTTP and local rows through the content providers, then each IntentService's onHandleIntent
 * runs on the test thread. The first test checks that SyncPhotoService uploads local photo files
 * and rewrites their URLs, then starts ClothesSyncService and SizeSyncService, which merge
 * categories, clothes and size cards by server id and optime. The second checks that a missing
 * file ends the photo pass. logIn must run first, since it sets cr and token, which every helper
 * reads.
 */
package cn.evmerix.aishangyichu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.http.request.SizeRequest;
import cn.evmerix.aishangyichu.http.request.WardrobeRequest;
import cn.evmerix.aishangyichu.service.ClothesSyncService;
import cn.evmerix.aishangyichu.service.SizeSyncService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

/**
 * Cloud sync against the stand-in server: photo upload, then categories, clothes and size
 * cards both ways.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CloudSyncTest extends AppTestCase {

    /** Keeps the object a request hands to onSuccess; a failure fails the test. */
    static class Got implements ApiCallBack {
        /**
         * Null until onSuccess runs. Most callers read it right after the request call, which
         * needs the callback to have run before that call returns; logIn polls with waitFor
         * instead.
         */
        JSONObject json;

        @Override
        public void onSuccess(JSONObject json, String body) {
            this.json = json;
        }

        @Override
        public void onFail(int code, String message) {
            // Throwing turns a failed request into a test failure rather than a null json read
            // later.
            throw new AssertionError(code + " " + message);
        }
    }

    /**
     * Set by logIn and read by every query and request helper below.
     */
    private ContentResolver cr;
    private String token;

    @Test
    public void syncUploadsPhotosAndMergesBothWays() throws Exception {
        Application app = logIn();

        // only on the server: a category with clothes, a card; on both sides: two cards
        CategoryBean serverCategory = new CategoryBean();
        serverCategory.name = "server-cat";
        Got categoryGot = new Got();
        WardrobeRequest.addCategory(token, serverCategory, categoryGot);
        String serverCategoryId = categoryGot.json.getString("_id");
        ClothesBean serverClothes = new ClothesBean();
        serverClothes.pic_url = "http://images.example/server.jpg";
        serverClothes.brand = "server-brand";
        WardrobeRequest.addClothes(token, serverCategoryId, serverClothes, new Got());
        SizeBean serverOnly = card("server-only", 1000, null);
        SizeRequest.addSize(null, token, serverOnly, new Got());
        Got newerGot = new Got();
        // Server card at optime 5000, paired below with a local card at 1000 that carries its _id:
        // the server copy is expected to overwrite the local one.
        SizeRequest.addSize(null, token, card("server-newer", 5000, null), newerGot);
        String newerOnServer = newerGot.json.getString("_id");
        Got olderGot = new Got();
        // Server card at optime 1000, paired with a local card at 5000: here the local copy is
        // expected to overwrite the server's.
        SizeRequest.addSize(null, token, card("server-older", 1000, null), olderGot);
        String olderOnServer = olderGot.json.getString("_id");

        // local: a new category with a photo on disk, a new card, the two shared cards
        CategoryBean localCategory = new CategoryBean();
        localCategory.name = "local-cat";
        long localCategoryId = ContentUris.parseId(cr.insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(localCategory)));
        // The file only has to exist and be readable; nothing checks that it is an image.
        File photo = new File(app.getCacheDir(), "sync.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("not really a jpeg".getBytes());
        }
        ClothesBean localClothes = new ClothesBean();
        localClothes.categoryId = localCategoryId;
        localClothes.pic_url = Uri.fromFile(photo).toString();
        cr.insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(localClothes));
        cr.insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(card("local-new", 2000, null)));
        // These two local cards carry the server ids captured above, so the sync treats each pair
        // as one card and compares their optimes.
        cr.insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(card("local-older", 1000, newerOnServer)));
        cr.insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(card("local-newer", 5000, olderOnServer)));

        // the photo service uploads, then starts the two data services
        handle(Robolectric.buildService(SyncPhotoService.class).create().get(), new Intent());
        // handle has already returned, so this waits for posted callbacks to record the next
        // service start.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // Order matters: the clothes service must be started before the size service.
        Intent clothesIntent = shadowOf(app).getNextStartedService();
        Intent sizeIntent = shadowOf(app).getNextStartedService();
        assertEquals(ClothesSyncService.class.getName(), clothesIntent.getComponent().getClassName());
        assertEquals(SizeSyncService.class.getName(), sizeIntent.getComponent().getClassName());
        ClothesBean uploaded = clothes("category_id=?", String.valueOf(localCategoryId));
        assertTrue(uploaded.pic_url, uploaded.pic_url.startsWith("http"));

        // The services are built from the intents the photo service started, so any extras it put
        // there reach them.
        handle(Robolectric.buildService(ClothesSyncService.class, clothesIntent).create().get(), clothesIntent);
        handle(Robolectric.buildService(SizeSyncService.class, sizeIntent).create().get(), sizeIntent);

        // local items now carry server ids, and the server holds them
        String localCategoryOnServer = category(localCategoryId)._id;
        assertFalse(TextUtils.isEmpty(localCategoryOnServer));
        ClothesBean synced = clothes("category_id=?", String.valueOf(localCategoryId));
        Got clothesList = new Got();
        WardrobeRequest.getClothesList(token, localCategoryOnServer, clothesList);
        // Only the first element is checked, since just one clothes item was made under this
        // category.
        JSONObject onServer = clothesList.json.getJSONArray("array").getJSONObject(0);
        assertEquals(synced._id, onServer.getString("_id"));
        assertEquals(uploaded.pic_url, onServer.getString("pic_url"));
        JSONArray cards = sizeList();
        String localNewId = size("local-new")._id;
        assertFalse(TextUtils.isEmpty(localNewId));
        // The id saved locally must match the id the server lists under that name.
        assertEquals(localNewId, cardIdOnServer(cards, "local-new"));

        // server-only items arrived, the clothes under the local row of their category
        Cursor c = cr.query(CategoryContentProvider.CONTENT_URI, null, "server_id=?", new String[]{serverCategoryId}, null);
        assertTrue(c.moveToFirst());
        long arrivedCategoryId = CategoryBean.fromCursor(c).localId;
        c.close();
        assertEquals("server-brand", clothes("category_id=?", String.valueOf(arrivedCategoryId)).brand);
        assertEquals(serverOnly.name, size("server-only").name);

        // newer optime wins: the server's card overwrote the local one, the local one the server's
        assertEquals(newerOnServer, size("server-newer")._id);
        // The other way: the server card with id olderOnServer now has local-newer's name.
        assertEquals(olderOnServer, cardIdOnServer(cards, "local-newer"));
    }

    /** A photo file that is gone stops the uploads there, without a crash and without syncing data. */
    @Test
    public void missingPhotoStopsTheUploads() throws Exception {
        Application app = logIn();
        File photo = new File(app.getCacheDir(), "there.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("bytes".getBytes());
        }
        long categoryId = ContentUris.parseId(cr.insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(new CategoryBean())));
        ClothesBean there = new ClothesBean();
        there.categoryId = categoryId;
        there.pic_url = Uri.fromFile(photo).toString();
        long thereId = ContentUris.parseId(cr.insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(there)));
        ClothesBean gone = new ClothesBean();
        gone.categoryId = categoryId;
        gone.pic_url = Uri.fromFile(new File(app.getCacheDir(), "gone.jpg")).toString();
        // This file is never created, so this item's upload cannot succeed.
        cr.insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(gone));

        handle(Robolectric.buildService(SyncPhotoService.class).create().get(), new Intent());
        // The item whose file exists gets an http URL; the wait shows the photo pass ran.
        waitFor(() -> clothes("_id=?", String.valueOf(thereId)).pic_url.startsWith("http"));
        // One more idle drains anything still posted, so a start of the data services would
        // already be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gone.pic_url, clothes("_id!=?", String.valueOf(thereId)).pic_url);
        // No service start was recorded, so the data sync never began.
        assertNull(shadowOf(app).peekNextStartedService());
    }

    private Application logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        Got login = new Got();
        // A name made with System.nanoTime gives a fresh account each run, so data left on the
        // shared server by other tests stays out.
        AccountRequest.otherlogin(app, "sync-" + System.nanoTime(), "sync", "", login);
        waitFor(() -> login.json != null);
        UserBean user = new UserBean();
        // The session id serves as the token for the direct requests here, and saveUser stores it
        // for code that reads the user from AccountHelper.
        user.token = token = login.json.getString("sessionid");
        AccountHelper.saveUser(user);
        return app;
    }

    /**
     * Sets only what the merge compares: name to find the card, optime to choose the winner, and
     * _id to pair it with a server card (null for a new card).
     */
    private static SizeBean card(String name, long optime, String serverId) {
        SizeBean bean = new SizeBean();
        bean.name = name;
        bean.optime = optime;
        bean._id = serverId;
        return bean;
    }

    private JSONArray sizeList() throws Exception {
        Got got = new Got();
        SizeRequest.getSizeList(null, token, got);
        return got.json.getJSONArray("array");
    }

    /**
     * Linear search by name; returns null when no card has that name, so the calling assertEquals
     * then fails on null.
     */
    private static String cardIdOnServer(JSONArray cards, String name) throws Exception {
        for (int i = 0; i < cards.length(); i++) {
            if (name.equals(cards.getJSONObject(i).optString("name"))) {
                return cards.getJSONObject(i).getString("_id");
            }
        }
        return null;
    }

    /**
     * Asserts that at least one row matches and returns the first; any further matches are
     * ignored.
     */
    private ClothesBean clothes(String selection, String arg) {
        Cursor cursor = cr.query(ClothesContentProvider.CONTENT_URI, null, selection, new String[]{arg}, null);
        assertTrue(cursor.moveToFirst());
        ClothesBean bean = ClothesBean.fromCursor(cursor);
        cursor.close();
        return bean;
    }

    private CategoryBean category(long localId) {
        Cursor cursor = cr.query(CategoryContentProvider.CONTENT_URI, null, "_id=?", new String[]{String.valueOf(localId)}, null);
        assertTrue(cursor.moveToFirst());
        CategoryBean bean = CategoryBean.fromCursor(cursor);
        cursor.close();
        return bean;
    }

    private SizeBean size(String name) {
        Cursor cursor = cr.query(SizeContentProvider.CONTENT_URI, null, "name=?", new String[]{name}, null);
        // The name is the assertion message, so a failure names the missing card.
        assertTrue(name, cursor.moveToFirst());
        SizeBean bean = SizeBean.fromCursor(cursor);
        cursor.close();
        return bean;
    }

    /** Runs the service's work the way its worker thread would. */
    private static void handle(IntentService service, Intent intent) throws Exception {
        // onHandleIntent is protected, so it is called through reflection; it runs on this thread
        // and returns when the work is done. Exceptions thrown by the work arrive wrapped in
        // InvocationTargetException.
        Method onHandleIntent = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(service, intent);
    }
}
