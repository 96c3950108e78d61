/*
 * Searches the branches of the bank named in the intent and returns the chosen branch to the
 * screen that opened it. Each edit of the search box, and the editor action with id 3, requests
 * the list for the whole current text. The static MainHandler parses the reply and replaces the
 * adapter's list. Tapping a row posts an event whose id depends on the jumpType extra, carrying
 * the branch's bank name and its getInstOutCode value, and then closes the screen.
 */
package cn.velvalor.mall.user.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.goodsParity.bean.EventInfEntity;
import cn.velvalor.mall.managers.H_EventManager;
import cn.velvalor.mall.model.SeachBankBean;
import cn.velvalor.mall.user.adp.SeachBankAdp;
import cn.velvalor.mall.util.JudgeNetworkState;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.List;

public class SeachBankSubAct extends BaseAct {

    private TextView quxiao;
    private EditText et_text;
    private RecyclerView rylist;
    private ImageView iv_seek_delete;
    /**
     * Bank name from the intent; it is sent with every query as bankName.
     */
    private String bankName = "";
    /**
     * Set from the intent extra "jumpType"; it selects which event id a tapped row posts.
     */
    private String jumpType = "";

    private SeachBankAdp mAdapter;
    private List<SeachBankBean.RetDataBean> listBeans;
    private MainHandler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seach_bank);
        // Created before initView, because the text listeners set up there start requests that are
        // given this handler.
        mainHandler = new MainHandler(this);
        bankName = getIntent().getStringExtra("bankName");
        jumpType = getIntent().getStringExtra("jumpType");
        initView();
    }

    private void initView() {
        quxiao = (TextView) findViewById(R.id.quxiao);
        et_text = (EditText) findViewById(R.id.et_text);
        rylist = (RecyclerView) findViewById(R.id.rylist);
        iv_seek_delete = (ImageView) findViewById(R.id.iv_seek_delete);

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_seek_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button and queries
                // with an empty string.
                et_text.setText("");
            }
        });

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (s.length() > 0) {
                    iv_seek_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_seek_delete.setVisibility(View.GONE);
                }

                // Every change sends a new query for the whole current text, including a change to
                // empty text.
                loadData(s.toString());
            }
        });

        et_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Action id 3 queries again with the current text; returning false leaves the
                // editor's default handling in place.
                if (actionId == 3) {
                    loadData(et_text.getText().toString());
                }
                return false;
            }
        });

        mAdapter = new SeachBankAdp(this);
        rylist.setLayoutManager(new LinearLayoutManager(this));
        rylist.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new SeachBankAdp.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // The row is read from the adapter's own list, which is the list set by the last
                // non-empty reply.
                SeachBankBean.RetDataBean mBean = (SeachBankBean.RetDataBean) mAdapter.getList().get(position);

                // Each of the four jumpType values maps to its own event id; str carries the bank
                // name and str2 the getInstOutCode value. Any other jumpType posts nothing and
                // leaves the screen open.
                switch (jumpType) {
                    case "modify_per":
                        EventInfEntity entity1 = new EventInfEntity();
                        entity1.id = R.id.eventbus_modify_per;
                        entity1.str = mBean.getBankName();
                        entity1.str2 = mBean.getInstOutCode();
                        H_EventManager.getInstance().postEvent(entity1);
                        finish();
                        break;
                    case "modify_busin":
                        EventInfEntity entity2 = new EventInfEntity();
                        entity2.id = R.id.eventbus_modify_bus;
                        entity2.str = mBean.getBankName();
                        entity2.str2 = mBean.getInstOutCode();
                        H_EventManager.getInstance().postEvent(entity2);
                        finish();
                        break;

                    case "sub_per":
                        EventInfEntity entity3 = new EventInfEntity();
                        entity3.id = R.id.eventbus_sbu_per;
                        entity3.str = mBean.getBankName();
                        entity3.str2 = mBean.getInstOutCode();
                        H_EventManager.getInstance().postEvent(entity3);
                        finish();
                        break;


                    case "sub_busin":
                        EventInfEntity entity4 = new EventInfEntity();
                        entity4.id = R.id.eventbus_sbu_busin;
                        entity4.str = mBean.getBankName();
                        entity4.str2 = mBean.getInstOutCode();
                        H_EventManager.getInstance().postEvent(entity4);
                        finish();
                        break;
                }
            }

            @Override
            public void onCommentClick(View view, int position) {

            }
        });


    }

    /**
     * 加载数据
     *
     * @param bankTypeName
     */
    private void loadData(String bankTypeName) {
        if (JudgeNetworkState.isConnected(this)) {
            get("http://pay.mall.example:8080/MallApiPayCollect/api/accountRegister/getPbcCnapscodeList?bankName=" + bankName + "&bankTypeName=" + bankTypeName, "银行支行信息.....", mainHandler,
                    1);

        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Drops queued replies so that none are handled after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    //静态内部类
    private static class MainHandler extends Handler {
        /**
         * A weak reference, so a pending reply does not keep the activity from being collected.
         */
        WeakReference<SeachBankSubAct> weekReference;

        MainHandler(SeachBankSubAct seachBankSubAct) {
            weekReference = new WeakReference<>(seachBankSubAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SeachBankSubAct main = weekReference.get();
            if (msg != null) {
                try {

                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 404:

                            // A 404 message only shows the server-error toast; the current list is
                            // kept.
                            Toast.makeText(main, R.string.error_server, Toast.LENGTH_SHORT).show();
                            break;
                        case 1:

                            SeachBankBean bean = JSON.parseObject(str, SeachBankBean.class);

                            // A list is applied only when retCode is 0000.
                            if ("0000".equals(bean.getRetCode())) {

                                List<SeachBankBean.RetDataBean> mList = bean.getRetData();

                                // An empty or missing result leaves the previous rows on screen,
                                // so a query with no match still shows the earlier list.
                                if (mList != null && mList.size() > 0) {
                                    main.mAdapter.setList(mList);
                                    main.mAdapter.notifyDataSetChanged();
                                }
                            }

                            break;
                    }
                } catch (Exception e) {
                    // Parsing failures are only logged.
                    e.printStackTrace();
                }
            }
        }
    }


}
