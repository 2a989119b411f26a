package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21;
import android.view.View;

/**
 * Returns the fragment's view each time it is asked, so it may be null before that view exists.
 */
public class FragmentViewRetriever implements FragmentTransitionCompat21.ViewRetriever {
    final BackStackRecord record;
    final Fragment fragment;

    public FragmentViewRetriever(BackStackRecord record, Fragment fragment) {
        this.record = record;
        this.fragment = fragment;
    }

    @Override
    public View getView() {
        return fragment.getView();
    }
}
