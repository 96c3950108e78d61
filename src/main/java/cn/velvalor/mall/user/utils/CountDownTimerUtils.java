/*
 * Drives a countdown label on a TextView: each tick disables it and shows the seconds left, and
 * finishing restores the red prompt and re-enables it.
 */
package cn.velvalor.mall.user.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中显示“N秒后重发”且不可点，结束后恢复为“获取验证码”（页面据此文字允许重发）。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setTextColor(Color.parseColor("#FF999999"));
        // Integer division floors: 59,999 ms left shows "59秒后重发".
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText("获取验证码");
        mTextView.setTextColor(Color.parseColor("#FFDB0000"));
        mTextView.setEnabled(true);
    }
}
