// Stand-in for the UMeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry);
// only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}
