/*
 * Shows one category's clothes in a grid: two columns normally and four in select mode. The
 * category arrives as JSON in the arguments, and a CursorLoader queries the clothes provider for
 * that category plus the current season condition; each result replaces the adapter's list. Events
 * switch the mode, refresh selections, or swap the season filter and restart the query. The sticky
 * season event is taken on registration in onCreateView, and onResume reads the shared isDiyMode
 * to catch mode changes made while the page was unregistered.
 */
package cn.evmerix.aishangyichu.ui.fragment;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.adapter.WardrobeListAdapter;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.db.provider.ClothesContentProvider;
import cn.evmerix.aishangyichu.eventbus.ClothesModeChangeEvent;
import cn.evmerix.aishangyichu.eventbus.ClothesSelectEvent;
import cn.evmerix.aishangyichu.eventbus.SeasonChangeEvent;
import cn.evmerix.aishangyichu.utils.ConverUtil;
import cn.evmerix.aishangyichu.utils.Unit;

import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import unnamed.WardrobeListSelectListener;

/**
 * 分类界面
 */
public class WardrobeListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private View rootView;

    private RecyclerView recyclerView;
    private WardrobeListAdapter adapter;
    private GridLayoutManager normalLayoutManager;
    private GridLayoutManager selectLayoutManager;

    private CategoryBean category;
    /**
     * Extra SQL appended after the category test, either empty or starting with "and", as carried
     * by SeasonChangeEvent; it keeps its value across view rebuilds of the same instance.
     */
    private String seasonSelection = "";

    private boolean selectMode = false;

    // accessors used by the listener classes
    public static boolean getSelectMode(WardrobeListFragment fragment) {
        return fragment.selectMode;
    }

    public static CategoryBean getCategory(WardrobeListFragment fragment) {
        return fragment.category;
    }

    /**
     * The bean is stored as JSON in the arguments, which the framework keeps when it recreates the
     * fragment; onCreate reads both values back.
     */
    public static WardrobeListFragment create(CategoryBean bean, boolean mode) {
        WardrobeListFragment fragment = new WardrobeListFragment();
        Bundle args = new Bundle();
        args.putString("bean", ConverUtil.objectToJson(bean));
        args.putBoolean("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events stop with the view, so none arrive while the recycler is gone; onResume makes up
        // for mode changes missed in that time.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ClothesModeChangeEvent event) {
        selectMode = event.mode;
        // Select mode uses the four-column grid and normal mode the two-column one; the adapter is
        // told the mode and redraws every item.
        if (selectMode) {
            recyclerView.setLayoutManager(selectLayoutManager);
            adapter.setIsSelectMode(true);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(normalLayoutManager);
            adapter.setIsSelectMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    public void onEvent(ClothesSelectEvent event) {
        // Rebinds every item so the grid reflects the changed selection.
        adapter.notifyDataSetChanged();
    }

    public void onEvent(SeasonChangeEvent event) {
        seasonSelection = event.selection;
        // Restarting discards the old query and calls onCreateLoader again, which reads the new
        // seasonSelection.
        getLoaderManager().restartLoader(127, null, this);
    }

    public void updateBean(CategoryBean bean) {
        category = bean;
        if (rootView != null) {
            Logger.i("updateBean");
            // Before the view exists, only the category is stored and setupRecycler loads it later.
            getLoaderManager().restartLoader(127, null, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mode events posted while this page was unregistered were missed, so the static flag
        // decides the layout here.
        selectMode = HomeYiChuFragment.isDiyMode;
        if (selectMode) {
            recyclerView.setLayoutManager(selectLayoutManager);
            adapter.setIsSelectMode(true);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setLayoutManager(normalLayoutManager);
            adapter.setIsSelectMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        category = ConverUtil.jsonToBean(getArguments().getString("bean"), CategoryBean.class);
        selectMode = getArguments().getBoolean("mode");
        getLoaderManager().initLoader(127, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_wardrobe_list, container, false);
        findViews();
        setupRecycler();
        // The last season filter is handed on here, as the page was deaf to it without a view.
        EventBus.getDefault().registerSticky(this);
        return rootView;
    }

    private void setupRecycler() {
        adapter = new WardrobeListAdapter(getActivity(), new WardrobeListSelectListener(this));
        normalLayoutManager = new GridLayoutManager(getActivity(), 2);
        selectLayoutManager = new GridLayoutManager(getActivity(), 4);
        // A 2dp gap in pixels; the 2 passed as the span count is replaced in getItemOffsets by the
        // real count of the grid in use.
        int spaceNum = (int) Unit.convertDpToPixel(2, getActivity());
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceNum, 2));
        if (selectMode) {
            recyclerView.setLayoutManager(selectLayoutManager);
            adapter.setIsSelectMode(true);
        } else {
            recyclerView.setLayoutManager(normalLayoutManager);
            adapter.setIsSelectMode(false);
        }
        recyclerView.setAdapter(adapter);
        // Restarting queries afresh with the season filter in force; an existing loader would
        // hand back its old cursor, already read to its end.
        getLoaderManager().restartLoader(127, null, this);
    }

    public void setSelectMode() {
        selectMode = true;
        recyclerView.setLayoutManager(selectLayoutManager);
        adapter.setIsSelectMode(true);
        adapter.notifyDataSetChanged();
    }

    public void setNormalMode() {
        selectMode = false;
        recyclerView.setLayoutManager(normalLayoutManager);
        adapter.setIsSelectMode(false);
        adapter.notifyDataSetChanged();
    }

    private View findRootChildView(int id) {
        return rootView.findViewById(id);
    }

    private void findViews() {
        recyclerView = (RecyclerView) findRootChildView(R.id.recyclerView);
    }

    @Override
    public void onDestroy() {
        if (getLoaderManager().getLoader(0) != null) {
            getLoaderManager().getLoader(0).abandon();
            getLoaderManager().destroyLoader(0);
        }
        super.onDestroy();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // 查询出该category所有的衣服信息 +季节条件
        return new CursorLoader(getActivity(), ClothesContentProvider.CONTENT_URI, null, "category_id" + "=? " + seasonSelection, new String[]{String.valueOf(category.localId)}, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor != null && cursor.getCount() != 0) {
            adapter.entities.clear();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                adapter.entities.add(ClothesBean.fromCursor(cursor));
            }
            Logger.i("bean:" + ConverUtil.objectToJson(category) + ConverUtil.objectToJson(adapter.entities));
            adapter.notifyDataSetChanged();
        } else {
            adapter.entities.clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private int spanCount;

        public SpacesItemDecoration(int space, int spanCount) {
            this.spacing = space;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = 0;
            // Select mode shows 4 columns, so the count is taken from the grid in use.
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Example with spacing 4 and two columns: position 0 gets left 0 and right 2; position
            // 1 gets left 2 and right 0, since (1+1) % 2 is 0; position 2 also gets top 4. With
            // four columns, positions 1 and 2 get 2 on both sides.
            int position = parent.getChildAdapterPosition(view);
            // Only rows after the first get a top gap.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
            if (position % spanCount == 0) {
                outRect.left = 0;
                outRect.right = spacing / 2;
            } else if ((++position) % spanCount == 0) {
                outRect.left = spacing / 2;
                outRect.right = 0;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing / 2;
            }
        }
    }
}
