// Stand-in for the UMeng update SDK's com.umeng.update.UmengUpdateAgent (not served by any registry);
// only the member MainActivity calls. There is no update service here, so the check finds nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
