/*
 * Counts down on a TextView used as a resend button. The button stays disabled and grey while each
 * tick shows the remaining seconds, then turns red and re-enabled with a retry label when the
 * timer ends.
 */
package cn.velvalor.mall.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import cn.velvalor.mall.R;

/**
 * 倒计时
 */

public class ContractTimer extends CountDownTimer {
    /**
     * The same view is updated on every tick and at finish.
     */
    private TextView mTextView;

    public ContractTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    /**
     * 间隔内
     * @param millisUntilFinished
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        mTextView.setTextColor(Color.parseColor("#FF999999"));
        // Integer division truncates. For example, 59500 ms left shows as "59秒后重发".
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        mTextView.setBackgroundResource(R.color.xn_white);
    }

    @Override
    public void onFinish() {
        // Re-enabling the view here is what lets the user request the code again.
        mTextView.setText("重新获取");
        mTextView.setTextColor(Color.parseColor("#FFDB0000"));
        mTextView.setEnabled(true);
        mTextView.setBackgroundResource(R.color.xn_white);
    }
}
