/*
 * Hides or shows the soft keyboard for an EditText. The view's focusability is changed first, so a
 * hidden field stops taking focus and a shown one can take it again.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/***
 * 打开或关闭软键盘
 * 
 */
public class KeyBoardUtils {
	/**
	 * 关闭软键盘
	 *
	 * @param context
	 *            上下文对象
	 * @param view
	 *            把传入的view设置不可获取焦点
	 */
	public static void hideKeyBoard(Fragment context, EditText view) {
		//输入法关闭
		view.setFocusable(false);
		// The window token comes from the activity's currently focused view, not from the passed
		// EditText. The keyboard closes even when another view holds focus.
		view.setFocusableInTouchMode(false);
		InputMethodManager imm = (InputMethodManager) context.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Both null checks guard the chained getCurrentFocus() calls. With no focused view, or a
		// view not yet attached to a window, nothing is hidden.
		if (imm.isActive() && context.getActivity().getCurrentFocus() != null) {
			if (context.getActivity().getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(
						context.getActivity().getCurrentFocus()
								.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	 /**
	  *  打开软键盘
	  *  
	  *  @param context 
	  *          上下文对象
	  *  @param view 
	  *          被点击获取焦点的EditText
	  */
	   public static void showKeyBoard(Context context,EditText view){
		//输入法弹出
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// Unlike hideKeyBoard, this takes a plain Context, so it can be called from an activity as
		// well as from a fragment's context.
		InputMethodManager inputManager=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current state rather than forcing it open, so calling it while
		// the keyboard is already up hides it.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);        
	  }
	  //Editext事件监听
	  public static void editTextIsBoard(final EditText editText) {
		  // Replaces any touch listener already set on this EditText.
		  editText.setOnTouchListener(new View.OnTouchListener()
              {
                  @Override
                  public boolean onTouch(View v, MotionEvent event)
                  {
                      if(editText.isFocusable()){
                      }

                      // Returning false leaves the touch unconsumed, so the EditText still handles
                      // it normally: focus, cursor placement and so on.
                      return false;
                  }
              });
	  }
}
