// Stand-in for the UMeng social SDK's com.umeng.socialize.media.UMImage (not served by any registry);
// only the constructor ArticleDetailActivity calls. It keeps the image address.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }
}
