/*
 * Shows a paged list of one of two record kinds, chosen by the "transaction" extra: "100" for fund
 * flow and "200" for refund transactions, which also sets the title. initData posts a JSON body
 * with currPage, pageSize 10 and userId to the matching endpoint. Replies reach the static handler
 * as message 101, where page 1 replaces the list and later pages are appended to it.
 * Pull-to-refresh resets currPage to 1 and load-more increments it before calling initData, and
 * the handler ends both loading states and the dialog on each reply.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.model.CapitalBean;
import cn.velvalor.mall.user.adp.CapitalAdp;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 资金流水 + 退款交易
 */
public class CapitalAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {

    private LoadingDialog loadingDialog;
    private Intent intent;
    /**
     * Compared with TextUtils.equals, so a missing or other value leaves the title unset and makes
     * initData send no request.
     */
    public String transaction;
    private CapitalActHandler capitalActHandler;
    private XRecyclerView rv_capital;
    private CapitalAdp capitalAdp;
    private List<CapitalBean.RetDataBean> capitalList;
    /**
     * 1-based page number shared by the loading listener, initData's offline rollback and the
     * handler, which uses it to choose between replacing and appending.
     */
    private int currPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_capital);
        intent = getIntent();
        if (intent != null)
            transaction = intent.getStringExtra("transaction");
        findViews();
        loadingDialog = new LoadingDialog(this);
        capitalActHandler = new CapitalActHandler(this);
        // The dialog and handler are created just before this call because initData shows the one
        // and passes the other to post().
        initData(currPage);
    }

    @Override
    public void findViews() {
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);  //返回键
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);  //标题
        if (TextUtils.equals("100", transaction)) {
            tv_title.setText("资金流水");
        } else if (TextUtils.equals("200", transaction)) {
            tv_title.setText("退款交易");
        }
        rv_capital = (XRecyclerView) findViewById(R.id.rv_capital);
        capitalAdp = new CapitalAdp(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_capital.setLayoutManager(layoutManager);
        rv_capital.setAdapter(capitalAdp);
        // Both callbacks change the field before requesting, so the handler later reads the page
        // it asked for.
        rv_capital.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                initData(currPage);
            }

            @Override
            public void onLoadMore() {
                currPage++;
                initData(currPage);
            }
        });
    }

    /**
     * 资金流水 / 退款交易的接口
     */
    public void initData(int currPage) {
        // The parameter hides the field; only the offline branch changes the field.
        if (JudgeNetworkState.isConnected(this)) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            // Both paging values are sent as strings; for example, the second load-more sends
            // currPage "3" with pageSize "10".
            jsonObject.put("currPage", "" + currPage);
            jsonObject.put("pageSize", "10");
            jsonObject.put("userId", getUserId_2());
            // The body is typed as UTF-8 JSON, matching the string built above.
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toJSONString());
            if (TextUtils.equals("100", transaction)) {
                LogUtil.i("资金流水的请求参数：" + jsonObject.toJSONString());
                // Both endpoints reply with what 101, so the handler treats the two lists the same
                // way.
                post("http://pay.example:8080/ApiPayCollect/myCollect/getMyTransactionList", formBody, "资金流水的请求.....",
                        capitalActHandler, 101);
            } else if (TextUtils.equals("200", transaction)) {
                LogUtil.i("退款交易的请求参数：" + jsonObject.toJSONString());
                post("http://pay.example:8080/ApiPayCollect/myCollect/getMyRefundList", formBody, "退款交易的请求.....",
                        capitalActHandler, 101);
            }
        } else {
            // No reply will reach the handler offline, so both spinners are stopped here.
            rv_capital.refreshComplete();
            rv_capital.loadMoreComplete();
            // Rolls back the increment from onLoadMore, so page 3 failing offline returns currPage
            // to 2 and the next load-more asks for 3 again; page 1 is never lowered.
            if (this.currPage > 1)
                this.currPage--;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (capitalActHandler != null) {
            // A null token removes every pending message and callback, so no reply is handled
            // after the screen is gone.
            capitalActHandler.removeCallbacksAndMessages(null);
            capitalActHandler = null;
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 静态 handler
     */
    private static class CapitalActHandler extends Handler {
        /**
         * A weak reference, so queued replies do not keep a closed screen in memory.
         */
        WeakReference<CapitalAct> mainActWeakReference;

        CapitalActHandler(CapitalAct activity) {
            mainActWeakReference = new WeakReference<CapitalAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CapitalAct capitalAct = mainActWeakReference.get();
            // After this early return the activity is known to be present for the rest of the
            // method.
            if (capitalAct == null) {
                return;
            }
            // The dialog closes before parsing, so it goes away even if the reply cannot be read.
            if (capitalAct.loadingDialog.isShowing()) {
                capitalAct.loadingDialog.dismiss();
            }
            try {
                if (capitalAct != null) {
                    // Both states are ended whichever gesture started the request; ending one that
                    // was not running has no visible effect.
                    capitalAct.rv_capital.refreshComplete();
                    capitalAct.rv_capital.loadMoreComplete();
                }
                if (msg != null) {
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        //资金流水 / 退款交易
                        case 101:
                            CapitalBean capitalBean = JSON.parseObject(str, CapitalBean.class);
                            if ("0000".equals(capitalBean.getRetCode())) {
                                List<CapitalBean.RetDataBean> retData = capitalBean.getRetData();
                                // For example, page 1 with 10 rows shows 10, page 2 with 10 more
                                // shows 20, and an empty page 3 only shows the no-more-data toast.
                                if (retData != null && retData.size() > 0) {
                                    if (capitalAct.currPage == 1) {
                                        // The parsed list itself becomes capitalList, so later
                                        // pages grow this same list through addAll.
                                        capitalAct.capitalList = retData;
                                        capitalAct.capitalAdp.setList(capitalAct.capitalList);
                                        capitalAct.capitalAdp.notifyDataSetChanged();
                                    } else if (capitalAct.currPage > 1) {
                                        // 追加到已加载的列表
                                        if (capitalAct.capitalList == null) {
                                            capitalAct.capitalList = retData;
                                        } else {
                                            capitalAct.capitalList.addAll(retData);
                                        }
                                        capitalAct.capitalAdp.setList(capitalAct.capitalList);
                                        capitalAct.capitalAdp.notifyDataSetChanged();
                                    }
                                } else if (capitalAct.currPage > 1) {
                                    Toast.makeText(capitalAct, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        //错误处理
                        case 404:
                            Toast.makeText(capitalAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            } catch (Exception e) {
                // Repeats the spinner and dialog cleanup so a cast or parse failure still leaves
                // the list usable.
                e.printStackTrace();
                if (capitalAct != null) {
                    capitalAct.rv_capital.refreshComplete();
                    capitalAct.rv_capital.loadMoreComplete();
                }
                if (capitalAct.loadingDialog.isShowing())
                    capitalAct.loadingDialog.dismiss();
            }
        }
    }
}
