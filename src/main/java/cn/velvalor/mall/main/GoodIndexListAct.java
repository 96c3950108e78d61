/*
 * Lets the user pick one brand or one category from a list passed in the intent and sends the
 * choice back to the caller. The isBand extra chooses the branch: the brand or category entries
 * are copied, sorted with their own comparator and shown in a RecyclerView, and the side letter
 * bar scrolls to the first entry whose first pinyin matches the touched letter. The fl_right
 * confirm button returns result code 300 with the picked entry's name and id; fl_left and v_stand
 * close the screen without setting a result.
 */
package cn.velvalor.mall.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.main.adapter.ContactsAdapter;
import cn.velvalor.mall.main.adapter.ContactsBandAdapter;
import cn.velvalor.mall.main.comparator.SortBandComparator;
import cn.velvalor.mall.main.comparator.SortComparator;
import cn.velvalor.mall.main.view.WaveSideBar;
import cn.velvalor.mall.model.GoodFilterBean;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Collections;

public class GoodIndexListAct extends BaseAct implements View.OnClickListener {

    private ContactsAdapter contactsAdapter;
    ArrayList<GoodFilterBean.RetDataBean.SortLsBean> sorlsBeanList;
    private ContactsBandAdapter contactsBandAdp;
    ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean> bandBeanList;
    MainActivity1 mainAct;

    /**
     * Chooses brand or category mode for the whole screen; onCreate fills only that mode's list,
     * so onClick has to read the same flag.
     */
    boolean isBand = false;

    /**
     * Sent back as JSON text only in brand mode and only when it holds at least one entry.
     */
    public JSONArray attrLs = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.act_good_index_list);
        Intent intent = getIntent();

        if (intent != null) {
            isBand = intent.getBooleanExtra("isBand", false);
        }

        RecyclerView rv_contacts = (RecyclerView) findViewById(R.id.rv_contacts);

        LinearLayout rl_list = (LinearLayout) findViewById(R.id.rl_list);

        // The list panel takes four fifths of the screen width; on a 1080-pixel-wide screen that
        // is 864 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidth() * 4 / 5, LinearLayout.LayoutParams.MATCH_PARENT);
        rl_list.setLayoutParams(layoutParams);

        rv_contacts.setLayoutManager(new LinearLayoutManager(this));
        WaveSideBar sideBar = (WaveSideBar) findViewById(R.id.side_bar);
        findViewById(R.id.v_stand).setOnClickListener(this);
        findViewById(R.id.fl_left);
        FrameLayout fl_right = (FrameLayout) findViewById(R.id.fl_right);
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);

        fl_right.setVisibility(View.VISIBLE);
        fl_left.setVisibility(View.VISIBLE);
        fl_right.setOnClickListener(this);
        fl_left.setOnClickListener(this);

        findViewById(R.id.fl_right).setVisibility(View.VISIBLE);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right.setText(R.string.seek_confirm);
        tv_right.setTextColor(getResources().getColor(R.color.pop_right_text_color));

        tv_title.setText(R.string.goods_band);
        if (isBand) {//品牌
            SortBandComparator sortBandComparator = new SortBandComparator();
            if (intent != null) {
                bandBeanList = (ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean>) intent.getSerializableExtra("list");
            }
            // Sorting runs on a shallow copy, so the list object read from the intent keeps its
            // order.
            bandBeanList = (ArrayList<GoodFilterBean.RetDataBean.SortLsBean.BrandLsBean>) bandBeanList.clone();

            // The sort order sets both the row order and which row the side bar treats as the
            // first for a letter.
            Collections.sort(bandBeanList, sortBandComparator);


            contactsBandAdp = new ContactsBandAdapter(bandBeanList, this);
            rv_contacts.setAdapter(contactsBandAdp);
            sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
                @Override
                public void onSelectIndexItem(String index) {
                    //该字母首次出现的位置

                    for (int i = 0; i < bandBeanList.size(); i++) {
                        // Scans from the top and stops at the first match; a letter with no
                        // matching entry leaves the list where it is. Offset 0 puts the found row
                        // at the top of the view.
                        if (bandBeanList.get(i).getFirstPinyin().equals(index)) {
                            ((LinearLayoutManager) rv_contacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
            });

        } else {//分类


            SortComparator sortComparator = new SortComparator();
            if (intent != null) {
                sorlsBeanList = (ArrayList<GoodFilterBean.RetDataBean.SortLsBean>) intent.getSerializableExtra("list");
            }
            sorlsBeanList = (ArrayList<GoodFilterBean.RetDataBean.SortLsBean>) sorlsBeanList.clone();


            Collections.sort(sorlsBeanList, sortComparator);

            contactsAdapter = new ContactsAdapter(sorlsBeanList, this);
            rv_contacts.setAdapter(contactsAdapter);


            sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
                @Override
                public void onSelectIndexItem(String index) {
                    //该字母首次出现的位置
                    for (int i = 0; i < sorlsBeanList.size(); i++) {
                        if (sorlsBeanList.get(i).getFirstPinyin().equals(index)) {
                            ((LinearLayoutManager) rv_contacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                            return;
                        }
                    }
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_stand:
            case R.id.fl_left:
                finish();
                break;
            // Confirm builds the result from the picked flag on each entry of the list being
            // shown.
            case R.id.fl_right:

                Intent intent = new Intent();
                if (isBand) {

                    if (attrLs != null && attrLs.size() > 0) {
                        intent.putExtra("attrLs", attrLs.toJSONString());
                    }

                    // Each picked entry overwrites the name and id extras, so with several picked
                    // the last one in sorted order is returned; with none picked, no name or id is
                    // sent. The id is the brand id turned into text.
                    for (int i = 0; i < bandBeanList.size(); i++) {
                        if (bandBeanList.get(i).isPicked()) {
                            String valueId = bandBeanList.get(i).getBrandId() + "";
                            String valueName = bandBeanList.get(i).getBrandName();
                            intent.putExtra("name", valueName);
                            intent.putExtra("id", valueId);
                        }
                    }

                    // Marks the result as a brand choice; category results carry no isBand extra
                    // at all.
                    intent.putExtra("isBand", true);
                    isBand = false;

                } else {

                    for (int i = 0; i < sorlsBeanList.size(); i++) {
                        if (sorlsBeanList.get(i).isPicked()) {
                            String valueId = sorlsBeanList.get(i).getSortId() + "";
                            String valueName = sorlsBeanList.get(i).getSortName();

                            intent.putExtra("name", valueName);
                            intent.putExtra("id", valueId);

                        }
                    }

                }

                // Result code 300 is set even when nothing was picked, so the caller has to check
                // whether the name and id extras are there.
                setResult(300, intent);

                finish();
                break;
        }

    }

}
