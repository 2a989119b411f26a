/*
 * Handles the server reply to adding a category: the server-assigned _id and optime are copied
 * onto the local bean, which is then written back to its local row.
 */
package unnamed;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.db.entry.CategoryEntry;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.ClothesSyncService;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class CategoryAddCallback implements ApiCallBack {
    final ClothesSyncService service;
    final CategoryBean bean;

    public CategoryAddCallback(ClothesSyncService service, CategoryBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        Logger.i("category suscees add");
        // The whole response object is parsed as a CategoryBean, and only its _id and optime are
        // kept.
        CategoryBean newBean = ConverUtil.jsonToBean(response.toString(), CategoryBean.class);
        bean._id = newBean._id;
        bean.optime = newBean.optime;
        ContentValues values = CategoryEntry.getContentValues(bean);
        // The provider row is matched on its _id column using the bean's localId, because the
        // bean's own _id field now holds the server id.
        service.getContentResolver().update(CategoryContentProvider.CONTENT_URI,
                values,
                "_id=?",
                new String[]{String.valueOf(bean.localId)});
    }

    @Override
    public void onFail(int code, String message) {

    }
}
