// Stand-in for the UMeng social SDK's com.umeng.socialize.bean.SocializeConfig (not served by any registry);
// only the members the app calls. One config is shared by every service, like the SDK's: it keeps the
// SSO handlers by their request code.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<>();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }
}
