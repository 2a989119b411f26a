/*
 * Opens a confirm dialog when the delete button of the clothes detail screen is tapped. The choice
 * is handled by ClothesDeleteConfirmCallback, which gets this listener and can reach the screen
 * through its activity field.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Asks for confirmation before deleting the shown clothes item.
 */
public class ClothesDetailDeleteClickListener implements View.OnClickListener {
    final ClothesDetailActivity activity;

    public ClothesDetailDeleteClickListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's mContext for the dialog; nothing is deleted until the callback acts
        // on a button.
        new MaterialDialog.Builder(activity.mContext)
                .title("确认删除该衣服？")
                .positiveText("确认")
                .negativeText("取消")
                .callback(new ClothesDeleteConfirmCallback(this)).show();
    }
}
