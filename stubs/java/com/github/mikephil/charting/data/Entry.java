// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (not served by any registry);
// only the members SizeChatActivity calls. It holds one value at one x index.
package com.github.mikephil.charting.data;

public class Entry {

    public float val;
    public int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }
}
