/*
 * Shows a merchant wallet's balance history as a paged list, plus an income and expenditure
 * summary, filtered by trade type and by either a picked year-month or a term. Filter clicks and
 * pull gestures set the shared fields tradeType, startTime, term and currentPage, then call
 * itemBalanceData, which posts a JSON query whose reply reaches BalanceInfoActHandler under
 * ITEM_BALANCE_BACK_CODE. That handler fills or extends the list and then calls loadData, which
 * posts the same filters for the totals, answered under BALANCE_INFO_BACK_CODE. The trade-type
 * chips live in a popup built by showBillPopup, so onClickText can only run after that popup has
 * been inflated.
 */
package cn.velvalor.mall.user.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.adapter.DividerItemDecoration1;
import cn.velvalor.mall.model.BalabceItemBean;
import cn.velvalor.mall.user.adp.BalanceInfoAdp;
import cn.velvalor.mall.user.model.BalabceInfoBean;
import cn.velvalor.mall.user.utils.PickerViewVBUtils;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.util.SharedPreferencesUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 余额明细
 */
public class BalanceInfoAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {
    /**
     * Container inside the time popup that the picker draws into through setDecorView; it is
     * replaced each time pickerYearMonthTimer runs.
     */
    private FrameLayout frameLayout;
    private LoadingDialog loadingDialog;
    /**
     * Trade-type chips from the bill popup; they stay null until showBillPopup inflates it, and
     * each later opening rebinds them to fresh views.
     */
    private TextView tv_all_account, tv_receipt, tv_pay, tv_cash, tv_refund;
    /**
     * popupWindow holds the year-month picker and accountPopupWindow holds the trade-type chips;
     * each is recreated every time its header is clicked.
     */
    private PopupWindow popupWindow, accountPopupWindow;
    private TimePickerView pvTime;
    private TextView tv_select_time, tv_inCome_expenditure, tv_order_day, tv_all_order;
    private ImageView iv_all_order, iv_select_time;
    private LinearLayout ll_all_order, ll_select_time;
    private SuperSwipeRefreshLayout srl_pull;
    private RecyclerView rv_balance_info;
    private BalanceInfoAdp adp;
    /**
     * Rows shown by the adapter; page 1 replaces this reference and later pages are appended to
     * it, so item clicks index straight into it.
     */
    private List<BalabceItemBean.RetDataBean> beanList;
    /**
     * One-based page sent with every request; refresh and every onClick reset it to 1, and
     * load-more raises it before fetching.
     */
    private int currentPage = 1;
    /**
     * Which chip is highlighted, 1 to 5: all, receipt, cash, pay, refund. This order differs from
     * the tradeType codes, so pay is 4 but "03" and cash is 3 but "02".
     */
    private int textIndex = 1;
    /**
     * Trade-type filter sent to both requests; the all-records chip sets it empty.
     */
    private String tradeType = "";
    /**
     * startTime and term act as alternative date filters: picking a month sets startTime and
     * clears term, and the order-day header sets term to "01" and clears startTime.
     */
    private String startTime = "";
    private String term = "";
    /**
     * Receives both network replies on the main thread; it is created before the first request so
     * the reply has somewhere to go.
     */
    private BalanceInfoActHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_balance_info);
        loadingDialog = new LoadingDialog(this);
        handler = new BalanceInfoActHandler(this);

        findViews();
        // First load uses the empty filters and page 1; the totals request follows once this list
        // reply arrives.
        itemBalanceData(tradeType, currentPage);
    }

    @Override
    public void findViews() {
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("余额明细");

        srl_pull = (SuperSwipeRefreshLayout) findViewById(R.id.srl_pull);
        // Header and footer views are what the swipe layout shows while refreshing or loading
        // more.
        View headView = View.inflate(this, R.layout.head_loading, null);
        View footView = View.inflate(this, R.layout.foot_loading, null);
        srl_pull.setHeaderView(headView);
        srl_pull.setFooterView(footView);

        ll_all_order = (LinearLayout) findViewById(R.id.ll_all_order);
        ll_select_time = (LinearLayout) findViewById(R.id.ll_select_time);
        // The order-day header gets its listener here, while the other two headers are wired in
        // viewListener.
        findViewById(R.id.ll_order_day).setOnClickListener(this);

        tv_all_order = (TextView) findViewById(R.id.tv_all_order);

        iv_all_order = (ImageView) findViewById(R.id.iv_all_order);
        iv_select_time = (ImageView) findViewById(R.id.iv_select_time);

        tv_select_time = (TextView) findViewById(R.id.tv_select_time);
        tv_order_day = (TextView) findViewById(R.id.tv_order_day);
        tv_inCome_expenditure = (TextView) findViewById(R.id.tv_inCome_expenditure);

        rv_balance_info = (RecyclerView) findViewById(R.id.rv_balance_info);
        viewListener();
        showItem();
    }

    private void showItem() {
        adp = new BalanceInfoAdp(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_balance_info.setLayoutManager(layoutManager);
        rv_balance_info.addItemDecoration(new DividerItemDecoration1(0, 0));
        // Nested scrolling is turned off so the list's scroll does not conflict with the swipe
        // layout's pull and push gestures.
        rv_balance_info.setNestedScrollingEnabled(false);
        rv_balance_info.setAdapter(adp);
        adp.setOnItemClickListener(new BalanceInfoAdp.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int resultPosition) {
                // The adapter position indexes beanList directly, so the adapter rows must stay in
                // the same order as beanList; the chosen row is passed on as a Serializable extra.
                startActivity(new Intent(BalanceInfoAct.this, BalanceItemAct.class).putExtra("balanceBean", (Serializable) beanList.get(resultPosition)));
            }
        });
        srl_pull.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always goes back to page 1, which makes the handler replace the list
                // instead of appending to it.
                currentPage = 1;
                itemBalanceData(tradeType, currentPage);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        srl_pull.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the handler sees currentPage > 1 and
                // appends the reply to beanList.
                currentPage++;
                itemBalanceData(tradeType, currentPage);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                // When the push-to-load state changes, any pull-refresh animation still running is
                // stopped so the two indicators do not run together.
                if (srl_pull.isRefreshing()) {
                    srl_pull.setRefreshing(false);
                }
            }
        });
    }

    private void viewListener() {
        ll_all_order.setOnClickListener(this);
        ll_select_time.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Builds the same filter body as itemBalanceData but reads tradeType from the field; the
        // handler calls it after each list reply so the totals match the list filters.
        if (JudgeNetworkState.isConnected(this)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            // The merchant id comes from shared preferences and falls back to an empty string when
            // none has been saved.
            jsonObject.put("bankMerchantId", SharedPreferencesUtil.getInstance().getData(this, "bankMerchantId", ""));
            jsonObject.put("tradeType", tradeType);
            jsonObject.put("startTime", startTime);//交易开始时间
            jsonObject.put("term", term);//账期
            jsonObject.put("currentPage", currentPage);
            // pageSize is sent as the string "10", while currentPage goes out as a number.
            jsonObject.put("pageSize", "10");//每页显示的记录数
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            LogUtil.e("余额明细-收入支出--请求参数.....", jsonObject.toJSONString());
            // The reply is delivered to handler with BALANCE_INFO_BACK_CODE as its what value, and
            // that value picks the totals branch.
            post("http://pay.example:8080/WalletApiPay/wallet/flow/selectflowtotal", formBody, "余额明细-收入支出....." + getClass().getSimpleName(), handler, BALANCE_INFO_BACK_CODE);
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    //余额明细
    public void itemBalanceData(String tradeType, int currentPage) {
        // Fetches one page of history. The loading dialog is shown only if it is not already up,
        // so back-to-back requests share one dialog, and with no connection it only shows a toast.
        if (JudgeNetworkState.isConnected(this)) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bankMerchantId", SharedPreferencesUtil.getInstance().getData(this, "bankMerchantId", ""));
            jsonObject.put("tradeType", tradeType);
            jsonObject.put("startTime", startTime);//交易开始时间
            jsonObject.put("term", term);//账期
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", "10");//每页显示的记录数

            LogUtil.e("移动端查询商户钱包流水--请求参数.....", jsonObject.toJSONString());
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

            // The reply arrives under ITEM_BALANCE_BACK_CODE; that branch then calls loadData, so
            // the list and the totals come from two requests in sequence.
            post("http://pay.example:8080/WalletApiPay/wallet/flow/selectflowapp", formBody, "移动端查询商户钱包流水......" + getClass().getSimpleName(), handler, ITEM_BALANCE_BACK_CODE);
        } else {
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click resets paging first, including clicks that only open a popup or go back, so
        // any fetch a filter starts asks for page 1 and replaces the list.
        currentPage = 1;
        switch (v.getId()) {
            case R.id.ll_all_order:
                showBillPopup();

                break;
            case R.id.ll_select_time:
                pickerYearMonthTimer();
                break;

            case R.id.ll_order_day:
                orderDayDate();
                break;

            case R.id.fl_left:
                finish();
                break;

            case R.id.tv_all_account:
                // For each chip the highlight is updated through onClickText before tradeType
                // changes, and the fetch then uses the new code. onClickText also closes the chip
                // popup.
                textIndex = 1;
                onClickText(textIndex);
                tradeType = "";
                itemBalanceData(tradeType, currentPage);
                break;
            case R.id.tv_receipt:
                textIndex = 2;
                onClickText(textIndex);
                tradeType = "01";
                itemBalanceData(tradeType, currentPage);
                break;
            case R.id.tv_pay:
                textIndex = 4;
                onClickText(textIndex);
                tradeType = "03";
                itemBalanceData(tradeType, currentPage);
                break;
            case R.id.tv_cash:
                textIndex = 3;
                onClickText(textIndex);
                tradeType = "02";
                itemBalanceData(tradeType, currentPage);
                break;
            case R.id.tv_refund:
                textIndex = 5;
                onClickText(textIndex);
                tradeType = "04";
                itemBalanceData(tradeType, currentPage);
                break;

        }
    }

    private void orderDayDate() {
        // Choosing order-day drops any picked month and sets term to "01", then refetches with the
        // current trade type.
        startTime = "";
        term = "01";
        tv_select_time.setText("选择时间");
        selectTitleText(3);
        itemBalanceData(tradeType, currentPage);
    }

    private void showBillPopup() {
        selectTitleText(1);

        View view = getLayoutInflater().inflate(R.layout.pop_bill, null, false);
        View sand_view = view.findViewById(R.id.sand_view);
        tv_all_account = (TextView) view.findViewById(R.id.tv_all_account);
        tv_receipt = (TextView) view.findViewById(R.id.tv_receipt);
        tv_pay = (TextView) view.findViewById(R.id.tv_pay);
        tv_cash = (TextView) view.findViewById(R.id.tv_cash);
        tv_refund = (TextView) view.findViewById(R.id.tv_refund);

        tv_all_account.setOnClickListener(this);
        tv_receipt.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        tv_cash.setOnClickListener(this);
        tv_refund.setOnClickListener(this);
        // Restores the highlight of the previously chosen chip on the freshly inflated views; if
        // the popup is not yet showing, onClickText's dismiss step does nothing.
        onClickText(textIndex);


        // A new popup is built on every open, and its dismiss listener turns the header arrow back
        // to the collapsed drawable.
        accountPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#a0000000"));
        sand_view.setBackgroundDrawable(dw);
        // Setting it focusable together with outside-touchable lets a tap outside or the back key
        // close it, and the dimmed sand_view area closes it explicitly.
        accountPopupWindow.setFocusable(true);
        accountPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_all_order.setBackgroundResource(R.drawable.bright_grey);
            }
        });
        sand_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountPopupWindow.dismiss();
            }
        });

        // The offsets come from the inflated view's own window location before it is shown.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            accountPopupWindow.showAsDropDown(ll_all_order, x, y);
        } else {
            accountPopupWindow.showAsDropDown(ll_all_order, x, y);
        }
    }

    public void onClickText(int index) {
        // Every chip is first reset to the unselected colour and background, then only the one
        // matching index is highlighted and its label copied into the header.
        int inText = getResources().getColor(R.color.colorLightRed);
        int unText = getResources().getColor(R.color.bottomTextColor1);

        Drawable inDrawable = getResources().getDrawable(R.drawable.bg_bill_grey_in);
        Drawable unDrawable = getResources().getDrawable(R.drawable.bg_bill_grey_un);

        tv_all_account.setTextColor(unText);
        tv_receipt.setTextColor(unText);
        tv_pay.setTextColor(unText);
        tv_cash.setTextColor(unText);
        tv_refund.setTextColor(unText);

        tv_all_account.setBackgroundDrawable(unDrawable);
        tv_receipt.setBackgroundDrawable(unDrawable);
        tv_pay.setBackgroundDrawable(unDrawable);
        tv_cash.setBackgroundDrawable(unDrawable);
        tv_refund.setBackgroundDrawable(unDrawable);

        // An index outside 1 to 5 leaves all chips unselected and the header text unchanged.
        switch (index) {
            case 1:
                tv_all_order.setText(tv_all_account.getText().toString());
                tv_all_account.setTextColor(inText);
                tv_all_account.setBackgroundDrawable(inDrawable);
                break;
            case 2:
                tv_all_order.setText(tv_receipt.getText().toString());
                tv_receipt.setTextColor(inText);
                tv_receipt.setBackgroundDrawable(inDrawable);
                break;
            case 3:
                tv_all_order.setText(tv_cash.getText().toString());
                tv_cash.setTextColor(inText);
                tv_cash.setBackgroundDrawable(inDrawable);
                break;
            case 4:
                tv_all_order.setText(tv_pay.getText().toString());
                tv_pay.setTextColor(inText);
                tv_pay.setBackgroundDrawable(inDrawable);
                break;
            case 5:
                tv_all_order.setText(tv_refund.getText().toString());
                tv_refund.setTextColor(inText);
                tv_refund.setBackgroundDrawable(inDrawable);
                break;
        }

        // Picking a chip closes the popup; when called from showBillPopup before show, the popup
        // is not yet visible and stays open.
        if (accountPopupWindow != null && accountPopupWindow.isShowing()) {
            accountPopupWindow.dismiss();
        }
    }

    public void pickerYearMonthTimer() {
        // Opening the picker clears term, so from here on the date filter comes from startTime
        // alone.
        term = "";
        selectTitleText(2);
        // A one-element array, because the anonymous listener can only write to an effectively
        // final local.
        final String[] time = new String[1];
        View view = getLayoutInflater().inflate(R.layout.pop_select_time, null, false);
        frameLayout = (FrameLayout) view.findViewById(R.id.fragmen_fragment);
        View sand_view = view.findViewById(R.id.sand_view);
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2013, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, 11, 28);
        // The picker shows only year and month, is limited from startDate up to today, and is
        // drawn inside frameLayout within the popup. Outside taps and the back key are kept from
        // cancelling it, so only the custom finish and cancel buttons close it.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time[0] = PickerViewVBUtils.getTime(date);
                startTime = time[0];
                tv_select_time.setText(startTime);
                itemBalanceData(tradeType, currentPage);
            }

        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData must run before dismiss: it fires onTimeSelect, which stores
                        // startTime, shows it in the header and refetches.
                        pvTime.returnData();
                        pvTime.dismiss();
                        popupWindow.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears the chosen month and resets the header text, but it starts
                        // no request, so the list keeps its last filter until the next fetch.
                        startTime = "";
                        tv_select_time.setText("选择时间");
                        tv_select_time.setTextColor(getResources().getColor(R.color.title_text_color));
                        pvTime.dismiss();
                        popupWindow.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setDividerColor(Color.DKGRAY).setDate(selectedDate)
                .setRangDate(startDate, selectedDate).setDecorView(frameLayout).setTextColorOut(Color.TRANSPARENT)
                .setOutSideCancelable(false).build();
        pvTime.setKeyBackCancelable(false);
        pvTime.show(false);

        // The popup spans the full screen width, so the dimmed sand_view covers the area below the
        // picker.
        popupWindow = new PopupWindow(view, getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#a0000000"));
        sand_view.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_select_time.setTextColor(getResources().getColor(R.color.title_text_color));
                iv_select_time.setBackgroundResource(R.drawable.bright_grey);
            }
        });
        sand_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(ll_select_time, x, y);
        } else {
            popupWindow.showAsDropDown(ll_select_time, x, y);
        }

    }

    /**
     * Updates the three headers: all are reset to plain colours with collapsed arrows, the
     * trade-type label stays red, and the index then highlights one header. 1 is the trade-type
     * popup, 2 is the time picker, 3 is order-day.
     */
    private void selectTitleText(int index) {
        int inColor = getResources().getColor(R.color.colorLightRed);
        int unColor = getResources().getColor(R.color.title_text_color);
        tv_select_time.setTextColor(unColor);
        tv_order_day.setTextColor(unColor);
        iv_all_order.setBackgroundResource(R.drawable.bright_grey);
        iv_select_time.setBackgroundResource(R.drawable.bright_grey);
        tv_all_order.setTextColor(inColor);
        switch (index) {
            case 1:
                iv_all_order.setBackgroundResource(R.drawable.bright_grey_top);
                // While the trade-type popup is open, the date header still in effect stays red:
                // order-day when term is set, otherwise the time header.
                if (!TextUtils.equals("", term)) tv_order_day.setTextColor(inColor);
                else tv_select_time.setTextColor(inColor);
                break;
            case 2:
                tv_select_time.setTextColor(inColor);
                iv_select_time.setBackgroundResource(R.drawable.bright_grey_top);
                break;
            case 3:
                tv_order_day.setTextColor(inColor);
                break;
            default:
                break;
        }
    }

    /**
     * These codes are passed to post as message what values and pick the branch in handleMessage.
     */
    private static final int BALANCE_INFO_BACK_CODE = 2190;//余额明细--收入支出----->接口返回
    private static final int ITEM_BALANCE_BACK_CODE = 2191; //余额详细信息接口返回----列表

    private static class BalanceInfoActHandler extends Handler {
        /**
         * A weak reference, so pending messages do not keep a finished activity alive.
         */
        WeakReference<BalanceInfoAct> activityRef;

        public BalanceInfoActHandler(BalanceInfoAct balanceInfoAct) {
            activityRef = new WeakReference<BalanceInfoAct>(balanceInfoAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each reply first hides the dialog and stops both swipe indicators, whatever its
            // outcome; any exception thrown while parsing or updating views is caught and printed.
            BalanceInfoAct act = activityRef.get();
            try {
                if (act.loadingDialog != null) {
                    act.loadingDialog.dismiss();
                }
                if (act.srl_pull != null) {
                    act.srl_pull.setRefreshing(false);
                    act.srl_pull.setLoadMore(false);
                }

                String str = (String) msg.obj;

                switch (msg.what) {
                    // A message with what 404 only shows the server-error toast.
                    case 404:
                        Toast.makeText(act, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    case BALANCE_INFO_BACK_CODE://收入和支出
                        BalabceInfoBean bean = JSON.parseObject(str, BalabceInfoBean.class);
                        // Only a reply whose retCode is "0000" updates the summary, and it reads
                        // the first element of retData.
                        if ("0000".equals(bean.getRetCode())) {
                            String inCome = bean.getRetData().get(0).getIncome();
                            String expenditure = bean.getRetData().get(0).getExpenditure();
                            // A sign is added only to a value that is not exactly the string "0".
                            // For example income "12.5" with expenditure "0" gives "收入 +12.5  支出
                            // 0", and both nonzero gives "+" and "-" prefixes.
                            if (TextUtils.equals("0", inCome) && TextUtils.equals("0", expenditure)) {
                                act.tv_inCome_expenditure.setText("收入 " + inCome + "  支出 " + expenditure);
                            } else if (TextUtils.equals("0", inCome) && !TextUtils.equals("0", expenditure)) {
                                act.tv_inCome_expenditure.setText("收入 " + inCome + "  支出 -" + expenditure);
                            } else if (!TextUtils.equals("0", inCome) && TextUtils.equals("0", expenditure)) {
                                act.tv_inCome_expenditure.setText("收入 +" + inCome + "  支出 " + expenditure);
                            } else {
                                act.tv_inCome_expenditure.setText("收入 +" + inCome + "  支出 -" + expenditure);
                            }
                        }
                        break;
                    case ITEM_BALANCE_BACK_CODE://列表
                        // The totals request is started before the list is parsed, so it follows
                        // every list reply, even one that is not successful.
                        act.loadData();
                        BalabceItemBean itemBean = JSON.parseObject(str, BalabceItemBean.class);
                        if ("0000".equals(itemBean.getRetCode())) {
                            if (itemBean.getRetData() != null && itemBean.getRetData().size() > 0) {
                                // On page 1 the returned list becomes beanList and is handed to
                                // the adapter; later pages are appended to the same beanList and
                                // then the adapter is refreshed.
                                if (act.currentPage == 1) {
                                    act.beanList = itemBean.getRetData();
                                    act.adp.setList(act.beanList);
                                } else {
                                    act.beanList.addAll(itemBean.getRetData());
                                }
                                act.adp.notifyDataSetChanged();
                            } else {
                                // An empty later page only shows a "no more data" toast and keeps
                                // the current rows, while an empty first page replaces the list
                                // with the returned value.
                                if (act.currentPage > 1) {
                                    Toast.makeText(act,"没有更多数据了", Toast.LENGTH_SHORT).show();
                                } else {
                                    act.beanList = itemBean.getRetData();
                                    act.adp.setList(act.beanList);
                                    act.adp.notifyDataSetChanged();
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Pending replies are removed so the handler does not touch views after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (srl_pull != null) {
            srl_pull.setRefreshing(false);
            srl_pull.setLoadMore(false);
        }
    }
}
