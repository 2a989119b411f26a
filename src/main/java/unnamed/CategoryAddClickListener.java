/*
 * Click handler that opens the category activity's add dialog through its static helper; the click
 * does nothing else.
 */
package unnamed;

import android.view.View;

import cn.evmerix.aishangyichu.ui.activity.CategoryActivity;

public class CategoryAddClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    public CategoryAddClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CategoryActivity.openAddDialog(activity);
    }
}
