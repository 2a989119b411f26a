/*
 * Click handler that closes the category screen by finishing its activity; unlike a row tap, it
 * sets no result first.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;

public class CategoryCloseClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    public CategoryCloseClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
