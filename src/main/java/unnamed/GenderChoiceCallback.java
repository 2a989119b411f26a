/*
 * Turns a single-choice dialog pick into the user's gender. It then saves the user and calls
 * invokeUpdateGender and invokeEditUserInfo in that order.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class GenderChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {
    final UserEditeActivity activity;

    public GenderChoiceCallback(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // The list position is stored directly as the gender value, so the dialog's item order
        // fixes the mapping: the first item stores 0 and the second stores 1.
        UserEditeActivity.getUser(activity).gender = which;
        AccountHelper.saveUser(UserEditeActivity.getUser(activity));
        UserEditeActivity.invokeUpdateGender(activity);
        UserEditeActivity.invokeEditUserInfo(activity);
        // Returning true accepts the picked item in the dialog's single-choice handling.
        return true;
    }
}
