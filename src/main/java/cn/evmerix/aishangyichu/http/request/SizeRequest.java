/*
 * Builds list, add, edit and delete requests for size members, each keyed by a session id in the
 * query string. List, add and edit hand the raw callback to the client and return its Response,
 * while delete wraps the callback in BaseCallBack and returns nothing. Add and edit send the bean
 * as JSON.
 */
package cn.evmerix.aishangyichu.http.request;

import android.content.Context;

import cn.evmerix.aishangyichu.bean.SizeBean;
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

public class SizeRequest extends BaseRequest {

    /**
     * 获取成员列表
     * GET size/members?sessionid
     */
    public static Response getSizeList(Context context, String sessionid, ApiCallBack callBack) throws IOException {
        // The session id is appended as a query parameter, so a session "abc" gives
        // size/members?sessionid=abc.
        String url = ApiUrl.getAbsoluteUrl("size/members") + "?sessionid=" + sessionid;
        // The log shows only the path, leaving the session id out.
        Logger.i(ApiUrl.getAbsoluteUrl("size/members"));
        Request request = getBuilder()
                .url(url)
                .get()
                .build();

        return ApiClient.request(request, callBack);
    }

    /**
     * 添加成员
     * POST size/member?sessionid
     */
    public static Response addSize(Context context, String sessionid, SizeBean sizeBean, ApiCallBack callBack) throws IOException {

        // 创建请求body
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, ConverUtil.objectToJson(sizeBean).getBytes());

        //创建请求
        String url = ApiUrl.getAbsoluteUrl("size/member") + "?sessionid=" + sessionid;
        Logger.i(ApiUrl.getAbsoluteUrl("size/member"));
        Logger.i(ConverUtil.objectToJson(sizeBean));
        Request request = getBuilder()
                .url(url)
                .post(body)
                .build();

        return ApiClient.request(request, callBack);
    }

    /**
     * 删除成员
     * DELETE size/member/:id?sessionid
     */
    public static void deleteSize(Context context, String sessionid, String serverId, ApiCallBack callBack) throws IOException {
        // 创建请求body

        String jsonString = "{" +
                "  optime:" + System.currentTimeMillis() +
                "}";

        // The body holds only the current time in milliseconds under optime; the member to delete
        // is named by serverId in the path.
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonString.getBytes());

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("size/member") + "/" + serverId + "?sessionid=" + sessionid)
                .delete(body)
                .build();

        // The result of the call is dropped, so the outcome reaches the caller only through the
        // callback.
        ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 编辑成员
     * PUT size/member/:id?sessionid
     */
    public static Response updataSize(Context context, String sessionid, SizeBean sizeBean, ApiCallBack callBack) throws IOException {
        //创建请求
        String url = ApiUrl.getAbsoluteUrl("size/member") + "/" + sizeBean._id + "?sessionid=" + sessionid;
        // Logged before the id is cleared, so the log still shows the member id.
        Logger.i(ApiUrl.getAbsoluteUrl("size/member") + "/" + sizeBean._id);
        Logger.i(ConverUtil.objectToJson(sizeBean));
        // Clearing _id keeps the id out of the JSON body, since it already travels in the path;
        // the caller's bean is changed and has no server id after this call.
        sizeBean._id = null;
        // 创建请求body
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, ConverUtil.objectToJson(sizeBean).getBytes());

        Request request = getBuilder()
                .url(url)
                .put(body)
                .build();

        return ApiClient.request(request, callBack);
    }
}
