/*
 * Displays one piece of clothing passed in as JSON and lets the user change its season, price,
 * brand and remark through dialogs. onCreate decodes the bean, binds the detail views, loads the
 * picture through Fresco and calls refreshDetails. onClick opens the edit dialogs, and their
 * callbacks, in separate listener classes, reach the bean and the views through the static
 * accessors. The category's server id from the intent is kept only to be handed out by
 * getCategoryId.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.dialog.PriceDialog;
import cn.evmerix.aishangyichu.dialog.SeasonDialog;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.ClothesBrandInputCallback;
import unnamed.ClothesCloseClickListener;
import unnamed.ClothesDetailDeleteClickListener;
import unnamed.ClothesImageControllerListener;
import unnamed.ClothesPriceListener;
import unnamed.ClothesRemarkInputCallback;
import unnamed.ClothesSeasonListener;

/**
 * 衣服详情：图片按原图比例显示；修改季节、价格、品牌、备注；删除
 */
public class ClothesDetailActivity extends BaseHeadActivity implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView seasonText;
    private TextView priceText;
    private TextView brandText;
    private TextView remarkText;

    /**
     * A copy decoded from the extras JSON, not a live database row.
     */
    private ClothesBean clothes;
    // 分类的服务器 id，未同步时为 null
    private String categoryId;

    // accessors used by the listener classes
    public static SimpleDraweeView getImageView(ClothesDetailActivity activity) {
        return activity.imageView;
    }

    public static TextView getSeasonText(ClothesDetailActivity activity) {
        return activity.seasonText;
    }

    public static TextView getBrandText(ClothesDetailActivity activity) {
        return activity.brandText;
    }

    public static TextView getRemarkText(ClothesDetailActivity activity) {
        return activity.remarkText;
    }

    public static ClothesBean getClothes(ClothesDetailActivity activity) {
        return activity.clothes;
    }

    public static String getCategoryId(ClothesDetailActivity activity) {
        return activity.categoryId;
    }

    /**
     * Shows the clothes' current season, price, brand and remark.
     */
    public static void refreshDetails(ClothesDetailActivity activity) {
        // Needs the views bound by onCreate first. Any season below 2, such as 0 or 1, shows 春夏; 2
        // and above show 秋冬.
        activity.seasonText.setText(activity.clothes.season < 2 ? "春夏" : "秋冬");
        // %d accepts only integral values, so price must be an integer type; a price of 120 shows
        // as ￥120.
        activity.priceText.setText(String.format("￥%d", activity.clothes.price));
        activity.brandText.setText(activity.clothes.brand);
        activity.remarkText.setText(activity.clothes.remark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The extras keys are plain strings here, so the screen that starts this one must use the
        // same keys.
        clothes = ConverUtil.jsonToBean(getIntent().getStringExtra("extras_data"), ClothesBean.class);
        categoryId = getIntent().getStringExtra("extras_category_server_id");
        setContentView(R.layout.activity_clothes_detail);
        showTitle("详情");
        showBackButton(new ClothesCloseClickListener(this));
        showRightButton("删除", new ClothesDetailDeleteClickListener(this));
        imageView = (SimpleDraweeView) findViewById(R.id.image);
        seasonText = (TextView) findViewById(R.id.season);
        priceText = (TextView) findViewById(R.id.price);
        brandText = (TextView) findViewById(R.id.brand);
        remarkText = (TextView) findViewById(R.id.remark);
        // This activity is the click listener for all four rows and tells them apart by view id in
        // onClick.
        findViewById(R.id.season_area).setOnClickListener(this);
        findViewById(R.id.price_area).setOnClickListener(this);
        findViewById(R.id.brand_area).setOnClickListener(this);
        findViewById(R.id.remark_area).setOnClickListener(this);
        // The listener sets the view's aspect ratio once the picture's size is known.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(clothes.pic_url))
                .setControllerListener(new ClothesImageControllerListener(this))
                .build());
        // Runs after the views are found, because it writes straight into them.
        refreshDetails(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.season_area) {
            // Each dialog opens with the bean's current value.
            SeasonDialog.showSeasonDialog(mContext, clothes.season, new ClothesSeasonListener(this));
        } else if (v.getId() == R.id.price_area) {
            PriceDialog.showPriceDialog(mContext, clothes.price, new ClothesPriceListener(this));
        } else if (v.getId() == R.id.brand_area) {
            // Brand and remark set no positive-button callback; the typed text goes only to the
            // input callbacks.
            new MaterialDialog.Builder(mContext)
                    .title("品牌")
                    .input("品牌", clothes.brand, new ClothesBrandInputCallback(this))
                    .positiveText("确定")
                    .negativeText("取消")
                    .show();
        } else if (v.getId() == R.id.remark_area) {
            new MaterialDialog.Builder(mContext)
                    .title("备注")
                    .input("备注", clothes.remark, new ClothesRemarkInputCallback(this))
                    .positiveText("确定")
                    .negativeText("取消")
                    .show();
        }
    }
}
