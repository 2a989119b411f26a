/*
 * Handles a tap on a clothes item in the wardrobe list. Outside select mode it opens
 * ClothesDetailActivity with the item as JSON and, when known, the category's server id. In select
 * mode it toggles the item in the static HomeYiChuFragment.selectBeans map, keyed by localId and
 * capped at four, then posts a ClothesSelectEvent on the default EventBus.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import cn.evmerix.aishangyichu.adapter.WardrobeListAdapter;
import cn.evmerix.aishangyichu.bean.ClothesBean;
import cn.evmerix.aishangyichu.eventbus.ClothesSelectEvent;
import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;
import cn.evmerix.aishangyichu.ui.fragment.HomeYiChuFragment;
import cn.evmerix.aishangyichu.ui.fragment.WardrobeListFragment;
import cn.evmerix.aishangyichu.utils.ConverUtil;

import de.greenrobot.event.EventBus;

public class WardrobeListSelectListener implements WardrobeListAdapter.Linstener {
    final WardrobeListFragment fragment;

    public WardrobeListSelectListener(WardrobeListFragment f) {
        fragment = f;
    }

    @Override
    public void select(int position, ClothesBean bean) {
        if (!WardrobeListFragment.getSelectMode(fragment)) {
            Intent i = new Intent(fragment.getActivity(), ClothesDetailActivity.class);
            i.putExtra("extras_data", ConverUtil.objectToJson(bean));
            // The extra is left out for a category whose server _id is null or empty.
            if (!TextUtils.isEmpty(WardrobeListFragment.getCategory(fragment)._id)) {
                i.putExtra("extras_category_server_id", WardrobeListFragment.getCategory(fragment)._id);
            }
            fragment.startActivity(i);
        } else if (WardrobeListFragment.getSelectMode(fragment)) {
            if (HomeYiChuFragment.selectBeans.containsKey(bean.localId)) {
                HomeYiChuFragment.selectBeans.remove(Long.valueOf(bean.localId));
            } else {
                // At most four items can be selected; drop the oldest
                if (HomeYiChuFragment.selectBeans.size() == 4) {
                    HomeYiChuFragment.selectBeans.remove(Long.valueOf(((ClothesBean) HomeYiChuFragment.selectBeans.values()
                            .toArray()[0]).localId));
                }
                // For example, with four items selected, choosing a fifth removes the first value
                // in the map's iteration order, so four remain.
                HomeYiChuFragment.selectBeans.put(bean.localId, bean);
            }
            // The event carrying the tapped bean is posted whether the item was added or removed.
            EventBus.getDefault().post(new ClothesSelectEvent(bean));
        }
    }
}
