/*
 * Reads image files at a reduced sample size to save memory and writes bitmaps back as JPEG.
 */
package cn.evmerix.aishangyichu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 按 2 的倍数缩小读取图片，缩小后宽高仍不小于 reqWidth x reqHeight
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels. The loop
        // then doubles the sample size while the next halving would still meet both requested
        // sizes. For a 4000 x 3000 file with 1000 x 750 requested: 2 gives 2000 x 1500, 4 gives
        // 1000 x 750, and 8 would give 500 wide, so 4 is used.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds must be reset here, or this second decode would again return no
        // pixels.
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void saveBitmapToFile(String filePath, Bitmap bitmap) throws IOException {
        FileOutputStream out = new FileOutputStream(filePath);
        // Writes JPEG at quality 80. The finally block closes the stream even if compress throws,
        // and any existing file at filePath is overwritten.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
    }
}
