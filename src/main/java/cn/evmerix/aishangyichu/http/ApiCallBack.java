package cn.evmerix.aishangyichu.http;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public interface ApiCallBack {

    /**
     * 请求成功
     *
     * @param rsp     服务器返回的json对象
     * @param message 服务器返回的原始内容
     */
    void onSuccess(JSONObject rsp, String message) throws Exception;

    /**
     * 请求失败
     *
     * @param code    服务器返回的错误码，网络错误为-1
     * @param message 错误信息
     */
    void onFail(int code, String message);
}
