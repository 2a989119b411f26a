/*
 * Handles text entered in a MaterialDialog input box: the text becomes the fragment's sizeBean
 * name and is shown in the fragment's name view.
 */
package unnamed;

import cn.evmerix.aishangyichu.ui.fragment.AddSiteFragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class AddSiteNameInputCallback implements MaterialDialog.InputCallback {
    final AddSiteFragment fragment;

    public AddSiteNameInputCallback(AddSiteFragment f) {
        fragment = f;
    }

    @Override
    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        // The CharSequence is stored as a String, and that stored name is what the view then
        // displays.
        fragment.sizeBean.name = charSequence.toString();
        AddSiteFragment.getNameView(fragment).setText(fragment.sizeBean.name);
    }
}
