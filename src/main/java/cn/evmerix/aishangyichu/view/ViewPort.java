/*
 * Draws the chosen clothes pictures on one canvas and lets each be dragged on its own. Every
 * picture is a ViewPortItem holding its bitmap, a Matrix that places it on the view, and a
 * MoveGestureDetector. onSizeChanged sets the first grid layout into the matrices, onDraw paints
 * the items in list order, and onTouchEvent picks the item under the finger and feeds it the
 * gesture. Later items are drawn on top and hit testing walks the list backwards, so the picture
 * that looks topmost is the one that moves.
 */
package cn.evmerix.aishangyichu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import cn.evmerix.aishangyichu.gesturedetectors.MoveGestureDetector;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewPortMoveListener;

/**
 * DIY 画布：画出几张衣服图片，每张可单独拖动
 */
public class ViewPort extends View {

    private List<ViewPortItem> items = new ArrayList<>();
    private ViewPortItem touchedItem;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ViewPort(Context context, Bitmap[] bitmaps) {
        super(context);
        for (Bitmap bitmap : bitmaps) {
            items.add(new ViewPortItem(bitmap));
        }
    }

    /**
     * On the first layout the pictures are laid out two to a row, each scaled into half the width.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldw and oldh are 0 only on the first size, so later resizes keep the positions the user
        // dragged pictures to.
        if (oldw == 0 && oldh == 0) {
            int cell = w / 2;
            for (int i = 0; i < items.size(); i++) {
                ViewPortItem item = items.get(i);
                // The longer side is scaled to fit the cell: with w = 1080 the cell is 540, so an
                // 800 x 600 picture gets scale 0.675 and becomes 540 x 405. Index 3 goes to column
                // 1, row 1, at (540, 540). Rows are a full cell tall whatever the picture's
                // height.
                float scale = (float) cell / Math.max(item.bitmap.getWidth(), item.bitmap.getHeight());
                item.matrix.reset();
                item.matrix.postScale(scale, scale);
                item.matrix.postTranslate((i % 2) * cell, (i / 2) * cell);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ViewPortItem item : items) {
            canvas.drawBitmap(item.bitmap, item.matrix, paint);
        }
    }

    /**
     * A gesture belongs to the topmost picture under the first finger; outside every picture it is
     * not taken.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN changes the target, so the rest of the gesture stays with the
            // picture hit first even if the finger leaves it.
            touchedItem = null;
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).contains(event.getX(), event.getY())) {
                    touchedItem = items.get(i);
                    break;
                }
            }
        }
        if (touchedItem == null) {
            // Returning false on ACTION_DOWN means this view gets no further events of that
            // gesture.
            return false;
        }
        touchedItem.detector.onTouchEvent(event);
        return true;
    }

    public class ViewPortItem {
        public Matrix matrix = new Matrix();
        /**
         * Gives code that holds only the item a reference to the canvas it belongs to.
         */
        public View view = ViewPort.this;
        private Bitmap bitmap;
        private MoveGestureDetector detector;

        ViewPortItem(Bitmap bitmap) {
            this.bitmap = bitmap;
            // The listener is given this item, so each detector's moves are tied to one picture.
            detector = new MoveGestureDetector(new ViewPortMoveListener(this));
        }

        private boolean contains(float x, float y) {
            // Maps the touch point back into bitmap pixels through the inverse matrix, so the test
            // follows any scale or move. The point counts as inside when it falls between 0 and
            // the bitmap's width and height.
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
        }
    }
}
