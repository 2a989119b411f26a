/*
 * Shows a server article page in a WebView under the shared header, with a back button and a share
 * button. onCreate builds the article address from the id extra, and that same address is what
 * gets shared, along with the title and the optional image from the extras. The listener classes
 * reach the WebView and the title through the static accessors.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.http.ApiUrl;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import unnamed.ArticleActionClickListener;
import unnamed.ArticleBackClickListener;
import unnamed.ArticleWebViewClient;

/**
 * 文章详情：后台的文章页面，返回、分享
 */
public class ArticleDetailActivity extends BaseHeadActivity {

    public static final String EXTRAS_ID = "extras_id";//文章id
    public static final String EXTRAS_TITLE = "extras_title";//标题
    public static final String EXTRAS_IMAGE = "extras_image";//图片

    /**
     * Created with the activity, before onCreate runs, under a fixed descriptor string.
     */
    public UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    public String defaultTitle = "爱搭配";// 文章无标题时
    public String shareUrl;
    public String shareImage;

    private String title;
    private WebView webView;

    // accessors used by the listener classes
    public static WebView getWebView(ArticleDetailActivity activity) {
        return activity.webView;
    }

    public static String getArticleTitle(ArticleDetailActivity activity) {
        return activity.title;
    }

    /**
     * Shares the article's title and address; an article without a title uses defaultTitle.
     */
    public static void callShare(Activity activity, UMSocialService service, String title, String defaultTitle, String url, String image) {
        // Example: an empty title with address U shares defaultTitle, a space, then U. An image is
        // attached only when one is given.
        String text = TextUtils.isEmpty(title) ? defaultTitle : title;
        service.setShareContent(text + " " + url);
        if (!TextUtils.isEmpty(image)) {
            service.setShareMedia(new UMImage(activity, image));
        }
        service.openShare(activity, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        String id = getIntent().getStringExtra(EXTRAS_ID);
        title = getIntent().getStringExtra(EXTRAS_TITLE);
        shareImage = getIntent().getStringExtra(EXTRAS_IMAGE);
        // GET article/:id 文章页面
        shareUrl = ApiUrl.getAbsoluteUrl("article/" + id);

        // Must come before findViewById and the header calls, because BaseHeadActivity binds the
        // header views inside setContentView.
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.webview);

        // The header uses the same defaultTitle fallback as the share text, so the two read alike.
        showTitle(TextUtils.isEmpty(title) ? defaultTitle : title);
        showBackButton(new ArticleBackClickListener(this));
        showRightButton("分享", new ArticleActionClickListener(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ArticleWebViewClient(this));
        webView.loadUrl(shareUrl);
    }
}
