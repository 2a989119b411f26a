/*
 * Opens a single-choice list of body_type with type as the preselected index and hands the
 * Listener to BodyTypeSelectionCallback, so type must be an index into that array.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;

import cn.evmerix.aishangyichu.R;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.BodyTypeSelectionCallback;

/**
 * 体型单选框，选项为 body_type；点选即回调下标和名称
 */
public class BodyTypeDialog {

    public interface Listener {
        void onSet(int type, String name);
    }

    public static void showBodyTypeDialog(Context context, int type, Listener listener) {
        new MaterialDialog.Builder(context)
                .title("体型")
                .items(R.array.body_type)
                .itemsCallbackSingleChoice(type, new BodyTypeSelectionCallback(listener))
                .show();
    }
}
