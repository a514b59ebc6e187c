/*
 * Turns a button into a verification-code countdown: while the timer runs the button can't be
 * clicked and shows the prefix followed by the remaining whole seconds in red, and when the timer
 * ends it becomes clickable again with retry text and a different background.
 */
package iie.dcs.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import iie.dcs.securecore.baselib.R;

public final class CountDownTimerUtils extends CountDownTimer {
    private Button mButton;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Integer division truncates, so 59900 ms left shows 59.
        mButton.setText("获取验证码" + millisUntilFinished / 1000);

        mButton.setBackgroundResource(R.drawable.shape_touch_bule_button);
        SpannableString spannableString = new SpannableString(mButton.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        int end = mButton.getText().toString().length();

        // 将倒计时秒数（前5个字符之后的部分）标为红色
        spannableString.setSpan(span, 5, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mButton.setText(spannableString);
        mButton.setAllCaps(false);
    }

    @Override
    public void onFinish() {
        // Runs once when the countdown reaches zero, undoing the disabled state that each tick
        // set.
        mButton.setClickable(true);
        mButton.setText("重新获取验证码");
        mButton.setBackgroundResource(R.drawable.shape_bule_button);
    }
}
