/*
 * Shows a product's rich description. onCreateView inflates a WebView and, when a network is
 * connected, shows the loading dialog and calls the host's get with this fragment's MyHandler and
 * code 1. MyHandler expects either what 1 with the reply text as a String, or what 404. On success
 * it loads the first retData entry into the WebView. onDestroyView removes queued messages and
 * closes the dialog.
 */
package cn.velvalor.mall.goodsParity.fra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.constant.UrlData;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.view.LoadingDialog;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 商品介绍：按商品 id 请求 UrlData.PRODUCT_INTRO（queryProductBigInfo），
 * 返回 retData 的第一项是图文介绍的 HTML，在 WebView 中显示（图片相对地址按图片服务器解析）。
 */
public class ProductIntroFra extends BaseFra {
    private static final String ARG_PARAM1 = "param1";

    private String productId;
    private BaseAct act;
    private WebView wv_intro;
    private LoadingDialog loadingDialog;
    private MyHandler fraHandler;

    public ProductIntroFra() {
    }

    public static ProductIntroFra newInstance(String productId) {
        ProductIntroFra fragment = new ProductIntroFra();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseAct, since the request goes through its get method.
        act = (BaseAct) getActivity();
        fraHandler = new MyHandler(this);
        loadingDialog = new LoadingDialog(act);
        if (getArguments() != null) {
            productId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_product_intro, container, false);
        wv_intro = (WebView) view.findViewById(R.id.wv_intro);
        // Settings are applied before any content is loaded into the WebView.
        setWebViewConfirg(wv_intro.getSettings());
        initData();
        return view;
    }

    private void initData() {
        // With no connection nothing is requested, and the page stays blank with no message.
        if (JudgeNetworkState.isConnected(act)) {
            loadingDialog.show();
            // productId goes into the query string as is, so a null id is sent as the text null.
            act.get(UrlData.PRODUCT_INTRO + "?productId=" + productId, getClass().getSimpleName() + "商品介绍.....", fraHandler, 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes reply messages still queued for this handler, so none of them touches a view
        // that is gone.
        fraHandler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
    }

    /**
     * Static, and holding the fragment only weakly, so a pending message does not keep a finished
     * fragment in memory.
     */
    private static class MyHandler extends Handler {
        WeakReference<ProductIntroFra> fraWeakReference;

        MyHandler(ProductIntroFra fra) {
            fraWeakReference = new WeakReference<>(fra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProductIntroFra fra = fraWeakReference.get();
            if (fra == null) {
                // The fragment has already been collected, so the reply is dropped.
                return;
            }
            // The loading dialog closes for every message, success or failure.
            fra.loadingDialog.dismiss();
            try {
                switch (msg.what) {
                    case 1:
                        JSONObject obj = JSONObject.parseObject((String) msg.obj);
                        // Only retCode 0000 counts as success; any other code shows retMsg as a
                        // toast.
                        if ("0000".equals(obj.getString("retCode"))) {
                            JSONArray retData = obj.getJSONArray("retData");
                            // A missing or empty retData leaves the WebView as it was.
                            if (retData != null && !retData.isEmpty()) {
                                fra.wv_intro.loadDataWithBaseURL(UrlData.HOST_IMAGE, retData.getString(0), "text/html", "UTF-8", null);
                            }
                        } else {
                            Toast.makeText(fra.act, obj.getString("retMsg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 404:
                        Toast.makeText(fra.act, R.string.error_server, Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any failure while parsing, e.g. a reply that is not JSON, is only printed, and
                // the page stays as it was.
                e.printStackTrace();
            }
        }
    }
}
