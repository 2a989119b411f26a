/*
 * Drives the send-code countdown on the register screen. Each tick shows the remaining seconds in
 * brackets, sets the text colour to font_hint and makes the text unclickable. When time runs out,
 * it calls onSendCodeTimeout.
 */
package unnamed;

import android.os.CountDownTimer;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.ui.activity.RegisterActivity;

public class SmsCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public SmsCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder: 59400 ms left shows "(59)".
        RegisterActivity.getSendCodeText(activity).setText("(" + (int) millisUntilFinished / 1000 + ")");
        RegisterActivity.getSendCodeText(activity).setTextColor(activity.getResources().getColor(R.color.font_hint));
        // Clickability is turned off on every tick, so it stays off until onFinish runs.
        RegisterActivity.getSendCodeText(activity).setClickable(false);
    }

    @Override
    public void onFinish() {
        RegisterActivity.onSendCodeTimeout(activity);
    }
}
