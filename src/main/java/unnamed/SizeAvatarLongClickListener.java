/*
 * Long-click listener that asks the adapter's listener to delete the entity at the captured
 * position.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.SizeAvatarAdapter;

public class SizeAvatarLongClickListener implements View.OnLongClickListener {
    final SizeAvatarAdapter adapter;
    final int position;

    public SizeAvatarLongClickListener(SizeAvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        SizeAvatarAdapter.getListener(adapter).delete(position, adapter.entities.get(position));
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
