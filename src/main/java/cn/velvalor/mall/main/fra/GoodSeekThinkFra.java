/*
 * Shows search suggestions for the keyword typed in GoodSeekAct, in two lists: categories and
 * products. On view creation it posts a JSON request carrying the buyer id, keyword and region.
 * The reply arrives in the handler as message 103, which feeds both adapters from the first result
 * item. Tapping a category sends the current edit-text text plus that category's sortId. Tapping a
 * product sends the product name as the keyword. Both paths hand the Intent and the edit-text text
 * to goodSeekAct.doSearch.
 */
package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.adapter.GoodRecentThinkAdp;
import cn.velvalor.mall.main.adapter.GoodRecentThinkAdp1;
import cn.velvalor.mall.view.FlowLayout;
import cn.velvalor.mall.model.GoodSeekThinkBean;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodSeekThinkFra extends BaseFra implements View.OnClickListener {


    private RecyclerView rv_type;
    private RecyclerView rv_product;
    private GoodSeekAct goodSeekAct;
    private GoodSeekThinkHandler goodSeekThinkHandler;
    private FlowLayout fl_hot;
    private String keyword;
    private ArrayList<String> recentSeekList = new ArrayList<>();
    private GoodRecentThinkAdp recentSeekAdp;
    private GoodRecentThinkAdp1 recentSeekAdp1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodSeekAct = (GoodSeekAct) getActivity();
        goodSeekThinkHandler = new GoodSeekThinkHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments, keyword stays null and is sent that way in the request.
            keyword = bundle.getString("keyword");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_good_seek_think, container, false);
        rv_type = (RecyclerView) view.findViewById(R.id.rv_type);
        rv_product = (RecyclerView) view.findViewById(R.id.rv_product);
        rv_type.setLayoutManager(new LinearLayoutManager(goodSeekAct));
        rv_product.setLayoutManager(new LinearLayoutManager(goodSeekAct));
        // Both adapters start empty and are attached at once, so the handler only has to set their
        // lists and notify.
        recentSeekAdp = new GoodRecentThinkAdp(goodSeekAct);
        recentSeekAdp1 = new GoodRecentThinkAdp1(goodSeekAct);
        rv_type.setAdapter(recentSeekAdp);
        rv_product.setAdapter(recentSeekAdp1);
        recentSeekAdp.setOnItemClickLitener(new GoodRecentThinkAdp.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(goodSeekAct, GoodsListAct.class);
                // The keyword is read from the edit text at tap time, not from the fragment's
                // keyword argument, so later typing changes what is sent.
                intent.putExtra("keyword",goodSeekAct.et_text.getText().toString());
                intent.putExtra("sortId",recentSeekAdp.getSortLsBeanList().get(position).getSortId()+"");
                lcLog("-----------sortId--->"+recentSeekAdp.getSortLsBeanList().get(position).getSortId()+",keyword--->"+goodSeekAct.et_text.getText().toString());
                // This marker extra is added only on the category path; product taps do not carry
                // it.
                intent.putExtra("recentSeekAdp","0x1");
                goodSeekAct.doSearch(intent,goodSeekAct.et_text.getText().toString());

            }

            @Override
            public void onItemCloseClick(View view, int position) {

            }
        });
        recentSeekAdp1.setOnItemClickLitener(new GoodRecentThinkAdp1.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The product name replaces the keyword in the Intent, while doSearch still
                // receives the edit-text text.
                Intent intent = new Intent(goodSeekAct, GoodsListAct.class)
                        .putExtra("keyword", recentSeekAdp1.getProLsBeanList().get(position).getProductName());
                goodSeekAct.doSearch(intent,goodSeekAct.et_text.getText().toString());
            }

            @Override
            public void onItemCloseClick(View view, int position) {

            }
        });
        //把携带参数转换成json
        JSONObject jsonObject1 = new JSONObject();
        // The request body carries the buyer id, the keyword argument, an empty type, and the
        // city, county and province taken from the host activity.
        jsonObject1.put("buyerId", goodSeekAct.getBuyerId());
        jsonObject1.put("keyword", keyword);
        jsonObject1.put("type", "");
        jsonObject1.put("city", goodSeekAct.getCity());
        jsonObject1.put("county", goodSeekAct.getCounty());
        jsonObject1.put("province", goodSeekAct.getProvince());
        // The JSON is sent as a UTF-8 application/json body.
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject1.toJSONString());
        LogUtil.i("---------GoodsListFra1APP智能搜索接口.....请求参数：" + jsonObject1.toJSONString());
        // The request is asynchronous; its reply is routed to goodSeekThinkHandler with what 103.
        goodSeekAct.post("http://api.shop.example:8080/ShopApiProduct/search/getIntelligentSearch", formBody, "GoodsListFra1APP智能搜索接口.....", goodSeekThinkHandler, 103);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lcLog(String lc) {
        StringBuffer sb = new StringBuffer();
        sb.append(getClass().getSimpleName());
        sb.append("\t");
        sb.append(hashCode());
        sb.append("\t");
        sb.append(lc);
        Log.d("yyt", sb.toString());
    }


    /**
     * A static class, so it holds the fragment only through the weak reference. If the fragment
     * has been collected, mineFra is null and the resulting exception is caught and printed.
     */
    private static class GoodSeekThinkHandler extends Handler {
        WeakReference<GoodSeekThinkFra> clientItemActWeakReference;

        public GoodSeekThinkHandler(GoodSeekThinkFra mineFra) {
            super();
            clientItemActWeakReference = new WeakReference<GoodSeekThinkFra>(mineFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodSeekThinkFra mineFra = clientItemActWeakReference.get();
            try {
                String s = (String) msg.obj;
                LogUtil.d("--------------GoodSeekThinkFragment-->--S---->" + s.toString());
                switch (msg.what) {
                    case 103:
                        GoodSeekThinkBean defaultBean = JSON.parseObject(s, GoodSeekThinkBean.class);
                        if (defaultBean != null) {
                            String retMsg = defaultBean.getRetMsg();
                            String retCode = defaultBean.getRetCode();
                            if ("0000".equals(retCode)) {
                                List<GoodSeekThinkBean.RetDataBean> retList = defaultBean.getRetData();
                                // Only the first result item is used. An empty or missing list
                                // leaves both adapters showing their previous data.
                                if (retList != null&&retList.size()>0) {
                                    GoodSeekThinkBean.RetDataBean retDataBean = retList.get(0);
                                    if (retDataBean!=null) {
                                        List<GoodSeekThinkBean.RetDataBean.ProLsBean> proLsBeanList = retDataBean.getProLs();
                                        List<GoodSeekThinkBean.RetDataBean.SortLsBean> sortLsBeanList = retDataBean.getSortLs();
                                        // Products go to the rv_product adapter and categories to
                                        // the rv_type adapter; each is notified after its data is
                                        // replaced.
                                        mineFra.recentSeekAdp1.setProLsBeanList(proLsBeanList);
                                        mineFra.recentSeekAdp.setSortLsBeanList(sortLsBeanList);
                                        mineFra.recentSeekAdp1.notifyDataSetChanged();
                                        mineFra.recentSeekAdp.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (retMsg != null) {
                                    // A non-success code shows the server message as a toast
                                    // through the host activity; a missing message shows nothing.
                                    Toast.makeText(mineFra.goodSeekAct, retMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
