/*
 * Queues delete requests to the server for a size member, a category or a clothes item. Each
 * static starter packs an action and the ids into an Intent; onHandleIntent dispatches on the
 * action and calls the matching request method with the current token and a callback built with
 * the id. Requests run one at a time on the IntentService worker thread, and an IOException is
 * only printed.
 */
package cn.evmerix.aishangyichu.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.request.SizeRequest;
import cn.evmerix.aishangyichu.http.request.WardrobeRequest;

import java.io.IOException;

import unnamed.DeleteIntentCallback;
import unnamed.RemoteDeleteCallback;
import unnamed.RemoteDeleteLogCallback;

/**
 * 向服务器发起删除尺寸、分类、衣物请求的IntentService
 */
public class DeleteIntentService extends IntentService {
    /**
     * The action strings select which delete onHandleIntent runs; any other action is ignored.
     */
    private static final String ACTION_DELETE_SIZE = "cn.evmerix.aishangyichu.service.action.delete.size";
    private static final String ACTION_DELETE_CATEGORY = "cn.evmerix.aishangyichu.service.action.delete.category";
    private static final String ACTION_DELETE_CLOTHES = "cn.evmerix.aishangyichu.service.action.delete.clothes";

    /**
     * The server id of the item to delete, and for clothes also its category id.
     */
    private static final String EXTRA_ID = "cn.evmerix.aishangyichu.service.extra.PARAM1";
    /**
     * Read only for clothes deletes, where it carries the parent category's id.
     */
    private static final String EXTRA_CATEGORY_ID = "cn.evmerix.aishangyichu.service.extra.PARAM2";

    /**
     * 启动服务删除指定的尺寸数据，服务正在执行任务时会排队执行。
     *
     * @see IntentService
     */
    public static void startActionDeleteSize(Context context, String id) {
        // The size's id goes under EXTRA_ID; no category id is needed.
        Intent intent = new Intent(context, DeleteIntentService.class);
        intent.setAction(ACTION_DELETE_SIZE);
        intent.putExtra(EXTRA_ID, id);
        context.startService(intent);
    }



    public static void startActionDeleteCategory(Context context, String categoryId) {
        // Categories reuse EXTRA_ID for their id.
        Intent intent = new Intent(context, DeleteIntentService.class);
        intent.setAction(ACTION_DELETE_CATEGORY);
        intent.putExtra(EXTRA_ID, categoryId);
        context.startService(intent);
    }

    /**
     * The arguments are the category id and then the clothes id.
     */
    public static void startActionDeleteClothes(Context context, String categoryId, String id) {
        Intent intent = new Intent(context, DeleteIntentService.class);
        intent.setAction(ACTION_DELETE_CLOTHES);
        // The clothes id goes under EXTRA_ID and the category id under EXTRA_CATEGORY_ID, the
        // reverse of the argument order.
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startService(intent);
    }

    public DeleteIntentService() {
        super("DeleteIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or unknown action leaves the call with nothing to do.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DELETE_SIZE.equals(action)) {
                final String id = intent.getStringExtra(EXTRA_ID);
                deleteSize(id);
            } else if (ACTION_DELETE_CATEGORY.equals(action)) {
                final String categoryId = intent.getStringExtra(EXTRA_ID);
                deleteCategory(categoryId);
            } else if (ACTION_DELETE_CLOTHES.equals(action)) {
                final String id = intent.getStringExtra(EXTRA_ID);
                final String categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
                deleteClothes(categoryId, id);
            }
        }
    }

    private void deleteSize(String id) {
        try {
            // A null context is passed, and SizeRequest.deleteSize wraps the callback in
            // BaseCallBack with it; the token is read from AccountHelper for each delete.
            SizeRequest.deleteSize(null, AccountHelper.getToken(), id, new DeleteIntentCallback(this, id));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteCategory(String categoryId) {
        try {
            // The service itself is the context for the wrapped callback.
            WardrobeRequest.deleteCategory(this, AccountHelper.getToken(), categoryId, new RemoteDeleteCallback(this, categoryId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteClothes(String categoryId, String clothesId) {

        try {
            // Arguments follow the request's order, category then clothes, and the callback is
            // built with the clothes id.
            WardrobeRequest.deleteClothes(this, AccountHelper.getToken(), categoryId, clothesId, new RemoteDeleteLogCallback(this, clothesId));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
