/*
 * Drives a RecyclerView of categories from the public entities list. Each row's name, edit and
 * delete views get listener objects built from this adapter plus the row's position and bean.
 * Reordering uses an ItemTouchHelper built in the constructor from CategoryDragCallback, and it
 * only acts once the adapter is attached to a RecyclerView. The drag handle's long-click listener
 * is given the holder, whose startDrag hands that row to the helper.
 */
package cn.evmerix.aishangyichu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryDeleteClickListener;
import unnamed.CategoryDragCallback;
import unnamed.CategoryDragLongClickListener;
import unnamed.CategoryEditClickListener;
import unnamed.CategoryItemClickListener;

/**
 * 分类列表：点选、编辑、删除，长按拖动把手排序 (ItemTouchHelper)
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    public List<CategoryBean> entities = new ArrayList<>();
    public Listener mListener;
    private LayoutInflater inflater;
    private ItemTouchHelper touchHelper;

    public CategoryAdapter(Context context, Listener listener) {
        this.mListener = listener;
        inflater = LayoutInflater.from(context);
        touchHelper = new ItemTouchHelper(new CategoryDragCallback(context, this));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    public class CategoryHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView edit;
        private TextView delete;
        private TextView drag;

        public CategoryHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            edit = (TextView) itemView.findViewById(R.id.edit);
            delete = (TextView) itemView.findViewById(R.id.delete);
            drag = (TextView) itemView.findViewById(R.id.drag);
        }

        /**
         * Passes this holder so the helper drags exactly this row.
         */
        public void startDrag() {
            touchHelper.startDrag(this);
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder = new CategoryHolder(inflater.inflate(R.layout.item_category, parent, false));
        // This is set once at creation rather than on bind, because the drag needs the holder
        // itself, not a position.
        holder.drag.setOnLongClickListener(new CategoryDragLongClickListener(this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        CategoryBean bean = entities.get(position);
        holder.name.setText(bean.name);
        // These listeners keep the position as of this bind, so a row must be rebound after
        // reordering before they see its new position.
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, position, bean));
        holder.edit.setOnClickListener(new CategoryEditClickListener(this, position, bean));
        holder.delete.setOnClickListener(new CategoryDeleteClickListener(this, position, bean));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entities == null ? 0 : entities.size();
    }

    /**
     * Callbacks the host implements; each gets the row's position and its CategoryBean.
     */
    public interface Listener {
        void edit(int position, CategoryBean obj);

        void delete(int position, CategoryBean obj);

        void onclick(int position, CategoryBean obj);
    }
}
