/*
 * Picks the first screen at startup: a logged-in user goes straight to MainActivity, and anyone
 * else sees this screen with a start button and a login button. The stored version code can be
 * lower than the installed one, as on a fresh install or after an upgrade. In that case the stored
 * value is raised to match, and a four-page image pager replaces the loading picture and text.
 * LoadingPagerAdapter reads imageResIds to build one LoadingFragment per page, and each fragment
 * gets its drawable id through its argument bundle.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evmerix.aishangyichu.MyApplication;
import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.utils.Unit;

import unnamed.LoadingToLoginClickListener;
import unnamed.LoadingToMainClickListener;

/**
 * 描述：loading界面
 */
public class LoadingActivity extends BaseActivity {

    private ViewPager viewPager;
    private ImageView loadingImage;
    private TextView loadingText;
    private Button startButton;
    private Button loginButton;

    /**
     * Guide images in page order. The array length is the page count and getItem indexes it
     * directly, so positions 0..3 map to start1..start4.
     */
    private int[] imageResIds = new int[]{
            R.drawable.start1,
            R.drawable.start2,
            R.drawable.start3,
            R.drawable.start4
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Checked before setContentView so a logged-in user never inflates this layout. CLEAR_TOP
        // clears any activities stacked above an existing MainActivity. The return is needed:
        // otherwise initViews would find no views and the listener calls below would hit null
        // fields.
        if (AccountHelper.isLogin()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_loading);
        initViews();
        startButton.setOnClickListener(new LoadingToMainClickListener(this));
        loginButton.setOnClickListener(new LoadingToLoginClickListener(this));
        // A missing stored value reads as 0. So a fresh install with versionCode 5 compares 5 > 0
        // and shows the guide; after 5 is committed, later launches compare 5 > 5 and keep the
        // plain loading view.
        int newVersionCode = Unit.getVersionCode(mContext);
        int oldVersionCode = MyApplication.getSharedPreferences().getInt("versionCode", 0);
        if (newVersionCode > oldVersionCode) {
            //更新版本号
            MyApplication.getSharedPreferences().edit().putInt("versionCode", newVersionCode).commit();
            // The pager gets an adapter only on this path; otherwise it keeps whatever visibility
            // the layout gives it.
            viewPager.setAdapter(new LoadingPagerAdapter(getSupportFragmentManager()));
            viewPager.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vpContent);
        loadingImage = (ImageView) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.loading_text);
        startButton = (Button) findViewById(R.id.start);
        loginButton = (Button) findViewById(R.id.login);
    }

    public static class LoadingFragment extends Fragment {
        /**
         * Stores the drawable id in the arguments so a fragment the system recreates can still
         * find its image; the key must match the one read in onCreateView.
         */
        public static LoadingFragment create(int imageResId, int position) {
            LoadingFragment fragment = new LoadingFragment();
            Bundle args = new Bundle();
            args.putInt("imageRecId", imageResId);
            args.putInt("position", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int res = getArguments().getInt("imageRecId");
            // Inflated without a parent, so the layout root's params are not resolved against the
            // pager container.
            View view = View.inflate(getActivity(), R.layout.first_load_fragment, null);
            final ImageView photo = (ImageView) view.findViewById(R.id.imgvPhoto);
            photo.setScaleType(ImageView.ScaleType.FIT_XY);
            photo.setImageResource(res);
            return view;
        }
    }

    /**
     * An inner class so it can read the activity's imageResIds. A FragmentStatePagerAdapter may
     * destroy off-screen pages and later rebuild them through getItem.
     */
    class LoadingPagerAdapter extends FragmentStatePagerAdapter {

        public LoadingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return LoadingFragment.create(imageResIds[position], position);
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }
    }
}
