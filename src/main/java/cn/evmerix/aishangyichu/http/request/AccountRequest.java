package cn.evmerix.aishangyichu.http.request;

import android.content.Context;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.http.ApiClient;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.http.BaseCallBack;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

/**
 * 账号相关网络请求封装类
 */
public class AccountRequest extends BaseRequest {

    /**
     * 请求登录
     * POST user/login
     *
     * @param context     环境
     * @param phone       手机
     * @param password    密码
     * @param callBack    回调
     * @return 执行请求返回的call
     */
    public static Call login(Context context, String phone, String password, ApiCallBack callBack) {
        // Field names phone and password are what the server reads; the password is sent exactly
        // as passed in, so any hashing has to happen before this call.
        // 创建请求body
        RequestBody body = new FormEncodingBuilder()
                .add("phone", phone)
                .add("password", password)
                .build();

        // getBuilder adds the v and os headers, so every request in this class carries the app
        // version code.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("user/login"))
                .post(body)
                .build();

        // The returned Call lets the caller cancel the request; the caller's callback is wrapped
        // in a BaseCallBack together with the context.
        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * Posts the id, nick and photo given by the caller to user/three_part_login; unlike login, no
     * password is sent.
     */
    public static Call otherlogin(Context context, String id, String nick, String photo,
            ApiCallBack callBack) {
        // 创建请求body
        RequestBody body = new FormEncodingBuilder()
                .add("id", id)
                .add("photo", photo)
                .add("nick", nick)
                .build();

        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("user/three_part_login"))
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 请求注册
     * POST user
     *
     * @param context         环境
     * @param phone           手机
     * @param password        密码
     * @param validationCode: 验证码
     * @param callBack        回调
     * @return 执行请求返回的call
     */
    public static Call register(Context context, String phone, String password, String validationCode, ApiCallBack callBack) {
        // authcode is the code the user received after sendCode was called for the same phone.
        // 创建请求body
        RequestBody body = new FormEncodingBuilder()
                .add("phone", phone)
                .add("password", password)
                .add("authcode", validationCode)
                .build();

        // POST on user creates the account; findPassword sends the same three fields to the same
        // path with PUT.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("user"))
                .post(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 请求发送验证码
     * GET user/authcode/:phone
     *
     * @param context  环境
     * @param phone    手机
     * @param callBack 回调
     * @return 执行请求返回的call
     */
    public static Call sendCode(Context context, String phone, ApiCallBack callBack) {
        // 创建请求
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("user/authcode") + "/" + phone)
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 修改密码
     * PUT user
     *
     * @param context        环境
     * @param phone          手机
     * @param password       密码
     * @param code           验证码
     * @param callBack       回调
     * @return 执行请求返回的call
     */
    public static Call findPassword(Context context, String phone, String password, String code, ApiCallBack callBack) {
        // 创建请求body
        RequestBody body = new FormEncodingBuilder()
                .add("phone", phone)
                .add("password", password)
                .add("authcode", code)
                .build();

        // Same path and fields as register; only the PUT method tells the server this is a
        // password change.
        Request request = getBuilder().url(ApiUrl.getAbsoluteUrl("user"))
                .put(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 获取个人信息
     * GET user/info?sessionid
     *
     * @param context   环境
     * @param sessionid 密钥
     * @param callBack  回调
     * @return 执行请求返回的call
     */
    public static Call getUserInfo(Context context, String sessionid, ApiCallBack callBack) {

        // The session id goes in the query string; this request has no body.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("user/info?sessionid=" + sessionid))
                .get()
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));
    }

    /**
     * 修改个人信息
     * PUT user/update?sessionid
     * <p>
     * photo
     * 头像地址
     * <p>
     * nick
     * 昵称
     * <p>
     * email
     * 邮箱
     * <p>
     * gender
     * 性别
     */
    public static Call editUserInfo(Context context, String sessionid, UserBean userBean, ApiCallBack callBack) {

        // A null or empty email is sent as an empty string, so the email field is always present
        // in the form.
        String email = "";

        if (!TextUtils.isEmpty(userBean.email)) {
            email = userBean.email;
        }

        // 创建请求body
        RequestBody body = new FormEncodingBuilder()
                .add("photo", userBean.avatar)
                .add("nick", userBean.nick)
                .add("email", email)
                .add("gender", String.valueOf(userBean.gender))
                .build();

        // As in getUserInfo, the session id travels in the query string, not in the form body.
        Request request = getBuilder()
                .url(ApiUrl.getAbsoluteUrl("user/update?sessionid=" + sessionid))
                .put(body)
                .build();

        return ApiClient.request(request, new BaseCallBack(context, callBack));

    }
}
