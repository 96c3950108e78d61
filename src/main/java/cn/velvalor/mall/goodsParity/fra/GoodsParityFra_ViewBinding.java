/*
 * Binds the views of a GoodsParityFra layout to that fragment's fields and later clears them. The
 * constructor looks up each id under the given root view and writes the cast view straight into
 * the target's field, so those fields must be reachable from this package and the layout must
 * contain every id. unbind nulls the same fields and drops the target, and a second unbind throws.
 * The caller keeps this Unbinder and calls unbind when the views go away.
 */
package cn.velvalor.mall.goodsParity.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velvalor.mall.R;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.jude.rollviewpager.RollPagerView;

/**
 * The type parameter lets a subclass of GoodsParityFra use this binding for the fields it
 * inherits.
 */
public class GoodsParityFra_ViewBinding<T extends GoodsParityFra> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * source must be the view tree that contains every id below; the annotation marks the lookups as
   * UI-thread work.
   */
  @UiThread
  public GoodsParityFra_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. When the id is
    // absent or the view has another type, it throws and uses the quoted text to name the field,
    // so a layout change fails here at binding time rather than later as a null field.
    target.iv_not = Utils.findRequiredViewAsType(source, R.id.iv_not, "field 'iv_not'", ImageView.class);
    target.tv_erreo = Utils.findRequiredViewAsType(source, R.id.tv_erreo, "field 'tv_erreo'", TextView.class);
    target.rl_error_null = Utils.findRequiredViewAsType(source, R.id.rl_error_null, "field 'rl_error_null'", RelativeLayout.class);
    // The class argument must match the widget in the layout, here a third-party pager view, or
    // the cast inside the lookup fails.
    target.rpv_vp = Utils.findRequiredViewAsType(source, R.id.rpv_vp, "field 'rpv_vp'", RollPagerView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_mPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_mPrice1, "field 'tv_mPrice1'", TextView.class);
    target.tv_mPrice = Utils.findRequiredViewAsType(source, R.id.tv_mPrice, "field 'tv_mPrice'", TextView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_maxPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_maxPrice1, "field 'tv_maxPrice1'", TextView.class);
    target.tv_maxPrice = Utils.findRequiredViewAsType(source, R.id.tv_maxPrice, "field 'tv_maxPrice'", TextView.class);
    target.rl_maxPrice = Utils.findRequiredViewAsType(source, R.id.rl_maxPrice, "field 'rl_maxPrice'", RelativeLayout.class);
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.tv_productParams = Utils.findRequiredViewAsType(source, R.id.tv_productParams, "field 'tv_productParams'", TextView.class);
    target.ll_guige = Utils.findRequiredViewAsType(source, R.id.ll_guige, "field 'll_guige'", LinearLayout.class);
    target.ll_param = Utils.findRequiredViewAsType(source, R.id.ll_param, "field 'll_param'", LinearLayout.class);
    target.tv_one_coupon = Utils.findRequiredViewAsType(source, R.id.tv_one_coupon, "field 'tv_one_coupon'", TextView.class);
    target.tv_two_coupon = Utils.findRequiredViewAsType(source, R.id.tv_two_coupon, "field 'tv_two_coupon'", TextView.class);
    target.bt_coupon = Utils.findRequiredViewAsType(source, R.id.bt_coupon, "field 'bt_coupon'", LinearLayout.class);
    target.act_coupon = Utils.findRequiredViewAsType(source, R.id.act_coupon, "field 'act_coupon'", LinearLayout.class);
    target.ll_sortType = Utils.findRequiredViewAsType(source, R.id.ll_sortType, "field 'll_sortType'", LinearLayout.class);
    target.tv_quotation = Utils.findRequiredViewAsType(source, R.id.tv_quotation, "field 'tv_quotation'", TextView.class);
    target.tv_monetary_symbol = Utils.findRequiredViewAsType(source, R.id.tv_monetary_symbol, "field 'tv_monetary_symbol'", TextView.class);
    target.tv_minPrice = Utils.findRequiredViewAsType(source, R.id.tv_minPrice, "field 'tv_minPrice'", TextView.class);
    target.tv_sales_volume = Utils.findRequiredViewAsType(source, R.id.tv_sales_volume, "field 'tv_sales_volume'", TextView.class);
    target.iv_sales_volume = Utils.findRequiredViewAsType(source, R.id.iv_sales_volume, "field 'iv_sales_volume'", ImageView.class);
    target.ll_sales_volume = Utils.findRequiredViewAsType(source, R.id.ll_sales_volume, "field 'll_sales_volume'", LinearLayout.class);
    target.tv_sales_price = Utils.findRequiredViewAsType(source, R.id.tv_sales_price, "field 'tv_sales_price'", TextView.class);
    target.iv_sales_price = Utils.findRequiredViewAsType(source, R.id.iv_sales_price, "field 'iv_sales_price'", ImageView.class);
    target.ll_sales_price = Utils.findRequiredViewAsType(source, R.id.ll_sales_price, "field 'll_sales_price'", LinearLayout.class);
    // Both lists are bound as plain RecyclerView instances; their adapters and layout managers are
    // left to the fragment.
    target.rv_proLs = Utils.findRequiredViewAsType(source, R.id.rv_proLs, "field 'rv_proLs'", RecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_tuijian = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rv_tuijian'", RecyclerView.class);
    target.rl_ry = Utils.findRequiredViewAsType(source, R.id.rl_ry, "field 'rl_ry'", RelativeLayout.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.sc_layout = Utils.findRequiredViewAsType(source, R.id.sc_layout, "field 'sc_layout'", ScrollView.class);
    // Pull-to-refresh container from a third-party library, bound like any other view.
    target.srl_pull = Utils.findRequiredViewAsType(source, R.id.srl_pull, "field 'srl_pull'", SuperSwipeRefreshLayout.class);
    target.sale_details = Utils.findRequiredViewAsType(source, R.id.sale_details, "field 'sale_details'", LinearLayout.class);
    // Adding a field needs a lookup here and a matching null assignment in unbind, or the fragment
    // keeps that view reachable after unbinding.
    target.ll_shouhou = Utils.findRequiredViewAsType(source, R.id.ll_shouhou, "field 'll_shouhou'", LinearLayout.class);
  }

  /**
   * Meant to run once per binding; overriding classes must call super because of the CallSuper
   * mark.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected while the fragment object lives on, and any
    // later use of them fails at once with a NullPointerException.
    target.iv_not = null;
    target.tv_erreo = null;
    target.rl_error_null = null;
    target.rpv_vp = null;
    target.tv_productName = null;
    target.tv_mPrice1 = null;
    target.tv_mPrice = null;
    target.tv_line = null;
    target.tv_maxPrice1 = null;
    target.tv_maxPrice = null;
    target.rl_maxPrice = null;
    target.iv_follow = null;
    target.tv_follow = null;
    target.ll_follow = null;
    target.tv_productParams = null;
    target.ll_guige = null;
    target.ll_param = null;
    target.tv_one_coupon = null;
    target.tv_two_coupon = null;
    target.bt_coupon = null;
    target.act_coupon = null;
    target.ll_sortType = null;
    target.tv_quotation = null;
    target.tv_monetary_symbol = null;
    target.tv_minPrice = null;
    target.tv_sales_volume = null;
    target.iv_sales_volume = null;
    target.ll_sales_volume = null;
    target.tv_sales_price = null;
    target.iv_sales_price = null;
    target.ll_sales_price = null;
    target.rv_proLs = null;
    target.ll_image = null;
    target.rv_tuijian = null;
    target.rl_ry = null;
    target.tv_bottom = null;
    target.ll_data = null;
    target.sc_layout = null;
    target.srl_pull = null;
    target.sale_details = null;
    target.ll_shouhou = null;

    // Cleared last, so the check above catches any further unbind.
    this.target = null;
  }
}
