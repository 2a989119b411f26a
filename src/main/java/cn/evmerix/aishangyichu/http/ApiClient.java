/*
 * Sends OkHttp requests from one shared client, either asynchronously through a BaseCallBack or
 * synchronously on the caller's thread. Both paths interpret the response in deliver. A non-2xx
 * response becomes onFail with the server's code and message, and a 2xx JSON body becomes
 * onSuccess.
 */
package cn.evmerix.aishangyichu.http;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 网络请求客户端
 * 成功：HTTP 200，内容即调用方读取的json对象；失败：HTTP 4xx/5xx，内容为{"code":..,"message":..}
 */
public class ApiClient {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 异步请求，结果在主线程回调
     *
     * @return 请求的call，可用于取消
     */
    public static Call request(Request request, BaseCallBack callBack) {
        Call call = client.newCall(request);
        call.enqueue(callBack);
        return call;
    }

    /**
     * 同步请求，在调用线程执行，返回前回调
     */
    public static Response request(Request request, ApiCallBack callBack) throws IOException {
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            // The callback hears code -1 and the exception is still rethrown, so a synchronous
            // caller gets both.
            callBack.onFail(-1, e.getMessage());
            throw e;
        }
        deliver(response, callBack);
        return response;
    }

    /**
     * 按约定解读响应：成功时json对象交给onSuccess，否则错误码和信息交给onFail
     */
    static void deliver(Response response, ApiCallBack callBack) throws IOException {
        // A response body can be read only once, so it is read here into a string and reused by
        // every branch.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            JSONObject error = parseError(body);
            // Example: a 404 whose body is not JSON parses to an empty object, so onFail gets 404
            // and the HTTP reason phrase.
            callBack.onFail(error.optInt("code", response.code()), error.optString("message", response.message()));
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            callBack.onFail(response.code(), body);
            return;
        }
        try {
            callBack.onSuccess(json, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析错误内容，不是json时返回空对象
     */
    private static JSONObject parseError(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
