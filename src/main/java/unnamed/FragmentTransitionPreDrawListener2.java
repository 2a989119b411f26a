package unnamed;

import android.support.v4.app.BackStackRecord;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a transition step once, just before the view's first draw.
 */
public class FragmentTransitionPreDrawListener2 implements ViewTreeObserver.OnPreDrawListener {
    final BackStackRecord record;
    final View view;
    final BackStackRecord.TransitionState state;
    final int index;
    final Object enterTransition;

    public FragmentTransitionPreDrawListener2(BackStackRecord record, View view, BackStackRecord.TransitionState state, int index, Object enterTransition) {
        this.record = record;
        this.view = view;
        this.state = state;
        this.index = index;
        this.enterTransition = enterTransition;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        BackStackRecord.a(record, state, index, enterTransition);
        return true;
    }
}
