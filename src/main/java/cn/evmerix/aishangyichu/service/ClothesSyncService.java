/*
 * Syncs categories and their clothes in both directions between the local content providers and
 * the server. onHandleIntent loads local categories and asks the server for its list with a
 * callback; syncCategoriesOf then pushes categories without a server id, settles matched ones by
 * optime and inserts server-only ones, after which syncAllClothes re-reads categories and fetches
 * clothes for each. syncClothes applies the same three steps to one category's clothes. Steps
 * share state through the public list fields, so serverCategoryBeans, serverClothesBeans and
 * localClothesBeans must be set before the step that reads them.
 */
package cn.evmerix.aishangyichu.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.eventbus.SyncFailedEvent;
import cn.evmerix.aishangyichu.eventbus.SyncFinishEvent;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.request.WardrobeRequest;

import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CategoryAddCallback;
import unnamed.CategoryClothesFetchCallback;
import unnamed.CategorySyncCallback;
import unnamed.CategoryUpdateCallback;
import unnamed.ClothesAddCallback;
import unnamed.ClothesUpdateCallback;

/**
 * 同步本地与服务器的分类和衣物数据
 */
public class ClothesSyncService extends IntentService {

    /**
     * Server-side lists; they must be non-null before syncCategories or syncClothes reads them,
     * and their isLocalHas flags are set during matching.
     */
    public List<CategoryBean> serverCategoryBeans;
    public List<ClothesBean> serverClothesBeans;

    /**
     * Local snapshots; localClothesBeans is replaced for each category in syncAllClothes and read
     * by syncClothes, and unsynced entries are removed from it once their add request is sent.
     */
    public List<ClothesBean> localClothesBeans;
    public List<CategoryBean> localCatgoryBeans;

    /**
     * The logged-in user, whose token is the session id for every request.
     */
    public UserBean userBean;

