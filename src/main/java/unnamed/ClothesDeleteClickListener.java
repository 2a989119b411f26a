/*
 * Click listener that passes a delete request for one clothes item, with its captured position, to
 * the listener returned by ClothesAddImageAdapter.getListener.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.ClothesAddImageAdapter;
import cn.evmerix.aishangyichu.bean.ClothesBean;

public class ClothesDeleteClickListener implements View.OnClickListener {
    final ClothesAddImageAdapter adapter;
    final int position;
    final ClothesBean bean;

    public ClothesDeleteClickListener(ClothesAddImageAdapter adapter, int position, ClothesBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up at click time.
        ClothesAddImageAdapter.getListener(adapter).delete(position, bean);
    }
}
