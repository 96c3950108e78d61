/*
 * Shows a full-screen, untitled loading dialog with an animated image and a text line. onCreate
 * inflates the layout and starts the image load; onStart then sizes the window to the host
 * activity's display each time the dialog starts.
 */
package cn.velvalor.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 *弹出框utils
 * 
 */
public class LoadingDialog extends Dialog {

	TextView tv_content;
	ImageView ivGif;

	BaseAct context;

	/**
	 * Returns null until onCreate has run, which happens when the dialog is first shown.
	 */
	public TextView getTv_content() {
		return tv_content;
	}

	public LoadingDialog(Context context) {
		super(context);
		// The cast requires the context to be a BaseAct; any other Context throws
		// ClassCastException here.
		this.context = (BaseAct) context;
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getWindow();
		// Uses the activity's display size, so the dialog window covers the whole screen.
		int width = context.getWindowManager().getDefaultDisplay().getWidth();
		int height = context.getWindowManager().getDefaultDisplay().getHeight();
		// A color value of 0 is fully transparent, so only the inflated layout is visible.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setLayout(width, height);
		window.setGravity(Gravity.CENTER);// 可以根据需要，改变停靠位置。
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_loading);
		// The back key can cancel the dialog, but touches outside its content cannot.
		setCancelable(true);
		setCanceledOnTouchOutside(false);

		tv_content = (TextView) findViewById(R.id.tv_content);
		ivGif = (ImageView) findViewById(R.id.ivGif);

		// Glide loads the drawable resource into ivGif, caching it on disk with every strategy.
		Glide.with(context).load(Integer.valueOf(R.drawable.top_loading)).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivGif);
	}

	@Target({ ElementType.TYPE })
	public @interface Table {
		String tableName() default "className";
	}

	@Target({ ElementType.FIELD })
	public @interface NoDBColumn {
	}

}
