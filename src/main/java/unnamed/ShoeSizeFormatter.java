/*
 * Shows a picker value as half its number, so 75 reads as 37.5 and 76 as 38.0.
 */
package unnamed;

import android.widget.NumberPicker;

public final class ShoeSizeFormatter implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
        return String.valueOf(value * 0.5);
    }
}
