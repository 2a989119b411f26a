package unnamed;

import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.DeleteIntentService;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * Result callback for a delete request sent by the delete service; it holds a name only so that a
 * success can be logged as deleted from the server, and it ignores failures.
 */
public class RemoteDeleteLogCallback implements ApiCallBack {
    final DeleteIntentService service;
    final String name;

    public RemoteDeleteLogCallback(DeleteIntentService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void onSuccess(JSONObject json, String tag) throws Exception {
        Logger.i("已从服务器删除：" + name);
    }

    @Override
    public void onFail(int error, String msg) {

    }
}
