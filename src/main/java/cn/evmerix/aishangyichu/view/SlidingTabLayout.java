/*
 * Horizontal scrolling tab bar that holds one tab view per pager page inside a SlidingTabStrip.
 * setViewPager clears the strip, moves the page-change listener from any old pager to the new one,
 * and inflates one tab per adapter page. The inflation uses the layout and TextView ids set by
 * setCustomTabView, so that call must come first. Each tab's click listener holds its page index.
 * Pager scrolls come back through SlidingTabPageChangeListener to scrollToTabFor, which moves the
 * strip's indicator and scrolls the bar.
 */
package cn.evmerix.aishangyichu.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import unnamed.SlidingTabClickListener;
import unnamed.SlidingTabPageChangeListener;
import unnamed.SlidingTabStrip;

/**
 * 可横向滚动的标签栏，每页一个标签；指示条由 SlidingTabStrip 画出并跟随 ViewPager 滑动
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Picks indicator and divider colours by tab position; it is handed straight to the strip.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private final SlidingTabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private SlidingTabPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // 标签较少时铺满宽度
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        // The strip is the only child, since a HorizontalScrollView allows just one.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Moves the indicator to the page (offset is the scroll fraction toward the next page) and
     * scrolls the bar so the tab stays in view.
     */
    public static void scrollToTabFor(SlidingTabLayout layout, int position, float positionOffset) {
        // Out-of-range positions, including -1 when there are no tabs, are ignored.
        if (position < 0 || position >= layout.tabStrip.getChildCount()) {
            return;
        }
        layout.tabStrip.onViewPagerPageChanged(position, positionOffset);
        View tab = layout.tabStrip.getChildAt(position);
        // The bar scrolls so the tab's left edge, plus the fraction already scrolled toward the
        // next page, sits at the bar's left edge. A tab at left 200 that is 100 wide, with offset
        // 0.5, scrolls to x = 250.
        layout.scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()), 0);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * 标签布局及其中显示标题的 TextView
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * Rebuilds the tabs from the pager's adapter; call again whenever the pages change.
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are removed first so repeated calls don't stack duplicates; a null pager leaves
        // the bar empty and without a listener.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            // Detaching from the previous pager stops its page changes from driving this bar.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            pageChangeListener = new SlidingTabPageChangeListener(this);
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // attachToRoot is false, so each tab is added exactly once, by the addView call below.
            View tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
            TextView titleView = (TextView) tabView.findViewById(tabViewTextViewId);
            titleView.setText(adapter.getPageTitle(i));
            // Each tab carries its own index, so a click selects that page.
            tabView.setOnClickListener(new SlidingTabClickListener(viewPager, i));
            tabStrip.addView(tabView);
        }
        // The pager may still point past the last tab until its adapter is notified.
        scrollToTabFor(this, Math.min(viewPager.getCurrentItem(), adapter.getCount() - 1), 0f);
    }
}
