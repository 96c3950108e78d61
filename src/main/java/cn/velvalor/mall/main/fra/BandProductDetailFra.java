/*
 * Shows one page of products in a two-column grid, taking the products as a parcelable list under
 * the "product" argument set by whoever creates the fragment. Tapping a product opens
 * GoodsParityAct with that product's id as a string extra. The host activity is captured in
 * onCreate so it is ready when onCreateView builds the layout manager and the adapter.
 */
package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.adapter.BandProductListAdp;
import cn.velvalor.mall.model.IndexSectionProductBean;

import com.leinyo.util.Utils;

import java.util.ArrayList;

public class BandProductDetailFra extends BaseFra implements FormatCodeInterface, View.OnClickListener {
    private static String TAG = "BandProductDetailFra";
    private FragmentActivity mainActivity1;
    private RecyclerView rv_product_detail;
    ArrayList<IndexSectionProductBean.RetDataBean> productList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_band__product_detail, container, false);
        rv_product_detail = (RecyclerView) view.findViewById(R.id.rv_product_detail);
        // The arguments must be set before the fragment is attached. BandProductFra sets them with
        // at most four items per page.
        productList = getArguments().getParcelableArrayList("product");
        rv_product_detail.setLayoutManager(new GridLayoutManager(mainActivity1, 2));
        BandProductListAdp bandAdp = new BandProductListAdp(productList, mainActivity1);
        bandAdp.setOnItemClickLitener(new BandProductListAdp.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Goes ahead only when Utils.isFastClick returns true, so taps the utility rejects
                // open nothing.
                if (Utils.isFastClick()) {
                    int productId = productList.get(position).getProductId();
                    Intent intent = new Intent(mainActivity1, GoodsParityAct.class);
                    // The numeric id is sent as text, so id 123 becomes "123" and the receiving
                    // screen must read a string extra.
                    intent.putExtra("productId", "" + productId);
                    intent.putExtra("referer_title", "首页");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemCloseClick(View view, int position) {

            }
        });
        rv_product_detail.setAdapter(bandAdp);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so mainActivity1 is set by the time the grid and the
        // adapter use it.
        mainActivity1 = getActivity();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
