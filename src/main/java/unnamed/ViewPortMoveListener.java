/*
 * Drag handler for one ViewPort item: each move event shifts the item's matrix by the focus delta
 * and redraws its view.
 */
package unnamed;

import android.graphics.PointF;

import cn.evmerix.aishangyichu.gesturedetectors.MoveGestureDetector;
import cn.evmerix.aishangyichu.view.ViewPort;

public class ViewPortMoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
    final ViewPort.ViewPortItem owner;

    public ViewPortMoveListener(ViewPort.ViewPortItem i) {
        owner = i;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF d = detector.getFocusDelta();
        // postTranslate applies after the existing transforms, so the shift is in view pixels
        // whatever the item's scale or rotation.
        owner.matrix.postTranslate(d.x, d.y);
        owner.view.invalidate();
        return true;
    }
}
