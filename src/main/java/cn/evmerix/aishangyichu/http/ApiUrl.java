/*
 * Builds endpoint addresses by plain string concatenation with the configured base URL. Also gives
 * the Qiniu upload SDK a configuration aimed at that same server.
 */
package cn.evmerix.aishangyichu.http;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.R;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;

/**
 * 接口地址，服务器地址由R.string.api_base_url配置
 */
public class ApiUrl {

    public static String getAbsoluteUrl(String relativeUrl) {
        // No separator is added, so the relative part is appended exactly as given, for example
        // "article/5".
        return MyApplication.getInstance().getString(R.string.api_base_url) + relativeUrl;
    }

    /**
     * 七牛上传配置：上传到同一服务器地址（表单上传）
     */
    public static Configuration getUploadConfiguration() {
        // The same address fills both zone slots, so uploads have no other host to go to.
        ServiceAddress address = new ServiceAddress(getAbsoluteUrl(""));
        return new Configuration.Builder()
                .zone(new Zone(address, address))
                // the server answers the form upload only, so every file goes up in one form post
                .putThreshhold(Integer.MAX_VALUE)
                .build();
    }
}
