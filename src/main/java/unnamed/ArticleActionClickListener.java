/*
 * Click handler that passes the detail activity's share service, article title, default title,
 * share URL and share image to the activity's static share call.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.ArticleDetailActivity;

public class ArticleActionClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    public ArticleActionClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // These values are read when the click happens, so changes the activity makes after
        // construction are used.
        ArticleDetailActivity.callShare(activity, activity.shareService, ArticleDetailActivity.getArticleTitle(activity), activity.defaultTitle, activity.shareUrl, activity.shareImage);
    }
}
