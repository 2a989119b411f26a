/*
 * Covers the news and "me" tabs of MainActivity and the activities they start. The news tests read
 * the list through the fragment's adapter, click row 0 and build the started ArticleDetailActivity
 * from its intent. One news test stops the server to check the list cached in shared preferences,
 * then starts the server again for the tests after it. The "me" test logs in through otherlogin
 * and saves a user with a different nick. It then waits for the tab to show the name the server
 * returned.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.adapter.ArticleListAdapter;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.http.ApiCallBack;
import cn.evmerix.aishangyichu.http.ApiUrl;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.ui.activity.ArticleDetailActivity;
import cn.evmerix.aishangyichu.ui.activity.MainActivity;
import cn.evmerix.aishangyichu.ui.activity.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;

/** The news list and an article with back and share; the "me" tab; the about page. */
public class NewsAndMeTest extends AppTestCase {

    /**
     * Set by openTab and read by the tests for started intents and the list view.
     */
    private MainActivity main;

    /**
     * Does not wait: it returns the first fragment of the type found right after the click, and
     * fails if there is none.
     */
    private <T extends Fragment> T openTab(int radioId, Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radioId).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * The row view comes from the adapter with the list as parent and is clicked directly; the
     * list is returned so the caller can build more rows.
     */
    private ListView newsRow0Clicked(ArticleListAdapter adapter) {
        ListView list = (ListView) main.findViewById(R.id.list);
        adapter.getView(0, null, list).performClick();
        return list;
    }

    @Test
    public void newsListShowsBackendArticlesAndOpensOneWithBackAndShare() throws Exception {
        ArticleListAdapter adapter = HomeNewsFragment.getAdapter(openTab(R.id.radio_button1, HomeNewsFragment.class));
        waitFor(() -> adapter.getCount() > 0);
        assertEquals("换季整理衣橱的五个步骤", adapter.getItem(0).title);
        // The fetched list is also cached in shared preferences under news_data; a0001 is the
        // first article's id.
        assertTrue(MyApplication.getSharedPreferences().getString("news_data", "").contains("a0001"));

        newsRow0Clicked(adapter);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The detail screen loads the article's absolute URL, and the server answers that URL with
        // 200.
        String url = ApiUrl.getAbsoluteUrl("article/a0001");
        assertEquals(url, shadowOf(ArticleDetailActivity.getWebView(detail)).getLastLoadedUrl());
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        detail.findViewById(R.id.rightButton).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // Share starts a chooser, and the text of the intent it wraps carries both title and URL.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("换季整理衣橱的五个步骤") && text.contains(url));
        detail.findViewById(R.id.leftImageButton).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cachedNewsStayWhenBackendIsDown() throws Exception {
        RuntimeEnvironment.getApplication();
        // A cached list holding one article, c1, is seeded before the server stops.
        MyApplication.getSharedPreferences().edit().putString("news_data",
                "{\"result\":[{\"_id\":\"c1\",\"title\":\"缓存的文章\",\"title_pic\":\"\",\"date\":\"2016-01-01\"}]}").commit();
        // The finally block starts a new server on 8765 and stores it back in server, so the tests
        // after this one still have a backend.
        server.stop();
        try {
            ArticleListAdapter adapter = HomeNewsFragment.getAdapter(openTab(R.id.radio_button1, HomeNewsFragment.class));
            // The toast shows the failed fetch was handled; only then is the adapter checked.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            // The cached article is still listed.
            assertEquals(1, adapter.getCount());
            ListView list = newsRow0Clicked(adapter);
            assertEquals("缓存的文章", ((TextView) adapter.getView(0, null, list).findViewById(R.id.title)).getText().toString());
            // The row's click passes the article id as extras_id.
            assertEquals("c1", shadowOf(main).getNextStartedActivity().getStringExtra("extras_id"));
        } finally {
            server = StandInServer.start(8765);
        }
    }

    @Test
    public void meTabShowsTheNameTheBackendReturns() {
        RuntimeEnvironment.getApplication();
        final String[] session = new String[1];
        // A third-party login gives a real session whose server-side name differs from the local
        // nick saved below.
        AccountRequest.otherlogin(MyApplication.getInstance(), "me-tab-test", "服务器上的名字", "", new ApiCallBack() {
            @Override
            public void onSuccess(JSONObject rsp, String message) throws Exception {
                session[0] = rsp.getString("sessionid");
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        waitFor(() -> session[0] != null);
        UserBean user = new UserBean();
        user.token = session[0];
        user.nick = "本地的名字";
        // The local nick differs, so the test can tell which name the screen shows.
        AccountHelper.saveUser(user);

        HomeUserCenterFragment me = openTab(R.id.radio_button5, HomeUserCenterFragment.class);
        waitFor(() -> "服务器上的名字".equals(HomeUserCenterFragment.getNameView(me).getText().toString()));
        // The fetched name is also written back to the saved user.
        assertEquals("服务器上的名字", AccountHelper.getUser().nick);

        // Detach and attach rebuild the fragment's view, and the name must still be the fetched
        // one, not the old local nick.
        main.getSupportFragmentManager().beginTransaction().detach(me).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(me).commitNow(); // as a pager does
        assertEquals("服务器上的名字", HomeUserCenterFragment.getNameView(me).getText().toString());
    }

    @Test
    public void aboutUsOpensInWebActivity() {
        HomeUserCenterFragment me = openTab(R.id.radio_button5, HomeUserCenterFragment.class);
        // No user is saved here, so the name view shows the guest text.
        assertEquals("注册/登录", HomeUserCenterFragment.getNameView(me).getText().toString());
        me.getView().findViewById(R.id.about_us).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The web screen loads exactly the URL passed in EXTRAS_URL.
        assertEquals(intent.getStringExtra(WebActivity.EXTRAS_URL), shadowOf(WebActivity.getWebView(web)).getLastLoadedUrl());
    }
}
