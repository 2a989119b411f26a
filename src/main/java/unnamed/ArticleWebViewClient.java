/*
 * Web view client bound to the article activity; URL loading keeps WebViewClient's default
 * decision by returning the base class result unchanged.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evmerix.aishangyichu.ui.activity.ArticleDetailActivity;

public class ArticleWebViewClient extends WebViewClient {
    final ArticleDetailActivity activity;

    public ArticleWebViewClient(ArticleDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
