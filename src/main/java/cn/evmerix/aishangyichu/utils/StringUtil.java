/*
 * Validates mobile-number strings and formats floats with at most one decimal.
 */
package cn.evmerix.aishangyichu.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11 位、以 1 开头的手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Null returns false. The anchors require the whole string to be exactly 11 digits, with 3
        // to 9 as the second digit.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }

    /**
     * 保留一位小数，整数不带小数点：170.0 为 "170"，85.5 为 "85.5"
     */
    public static String floatTrans1(float value) {
        // DecimalFormat rounds half-even by default, so 85.25 becomes "85.2", and it uses the
        // default locale's decimal separator.
        return new DecimalFormat("0.#").format(value);
    }
}
