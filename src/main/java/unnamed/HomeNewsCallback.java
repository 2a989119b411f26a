/*
 * Handles the news-list API response by parsing it into an ArticleListBean, swapping its result
 * into the fragment's adapter, caching the raw JSON in shared preferences under "news_data" and
 * refreshing the list. On failure the message is shown as a toast.
 */
package unnamed;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.bean.ArticleListBean;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.ui.fragment.HomeNewsFragment;
import cn.evmerix.aishangyichu.utils.ConverUtil;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import org.json.JSONObject;

public class HomeNewsCallback implements ApiCallBack {
    final HomeNewsFragment fragment;

    public HomeNewsCallback(HomeNewsFragment f) {
        fragment = f;
    }

    @Override
    public void onSuccess(JSONObject response, String msg) throws Exception {
        // The loading view is hidden only when the adapter was empty before this response, as on a
        // first load.
        if (HomeNewsFragment.getAdapter(fragment).getCount() == 0) {
            fragment.hideLoading();
        }
        ArticleListBean articleListBeans = ConverUtil.jsonToBean(response.toString(), ArticleListBean.class);
        HomeNewsFragment.getAdapter(fragment).entities = articleListBeans.result;
        // commit() writes synchronously, so the cache is on disk before the list refreshes.
        MyApplication.getSharedPreferences().edit()
                .putString("news_data", response.toString())
                .commit();
        // Needed because the entities list was replaced directly on the adapter.
        HomeNewsFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onFail(int code, String msg) {
        ToastHelper.ShowToast(msg, fragment.getActivity());
    }
}
