/*
 * Builds the requests for closet categories and the clothes inside them, each addressed with a
 * session id query parameter. Fetch, add and edit hand the caller's callback straight to the
 * client and return the Response; the three deletes wrap it in BaseCallBack with a context and
 * return nothing. Edit methods read the bean's _id into the URL and then clear it before
 * serializing, and clothes routes nest the clothes under a category id, as
 * closet/:categoryId/clothes/:clothesId.
 */
package cn.evmerix.aishangyichu.http.request;

import android.content.Context;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.http.ApiClient;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.http.BaseCallBack;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class WardrobeRequest extends BaseRequest {
    /**
     * 加载分类列表
     * GET closet/categories?sessionid
     */
    public static Response getCategoryList(String sessionid, ApiCallBack callBack) throws IOException {
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("closet/categories") + "?sessionid=" + sessionid)
                .get()
                .build();

        // The Response from the client is returned as is; the sync service ignores it and relies
        // on the callback.
        return ApiClient.request(request, callBack);
    }

    /**
     * 添加分类
     * POST closet/category?sessionid
     */
    public static Response addCategory(String sessionid, CategoryBean categoryBean, ApiCallBack callBack) throws IOException {
        // 创建请求body
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, ConverUtil.objectToJson(categoryBean).getBytes());

        //创建请求
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("closet/category") + "?sessionid=" + sessionid)
                .post(body)
                .build();

        // The category is sent in its full JSON form; the sync service calls this only for
        // categories whose _id is empty.
        return ApiClient.request(request, callBack);
    }

    /**
     * 删除分类
     * DELETE closet/category/:categoryid?sessionid
     */
    public static void deleteCategory(Context context, String sessionid, String categoryId, ApiCallBack callBack) throws IOException {
        // 创建请求body

        String jsonString = "{" +
                "  optime:" + System.currentTimeMillis() +
                "}";

        // The body holds just the current time in milliseconds under optime; the category is named
        // in the path.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonString.getBytes());

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("closet/category") + "/" + categoryId + "?sessionid=" + sessionid)
                .delete(body)
                .build();

        // The call result is not returned, so success or failure reaches the caller only through
        // the wrapped callback.
        ApiClient.request(request, new BaseCallBack(context, callBack));
    }


    /**
     * 编辑分类
     * PUT closet/category/:id?sessionid
     */
    public static Response updataCategory(String sessionid, CategoryBean categoryBean, ApiCallBack callBack) throws IOException {
        //创建请求
        String url = ApiUrl.getAbsoluteUrl("closet/category") + "/" + categoryBean._id + "?sessionid=" + sessionid;
        // The id is cleared after the URL is built so it appears only in the path; the caller's
        // bean loses its _id, which also stops it matching later server entries in the sync loop.
        categoryBean._id = null;
        // 创建请求body
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, ConverUtil.objectToJson(categoryBean).getBytes());

        Request request = getBuilder()
                .url(url)
                .put(body)
                .build();

        return ApiClient.request(request, callBack);
    }

    /**
     * 添加衣物
     * POST closet/:id/clothes?sessionid
     */
    public static Response addClothes(String sessionid, String categoryServerId, ClothesBean clothesBean, ApiCallBack callBack) throws IOException {
        // 创建请求body
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, ConverUtil.objectToJson(clothesBean).getBytes());

        //创建请求
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("closet") + "/" + categoryServerId + "/clothes?sessionid=" + sessionid)
                .post(body)
                .build();

        // categoryServerId forms the closet/:id/clothes path, so it has to be the parent
        // category's server id.
        return ApiClient.request(request, callBack);
    }

    /**
     * 删除衣物
     * DELETE closet/:id/clothes/:clothesid?sessionid
     */

    public static void deleteClothes(Context context, String sessionid, String categoryId, String clothesId, ApiCallBack callBack) throws IOException {
        // 创建请求body

        String jsonString = "{" +
                "  optime:" + System.currentTimeMillis() +
                "}";

        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonString.getBytes());

        // Both ids go into the path: for category c1 and clothes k9 the path is
        // closet/c1/clothes/k9 followed by the session query.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("closet") + "/" + categoryId + "/clothes/" + clothesId + "?sessionid=" + sessionid)
                .delete(body)
                .build();

        // As with the other deletes, the result is discarded and the outcome is reported through
        // the callback.
        ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 编辑衣物
     * PUT closet/:id/clothes/:clothesid?sessionid
     */
    public static Response updataClothes(String sessionid, String categoryId, ClothesBean clothesBean, ApiCallBack callBack) throws IOException {

        // 请求地址
        String url = ApiUrl.getAbsoluteUrl("closet") + "/" + categoryId + "/clothes/" + clothesBean._id + "?sessionid=" + sessionid;
        // Cleared after building the URL, so the serialized body omits the id and the caller's
        // bean is left without it.
        clothesBean._id = null;

        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, ConverUtil.objectToJson(clothesBean).getBytes());

        //创建请求
        Request request = getBuilder()
                .url(url)
                .put(body)
                .build();

        return ApiClient.request(request, callBack);
    }

    /**
     * 获取衣物
     * GET closet/:id/clothes?sessionid
     */
    public static Response getClothesList(String sessionid, String categoryServerId, ApiCallBack callBack) throws IOException {
        //创建请求
        String url = ApiUrl.getAbsoluteUrl("closet") + "/" + categoryServerId + "/clothes?sessionid=" + sessionid;
        // Logs the path without the session id.
        Logger.i("getClothesList:" + ApiUrl.getAbsoluteUrl("closet") + "/" + categoryServerId + "/clothes");
        Request request = getBuilder()
                .url(url)
                .get()
                .build();
        return ApiClient.request(request, callBack);
    }
}
