/*
 * Builds the DIY outfit screen: it reads the chosen clothes from the intent as JSON, sets up the
 * title bar and close button, then asks Fresco's image pipeline for each picture's decoded image.
 * Every request gets a DiyBitmapSubscriber that carries the activity and the picture's index, and
 * the subscriber's results arrive on the UI thread. The activity's own code never reads bitmaps or
 * answered; they are public for code outside it.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiyBitmapSubscriber;
import unnamed.DiyCloseClickListener;

/**
 * 衣橱 DIY：把选中的衣服图片放到画布 (ViewPort) 上自由拖动搭配
 */
public class DiyActivity extends BaseHeadActivity {

    public List<Bitmap> bitmaps = new ArrayList<>();
    /** How many of the pictures have loaded or failed so far. */
    public int answered;
    private List<ClothesBean> clothesList;
    private FrameLayout contentArea;

    // accessors used by the listener classes
    public static List<ClothesBean> getClothesList(DiyActivity activity) {
        return activity.clothesList;
    }

    public static FrameLayout getContentArea(DiyActivity activity) {
        return activity.contentArea;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // extras_data must hold a JSON array of ClothesBean; ConverUtil builds a typed List from
        // it, and the loop below issues one request per entry, so an empty array starts no loads
        // at all.
        clothesList = ConverUtil.jsonToBeanList(getIntent().getStringExtra("extras_data"), ClothesBean.class);
        setContentView(R.layout.activity_diy);
        showTitle("DIY");
        showBackButton(new DiyCloseClickListener(this));
        contentArea = (FrameLayout) findViewById(R.id.diyArea);
        // Each picture is decoded through Fresco; the subscriber of the last one adds the canvas.
        for (int i = 0; i < clothesList.size(); i++) {
            ImageRequest request = ImageRequest.fromUri(Uri.parse(clothesList.get(i).pic_url));
            // Passing this as the caller context ties the request to the activity, and the
            // immediate UI-thread executor runs the subscriber's callbacks on the main thread,
            // where views may be changed.
            Fresco.getImagePipeline().fetchDecodedImage(request, this)
                    .subscribe(new DiyBitmapSubscriber(this, i), UiThreadImmediateExecutorService.getInstance());
        }
    }
}
