/*
 * Gives every request class a shared JSON media type and a request builder preset with the app
 * version and platform headers.
 */
package cn.evmerix.aishangyichu.http.request;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.utils.Unit;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;

/**
 * 网络请求基本类
 */
public class BaseRequest {
    // json类型
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    public static int version = 0;

    /**
     * 获取请求建造者，附带版本号和系统请求头
     */
    public static Request.Builder getBuilder() {

        // The version code is fetched on first use and cached in the static field; a result of
        // zero or less is fetched again on the next call.
        if (version <= 0) {
            version = Unit.getVersionCode(MyApplication.getInstance());

        }

        Request.Builder builder = new Request.Builder();

        builder.addHeader("v", String.valueOf(version));
        builder.addHeader("os", "android");

        return builder;
    }
}
