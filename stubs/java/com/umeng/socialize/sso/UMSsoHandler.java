// Stand-in for the UMeng social SDK's com.umeng.socialize.sso.UMSsoHandler (not served by any registry);
// only the members the app calls. A handler is known by its request code.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    private final int requestCode;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /**
     * The stand-in authorizes without another app, so no result ever needs finishing here.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
