/*
 * Callback for a clothes update request; success is only logged and failure is ignored, so nothing
 * local changes either way.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.ClothesSyncService;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ClothesUpdateCallback implements ApiCallBack {
    final ClothesSyncService service;

    public ClothesUpdateCallback(ClothesSyncService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        // Only a log line is written; the response is not read.
        Logger.i("updataCothes success");
    }

    @Override
    public void onFail(int code, String message) {
        
    }
}
