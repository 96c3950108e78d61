/*
 * Result screen shown after a withdrawal request. initView reads the result from intent extras and
 * picks one of three states by cash_type. "success" and "fail" get their own icon and title, and
 * fail also shows the server message. Any other value, a missing one included, shows the
 * in-progress state. The back area and the confirm button both open MyMoneyAct, and only the
 * confirm button first posts the refresh-money event.
 */
package cn.velvalor.mall.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.managers.H_EventManager;

/**
 * 提现结果
 */
public class WithdrawMoneyTypeAct extends BaseAct {

    private TextView tv_title;
    private FrameLayout fl_left;
    private ImageView iv_left;
    private ImageView iv_type;
    private TextView tv_type;
    private TextView tv_shuoming;
    private TextView tv_money;
    private TextView tv_serial_num;
    private TextView cash_tv_ok;
    /**
     * These four values come from intent extras in initView; amount and serial number are shown in
     * all three states.
     */
    private String stateFlag = "";
    private String outTradeNo = "";
    private String message = "";
    private String cashMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_draw_type);
        initView();
    }

    private void initView() {
        stateFlag = getIntent().getStringExtra("cash_type");
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        message = getIntent().getStringExtra("message");
        cashMoney = getIntent().getStringExtra("ok_cash_money");
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("提现结果");
        iv_type = (ImageView) findViewById(R.id.iv_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_shuoming = (TextView) findViewById(R.id.tv_shuoming);

        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_serial_num = (TextView) findViewById(R.id.tv_serial_num);
        cash_tv_ok = (TextView) findViewById(R.id.cash_tv_ok);

        // For example, cash_type "fail" with message "limit reached" shows the failure icon, the
        // title 提现失败 and the visible text "limit reached".
        if ("success".equals(stateFlag)) {
            iv_type.setImageResource(R.drawable.icon_succ);//成功图标
            tv_type.setText("提现成功");
            tv_shuoming.setVisibility(View.GONE);
            tv_money.setText(cashMoney);
            tv_serial_num.setText(outTradeNo);
        } else if ("fail".equals(stateFlag)) {
            iv_type.setImageResource(R.drawable.auditing_not_through);//失败图标
            tv_type.setText("提现失败");
            tv_shuoming.setVisibility(View.VISIBLE);
            tv_shuoming.setText(message);
            tv_money.setText(cashMoney);
            tv_serial_num.setText(outTradeNo);
        } else {
            iv_type.setImageResource(R.drawable.pay_shenhe);//提交审核图标
            tv_type.setText("提现处理中…");
            tv_shuoming.setVisibility(View.GONE);
            tv_money.setText(cashMoney);
            tv_serial_num.setText(outTradeNo);
        }

        // The back area opens MyMoneyAct without posting the refresh event, and this screen is not
        // finished here.
        fl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawMoneyTypeAct.this, MyMoneyAct.class);
                startActivity(intent);
            }
        });
        cash_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawMoneyTypeAct.this, MyMoneyAct.class);
                EventInfEntity mEntity = new EventInfEntity();
                mEntity.id = R.id.eventbus_refresh_money;
                // Posts eventbus_refresh_money to its subscribers before MyMoneyAct is opened.
                H_EventManager.getInstance().postEvent(mEntity);
                startActivity(intent);
            }
        });
    }
}
