/*
 * Shows a number-only text input prefilled with the current price and passes the Listener to
 * PriceInputCallback, which receives the typed text. A price of 0 is prefilled as "0".
 */
package cn.evmerix.aishangyichu.dialog;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.PriceInputCallback;

/**
 * 价格输入框 (整数元)
 */
public class PriceDialog {

    public interface Listener {
        void onSet(int price);
    }

    public static void showPriceDialog(Context context, int price, Listener listener) {
        new MaterialDialog.Builder(context)
                .title("价格")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("价格", String.valueOf(price), new PriceInputCallback(listener))
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }
}
