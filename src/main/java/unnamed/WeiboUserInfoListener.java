/*
 * Receives profile data after a social login. On status 200 with a non-null map it logs every
 * entry, then passes uid, screen name and avatar URL to LoginActivty.otherLogin. Any other outcome
 * is only logged together with its status.
 */
package unnamed;

import cn.evmerix.aishangyichu.ui.activity.LoginActivty;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;
import java.util.Set;

/**
 * Weibo profile-data listener that reads uid from the info map itself, whereas QqUserInfoListener
 * takes it from the auth bundle.
 */
public class WeiboUserInfoListener implements SocializeListeners.UMDataListener {
    final LoginActivty activity;

    public WeiboUserInfoListener(LoginActivty activity) {
        this.activity = activity;
    }

    /**
     * Nothing is done before the data arrives.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        // Both checks are needed: a 200 with a null map would fail at keySet.
        if (status == 200 && info != null) {
            StringBuilder sb = new StringBuilder();
            Set<String> keys = info.keySet();
            for (String key : keys) {
                // 此处的value有多种类型，如果仅仅想输出String类型，可以进行强制类型转化,如(String)info.get(key)
                sb.append(key + "=" + info.get(key).toString() + "\r\n");
            }
            // One key=value pair per CRLF-ended line, all in a single log entry.
            Logger.i("TestData:" + sb.toString());
            // A missing uid becomes the string "null"; name and avatar are cast, so a missing
            // entry stays null.
            LoginActivty.otherLogin(activity, String.valueOf(info.get("uid")),
                    (String) info.get("screen_name"), (String) info.get("profile_image_url"));
        } else {
            Logger.i("TestData" + " 发生错误：" + status);
        }
    }
}
