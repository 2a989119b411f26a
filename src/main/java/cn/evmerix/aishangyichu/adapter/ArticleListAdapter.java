/*
 * Backs a ListView of articles held in the public entities list, which callers fill directly. Each
 * row shows the title, the date and the title picture, and gets a click listener built from this
 * adapter and its article. Rows are recycled through a ViewHolder stored in the view tag, so every
 * field is set again on each bind.
 */
package cn.evmerix.aishangyichu.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.ArticleListBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleClickListener;

/**
 * 文章列表：标题、图片、日期；点击打开文章
 */
public class ArticleListAdapter extends BaseAdapter {

    public Context mContext;
    public List<ArticleListBean.Article> entities = new ArrayList<>();
    private LayoutInflater inflater;

    public ArticleListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public ArticleListBean.Article getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use of a row, inflate it without attaching to the parent, look up the three
        // views once and keep them in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_article, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.image);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ArticleListBean.Article article = getItem(position);
        holder.title.setText(article.title);
        holder.date.setText(article.date);
        // An empty or null title_pic passes null, so a recycled row does not keep the previous
        // article's picture.
        holder.picture.setImageURI(TextUtils.isEmpty(article.title_pic) ? null : Uri.parse(article.title_pic));
        // The listener is replaced on every bind, so a recycled row opens the article it now
        // shows, not the one it showed before.
        convertView.setOnClickListener(new ArticleClickListener(this, article));
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        SimpleDraweeView picture;
        TextView date;
    }
}
