/*
 * Binds ClassifyNavigateFra's two ButterKnife fields. The constructor looks up tv_large and v_red
 * in the given view and throws if either id is missing. unbind clears both fields and the target,
 * so a second unbind throws IllegalStateException.
 */
package cn.velvalor.mall.NewMain.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velvalor.mall.R;

public class ClassifyNavigateFra_ViewBinding<T extends ClassifyNavigateFra> implements Unbinder {
  protected T target;

  @UiThread
  public ClassifyNavigateFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLarge = Utils.findRequiredViewAsType(source, R.id.tv_large, "field 'tvLarge'", TextView.class);
    target.vRed = Utils.findRequiredView(source, R.id.v_red, "field 'vRed'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLarge = null;
    target.vRed = null;

    this.target = null;
  }
}
