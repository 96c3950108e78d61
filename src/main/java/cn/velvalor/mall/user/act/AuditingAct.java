/*
 * Shows an audit-status screen with the rejection reason passed in the "failCase" extra, and lets
 * the user view account details, go back to the main screen, or apply again. Applying again sends
 * a GET for the user's account wallet info, and the reply reaches the static handler as message
 * 100. There it is parsed into AccountDetailsBean and, when retCode is "0000", the first record's
 * account type opens either the personal or the business info form, with the record passed as the
 * "MdskBean" extra. A 404 message shows a server-error toast instead.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.model.AccountDetailsBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;

public class AuditingAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {

    private TextView tv_failCase;   //不通过原因
    private String failCase;
    private Intent intent;
    private AuditingActHandler actHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_auditing);
        intent = getIntent();
        // The extra is copied only when it is non-empty, so otherwise failCase stays null; this
        // must run before findViews, which reads failCase into tv_failCase.
        if (!TextUtils.isEmpty(intent.getStringExtra("failCase"))) {
            failCase = intent.getStringExtra("failCase");
        }
        findViews();
        loadData();
    }

    @Override
    public void findViews() {
        // The handler is created here, not in onCreate, so findViews must run before any click
        // that passes actHandler to get().
        actHandler = new AuditingActHandler(this);
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);  //返回键
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        LinearLayout ll_auditing = (LinearLayout) findViewById(R.id.ll_auditing);  //审核不通过查看详情
        ll_auditing.setVisibility(View.VISIBLE);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);  //标题
        tv_title.setText("审核状态");
        findViewById(R.id.tv_again).setOnClickListener(this);  //再次申请
        findViewById(R.id.tv_view_details).setOnClickListener(this);  //查看详情
        tv_failCase = (TextView) findViewById(R.id.tv_failCase);
        // A null or empty reason clears the text; any other reason is shown exactly as received.
        if (!TextUtils.isEmpty(failCase)) {
            tv_failCase.setText("" + failCase);
        } else {
            tv_failCase.setText("");
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_details:   //查看详情
                startActivity(new Intent(this, AccountDetailsAct.class));
                break;
            case R.id.tv_again:  //再次申请
                // Without a connection the click does nothing, and no message or toast tells the
                // user.
                if (JudgeNetworkState.isConnected(this)) {
                    get("http://pay.example:8080/ApiPayCollect/api/accountRegister/queryAccountWalletInfo?userId=" + getUserId_2(), getClass().getSimpleName() + "账户详情.....",
                            actHandler, 100);
                    LogUtil.d("账户详情请求地址.....", "http://pay.example:8080/ApiPayCollect/api/accountRegister/queryAccountInfo?userId=" + getUserId_2());
                }
                break;
            case R.id.fl_left:
                // Back opens MainActivity1 explicitly and then finishes, instead of just popping
                // back to whatever screen came before.
                startActivity(new Intent(this, MainActivity1.class));
                finish();
                break;
        }
    }

    /**
     * 静态 handler
     */
    private static class AuditingActHandler extends Handler {
        /**
         * A weak reference, so a queued reply does not keep a closed screen in memory.
         */
        WeakReference<AuditingAct> mainActWeakReference;

        AuditingActHandler(AuditingAct activity) {
            mainActWeakReference = new WeakReference<AuditingAct>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AuditingAct auditingAct = mainActWeakReference.get();
            // msg.obj is cast to String; a bad cast, a parse error or a null result lands in the
            // catch below, which only prints the stack trace.
            if (msg != null) {
                try {
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        //账户详情-请求数据处理
                        case 100:
                            LogUtil.d("--------------100--->" + str.toString());
                            AccountDetailsBean detailsBean = JSON.parseObject(str, AccountDetailsBean.class);
                            if ("0000".equals(detailsBean.getRetCode())) {
                                // Only the first record is used; an empty retData list throws
                                // IndexOutOfBoundsException, which the catch absorbs, so no screen
                                // opens.
                                AccountDetailsBean.RetDataBean dataBean = detailsBean.getRetData().get(0);
                                // accountType "0" opens ImprovePerInfoAct and "1" opens
                                // ImproveBusInfoAct; any other non-empty value opens nothing.
                                if (dataBean != null && !TextUtils.isEmpty(dataBean.getAccountType())) {
                                    //个人
                                    if ("0".equals(dataBean.getAccountType())) {
                                        auditingAct.startActivity(new Intent(auditingAct, ImprovePerInfoAct.class)
                                                .putExtra("MdskBean", dataBean));
                                    } else if ("1".equals(dataBean.getAccountType())) {  //企业/个体户
                                        auditingAct.startActivity(new Intent(auditingAct, ImproveBusInfoAct.class)
                                                .putExtra("MdskBean", dataBean));
                                    }
                                }
                            }
                            break;
                        //错误处理
                        case 404:
                            Toast.makeText(auditingAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
