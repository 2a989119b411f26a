/*
 * A WebViewClient for the web screen whose URL hook returns the base class result, so links load
 * with default WebViewClient behaviour. The held activity is not used.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evmerix.aishangyichu.ui.activity.WebActivity;

public class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;
    public WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
