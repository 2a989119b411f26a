/*
 * Main screen with five tabs. A RadioGroup of five buttons drives a CustomViewPager with swiping
 * turned off, so pages change only through MainTabCheckListener. That listener reaches the buttons
 * and the pager through the static getters. MainPagerAdapter creates one fragment per tab
 * position, and an offscreen limit equal to the tab count keeps all of them alive once created.
 * onCreate also asks the Umeng update agent to check for an update. onDestroy starts
 * SyncPhotoService when AccountHelper.isLoginOrOpenLogin reports a login.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.SyncPhotoService;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.ui.fragment.BaseHeadFragment;
import cn.evmerix.aishangyichu.ui.fragment.HomeAddFragment;
import cn.evmerix.aishangyichu.ui.fragment.HomeNewsFragment;
import cn.evmerix.aishangyichu.ui.fragment.HomeSizeFragment;
import cn.evmerix.aishangyichu.ui.fragment.HomeUserCenterFragment;
import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;
import cn.evmerix.aishangyichu.view.CustomViewPager;

import com.umeng.update.UmengUpdateAgent;

import unnamed.MainTabCheckListener;

public class MainActivity extends FragmentActivity {

    /**
     * Sets both the adapter's page count and the offscreen limit; it matches the five tab buttons
     * and the five switch cases in getItem.
     */
    public static final int MAIN_TAB_COUNT = 5;
    private RadioGroup tabGroup;
    private RadioButton tabButton1;
    private RadioButton tabButton2;
    private RadioButton tabButton3;
    private RadioButton tabButton4;
    private RadioButton tabButton5;
    private CustomViewPager contentPager;
    private MainPagerAdapter pagerAdapter;
    private Context context;

    // accessors used by the listener classes
    public static RadioButton getTabButton1(MainActivity activity) {
        return activity.tabButton1;
    }

    public static RadioButton getTabButton2(MainActivity activity) {
        return activity.tabButton2;
    }

    public static RadioButton getTabButton3(MainActivity activity) {
        return activity.tabButton3;
    }

    public static RadioButton getTabButton4(MainActivity activity) {
        return activity.tabButton4;
    }

    public static RadioButton getTabButton5(MainActivity activity) {
        return activity.tabButton5;
    }

    public static CustomViewPager getPager(MainActivity activity) {
        return activity.contentPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
        // Set before anything reads it; onDestroy depends on it to start the service.
        context = this;
        initPager();
        UmengUpdateAgent.update(this);
    }

    private void initPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        // With paging off, a swipe cannot move the pager out of step with the checked tab.
        contentPager.setPagingEnabled(false);
        // The listener is attached before the first tab is checked, so that initial selection
        // change goes through the same path as a user tap.
        tabGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
        // A limit of 5 with 5 pages keeps every page within range of the current one, so switching
        // tabs does not tear down fragment views.
        contentPager.setOffscreenPageLimit(MAIN_TAB_COUNT);
        tabButton1.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs as the screen is destroyed, so photo syncing carries on in a service only for a
        // logged-in user.
        if (AccountHelper.isLoginOrOpenLogin(context)) {
            Intent intent = new Intent(context, SyncPhotoService.class);
            context.startService(intent);
        }
    }

    private void initViews() {
        tabGroup = (RadioGroup) findViewById(R.id.main_radio);
        tabButton1 = (RadioButton) findViewById(R.id.radio_button1);
        tabButton2 = (RadioButton) findViewById(R.id.radio_button2);
        tabButton3 = (RadioButton) findViewById(R.id.radio_button3);
        tabButton4 = (RadioButton) findViewById(R.id.radio_button4);
        tabButton5 = (RadioButton) findViewById(R.id.radio_button5);
        contentPager = (CustomViewPager) findViewById(R.id.contentArea);
    }

    /**
     * A FragmentPagerAdapter keeps fragment instances in the FragmentManager and calls getItem
     * only for positions that have no fragment yet.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseHeadFragment fragment;
            switch (position) {
                case 0: // 首页
                    fragment = new HomeNewsFragment();
                    break;
                case 1: // 衣橱
                    fragment = new HomeYiChuFragment();
                    break;
                case 2: // 添加
                    fragment = new HomeAddFragment();
                    break;
                case 3: // 尺寸
                    fragment = new HomeSizeFragment();
                    break;
                case 4: // 我
                    fragment = new HomeUserCenterFragment();
                    break;
                // getCount is 5, so positions outside 0..4 are not requested; this branch only
                // guarantees fragment is assigned.
                default:
                    fragment = new HomeNewsFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return MAIN_TAB_COUNT;
        }

    }
}
