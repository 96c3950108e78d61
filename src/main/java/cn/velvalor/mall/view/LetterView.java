/*
 * Vertical strip of tappable TextViews built entirely in the constructor: an arrow item first,
 * then one item for each letter A to Z. Each item's click handler reads characterListener when the
 * click happens, so the listener can be set or replaced after construction.
 */
package cn.velvalor.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表右侧的字母索引：顶部一个 "↑"(回到顶部)，下面 A-Z 竖排等分高度。
 * 点击字母回调 clickCharacter(字母)，点击箭头回调 clickArrow()。
 */
public class LetterView extends LinearLayout {
    /**
     * May be null; clicks are then ignored.
     */
    private CharacterClickListener characterListener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(makeItem(context, "↑", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (characterListener != null) {
                    characterListener.clickArrow();
                }
            }
        }));
        // The character is captured per iteration so each of the 26 letter items reports its own
        // letter.
        for (char c = 'A'; c <= 'Z'; c++) {
            final String character = String.valueOf(c);
            addView(makeItem(context, character, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (characterListener != null) {
                        characterListener.clickCharacter(character);
                    }
                }
            }));
        }
    }

    private TextView makeItem(Context context, String text, OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(12);
        item.setTextColor(Color.parseColor("#666666"));
        item.setGravity(Gravity.CENTER);
        // 6dp of side padding widens each item's tap target.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, 0, padding, 0);
        // Height 0 with weight 1 makes the 27 items share the strip's height equally.
        item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        item.setOnClickListener(listener);
        return item;
    }

    public void setCharacterListener(CharacterClickListener characterListener) {
        this.characterListener = characterListener;
    }

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }
}
