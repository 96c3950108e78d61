/*
 * Shows the awaiting-audit screen that SMSCodeAct opens after a successful submit; it sets the
 * title and routes two taps, one to account details and one to MainActivity1.
 */
package cn.velvalor.mall.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.MainActivity1;

public class ToBeAuditedAct extends BaseAct implements FormatCodeInterface ,View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_audited);
        findViews();
    }

    @Override
    public void findViews() {
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("待审核");
        findViewById(R.id.tv_view_details).setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_details://查看我的资料
                startActivity(new Intent(this, AccountDetailsAct.class));
                break;
            case R.id.fl_left:

                // The back control starts MainActivity1 without finishing this activity.
                startActivity(new Intent(this, MainActivity1.class));
                break;
        }
    }
}
