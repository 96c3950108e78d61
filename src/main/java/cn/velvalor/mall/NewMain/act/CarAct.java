/*
 * Shows the cart page: onCreate sets the act_car layout and then places a new CarFra into that
 * layout's fl_car container.
 */
package cn.velvalor.mall.NewMain.act;

import android.os.Bundle;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.fra.CarFra;

/**
 * 购物车：在 act_car 的容器中显示购物车页面（extra "back" 由 CarFra 读取，决定是否显示返回键）。
 */
public class CarAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the transaction, because replace targets the fl_car
        // container that only exists inside it.
        setContentView(R.layout.act_car);
        //将Fragment加入Activity
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_car, new CarFra()).commit();
    }
}
