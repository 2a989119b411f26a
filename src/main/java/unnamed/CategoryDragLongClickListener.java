/*
 * Long-click listener that starts dragging the given category holder.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.CategoryAdapter;

public class CategoryDragLongClickListener implements View.OnLongClickListener {
    final CategoryAdapter adapter;
    final CategoryAdapter.CategoryHolder handle;

    public CategoryDragLongClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryHolder handle) {
        this.adapter = adapter;
        this.handle = handle;
    }

    @Override
    public boolean onLongClick(View view) {
        handle.startDrag();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
