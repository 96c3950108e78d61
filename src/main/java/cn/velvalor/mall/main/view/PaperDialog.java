/*
 * Shows a dialog with a title, a message and one confirm button, all taken from an inflated
 * layout. createDialog must run before any setter, because every view field stays null until it
 * has run. The setters only change text, text size or the click handler. The button gets no
 * handler except the one passed to setCheckOnClickListener.
 */
package cn.velvalor.mall.main.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.velvalor.mall.R;

public class PaperDialog extends Dialog {
    private Context mContext;
    // 标题
    private TextView mTitle;
    // 内容
    private TextView mContent;
    //确定按钮
    private Button mCheckButton;


    /**
     * The context is kept so createDialog can inflate the layout with it.
     */
    public PaperDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PaperDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected PaperDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /*
     * 创建对话框
     * */
    public void createDialog() {
        // The layout is inflated with no parent and then added with full width and wrapped height
        // through addContentView.
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.question_paper_dialog, null);
        addContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitle =  (TextView)layoutView.findViewById(R.id.paper_dialog_titleText);
        //内容
        mContent = (TextView) layoutView.findViewById(R.id.paper_dialog_contentText);
        //确定按钮
        mCheckButton= (android.widget.Button) layoutView.findViewById(R.id.paper_dialog_checkButton);
    }
    // 设置标题
    public void setTitle(String title) {
        // Writes the custom layout's title view, not the window title. A String argument selects
        // this overload over Dialog.setTitle(CharSequence).
        mTitle.setText(title);
    }
    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp).
     */
    public void setTitleSize(float size){
        mTitle.setTextSize(size);
    }

/**
     *
     * 设置内容
     * @param Message
     */
    public void setMessage(CharSequence Message) {
        mContent.setText(Message);
    }
    public void setMessageSize(float size){
        mContent.setTextSize(size);
    }

/**
     *
     * 设置确定按钮
     * @param CheckText
     */
    public void setCheck(CharSequence CheckText) {
        mCheckButton.setText(CheckText);
    }
    public void setCheckSize(float size){
        mCheckButton.setTextSize(size);
    }
/**
     * 设置确定按钮文字和点击事件
     * @param CheckText
     */


    public void setCheckOnClickListener(String CheckText,  View.OnClickListener onClickListener) {
        // Sets the label and the handler in one call.
        mCheckButton.setText(CheckText);
        mCheckButton.setOnClickListener(onClickListener);
    }


}
