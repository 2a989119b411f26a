/*
 * Bridges OkHttp's background callback to the app's ApiCallBack. onResponse passes the response to
 * ApiClient.deliver with this object as the callback. The resulting onSuccess or onFail, like a
 * network failure, is wrapped in a runnable and posted to the main looper.
 */
package cn.evmerix.aishangyichu.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

import java.io.IOException;

import unnamed.ApiFailureNotifier;
import unnamed.ApiFailureWithCodeNotifier;
import unnamed.ApiSuccessNotifier;

/**
 * 异步请求的回调，结果在主线程交给ApiCallBack
 */
public class BaseCallBack implements Callback, ApiCallBack {

    /**
     * May be null (DeleteIntentService passes null).
     */
    private final Context context;
    private final ApiCallBack callBack;

    public BaseCallBack(Context context, ApiCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * Static accessor for the wrapped callback, which this class itself never calls.
     */
    public static ApiCallBack getCallBack(BaseCallBack baseCallBack) {
        return baseCallBack.callBack;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // 网络错误
        post(new ApiFailureNotifier(this, e.getMessage()));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Runs on OkHttp's worker thread; deliver throws if the body cannot be read.
        ApiClient.deliver(response, this);
    }

    /**
     * 由ApiClient.deliver调用，转到主线程
     */
    @Override
    public void onSuccess(JSONObject rsp, String message) {
        post(new ApiSuccessNotifier(this, rsp, message));
    }

    /**
     * 服务器返回的错误，由ApiClient.deliver调用，转到主线程
     */
    @Override
    public void onFail(int code, String message) {
        post(new ApiFailureWithCodeNotifier(this, code, message));
    }

    private void post(Runnable runnable) {
        // A new Handler per post is enough because it only ever targets the main looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
