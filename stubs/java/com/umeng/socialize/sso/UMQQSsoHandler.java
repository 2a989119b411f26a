// Stand-in for the UMeng social SDK's com.umeng.socialize.sso.UMQQSsoHandler (not served by any registry);
// only the members the app calls.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5658);
    }

    /**
     * This is empty here, so the flag changes nothing. In the SDK, it decides whether a share goes
     * on once QQ authorization finishes.
     */
    public void setShareAfterAuthorize(boolean shareAfterAuthorize) {
    }
}
