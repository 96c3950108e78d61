/*
 * Loads the specification attributes of one product and shows them in a list. onCreate takes the
 * host activity, which must be a GoodsParityAct, and makes a handler and a loading dialog.
 * onCreateView attaches the adapter and, when the network is up, asks the activity to fetch the
 * attributes with request code 1. The handler closes the dialog on every reply, fills the adapter
 * when the reply succeeds and shows a toast otherwise.
 */
package cn.velvalor.mall.goodsParity.fra;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.adp.ProductParamsAdp;
import cn.velvalor.mall.goodsParity.bean.ProductParamBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;

/**
 * 规格参数
 */
public class ProductParamFra extends Fragment {
    /**
     * Key for the product id that newInstance stores and onCreate reads into mParam1.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private View view;
    private GoodsParityAct act;
    private ProductParamsAdp adapter;
    private ListView lv_show;
    private LoadingDialog loadingDialog;
    private MyHandler fraHandler;

    public ProductParamFra() {
    }


    public static ProductParamFra newInstance(String param1) {
        ProductParamFra fragment = new ProductParamFra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        act = (GoodsParityAct) getActivity();
        // Created on the main thread in onCreate, so replies are handled on the main thread.
        fraHandler = new MyHandler(this);
        // Builds only one loading dialog per fragment instance, using the host activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(act);
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fra_product_param, container, false);
        // initView must run first because the reply to initData's request writes into the adapter
        // that initView creates.
        initView();
        initData();
        return view;
    }

    private void initView() {
        lv_show = (ListView) view.findViewById(R.id.lv_show);
        adapter = new ProductParamsAdp(act);
        lv_show.setAdapter(adapter);
    }

    private void initData() {
        // Without a connection nothing is requested, no dialog appears and the list keeps its
        // initial contents.
        if (JudgeNetworkState.isConnected(act)) {
            loadingDialog.show();
            // The product id is appended to the query string, the second argument is a label built
            // from this class's name, and 1 becomes the message code the handler checks.
            act.get("http://api.shop.example:8080/ShopApiProduct/comparePrice/queryProductAttr?productId=" + mParam1, this.getClass().getSimpleName() + "更多参数.....", fraHandler, 1);
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //自身弱引用Handler
    private static class MyHandler extends Handler {
        /**
         * Held weakly so a pending reply does not keep a closed fragment in memory; once the
         * fragment is collected, replies are ignored.
         */
        WeakReference<ProductParamFra> carFraWeakReference;

        public MyHandler(ProductParamFra productParamFra) {
            carFraWeakReference = new WeakReference<ProductParamFra>(productParamFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductParamFra fra = carFraWeakReference.get();
            if (fra != null) {
                try {
                    // Dismissed before the code is checked, so the dialog closes for every reply,
                    // including codes with no case below.
                    fra.loadingDialog.dismiss();
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 1:
                            ProductParamBean bean = JSON.parseObject(str, ProductParamBean.class);
                            // Only the code "0000" counts as success; any other code shows the
                            // returned message as a toast.
                            if ("0000".equals(bean.getRetCode())) {
                                fra.adapter.setList(bean.getRetData());
                            } else {
                                Toast.makeText(fra.act, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // For 404 the body is not parsed; only the generic server error text is
                        // shown.
                        case 404:
                            Toast.makeText(fra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    // A parse or cast failure is printed and the dialog is still closed, so the
                    // user is not left with a spinner.
                    e.printStackTrace();
                    if (fra != null) {
                        fra.loadingDialog.dismiss();
                    }
                }
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
