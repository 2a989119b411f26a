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
      // Starts the detail screen from the adapter's context.
      Intent intent = new Intent(adapter.mContext, ArticleDetailActivity.class);
      // These extras keys must match the ones the receiving screen reads; renaming one means
      // changing both sides.
      intent.putExtra("extras_id", article._id);
      intent.putExtra("extras_title", article.title);
      intent.putExtra("extras_image", article.title_pic);
      adapter.mContext.startActivity(intent);
   }
}
