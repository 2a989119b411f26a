/*
 * Takes the text entered in a nickname dialog and stores it as the user's nick. It then shows the
 * nick in the name view, saves the user and calls invokeEditUserInfo, in that order.
 */
package unnamed;

import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class NickInputCallback implements MaterialDialog.InputCallback {
    final UserEditeActivity activity;

    public NickInputCallback(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // The input is converted with toString, so an empty entry stores an empty string, not
        // null.
        UserEditeActivity.getUser(activity).nick = input.toString();
        UserEditeActivity.getNameView(activity).setText(UserEditeActivity.getUser(activity).nick);
        AccountHelper.saveUser(UserEditeActivity.getUser(activity));
        UserEditeActivity.invokeEditUserInfo(activity);
    }
}
