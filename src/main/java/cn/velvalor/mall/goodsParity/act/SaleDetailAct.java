/*
 * Shows a sale description passed in the launch intent as HTML-formatted text, with a back icon
 * that closes the screen.
 */
package cn.velvalor.mall.goodsParity.act;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;

public class SaleDetailAct extends BaseAct {
    TextView item_tv;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_sale_detail);
        item_tv = (TextView)this.findViewById(R.id.item_tv);
        iv_back = (ImageView)this.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing or empty sale_detail extra leaves the text view as the layout defines it;
        // otherwise Html.fromHtml turns the tags into styled text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("sale_detail"))) {
            item_tv.setText(Html.fromHtml(getIntent().getStringExtra("sale_detail")));
        }
    }
}
