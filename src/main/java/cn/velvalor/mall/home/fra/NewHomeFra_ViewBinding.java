/*
 * Connects a NewHomeFra instance to the views of an inflated layout. The constructor looks up each
 * required child of source by id, casts it to the declared widget type and writes it into the
 * matching field on the target. Thirty-four of those views also get a debouncing click listener
 * that forwards every tap to the single target.onViewClicked(View) method, so that method has to
 * tell the taps apart by the view it receives. Each view that gets a listener is also kept in one
 * of this class's own view fields, which exist so that unbind can detach the listener later.
 * unbind undoes the constructor and may run at most once: it nulls the same 101 target fields in
 * the order they were set, removes every listener and drops the target reference.
 */
package cn.velvalor.mall.home.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import cn.velvalor.mall.home.view.MyViewFlipper;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T lets one binding serve NewHomeFra or any subclass of it, so fields are written through the
 * subtype without casts; implementing Unbinder lets the owner keep this object behind that
 * interface and release everything through unbind().
 */
public class NewHomeFra_ViewBinding<T extends NewHomeFra> implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null as its last step, and a null
   * value here is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the ll_scan view after the constructor attaches its click listener, so unbind can detach
   * that listener later. Every view field below follows the same pattern, one field per view that
   * received a listener, and unbind clears them in declaration order.
   */
  private View view2131756096;

  private View view2131755368;

  private View view2131756099;

  private View view2131756101;

  private View view2131755819;

  private View view2131755823;

  private View view2131755826;

  private View view2131755829;

  private View view2131755832;

  private View view2131755838;

  private View view2131755840;

  private View view2131755841;

  private View view2131755842;

  private View view2131755844;

  private View view2131755845;

  private View view2131755846;

  private View view2131755848;

  private View view2131755849;

  private View view2131755850;

  private View view2131755851;

  private View view2131755879;

  private View view2131755883;

  private View view2131755887;

  private View view2131755891;

  private View view2131755854;

  private View view2131755857;

  private View view2131755860;

  private View view2131755869;

  private View view2131755872;

  private View view2131755875;

  /**
   * This field and the next three hold views that are bound for clicks only. The target has no
   * field for them, so these four references are the only way unbind can reach their listeners.
   */
  private View view2131756109;

  private View view2131756110;

  private View view2131756106;

  private View view2131756107;

  /**
   * Must run on the main thread, like all view access. Lookups run in source order, and each one
   * throws if its id is absent from source or the view is of the wrong type, so a layout missing
   * any of these views fails here instead of leaving a null field that crashes later. If it throws
   * partway, the fields and listeners set so far stay in place and the binding is never returned,
   * so nothing can unbind them. target is final because every anonymous listener below captures
   * it.
   */
  @UiThread
  public NewHomeFra_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch holder reused for every view that needs a listener; each such lookup overwrites it
    // before the value is copied into a view field.
    View view;
    // Typed lookup for a display-only view: the string is used only to build the error message
    // when the view is missing or has another type.
    target.tvSloagn = Utils.findRequiredViewAsType(source, R.id.tv_sloagn, "field 'tvSloagn'", ImageView.class);
    // Clickable views are found untyped first, so that the same View can be cast for the target
    // field and also stored for listener removal. The message names both the field and the
    // handler, so a failure points at whichever binding needs the view.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    // castView only checks and casts the view already found; it does not search source again, and
    // a type mismatch throws with the field name from the message.
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    view2131756096 = view;
    // Taps on ll_scan go to the shared handler. The debouncing base class filters out taps that
    // come too quickly after an earlier one and calls doClick for the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself. Because all 34 listeners call this same method,
        // onViewClicked can only tell the taps apart by inspecting the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener and so no view field in this class; unbind only has to
    // null them on the target.
    target.tvLarge = Utils.findRequiredViewAsType(source, R.id.tv_large, "field 'tvLarge'", TextView.class);
    target.tvLarge1 = Utils.findRequiredViewAsType(source, R.id.tv_large1, "field 'tvLarge1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_seek, "field 'rlSeek' and method 'onViewClicked'");
    target.rlSeek = Utils.castView(view, R.id.rl_seek, "field 'rlSeek'", RelativeLayout.class);
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSeekOut = Utils.findRequiredViewAsType(source, R.id.rl_seek_out, "field 'rlSeekOut'", RelativeLayout.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", ImageView.class);
    // rlCar gets a listener, while tvCar bound just before it is display-only, so this binding
    // gives tvCar no click handling of its own.
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    view2131756099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", ImageView.class);
    // findRequiredView without a type leaves vRed as a plain View, so any widget class in the
    // layout is accepted for this id and for vRed1 below.
    target.vRed = Utils.findRequiredView(source, R.id.v_red, "field 'vRed'");
    target.vRed1 = Utils.findRequiredView(source, R.id.v_red1, "field 'vRed1'");
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    view2131756101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTitleLine = Utils.findRequiredView(source, R.id.v_title_line, "field 'vTitleLine'");
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // BannerView and CycleIndexView are this app's own widget classes. castView checks the found
    // view against them, so changing the widget in the layout without changing the type here fails
    // at bind time rather than at first use.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", BannerView.class);
    target.homeBannerIndex = Utils.findRequiredViewAsType(source, R.id.home_banner_index, "field 'homeBannerIndex'", CycleIndexView.class);
    // homeGoneAdv is an ImageView that is both a target field and a click source, so it gets its
    // own view field like the layouts above.
    view = Utils.findRequiredView(source, R.id.home_gone_adv, "field 'homeGoneAdv' and method 'onViewClicked'");
    target.homeGoneAdv = Utils.castView(view, R.id.home_gone_adv, "field 'homeGoneAdv'", ImageView.class);
    view2131755819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each quick entry binds three views: an ImageView and a TextView for display, then the
    // LinearLayout that takes the click. The pattern repeats for entries 1 to 4, and only each
    // LinearLayout is stored in a view field for listener removal.
    target.homeIvQuick1 = Utils.findRequiredViewAsType(source, R.id.home_iv_quick1, "field 'homeIvQuick1'", ImageView.class);
    target.homeTvQuick1 = Utils.findRequiredViewAsType(source, R.id.home_tv_quick1, "field 'homeTvQuick1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_quick1, "field 'homeBtQuick1' and method 'onViewClicked'");
    target.homeBtQuick1 = Utils.castView(view, R.id.home_bt_quick1, "field 'homeBtQuick1'", LinearLayout.class);
    view2131755823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeIvQuick2 = Utils.findRequiredViewAsType(source, R.id.home_iv_quick2, "field 'homeIvQuick2'", ImageView.class);
    target.homeTvQuick2 = Utils.findRequiredViewAsType(source, R.id.home_tv_quick2, "field 'homeTvQuick2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_quick2, "field 'homeBtQuick2' and method 'onViewClicked'");
    target.homeBtQuick2 = Utils.castView(view, R.id.home_bt_quick2, "field 'homeBtQuick2'", LinearLayout.class);
    view2131755826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeIvQuick3 = Utils.findRequiredViewAsType(source, R.id.home_iv_quick3, "field 'homeIvQuick3'", ImageView.class);
    target.homeTvQuick3 = Utils.findRequiredViewAsType(source, R.id.home_tv_quick3, "field 'homeTvQuick3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_quick3, "field 'homeBtQuick3' and method 'onViewClicked'");
    target.homeBtQuick3 = Utils.castView(view, R.id.home_bt_quick3, "field 'homeBtQuick3'", LinearLayout.class);
    view2131755829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeIvQuick4 = Utils.findRequiredViewAsType(source, R.id.home_iv_quick4, "field 'homeIvQuick4'", ImageView.class);
    target.homeTvQuick4 = Utils.findRequiredViewAsType(source, R.id.home_tv_quick4, "field 'homeTvQuick4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_bt_quick4, "field 'homeBtQuick4' and method 'onViewClicked'");
    target.homeBtQuick4 = Utils.castView(view, R.id.home_bt_quick4, "field 'homeBtQuick4'", LinearLayout.class);
    view2131755832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeFliper is bound as MyViewFlipper without a listener; only the TextView looked up right
    // after it is clickable.
    target.homeFliper = Utils.findRequiredViewAsType(source, R.id.home_fliper, "field 'homeFliper'", MyViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.home_more_fliper, "field 'homeMoreFliper' and method 'onViewClicked'");
    target.homeMoreFliper = Utils.castView(view, R.id.home_more_fliper, "field 'homeMoreFliper'", TextView.class);
    view2131755838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGoneLunAdv = Utils.findRequiredViewAsType(source, R.id.home_gone_lun_adv, "field 'homeGoneLunAdv'", LinearLayout.class);
    target.homeLlQuick = Utils.findRequiredViewAsType(source, R.id.home_ll_quick, "field 'homeLlQuick'", LinearLayout.class);
    // The three ImageViews bound here and the seven after homeGoneZhuanqu are each both a target
    // field and a click source, so each one gets a view field for unbind.
    view = Utils.findRequiredView(source, R.id.home_iv_youpin, "field 'homeIvYoupin' and method 'onViewClicked'");
    target.homeIvYoupin = Utils.castView(view, R.id.home_iv_youpin, "field 'homeIvYoupin'", ImageView.class);
    view2131755840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_dianxin, "field 'homeIvDianxin' and method 'onViewClicked'");
    target.homeIvDianxin = Utils.castView(view, R.id.home_iv_dianxin, "field 'homeIvDianxin'", ImageView.class);
    view2131755841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_baopin, "field 'homeIvBaopin' and method 'onViewClicked'");
    target.homeIvBaopin = Utils.castView(view, R.id.home_iv_baopin, "field 'homeIvBaopin'", ImageView.class);
    view2131755842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // homeGoneZhuanqu is display-only; homeIvOne through homeIvSaiwen, the seven images that
    // follow, each get a listener.
    target.homeGoneZhuanqu = Utils.findRequiredViewAsType(source, R.id.home_gone_zhuanqu, "field 'homeGoneZhuanqu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_iv_one, "field 'homeIvOne' and method 'onViewClicked'");
    target.homeIvOne = Utils.castView(view, R.id.home_iv_one, "field 'homeIvOne'", ImageView.class);
    view2131755844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_two, "field 'homeIvTwo' and method 'onViewClicked'");
    target.homeIvTwo = Utils.castView(view, R.id.home_iv_two, "field 'homeIvTwo'", ImageView.class);
    view2131755845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_three, "field 'homeIvThree' and method 'onViewClicked'");
    target.homeIvThree = Utils.castView(view, R.id.home_iv_three, "field 'homeIvThree'", ImageView.class);
    view2131755846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_four, "field 'homeIvFour' and method 'onViewClicked'");
    target.homeIvFour = Utils.castView(view, R.id.home_iv_four, "field 'homeIvFour'", ImageView.class);
    view2131755848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_five, "field 'homeIvFive' and method 'onViewClicked'");
    target.homeIvFive = Utils.castView(view, R.id.home_iv_five, "field 'homeIvFive'", ImageView.class);
    view2131755849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_sex, "field 'homeIvSex' and method 'onViewClicked'");
    target.homeIvSex = Utils.castView(view, R.id.home_iv_sex, "field 'homeIvSex'", ImageView.class);
    view2131755850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_iv_saiwen, "field 'homeIvSaiwen' and method 'onViewClicked'");
    target.homeIvSaiwen = Utils.castView(view, R.id.home_iv_saiwen, "field 'homeIvSaiwen'", ImageView.class);
    view2131755851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to homeGoneVipTwo every view, including the two RecyclerViews, is bound for
    // display only, so none of them gets a view field in this class.
    target.homeLlFourAdv = Utils.findRequiredViewAsType(source, R.id.home_ll_four_adv, "field 'homeLlFourAdv'", LinearLayout.class);
    target.tvTi = Utils.findRequiredViewAsType(source, R.id.tv_ti, "field 'tvTi'", TextView.class);
    target.homeGoneVipOne = Utils.findRequiredViewAsType(source, R.id.home_gone_vip_one, "field 'homeGoneVipOne'", FrameLayout.class);
    target.homeTenKongList = Utils.findRequiredViewAsType(source, R.id.home_ten_kong_list, "field 'homeTenKongList'", RecyclerView.class);
    target.homeGoneKongAdv = Utils.findRequiredViewAsType(source, R.id.home_gone_kong_adv, "field 'homeGoneKongAdv'", RelativeLayout.class);
    target.homeTenBukongList = Utils.findRequiredViewAsType(source, R.id.home_ten_bukong_list, "field 'homeTenBukongList'", RecyclerView.class);
    target.homeGoneBukongAdv = Utils.findRequiredViewAsType(source, R.id.home_gone_bukong_adv, "field 'homeGoneBukongAdv'", RelativeLayout.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    target.homeGoneVipTwo = Utils.findRequiredViewAsType(source, R.id.home_gone_vip_two, "field 'homeGoneVipTwo'", FrameLayout.class);
    // The four sections that follow each bind, in this order, a clickable TextView, a
    // RecyclerView, a ViewPager and a LinearLayout; only the TextView gets a listener and a view
    // field.
    view = Utils.findRequiredView(source, R.id.home_pinpai_more, "field 'homePinpaiMore' and method 'onViewClicked'");
    target.homePinpaiMore = Utils.castView(view, R.id.home_pinpai_more, "field 'homePinpaiMore'", TextView.class);
    view2131755879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homePinpaiTitleList = Utils.findRequiredViewAsType(source, R.id.home_pinpai_title_list, "field 'homePinpaiTitleList'", RecyclerView.class);
    target.homePinpaiViewpage = Utils.findRequiredViewAsType(source, R.id.home_pinpai_viewpage, "field 'homePinpaiViewpage'", ViewPager.class);
    target.homeGonePinpai = Utils.findRequiredViewAsType(source, R.id.home_gone_pinpai, "field 'homeGonePinpai'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_gongneng_more, "field 'homeGongnengMore' and method 'onViewClicked'");
    target.homeGongnengMore = Utils.castView(view, R.id.home_gongneng_more, "field 'homeGongnengMore'", TextView.class);
    view2131755883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeGongnengList = Utils.findRequiredViewAsType(source, R.id.home_gongneng_list, "field 'homeGongnengList'", RecyclerView.class);
    target.homeGongnengViewpage = Utils.findRequiredViewAsType(source, R.id.home_gongneng_viewpage, "field 'homeGongnengViewpage'", ViewPager.class);
    target.homeGoneGongneng = Utils.findRequiredViewAsType(source, R.id.home_gone_gongneng, "field 'homeGoneGongneng'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_shebei_more, "field 'homeShebeiMore' and method 'onViewClicked'");
    target.homeShebeiMore = Utils.castView(view, R.id.home_shebei_more, "field 'homeShebeiMore'", TextView.class);
    view2131755887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeShebeiList = Utils.findRequiredViewAsType(source, R.id.home_shebei_list, "field 'homeShebeiList'", RecyclerView.class);
    target.homeShebeiViewpage = Utils.findRequiredViewAsType(source, R.id.home_shebei_viewpage, "field 'homeShebeiViewpage'", ViewPager.class);
    target.homeGoneShebei = Utils.findRequiredViewAsType(source, R.id.home_gone_shebei, "field 'homeGoneShebei'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_peijian_more, "field 'homePeijianMore' and method 'onViewClicked'");
    target.homePeijianMore = Utils.castView(view, R.id.home_peijian_more, "field 'homePeijianMore'", TextView.class);
    view2131755891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homePeijianList = Utils.findRequiredViewAsType(source, R.id.home_peijian_list, "field 'homePeijianList'", RecyclerView.class);
    target.homePeijianViewpage = Utils.findRequiredViewAsType(source, R.id.home_peijian_viewpage, "field 'homePeijianViewpage'", ViewPager.class);
    target.homeGonePeijian = Utils.findRequiredViewAsType(source, R.id.home_gone_peijian, "field 'homeGonePeijian'", LinearLayout.class);
    // XRecyclerView comes from a third-party library; the type check accepts that class or a
    // subclass of it for this id and nothing else.
    target.homeLikeList = Utils.findRequiredViewAsType(source, R.id.home_like_list, "field 'homeLikeList'", XRecyclerView.class);
    target.homeGoneLike = Utils.findRequiredViewAsType(source, R.id.home_gone_like, "field 'homeGoneLike'", LinearLayout.class);
    // The scroll container and VpSwipeRefreshLayout are bound like any other view; this binding
    // only stores them and does not configure them.
    target.homeScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll, "field 'homeScroll'", NestedScrollView.class);
    target.homeSwipre = Utils.findRequiredViewAsType(source, R.id.home_swipre, "field 'homeSwipre'", VpSwipeRefreshLayout.class);
    target.homeBackgroud = Utils.findRequiredViewAsType(source, R.id.home_backgroud, "field 'homeBackgroud'", LinearLayout.class);
    // Each of the six items that follow binds an ImageView and a TextView for display, then the
    // LinearLayout that takes the click. The first three click targets use home_vip_one,
    // home_vip_two and home_vip_three.
    target.homeOneVipPhotoYi = Utils.findRequiredViewAsType(source, R.id.home_one_vip_photo_yi, "field 'homeOneVipPhotoYi'", ImageView.class);
    target.homeOneVipNameYi = Utils.findRequiredViewAsType(source, R.id.home_one_vip_name_yi, "field 'homeOneVipNameYi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_vip_one, "field 'homeVipOne' and method 'onViewClicked'");
    target.homeVipOne = Utils.castView(view, R.id.home_vip_one, "field 'homeVipOne'", LinearLayout.class);
    view2131755854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeOneVipPhotoEr = Utils.findRequiredViewAsType(source, R.id.home_one_vip_photo_er, "field 'homeOneVipPhotoEr'", ImageView.class);
    target.homeOneVipNameEr = Utils.findRequiredViewAsType(source, R.id.home_one_vip_name_er, "field 'homeOneVipNameEr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_vip_two, "field 'homeVipTwo' and method 'onViewClicked'");
    target.homeVipTwo = Utils.castView(view, R.id.home_vip_two, "field 'homeVipTwo'", LinearLayout.class);
    view2131755857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeOneVipPhotoSan = Utils.findRequiredViewAsType(source, R.id.home_one_vip_photo_san, "field 'homeOneVipPhotoSan'", ImageView.class);
    target.homeOneVipNameSan = Utils.findRequiredViewAsType(source, R.id.home_one_vip_name_san, "field 'homeOneVipNameSan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_vip_three, "field 'homeVipThree' and method 'onViewClicked'");
    target.homeVipThree = Utils.castView(view, R.id.home_vip_three, "field 'homeVipThree'", LinearLayout.class);
    view2131755860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTwoVipPhotoYi = Utils.findRequiredViewAsType(source, R.id.home_two_vip_photo_yi, "field 'homeTwoVipPhotoYi'", ImageView.class);
    target.homeTwoVipNameYi = Utils.findRequiredViewAsType(source, R.id.home_two_vip_name_yi, "field 'homeTwoVipNameYi'", TextView.class);
    // The second three items repeat the first three, with home_two_vip_* image and name ids and
    // home_vip_er_* click targets.
    view = Utils.findRequiredView(source, R.id.home_vip_er_one, "field 'homeVipErOne' and method 'onViewClicked'");
    target.homeVipErOne = Utils.castView(view, R.id.home_vip_er_one, "field 'homeVipErOne'", LinearLayout.class);
    view2131755869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTwoVipPhotoEr = Utils.findRequiredViewAsType(source, R.id.home_two_vip_photo_er, "field 'homeTwoVipPhotoEr'", ImageView.class);
    target.homeTwoVipNameEr = Utils.findRequiredViewAsType(source, R.id.home_two_vip_name_er, "field 'homeTwoVipNameEr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_vip_er_two, "field 'homeVipErTwo' and method 'onViewClicked'");
    target.homeVipErTwo = Utils.castView(view, R.id.home_vip_er_two, "field 'homeVipErTwo'", LinearLayout.class);
    view2131755872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeTwoVipPhotoSan = Utils.findRequiredViewAsType(source, R.id.home_two_vip_photo_san, "field 'homeTwoVipPhotoSan'", ImageView.class);
    target.homeTwoVipNameSan = Utils.findRequiredViewAsType(source, R.id.home_two_vip_name_san, "field 'homeTwoVipNameSan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_vip_er_three, "field 'homeVipErThree' and method 'onViewClicked'");
    target.homeVipErThree = Utils.castView(view, R.id.home_vip_er_three, "field 'homeVipErThree'", LinearLayout.class);
    view2131755875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last nine field lookups are display-only and use underscore field names; three of them
    // require a RoundedImageView for their id.
    target.ll_san_si = Utils.findRequiredViewAsType(source, R.id.ll_san_si, "field 'll_san_si'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", RoundedImageView.class);
    target.home_vips_two = Utils.findRequiredViewAsType(source, R.id.home_vips_two, "field 'home_vips_two'", RoundedImageView.class);
    target.tv_flipper = Utils.findRequiredViewAsType(source, R.id.tv_flipper, "field 'tv_flipper'", TextView.class);
    target.iv_kuaijie = Utils.findRequiredViewAsType(source, R.id.iv_kuaijie, "field 'iv_kuaijie'", RoundedImageView.class);
    target.big_bac = Utils.findRequiredViewAsType(source, R.id.big_bac, "field 'big_bac'", LinearLayout.class);
    target.ll_da_title = Utils.findRequiredViewAsType(source, R.id.ll_da_title, "field 'll_da_title'", LinearLayout.class);
    target.moren_tou = Utils.findRequiredViewAsType(source, R.id.moren_tou, "field 'moren_tou'", LinearLayout.class);
    target.fl_e = Utils.findRequiredViewAsType(source, R.id.fl_e, "field 'fl_e'", FrameLayout.class);
    // These four views are bound for clicks only: the message names just the handler, no target
    // field is written, and the view field is the sole reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.rl_car1, "method 'onViewClicked'");
    view2131756109 = view;
    // Like every other listener here, this one calls the same onViewClicked, so that method is the
    // only place where a tap on rl_car1 can be handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg1, "method 'onViewClicked'");
    view2131756110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan1, "method 'onViewClicked'");
    view2131756106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A clickable view added to this constructor also needs its own view field and a matching
    // removal in unbind; otherwise its listener, which captures target, stays attached after
    // unbinding.
    view = Utils.findRequiredView(source, R.id.rl_seek1, "method 'onViewClicked'");
    view2131756107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local so that the null check and all the clearing below work on one
    // reference.
    T target = this.target;
    // A second call stops here, before any view field is touched. Without this check, the
    // setOnClickListener(null) calls below would hit fields already nulled by the first call and
    // fail with a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, code in the fragment that runs later sees null instead of views
    // from the layout that was bound, so any such code has to null-check these fields.
    target.tvSloagn = null;
    target.llScan = null;
    target.tvLarge = null;
    target.tvLarge1 = null;
    target.rlSeek = null;
    target.rlSeekOut = null;
    target.tvCar = null;
    target.rlCar = null;
    target.tvMsg = null;
    target.vRed = null;
    target.vRed1 = null;
    target.rlMsg = null;
    target.vTitleLine = null;
    target.llTitle = null;
    target.homeBanner = null;
    target.homeBannerIndex = null;
    target.homeGoneAdv = null;
    target.homeIvQuick1 = null;
    target.homeTvQuick1 = null;
    target.homeBtQuick1 = null;
    target.homeIvQuick2 = null;
    target.homeTvQuick2 = null;
    target.homeBtQuick2 = null;
    target.homeIvQuick3 = null;
    target.homeTvQuick3 = null;
    target.homeBtQuick3 = null;
    target.homeIvQuick4 = null;
    target.homeTvQuick4 = null;
    target.homeBtQuick4 = null;
    target.homeFliper = null;
    target.homeMoreFliper = null;
    target.homeGoneLunAdv = null;
    target.homeLlQuick = null;
    target.homeIvYoupin = null;
    target.homeIvDianxin = null;
    target.homeIvBaopin = null;
    target.homeGoneZhuanqu = null;
    target.homeIvOne = null;
    target.homeIvTwo = null;
    target.homeIvThree = null;
    target.homeIvFour = null;
    target.homeIvFive = null;
    target.homeIvSex = null;
    target.homeIvSaiwen = null;
    target.homeLlFourAdv = null;
    target.tvTi = null;
    target.homeGoneVipOne = null;
    target.homeTenKongList = null;
    target.homeGoneKongAdv = null;
    target.homeTenBukongList = null;
    target.homeGoneBukongAdv = null;
    target.tvTishi = null;
    target.homeGoneVipTwo = null;
    target.homePinpaiMore = null;
    target.homePinpaiTitleList = null;
    target.homePinpaiViewpage = null;
    target.homeGonePinpai = null;
    target.homeGongnengMore = null;
    target.homeGongnengList = null;
    target.homeGongnengViewpage = null;
    target.homeGoneGongneng = null;
    target.homeShebeiMore = null;
    target.homeShebeiList = null;
    target.homeShebeiViewpage = null;
    target.homeGoneShebei = null;
    target.homePeijianMore = null;
    target.homePeijianList = null;
    target.homePeijianViewpage = null;
    target.homeGonePeijian = null;
    target.homeLikeList = null;
    target.homeGoneLike = null;
    target.homeScroll = null;
    target.homeSwipre = null;
    target.homeBackgroud = null;
    target.homeOneVipPhotoYi = null;
    target.homeOneVipNameYi = null;
    target.homeVipOne = null;
    target.homeOneVipPhotoEr = null;
    target.homeOneVipNameEr = null;
    target.homeVipTwo = null;
    target.homeOneVipPhotoSan = null;
    target.homeOneVipNameSan = null;
    target.homeVipThree = null;
    target.homeTwoVipPhotoYi = null;
    target.homeTwoVipNameYi = null;
    target.homeVipErOne = null;
    target.homeTwoVipPhotoEr = null;
    target.homeTwoVipNameEr = null;
    target.homeVipErTwo = null;
    target.homeTwoVipPhotoSan = null;
    target.homeTwoVipNameSan = null;
    target.homeVipErThree = null;
    target.ll_san_si = null;
    target.iv_back = null;
    target.home_vips_two = null;
    target.tv_flipper = null;
    target.iv_kuaijie = null;
    target.big_bac = null;
    target.ll_da_title = null;
    target.moren_tou = null;
    target.fl_e = null;

    // Each anonymous listener captured the final target parameter, so a view that kept its
    // listener would keep the fragment reachable. Clearing the listener and then the field breaks
    // both links; the order follows the field declarations.
    view2131756096.setOnClickListener(null);
    view2131756096 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131756099.setOnClickListener(null);
    view2131756099 = null;
    view2131756101.setOnClickListener(null);
    view2131756101 = null;
    view2131755819.setOnClickListener(null);
    view2131755819 = null;
    view2131755823.setOnClickListener(null);
    view2131755823 = null;
    view2131755826.setOnClickListener(null);
    view2131755826 = null;
    view2131755829.setOnClickListener(null);
    view2131755829 = null;
    view2131755832.setOnClickListener(null);
    view2131755832 = null;
    view2131755838.setOnClickListener(null);
    view2131755838 = null;
    view2131755840.setOnClickListener(null);
    view2131755840 = null;
    view2131755841.setOnClickListener(null);
    view2131755841 = null;
    view2131755842.setOnClickListener(null);
    view2131755842 = null;
    view2131755844.setOnClickListener(null);
    view2131755844 = null;
    view2131755845.setOnClickListener(null);
    view2131755845 = null;
    view2131755846.setOnClickListener(null);
    view2131755846 = null;
    view2131755848.setOnClickListener(null);
    view2131755848 = null;
    view2131755849.setOnClickListener(null);
    view2131755849 = null;
    view2131755850.setOnClickListener(null);
    view2131755850 = null;
    view2131755851.setOnClickListener(null);
    view2131755851 = null;
    view2131755879.setOnClickListener(null);
    view2131755879 = null;
    view2131755883.setOnClickListener(null);
    view2131755883 = null;
    view2131755887.setOnClickListener(null);
    view2131755887 = null;
    view2131755891.setOnClickListener(null);
    view2131755891 = null;
    view2131755854.setOnClickListener(null);
    view2131755854 = null;
    view2131755857.setOnClickListener(null);
    view2131755857 = null;
    view2131755860.setOnClickListener(null);
    view2131755860 = null;
    view2131755869.setOnClickListener(null);
    view2131755869 = null;
    view2131755872.setOnClickListener(null);
    view2131755872 = null;
    view2131755875.setOnClickListener(null);
    view2131755875 = null;
    // The four click-only views are released the same way, and these fields were the only handles
    // left to them.
    view2131756109.setOnClickListener(null);
    view2131756109 = null;
    view2131756110.setOnClickListener(null);
    view2131756110 = null;
    view2131756106.setOnClickListener(null);
    view2131756106 = null;
    view2131756107.setOnClickListener(null);
    view2131756107 = null;

    // Cleared last, so the check at the top throws on any later call to unbind.
    this.target = null;
  }
}
