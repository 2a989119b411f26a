/*
 * Shows a web page full screen in a WebView, with an optional title in the header. The openWeb
 * helpers put the address and title into the intent, onCreate reads them, and initViews loads the
 * page with JavaScript on.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.evmerix.aishangyichu.R;

import com.orhanobut.logger.Logger;

import unnamed.WebBackClickListener;
import unnamed.WebActivityViewClient;

/**
 * web视图
 */
public class WebActivity extends BaseHeadActivity  {

    public static final String EXTRAS_URL="extras_url";//网址
    public static final String EXTRAS_TITLE="extras_title";//标题
    private String url;//网址
    private String title;//标题

    private WebView webView;

    // accessor used by the listener classes
    public static WebView getWebView(WebActivity activity) {
        return activity.webView;
    }

    /**
     * The title overload shows that title; the other leaves it out, so the header stays untitled.
     */
    public static void openWeb(Context context,String url,String title){
        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra(EXTRAS_TITLE, title);
        intent.putExtra(EXTRAS_URL, url);
        context.startActivity(intent);
    }

    public static void openWeb(Context context,String url){
        Intent intent=new Intent(context,WebActivity.class);
        intent.putExtra(EXTRAS_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        // Expects the intent to carry extras with the address, which both openWeb helpers always
        // set.
        url=getIntent().getExtras().getString(EXTRAS_URL);
        // Without the extra, title stays null, and TextUtils.isEmpty treats null as empty, so no
        // title is shown.
        if (getIntent().hasExtra(EXTRAS_TITLE)){
            title=getIntent().getExtras().getString(EXTRAS_TITLE,"");
        }
        Logger.i("url:"+url);

        setContentView(R.layout.activity_web);

        bindViews();
        initViews();
    }

    private void initViews() {

        if (!TextUtils.isEmpty(title)){
            showTitle(title);
        }
        showBackButton(new WebBackClickListener(this));

        //启用支持javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Set before loadUrl so the client also handles the first page load.
        webView.setWebViewClient(new WebActivityViewClient(this));

        webView.loadUrl(url);
    }

    private void bindViews() {
        webView=(WebView)findViewById(R.id.webview);
    }


}
