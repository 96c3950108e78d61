/*
 * Connects a NewRetailFra target to the views inside a given root view. The constructor looks up
 * each required child by id, checks its type and stores it in the matching target field. It also
 * attaches a debouncing click listener to 29 of those views, and every one of them forwards to
 * target.onViewClicked. Each clickable view is kept in a private field here so its listener can be
 * removed without going through the target. The constructor runs first and unbind at most once
 * after it: unbind clears every target field, detaches the listeners and drops the target, and a
 * second call throws.
 */
package cn.velvalor.mall.newretail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.velvalor.mall.NewMain.view.VpSwipeRefreshLayout;
import cn.velvalor.mall.R;
import cn.velvalor.mall.home.view.BannerView;
import cn.velvalor.mall.home.view.CycleIndexView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the owner can release all bindings through one call. The type parameter
 * lets a subclass of NewRetailFra be bound by the same code, because only the fields and
 * onViewClicked reachable through NewRetailFra are touched.
 */
public class NewRetailFra_ViewBinding<T extends NewRetailFra> implements Unbinder {
  /**
   * The bound object, set in the constructor and reset to null at the end of unbind. unbind also
   * reads null here as the sign that the bindings were already cleared. It is protected, so a
   * subclass binder can reach it.
   */
  protected T target;

  /**
   * Holds a view that received a click listener so that unbind can remove that listener later.
   * Every view-prefixed field below follows the same rule: it is set once in the constructor, next
   * to its listener, and nulled in unbind right after the listener is detached.
   */
  private View view2131755463;

  private View view2131755896;

  private View view2131755903;

  private View view2131755906;

  private View view2131755909;

  private View view2131755912;

  private View view2131755918;

  private View view2131755919;

  private View view2131755920;

  private View view2131755924;

  private View view2131755927;

  private View view2131755930;

  private View view2131755933;

  private View view2131755939;

  private View view2131755942;

  private View view2131755945;

  private View view2131755948;

  private View view2131755954;

  private View view2131755957;

  private View view2131755960;

  private View view2131755963;

  private View view2131755969;

  private View view2131755972;

  private View view2131755975;

  private View view2131755978;

  private View view2131755984;

  private View view2131755987;

  private View view2131755990;

  private View view2131755993;

