/*
 * Click listener that reports the selection of one clothes item, with the position captured when
 * it was built, to the listener returned by WardrobeListAdapter.getListener.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.WardrobeListAdapter;
import cn.evmerix.aishangyichu.bean.ClothesBean;

public class WardrobeSelectClickListener implements View.OnClickListener {
    final WardrobeListAdapter adapter;
    final int position;
    final ClothesBean bean;


    public WardrobeSelectClickListener(WardrobeListAdapter adapter, int position, ClothesBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The listener is fetched at click time.
        WardrobeListAdapter.getListener(adapter).select(position, bean);
    }
}
