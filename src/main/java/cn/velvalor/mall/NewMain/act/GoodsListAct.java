/*
 * Goods list screen. It reads a url, an optional serialized content-list bean and a notFinish
 * string from the launching intent. The bean and notFinish go to a GoodsListFra1 placed in the
 * fl_car container of the act_car layout. On the first resume, the url (and the bean when present)
 * goes to JumpBaseOnUrlUtil to load the list data.
 */
package cn.velvalor.mall.NewMain.act;

import android.os.Bundle;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.fra.GoodsListFra1;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

/**
 * 商品列表页
 */

public class GoodsListAct extends BaseAct {
    private String url;
    public ItemNavigateRightBean.RetDataBean.ContentListBean bean;
    public GoodsListFra1 goodsListFra;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car);
        // url may be null when the caller sends no extra; it is only forwarded to
        // JumpBaseOnUrlUtil, never read here.
        url = getIntent().getStringExtra("url");
        bean = (ItemNavigateRightBean.RetDataBean.ContentListBean) getIntent().getSerializableExtra("bean");
        String notFinish = getIntent().getStringExtra("notFinish");


        // The bean travels to the fragment under the key contentListBean and may be null when the
        // intent carried none.
        goodsListFra = new GoodsListFra1();

        Bundle bundle = new Bundle();
        bundle.putSerializable("contentListBean", bean);
        bundle.putString("notFinish", notFinish);
        goodsListFra.setArguments(bundle);
        //将Fragment加入Activity
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_car, goodsListFra).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fastDate();
    }

    /**
     * Guards fastDate so the load runs once per activity instance; the flag is not saved, so a
     * recreated activity loads again on its next resume.
     */
    private boolean isCont;

    private void fastDate() {
        //只在首次显示时加载一次
        if (!isCont) {
            // The bean overload is chosen when the intent carried a bean; otherwise only the url
            // is passed.
            if (bean != null) {
                JumpBaseOnUrlUtil.jumpGoodsActDate(this, url, bean);
            } else {
                JumpBaseOnUrlUtil.jumpGoodsActDate(this, url);
            }
            isCont = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
