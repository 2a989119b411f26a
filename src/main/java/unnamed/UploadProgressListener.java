/*
 * Upload progress handler that only logs each report with its key and percent and changes no
 * state.
 */
package unnamed;

import cn.evmerix.aishangyichu.SyncPhotoService;

import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UpProgressHandler;

public class UploadProgressListener implements UpProgressHandler {
    final SyncPhotoService service;

    public UploadProgressListener(SyncPhotoService service) {
        this.service = service;
    }

    @Override
    public void progress(String key, double percent) {
        Logger.i("qiniu upload:" + key + ": " + percent);
    }
}
