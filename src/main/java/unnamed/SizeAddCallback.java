/*
 * Completes the upload of one size record for SizeSyncService: on success it copies the server's
 * _id into the bean and rewrites the matching local row.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.SizeSyncService;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

/**
 * Stores the server id returned after a size is added.
 */
public class SizeAddCallback implements ApiCallBack {
    final SizeSyncService service;
    final SizeBean bean;

    public SizeAddCallback(SizeSyncService service, SizeBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject json, String tag) throws Exception {
        Logger.i("size suscees add");
        // getString throws if the response lacks _id, and the exception leaves this method before
        // any row is updated.
        bean._id = json.getString("_id");
        // The row is matched by the local "_id" column against bean.id, and all of the bean's
        // values are written, not only the new server id.
        service.getContentResolver().update(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(bean), "_id=?", new String[]{String.valueOf(bean.id)});
    }

    @Override
    public void onFail(int error, String msg) {

    }
}
