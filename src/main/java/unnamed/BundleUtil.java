/*
 * Reads a Parcelable array from a Bundle as a Bundle[], converting it when it was stored under
 * another array type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

public class BundleUtil {
    public static Bundle[] getBundleArray(Bundle b, String key) {
        Parcelable[] array = b.getParcelableArray(key);
        // It's either null or Bundle[]
        if (!(array instanceof Bundle[]) && array != null) {
            array = Arrays.copyOf(array, array.length, Bundle[].class);
            // The converted copy is put back under the same key, so later reads get a Bundle[]
            // directly.
            b.putParcelableArray(key, array);
        }
        return (Bundle[]) array;
    }
}
