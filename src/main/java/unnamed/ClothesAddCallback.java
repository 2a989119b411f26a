/*
 * Handles the server reply to adding a clothes item: the server _id and optime go onto the local
 * bean and the local row is rewritten.
 */
package unnamed;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.ClothesSyncService;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ClothesAddCallback implements ApiCallBack {
    final ClothesSyncService service;
    final ClothesBean bean;

    public ClothesAddCallback(ClothesSyncService service, ClothesBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        Logger.i("clothes suscees add");
        ClothesBean newBean = ConverUtil.jsonToBean(response.toString(), ClothesBean.class);
        bean._id = newBean._id;
        bean.optime = newBean.optime;
        // The values are built from the parsed response bean, not from the local bean, so the row
        // receives the fields the server returned.
        ContentValues values = ClothesEntry.getContentValues(newBean);
        // The row is picked through its _id column using the local bean's localId.
        service.getContentResolver().update(ClothesContentProvider.CONTENT_URI,
                values,
                "_id=?",
                new String[]{String.valueOf(bean.localId)});
    }

    @Override
    public void onFail(int code, String message) {

    }
}
