/*
 * Takes the server's clothes list for one category, stores it on the sync service, then starts
 * syncing that category's clothes.
 */
package unnamed;

import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.service.ClothesSyncService;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class CategoryClothesFetchCallback implements ApiCallBack {
    final ClothesSyncService service;
    final CategoryBean bean;

    public CategoryClothesFetchCallback(ClothesSyncService service, CategoryBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject response, String message) throws Exception {
        try {
            // Any failure reading or parsing the array field falls back to an empty list, so the
            // sync below still runs.
            service.serverClothesBeans = ConverUtil.jsonToBeanList(response.getString("array"), ClothesBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            service.serverClothesBeans = new ArrayList<>();
        }
        // Both the category's server _id and its localId are passed on to the clothes sync.
        ClothesSyncService.syncClothesOf(service, bean._id, bean.localId);
    }

    @Override
    public void onFail(int code, String message) {
        
    }
}
