/*
 * Countdown for the send-code view. Each tick shows the seconds left in brackets, greys the text
 * and blocks clicks, and the finish hands the view to the activity's reset helper.
 */
package unnamed;

import android.os.CountDownTimer;

import cn.evmerix.aishangyichu.R;
import cn.evmerix.aishangyichu.ui.activity.FindPasswordActivity;

public class FindPasswordCountDownTimer extends CountDownTimer {
    final FindPasswordActivity activity;

    public FindPasswordCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast binds before the division, so 59400 ms remaining shows as (59).
        FindPasswordActivity.getSendCodeView(activity).setText("(" + (int) millisUntilFinished / 1000 + ")");
        FindPasswordActivity.getSendCodeView(activity).setTextColor(activity.getResources().getColor(R.color.font_hint));
        FindPasswordActivity.getSendCodeView(activity).setClickable(false);
    }

    @Override
    public void onFinish() {
        FindPasswordActivity.resetSendCodeView(activity);
    }
}
