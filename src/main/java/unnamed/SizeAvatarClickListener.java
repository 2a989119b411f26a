/*
 * Click listener that marks one size avatar as current, tells the adapter's listener, then redraws
 * the list.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.SizeAvatarAdapter;

public class SizeAvatarClickListener implements View.OnClickListener {
    final SizeAvatarAdapter adapter;
    final int position;

    public SizeAvatarClickListener(SizeAvatarAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The index is set before the listener call and the refresh, so both already see the new
        // selection.
        adapter.mCurrentIndex = position;
        SizeAvatarAdapter.getListener(adapter).select(position, adapter.entities.get(position));
        adapter.notifyDataSetChanged();
    }
}
