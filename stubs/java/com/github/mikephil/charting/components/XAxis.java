// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (not served by any registry);
// only the members SizeChatActivity calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Only BOTTOM here; MPAndroidChart also has top, both-sided and inside positions.
         */
        BOTTOM
    }

    public XAxisPosition position;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
