package cn.evmerix.aishangyichu.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import unnamed.ApiFailureNotifier;
import unnamed.ApiFailureWithCodeNotifier;
import unnamed.ApiSuccessNotifier;

/**
 * 异步请求的回调，结果在主线程交给ApiCallBack
 */
public class BaseCallBack implements Callback {

    /**
     * May be null (DeleteIntentService passes null).
     */
    private final Context context;
    private final ApiCallBack callBack;

    public BaseCallBack(Context context, ApiCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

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
        String body = response.body().string();
        if (response.isSuccessful()) {
            try {
                post(new ApiSuccessNotifier(this, new JSONObject(body), body));
            } catch (JSONException e) {
                post(new ApiFailureWithCodeNotifier(this, response.code(), body));
            }
        } else {
            // 服务器返回的错误 {"code":..,"message":..}
            JSONObject error = ApiClient.parseError(body);
            post(new ApiFailureWithCodeNotifier(this, error.optInt("code", response.code()),
                    error.optString("message", response.message())));
        }
    }

    private void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
