/*
 * Lists categories from the content provider through a CursorLoader and lets the user add or
 * rename them through input dialogs. Each finished load replaces the adapter's whole list with
 * fresh CategoryBean copies. When the loader's cursor reports a change, a new load runs and the
 * list is rebuilt. Click and dialog handling live in separate listener classes, which reach the
 * adapter and the dialog openers through static methods.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.adapter.CategoryAdapter;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import unnamed.CategoryAdapterListener;
import unnamed.CategoryAddConfirmCallback;
import unnamed.CategoryAddClickListener;
import unnamed.CategoryAddInputCallback;
import unnamed.CategoryCloseClickListener;
import unnamed.CategoryEditCallback;
import unnamed.CategoryEditInputCallback;

/**
 * 分类管理：添加、重命名、删除、拖动排序；点选一个分类时把它作为结果 (extras_data) 返回
 */
public class CategoryActivity extends BaseHeadActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;

    // accessors used by the listener classes
    public static CategoryAdapter getAdapter(CategoryActivity activity) {
        return activity.adapter;
    }

    public static void openAddDialog(CategoryActivity activity) {
        new MaterialDialog.Builder(activity.mContext)
                .title("添加分类")
                .input("分类名称", "", new CategoryAddInputCallback(activity))
                .positiveText("确定")
                .negativeText("取消")
                .callback(new CategoryAddConfirmCallback(activity))
                .show();
    }

    /**
     * Prefills the field with the current name and hands the bean to the confirm callback, so that
     * callback has the category being edited.
     */
    public static void openEditDialog(CategoryActivity activity, CategoryBean obj) {
        new MaterialDialog.Builder(activity.mContext)
                .title("修改分类")
                .input("分类名称", obj.name, new CategoryEditInputCallback(activity))
                .positiveText("确定")
                .negativeText("取消")
                .callback(new CategoryEditCallback(activity, obj))
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_category);
        showTitle("分类");
        showBackButton(new CategoryCloseClickListener(this));
        showRightButton("添加", new CategoryAddClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CategoryAdapter(this, new CategoryAdapterListener(this));
        recyclerView.setAdapter(adapter);
        // Loader id 0 is the only loader here. After a configuration change, initLoader reuses the
        // existing loader instead of querying again.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Same order as the wardrobe tabs.
        return new CursorLoader(this, CategoryContentProvider.CONTENT_URI, null, null, null, "index_order" + "  ASC, " + "optime" + "  DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Clearing first makes the list mirror only the latest cursor; a null cursor leaves it
        // empty.
        adapter.entities.clear();
        while (cursor != null && cursor.moveToNext()) {
            adapter.entities.add(CategoryBean.fromCursor(cursor));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing to release here, because the adapter holds beans built from the cursor, not the
     * cursor itself.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
