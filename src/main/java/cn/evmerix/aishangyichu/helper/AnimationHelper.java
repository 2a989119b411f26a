/*
 * Runs fade animations through each view's ViewPropertyAnimator, ending faded views as GONE via
 * end listeners.
 */
package cn.evmerix.aishangyichu.helper;

import android.view.View;

import unnamed.ViewGoneAfterAnimListener;
import unnamed.ViewGoneOnEndListener;

/**
 * 动画工具
 */
public class AnimationHelper {

    /**
     * Fades show in and hide out at the same time; hide ends GONE.
     */
    public static void crossfade(View hide, View show, int duration) {
        // Alpha is zeroed before the view becomes visible, so it never flashes at full opacity.
        show.setAlpha(0f);
        show.setVisibility(View.VISIBLE);
        // The animator keeps its listener across animations, so null clears any GONE listener left
        // over from an earlier fade-out of this view.
        show.animate().alpha(1f).setDuration(duration).setListener(null);
        hide.animate().alpha(0f).setDuration(duration).setListener(new ViewGoneAfterAnimListener(hide));
    }

    /**
     * Fades the view out (alpha to 0); it ends GONE. Whoever shows it again sets the alpha back.
     */
    public static void fadeOut(View view, int duration) {
        view.animate().alpha(0f).setDuration(duration).setListener(new ViewGoneOnEndListener(view));
    }
}
