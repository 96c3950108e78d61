/*
 * Shared state ties the flow together: level names the list in view or loading, three lists keep
 * the last loaded provinces, cities and counties, and province and city hold the picks that label
 * the earlier tabs. load sets level and sends a request; its reply reaches the main-thread
 * handler, which parses it by msg.what and calls showLevel. Tab clicks call showLevel directly and
 * reuse the kept list. Choosing an entry either loads the next level or, at the last level,
 * reports the picks to the listener.
 */
package cn.velvalor.mall.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.constant.UrlData;
import cn.velvalor.mall.user.listener.OnAddressSelectedListener;
import cn.velvalor.mall.user.model.City;
import cn.velvalor.mall.user.model.Country;
import cn.velvalor.mall.user.model.Province;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的省/市/区三级地址选择框。打开时查省列表，选省后查该省的市，选市后查该市的区县，
 * 每一级都向 UrlData.GET_PROVINCE(getAreaInfoList) 以 parentId=上一级 areaId 查询(省一级 parentId=0)。
 * 选完区县回调 OnAddressSelectedListener 的三级方法；顶部页签显示已选的各级，点页签可回到该级重选。
 * 须由 BaseAct 打开(请求走 BaseAct.get)。
 */
public class BottomDialog extends Dialog {
    private static final String PLEASE_SELECT = "请选择";

    /**
     * Cast from the constructor's context; any other Context type throws ClassCastException there.
     */
    private final BaseAct act;
    /**
     * Fixed at construction; tabs at index levels and beyond are never shown.
     */
    private final int levels;
    private final TextView[] tabs;
    private final ProgressBar pbLoading;
    private final ArrayAdapter<String> adapter;
    /** 当前显示(或正在加载)的级别：0 省，1 市，2 区县 */
    private int level;
    /**
     * Each list is replaced only by a successful reply and kept afterwards, so going back to a
     * level through its tab needs no new request.
     */
    private List<Province.RetDataBean> provinces = new ArrayList<>();
    private List<City.RetDataBean> cities = new ArrayList<>();
    private List<Country.RetDataBean> counties = new ArrayList<>();
    /**
     * Set on a click and read by updateTabs for the earlier tabs' labels.
     */
    private Province.RetDataBean province;
    private City.RetDataBean city;
    private OnAddressSelectedListener listener;

    /**
     * Bound to the main looper, so list and toast updates run on the UI thread; msg.what is
     * expected to carry the level that load passed to act.get.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 只处理当前级别的回复，切换级别后迟到的旧回复丢弃
            if (msg.what == UrlData.ERROR) {
                // Checked before the level filter, so a failure of any request, current or stale,
                // hides the spinner and shows the toast.
                pbLoading.setVisibility(View.GONE);
                Toast.makeText(act, "地区加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // Example: the user taps the province tab while cities load; level becomes 0 and the
            // late reply with what 1 is dropped.
            if (msg.what != level) {
                return;
            }
            pbLoading.setVisibility(View.GONE);
            String str = (String) msg.obj;
            String retCode;
            String retMsg;
            switch (msg.what) {
                case 0:
                    Province p = JSON.parseObject(str, Province.class);
                    retCode = p.getRetCode();
                    retMsg = p.getRetMsg();
                    // On a failure code the previously loaded list stays.
                    if ("0000".equals(retCode)) {
                        provinces = p.getRetData();
                    }
                    break;
                case 1:
                    City c = JSON.parseObject(str, City.class);
                    retCode = c.getRetCode();
                    retMsg = c.getRetMsg();
                    if ("0000".equals(retCode)) {
                        cities = c.getRetData();
                    }
                    break;
                default:
                    Country country = JSON.parseObject(str, Country.class);
                    retCode = country.getRetCode();
                    retMsg = country.getRetMsg();
                    if ("0000".equals(retCode)) {
                        counties = country.getRetData();
                    }
                    break;
            }
            if ("0000".equals(retCode)) {
                showLevel(msg.what);
            } else if (retMsg != null) {
                Toast.makeText(act, retMsg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public BottomDialog(Context context) {
        this(context, 3);
    }

    /** levels：3 选到区县，2 选到市 */
    protected BottomDialog(Context context, int levels) {
        super(context, R.style.BottomDialog);
        this.act = (BaseAct) context;
        this.levels = levels;
        setContentView(R.layout.dialog_address_select);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);

