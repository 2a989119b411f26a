// Stand-in for the UMeng social SDK's com.umeng.socialize.weixin.controller.UMWXHandler (not served by any
// registry); only the members the app calls.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(10086);
    }

    /**
     * This is empty here, so the flag changes nothing. In the SDK, it allows the WeChat login to
     * be renewed with the refresh token.
     */
    public void setRefreshTokenAvailable(boolean available) {
    }
}
