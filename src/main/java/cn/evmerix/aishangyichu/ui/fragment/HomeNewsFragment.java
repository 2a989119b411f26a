/*
 * Shows an article list under the shared header. setupList fills the list at once from JSON cached
 * in shared preferences under "news_data". loadArticles then sends CommonRequest.getArticleList,
 * whose answer goes to HomeNewsCallback. getAdapter lets code outside this class reach the list
 * adapter. The loading overlay appears only when the cache supplied no rows.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.adapter.ArticleListAdapter;
import cn.evmerix.aishangyichu.bean.ArticleListBean;
import cn.evmerix.aishangyichu.http.request.CommonRequest;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import unnamed.HomeNewsCallback;

public class HomeNewsFragment extends BaseHeadFragment {


    private View rootView;

    private ListView listView;

    private ArticleListAdapter adapter;

    /**
     * Returns the adapter, which stays null until onCreateView has run setupList.
     */
    public static ArticleListAdapter getAdapter(HomeNewsFragment fragment) {

        return fragment.adapter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home_news, container, false);
        rootView = setContentView(rootView);

        // Order matters: the list view must exist before setupList attaches the adapter, and the
        // cache must be loaded before loadArticles checks the count.
        bindViews();
        setupList();
        loadArticles();

        return rootView;
    }

    private void loadArticles() {

        // When the cache already filled the list, the old rows stay visible during the request and
        // no overlay is shown.
        if (adapter.getCount() == 0) {
            showLoading();
        }
        // addApiCall registers the request.
        addApiCall(CommonRequest.getArticleList(getActivity(), 1, 100, new HomeNewsCallback(this)));

    }

    private void setupList() {

        adapter = new ArticleListAdapter(getActivity());
        listView.setAdapter(adapter);

        showTitle("爱搭配");

        // The empty default means no cache, and the list stays empty. A cached value replaces the
        // adapter's entities with its result list.
        String data = MyApplication.getSharedPreferences().getString("news_data", "");
        if (!TextUtils.isEmpty(data)) {

            ArticleListBean articleListBean = ConverUtil.jsonToBean(data, ArticleListBean.class);
            adapter.entities = articleListBean.result;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Searches rootView, which after setContentView is the base root, so header views can be found
     * here too.
     */
    private View findBaseView(int id) {

        return rootView.findViewById(id);
    }

    private void bindViews() {

        listView = (ListView) findBaseView(R.id.list);
    }
}
