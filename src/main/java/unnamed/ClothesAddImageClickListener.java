/*
 * Click listener that asks the ClothesAddImageAdapter's listener to add an image at the position
 * captured when this listener was built.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.adapter.ClothesAddImageAdapter;

public class ClothesAddImageClickListener implements View.OnClickListener {
    final ClothesAddImageAdapter adapter;
    final int position;

    public ClothesAddImageClickListener(ClothesAddImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClothesAddImageAdapter.getListener(adapter).add(position);
    }
}
