/*
 * Shows quotation sections as tabs in a ViewPager and keeps a cart-count badge in the title bar.
 * onCreate requests the section list, and QuotationActHandler receives each HTTP response by its
 * what code, builds one QuotationListFra per section and links the tabs to the pager. Each resume
 * requests the cart count again. Selecting a tab, or tapping the right title view, resets a page's
 * load-more state, reloads it and scrolls it to the top, and quotationListFra holds the fragment
 * these calls act on.
 */
package cn.velvalor.mall.quotation.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.model.QuotationAllBean;
import cn.velvalor.mall.model.QuotationCartBean;
import cn.velvalor.mall.quotation.fra.QuotationListFra;
import cn.velvalor.mall.quotation.viewpager.QuotationPagerAdp;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuotationAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {
	public LinearLayout ll_quotation_act;
	public LinearLayout ll_tabTitle;
	public TabLayout tabLayout;
	private TextView tv_title;
	private TextView tv_right_dot;
	private ViewPager vp_quotation;
	private QuotationPagerAdp pagerAdapter;
	private QuotationActHandler quotationActHandler;
	private LoadingDialog loadingDialog;
	private List<QuotationAllBean.RetDataBean> mList;
	/**
	 * Set by the handler to the last fragment it creates, then by getFraItemData to the current
	 * page's fragment; it stays null until sections arrive.
	 */
	private QuotationListFra quotationListFra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_quotation);
		// The handler and dialog must exist before loadData, which passes the handler to get and
		// shows the dialog.
		quotationActHandler = new QuotationActHandler(this);
		loadingDialog = new LoadingDialog(this);
		findViews();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the badge is refreshed after returning from CarAct.
		carNum();
	}

	@Override
	public void findViews() {
		ll_quotation_act = (LinearLayout) findViewById(R.id.ll_quotation_act);
		RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		rl_title.setBackgroundResource(R.color.title_bg_color);
		LinearLayout ll_left_car = (LinearLayout) findViewById(R.id.ll_left_car);
		ll_left_car.setVisibility(View.VISIBLE);
		ll_left_car.setOnClickListener(this);
		ll_tabTitle = (LinearLayout) findViewById(R.id.ll_tabTitle);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("报价单");
		findViewById(R.id.fl_right_view).setVisibility(View.VISIBLE);
		TextView tv_right_service=(TextView)findViewById(R.id.tv_right_view);
		tv_right_service.setOnClickListener(this);
		findViewById(R.id.v_line_view).setVisibility(View.INVISIBLE);
		TextView tv_right_delete = (TextView) findViewById(R.id.tv_right_delete_view);
		tv_right_delete.setVisibility(View.VISIBLE);
		tv_right_delete.setOnClickListener(this);
		tv_right_dot = (TextView) findViewById(R.id.tv_right_dot_view);
		initViewPager();
	}

	private void initViewPager() {
		vp_quotation = (ViewPager) findViewById(R.id.vp_quotation);
		pagerAdapter = new QuotationPagerAdp(getSupportFragmentManager());
		vp_quotation.setAdapter(pagerAdapter);
		// Keeps up to six pages on each side of the current one alive, so their fragments and
		// views are not torn down while switching tabs.
		vp_quotation.setOffscreenPageLimit(6);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				LogUtil.d("tab", "选中" + tab.getPosition() + "====" + tab.getText());
				// At this point quotationListFra is still the fragment from before the switch; if
				// its in-page title bar is showing, it is hidden and the tab bar shown again.
				if (quotationListFra.rl_title.getVisibility() == View.VISIBLE) {
					quotationListFra.rl_title.setVisibility(View.GONE);
					ll_tabTitle.setVisibility(View.VISIBLE);
				}
				// Reloads the newly selected page.
				getFraItemData();

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				LogUtil.d("tab", "未选中" + tab.getPosition() + tab.getText());
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				LogUtil.d("tab", "再选中" + tab.getPosition() + tab.getText());
				// Reselection only logs; it does not reload the page.
				if (tab.getPosition() != (vp_quotation.getChildCount() - 1)) {
					LogUtil.d("再选中===============" + tab.getPosition());
				}
			}
		});
	}

	public void getFraItemData() {
		int index = vp_quotation.getCurrentItem();
		// The pager index matches the adapter's fragment list, since fragments were added in
		// section order.
		quotationListFra = (QuotationListFra) pagerAdapter.getmFragments().get(index);

		// The paging flags are reset and the listener attached again before loadData, so the
		// reload starts from a clean load-more state.
		quotationListFra.isNoOne = false;
		quotationListFra.pull_detail.onLoadMoreComplete(true);
		quotationListFra.pull_detail.setOnLoadMoreListener(quotationListFra);
		quotationListFra.loadData();
		quotationListFra.layoutManager.scrollToPositionWithOffset(0, 0);
	}

	@Override
	public void loadData() {
		if (JudgeNetworkState.isConnected(this)) {
			loadingDialogShow();
			get("http://api.shop.example:8080/ShopApiProduct/appquotation/getSectionType", getClass().getSimpleName() + "报价单所有类目板块....", quotationActHandler, 200);
			LogUtil.d("报价单所有类目板块....", "http://api.shop.example:8080/ShopApiProduct/appquotation/getSectionType");
		}
	}

	public void carNum() {
		if (JudgeNetworkState.isConnected(this)) {
			loadingDialogShow();
			get("http://api.shop.example:8080/ShopApiCart/api/shopcart/getTotalNum?userId=" + getUserId_2(), getClass().getSimpleName() + "报价单购物车数量....", quotationActHandler, 201);
			LogUtil.d(getClass().getSimpleName() + "报价单购物车数量....", "http://api.shop.example:8080/ShopApiCart/api/shopcart/getTotalNum?userId=");
		}
	}

	private void loadingDialogShow() {
		// Both requests share one dialog; the guard stops a second show, and the first response to
		// arrive dismisses it.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left_car:
				finish();
				break;
			case R.id.tv_right_view:
				// Before the section list has loaded there is no fragment, so the tap does
				// nothing.
				if (quotationListFra == null) {
					break;
				}
				quotationListFra.rl_title.setVisibility(View.GONE);
				ll_tabTitle.setVisibility(View.VISIBLE);
				// Jumps to the first page without animation before resetting and reloading the
				// fragment.
				vp_quotation.setCurrentItem(0, false);

				quotationListFra.isNoOne = false;
				quotationListFra.layoutManager.scrollToPositionWithOffset(0, 0);

				quotationListFra.pull_detail.onLoadMoreComplete(true);
				quotationListFra.pull_detail.setOnLoadMoreListener(quotationListFra);

				quotationListFra.loadData();

				break;
			case R.id.tv_right_delete_view:
				Intent intent = new Intent(QuotationAct.this, CarAct.class);
				// CarAct receives the extra "back" with the value "show".
				intent.putExtra("back", "show");
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(quotationActHandler!=null){
			// Drops queued responses so none are handled after the activity is destroyed.
			quotationActHandler.removeCallbacksAndMessages(null);
			quotationActHandler=null;
		}
		if (loadingDialog != null) {
			// Dismissing here keeps the dialog from outliving its activity's window.
			loadingDialog.dismiss();
		}
	}

	/**
	 * Holds the activity only weakly, so a pending response does not keep a finished activity
	 * alive; if it has been collected, the message is ignored.
	 */
	private static class QuotationActHandler extends Handler {
		WeakReference<QuotationAct> carFraWeakReference;

		public QuotationActHandler(QuotationAct quotationAct) {
			carFraWeakReference = new WeakReference<>(quotationAct);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			QuotationAct quotationAct = carFraWeakReference.get();
			if (quotationAct != null && msg != null) {
				try {
					if (quotationAct.loadingDialog != null) {
						// The dialog is dismissed for every response code before parsing.
						quotationAct.loadingDialog.dismiss();
					}
					String str = (String) msg.obj;
					switch (msg.what) {
						case 200:  //报价单所有类目板块
							QuotationAllBean allBean = JSON.parseObject(str, QuotationAllBean.class);
							// "0000" marks success; any other code shows retMsg if it has text.
							if ("0000".equals(allBean.getRetCode())) {
								quotationAct.mList = allBean.getRetData();
								if (quotationAct.mList != null && quotationAct.mList.size() > 0) {//请求到数据存放的地方
									for (int i = 0; i < quotationAct.mList.size(); i++) {
										String tabTitle = quotationAct.mList.get(i).getSectionName();//板块名称
										quotationAct.quotationListFra = new QuotationListFra();//创建fragment
										Bundle bundle = new Bundle();
										bundle.putString("section_type", quotationAct.mList.get(i).getSectionType());
										bundle.putString("section_name", tabTitle);
										quotationAct.quotationListFra.setArguments(bundle);
										// Each section gets a new fragment whose arguments carry
										// its section_type and section_name; the tab title is the
										// section name.
										quotationAct.pagerAdapter.addFragment(quotationAct.quotationListFra, tabTitle, quotationAct.tabLayout);
									}
									quotationAct.pagerAdapter.notifyDataSetChanged();
									// Runs once, after all fragments are added; an empty or null
									// section list leaves the pager and tabs untouched.
									quotationAct.tabLayout.setupWithViewPager(quotationAct.vp_quotation);
									quotationAct.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
								}
							} else {
								if (!TextUtils.isEmpty(allBean.getRetMsg())) {
									Toast.makeText(quotationAct, allBean.getRetMsg(), Toast.LENGTH_SHORT).show();
								}
							}
							break;
						case 201: //报价单购物车数量
							QuotationCartBean cartBean = JSON.parseObject(str, QuotationCartBean.class);
							if ("0000".equals(cartBean.getRetCode())) {
								// Uses only the first element; an empty list throws, and the catch
								// below handles it.
								QuotationCartBean.RetDataBean retDataBean = cartBean.getRetData().get(0);
								// An empty count counts as 0; a non-numeric one throws
								// NumberFormatException, caught below.
								int totalNum = TextUtils.isEmpty(retDataBean.getTotalNum()) ? 0 : Integer.parseInt(retDataBean.getTotalNum());
								if (!TextUtils.isEmpty(retDataBean.getTotalNum()) && totalNum > 0) {
									quotationAct.tv_right_dot.setVisibility(View.VISIBLE);
									// For example, a count of 150 shows "99+", 7 shows "7", and 0
									// hides the badge.
									if (totalNum > 99) {
										quotationAct.tv_right_dot.setText("99+");
									} else {
										quotationAct.tv_right_dot.setText(totalNum + "");
									}
								} else {
									quotationAct.tv_right_dot.setVisibility(View.GONE);
								}
							}
							break;

						case 404: //服务器出错
							// Code 404 means the server request failed; a long toast shows the
							// server error string.
							Toast.makeText(quotationAct, R.string.error_server, Toast.LENGTH_LONG).show();
							break;
					}
				} catch (Exception e) {
					// A parse or lookup failure is only logged; the dialog is dismissed again and
					// nothing on screen changes.
					e.printStackTrace();
					if (quotationAct.loadingDialog != null) {
						quotationAct.loadingDialog.dismiss();
					}
				}
			}
		}
	}
}
