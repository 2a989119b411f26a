/*
 * Confirm-button handler for deleting a size entry. It steps the fragment's position and the
 * adapter's current index back by one, queues a server delete when the entry has a server _id,
 * deletes the local row by its id and shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.service.DeleteIntentService;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import com.afollestad.materialdialogs.MaterialDialog;

public class HomeSizeDeleteCallback extends MaterialDialog.ButtonCallback {
    final HomeSizeFragment fragment;
    final SizeBean bean;

    public HomeSizeDeleteCallback(HomeSizeFragment f, SizeBean b) {
        fragment = f;
        bean = b;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Both indices move together so they stay aligned; at index 0 neither changes.
        if (HomeSizeFragment.getAvatarAdapter(fragment).mCurrentIndex > 0) {
            fragment.position--;
            HomeSizeFragment.getAvatarAdapter(fragment).mCurrentIndex--;
        }

        // An entry with an empty or null _id skips the server delete; the local row is removed
        // either way.
        if (!TextUtils.isEmpty(bean._id))
            DeleteIntentService.startActionDeleteSize(fragment.getActivity(), bean._id);
        String where = "_id=?";
        fragment.getActivity().getContentResolver().delete(SizeContentProvider.CONTENT_URI,
                where, new String[]{
                        String.valueOf(bean.id)
                });
        ToastHelper.ShowToast("已删除", fragment.getActivity());
    }
}
