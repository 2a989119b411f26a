/*
 * Lets the user reorder categories by vertical drag in a RecyclerView and saves the new order.
 * While dragging, onMove swaps rows in the adapter's entities list. When the drop ends, clearView
 * writes index_order through CategoryContentProvider for each row whose position changed, and
 * posts one CategoryOrderChangeEvent if any did. Swipe flags are 0, so onSwiped never runs.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.evmerix.aishangyichu.adapter.CategoryAdapter;
import cn.evmerix.aishangyichu.bean.CategoryBean;
import cn.evmerix.aishangyichu.db.provider.CategoryContentProvider;
import cn.evmerix.aishangyichu.eventbus.CategoryOrderChangeEvent;

import de.greenrobot.event.EventBus;

import java.util.Collections;

/**
 * Moves category rows up and down while dragged; on the drop each row's list position becomes its
 * index_order.
 */
public class CategoryDragCallback extends ItemTouchHelper.Callback {
    final Context context;
    final CategoryAdapter adapter;

    public CategoryDragCallback(Context context, CategoryAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Dragging starts only from the row's handle (CategoryHolder.startDrag), never by swiping.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press is off, so a drag must be started explicitly on the ItemTouchHelper.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Each step swaps the dragged row with the target. Dragging the third row to the top swaps
        // positions 2 and 1, then 1 and 0, turning A B C into C A B.
        Collections.swap(adapter.entities, from, to);
        // Notifying a move, rather than refreshing the whole list, keeps the dragged view attached
        // during the drag.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        boolean changed = false;
        // Runs when the drag ends, and list position becomes the new order. For A B C reordered to
        // C A B, C goes from 2 to 0, A from 0 to 1 and B from 1 to 2: three updates and one event.
        for (int i = 0; i < adapter.entities.size(); i++) {
            CategoryBean bean = adapter.entities.get(i);
            if (bean.index != i) {
                bean.index = i;
                ContentValues values = new ContentValues();
                values.put("index_order", i);
                // Each changed row is updated at CONTENT_URI with its localId appended, one
                // provider call per row.
                context.getContentResolver().update(CategoryContentProvider.CONTENT_URI.buildUpon().appendPath(String.valueOf(bean.localId)).build(), values, null, null);
                changed = true;
            }
        }
        // The event is posted only when something was written, so a drop back in place notifies no
        // one.
        if (changed) {
            EventBus.getDefault().post(new CategoryOrderChangeEvent());
        }
    }
}
