/*
 * Stores the signed-in user as one JSON string in the app's shared preferences. Every getter
 * re-reads and reparses that string, so there is no cached copy to fall out of step. Being logged
 * in just means a non-empty string is stored and converts to a non-null bean.
 */
package cn.evmerix.aishangyichu.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.service.ClreanDbDataIntentService;
import cn.evmerix.aishangyichu.ui.activity.LoginActivty;
import cn.evmerix.aishangyichu.utils.ConverUtil;

/**
 * 当前登录用户，以 JSON 存在应用的配置文件里
 */
public class AccountHelper {

    private static final String KEY_USER = "user";

    public static void saveUser(UserBean user) {
        // commit writes synchronously, so a getUser call right after this one sees the new user.
        MyApplication.getSharedPreferences().edit().putString(KEY_USER, ConverUtil.objectToJson(user)).commit();
    }

    /**
     * 未登录时为 null
     */
    public static UserBean getUser() {
        String json = MyApplication.getSharedPreferences().getString(KEY_USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return ConverUtil.jsonToBean(json, UserBean.class);
    }

    public static String getToken() {
        UserBean user = getUser();
        return user == null ? null : user.token;
    }

    public static String getUserId() {
        UserBean user = getUser();
        return user == null ? null : user.id;
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    /**
     * 未登录时打开登录页并返回 false
     */
    public static boolean isLoginOrOpenLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // This only starts the login screen and does not wait for it, so the caller must still act
        // on the false result.
        context.startActivity(new Intent(context, LoginActivty.class));
        return false;
    }

    /**
     * 删除用户和尺码变化记录，并清空本地数据库
     */
    public static void logout(Context context) {
        // Size-change records live under their own key, so they are removed here alongside the
        // user. Clearing the database is handed to a service rather than done on this thread.
        MyApplication.getSharedPreferences().edit().remove(KEY_USER).remove(SizeChangeHelper.KEY_SIZE_CHANGE).commit();
        ClreanDbDataIntentService.startIntentService(context);
    }
}
