/*
 * Callback for a server-side delete; on success it logs the name given at construction, and a
 * failure does nothing.
 */
package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.DeleteIntentService;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class DeleteIntentCallback implements ApiCallBack {
    final DeleteIntentService service;
    /**
     * Used only in the success log message.
     */
    final String name;

    public DeleteIntentCallback(DeleteIntentService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        Logger.i("已从服务器删除：" + name);
    }

    @Override
    public void onFail(int code, String message) {
        
    }
}
