package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Asks for confirmation before deleting the shown clothes item.
 */
public class ClothesDeleteClickListener2 implements View.OnClickListener {
    final ClothesDetailActivity activity;

    public ClothesDeleteClickListener2(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new MaterialDialog.Builder(activity.mContext)
                .title("确认删除该衣服？")
                .positiveText("确认")
                .negativeText("取消")
                .callback(new ClothesDeleteConfirmCallback(ClothesDeleteClickListener2.this)).show();
    }
}
