/*
 * Click listener that opens ArticleDetailActivity for one article, starting it from the adapter's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.evmerix.aishangyichu.adapter.ArticleListAdapter;
import cn.evmerix.aishangyichu.bean.ArticleListBean;
import cn.evmerix.aishangyichu.ui.activity.ArticleDetailActivity;

public class ArticleClickListener implements View.OnClickListener {
   final ArticleListAdapter adapter;
   final ArticleListBean.Article article;

   public ArticleClickListener(ArticleListAdapter adapter, ArticleListBean.Article article) {
      this.adapter = adapter;
      this.article = article;
   }

   @Override
   public void onClick(View v) {
      // The intent carries the article's _id, title and title_pic, with title_pic sent under the
      // image extra key; the same adapter context both builds the intent and starts the activity.
      Intent intent = new Intent(adapter.mContext, ArticleDetailActivity.class);
      intent.putExtra(ArticleDetailActivity.EXTRAS_ID, article._id);
      intent.putExtra(ArticleDetailActivity.EXTRAS_TITLE, article.title);
      intent.putExtra(ArticleDetailActivity.EXTRAS_IMAGE, article.title_pic);
      adapter.mContext.startActivity(intent);
   }
}
