/*
 * Registration screen taking a phone number, a password and an SMS code. Tapping the send-code
 * label checks the phone number, queues AccountRequest.sendCode and starts a 60-second
 * SmsCountDownTimer. Listener classes reach the label and the timer through the static accessors,
 * and onSendCodeTimeout restores the label through resetSendCodeView. Register checks all three
 * fields, then queues AccountRequest.register with a RegisterCallback that holds the phone and
 * password. The timer is created in initListeners during onCreate and cancelled in onDestroy.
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

import unnamed.RegisterCallback;
import unnamed.RegisterCloseListener;
import unnamed.RegisterSendCodeCallback;
import unnamed.SmsCountDownTimer;

public class RegisterActivity extends BaseHeadActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private Button registerButton;
    private TextView sendCodeText;

    /**
     * Assigned in initListeners. onDestroy cancels it without a check, so it must be created
     * during onCreate.
     */
    private CountDownTimer codeTimer;

    // accessors used by the listener classes
    public static TextView getSendCodeText(RegisterActivity activity) {
        return activity.sendCodeText;
    }

    public static CountDownTimer getCodeTimer(RegisterActivity activity) {
        return activity.codeTimer;
    }

    public static void onSendCodeTimeout(RegisterActivity activity) {
        activity.resetSendCodeView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_register);
        initViews();
        initListeners();
    }


    @Override
    public void onClick(View v) {
        if (registerButton.getId() == v.getId()) {
            attemptRegister();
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
        showBackButton(new RegisterCloseListener(this));
        showTitle("注册");
        registerButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        // 60000 ms total at 1000 ms ticks gives roughly sixty ticks before the timer finishes; the
        // timer gets this activity so it can update the label.
        codeTimer = new SmsCountDownTimer(this, 60000L, 1000L);
    }

    /**
     * Puts the label back to its default text, makes it clickable again and sets it to black.
     */
    private void resetSendCodeView() {
        sendCodeText.setText("发送验证码");
        sendCodeText.setClickable(true);
        sendCodeText.setTextColor(getResources().getColor(R.color.font_black));
    }

    private void attemptRegister() {
        // All three fields are trimmed here, the password included. Only the first empty field is
        // reported, in the order phone, password, code.
        String phone = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.ShowToast("手机号不能为空", mContext);
        } else if (TextUtils.isEmpty(password)) {
            ToastHelper.ShowToast("密码不能为空", mContext);
        } else if (TextUtils.isEmpty(code)) {
            ToastHelper.ShowToast("验证码不能为空", mContext);
        } else {
            showProgressBar("正在注册…");
            // The callback receives the phone and password, so they are still on hand when the
            // reply arrives.
            addApiCall(AccountRequest.register(mContext, phone, password, code, new RegisterCallback(this, phone, password)));
        }
    }

    private void sendVerificationCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.ShowToast("请先输入手机号码", mContext);
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastHelper.ShowToast("手机号码格式不对", mContext);
        } else {
            addApiCall(AccountRequest.sendCode(mContext, phone, new RegisterSendCodeCallback(this)));
            showProgressBar("正在请求发送验证码…");
            // The countdown starts as soon as the request is queued instead of waiting for the
            // server's reply.
            codeTimer.start();
        }
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.account);
        passwordEdit = (EditText) findViewById(R.id.password);
        codeEdit = (EditText) findViewById(R.id.code);
        registerButton = (Button) findViewById(R.id.register);
        sendCodeText = (TextView) findViewById(R.id.sendCode);
    }
}
