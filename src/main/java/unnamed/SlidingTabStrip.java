/*
 * Tab row that draws its own decorations around the tab views it holds: a selected-tab indicator
 * bar along the bottom, a bottom border and vertical dividers between neighbouring tabs. Colours
 * come from a custom TabColorizer when one is set, otherwise from the built-in TabColors. A pager
 * reports the current page and scroll offset through onViewPagerPageChanged. Each report triggers
 * a redraw in which the indicator slides and blends its colour between tabs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.view.SlidingTabLayout;

public class SlidingTabStrip extends LinearLayout {
    /**
     * In pixels, fixed at 1 whatever the screen density.
     */
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;
    private final int defaultDividerColor;
    /**
     * Share of the strip height that the dividers cover, clamped to 0..1 in onDraw.
     */
    private final float dividerHeight;
    private final Paint dividerPaint;
    private final TabColors defaultTabColorizer;

    /**
     * Page index and the scroll fraction toward the next page, as last reported by
     * onViewPagerPageChanged.
     */
    private int currentPosition;
    private float positionOffset;
    private SlidingTabLayout.TabColorizer customTabColorizer;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout skips onDraw by default; without this call the indicator, border and
        // dividers would never be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        // The theme foreground colour; its RGB is reused with a low alpha for the default divider
        // colours.
        final int themeForegroundColor = outValue.data;

        defaultDividerColor = withAlpha(themeForegroundColor,
                (byte) 0x26);

        defaultTabColorizer = new TabColors();
        defaultTabColorizer.setIndicatorColors(context.getResources().getColor(R.color.transparent));
        defaultTabColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        bottomBorderThickness = 1;
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(context.getResources().getColor(R.color.transparent));

        // For example, density 3.0 gives a 6px indicator bar.
        selectedIndicatorThickness = (int) (2 * density);
        indicatorPaint = new Paint();

        dividerHeight = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Clearing the custom colorizer lets these explicit colours take effect; setDividerColors
        // does the same.
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    public void onViewPagerPageChanged(int position, float positionOffset) {
        currentPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // For example, a height of 48 gives 24px dividers, and separatorTop below is (48 - 24) / 2
        // = 12, so the dividers are centred from 12 to 36.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null
                ? customTabColorizer
                : defaultTabColorizer;

        if (childCount > 0) {
            // currentPosition must be a valid child index here, or getChildAt returns null.
            View selectedTitle = getChildAt(currentPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(currentPosition);

            // Applies only mid-scroll and when a next tab exists; the last tab has no neighbour to
            // move toward.
            if (positionOffset > 0f && currentPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(currentPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }
                View nextTitle = getChildAt(currentPosition + 1);
                // Linear interpolation: at offset 0.5, with the current tab spanning 0..100 and
                // the next 100..220, the indicator spans 50..160.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);
            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, indicatorPaint);
        }

        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
                bottomBorderPaint);
        int separatorTop = (height - dividerHeightPx) / 2;

        // Draws childCount - 1 dividers, one at the right edge of each tab except the last.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Keeps the RGB of color and replaces its alpha.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Channel-wise weighted average with ratio weighting color1; for example, ratio 0.25 with reds
     * of 200 and 100 gives 125. The result is opaque. onDraw passes nextColor first, so the blend
     * moves toward the next tab's colour as the offset grows.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Default colorizer backed by arrays that repeat by position.
     */
    static class TabColors implements SlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        private TabColors() {
        }

        @Override
        public final int getIndicatorColor(int position) {
            // Cycles by modulo, so with 2 colours position 5 uses index 1; at least one colour
            // must be set.
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }

    }

}
