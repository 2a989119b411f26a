/*
 * Shows the wardrobe as one swipeable page per clothing category, with the title doubling as a
 * season menu and a price total. A CursorLoader reads the categories in order; each non-empty
 * result refills the categories list, passes new beans to the page fragments cached in fragmentMap
 * and refreshes the pager. Season choices and DIY mode reach the pages through the event bus: the
 * season filter as a sticky event, the mode as a plain one. The static isDiyMode and selectBeans
 * are shared with other classes. The title total is read straight from the database on resume and
 * after each season choice.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.DBOpenHelper;
import cn.evmerix.aishangyichu.db.SelectionBuilder;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.eventbus.CategoryOrderChangeEvent;
import cn.evmerix.aishangyichu.eventbus.ClothesModeChangeEvent;
import cn.evmerix.aishangyichu.eventbus.SeasonChangeEvent;
import cn.evmerix.aishangyichu.helper.AnimationHelper;
import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;
import cn.evmerix.aishangyichu.ui.activity.DiyActivity;
import cn.evmerix.aishangyichu.utils.ConverUtil;
import cn.evmerix.aishangyichu.utils.ToastHelper;
import cn.evmerix.aishangyichu.utils.Unit;
import cn.evmerix.aishangyichu.view.CustomViewPager;
import cn.evmerix.aishangyichu.view.SlidingTabLayout;

import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeYiChuClickListener;
import unnamed.HomeYiChuPageChangeListener;
import unnamed.HomeYiChuTabColorizer;
import unnamed.HomeYiChuToggleListener;

/**
 * 首页-衣橱 (展示衣服分类列表)
 */
public class HomeYiChuFragment extends BaseHeadFragment implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {

    private View rootView;

    private SlidingTabLayout tabLayout;
    private CustomViewPager viewPager;
    private CategoryPagerAdapter pagerAdapter;

    // DIY
    private Button diyButton;
    private RelativeLayout menuArea;
    private TextView allPriceView;
    private TextView springView;
    private TextView winterView;
    private TextView editView;
    private TextView allPriceTextView;
    // 衣橱模式
    private int currentPage = 0;
    /**
     * Static, so it outlives this fragment; WardrobeListFragment.create and each page's onResume
     * read it, and onClick and startDiyActivity keep it in step with the posted
     * ClothesModeChangeEvent.
     */
    public static boolean isDiyMode = false;
    /**
     * A linked map keeps insertion order, so the DIY screen receives the items in the order they
     * were added; startDiyActivity needs at least one entry and empties the map after launching.
     */
    public static LinkedHashMap<Long, ClothesBean> selectBeans = new LinkedHashMap<>();
    /**
     * Page fragments by position, so a category reload can reach pages already built; getItem
     * fills it and no code here removes entries.
     */
    private Map<Integer, WardrobeListFragment> fragmentMap = new LinkedHashMap<>();// 缓存fragment
    // 衣服分类数据
    private List<CategoryBean> categories;
    // 季节选择条件
    private String seasonSelection;
    // 标题 衣橱
    private String seasonTitle = "衣橱";
    // 三角形图标
    private Drawable arrowUp;
    private Drawable arrowDown;
    /**
     * The gap between the title text and its arrow: 4dp converted to pixels for the device.
     */
    private int drawablePadding;

