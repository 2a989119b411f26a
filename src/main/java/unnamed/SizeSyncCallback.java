/*
 * Handles the server's size list: on success it parses the array field into SizeBean objects,
 * stores them on the sync service, logs their count and triggers the sync step; on failure it
 * stops the service.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.SizeSyncService;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONObject;

public class SizeSyncCallback implements ApiCallBack {
    final SizeSyncService service;

    public SizeSyncCallback(SizeSyncService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject json, String tag) throws Exception {
        // The JSON array under the key "array" is turned back into a string for the converter; if
        // that key is missing, getJSONArray throws a JSONException out of onSuccess.
        List<SizeBean> beans = ConverUtil.jsonToBeanList(json.getJSONArray("array").toString(), SizeBean.class);
        SizeSyncService.setServerBeans(service, beans);
        Logger.i("serverSizeBeans.size:" + SizeSyncService.getServerBeans(service).size());
        // The beans are stored on the service before triggerSync is called.
        SizeSyncService.triggerSync(service);
    }

    @Override
    public void onFail(int error, String msg) {
        service.stopSelf();
    }
}
