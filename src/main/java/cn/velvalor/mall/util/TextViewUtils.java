/*
 * Styles one range of a TextView's text by wrapping the whole string in a SpannableString. The
 * range can get a color, plus an optional underline, an absolute size and a click handler, and the
 * result is set as the view's text.
 */
package cn.velvalor.mall.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 给 TextView 中的一段文字单独设置颜色、字号、下划线和点击。
 */
public class TextViewUtils {

    /**
     * @param text      全部文字
     * @param underline 该段是否加下划线
     * @param color     该段颜色
     * @param start     起始下标
     * @param end       结束下标（不含），-1 表示到末尾
     * @param textSize  该段字号（sp），0 表示不改
     * @param listener  点击该段时回调，null 表示不可点
     */
    public static void setSpan(TextView textView, String text, boolean underline, int color,
                               int start, int end, int textSize, final View.OnClickListener listener) {
        // A negative end or one past the length is clamped to the full length. start is not
        // clamped, so it must lie between 0 and end.
        if (end < 0 || end > text.length()) {
            end = text.length();
        }
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (underline) {
            span.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textSize > 0) {
            // The true flag makes textSize a dp value.
            span.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (listener != null) {
            final boolean underlineText = underline;
            final int linkColor = color;
            // updateDrawState is overridden so the clickable range keeps the given color and
            // underline choice instead of the default link styling.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(linkColor);
                    ds.setUnderlineText(underlineText);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, touches never reach the ClickableSpan and onClick would
            // not fire.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(span);
    }
}
