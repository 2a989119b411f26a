/*
 * Reads the installed app's versionCode and converts dp values to pixels.
 */
package cn.evmerix.aishangyichu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号与尺寸换算
 */
public class Unit {

    /**
     * 当前安装包的 versionCode，读取失败时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Multiplies by the display density without rounding: at density 2.0, 16 dp gives 32.0 px,
        // and at 1.5, 15 dp gives 22.5.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
