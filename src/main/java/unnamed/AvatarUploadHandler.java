/*
 * Handles the result of an avatar upload for the user-editing screen. On success it builds an
 * absolute URL from the returned key, stores it as the user's avatar, saves that user and then
 * calls invokeEditUserInfo. On failure it only logs the error.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarUploadHandler implements UpCompletionHandler {
    final UserEditeActivity activity;

    public AvatarUploadHandler(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Logger.i(info.toString());
        Logger.i(String.valueOf(response));
        // Only a successful response is read, so a failed upload leaves the user's avatar as it
        // was.
        if (info.isOK()) {
            Logger.i("upload ok");
            try {
                // public URL of the uploaded avatar
                String avatarUrl = ApiUrl.getAbsoluteUrl("files/" + response.getString("key"));
                // The avatar is set before saving so that the save and the edit call that follow
                // both see the new URL.
                UserEditeActivity.getUser(activity).avatar = avatarUrl;
                AccountHelper.saveUser(UserEditeActivity.getUser(activity));
                UserEditeActivity.invokeEditUserInfo(activity);
            } catch (JSONException e) {
                // A response without a "key" string ends here, and the user is neither changed,
                // saved nor sent.
                e.printStackTrace();
            }
        } else {
            Logger.i("info.error:" + info.error);
        }
    }
}
