/*
 * Animator listener that hides a view with GONE once its animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

public final class ViewGoneOnEndListener implements Animator.AnimatorListener {
   final View view;

   public ViewGoneOnEndListener(View view) {
      this.view = view;
   }

   @Override
   public void onAnimationStart(Animator animator) {}

   @Override
   public void onAnimationEnd(Animator animator) {
      // Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation
      // also leaves the view hidden.
      view.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationCancel(Animator animator) {}

   @Override
   public void onAnimationRepeat(Animator animator) {}
}