    public ClothesSyncService() {
        super("ClothesSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i("start ClothesSyncService");
        userBean = AccountHelper.getUser();
        // With no logged-in user nothing is synced and the service stops.
        if (userBean == null) {
            stopSelf();
            return;
        }

        // 获取本地分类
        Cursor localCategoryCursor = getContentResolver().query(CategoryContentProvider.CONTENT_URI, null, null, null, null);
        localCatgoryBeans = new ArrayList<CategoryBean>();
        // Every local category row, synced or not, is read into the list.
        while (localCategoryCursor.moveToNext()) {
            CategoryBean c = CategoryBean.fromCursor(localCategoryCursor);
            localCatgoryBeans.add(c);
        }
        localCategoryCursor.close();
        Logger.i("localCatgoryBean.size:" + localCatgoryBeans.size());

        //获取远程分类
        try {
            // The returned Response is ignored; progress continues through the callback given this
            // service.
            WardrobeRequest.getCategoryList(userBean.token, new CategorySyncCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            // A network failure here ends the sync with a failure event carrying an empty message.
            EventBus.getDefault().post(new SyncFailedEvent(""));

        }
    }

    /**
     * Static entry points let code outside this class run the private sync steps on this service
     * instance.
     */
    public static void syncCategoriesOf(ClothesSyncService service) {
        service.syncCategories();
    }

    public static void syncClothesOf(ClothesSyncService service, String categoryServerId, long categoryId) {
        service.syncClothes(categoryServerId, categoryId);
    }


    private void syncCategories() {
        //1.将本地 没有 同步服务器（未获得sever_id） 的分类添加到服务器
        Iterator<CategoryBean> it = localCatgoryBeans.iterator();
        while (it.hasNext()) {
            CategoryBean c = it.next();
            // An empty server id means the category was never uploaded; it is added and then
            // dropped from the list so the matching step below skips it.
            if (TextUtils.isEmpty(c._id)) {
                //sever_id为空时执行添加操作
                try {
                    WardrobeRequest.addCategory(userBean.token, c, new CategoryAddCallback(this, c));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //从本地未同步服务器列表中删除
                it.remove();
            }
        }

        //2.对比已经同步过的分类，按optime决定更新方向
        Logger.i("after add localCatgoryBean.size：" + localCatgoryBeans.size());
        for (int i = 0; i < localCatgoryBeans.size(); i++) {
            CategoryBean localCatgoryBean = localCatgoryBeans.get(i);
            for (int j = 0; j < serverCategoryBeans.size(); j++) {
                CategoryBean serverCategoryBean = serverCategoryBeans.get(j);
                Logger.i("serverSizeBean._id " + serverCategoryBean._id + "\n sizeBean.id: " + localCatgoryBean._id);
                if (serverCategoryBean._id.equals(localCatgoryBean._id)) {
                    //如果本地optime大于服务器的，用本地数据去更新服务器，否则用服务器更新本地
                    serverCategoryBean.isLocalHas = true;
                    // Newer local data wins: local optime 200 against server 150 sends the local
                    // category up; at 150 against 150 or lower the server row overwrites the local
                    // one by server_id.
                    if (localCatgoryBean.optime > serverCategoryBean.optime) {
                        try {
                            // updataCategory clears this bean's _id, so it cannot match any later
                            // server entry in the inner loop.
                            WardrobeRequest.updataCategory(userBean.token, localCatgoryBean, new CategoryUpdateCallback(this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //以服务器为准
                        getContentResolver().update(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(serverCategoryBean), "server_id=?", new String[]{serverCategoryBean._id});
                    }
                }
            }
        }
        //将本地没有的服务器分类添加到本地
        for (int i = 0; i < serverCategoryBeans.size(); i++) {
            // Server categories never matched above are new to this device and are inserted
            // locally.
            if (!serverCategoryBeans.get(i).isLocalHas) {
                getContentResolver().insert(CategoryContentProvider.CONTENT_URI, CategoryEntry.getContentValues(serverCategoryBeans.get(i)));
            }
        }
        //同步分类完成，同步衣服
        try {
            syncAllClothes();
        } catch (IOException e) {
            e.printStackTrace();
            EventBus.getDefault().post(new SyncFailedEvent(""));
        }
    }


    private void syncAllClothes() throws IOException {
        // Categories are read again so ones just inserted from the server also get their clothes
        // synced.
        Cursor localCategoryCursor = getContentResolver().query(CategoryContentProvider.CONTENT_URI, null, null, null, null);
        localCatgoryBeans = new ArrayList<CategoryBean>();
        while (localCategoryCursor.moveToNext()) {
            CategoryBean c = CategoryBean.fromCursor(localCategoryCursor);
            localCatgoryBeans.add(c);
        }
        localCategoryCursor.close();

        Logger.i("starSyncClothes localCatgoryBean.size:" + localCatgoryBeans.size());

        //逐个分类同步衣服
        for (int i = 0; i < localCatgoryBeans.size(); i++) {
            //将每一分类特有的一些信息保存
            CategoryBean categoryBean = localCatgoryBeans.get(i);
            //从本地数据库获取该分类下得数据
            Cursor cursor = getContentResolver().query(ClothesContentProvider.CONTENT_URI, null, "category_id=?", new String[]{String.valueOf(localCatgoryBeans.get(i).localId)}, null);
            // The field is replaced for each category, so syncClothes sees whichever list was
            // loaded last before it runs.
            localClothesBeans = new ArrayList<ClothesBean>();

            while (cursor.moveToNext()) {
                ClothesBean clothesBean = ClothesBean.fromCursor(cursor);
                localClothesBeans.add(clothesBean);
            }
            cursor.close();

            // 获取服务器得衣服信息
            WardrobeRequest.getClothesList(userBean.token, localCatgoryBeans.get(i)._id, new CategoryClothesFetchCallback(this, categoryBean));
        }
        // The finish event is posted once every category's fetch has been issued, then the service
        // stops.
        EventBus.getDefault().post(new SyncFinishEvent(""));
        stopSelf();
    }

    /**
     * 同步categoryServerId下的衣服
     *
     * @param categoryServerId 分类的服务器id
     * @param categoryId       分类的本地id
     */
    private void syncClothes(String categoryServerId, long categoryId) {

        // 将本地 没有 同步服务器（未获得sever_id） 的衣服添加到服务器
        Iterator<ClothesBean> clothesIterator = localClothesBeans.iterator();
        while (clothesIterator.hasNext()) {
            ClothesBean c = clothesIterator.next();
            // Clothes without a server id are uploaded under categoryServerId and removed from the
            // list before matching.
            if (TextUtils.isEmpty(c._id)) {
                //sever_id为空时执行添加操作
                try {
                    WardrobeRequest.addClothes(userBean.token, categoryServerId, c, new ClothesAddCallback(this, c));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //从本地未同步服务器列表中删除
                clothesIterator.remove();
            }
        }

        //2.对比已经同步过的衣服，按optime决定更新方向
        Logger.i("after add localClothesBeans.size：" + localClothesBeans.size());
        for (int i = 0; i < localClothesBeans.size(); i++) {
            ClothesBean localClothesBean = localClothesBeans.get(i);
            for (int j = 0; j < serverClothesBeans.size(); j++) {
                ClothesBean serverClothesBean = serverClothesBeans.get(j);
                if (serverClothesBean._id.equals(localClothesBean._id)) {
                    //如果本地optime大于服务器的，用本地数据去更新服务器，否则用服务器更新本地
                    serverClothesBean.isLocalHas = true;
                    // Same rule as categories: local optime 500 against server 400 pushes local;
                    // otherwise the server row replaces the local one.
                    if (localClothesBean.optime > serverClothesBean.optime) {
                        try {
                            // updataClothes clears this bean's _id, so it cannot match another
                            // server entry later in the loop.
                            WardrobeRequest.updataClothes(userBean.token, categoryServerId, localClothesBean, new ClothesUpdateCallback(this));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //以服务器为准
                        getContentResolver().update(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(serverClothesBean), "server_id=?", new String[]{serverClothesBean._id});
                    }
                }
            }
        }
        //将本地没有的服务器衣服添加到本地
        for (int i = 0; i < serverClothesBeans.size(); i++) {
            // Every server item gets the local category id before insertion, so new rows attach to
            // this category's local row.
            serverClothesBeans.get(i).categoryId = categoryId;
            Logger.i("categoryId:" + serverClothesBeans.get(i).categoryId);
            if (!serverClothesBeans.get(i).isLocalHas) {
                getContentResolver().insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(serverClothesBeans.get(i)));
            }
        }
    }
}
