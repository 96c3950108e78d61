/*
 * Lets the user pick a merchant type, personal or enterprise, from a custom PayRadioGroup, then
 * opens the matching info-completion screen. The choice is kept as a Chinese label in temp.
 * initView preselects the personal option and sets temp to "个人", the group listener rewrites temp
 * and redraws every option on each change, and the next button routes on temp.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.user.view.PayRadioGroup;
import cn.velvalor.mall.user.view.PayRadioPurified;

public class BTypeSelectAct extends BaseAct implements View.OnClickListener {

    private FrameLayout fl_left;
    private ImageView iv_right;
    private ImageView iv_left;
    private TextView tv_title;
    private TextView tv_next;

    private ImageView iv_click;
    private PayRadioPurified per;
    private PayRadioPurified bus;
    private PayRadioGroup group;
    private boolean flag = true;
    private boolean isSelected_one = true;
    private boolean isSelected_two = false;
    private String str_0x1 = "";
    /**
     * Holds the chosen label, "个人" or "企业", which onClick matches to pick the next screen; it
     * starts empty and initView sets it to "个人".
     */
    private String temp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //无标题
        setContentView(R.layout.act_btype_select);
        // initView must run first: initListener and initGroup both use the views it looks up.
        initView();
        initListener();
        initGroup();
    }

    private void initView() {
        fl_left = (FrameLayout) findViewById(R.id.fl_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_next = (TextView) findViewById(R.id.tv_next);
        per = (PayRadioPurified) findViewById(R.id.per);
        bus = (PayRadioPurified) findViewById(R.id.bus);
        group = (PayRadioGroup) findViewById(R.id.group);
        //默认选中“个人”
        ((PayRadioPurified) group.getChildAt(0)).setChangeImg(per.getId());
        temp = "个人";
        tv_title.setText("商户类型选择");
        // Back clicks are handled through iv_left, wired in initListener, not through fl_left
        // itself.
        fl_left.setVisibility(View.VISIBLE);
    }

    /**
     * 自定义RadioGroup
     */
    private void initGroup() {
        group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(PayRadioGroup group, int checkedId) {
                group.getCheckedRadioButtonId();
                // A checked id that matches neither option leaves temp unchanged but still redraws
                // the options.
                if (per.getId() == checkedId) {
                    temp = "个人";
                } else if (bus.getId() == checkedId) {
                    temp = "企业";
                }
                // Every child gets the same checkedId so each can decide its own image; the cast
                // means the group must hold only PayRadioPurified children.
                for (int i = 0; i < group.getChildCount(); i++) {
                    PayRadioPurified rb = (PayRadioPurified) group.getChildAt(i);
                    rb.setChangeImg(checkedId);
                }
            }
        });
    }

    private void initListener() {
        tv_next.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                if ("".equals(temp)) {
                    Toast.makeText(this, "请选择您的商户类型", Toast.LENGTH_SHORT).show();
                } else {
                    // Neither target screen receives extras here, unlike the audit screen, which
                    // passes the account record.
                    if ("个人".equals(temp)) {
                        Intent intent = new Intent(this, ImprovePerInfoAct.class);
                        startActivity(intent);
                    } else if ("企业".equals(temp)) {
                        Intent intent = new Intent(this, ImproveBusInfoAct.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
