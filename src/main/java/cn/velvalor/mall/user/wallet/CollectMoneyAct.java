package cn.velvalor.mall.user.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.ScanPriceAct;

/**
 * 收款
 */

public class CollectMoneyAct extends BaseAct implements View.OnClickListener {
    private TextView tv_title;
    private ImageView iv_left;
    private FrameLayout fl_left;
    private LinearLayout ll_erweima_pay, ll_scan_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collect_money);
        initView();
    }

    private void initView() {
        fl_left = findViewById(R.id.fl_left);
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("收款");
        ll_erweima_pay = findViewById(R.id.ll_erweima_pay);
        ll_scan_pay = findViewById(R.id.ll_scan_pay);

        //----------------------------------------触发事件
        fl_left.setOnClickListener(this);
        // The same listener serves all three views; onClick tells them apart by view id, so any
        // new clickable view needs a matching case there.
        ll_erweima_pay.setOnClickListener(this);
        ll_scan_pay.setOnClickListener(this);

    }

    /**
     * 窗口点击事件
     */
    @Override
    public void onClick(View v) {
        // Opening either child screen does not finish this one, so pressing back from it returns
        // here. Only the back frame closes this screen.
        switch (v.getId()) {
            case R.id.ll_erweima_pay:                               //二维码收款
                startActivity(new Intent(this, MyQRCodeAct.class));
                break;
            case R.id.ll_scan_pay:                                  //扫一扫收款
                startActivity(new Intent(this, ScanPriceAct.class));
                break;
            case R.id.fl_left:                                      //返回
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
