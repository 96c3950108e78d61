/*
 * Shows the user's payment QR codes in a vertical list and lets them add a new code through a
 * dialog. onCreate builds the views and then calls loadData, which sends a GET tagged 103. The
 * dialog's confirm button sends a form POST tagged 203. Replies are handled by MyQRCodeActHandler,
 * which switches on those same codes. It fills mList and the adapter for 103, and a successful 203
 * calls loadData again so the list refreshes. The handler reaches the activity only through a weak
 * reference, and onDestroy clears its queue.
 */
package cn.velvalor.mall.user.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseAct;
import cn.velvalor.mall.base.FormatCodeInterface;
import cn.velvalor.mall.main.adapter.DividerItemDecoration1;
import cn.velvalor.mall.model.MyQRCodeBean;
import cn.velvalor.mall.model.MyQRCodeCarBean;
import cn.velvalor.mall.user.adp.MyQRCodeAdp;
import cn.velvalor.mall.user.dia.AddQRCodeFraDia;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;

import com.alibaba.fastjson.JSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class MyQRCodeAct extends BaseAct implements FormatCodeInterface, View.OnClickListener {

    /**
     * Passed to every request together with a code (103 list, 203 add); handleMessage tells the
     * replies apart by that code.
     */
    private MyQRCodeActHandler actHandler;
    /**
     * The list last handed to the adapter; when there is no data it holds a single bean flagged
     * empty instead of being empty.
     */
    private List<MyQRCodeBean.RetDataBean> mList;
    private MyQRCodeAdp myQRCodeAdp;
    public FrameLayout fl_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qrcode);
        // Must exist before loadData runs just below, because loadData passes it to the request.
        actHandler = new MyQRCodeActHandler(MyQRCodeAct.this);
        findViews();
        loadData();
    }

    @Override
    public void findViews() {
        FrameLayout fl_left = (FrameLayout) findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的二维码");
        // The title bar's right-hand button; its click opens the add dialog through onClick.
        fl_right = (FrameLayout) findViewById(R.id.fl_right);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("添加二维码");
        tv_right.setTextColor(getResources().getColor(R.color.title_text_color));
        fl_right.setVisibility(View.VISIBLE);
        fl_right.setOnClickListener(this);

        myQRCodeAdp = new MyQRCodeAdp(this);
        RecyclerView rv_qr_code = (RecyclerView) findViewById(R.id.rv_qr_code);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_qr_code.setLayoutManager(layoutManager);
        rv_qr_code.addItemDecoration(new DividerItemDecoration1(LinearLayoutManager.HORIZONTAL, 2));
        rv_qr_code.setAdapter(myQRCodeAdp);
    }

    @Override
    public void loadData() {
        // Without a connection only a toast is shown, so the adapter keeps whatever it had
        // (nothing on first load).
        if (JudgeNetworkState.isConnected(this)) {
            get("http://pay.mall.example:8080/ApiPayCollect/api/qrcodeManage/getQrCodeInfoList?userId="
                    + getUserId_2(), "查询二维码列表......", actHandler, 103);
        } else {
            Toast.makeText(this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left:
                finish();
                break;
            case R.id.fl_right:
                inDialog();
                break;
        }
    }

    /**
     * Each call builds a new dialog; the entered code comes back through onConfirmClick.
     */
    public void inDialog() {
        AddQRCodeFraDia codeFraDia = new AddQRCodeFraDia();
        codeFraDia.setOnDialogClickListener(new AddQRCodeFraDia.OnDialogClickListener() {
            @Override
            public void onConfirmClick(View view, String code) {
                // The code is posted with the user id as form fields, and the reply reaches the
                // handler as case 203.
                if (JudgeNetworkState.isConnected(MyQRCodeAct.this)) {
                    RequestBody formBody = new FormBody
                            .Builder()
                            .add("userId", getUserId_2())
                            .add("paymentCode", code)
                            .build();
                    LogUtil.i("添加二维码：", "userId===" + getUserId_2() + "paymentCode===" + code);
                    post("http://pay.mall.example:8080/ApiPayCollect/api/qrcodeManage/addQrCodeInfo",
                            formBody, "添加二维码.....", actHandler, 203);
                } else {
                    Toast.makeText(MyQRCodeAct.this, "请确认网络连接是否正常", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The tag names the fragment in the support fragment manager.
        codeFraDia.show(getSupportFragmentManager(), "codeFraDia");
    }

    /**
     * Static and holding only a weak reference, so a queued reply does not keep a closed activity
     * alive; if the activity is gone the message is ignored.
     */
    private static class MyQRCodeActHandler extends Handler {
        WeakReference<MyQRCodeAct> carFraWeakReference;

        public MyQRCodeActHandler(MyQRCodeAct myQRCodeAct) {
            carFraWeakReference = new WeakReference<>(myQRCodeAct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MyQRCodeAct myQRCodeAct = carFraWeakReference.get();
            if (myQRCodeAct != null) {
                try {
                    // Every handled case expects the response body as a String in obj; a wrong
                    // type throws and is caught at the bottom.
                    String str = (String) msg.obj;
                    switch (msg.what) {
                        case 103:
                            MyQRCodeBean qrCodeBean = JSON.parseObject(str, MyQRCodeBean.class);
                            // "0000" is the success code; only then with a non-empty list are real
                            // rows shown.
                            if (TextUtils.equals("0000", qrCodeBean.getRetCode())) {
                                myQRCodeAct.mList = qrCodeBean.getRetData();
                                if (myQRCodeAct.mList != null && myQRCodeAct.mList.size() > 0) {
                                    myQRCodeAct.myQRCodeAdp.setList(myQRCodeAct.mList);
                                    myQRCodeAct.myQRCodeAdp.notifyDataSetChanged();
                                } else {
                                    // Empty data is replaced by one bean with setEmpty(true), so
                                    // the adapter has a row to render as the empty state rather
                                    // than zero rows.
                                    myQRCodeAct.mList = new ArrayList<>();
                                    MyQRCodeBean.RetDataBean bean = new MyQRCodeBean.RetDataBean();
                                    bean.setEmpty(true);
                                    myQRCodeAct.mList.add(bean);
                                    myQRCodeAct.myQRCodeAdp.setList(myQRCodeAct.mList);
                                    myQRCodeAct.myQRCodeAdp.notifyDataSetChanged();
                                }

                            } else {
                                // A non-success code gets the same single empty-flag row, so
                                // errors and "no codes" look alike in the list.
                                myQRCodeAct.mList = new ArrayList<>();
                                MyQRCodeBean.RetDataBean bean = new MyQRCodeBean.RetDataBean();
                                bean.setEmpty(true);
                                myQRCodeAct.mList.add(bean);
                                myQRCodeAct.myQRCodeAdp.setList(myQRCodeAct.mList);
                                myQRCodeAct.myQRCodeAdp.notifyDataSetChanged();
                            }
                            break;
                        case 203:
                            MyQRCodeCarBean bean = JSON.parseObject(str, MyQRCodeCarBean.class);
                            if (TextUtils.equals("0000", bean.getRetCode())) {
                                if(bean.getRetData() != null){
                                    // Element 0 is read with Boolean.valueOf, so only "true" (any
                                    // case) counts as added; "1" or "yes" give false. Element 1 is
                                    // then shown as the message.
                                    boolean addCode = Boolean.valueOf(bean.getRetData().get(0));
                                    if (addCode) {
                                        // Reloads the list from the server so the new code
                                        // appears; the list is not edited locally.
                                        myQRCodeAct.loadData();
                                        Toast.makeText(myQRCodeAct, "绑定成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(myQRCodeAct, ""+bean.getRetData().get(1), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                // A failure without retMsg shows nothing.
                                if (!TextUtils.isEmpty(bean.getRetMsg())) {
                                    Toast.makeText(myQRCodeAct, bean.getRetMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        case 404:
                            Toast.makeText(myQRCodeAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actHandler != null) {

            // Passing null removes every queued message and callback, so no reply is handled after
            // the activity is destroyed.
            actHandler.removeCallbacksAndMessages(null);
            actHandler = null;
        }
    }
}
