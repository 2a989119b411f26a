/*
 * Opens a single-choice list of blouse_type with size as the preselected index and passes the
 * Listener to BlouseSelectionCallback, so size must be an index into that array.
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;

import cn.evmerix.aishangyichu.R;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.BlouseSelectionCallback;

/**
 * 上衣尺码单选框，选项为 blouse_type；点选即回调下标和名称
 */
public class BlouseDialog {

    public interface Listener {
        void onSet(int set, String value);
    }

    public static void showDialog(Context context, int size, Listener listener) {
        new MaterialDialog.Builder(context)
                .title("上衣尺码")
                .items(R.array.blouse_type)
                .itemsCallbackSingleChoice(size, new BlouseSelectionCallback(listener))
                .show();
    }
}
