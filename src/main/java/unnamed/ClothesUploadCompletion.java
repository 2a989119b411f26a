/*
 * Completion handler for one photo upload in SyncPhotoService's chain. It stores the uploaded
 * file's URL on the clothes bean and its local row. Only when the upload reports success does it
 * ask the service to upload the next clothes item.
 */
package unnamed;

import android.content.ContentValues;

import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.SyncPhotoService;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ClothesUploadCompletion implements UpCompletionHandler {
    final SyncPhotoService service;
    final ClothesBean clothesBean;

    public ClothesUploadCompletion(SyncPhotoService service, ClothesBean clothesBean) {
        this.service = service;
        this.clothesBean = clothesBean;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // The upload info and the response are both logged before any check, so they appear even
        // when the upload fails.
        Logger.i(info.toString());
        Logger.i(ConverUtil.objectToJson(response));
        // The row update depends only on a non-null response, not on info.isOK, so a returned key
        // updates the row even when the upload is not reported OK.
        if (response != null) try {
            // The stored URL is the backend's files/ path followed by the returned key.
            String picUrl = ApiUrl.getAbsoluteUrl("files/" + response.getString("key"));
            // 更新本地数据
            clothesBean.pic_url = picUrl;
            ContentValues values = ClothesEntry.getContentValues(clothesBean);
            // The row is matched by localId. A missing key or response skips this write but still
            // reaches the OK check below.
            service.getContentResolver().update(ClothesContentProvider.CONTENT_URI,
                                                values,
                                                "_id=?",
                                                new String[]{String.valueOf(clothesBean.localId)});
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (info.isOK()) {
            Logger.i("upload ok");
            // 调用下一个
            SyncPhotoService.invokeUploadNextClothes(service);
        } else {
            // On failure only the error is logged, and this handler does not start the next
            // upload.
            Logger.i("info.error:" + info.error);
        }
    }
}
