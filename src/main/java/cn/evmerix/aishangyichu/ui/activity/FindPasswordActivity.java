/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for a verification
 * code, then submits phone, new password and code to reset the account. One click handler routes
 * both the reset button and the send-code text; each path checks the input before calling
 * AccountRequest and registers the returned call with addApiCall. A 60-second countdown is created
 * in initListeners and started as soon as a code is requested, and onDestroy cancels it. The
 * static accessors expose the send-code view and the timer to code outside the activity. initViews
 * must run before initListeners, which attaches listeners to the views it finds.
 */
package cn.evmerix.aishangyichu.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.http.request.AccountRequest;
import cn.evmerix.aishangyichu.utils.StringUtil;
import cn.evmerix.aishangyichu.utils.ToastHelper;

import unnamed.FindPasswordCloseClickListener;
import unnamed.FindPasswordCountDownTimer;
import unnamed.ResetPasswordCallback;
import unnamed.SendCodeCallback;

/**
 * 找回密码
 */
public class FindPasswordActivity extends BaseHeadActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private Button resetButton;
    private TextView sendCodeText;

    private CountDownTimer codeTimer;

    // accessors used by the listener classes
    public static TextView getSendCodeView(FindPasswordActivity activity) {
        return activity.sendCodeText;
    }

    /**
     * Returns the send-code text to its idle state: the original label, clickable again, and the
     * normal black colour. It is static so outside code can call it without the private field.
     */
    public static void resetSendCodeView(FindPasswordActivity activity) {
        activity.sendCodeText.setText("发送验证码");
        activity.sendCodeText.setClickable(true);
        activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.font_black));
    }

    public static CountDownTimer getCodeTimer(FindPasswordActivity activity) {
        return activity.codeTimer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_find_password);
        initViews();
        initListeners();
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so the two must keep distinct ids in the layout.
        if (resetButton.getId() == v.getId()) {
            attemptReset();
        } else if (sendCodeText.getId() == v.getId()) {
            sendVerificationCode();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise keep updating this screen's views after it is gone.
        codeTimer.cancel();
        super.onDestroy();
    }

    private void initListeners() {
        showBackButton(new FindPasswordCloseClickListener(this));
        showTitle("找回密码");
        resetButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        // 60秒倒计时，每秒一次
        codeTimer = new FindPasswordCountDownTimer(this, 60000L, 1000L);
    }

    private void attemptReset() {
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Fields are checked in the order phone, password, code, and only the first empty one is
        // reported. Trimming means input of only spaces counts as empty. The phone format is not
        // checked on this path, unlike when sending a code.
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.ShowToast("手机号不能为空", mContext);
        } else if (TextUtils.isEmpty(password)) {
            ToastHelper.ShowToast("新密码不能为空", mContext);
        } else if (TextUtils.isEmpty(code)) {
            ToastHelper.ShowToast("验证码不能为空", mContext);
        } else {
            // Shown before the request is made; this method does not hide it again.
            showProgressBar("正在修改密码…");
            addApiCall(AccountRequest.findPassword(mContext, phone, password, code, new ResetPasswordCallback(this)));
        }
    }

    private void sendVerificationCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.ShowToast("请先输入手机号码", mContext);
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastHelper.ShowToast("手机号码格式不对", mContext);
        } else {
            addApiCall(AccountRequest.sendCode(mContext, phone, new SendCodeCallback(this)));
            showProgressBar("正在请求发送验证码…");
            // The countdown starts as soon as the request is queued, not when the server confirms
            // it, so a failed send still runs the timer unless the failure handling stops it.
            codeTimer.start();
        }
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.account);
        passwordEdit = (EditText) findViewById(R.id.password);
        codeEdit = (EditText) findViewById(R.id.code);
        resetButton = (Button) findViewById(R.id.reset);
        sendCodeText = (TextView) findViewById(R.id.sendCode);
    }
}
