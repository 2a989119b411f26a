package unnamed;

import android.graphics.Bitmap;

import cn.evmerix.aishangyichu.ui.activity.DiyActivity;
import cn.evmerix.aishangyichu.view.ViewPort;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Collects clothes bitmaps and builds the ViewPort after the last one.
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
        // Completion is keyed to the last list index; with 3 clothes, the result for index 2
        // builds the view from whatever has arrived by then. A failure adds nothing.
        if (index == DiyActivity.getClothesList(activity).size() - 1) {
            Bitmap[] bitmaps = new Bitmap[activity.bitmaps.size()];
            for (int index = 0; index < activity.bitmaps.size(); index++) {
                bitmaps[index] = activity.bitmaps.get(index);
            }
            DiyActivity.getContentArea(activity).addView(new ViewPort(activity.mContext, bitmaps));
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }
}
