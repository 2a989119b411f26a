/*
 * Back-button handler for the article screen: it steps back through the web view's history while
 * there is any, otherwise it closes the activity.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.ArticleDetailActivity;

public class ArticleBackClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    public ArticleBackClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The screen closes only once the history is empty, so a reader who followed links goes
        // back page by page first.
        if (ArticleDetailActivity.getWebView(activity).canGoBack()) {
            ArticleDetailActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
        }
    }
}
