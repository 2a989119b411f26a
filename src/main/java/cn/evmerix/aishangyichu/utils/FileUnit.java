/*
 * Creates empty JPEG files in the app's external pictures directory for the camera or the cropper
 * to write into.
 */
package cn.evmerix.aishangyichu.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUnit {

    /**
     * 在应用的图片目录下新建一个空的 jpg 文件，供拍照或裁剪写入
     */
    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random characters after the prefix, so two files made in the same
        // second still differ. If getExternalFilesDir returns null, it falls back to the default
        // temporary directory.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
