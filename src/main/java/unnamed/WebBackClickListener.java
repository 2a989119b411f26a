/*
 * Acts as the back button on the web screen. It steps back in the WebView's history when it can,
 * and finishes the activity only when there is no earlier page.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.WebActivity;

public class WebBackClickListener implements View.OnClickListener {
    final WebActivity activity;

    public WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (WebActivity.getWebView(activity).canGoBack()) {
            WebActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
        }
    }
}
