/*
 * Offers two choices, preselects one from the stored season code, and passes the Listener to
 * SeasonSelectionCallback.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.SeasonSelectionCallback;

/**
 * 季节单选框：春夏 (季节码 0、1)、秋冬 (季节码 2 及以上)；点选即回调季节码和名称
 */
public class SeasonDialog {

    public interface Listener {
        void onSet(int season, String text);
    }

    public static void showSeasonDialog(Context context, int season, Listener listener) {
        new MaterialDialog.Builder(context)
                .title("季节")
                .items("春夏", "秋冬")
                .itemsCallbackSingleChoice(season < 2 ? 0 : 1, new SeasonSelectionCallback(listener))
                .show();
    }
}
