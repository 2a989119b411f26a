/*
 * Login screen with account/password login and QQ, WeChat and Weibo sign-in through the Umeng
 * social SDK. Password login checks both fields, then queues AccountRequest.login with a
 * PasswordLoginCallback. The third-party buttons start doOauthVerify with a listener per platform.
 * Those listeners call back through the static bridges: onAuthSucceeded fetches Weibo profile
 * info, and otherLogin sends an id, nickname and photo to AccountRequest.otherlogin. isResumed is
 * set in onResume and cleared in onPause; it decides whether a progress bar may be shown.
 * onActivityResult hands SSO results back to the SDK handler that matches the request code.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import unnamed.LoggingAuthListener;
import unnamed.LoginApiCallback;
import unnamed.PasswordLoginCallback;
import unnamed.QqAuthListener;
import unnamed.RegisterClickListener;
import unnamed.CloseClickListener;
import unnamed.WeiboUserInfoListener;
import unnamed.WeixinAuthListener;

public class LoginActivty extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Public and shared: the listener classes and onActivityResult use this same instance, so the
     * handlers configured in onCreate apply to their calls.
     */
    public UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    private EditText accountEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private TextView findPasswordText;
    private Button qqLoginButton;
    private Button weixinLoginButton;
    private Button weiboLoginButton;
    /**
     * True only between onResume and onPause. Listeners read it through isActivityVisible, and
     * both login paths read it before showing a progress bar.
     */
    private boolean isResumed = false;

    // accessors used by the listener classes
    public static void otherLogin(LoginActivty activity, String id, String nick, String photo) {
        activity.otherLogin(id, nick, photo);
    }

    public static void onAuthSucceeded(LoginActivty activity) {
        activity.getSinaPlatformInfo();
    }

    public static boolean isActivityVisible(LoginActivty activity) {
        return activity.isResumed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_login_activty);
        initViews();
        initListeners();
        // The Sina SSO handler is set on the shared config. The WeChat and QQ handlers are then
        // added to the SDK with their app credentials, and wxHandler is passed to setSsoHandler
        // last.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
        wxHandler.setRefreshTokenAvailable(false);
        // 添加QQ平台
        UMQQSsoHandler qqHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqHandler.setShareAfterAuthorize(false);
        qqHandler.addToSocialSDK();
        socialService.getConfig().setSsoHandler(wxHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i(String.format("requestCode:%d,resultCode:%d", requestCode, resultCode));
        // Platform authorization can finish in another activity whose result arrives here. The
        // handler registered for this requestCode completes the flow; a null handler means no SSO
        // flow owns the result.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by id against each control wired in initListeners.
        if (loginButton.getId() == v.getId()) {
            attemptLogin();
        } else if (findPasswordText.getId() == v.getId()) {
            startActivity(new Intent(mContext, FindPasswordActivity.class));
        } else if (qqLoginButton.getId() == v.getId()) {
            // Each platform gets its own listener object, which receives the OAuth result
            // asynchronously and holds this activity.
            socialService.doOauthVerify(mContext, SHARE_MEDIA.QQ, new QqAuthListener(this));
        } else if (weiboLoginButton.getId() == v.getId()) {
            socialService.doOauthVerify(mContext, SHARE_MEDIA.SINA, new LoggingAuthListener(this));
        } else if (weixinLoginButton.getId() == v.getId()) {
            socialService.doOauthVerify(mContext, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
        }
    }

    private void getSinaPlatformInfo() {
        socialService.getPlatformInfo(mContext, SHARE_MEDIA.SINA, new WeiboUserInfoListener(this));
    }

    private void otherLogin(final String id, final String nick, final String photo) {
        // A failure while showing the progress bar is only printed and does not stop the request
        // below.
        if (isResumed) {
            try {
                showProgressBar("正在登录…");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If building or queuing the request throws, the user gets a failure toast and any
        // progress bar is hidden.
        try {
            addApiCall(AccountRequest.otherlogin(mContext, id, nick, photo, new LoginApiCallback(this)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.ShowToast("登陆失败.", mContext);
            hideProgressBar();
        }
    }

    private void initListeners() {
        showBackButton(new CloseClickListener(this));
        showRightButton("注册", new RegisterClickListener(this));
        loginButton.setOnClickListener(this);
        findPasswordText.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);
        weixinLoginButton.setOnClickListener(this);
    }

    private void attemptLogin() {
        // The account is trimmed but the password is not, so spaces around the password count
        // toward it. Fields are checked in order: with both empty, only the account toast appears.
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastHelper.ShowToast("用户名不能为空", mContext);
        } else if (TextUtils.isEmpty(password)) {
            ToastHelper.ShowToast("密码不能为空", mContext);
        } else {
            if (isResumed) {
                showProgressBar("正在登录…");
            }
            // The request is queued even while paused; only the progress bar is skipped in that
            // case.
            addApiCall(AccountRequest.login(mContext, account, password, new PasswordLoginCallback(this)));
        }
    }

    private void initViews() {
        accountEdit = (EditText) findViewById(R.id.account);
        passwordEdit = (EditText) findViewById(R.id.password);
        loginButton = (Button) findViewById(R.id.login);
        findPasswordText = (TextView) findViewById(R.id.findPassword);
        qqLoginButton = (Button) findViewById(R.id.login_qq);
        weixinLoginButton = (Button) findViewById(R.id.login_weixin);
        weiboLoginButton = (Button) findViewById(R.id.login_weibo);
    }
}
