/*
 * Builds LoadingActivity and MainActivity under Robolectric and checks where they lead. The guide
 * test relies on state kept between two builds of LoadingActivity in one test: the first build
 * shows the pager, and the second treats the guide as already seen. A saved token sends
 * LoadingActivity straight to MainActivity. The tab test clicks the radio buttons in order and
 * checks the pager's current item after each.
 */
package cn.evmerix.aishangyichu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.evmerix.aishangyichu.AppTestCase;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.UserBean;
import cn.evmerix.aishangyichu.helper.AccountHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The guide on the first run of a version, the main screen's tabs. */
public class LoadingAndMainTest extends AppTestCase {

    @Test
    public void guideShowsOnFirstRunOfAVersionOnlyAndStartOpensMain() {
        LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ViewPager pager = (ViewPager) first.findViewById(R.id.vpContent);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The guide has four pages, and the first shows a drawable.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.findViewById(R.id.imgvPhoto)).getDrawable());
        assertEquals(View.GONE, first.findViewById(R.id.loading).getVisibility());

        // Built in the same test, the second screen finds the guide already seen, so it shows the
        // loading view instead.
        LoadingActivity second = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(View.GONE, second.findViewById(R.id.vpContent).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.loading).getVisibility());
        second.findViewById(R.id.login).performClick();
        // Login leads to LoginActivty and start to MainActivity, after which the screen is
        // finishing.
        assertEquals(LoginActivty.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void loggedInUserGoesStraightToMain() {
        RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.token = "s";
        AccountHelper.saveUser(user);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masked with FLAG_ACTIVITY_CLEAR_TOP, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void tabsSwitchPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = MainActivity.getPager(main);
        assertEquals(0, pager.getCurrentItem());
        // Starts from the second tab because page 0 is already current; the last click on
        // radio_button1 wraps back, so i = 4 expects (4 + 1) % 5 = 0.
        int[] tabs = {R.id.radio_button2, R.id.radio_button3, R.id.radio_button4, R.id.radio_button5, R.id.radio_button1};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals((i + 1) % 5, pager.getCurrentItem());
        }
    }
}
