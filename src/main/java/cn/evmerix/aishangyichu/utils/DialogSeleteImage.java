/*
 * Builds the intents for getting a picture from the camera, from the gallery with crop extras, or
 * from the crop action. Instead of starting an intent, each method hands it to the caller's
 * Listener together with a type code. showAvatarDialog offers camera or gallery and forwards the
 * choice through ImageSourceCallback to takePhoto or pickPhoto. cropImageUri is a separate step
 * the caller can invoke on its own, and every crop-capable intent gets its extras from
 * putCropExtras.
 */
package cn.evmerix.aishangyichu.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.ImageSourceCallback;

/**
 * 选择图片：拍照或相册，以及裁剪
 */
public class DialogSeleteImage {

    /**
     * The caller starts each intent for its own result. type: 0 camera, 1 gallery, 2 crop.
     */
    public interface Listener {
        void takePhoto(Intent intent, int type);

        void pickPhoto(Intent intent, int type);

        void cropPhoto(Intent intent, int type);
    }

    /**
     * Offers camera or gallery; both write the picture into output, the gallery one already
     * cropped to size x size.
     */
    public static void showAvatarDialog(Context context, Listener listener, Uri output, int size) {
        new MaterialDialog.Builder(context)
                .items("拍照", "从相册选择")
                .itemsCallback(new ImageSourceCallback(listener, output, size))
                .show();
    }

    /**
     * 拍照
     */
    public static void takePhoto(Listener listener, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full picture to output rather than into the result intent, so
        // the caller needs a writable Uri before this call.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        listener.takePhoto(intent, 0);
    }

    /**
     * 相册选取并裁剪
     */
    public static void pickPhoto(Listener listener, Uri output, int size) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/*");
        putCropExtras(intent, output, size, size);
        listener.pickPhoto(intent, 1);
    }

    /**
     * 裁剪图片，结果写回同一文件
     */
    public static void cropImageUri(Listener listener, Uri uri, int width, int height) {
        // This crop action is not a public platform constant, so whether a matching activity
        // exists depends on the apps installed on the device.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Input and output are the same uri, so the cropped picture replaces the original file.
        putCropExtras(intent, uri, width, height);
        listener.cropPhoto(intent, 2);
    }

    /**
     * Aspect ratio and output size both come from width and height, so a 300 x 200 call asks for a
     * 3:2 crop scaled to 300 x 200 pixels. Setting return-data to false asks the cropper to write
     * the JPEG to output instead of returning a bitmap in the result.
     */
    private static void putCropExtras(Intent intent, Uri output, int width, int height) {
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
    }
}
