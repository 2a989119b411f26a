// Stand-in for the UMeng social SDK's com.umeng.socialize.sso.SinaSsoHandler (not served by any registry);
// only the constructor the app calls.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(5650);
    }
}
