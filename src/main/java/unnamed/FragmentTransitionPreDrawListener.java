package unnamed;

import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransitionCompat21;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Runs once, after layout and before the next draw, to finish shared-element setup for this
 * transaction.
 */
public class FragmentTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   final BackStackRecord record;
   final View view;
   final Object transition;
   final ArrayList sharedElements;
   final BackStackRecord.TransitionState state;
   final boolean isPop;
   final Fragment inFragment;
   final Fragment outFragment;

   public FragmentTransitionPreDrawListener(BackStackRecord record,
                                            View view,
                                            Object transition,
                                            ArrayList sharedElements,
                                            BackStackRecord.TransitionState state,
                                            boolean isPop,
                                            Fragment inFragment,
                                            Fragment outFragment)
   {
      this.record = record;
      this.view = view;
      this.transition = transition;
      this.sharedElements = sharedElements;
      this.state = state;
      this.isPop = isPop;
      this.inFragment = inFragment;
      this.outFragment = outFragment;
   }

   @Override
   public boolean onPreDraw() {
      // Removes itself first so this runs for a single frame only. Returning true lets that frame
      // draw.
      view.getViewTreeObserver().removeOnPreDrawListener(this);
      // With no transition, the only effect is the removal above.
      if (transition != null) {
         FragmentTransitionCompat21.a(transition, sharedElements);
         // The shared list is emptied and refilled: nonExistentView first, then the mapped views.
         sharedElements.clear();
         // This map is built before refilling because its values become list entries and are
         // passed to the two calls below.
         final ArrayMap nameOverrides = BackStackRecord.a(record, state,
               isPop, inFragment);
         sharedElements.add(state.nonExistentView);
         sharedElements.addAll(nameOverrides.values());
         FragmentTransitionCompat21.b(transition, sharedElements);
         BackStackRecord.a(record, nameOverrides, state);
         BackStackRecord.a(record, state, inFragment, outFragment, isPop, nameOverrides);
      }
      return true;
   }
}
