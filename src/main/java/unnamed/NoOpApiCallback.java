/*
 * An API callback for the user-editing screen that ignores both outcomes. Both method bodies are
 * empty, so the request's result is discarded and the held activity is never read.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

import org.json.JSONObject;

public class NoOpApiCallback implements ApiCallBack {
    final UserEditeActivity activity;

    public NoOpApiCallback(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {

    }

    @Override
    public void onFail(int code, String message) {

    }
}
