/*
 * Turns the chosen item of the picture-source dialog into a camera or gallery intent built by
 * DialogSeleteImage, using the output Uri and size given at construction.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.evmerix.aishangyichu.utils.DialogSeleteImage;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Choice of the picture source: index 0 is the camera, index 1 the gallery.
 */
public class ImageSourceCallback implements MaterialDialog.ListCallback {
    final DialogSeleteImage.Listener listener;
    final Uri output;
    final int size;

    public ImageSourceCallback(DialogSeleteImage.Listener listener, Uri output, int size) {
        this.listener = listener;
        this.output = output;
        this.size = size;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            DialogSeleteImage.takePhoto(listener, output);
        } else {
            DialogSeleteImage.pickPhoto(listener, output, size);
        }
    }
}