    // accessors used by the listener classes
    public static CategoryPagerAdapter getPagerAdapter(HomeYiChuFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static List<CategoryBean> getCategories(HomeYiChuFragment fragment) {
        return fragment.categories;
    }

    public static RelativeLayout getMenuArea(HomeYiChuFragment fragment) {
        return fragment.menuArea;
    }

    /**
     * These wrappers let the listener classes drive the private menu and DIY methods.
     */
    public static void collapseMenuFor(HomeYiChuFragment fragment) {
        fragment.collapseMenu();
    }

    public static void expandMenuFor(HomeYiChuFragment fragment) {
        fragment.expandMenu();
    }

    public static void startDiyActivityFor(HomeYiChuFragment fragment) {
        fragment.startDiyActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new wardrobe starts unfiltered; its pages must not hear an earlier one's season filter.
        EventBus.getDefault().removeStickyEvent(SeasonChangeEvent.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 加载衣服分类
        getLoaderManager().initLoader(100, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registered in onCreateView and unregistered in onDestroyView, so each view lifetime
        // registers exactly once.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_home_yi_chu, container, false);
        rootView = setContentView(rootView);
        categories = new ArrayList<>();
        arrowUp = getResources().getDrawable(R.drawable.ic_arrow_top);
        // setCompoundDrawables draws a drawable only within its bounds, so both arrows are given
        // bounds from their intrinsic size first.
        arrowUp.setBounds(0, 0, arrowUp.getIntrinsicWidth(), arrowUp.getIntrinsicHeight());
        arrowDown = getResources().getDrawable(R.drawable.ic_arrow_down);
        arrowDown.setBounds(0, 0, arrowDown.getIntrinsicWidth(), arrowDown.getIntrinsicHeight());
        drawablePadding = (int) Unit.convertDpToPixel(4, getActivity());
        findViews();
        // The views are wired here, before onActivityCreated starts the loader, so the adapter
        // exists by the time onLoadFinished uses it.
        lazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(CategoryOrderChangeEvent event) {
        Logger.i("CategoryOrderChangeEvent");
    }

    @Override
    public void onClick(View v) {
        // The DIY button toggles the mode; the event switches the grid of every registered page,
        // and the right-hand confirm button is visible only while the mode is on.
        if (diyButton.getId() == v.getId()) {
            if (!isDiyMode) {
                EventBus.getDefault().post(new ClothesModeChangeEvent(true));
                diyButton.setText("");
                diyButton.setBackgroundResource(R.drawable.btn_diy_press);
                getRightButton().setVisibility(View.VISIBLE);
                isDiyMode = true;
            } else {
                EventBus.getDefault().post(new ClothesModeChangeEvent(false));
                diyButton.setText("");
                diyButton.setBackgroundResource(R.drawable.bg_diy_normal);
                getRightButton().setVisibility(View.GONE);
                isDiyMode = false;
            }
        } else if (editView.getId() == v.getId()) {
            startActivity(new Intent(getActivity(), CategoryActivity.class));
            collapseMenu();
        } else if (allPriceView.getId() == v.getId()) {
            // All seasons: an empty selection removes the filter for both the pages and the total.
            seasonSelection = "";
            seasonTitle = "衣橱";
            EventBus.getDefault().postSticky(new SeasonChangeEvent(seasonSelection));
            collapseMenu();
            // This runs after the fields change, so the title shows the new season name and its
            // sum.
            updateTotalPrice();
        } else if (winterView.getId() == v.getId()) {
            // seasonSelection is the bare condition for the total, season>1, while the pages
            // receive "and season>1" and append it to their category test, giving "category_id=?
            // and season>1". postSticky keeps the event so that pages built later still get it.
            seasonSelection = "season" + ">1";
            seasonTitle = "秋冬";
            String selection = String.format("and %s>1", "season");
            EventBus.getDefault().postSticky(new SeasonChangeEvent(selection));
            collapseMenu();
            updateTotalPrice();
        } else if (springView.getId() == v.getId()) {
            // Spring/summer works the same way with the condition season<2.
            seasonSelection = "season" + "<2";
            seasonTitle = "春夏";
            String selection = String.format("and %s<2", "season");
            EventBus.getDefault().postSticky(new SeasonChangeEvent(selection));
            collapseMenu();
            updateTotalPrice();
        }
    }

    private void initViews() {
        // Uses the child fragment manager because the pages live inside this fragment.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setCustomTabView(R.layout.item_tab, R.id.tvTitle);
        tabLayout.setCustomTabColorizer(new HomeYiChuTabColorizer(this));
        //DIY
        diyButton.setOnClickListener(this);
        // Title
        showTitle("衣橱");
        // The confirm button is created here but stays hidden until DIY mode is turned on.
        showRightButton("确定", new HomeYiChuClickListener(this));
        diyButton.setBackgroundResource(R.drawable.bg_diy_normal);
        getRightButton().setVisibility(View.GONE);
        // menu
        menuArea.setVisibility(View.GONE);
        // The down arrow marks the menu as closed; expandMenu and collapseMenu swap it for the
        // other arrow.
        getmTitle().setCompoundDrawables(null, null, arrowDown, null);
        getmTitle().setCompoundDrawablePadding(drawablePadding);
        getmTitle().setOnClickListener(new HomeYiChuToggleListener(this));
        editView.setOnClickListener(this);
        allPriceView.setOnClickListener(this);
        springView.setOnClickListener(this);
        winterView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new HomeYiChuPageChangeListener(this));
    }

    private void expandMenu() {// 展开menu
        getmTitle().setCompoundDrawables(null, null, arrowUp, null);
        getmTitle().setCompoundDrawablePadding(drawablePadding);
        menuArea.setVisibility(View.VISIBLE);
        // The menu is made visible before the fade-in, so the alpha animation from 0 to 1 can be
        // seen.
        ObjectAnimator.ofFloat(menuArea, "alpha", 0f, 1f).setDuration(300).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The total is refreshed on every resume, so changes made on other screens appear in the
        // title.
        updateTotalPrice();
    }

    private void updateTotalPrice() {
        DBOpenHelper openHelper = new DBOpenHelper(getActivity());
        SQLiteDatabase database = openHelper.getReadableDatabase();
        // SQL sum returns a single row even when no clothes match; its null value reads back as 0
        // from getFloat.
        Cursor cursor = new SelectionBuilder().table("clothes").where(seasonSelection).query(database, new String[]{"sum(price)"}, null);
        if (cursor != null && cursor.moveToNext()) {
            float value = cursor.getFloat(0);
            // Example: a sum of 1234.6 under the spring/summer title becomes that title followed
            // by （￥1235), because %.0f rounds to a whole number.
            String priceString = String.format(seasonTitle + "（￥%.0f)", value);
            showTitle(priceString);
            cursor.close();
            openHelper.close();
        }
    }

    private void collapseMenu() {// 收起menu
        getmTitle().setCompoundDrawables(null, null, arrowDown, null);
        getmTitle().setCompoundDrawablePadding(drawablePadding);
        // The menu fades out over 300 ms, while the arrow flips back at once.
        AnimationHelper.fadeOut(menuArea, 300);
    }

    private void startDiyActivity() {
        // With nothing chosen there is only a toast, and DIY mode stays on.
        if (selectBeans.size() == 0) {
            ToastHelper.ShowToast("选择图片", getActivity());
        } else {
            Intent intent = new Intent(getActivity(), DiyActivity.class);
            Collection<ClothesBean> collection = selectBeans.values();
            // The chosen beans are sent as one JSON string under extras_data, in insertion order.
            intent.putExtra("extras_data", ConverUtil.objectToJson(collection));
            startActivity(intent);
            // After launching, the selection is emptied and DIY mode ends, with the same event and
            // button reset as the toggle in onClick.
            selectBeans.clear();
            isDiyMode = false;
            EventBus.getDefault().post(new ClothesModeChangeEvent(isDiyMode));
            // 衣橱DIY 模式
            diyButton.setText("");
            diyButton.setBackgroundResource(R.drawable.bg_diy_normal);
            getRightButton().setVisibility(View.GONE);
            isDiyMode = false;
        }
    }

    protected void lazyLoad() {
        initViews();
    }

    private View findBaseView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Sorted by index_order ascending; rows with equal index_order come newest optime first.
        return new CursorLoader(getActivity(), CategoryContentProvider.CONTENT_URI, null, null, null, "index_order" + "  ASC, " + "optime" + "  DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty result keeps the previous categories and pages unchanged.
        if (cursor != null && cursor.getCount() != 0) {
            categories.clear();
            // A cursor handed back again, after the view was made anew, is read from its start.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                categories.add(CategoryBean.fromCursor(cursor));
            }
            tabLayout.setViewPager(viewPager);
            // Pages already built get their new bean, which restarts their clothes query;
            // positions not built yet read categories later, when getItem runs.
            for (int i = 0; i < categories.size(); i++) {
                if (fragmentMap.containsKey(i)) {
                    fragmentMap.get(i).updateBean(categories.get(i));
                }
            }
            // This lets the pager pick up the new count and titles.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void findViews() {
        tabLayout = (SlidingTabLayout) findBaseView(R.id.slidingTabs);
        viewPager = (CustomViewPager) findBaseView(R.id.viewPager);
        // DIY
        diyButton = (Button) findBaseView(R.id.diy);
        menuArea = (RelativeLayout) findBaseView(R.id.menuArea);
        allPriceView = (TextView) findBaseView(R.id.category_all_price);
        springView = (TextView) findBaseView(R.id.category_spring);
        winterView = (TextView) findBaseView(R.id.category_winter);
        editView = (TextView) findBaseView(R.id.category_edit);
        allPriceTextView = (TextView) findBaseView(R.id.text_category_all_price);
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Logger.i("fragments.size:" + fragmentMap.size());
            Logger.i("i:" + position);
            Logger.i("beans:" + categories.size());
            // A fragment is made only once per position; later reloads refresh it through
            // updateBean rather than replacing it. A new page starts in the current DIY mode.
            if (!fragmentMap.containsKey(position)) {
                WardrobeListFragment f = WardrobeListFragment.create(categories.get(position), isDiyMode);
                fragmentMap.put(position, f);
            }
            return fragmentMap.get(position);
        }

        @Override
        public int getCount() {
            // There are zero pages until onCreateView has created the list.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).name;
        }
    }
}