  /**
   * Must run on the main thread, as the annotation states, because it attaches listeners to live
   * views. Lookups run in source order. If one fails, the constructor throws part way: earlier
   * target fields stay assigned, earlier listeners stay attached, and no binder is returned that
   * could unbind them.
   */
  @UiThread
  public NewRetailFra_ViewBinding(final T target, View source) {
    // The anonymous listeners below capture the final parameter target, not this field. Nulling
    // the field in unbind therefore does not affect them; only detaching them from their views
    // stops the calls.
    this.target = target;

    // Scratch variable reused for each view that is both stored and made clickable. Each lookup
    // overwrites it, so its value must be copied into the binder's own field before the next
    // lookup.
    View view;
    // findRequiredView throws IllegalStateException, whose message includes the description
    // string, when source has no child with this id. It does not return null, so the field below
    // is never left null by a missing view.
    view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
    // castView checks the found view against ImageView, accepting subclasses, and throws
    // IllegalStateException on a mismatch. A change of view type in the layout therefore fails
    // here rather than at first use.
    target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
    // Kept in addition to the target field because unbind nulls the target fields first and still
    // needs this reference to remove the listener.
    view2131755463 = view;
    // A DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set. It then clears the flag and posts a step that sets it again. Clicks that arrive before
    // that step runs are dropped, and because the flag is shared by every such listener, a tap on
    // one bound view briefly blocks taps on the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder calls this same method and passes the clicked view
        // itself. onViewClicked must therefore tell the sources apart from p0, for example by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // Same four steps as iv_car: look up, type-check, keep a reference for unbind, attach the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.iv_mess, "field 'ivMess' and method 'onViewClicked'");
    target.ivMess = Utils.castView(view, R.id.iv_mess, "field 'ivMess'", ImageView.class);
    view2131755896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and no field in this binder, so unbind just nulls
    // them on the target. findRequiredViewAsType combines the lookup and the type check done by
    // the two-call pattern above, and throws the same exceptions for a missing or mistyped view.
    target.retailBanner = Utils.findRequiredViewAsType(source, R.id.retail_banner, "field 'retailBanner'", BannerView.class);
    // CycleIndexView is a project class. The type check accepts any subclass of it as well.
    target.retailBannerIndex = Utils.findRequiredViewAsType(source, R.id.retail_banner_index, "field 'retailBannerIndex'", CycleIndexView.class);
    // The first of four image and text pairs. Each pair is followed by a clickable LinearLayout
    // container: retailIt, retailMen, retailYun and retailPiao. Only the container carries a
    // listener, so onViewClicked receives the container, not the image or text, as p0.
    target.quickIvOne = Utils.findRequiredViewAsType(source, R.id.quick_iv_one, "field 'quickIvOne'", ImageView.class);
    target.quickTvOne = Utils.findRequiredViewAsType(source, R.id.quick_tv_one, "field 'quickTvOne'", TextView.class);
    // For this listener, p0 is the retailIt LinearLayout.
    view = Utils.findRequiredView(source, R.id.retail_it, "field 'retailIt' and method 'onViewClicked'");
    target.retailIt = Utils.castView(view, R.id.retail_it, "field 'retailIt'", LinearLayout.class);
    view2131755903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickIvTwo = Utils.findRequiredViewAsType(source, R.id.quick_iv_two, "field 'quickIvTwo'", ImageView.class);
    target.quickTvTwo = Utils.findRequiredViewAsType(source, R.id.quick_tv_two, "field 'quickTvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retail_men, "field 'retailMen' and method 'onViewClicked'");
    target.retailMen = Utils.castView(view, R.id.retail_men, "field 'retailMen'", LinearLayout.class);
    view2131755906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickIvThree = Utils.findRequiredViewAsType(source, R.id.quick_iv_three, "field 'quickIvThree'", ImageView.class);
    target.quickTvThree = Utils.findRequiredViewAsType(source, R.id.quick_tv_three, "field 'quickTvThree'", TextView.class);
    // Third container, handled the same way as retailIt.
    view = Utils.findRequiredView(source, R.id.retail_yun, "field 'retailYun' and method 'onViewClicked'");
    target.retailYun = Utils.castView(view, R.id.retail_yun, "field 'retailYun'", LinearLayout.class);
    view2131755909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quickIvFour = Utils.findRequiredViewAsType(source, R.id.quick_iv_four, "field 'quickIvFour'", ImageView.class);
    target.quickTvFour = Utils.findRequiredViewAsType(source, R.id.quick_tv_four, "field 'quickTvFour'", TextView.class);
    // Last of the four containers. After it, the quick-entry views are all bound.
    view = Utils.findRequiredView(source, R.id.retail_piao, "field 'retailPiao' and method 'onViewClicked'");
    target.retailPiao = Utils.castView(view, R.id.retail_piao, "field 'retailPiao'", LinearLayout.class);
    view2131755912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as FrameLayout, so the element with this id must be a FrameLayout or a subclass, or
    // construction throws here.
    target.retailLlKuanjie = Utils.findRequiredViewAsType(source, R.id.retail_ll_kuanjie, "field 'retailLlKuanjie'", FrameLayout.class);
    // Starts the advYi group: a background RoundedImageView, a title, three clickable
    // RoundedImageViews and a FrameLayout. Unlike the later groups, here the photos themselves
    // carry the listeners.
    target.advBackYi = Utils.findRequiredViewAsType(source, R.id.adv_back_yi, "field 'advBackYi'", RoundedImageView.class);
    target.advYiTitle = Utils.findRequiredViewAsType(source, R.id.adv_yi_title, "field 'advYiTitle'", TextView.class);
    // For this listener, p0 is the RoundedImageView itself, not a LinearLayout as in the later
    // groups.
    view = Utils.findRequiredView(source, R.id.adv_yi_photo_one, "field 'advYiPhotoOne' and method 'onViewClicked'");
    target.advYiPhotoOne = Utils.castView(view, R.id.adv_yi_photo_one, "field 'advYiPhotoOne'", RoundedImageView.class);
    view2131755918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Second clickable photo. It is cast to RoundedImageView, so a plain ImageView in the layout
    // would fail the check.
    view = Utils.findRequiredView(source, R.id.adv_yi_photo_two, "field 'advYiPhotoTwo' and method 'onViewClicked'");
    target.advYiPhotoTwo = Utils.castView(view, R.id.adv_yi_photo_two, "field 'advYiPhotoTwo'", RoundedImageView.class);
    view2131755919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third and last photo of the advYi group. No fourth photo is bound for this group.
    view = Utils.findRequiredView(source, R.id.adv_yi_photo_three, "field 'advYiPhotoThree' and method 'onViewClicked'");
    target.advYiPhotoThree = Utils.castView(view, R.id.adv_yi_photo_three, "field 'advYiPhotoThree'", RoundedImageView.class);
    view2131755920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container of the advYi group. Like the other container FrameLayouts, it is bound only as a
    // field.
    target.advFlYi = Utils.findRequiredViewAsType(source, R.id.adv_fl_yi, "field 'advFlYi'", FrameLayout.class);
    // Starts the advEr group: a background, a title, four ImageView and TextView pairs and a
    // FrameLayout. None of these receive clicks; clicks for this group come from the adv_er_one to
    // adv_er_four LinearLayouts bound later in this constructor.
    target.advBackEr = Utils.findRequiredViewAsType(source, R.id.adv_back_er, "field 'advBackEr'", RoundedImageView.class);
    target.advErTitle = Utils.findRequiredViewAsType(source, R.id.adv_er_title, "field 'advErTitle'", TextView.class);
    target.advErPhotoOne = Utils.findRequiredViewAsType(source, R.id.adv_er_photo_one, "field 'advErPhotoOne'", ImageView.class);
    target.advErNameOne = Utils.findRequiredViewAsType(source, R.id.adv_er_name_one, "field 'advErNameOne'", TextView.class);
    target.advErPhotoTwo = Utils.findRequiredViewAsType(source, R.id.adv_er_photo_two, "field 'advErPhotoTwo'", ImageView.class);
    target.advErNameTwo = Utils.findRequiredViewAsType(source, R.id.adv_er_name_two, "field 'advErNameTwo'", TextView.class);
    target.advErPhotoThree = Utils.findRequiredViewAsType(source, R.id.adv_er_photo_three, "field 'advErPhotoThree'", ImageView.class);
    target.advErNameThree = Utils.findRequiredViewAsType(source, R.id.adv_er_name_three, "field 'advErNameThree'", TextView.class);
    target.advErPhotoFour = Utils.findRequiredViewAsType(source, R.id.adv_er_photo_four, "field 'advErPhotoFour'", ImageView.class);
    target.advErNameFour = Utils.findRequiredViewAsType(source, R.id.adv_er_name_four, "field 'advErNameFour'", TextView.class);
    target.advFlEr = Utils.findRequiredViewAsType(source, R.id.adv_fl_er, "field 'advFlEr'", FrameLayout.class);
    // The San, Si, Wu and Liu groups that follow repeat the Er shape exactly: background
    // RoundedImageView, title, four photo and name pairs, and a closing FrameLayout. Their
    // clickable rows are also bound further down.
    target.advBackSan = Utils.findRequiredViewAsType(source, R.id.adv_back_san, "field 'advBackSan'", RoundedImageView.class);
    target.advSanTitle = Utils.findRequiredViewAsType(source, R.id.adv_san_title, "field 'advSanTitle'", TextView.class);
    target.advSanPhotoOne = Utils.findRequiredViewAsType(source, R.id.adv_san_photo_one, "field 'advSanPhotoOne'", ImageView.class);
    target.advSanNameOne = Utils.findRequiredViewAsType(source, R.id.adv_san_name_one, "field 'advSanNameOne'", TextView.class);
    target.advSanPhotoTwo = Utils.findRequiredViewAsType(source, R.id.adv_san_photo_two, "field 'advSanPhotoTwo'", ImageView.class);
    target.advSanNameTwo = Utils.findRequiredViewAsType(source, R.id.adv_san_name_two, "field 'advSanNameTwo'", TextView.class);
    target.advSanPhotoThree = Utils.findRequiredViewAsType(source, R.id.adv_san_photo_three, "field 'advSanPhotoThree'", ImageView.class);
    target.advSanNameThree = Utils.findRequiredViewAsType(source, R.id.adv_san_name_three, "field 'advSanNameThree'", TextView.class);
    target.advSanPhotoFour = Utils.findRequiredViewAsType(source, R.id.adv_san_photo_four, "field 'advSanPhotoFour'", ImageView.class);
    target.advSanNameFour = Utils.findRequiredViewAsType(source, R.id.adv_san_name_four, "field 'advSanNameFour'", TextView.class);
    target.advFlSan = Utils.findRequiredViewAsType(source, R.id.adv_fl_san, "field 'advFlSan'", FrameLayout.class);
    // Si group, same shape as San. Each of these lookups can throw if its id is missing.
    target.advBackSi = Utils.findRequiredViewAsType(source, R.id.adv_back_si, "field 'advBackSi'", RoundedImageView.class);
    target.advSiTitle = Utils.findRequiredViewAsType(source, R.id.adv_si_title, "field 'advSiTitle'", TextView.class);
    target.advSiPhotoOne = Utils.findRequiredViewAsType(source, R.id.adv_si_photo_one, "field 'advSiPhotoOne'", ImageView.class);
    target.advSiNameOne = Utils.findRequiredViewAsType(source, R.id.adv_si_name_one, "field 'advSiNameOne'", TextView.class);
    target.advSiPhotoTwo = Utils.findRequiredViewAsType(source, R.id.adv_si_photo_two, "field 'advSiPhotoTwo'", ImageView.class);
    target.advSiNameTwo = Utils.findRequiredViewAsType(source, R.id.adv_si_name_two, "field 'advSiNameTwo'", TextView.class);
    target.advSiPhotoThree = Utils.findRequiredViewAsType(source, R.id.adv_si_photo_three, "field 'advSiPhotoThree'", ImageView.class);
    target.advSiNameThree = Utils.findRequiredViewAsType(source, R.id.adv_si_name_three, "field 'advSiNameThree'", TextView.class);
    target.advSiPhotoFour = Utils.findRequiredViewAsType(source, R.id.adv_si_photo_four, "field 'advSiPhotoFour'", ImageView.class);
    target.advSiNameFour = Utils.findRequiredViewAsType(source, R.id.adv_si_name_four, "field 'advSiNameFour'", TextView.class);
    target.advFlSi = Utils.findRequiredViewAsType(source, R.id.adv_fl_si, "field 'advFlSi'", FrameLayout.class);
    // Wu group, same shape as San.
    target.advBackWu = Utils.findRequiredViewAsType(source, R.id.adv_back_wu, "field 'advBackWu'", RoundedImageView.class);
    target.advWuTitle = Utils.findRequiredViewAsType(source, R.id.adv_wu_title, "field 'advWuTitle'", TextView.class);
    target.advWuPhotoOne = Utils.findRequiredViewAsType(source, R.id.adv_wu_photo_one, "field 'advWuPhotoOne'", ImageView.class);
    target.advWuNameOne = Utils.findRequiredViewAsType(source, R.id.adv_wu_name_one, "field 'advWuNameOne'", TextView.class);
    target.advWuPhotoTwo = Utils.findRequiredViewAsType(source, R.id.adv_wu_photo_two, "field 'advWuPhotoTwo'", ImageView.class);
    target.advWuNameTwo = Utils.findRequiredViewAsType(source, R.id.adv_wu_name_two, "field 'advWuNameTwo'", TextView.class);
    target.advWuPhotoThree = Utils.findRequiredViewAsType(source, R.id.adv_wu_photo_three, "field 'advWuPhotoThree'", ImageView.class);
    target.advWuNameThree = Utils.findRequiredViewAsType(source, R.id.adv_wu_name_three, "field 'advWuNameThree'", TextView.class);
    target.advWuPhotoFour = Utils.findRequiredViewAsType(source, R.id.adv_wu_photo_four, "field 'advWuPhotoFour'", ImageView.class);
    target.advWuNameFour = Utils.findRequiredViewAsType(source, R.id.adv_wu_name_four, "field 'advWuNameFour'", TextView.class);
    target.advFlWu = Utils.findRequiredViewAsType(source, R.id.adv_fl_wu, "field 'advFlWu'", FrameLayout.class);
    // Liu group, the last of the repeated groups.
    target.advBackLiu = Utils.findRequiredViewAsType(source, R.id.adv_back_liu, "field 'advBackLiu'", RoundedImageView.class);
    target.advLiuTitle = Utils.findRequiredViewAsType(source, R.id.adv_liu_title, "field 'advLiuTitle'", TextView.class);
    target.advLiuPhotoOne = Utils.findRequiredViewAsType(source, R.id.adv_liu_photo_one, "field 'advLiuPhotoOne'", ImageView.class);
    target.advLiuNameOne = Utils.findRequiredViewAsType(source, R.id.adv_liu_name_one, "field 'advLiuNameOne'", TextView.class);
    target.advLiuPhotoTwo = Utils.findRequiredViewAsType(source, R.id.adv_liu_photo_two, "field 'advLiuPhotoTwo'", ImageView.class);
    target.advLiuNameTwo = Utils.findRequiredViewAsType(source, R.id.adv_liu_name_two, "field 'advLiuNameTwo'", TextView.class);
    target.advLiuPhotoThree = Utils.findRequiredViewAsType(source, R.id.adv_liu_photo_three, "field 'advLiuPhotoThree'", ImageView.class);
    target.advLiuNameThree = Utils.findRequiredViewAsType(source, R.id.adv_liu_name_three, "field 'advLiuNameThree'", TextView.class);
    target.advLiuPhotoFour = Utils.findRequiredViewAsType(source, R.id.adv_liu_photo_four, "field 'advLiuPhotoFour'", ImageView.class);
    target.advLiuNameFour = Utils.findRequiredViewAsType(source, R.id.adv_liu_name_four, "field 'advLiuNameFour'", TextView.class);
    target.advFlLiu = Utils.findRequiredViewAsType(source, R.id.adv_fl_liu, "field 'advFlLiu'", FrameLayout.class);
    // Two RecyclerViews and their RelativeLayout wrappers. Binding only stores them and sets no
    // adapter or layout manager, so the target must supply those before the lists can show items.
    target.rylistAdvQi = Utils.findRequiredViewAsType(source, R.id.rylist_adv_qi, "field 'rylistAdvQi'", RecyclerView.class);
    target.rylistAdvBa = Utils.findRequiredViewAsType(source, R.id.rylist_adv_ba, "field 'rylistAdvBa'", RecyclerView.class);
    target.rl_list_qi = Utils.findRequiredViewAsType(source, R.id.rl_list_qi, "field 'rl_list_qi'", RelativeLayout.class);
    target.rl_list_ba = Utils.findRequiredViewAsType(source, R.id.rl_list_ba, "field 'rl_list_ba'", RelativeLayout.class);
    // Stored as NestedScrollView. The element must be of that type or a subclass.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // VpSwipeRefreshLayout is a project class. It is only stored here, and no refresh listener is
    // attached by this binder.
    target.retail_swipre = Utils.findRequiredViewAsType(source, R.id.retail_swipre, "field 'retail_swipre'", VpSwipeRefreshLayout.class);
    // Starts 20 clickable LinearLayout rows, four each for the er, san, si, wu and liu groups.
    // Each row follows the iv_car steps with a LinearLayout cast, and p0 is the row itself.
    view = Utils.findRequiredView(source, R.id.adv_er_one, "field 'adv_er_one' and method 'onViewClicked'");
    target.adv_er_one = Utils.castView(view, R.id.adv_er_one, "field 'adv_er_one'", LinearLayout.class);
    view2131755924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_er_two, "field 'adv_er_two' and method 'onViewClicked'");
    target.adv_er_two = Utils.castView(view, R.id.adv_er_two, "field 'adv_er_two'", LinearLayout.class);
    view2131755927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_er_three, "field 'adv_er_three' and method 'onViewClicked'");
    target.adv_er_three = Utils.castView(view, R.id.adv_er_three, "field 'adv_er_three'", LinearLayout.class);
    view2131755930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_er_four, "field 'adv_er_four' and method 'onViewClicked'");
    target.adv_er_four = Utils.castView(view, R.id.adv_er_four, "field 'adv_er_four'", LinearLayout.class);
    view2131755933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // San rows, kept in view2131755939 through view2131755948 for unbind.
    view = Utils.findRequiredView(source, R.id.adv_san_one, "field 'adv_san_one' and method 'onViewClicked'");
    target.adv_san_one = Utils.castView(view, R.id.adv_san_one, "field 'adv_san_one'", LinearLayout.class);
    view2131755939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_san_two, "field 'adv_san_two' and method 'onViewClicked'");
    target.adv_san_two = Utils.castView(view, R.id.adv_san_two, "field 'adv_san_two'", LinearLayout.class);
    view2131755942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_san_three, "field 'adv_san_three' and method 'onViewClicked'");
    target.adv_san_three = Utils.castView(view, R.id.adv_san_three, "field 'adv_san_three'", LinearLayout.class);
    view2131755945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_san_four, "field 'adv_san_four' and method 'onViewClicked'");
    target.adv_san_four = Utils.castView(view, R.id.adv_san_four, "field 'adv_san_four'", LinearLayout.class);
    view2131755948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Si rows, kept in view2131755954 through view2131755963.
    view = Utils.findRequiredView(source, R.id.adv_si_one, "field 'adv_si_one' and method 'onViewClicked'");
    target.adv_si_one = Utils.castView(view, R.id.adv_si_one, "field 'adv_si_one'", LinearLayout.class);
    view2131755954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_si_two, "field 'adv_si_two' and method 'onViewClicked'");
    target.adv_si_two = Utils.castView(view, R.id.adv_si_two, "field 'adv_si_two'", LinearLayout.class);
    view2131755957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_si_three, "field 'adv_si_three' and method 'onViewClicked'");
    target.adv_si_three = Utils.castView(view, R.id.adv_si_three, "field 'adv_si_three'", LinearLayout.class);
    view2131755960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_si_four, "field 'adv_si_four' and method 'onViewClicked'");
    target.adv_si_four = Utils.castView(view, R.id.adv_si_four, "field 'adv_si_four'", LinearLayout.class);
    view2131755963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wu rows, kept in view2131755969 through view2131755978.
    view = Utils.findRequiredView(source, R.id.adv_wu_one, "field 'adv_wu_one' and method 'onViewClicked'");
    target.adv_wu_one = Utils.castView(view, R.id.adv_wu_one, "field 'adv_wu_one'", LinearLayout.class);
    view2131755969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_wu_two, "field 'adv_wu_two' and method 'onViewClicked'");
    target.adv_wu_two = Utils.castView(view, R.id.adv_wu_two, "field 'adv_wu_two'", LinearLayout.class);
    view2131755972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_wu_three, "field 'adv_wu_three' and method 'onViewClicked'");
    target.adv_wu_three = Utils.castView(view, R.id.adv_wu_three, "field 'adv_wu_three'", LinearLayout.class);
    view2131755975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_wu_four, "field 'adv_wu_four' and method 'onViewClicked'");
    target.adv_wu_four = Utils.castView(view, R.id.adv_wu_four, "field 'adv_wu_four'", LinearLayout.class);
    view2131755978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Liu rows, kept in view2131755984 through view2131755993.
    view = Utils.findRequiredView(source, R.id.adv_liu_one, "field 'adv_liu_one' and method 'onViewClicked'");
    target.adv_liu_one = Utils.castView(view, R.id.adv_liu_one, "field 'adv_liu_one'", LinearLayout.class);
    view2131755984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_liu_two, "field 'adv_liu_two' and method 'onViewClicked'");
    target.adv_liu_two = Utils.castView(view, R.id.adv_liu_two, "field 'adv_liu_two'", LinearLayout.class);
    view2131755987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adv_liu_three, "field 'adv_liu_three' and method 'onViewClicked'");
    target.adv_liu_three = Utils.castView(view, R.id.adv_liu_three, "field 'adv_liu_three'", LinearLayout.class);
    view2131755990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view. Its binder field, view2131755993, is also the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.adv_liu_four, "field 'adv_liu_four' and method 'onViewClicked'");
    target.adv_liu_four = Utils.castView(view, R.id.adv_liu_four, "field 'adv_liu_four'", LinearLayout.class);
    view2131755993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views are bound without listeners. If any of them is missing, the constructor
    // throws after all 29 listeners above have already been attached.
    target.big_bac = Utils.findRequiredViewAsType(source, R.id.big_bac, "field 'big_bac'", LinearLayout.class);
    target.iv_kuanjie = Utils.findRequiredViewAsType(source, R.id.iv_kuanjie, "field 'iv_kuanjie'", RoundedImageView.class);
    // Final lookup. When it succeeds, every target field this binder manages has been assigned.
    target.small_iv = Utils.findRequiredViewAsType(source, R.id.small_iv, "field 'small_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy used for the null check and the field resets. this.target itself is cleared only
    // after everything else.
    T target = this.target;
    // The constructor dereferences target at once, so a constructed binder always starts with a
    // non-null target, and null here can only mean unbind already ran. Throwing here stops a
    // second pass from calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same set of fields the constructor assigned, so the target keeps no view
    // references. Code that reads these fields afterwards sees null.
    target.ivCar = null;
    target.ivMess = null;
    target.retailBanner = null;
    target.retailBannerIndex = null;
    target.quickIvOne = null;
    target.quickTvOne = null;
    target.retailIt = null;
    target.quickIvTwo = null;
    target.quickTvTwo = null;
    target.retailMen = null;
    target.quickIvThree = null;
    target.quickTvThree = null;
    target.retailYun = null;
    target.quickIvFour = null;
    target.quickTvFour = null;
    target.retailPiao = null;
    target.retailLlKuanjie = null;
    target.advBackYi = null;
    target.advYiTitle = null;
    target.advYiPhotoOne = null;
    target.advYiPhotoTwo = null;
    target.advYiPhotoThree = null;
    target.advFlYi = null;
    target.advBackEr = null;
    target.advErTitle = null;
    target.advErPhotoOne = null;
    target.advErNameOne = null;
    target.advErPhotoTwo = null;
    target.advErNameTwo = null;
    target.advErPhotoThree = null;
    target.advErNameThree = null;
    target.advErPhotoFour = null;
    target.advErNameFour = null;
    target.advFlEr = null;
    target.advBackSan = null;
    target.advSanTitle = null;
    target.advSanPhotoOne = null;
    target.advSanNameOne = null;
    target.advSanPhotoTwo = null;
    target.advSanNameTwo = null;
    target.advSanPhotoThree = null;
    target.advSanNameThree = null;
    target.advSanPhotoFour = null;
    target.advSanNameFour = null;
    target.advFlSan = null;
    target.advBackSi = null;
    target.advSiTitle = null;
    target.advSiPhotoOne = null;
    target.advSiNameOne = null;
    target.advSiPhotoTwo = null;
    target.advSiNameTwo = null;
    target.advSiPhotoThree = null;
    target.advSiNameThree = null;
    target.advSiPhotoFour = null;
    target.advSiNameFour = null;
    target.advFlSi = null;
    target.advBackWu = null;
    target.advWuTitle = null;
    target.advWuPhotoOne = null;
    target.advWuNameOne = null;
    target.advWuPhotoTwo = null;
    target.advWuNameTwo = null;
    target.advWuPhotoThree = null;
    target.advWuNameThree = null;
    target.advWuPhotoFour = null;
    target.advWuNameFour = null;
    target.advFlWu = null;
    target.advBackLiu = null;
    target.advLiuTitle = null;
    target.advLiuPhotoOne = null;
    target.advLiuNameOne = null;
    target.advLiuPhotoTwo = null;
    target.advLiuNameTwo = null;
    target.advLiuPhotoThree = null;
    target.advLiuNameThree = null;
    target.advLiuPhotoFour = null;
    target.advLiuNameFour = null;
    target.advFlLiu = null;
    // The lists and their wrappers are nulled along with everything else. Any adapter they hold is
    // not touched here.
    target.rylistAdvQi = null;
    target.rylistAdvBa = null;
    target.rl_list_qi = null;
    target.rl_list_ba = null;
    target.scroll = null;
    target.retail_swipre = null;
    // The clickable rows are nulled on the target here. Their listeners are removed separately
    // below, through this binder's own fields.
    target.adv_er_one = null;
    target.adv_er_two = null;
    target.adv_er_three = null;
    target.adv_er_four = null;
    target.adv_san_one = null;
    target.adv_san_two = null;
    target.adv_san_three = null;
    target.adv_san_four = null;
    target.adv_si_one = null;
    target.adv_si_two = null;
    target.adv_si_three = null;
    target.adv_si_four = null;
    target.adv_wu_one = null;
    target.adv_wu_two = null;
    target.adv_wu_three = null;
    target.adv_wu_four = null;
    target.adv_liu_one = null;
    target.adv_liu_two = null;
    target.adv_liu_three = null;
    target.adv_liu_four = null;
    target.big_bac = null;
    target.iv_kuanjie = null;
    target.small_iv = null;

    // Listeners are detached through the binder's saved references. Each listener captures the
    // target, so one left attached would keep the target reachable from the view.
    view2131755463.setOnClickListener(null);
    // Nulled only after its listener is detached. Reversing the two steps would throw
    // NullPointerException on the next line's call.
    view2131755463 = null;
    // Same detach-then-null order, repeated for every clickable view down to view2131755993.
    view2131755896.setOnClickListener(null);
    view2131755896 = null;
    view2131755903.setOnClickListener(null);
    view2131755903 = null;
    view2131755906.setOnClickListener(null);
    view2131755906 = null;
    view2131755909.setOnClickListener(null);
    view2131755909 = null;
    view2131755912.setOnClickListener(null);
    view2131755912 = null;
    view2131755918.setOnClickListener(null);
    view2131755918 = null;
    view2131755919.setOnClickListener(null);
    view2131755919 = null;
    view2131755920.setOnClickListener(null);
    view2131755920 = null;
    view2131755924.setOnClickListener(null);
    view2131755924 = null;
    view2131755927.setOnClickListener(null);
    view2131755927 = null;
    view2131755930.setOnClickListener(null);
    view2131755930 = null;
    view2131755933.setOnClickListener(null);
    view2131755933 = null;
    view2131755939.setOnClickListener(null);
    view2131755939 = null;
    view2131755942.setOnClickListener(null);
    view2131755942 = null;
    view2131755945.setOnClickListener(null);
    view2131755945 = null;
    view2131755948.setOnClickListener(null);
    view2131755948 = null;
    view2131755954.setOnClickListener(null);
    view2131755954 = null;
    view2131755957.setOnClickListener(null);
    view2131755957 = null;
    view2131755960.setOnClickListener(null);
    view2131755960 = null;
    view2131755963.setOnClickListener(null);
    view2131755963 = null;
    view2131755969.setOnClickListener(null);
    view2131755969 = null;
    view2131755972.setOnClickListener(null);
    view2131755972 = null;
    view2131755975.setOnClickListener(null);
    view2131755975 = null;
    view2131755978.setOnClickListener(null);
    view2131755978 = null;
    view2131755984.setOnClickListener(null);
    view2131755984 = null;
    view2131755987.setOnClickListener(null);
    view2131755987 = null;
    view2131755990.setOnClickListener(null);
    view2131755990 = null;
    // Last listener removed. After this, none of the 29 views call onViewClicked.
    view2131755993.setOnClickListener(null);
    view2131755993 = null;

    // Done last so that the guard at the top refuses a second call only after every field and
    // listener above has been cleared.
    this.target = null;
  }
}
