/*
 * Callback for a request made by the size sync service: on success it only logs a fixed line, and
 * on failure it does nothing.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.SizeSyncService;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class SizeSyncLogCallback implements ApiCallBack {
    final SizeSyncService service;

    public SizeSyncLogCallback(SizeSyncService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject json, String tag) throws Exception {
        Logger.i("updata success");
    }

    @Override
    public void onFail(int error, String msg) {

    }
}
