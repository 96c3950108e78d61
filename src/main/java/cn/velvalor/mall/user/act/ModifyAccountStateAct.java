/*
 * Result page shown after a wallet account change. The modify_type extra chooses the success or
 * failure icon and text. The confirm button opens the wallet home when jumptype is wallet_flag, or
 * SKuanCenterAct otherwise, and then closes this page.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.user.wallet.WalletHomeAct;

/**
 * 我的钱包 账户修改状态（成功/失败）
 */
public class ModifyAccountStateAct extends BaseAct{
    private FrameLayout fl_left;
    private ImageView iv_left;
    private TextView tv_title;
    private String stateType = "";
    private ImageView iv_type;
    private TextView tv_tips;
    private TextView bt_ok;
    /**
     * Stays "" unless jumptype is non-empty, so the equals check in the click handler always has a
     * non-null string to call on.
     */
    private String flagTpye="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_state);
        initView();
    }
    private void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("jumptype"))){
            flagTpye=getIntent().getStringExtra("jumptype");
        }
        fl_left = (FrameLayout)findViewById(R.id.fl_left);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        tv_title = (TextView)findViewById(R.id.tv_title);
        // The left frame stays visible while its icon is hidden.
        fl_left.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.GONE);
        tv_title.setText("提示");

        iv_type = (ImageView)findViewById(R.id.iv_type);
        tv_tips = (TextView)findViewById(R.id.tv_tips);
        bt_ok = (TextView)findViewById(R.id.bt_ok);

        stateType = getIntent().getStringExtra("modify_type");
        // Values other than success or fail leave the icon and text as the layout sets them.
        switch (stateType) {
            case "success":
                iv_type.setImageResource(R.drawable.icon_succ);
                tv_tips.setText("您的账户信息已修改成功！");
                break;
            case "fail":
                iv_type.setImageResource(R.drawable.auditing_not_through);
                tv_tips.setText("很遗憾，账户修改失败！");
                break;
        }

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is exact; any other jumptype, or none, leads to SKuanCenterAct.
                if (flagTpye.equals("wallet_flag")){
                    Intent intent = new Intent(getApplicationContext(), WalletHomeAct.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getApplicationContext(), SKuanCenterAct.class);
                    startActivity(intent);
                }

                // Finishing after starting the next screen keeps this result page from being
                // reached again with back.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
