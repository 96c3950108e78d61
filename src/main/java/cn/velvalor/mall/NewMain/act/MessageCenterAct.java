/*
 * Message center screen that reuses the act_car layout and fills its fl_car container with a new
 * MessageCenterFra on each create; it keeps no state of its own.
 */
package cn.velvalor.mall.NewMain.act;

import android.os.Bundle;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.fra.MessageCenterFra;

/**
 * 消息中心
 */
public class MessageCenterAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car);
        //将Fragment加入Activity
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_car,new MessageCenterFra()).commit();

    }
}
