/*
 * Image-load listener for the clothes detail picture. When the final image arrives, it sets the
 * image view's aspect ratio to the picture's width divided by its height. Intermediate images are
 * ignored, and failures are logged with the request id.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.orhanobut.logger.Logger;

public class ClothesImageControllerListener extends BaseControllerListener {
    final ClothesDetailActivity activity;

    public ClothesImageControllerListener(ClothesDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        showFinalImage(id, (ImageInfo) imageInfo, anim);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        showIntermediateImage(id, (ImageInfo) imageInfo);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        // A failure is only logged, so the view keeps whatever aspect ratio it already had.
        FLog.e(getClass(), throwable, "Error loading %s", id);
    }

    public void showFinalImage(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
        // Null info carries no dimensions, so the ratio is left unchanged.
        if (imageInfo != null) {
            Logger.i("w:" + imageInfo.getWidth() + "h:" + imageInfo.getHeight());
            // The float cast keeps the fraction: a 600 by 800 image gives 0.75, where integer
            // division would give 0.
            ClothesDetailActivity.getImageView(activity).setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

    public void showIntermediateImage(String id, @Nullable ImageInfo imageInfo) {

    }
}
