/*
 * Builds the default search page: hot keywords for the host activity's province and up to ten
 * recent searches. Hot keywords are fetched asynchronously and arrive in the handler as message
 * 102, which adds one checkable chip per keyword to a flow layout. Recent searches are read from
 * the comma-separated "seekRecords" entry in the "user" preferences. Choosing a chip or a recent
 * entry rewrites that history and builds an Intent for GoodsListAct with the keyword. The Intent
 * is either started directly or returned as result 301, and then the host activity finishes. The
 * clear button opens ClearTipFra, and on confirm the stored history is wiped and the list is
 * hidden.
 */
package cn.velvalor.mall.main.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.adapter.GoodRecentSeekAdp;
import cn.velvalor.mall.view.FlowLayout;
import cn.velvalor.mall.model.GoodSeekDefaultBean;
import cn.velvalor.mall.util.DisplayUtil;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodSeekDefaultFra extends BaseFra implements View.OnClickListener {

    private FlowLayout fl_hot;
    private RecyclerView fl_recent;
    /**
     * Stays null when no history is stored; otherwise it is a growable copy holding at most ten
     * entries.
     */
    private List<String> recentSeekList;
    private GoodSeekAct goodSeekAct;
    private GoodSeekDefaultHandler goodSeekDefaultHandler;
    /**
     * Only the exact value "notFinish" makes selections start GoodsListAct directly; any other
     * value, or none, returns the Intent as an activity result instead.
     */
    private String notFinish;
    private TextView tv_recent_null;
    private TextView tv_recent_clear;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a GoodSeekAct, or this cast throws.
        goodSeekAct = (GoodSeekAct) getActivity();
        notFinish = getArguments().getString("notFinish");
        // Created before onCreateView so the hot-keyword request issued there already has a target
        // for its reply.
        goodSeekDefaultHandler = new GoodSeekDefaultHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_good_seek_default, container, false);
        fl_hot = (FlowLayout) view.findViewById(R.id.fl_hot);
        fl_recent = (RecyclerView) view.findViewById(R.id.fl_recent);
        tv_recent_null = (TextView) view.findViewById(R.id.tv_recent_null);
        tv_recent_clear = (TextView) view.findViewById(R.id.tv_recent_clear);
        view.findViewById(R.id.tv_recent_clear).setOnClickListener(this);
        // The province id is appended as the last path segment. The reply is delivered to
        // goodSeekDefaultHandler with what 102.
        goodSeekAct.get("http://api.shop.example:8080/ShopApiProduct/search/getHotSearchKeyWords/" + goodSeekAct.getProvince(), "Good_Seek_Default_Fra根据省份id获取APP搜索热门推荐..", goodSeekDefaultHandler, 102);

        String seekRecords = goodSeekAct.getSharedPreferences("user", Context.MODE_PRIVATE).getString("seekRecords", "");
        if (!"".equals(seekRecords)) {
            // String.split drops trailing empty strings, so the stored form "c,a,b," yields three
            // entries, not four.
            String[] arrays = seekRecords.split(",");
            // New entries are prepended, so the first ten are the newest; with twelve stored, the
            // last two are dropped. Copying into an ArrayList matters because Arrays.asList is
            // fixed-size, and the remove/add in the item click would throw on it.
            if(arrays.length<=10){
                List<String> list = Arrays.asList(arrays);
                recentSeekList = new ArrayList<>(list);
            }else{
                List<String> list = Arrays.asList(arrays).subList(0, 10);
                recentSeekList = new ArrayList<>(list);
            }
        }

        // No history means the placeholder text is shown and the clear button is hidden; the
        // RecyclerView then gets no adapter.
        if (recentSeekList == null || recentSeekList.size() == 0) {
            tv_recent_null.setVisibility(View.VISIBLE);
            tv_recent_clear.setVisibility(View.GONE);
        } else {
            fl_recent.setLayoutManager(new LinearLayoutManager(goodSeekAct));
            GoodRecentSeekAdp recentSeekAdp = new GoodRecentSeekAdp(recentSeekList, goodSeekAct);
            recentSeekAdp.setOnItemClickLitener(new GoodRecentSeekAdp.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    String replace = recentSeekList.get(position).toString();
                    // Moves the tapped entry to the front. For example, tapping position 2 of [a,
                    // b, c] gives [c, a, b]. A single entry needs no move.
                    if (recentSeekList.size() != 1) {
                        recentSeekList.remove(position);
                        recentSeekList.add(0, replace);
                    }
                    // Rebuilds the preference string with a trailing comma, e.g. "c,a,b,". Because
                    // only the capped in-memory list is written, entries beyond the first ten are
                    // dropped from storage here.
                    String newRecords = "";
                    for (int i = 0; i < recentSeekList.size(); i++) {
                        String s = recentSeekList.get(i).toString();
                        newRecords += s + ",";
                    }
                    goodSeekAct.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("seekRecords", newRecords).apply();


                    Intent intent = new Intent(goodSeekAct, GoodsListAct.class);
                    intent.putExtra("searchtest", replace);
                    intent.putExtra("keyword", replace);

                    // Either opens the list directly, passing the flag on, or hands the Intent
                    // back to whoever started GoodSeekAct as result 301. In both cases the
                    // activity finishes below.
                    if (!TextUtils.isEmpty(notFinish) && TextUtils.equals("notFinish", notFinish)) {
                        intent.putExtra("notFinish", notFinish);
                        startActivity(intent);
                    } else {
                        goodSeekAct.setResult(301, intent);
                    }
                    LogUtil.i("keyword为：", recentSeekList.get(position));
                    goodSeekAct.finish();
                }

                @Override
                public void onItemCloseClick(View view, int position) {
                }
            });
            fl_recent.setAdapter(recentSeekAdp);
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recent_clear:
                // No "typeNum" is put in the bundle, so the dialog shows its OK/cancel labels.
                final ClearTipFra clearTipFra = new ClearTipFra();
                Bundle bundle = new Bundle();
                bundle.putString("info", getResources().getString(R.string.seek_clear_tip));
                clearTipFra.setArguments(bundle);
                clearTipFra.setOnDialogClickLitener(new ClearTipFra.OnDialogClickLitener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Writing "" makes the next onCreateView take the empty-history branch.
                        goodSeekAct.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("seekRecords", "").apply();

                        // The list is hidden in place rather than refilled, so the on-screen state
                        // matches the cleared preference without touching the adapter.
                        fl_recent.setVisibility(View.GONE);
                        tv_recent_clear.setVisibility(View.GONE);
                        tv_recent_null.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
                // The child fragment manager ties the dialog's lifetime to this fragment rather
                // than to the activity.
                clearTipFra.show(getChildFragmentManager(), "ClearTipFra");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //点击搜索和推荐的时候 contains判断
    private class CheckedListner implements CompoundButton.OnCheckedChangeListener {
        boolean isSingle;

        public CheckedListner(boolean isSingle) {
            super();
            this.isSingle = isSingle;
        }

        public CheckedListner() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The chip's own text is the keyword. The listener fires on any checked-state change,
            // and each change navigates away.
            String newRecords = buttonView.getText().toString();
            String oldRecords = goodSeekAct.getSharedPreferences("user", Context.MODE_PRIVATE).getString("seekRecords", "");
            if (!"".equals(newRecords)) {
                // With no stored history, the keyword is stored alone. Otherwise it is prepended
                // only if absent: old "b,c" plus "a" gives "a,b,c", while "b" leaves "b,c"
                // unchanged. An empty keyword skips the history write but still navigates.
                if ("".equals(oldRecords)) {
                    goodSeekAct.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("seekRecords", newRecords).apply();
                } else {
                    String[] oldArray = oldRecords.split(",");
                    boolean isContains = false;
                    for (int i = 0; i < oldArray.length; i++) {
                        if (oldArray[i].equals(newRecords)) {
                            isContains = true;
                        }
                    }
                    if (!isContains) {
                        // Unlike the recent-item path, no trailing comma is added; both forms
                        // split to the same entries.
                        goodSeekAct.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("seekRecords", newRecords + "," + oldRecords).apply();
                    }
                }
            }
            Intent intent = new Intent(goodSeekAct, GoodsListAct.class);
            intent.putExtra("searchtest", newRecords);
            intent.putExtra("keyword", newRecords);

            if (!TextUtils.isEmpty(notFinish) && TextUtils.equals("notFinish", notFinish)) {
                intent.putExtra("notFinish", notFinish);
                startActivity(intent);
            } else {
                goodSeekAct.setResult(301, intent);
            }
            goodSeekAct.finish();
        }
    }

    /**
     * An inner class, so it reads the outer fl_hot and goodSeekAct directly as well as through the
     * weak reference. The no-argument Handler constructor binds it to the looper of the thread
     * running onCreate, so the view updates below run on that thread.
     */
    private class GoodSeekDefaultHandler extends Handler {
        WeakReference<GoodSeekDefaultFra> clientItemActWeakReference;

        public GoodSeekDefaultHandler(GoodSeekDefaultFra mineFra) {
            super();
            clientItemActWeakReference = new WeakReference<GoodSeekDefaultFra>(mineFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GoodSeekDefaultFra mineFra = clientItemActWeakReference.get();
            try {
                // The payload is expected to be the response body as a String. A null or
                // non-String object throws, and the catch below logs it and drops the message.
                String s = (String) msg.obj;
                lcLog("--------------GoodSeekDefaultFragment-->--S---->" + s.toString());
                switch (msg.what) {
                    case 102:
                        GoodSeekDefaultBean defaultBean = JSON.parseObject(s, GoodSeekDefaultBean.class);
                        if (defaultBean != null) {
                            String retMsg = defaultBean.getRetMsg();
                            String retCode = defaultBean.getRetCode();
                            // "0000" is the success code. Any other code shows the server's
                            // retMsg, if present, as a toast, and no chips are added.
                            if ("0000".equals(retCode)) {
                                List<GoodSeekDefaultBean.RetDataBean> retList = defaultBean.getRetData();
                                if (retList != null) {
                                    for (int i = 0; i < retList.size(); i++) {
                                        // Each keyword gets its own CheckBox inflated from
                                        // item_customer_filter. Its height is 30dp converted to
                                        // pixels, so the chips keep the same size across screen
                                        // densities.
                                        CheckBox btn = (CheckBox) View.inflate(mineFra.goodSeekAct, R.layout.item_customer_filter, null);
                                        btn.setOnCheckedChangeListener(new CheckedListner());
                                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mineFra.goodSeekAct, 30));
                                        btn.setLayoutParams(layoutParams);
                                        btn.setText(retList.get(i).getSearch_keyword2());
                                        fl_hot.addView(btn);
                                        fl_hot.setHorizontalSpacing(30);
                                        fl_hot.setVerticalSpacing(40);
                                    }
                                }
                            } else {
                                if (retMsg != null) {
                                    Toast.makeText(goodSeekAct, retMsg, Toast.LENGTH_SHORT).show();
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
