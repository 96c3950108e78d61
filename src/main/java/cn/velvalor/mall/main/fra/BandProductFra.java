/*
 * Shows the products of one home-page section as swipeable pages of up to four items, with a row
 * of dots marking the current page. onCreateView reads the section ids from the arguments and
 * posts them, together with the buyer and location taken from the host MainActivity1, to the
 * section product endpoint under message code 3001. BandProductHandler receives the JSON reply,
 * splits the product list into BandProductDetailFra pages, builds one dot per page and installs
 * both adapters. onPageSelected then keeps the dot selection in step with the pager.
 */
package cn.velvalor.mall.main.fra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.adapter.BandDotAdp;
import cn.velvalor.mall.main.adapter.HomeAdp;
import cn.velvalor.mall.model.BandDot;
import cn.velvalor.mall.model.IndexSectionProductBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BandProductFra extends BaseFra implements FormatCodeInterface, View.OnClickListener, ViewPager.OnPageChangeListener {
    private static String TAG = "BandProductFra";
    private MainActivity1 mainActivity1;
    private RecyclerView rv_dot;
    BandDotAdp bandDotAdp;
    /**
     * Holds one dot model per product page and is rebuilt on each successful reply; onPageSelected
     * flips isSelect on these entries.
     */
    ArrayList<BandDot> bandotList;
    private ViewPager vp_product;
    private String sectionId;
    private String mainSectionId;
    /**
     * Receives the network reply for each request sent by postSectionProduct.
     */
    private BandProductHandler bandProductHandler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_band_pd, container, false);
        Bundle bundle = getArguments();
        // Both ids come from the arguments, which the creator of this fragment must supply.
        sectionId = bundle.getString("sectionId");
        mainSectionId = bundle.getString("mainSectionId");
        mainActivity1 = (MainActivity1) getActivity();
        // The handler and the dot adapter are created before the request goes out, because the
        // reply handler uses bandDotAdp and the views found here.
        bandProductHandler = new BandProductHandler(this);
        vp_product = (ViewPager) view.findViewById(R.id.vp_product);
        rv_dot = (RecyclerView) view.findViewById(R.id.rv_dot);
        vp_product.addOnPageChangeListener(this);
        bandDotAdp = new BandDotAdp(mainActivity1);
        // 3001 is the message code that the handler's switch matches; the handler ignores any
        // other code.
        postSectionProduct(mainSectionId, sectionId, 3001);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void findViews() {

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

    /**
     * Sends buyerId, city, county, province and both section ids as a UTF-8 JSON body.
     * mainActivity1.post receives the handler and the what code, and the handler reads msg.obj as
     * the JSON string.
     */
    public void postSectionProduct(String mainSectionId, String sectionId, int what) {
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("buyerId", mainActivity1.getBuyerId());
        jsonObject1.put("city", mainActivity1.getCity());
        jsonObject1.put("county", mainActivity1.getCounty());
        jsonObject1.put("mainSectionId", mainSectionId);
        jsonObject1.put("province", mainActivity1.getProvince());
        jsonObject1.put("sectionId", sectionId);
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
        // The third argument is a descriptive label built from both ids.
        mainActivity1.post("http://api.shop.example:8080/MallApiCms/indexrecommend/getSectionProduct", formBody, "子版块下的商品...mainSectionId:" + mainSectionId + "...sectionId:" + sectionId, bandProductHandler, what);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Marks only the dot at the selected index and then redraws every dot. For example,
        // position 1 of three pages gives false, true, false.
        for (int i = 0; i < bandotList.size(); i++) {
            if (i == position) {
                bandotList.get(position).isSelect = true;
            } else {
                bandotList.get(i).isSelect = false;
            }
        }
        bandDotAdp.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds the fragment through a WeakReference; the message code picks the branch in
     * handleMessage.
     */
    private class BandProductHandler extends Handler {

        WeakReference<BandProductFra> weekReference;

        BandProductHandler(BandProductFra homeFra) {
            weekReference = new WeakReference<BandProductFra>(homeFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BandProductFra fra = weekReference.get();
            try {
                // msg.obj is expected to be the reply body as a String. A failed cast or parse
                // falls into the catch below and leaves the views unchanged.
                String json = (String) msg.obj;
                switch (msg.what) {
                    case 3001: {
                        IndexSectionProductBean indexSectionProduct = JSON.parseObject(json, IndexSectionProductBean.class);
                        if (indexSectionProduct != null) {
                            String retCode = indexSectionProduct.getRetCode();
                            String retMsg = indexSectionProduct.getRetMsg();
                            ArrayList<Fragment> data = new ArrayList<>();
                            // "0000" is the success code. Any other code shows retMsg in a toast
                            // when one is present and leaves the pager as it was.
                            if ("0000".equals(retCode)) {
                                ArrayList<IndexSectionProductBean.RetDataBean> retDataList = indexSectionProduct.getRetData();
                                // A null or empty product list skips paging, so data stays empty
                                // and the code below installs zero dots and zero pages.
                                if (!(retDataList == null || retDataList.size() == 0)) {
                                    // one page per group of four products
                                    float x = (float) retDataList.size() / 4;
                                    // x is the page count as a fraction, so 6 products give 1.5.
                                    // Each band, (0,1], (1,2] and (2,3], fixes the number of
                                    // pages. Exact multiples of four stay in the lower band, so 8
                                    // products make two full pages, not three.
                                    if (x > 0 && x <= 1) {
                                        BandProductDetailFra band = new BandProductDetailFra();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("product", retDataList);
                                        band.setArguments(bundle);
                                        data.add(band);
                                    } else if (x > 1 && x <= 2) {
                                        ArrayList<IndexSectionProductBean.RetDataBean> retList = new ArrayList<>();
                                        // An x above 1 means at least five items, so indices 0 to
                                        // 3 exist and the second page takes the remaining one to
                                        // four.
                                        for (int i = 0; i < 4; i++) {
                                            retList.add(retDataList.get(i));
                                        }
                                        BandProductDetailFra band = new BandProductDetailFra();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("product", retList);
                                        band.setArguments(bundle);
                                        data.add(band);
                                        ArrayList<IndexSectionProductBean.RetDataBean> retList1 = new ArrayList<>();
                                        for (int i = 4; i < retDataList.size(); i++) {
                                            retList1.add(retDataList.get(i));
                                        }
                                        BandProductDetailFra band1 = new BandProductDetailFra();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putParcelableArrayList("product", retList1);
                                        band1.setArguments(bundle1);
                                        data.add(band1);

                                    } else if (x > 2 && x <= 3) {
                                        ArrayList<IndexSectionProductBean.RetDataBean> retList = new ArrayList<>();
                                        for (int i = 0; i < 4; i++) {
                                            retList.add(retDataList.get(i));
                                        }
                                        BandProductDetailFra band = new BandProductDetailFra();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelableArrayList("product", retList);
                                        band.setArguments(bundle);
                                        data.add(band);
                                        ArrayList<IndexSectionProductBean.RetDataBean> retList1 = new ArrayList<>();
                                        // With x in (2,3] there are 9 to 12 products, so the first
                                        // two pages are full and the third holds 1 to 4; 10
                                        // products give pages of 4, 4 and 2.
                                        for (int i = 4; i < 8; i++) {
                                            retList1.add(retDataList.get(i));
                                        }
                                        BandProductDetailFra band1 = new BandProductDetailFra();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putParcelableArrayList("product", retList1);
                                        band1.setArguments(bundle1);
                                        data.add(band1);
                                        ArrayList<IndexSectionProductBean.RetDataBean> retList2 = new ArrayList<>();
                                        for (int i = 8; i < retDataList.size(); i++) {
                                            retList2.add(retDataList.get(i));
                                        }
                                        BandProductDetailFra band2 = new BandProductDetailFra();
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putParcelableArrayList("product", retList2);
                                        band2.setArguments(bundle2);
                                        data.add(band2);
                                    } else {
                                        // More than twelve products are cut into consecutive
                                        // slices of four, with the last one shorter; 14 products
                                        // give 4, 4, 4 and 2. Each subList is copied into a new
                                        // ArrayList because putParcelableArrayList needs that
                                        // type.
                                        for (int p = 0; p < retDataList.size(); p += 4) {
                                            ArrayList<IndexSectionProductBean.RetDataBean> retListN = new ArrayList<>(retDataList.subList(p, Math.min(p + 4, retDataList.size())));
                                            BandProductDetailFra bandN = new BandProductDetailFra();
                                            Bundle bundleN = new Bundle();
                                            bundleN.putParcelableArrayList("product", retListN);
                                            bandN.setArguments(bundleN);
                                            data.add(bandN);
                                        }
                                    }
                                }
                                // Creates one dot per page and preselects the first, matching the
                                // pager's initial page 0.
                                bandotList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    BandDot bandDot = new BandDot();
                                    if (i == 0) {
                                        bandDot.isSelect = true;
                                    }
                                    bandotList.add(bandDot);
                                }
                                bandDotAdp.setList(bandotList);
                                // The layout manager and the adapter are set on every successful
                                // reply, so a repeated request replaces the dots with a fresh set.
                                rv_dot.setLayoutManager(new LinearLayoutManager(mainActivity1, LinearLayoutManager.HORIZONTAL, false));
                                rv_dot.setAdapter(bandDotAdp);
                                // The pages are fragments nested inside this one, which is why the
                                // child fragment manager is used.
                                HomeAdp bandAdp = new HomeAdp(getChildFragmentManager(), data);
                                vp_product.setAdapter(bandAdp);
                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(mainActivity1, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // Any exception, including a cast or JSON parse error, is only printed, and the UI
                // keeps its previous state.
                e.printStackTrace();
            }
        }
    }

}
