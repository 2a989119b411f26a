/*
 * Takes the text entered in an email dialog and stores it as the user's email. It then shows the
 * email in its view, saves the user and calls invokeEditUserInfo, in that order.
 */
package unnamed;

import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.activity.UserEditeActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public class EmailInputCallback implements MaterialDialog.InputCallback {
    final UserEditeActivity activity;

    public EmailInputCallback(UserEditeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        // The input is converted with toString, so an empty entry stores an empty string rather
        // than null.
        UserEditeActivity.getUser(activity).email = input.toString();
        UserEditeActivity.getEmailView(activity).setText(UserEditeActivity.getUser(activity).email);
        AccountHelper.saveUser(UserEditeActivity.getUser(activity));
        UserEditeActivity.invokeEditUserInfo(activity);
    }
}
