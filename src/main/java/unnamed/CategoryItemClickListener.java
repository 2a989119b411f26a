/*
 * Click listener that forwards a tap on one category, with the position captured when it was
 * built, to the adapter's mListener.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.CategoryAdapter;
import cn.evmerix.aishangyichu.bean.CategoryBean;

public class CategoryItemClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;
    final CategoryBean bean;

    public CategoryItemClickListener(CategoryAdapter adapter, int position, CategoryBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // mListener is read when the click happens, not when this listener is created.
        adapter.mListener.onclick(position, bean);
    }
}
