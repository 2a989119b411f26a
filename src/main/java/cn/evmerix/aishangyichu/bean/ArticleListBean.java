/*
 * Holds a list of article summaries with its allCount, count and pages values.
 */
package cn.evmerix.aishangyichu.bean;

import java.util.List;

public class ArticleListBean extends BaseBean {
    public int allCount, count, pages;

    public List<Article> result;

    public class Article {
        public String _id, title, title_pic, date;
    }


}
