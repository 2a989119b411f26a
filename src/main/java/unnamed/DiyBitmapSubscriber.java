package unnamed;

import android.graphics.Bitmap;

import cn.evmerix.aishangyichu.ui.activity.DiyActivity;
import cn.evmerix.aishangyichu.view.ViewPort;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Collects clothes bitmaps and builds the ViewPort once every picture has answered.
 */
public class DiyBitmapSubscriber extends BaseBitmapDataSubscriber {
    final DiyActivity activity;
    final int index;

    public DiyBitmapSubscriber(DiyActivity activity, int index) {
        super();
        this.activity = activity;
        this.index = index;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        if (null != bitmap) {
            activity.bitmaps.add(bitmap);
        }
        // Completion is keyed to the count of answers, in whatever order they arrive; with 3
        // clothes, the third answer builds the view. A failure adds nothing but is counted.
        if (++activity.answered == DiyActivity.getClothesList(activity).size()) {
            Bitmap[] bitmaps = new Bitmap[activity.bitmaps.size()];
            for (int index = 0; index < activity.bitmaps.size(); index++) {
                bitmaps[index] = activity.bitmaps.get(index);
            }
            DiyActivity.getContentArea(activity).addView(new ViewPort(activity.mContext, bitmaps));
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        onNewResultImpl((Bitmap) null);
    }
}
