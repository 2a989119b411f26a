// Stand-in for the UMeng social SDK's com.umeng.socialize.controller.UMServiceFactory (not served by any
// registry); only the member the app calls.
package com.umeng.socialize.controller;

public class UMServiceFactory {

    /**
     * The descriptor is ignored, and every call builds a new service; in the SDK, the descriptor
     * selects the entity the service is bound to.
     */
    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
