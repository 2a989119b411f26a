/*
 * Builds GET requests for a page of articles and for an upload token; neither carries a session
 * id, and each goes to the shared client with a wrapping callback, returning the resulting call.
 */
package cn.evmerix.aishangyichu.http.request;

import android.content.Context;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.http.ApiClient;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.http.BaseCallBack;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;

/**
 * 公共相关网络请求封装类
 */
public class CommonRequest extends BaseRequest {

    /**
     * 获取文章列表
     * GET article/:page/:count
     *
     * @param context  环境
     * @param page     当前页
     * @param count    数量
     * @param callBack 回调
     * @return 执行请求返回的call
     */
    public static Call getArticleList(Context context, int page, int count, ApiCallBack callBack) {

        // 创建请求
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("article") + "/" + page + "/" + count)
                .get()
                .build();

        // Page and count go into the path in that order, so page 2 with count 10 requests
        // article/2/10.
        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }


    /**
     * 获取七牛token
     * GET uptoken
     */
    public static Call getQiNiuToken(Context context, ApiCallBack callBack) {

        // Only the base headers are sent, with no query string or body.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("uptoken"))
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

}