        tabs = new TextView[]{(TextView) findViewById(R.id.tv_area_province), (TextView) findViewById(R.id.tv_area_city),
                (TextView) findViewById(R.id.tv_area_county)};
        // Each tab reopens its kept list; updateTabs hides tabs past the current level, so only
        // the current or an earlier level can be reached.
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
        }
        pbLoading = (ProgressBar) findViewById(R.id.pb_area_loading);
        adapter = new ArrayAdapter<>(context, R.layout.item_address_area);
        ListView lvArea = (ListView) findViewById(R.id.lv_area);
        lvArea.setAdapter(adapter);
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(position);
            }
        });
        // Provinces start loading while the dialog is still being built, with parentId "0".
        load(0, "0");
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void onAreaClick(int position) {
        // position indexes the list of the current level, because showLevel filled the adapter
        // from that list in the same order.
        if (level == 0) {
            province = provinces.get(position);
            load(1, province.getAreaId());
        } else if (level == 1) {
            city = cities.get(position);
            if (levels == 2) {
                // No further load in two-level mode; the city tab shows the chosen name, and the
                // dialog is not dismissed here.
                tabs[1].setText(city.getAreaName());
                if (listener != null) {
                    listener.onAddressSelected(province, city);
                }
            } else {
                load(2, city.getAreaId());
            }
        } else {
            Country.RetDataBean county = counties.get(position);
            // The county tab shows the chosen name; dismissing is left to the caller.
            tabs[2].setText(county.getAreaName());
            if (listener != null) {
                listener.onAddressSelected(province, city, county);
            }
        }
    }

    /** 查询 parentId 下的地区列表，回复显示为第 newLevel 级 */
    private void load(int newLevel, String parentId) {
        // level is set before the request so that the matching reply passes the handler's filter
        // and updateTabs marks the right tab.
        level = newLevel;
        updateTabs();
        adapter.clear();
        pbLoading.setVisibility(View.VISIBLE);
        // For provinces the query ends in "parentId=0"; the last argument is the level that comes
        // back as msg.what.
        act.get(UrlData.GET_PROVINCE + "parentId=" + parentId, "地址选择-第" + newLevel + "级地区列表", handler, newLevel);
    }

    /** 显示已加载的第 showLevel 级列表 */
    private void showLevel(int showLevel) {
        level = showLevel;
        updateTabs();
        adapter.clear();
        if (showLevel == 0) {
            for (Province.RetDataBean bean : provinces) {
                adapter.add(bean.getAreaName());
            }
        } else if (showLevel == 1) {
            for (City.RetDataBean bean : cities) {
                adapter.add(bean.getAreaName());
            }
        } else {
            for (Country.RetDataBean bean : counties) {
                adapter.add(bean.getAreaName());
            }
        }
    }

    /** 当前级之前的页签显示已选名称，当前级显示"请选择"(红色)，之后的隐藏 */
    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // Example with levels 2 and level 1: tab 0 shows the province name, tab 1 shows "请选择",
            // and tab 2 is hidden.
            if (i >= levels || i > level) {
                tabs[i].setVisibility(View.GONE);
                continue;
            }
            tabs[i].setVisibility(View.VISIBLE);
            if (i == level) {
                tabs[i].setText(PLEASE_SELECT);
                tabs[i].setTextColor(Color.parseColor("#E6312D"));
            } else {
                // Only tabs below level reach here; province is set before level 1 loads and city
                // before level 2, so neither is null.
                tabs[i].setText(i == 0 ? province.getAreaName() : city.getAreaName());
                tabs[i].setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
