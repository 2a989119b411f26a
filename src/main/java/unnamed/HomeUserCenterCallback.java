/*
 * On a successful profile response, copies nick, photo, email and gender into the given UserBean
 * and saves it through AccountHelper. It then shows the name, and the avatar when one is present,
 * in the fragment. Failures are ignored.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.fragment.HomeUserCenterFragment;

import org.json.JSONObject;

public class HomeUserCenterCallback implements ApiCallBack {
    final HomeUserCenterFragment fragment;
    final UserBean user;

    public HomeUserCenterCallback(HomeUserCenterFragment f, UserBean u) {
        fragment = f;
        user = u;
    }

    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        // getString and getInt throw JSONException when a key is missing, which stops the update
        // before the user is saved.
        user.nick = response.getString("nick");
        user.avatar = response.getString("photo");
        user.email = response.getString("email");
        user.gender = response.getInt("gender");
        AccountHelper.saveUser(user);
        HomeUserCenterFragment.getNameView(fragment).setText(user.nick);
        // A null or empty avatar URL leaves the current image in place.
        if (!TextUtils.isEmpty(user.avatar)) {
            HomeUserCenterFragment.getAvatarView(fragment).setImageURI(Uri.parse(user.avatar));
        }
    }

    @Override
    public void onFail(int statusCode, String msg) {
    }
}
