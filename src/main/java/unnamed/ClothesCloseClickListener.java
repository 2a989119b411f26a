/*
 * Click handler that closes the clothes detail screen by finishing its activity; the click does
 * nothing else.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.ClothesDetailActivity;

public class ClothesCloseClickListener implements View.OnClickListener {
    final ClothesDetailActivity activity;

    public ClothesCloseClickListener(ClothesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
