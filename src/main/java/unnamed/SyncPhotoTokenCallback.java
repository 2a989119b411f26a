/*
 * Handles the upload-token response for SyncPhotoService. On success it stores the token and then
 * asks the service for the next upload. On failure it posts a SyncFailedEvent carrying the server
 * message, and no upload starts.
 */
package unnamed;

import cn.evmerix.aishangyichu.SyncPhotoService;
import cn.evmerix.aishangyichu.eventbus.SyncFailedEvent;
import cn.evmerix.aishangyichu.http.ApiCallBack;

import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Fetches the Qiniu upload token for the photo sync; the uploads start only after the token is
 * stored.
 */
public class SyncPhotoTokenCallback implements ApiCallBack {
    final SyncPhotoService service;

    public SyncPhotoTokenCallback(SyncPhotoService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject rsp, String message) throws Exception {
        // getString throws when the key is absent, so onSuccess ends there and
        // invokeUploadNextClothes is never reached.
        SyncPhotoService.setUploadToken(service, rsp.getString("token"));
        Logger.i("qiniu token received");
        SyncPhotoService.invokeUploadNextClothes(service);
    }

    @Override
    public void onFail(int code, String message) {
        EventBus.getDefault().post(new SyncFailedEvent(message));
    }
}
