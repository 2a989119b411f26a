/*
 * First step of the category sync: stores the server's category list on the service and hands
 * control to ClothesSyncService.syncCategoriesOf.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.ClothesSyncService;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class CategorySyncCallback implements ApiCallBack {
    final ClothesSyncService service;

    public CategorySyncCallback(ClothesSyncService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        // There is no fallback here, so a missing array field or bad JSON throws out of onSuccess
        // before the sync starts.
        service.serverCategoryBeans = ConverUtil.jsonToBeanList(response.getString("array"), CategoryBean.class);
        Logger.i("serverCategoryBeans.size:" + service.serverCategoryBeans.size());
        ClothesSyncService.syncCategoriesOf(service);
    }

    @Override
    public void onFail(int code, String message) {
        // A failed request stops the whole sync service.
        service.stopSelf();
    }
}
