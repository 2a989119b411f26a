/*
 * Handles the reply to an upload-token request from the edit screen. On success it stores the
 * returned token on the screen and then calls invokeUploadAvatar. On failure it shows the server
 * message and does not call invokeUploadAvatar.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class QiniuTokenCallback implements ApiCallBack {
    final UserEditeActivity activity;

    public QiniuTokenCallback(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        // The token is stored first so that it is in place when invokeUploadAvatar runs on the
        // following lines.
        UserEditeActivity.setUploadToken(activity, rsp.getString("token"));
        Logger.i("qiniu token received");
        UserEditeActivity.invokeUploadAvatar(activity);
    }

    @Override
    public void onFail(int code, String message) {
        ToastHelper.ShowToast(message, activity.mContext);
    }
}
