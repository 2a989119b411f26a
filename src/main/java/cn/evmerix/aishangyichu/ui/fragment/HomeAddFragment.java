/*
 * A screen with two pages, one for adding clothes to a wardrobe group and one for adding a size
 * card, held in a pager that cannot be swiped and is switched by two radio buttons. The header's
 * confirm button runs submitCurrentPage through HomeAddClickListener. That method submits
 * whichever page is showing, then starts SyncPhotoService when AccountHelper.isLoginOrOpenLogin
 * allows it. Building the adapter is deferred to lazyLoad, which does the work once the views
 * exist, the fragment is visible and nothing has been loaded yet. The adapter stores the two page
 * fragments in public fields. The submit methods read input from those fields, check it, insert
 * rows through the content providers, and then reset the page.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.SyncPhotoService;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.bean.SizeBean;
import cn.evmerix.aishangyichu.db.entry.ClothesEntry;
import cn.evmerix.aishangyichu.db.entry.SizeEntry;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.db.provider.SizeContentProvider;
import cn.evmerix.aishangyichu.helper.AccountHelper;
import cn.evmerix.aishangyichu.helper.SizeChangeHelper;
import cn.evmerix.aishangyichu.utils.ToastHelper;
import cn.evmerix.aishangyichu.view.CustomViewPager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeAddClickListener;
import unnamed.HomeAddFirstTabCheckListener;
import unnamed.HomeAddSecondTabCheckListener;

public class HomeAddFragment extends BaseHeadLazyFragment {


    private View contentView;
    private CustomViewPager viewPager;
    private RadioButton wardrobeRadio;
    private RadioButton siteRadio;


    private HomeAddPagerAdapter pagerAdapter;

    public AddWardrobeFragment mAddWardrobeFragment;

    public AddSiteFragment mAddSiteFragment;

    /**
     * Gives code outside this class access to the private submitCurrentPage.
     */
    public static void submitCurrentPageFrom(HomeAddFragment fragment) {

        fragment.submitCurrentPage();
    }

    /**
     * Returns the pager, which stays null until onCreateView has run initViews.
     */
    public static CustomViewPager getViewPager(HomeAddFragment fragment) {

        return fragment.viewPager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The super call inflates the base layout and finds the header widgets. It must come
        // before setContentView, showTitle and showRightButton, which all use those fields.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent, so any layout_ attributes on this layout's root are ignored.
        // The content frame supplies the placement.
        contentView = inflater.inflate(R.layout.fragment_home_add, null);
        // contentView now points to the whole base root, so findAddView searches the header as
        // well as this page's layout.
        contentView = setContentView(contentView);

        showTitle("添加");

        showRightButton("确定", new HomeAddClickListener(this));

        initViews();

        // Set only after initViews, so lazyLoad can use viewPager. lazyLoad still returns early
        // unless isVisible is true.
        isPrepared = true;
        lazyLoad();

        return contentView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode, resultCode));

        // Each result goes to the first two child fragments in the manager's list order, whatever
        // the request code. The null and size checks cover a manager that has fewer fragments or
        // none.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 0) {

            getChildFragmentManager().getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }

        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getFragments().size() > 1) {

            getChildFragmentManager().getFragments().get(1).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void submitCurrentPage() {

        // Position 0 is the wardrobe page and 1 is the size page. getCount allows no others.
        if (viewPager.getCurrentItem() == 0) {
            //提交
            submitWardrobe();

        } else if (viewPager.getCurrentItem() == 1) {
            submitSite();
        }


        // This runs after either submit even when its checks returned early, because those methods
        // return nothing that signals failure.
        if (AccountHelper.isLoginOrOpenLogin(getActivity())) {
            //开启同步图片的服务
            Intent intent = new Intent(getActivity(), SyncPhotoService.class);
            getActivity().startService(intent);
        }

    }

    /**
     * 提交尺码表
     */
    private void submitSite() {

        // mAddSiteFragment is assigned in instantiateItem. The offscreen limit of 2 has both pages
        // created once the adapter is set.
        SizeBean sizeBean = mAddSiteFragment.sizeBean;

        // A null bean ends the method with no toast. Otherwise the checks run in order: picture,
        // name, height and weight, then bust, waist and hip. The first failure shows its toast and
        // saves nothing. For example, with a name set but weight 0, the height-and-weight toast
        // appears.
        if (sizeBean != null) {

            if (TextUtils.isEmpty(sizeBean.pic_url)) {

                ToastHelper.ShowToast("请设置头像", getActivity());
                return;
            }

            if (TextUtils.isEmpty(sizeBean.name)) {

                ToastHelper.ShowToast("请设置姓名", getActivity());
                return;
            }

            if (sizeBean.weight <= 0 || sizeBean.height <= 0) {

                ToastHelper.ShowToast("请设置身高和体重", getActivity());
                return;
            }


            if (sizeBean.bust <= 0 || sizeBean.waist <= 0 || sizeBean.hip <= 0) {

                ToastHelper.ShowToast("请设置三围", getActivity());
                return;
            }

            // The new row id is the last path segment of the returned Uri; a Uri ending in /5
            // gives id 5.
            Uri sizeUri = getActivity().getContentResolver().insert(SizeContentProvider.CONTENT_URI, SizeEntry.getContentValues(sizeBean));
            long id = Long.parseLong(sizeUri.getLastPathSegment());
            Logger.i("id:" + id);

            // Records the entered measurements against that new row id.
            SizeChangeHelper.saveChange(id, sizeBean.height, sizeBean.weight, sizeBean.bust, sizeBean.waist, sizeBean.hip);

            ToastHelper.ShowToast("已添加到我的尺码", getActivity());

            // Reached only after a successful insert.
            mAddSiteFragment.clearInfo();

        }
    }

    /**
     * 提交衣橱的信息
     */
    private void submitWardrobe() {

        // Any exception in this block is printed and swallowed. If an insert fails partway through
        // the loop, the rows before it stay inserted and the list is not cleared.
        try {
            if (mAddWardrobeFragment != null && mAddWardrobeFragment.mAdapter != null) {

                // A null list becomes empty, so the size check below reports that no picture was
                // chosen.
                if (mAddWardrobeFragment.mAdapter.entities == null) {

                    mAddWardrobeFragment.mAdapter.entities = new ArrayList<>();
                }

                if (mAddWardrobeFragment.mAdapter.entities.size() == 0) {

                    ToastHelper.ShowToast("选择图片", getActivity());
                    return;
                }

                if (mAddWardrobeFragment.bean == null) {

                    ToastHelper.ShowToast("选择衣橱分组", getActivity());
                    return;
                }

                List<ClothesBean> clothes = mAddWardrobeFragment.mAdapter.entities;

                // Each bean in the adapter's list is changed in place to the chosen group's
                // localId and a fresh timestamp, then inserted. System.currentTimeMillis is read
                // per item, so items can get slightly different times.
                for (int i = 0; i < clothes.size(); i++) {

                    clothes.get(i).categoryId = mAddWardrobeFragment.bean.localId;
                    clothes.get(i).optime = System.currentTimeMillis();
                    getActivity().getContentResolver().insert(ClothesContentProvider.CONTENT_URI, ClothesEntry.getContentValues(clothes.get(i)));
                }

                // The list is emptied only after every insert has returned.
                mAddWardrobeFragment.mAdapter.entities.clear();
                mAddWardrobeFragment.mAdapter.notifyDataSetChanged();

                ToastHelper.ShowToast("已添加到衣橱", getActivity());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void lazyLoad() {

        // All three conditions must hold. isHasLoad is set at the end, so later calls do not build
        // a second adapter or attach the listeners again.
        if (!isPrepared || !isVisible || isHasLoad) {
            return;
        }

        pagerAdapter = new HomeAddPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With swiping off, only code that calls the pager directly can change pages.
        viewPager.setPagingEnabled(false);
        // Keeps both pages alive, so the input on one page survives switching to the other.
        viewPager.setOffscreenPageLimit(2);

        wardrobeRadio.setOnCheckedChangeListener(new HomeAddFirstTabCheckListener(this));
        siteRadio.setOnCheckedChangeListener(new HomeAddSecondTabCheckListener(this));

        isHasLoad = true;

    }

    /**
     * The fields track the instances getItem creates, or the ones restored after recreation, which
     * instantiateItem hands back without calling getItem. Positions other than 0 and 1 return null,
     * but getCount keeps requests within 0 to 1.
     */
    class HomeAddPagerAdapter extends FragmentPagerAdapter {


        public HomeAddPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            if (position == 0) {

                mAddWardrobeFragment = new AddWardrobeFragment();

                fragment = mAddWardrobeFragment;
            } else if (position == 1) {

                mAddSiteFragment = new AddSiteFragment();

                fragment = mAddSiteFragment;
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (position == 0) {
                mAddWardrobeFragment = (AddWardrobeFragment) fragment;
            } else if (position == 1) {
                mAddSiteFragment = (AddSiteFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Searches contentView, which after setContentView is the base root.
     */
    private View findAddView(int id) {

        return contentView.findViewById(id);
    }

    /**
     * Each cast must match the widget type in fragment_home_add.
     */
    private void initViews() {

        viewPager = (CustomViewPager) findAddView(R.id.viewpager);
        wardrobeRadio = (RadioButton) findAddView(R.id.selete_add_wardrobe);
        siteRadio = (RadioButton) findAddView(R.id.selete_add_site);

    }
}
