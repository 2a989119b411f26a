/*
 * Turns raw touch events into drag steps. For each event the focus is the mean position of the
 * fingers still down, and on every move the change in focus since the previous event is stored and
 * handed to the listener. Finger-down and finger-up events only rebase the stored focus, so adding
 * or lifting a finger never shows up as motion.
 */
package cn.evmerix.aishangyichu.gesturedetectors;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * 拖动手势：每次移动回调 onMove，getFocusDelta 是焦点 (按下手指的平均位置) 自上一事件以来的位移
 */
public class MoveGestureDetector {

    private final SimpleOnMoveGestureListener listener;
    /**
     * One PointF is overwritten on every event, so a listener must read it inside onMove rather
     * than keep the reference.
     */
    private final PointF focusDelta = new PointF();
    private float lastFocusX;
    private float lastFocusY;

    public MoveGestureDetector(SimpleOnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A finger going up no longer counts toward the focus.
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skipIndex) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        // Example: fingers at x=100 and x=300 give focus 200. When the second finger lifts, its
        // index is skipped, the focus becomes 100, and the next move is measured from 100.
        float focusX = sumX / count;
        float focusY = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            focusDelta.set(focusX - lastFocusX, focusY - lastFocusY);
            lastFocusX = focusX;
            lastFocusY = focusY;
            return listener.onMove(this);
        }
        // A finger added or lifted moves the focus without a drag, so it only restarts the delta.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            focusDelta.set(0, 0);
            lastFocusX = focusX;
            lastFocusY = focusY;
            return true;
        }
        // UP, CANCEL and any other action return false and leave the stored focus untouched.
        return false;
    }

    public PointF getFocusDelta() {
        return focusDelta;
    }

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }
}
