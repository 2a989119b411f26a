/*
 * Handles its intent only when a user is logged in. It posts a SyncStartEvent, gathers every
 * clothes row whose pic_url does not start with "http", builds a Qiniu UploadManager and asks for
 * an upload token. The queue in localClothesBeans is then drained one item at a time by
 * uploadNextClothes, and each put gets a completion object built with this service. When the queue
 * is empty, it starts ClothesSyncService and SizeSyncService. The token must be stored through
 * setUploadToken before the first uploadNextClothes call, because every put sends it.
 */
package cn.evmerix.aishangyichu;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.eventbus.SyncStartEvent;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.http.request.CommonRequest;
import cn.evmerix.aishangyichu.service.ClothesSyncService;
import cn.evmerix.aishangyichu.service.SizeSyncService;

import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClothesUploadCompletion;
import unnamed.SyncPhotoTokenCallback;
import unnamed.UploadProgressListener;

/**
 * 上传本地衣物图片到七牛，全部上传后同步分类、衣物和尺码
 */
public class SyncPhotoService extends IntentService {

    private UploadManager uploadManager;
    private String uploadToken;

    /**
     * 还未上传图片的衣物，逐个上传
     */
    private List<ClothesBean> localClothesBeans;

    public SyncPhotoService() {
        super("SyncPhotoService");
    }

    /**
     * Static accessor that lets code outside the class store the token that every later put sends.
     */
    public static void setUploadToken(SyncPhotoService service, String token) {
        service.uploadToken = token;
    }

    /**
     * Static entry point that lets code outside the class advance the upload queue by one item.
     */
    public static void invokeUploadNextClothes(SyncPhotoService service) {
        service.uploadNextClothes();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.i("start SyncPhotoService");
        // When no one is logged in, nothing is queried, no event is posted and no sync starts.
        if (!AccountHelper.isLogin()) {
            return;
        }
        EventBus.getDefault().post(new SyncStartEvent());

        // 本地图片地址不是http开头的衣物
        Cursor cursor = getContentResolver().query(ClothesContentProvider.CONTENT_URI, null, null, null, null);
        localClothesBeans = new ArrayList<ClothesBean>();
        while (cursor.moveToNext()) {
            ClothesBean clothesBean = ClothesBean.fromCursor(cursor);
            // A local file URI is queued, while an http or https URL is already on the server and
            // skipped.
            if (!clothesBean.pic_url.startsWith("http")) {
                localClothesBeans.add(clothesBean);
            }
        }
        cursor.close();
        Logger.i("photo to upload:" + localClothesBeans.size());

        uploadManager = new UploadManager(ApiUrl.getUploadConfiguration());
        // 获取七牛token，拿到后开始上传
        CommonRequest.getQiNiuToken(this, new SyncPhotoTokenCallback(this));
    }

    /**
     * 上传下一张图片，没有了就开始同步数据
     */
    private void uploadNextClothes() {
        // An empty queue ends the upload phase and hands off to the data sync services. This
        // includes the case where nothing needed uploading at all.
        if (localClothesBeans.isEmpty()) {
            startService(new Intent(this, ClothesSyncService.class));
            startService(new Intent(this, SizeSyncService.class));
            return;
        }
        ClothesBean clothesBean = localClothesBeans.remove(0);
        // Uri.getPath turns a file URI into the plain file path that UploadManager.put reads.
        String path = Uri.parse(clothesBean.pic_url).getPath();
        uploadManager.put(path, null, uploadToken, new ClothesUploadCompletion(this, clothesBean),
                new UploadOptions(null, null, false, new UploadProgressListener(this), null));
    }
}
