/*
 * Builds Fresco-loadable Uris through Fresco's UriUtil, one from a filesystem path and one from an
 * Android resource id; neither method touches the file or the resource.
 */
package cn.evmerix.aishangyichu.helper;

import android.net.Uri;

import com.facebook.common.util.UriUtil;

import java.io.File;

/**
 * Uris that Fresco's SimpleDraweeView loads.
 */
public class FrescoHelper {

    /**
     * 本地文件
     */
    public static Uri getUriFromFile(String path) {
        return UriUtil.getUriForFile(new File(path));
    }

    /**
     * 资源图片，res:///id
     */
    public static Uri getUriFromResource(int resId) {
        return UriUtil.getUriForResourceId(resId);
    }
}
