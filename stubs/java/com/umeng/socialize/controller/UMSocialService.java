// Stand-in for the UMeng social SDK's com.umeng.socialize.controller.UMSocialService (not served by any
// registry); only the members the app calls. Authorizing answers at once with a uid for the platform, and
// the profile request answers with status 200 and a fixed stand-in profile, both on the main thread.
// openShare hands the share text (and the image address) to the system's share chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String shareContent;
    private UMImage shareMedia;

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    /**
     * The Bundle carries only the uid, and onError and onCancel are never called, because nothing
     * can fail or be cancelled here; the SDK's authorization also puts the platform's token in the
     * Bundle, and it reports a failed or cancelled login through those two callbacks.
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Bundle value = new Bundle();
                value.putString("uid", uidOf(platform));
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                String name = platform.name().toLowerCase();
                Map<String, Object> info = new HashMap<>();
                if (platform == SHARE_MEDIA.WEIXIN) {
                    info.put("unionid", uidOf(platform));
                    info.put("nickname", "standin " + name);
                    info.put("headimgurl", "http://avatar-cdn.example/standin_" + name + ".png");
                } else {
                    info.put("uid", uidOf(platform));
                    info.put("screen_name", "standin " + name);
                    info.put("profile_image_url", "http://avatar-cdn.example/standin_" + name + ".png");
                }
                listener.onComplete(200, info);
            }
        });
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage media) {
        shareMedia = media;
    }

    /**
     * The forceShowPanel flag is ignored, and the image travels only as its address inside the
     * text. The SDK instead shows its own share panel and attaches the image itself.
     */
    public void openShare(Activity activity, boolean forceShowPanel) {
        String text = shareMedia == null ? shareContent : shareContent + " " + shareMedia.toUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    private static String uidOf(SHARE_MEDIA platform) {
        return "standin_" + platform.name().toLowerCase() + "_uid";
    }
}
