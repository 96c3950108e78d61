/*
 * Hub screen for payment collection, with a title but no system title bar. It has five rows that
 * each open another activity, a back control and a styled text that opens a dialog. onCreate must
 * request the no-title feature before setContentView, then initView finds the views before
 * initListener attaches the single onClick to them. Two rows open the same CapitalAct and differ
 * only in the "transaction" extra.
 */
package cn.velvalor.mall.user.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.util.DialogUtil;
import cn.velvalor.mall.util.TextViewUtils;

public class SKuanCenterAct extends BaseAct implements View.OnClickListener {


    private RelativeLayout rl_zhxq;
    private RelativeLayout rl_erwma;
    private RelativeLayout rl_zijin;
    private RelativeLayout rl_tuikuan;
    private RelativeLayout rl_shoukuan;
    private TextView tv_title;
    private ImageView iv_left;
    private FrameLayout fl_left;
    private TextView tv_renzheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_skuan_center);
        initView();
        initListener();
    }

    @SuppressLint("ResourceType")
    private void initView() {
        rl_zhxq = (RelativeLayout) findViewById(R.id.rl_zhxq);
        rl_erwma = (RelativeLayout) findViewById(R.id.rl_erwma);
        rl_zijin = (RelativeLayout) findViewById(R.id.rl_zijin);
        rl_tuikuan = (RelativeLayout) findViewById(R.id.rl_tuikuan);
        rl_shoukuan = (RelativeLayout) findViewById(R.id.rl_shoukuan);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        tv_renzheng = (TextView) findViewById(R.id.tv_renzheng);
        //设置标题栏
        fl_left.setVisibility(View.VISIBLE);
        tv_title.setText("收款中心");

        // Colours the R.string.qianbao text with R.color.bg; the numeric arguments go to
        // TextViewUtils unchanged.
        TextViewUtils.setSpan(tv_renzheng, getResources().getString(R.string.qianbao),
                true, ContextCompat.getColor(SKuanCenterAct.this, R.color.bg), 31, -1, 12, null);

    }


    /**
     * Must follow initView, since every view it touches is assigned there.
     */
    private void initListener() {
        rl_zhxq.setOnClickListener(this);
        rl_erwma.setOnClickListener(this);
        rl_zijin.setOnClickListener(this);
        rl_tuikuan.setOnClickListener(this);
        rl_shoukuan.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        fl_left.setOnClickListener(this);
        tv_renzheng.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_zhxq://账户详情-交易查询
                // The extras isVB="show" and jumptype="0" select how AccountDetailsAct opens.
                startActivity(new Intent(SKuanCenterAct.this,AccountDetailsAct.class).putExtra("isVB","show").putExtra("jumptype","0"));
                break;
            case R.id.rl_erwma://我的二维码
                startActivity(new Intent(SKuanCenterAct.this,MyQRCodeAct.class));
                break;
            case R.id.rl_zijin://资金变动
                // transaction "100" opens CapitalAct for fund changes; "200" below opens the same
                // activity for refund records.
                startActivity(new Intent(SKuanCenterAct.this,CapitalAct.class).putExtra("transaction","100"));
                break;
            case R.id.rl_tuikuan://退款记录
                startActivity(new Intent(SKuanCenterAct.this,CapitalAct.class).putExtra("transaction","200"));
                break;
            case R.id.rl_shoukuan://扫码收款
                startActivity(new Intent(SKuanCenterAct.this,ScanPriceAct.class));
                break;
            case R.id.tv_renzheng:
                // Tapping the styled text opens the dialog from DialogUtil.showRen instead of
                // starting an activity.
                DialogUtil.showRen(SKuanCenterAct.this);
                break;
            // The back frame and its icon both close the screen.
            case R.id.fl_left:
            case R.id.iv_left:
                finish();
                break;

        }
    }
}
