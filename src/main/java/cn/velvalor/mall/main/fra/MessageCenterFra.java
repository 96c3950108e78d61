/*
 * Shows a message-center screen whose rows for customer service, announcements, headlines, system,
 * order and promotion messages open chat or web pages. The server summary is fetched in loadData,
 * which runs on resume, on pull-to-refresh and when the fragment becomes visible. The host
 * activity sends the reply to MsgFraHandler. The handler fills each row's latest-message text and
 * toggles its indicator image. Views found in findViews are shared state that the handler writes
 * to, so findViews must run before any reply arrives, and onDestroyView drops pending replies.
 */
package cn.velvalor.mall.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.base.BaseFra;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.model.MsgCenterBean;
import cn.velvalor.mall.util.JudgeNetworkState;
import cn.velvalor.mall.util.LogUtil;
import cn.udesk.UdeskSDKManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Every click target in the inflated layout routes to onClick, which dispatches on the view id.
 */
public class MessageCenterFra extends BaseFra implements View.OnClickListener {

    /**
     * Host activity, cast in onCreate; it supplies the user id, province, receipt id and the HTTP
     * get used by loadData. It stays null until onCreate, which setUserVisibleHint relies on.
     */
    private MessageCenterAct mainAct;
    private SuperSwipeRefreshLayout srl_pull;
    private ImageView iv_service;
    private TextView tv_service;
    private ImageView iv_bak;
    private TextView tv_message_memo;
    private ImageView iv_topMessage;
    private TextView tv_topLineMessage;
    private ImageView iv_ordMessage;
    private TextView tv_ordMessage;
    private ImageView iv_webMessage;
    private TextView tv_webMessage;
    private TextView tv_annou_title;
    private TextView tv_annou_type;
    /**
     * Created once per fragment in onCreate and passed to every request, so all replies come back
     * through it.
     */
    private MsgFraHandler msgFraHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mainAct = (MessageCenterAct) getActivity();

        // The handler must exist before loadData runs, since loadData hands it to the request.
        msgFraHandler = new MsgFraHandler(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_message_center, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreate; mainAct is still null then, so the load is
        // skipped and onResume covers it later.
        if (isVisibleToUser && mainAct != null) {
            loadData();
        }
    }

    /**
     * Binds the title bar, refresh header, row views and click listeners. It must run before
     * loadData's reply is handled, because the handler writes straight into these fields.
     */
    public void findViews(View view) {

        //标题

        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.act_message_center);
        FrameLayout fl_left = view.findViewById(R.id.fl_left);
        fl_left.setVisibility(View.VISIBLE);
        fl_left.setOnClickListener(this);

        FrameLayout fl_right = view.findViewById(R.id.fl_right);
        fl_right.setOnClickListener(this);
        fl_right.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_right)).setText(R.string.act_message_setup);

        // The loading header is inflated with the activity as context, so mainAct must already be
        // set, which onCreate guarantees.
        View headView = View.inflate(mainAct, R.layout.head_loading, null);
        srl_pull = (SuperSwipeRefreshLayout) view.findViewById(R.id.srl_pull);
        srl_pull.setHeaderView(headView);

        iv_service = (ImageView) view.findViewById(R.id.iv_service);
        tv_service = (TextView) view.findViewById(R.id.tv_service);
        iv_bak = (ImageView) view.findViewById(R.id.iv_bak);
        tv_message_memo = (TextView) view.findViewById(R.id.tv_message_memo);
        iv_topMessage = (ImageView) view.findViewById(R.id.iv_topMessage);
        tv_topLineMessage = (TextView) view.findViewById(R.id.tv_topLineMessage);
        iv_ordMessage = (ImageView) view.findViewById(R.id.iv_ordMessage);
        tv_ordMessage = (TextView) view.findViewById(R.id.tv_ordMessage);

        iv_webMessage = (ImageView) view.findViewById(R.id.iv_webMessage);
        tv_webMessage = (TextView) view.findViewById(R.id.tv_webMessage);
        tv_annou_title = (TextView) view.findViewById(R.id.tv_annou_title);
        tv_annou_type = (TextView) view.findViewById(R.id.tv_annou_type);

        // The six row ids plus fl_left and fl_right are the ids onClick handles; a new row needs a
        // listener here and a case there.
        view.findViewById(R.id.rl_customer).setOnClickListener(this);
        view.findViewById(R.id.rl_notice).setOnClickListener(this);
        view.findViewById(R.id.rl_order).setOnClickListener(this);
        view.findViewById(R.id.rl_promotion).setOnClickListener(this);
        view.findViewById(R.id.rl_proclamation).setOnClickListener(this);
        view.findViewById(R.id.rl_topLine).setOnClickListener(this);


        // Only onRefresh acts. Pull distance and enable events are ignored, and the spinner is
        // stopped by the handler once a reply arrives.
        srl_pull.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    /**
     * Starts a request only when a connection is reported. Without one it shows a toast and never
     * touches the refresh spinner, so a pull started offline is not stopped here.
     */
    public void loadData() {
        if (JudgeNetworkState.isConnected(mainAct)) {
            // The path is built from the user id and the province, in that order. The code 3000
            // passed here is the case MsgFraHandler parses as the center summary.
            mainAct.get("http://api.shop.example:8080/ApiCms/message/getCenterMessage/"+mainAct.getUserId_2()+ "/"+ mainAct.getProvince(), "消息中心.....", msgFraHandler, 3000 );
            LogUtil.d("MessageCenterFra", "消息中心.....http://api.shop.example:8080/ApiCms/message/getCenterMessage/"+mainAct.getUserId_2()+ "/"+ mainAct.getProvince());

        } else {
            //没有网络
            Toast.makeText(mainAct, R.string.no_net, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Each web row opens SecondH5Act with a url extra and a referer_title extra. Only the
        // query parameter or page differs between them.
        switch (v.getId()) {
            case R.id.fl_left:
                // The left title-bar button closes the whole host activity, not just this
                // fragment.
                getActivity().finish();
                break;
            case R.id.rl_customer:
                // The chat group comes from the host activity's receipt id and is passed unchanged
                // to the Udesk SDK.
                String groupId = mainAct.getReceiptId();
                UdeskSDKManager.getInstance().lanuchChatByGroupId(mainAct, groupId);
                break;
            case R.id.rl_proclamation:
                // 公告
                Intent intent2 = new Intent(mainAct, SecondH5Act.class);
                // The announcement row opens a list page with no message_classify parameter,
                // unlike the other message rows.
                intent2.putExtra("url", "https://app.shop.example/MallApp/announcement/queryannouncementlist.html");
                intent2.putExtra("referer_title", "消息中心");
                startActivity(intent2);

                break;
            case R.id.rl_topLine:
                // 头条消息
                Intent intent3 = new Intent(mainAct, SecondH5Act.class);
                // The headline, system, order and promotion rows share one list page and differ
                // only by message_classify.
                intent3.putExtra("url", "https://app.shop.example/MallApp/messagecenter/messagelist.html?message_classify=4");
                intent3.putExtra("referer_title", "消息中心");
                startActivity(intent3);

                break;
            case R.id.rl_notice:
                //系统消息
                Intent intent4 = new Intent(mainAct, SecondH5Act.class);
                intent4.putExtra("url", "https://app.shop.example/MallApp/messagecenter/messagelist.html?message_classify=2");
                intent4.putExtra("referer_title", "消息中心");
                startActivity(intent4);
                break;
            case R.id.rl_order:
                //订单消息

                Intent intent1 = new Intent(mainAct, SecondH5Act.class);

                intent1.putExtra("url", "https://app.shop.example/MallApp/messagecenter/messagelist.html?message_classify=1");
                intent1.putExtra("referer_title", "消息中心");
                startActivity(intent1);

                break;
            case R.id.rl_promotion:
                //推广消息

                Intent intent5 = new Intent(mainAct, SecondH5Act.class);
                intent5.putExtra("url", "https://app.shop.example/MallApp/messagecenter/messagelist.html?message_classify=5");
                intent5.putExtra("referer_title", "消息中心");
                startActivity(intent5);

                break;
            case R.id.fl_right:
                Intent intent6 = new Intent(mainAct, SecondH5Act.class);
                intent6.putExtra("url", "https://app.shop.example/MallApp/membersetting/index.html");
                intent6.putExtra("referer_title", "消息中心");
                startActivity(intent6);
                break;
            default:
                break;

        }

    }


    @Override
    public void onResume() {
        super.onResume();
         // Runs on every resume, so returning from a web page refreshes the badges. It can
         // coincide with the load from setUserVisibleHint.
         loadData();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeCallbacksAndMessages(null) clears every queued reply, so none is delivered to
        // views that are being torn down.
        if (msgFraHandler != null) {
            msgFraHandler.removeCallbacksAndMessages(null);
        }

        // Resets the spinner so it is not left spinning if the view is recreated.
        if (srl_pull != null) {
            srl_pull.setRefreshing(false);
        }
    }

    /**
     * Static, and it holds the fragment only weakly, so queued messages do not keep the fragment
     * reachable. If it has been collected, replies are ignored.
     */
    private static class MsgFraHandler extends Handler {
        WeakReference<MessageCenterFra> clientItemActWeakReference;

        public MsgFraHandler(MessageCenterFra messageCenterFra) {
            clientItemActWeakReference = new WeakReference<MessageCenterFra>(messageCenterFra);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MessageCenterFra messageCenterFra = clientItemActWeakReference.get();
            // The spinner is stopped for every reply type, including errors and unknown codes,
            // before the body is inspected.
            if (messageCenterFra != null) {
                messageCenterFra.srl_pull.setRefreshing(false);
            }

            if (messageCenterFra != null && msg != null) {
                try {
                    // A non-String obj throws ClassCastException here; the catch below logs it and
                    // stops the spinner again.
                    String result = (String) msg.obj;
                    switch (msg.what) {
                        // 404 is the code treated as a server failure and shows a generic error
                        // toast.
                        case 404:
                            Toast.makeText(messageCenterFra.mainAct, R.string.error_server, Toast.LENGTH_LONG).show();
                            break;

                        case 3000:
                            // Rows update only when the parsed bean is non-null and retCode is
                            // exactly "0000". Any other code leaves the previous text and badges
                            // in place.
                            MsgCenterBean jsonOBJ = JSON.parseObject(result, MsgCenterBean.class);


                            if (jsonOBJ != null){
                                if ("0000".equals(jsonOBJ.getRetCode())){
                                    List<MsgCenterBean.RetDataBean> mData = jsonOBJ.getRetData();


                                    if (mData != null){
                                        // Every entry writes to the same views, so later entries
                                        // overwrite earlier ones. For example, if entry 0 and
                                        // entry 1 both carry an order memo, entry 1's text is
                                        // shown.
                                        for (int i =0; i<mData.size(); i++){
                                            MsgCenterBean.RetDataBean.SysMessageVoBean sysMessageVo = mData.get(i).getSysMessageVo();
                                            if (sysMessageVo != null){
                                                // An empty memo does not clear earlier text, so a
                                                // row keeps its last non-empty message.
                                                if (!TextUtils.isEmpty(sysMessageVo.getMessage_memo())){
                                                    messageCenterFra.tv_message_memo.setText(sysMessageVo.getMessage_memo());
                                                }

                                                // The badge shows only when bak_2 equals "0". Any
                                                // other value, including null, hides it. If the
                                                // sub-bean is absent, the badge keeps its previous
                                                // state.
                                                if (TextUtils.equals(sysMessageVo.getBak_2(), "0")){
                                                    messageCenterFra.iv_bak.setVisibility(View.VISIBLE);
                                                }else{
                                                    messageCenterFra.iv_bak.setVisibility(View.GONE);
                                                }

                                            }

                                            // The order, web and headline blocks repeat the
                                            // system-message logic, each with its own text view
                                            // and badge.
                                            MsgCenterBean.RetDataBean.OrdMessageVoBean ordMessageVoBean = jsonOBJ.getRetData().get(i).getOrdMessageVo();
                                            if (ordMessageVoBean != null){

                                                if (!TextUtils.isEmpty(ordMessageVoBean.getMessage_memo())){
                                                    messageCenterFra.tv_ordMessage.setText(ordMessageVoBean.getMessage_memo());

                                                }


                                                if (TextUtils.equals(ordMessageVoBean.getBak_2(), "0")){
                                                    messageCenterFra.iv_ordMessage.setVisibility(View.VISIBLE);
                                                }else{
                                                    messageCenterFra.iv_ordMessage.setVisibility(View.GONE);
                                                }

                                            }

                                            MsgCenterBean.RetDataBean.WebMessageVoBean webMessageVo = jsonOBJ.getRetData().get(i).getWebMessageVo();
                                            if (webMessageVo != null){

                                                if (!TextUtils.isEmpty(webMessageVo.getMessage_memo())){
                                                    messageCenterFra.tv_webMessage.setText(webMessageVo.getMessage_memo());

                                                }


                                                if (TextUtils.equals(webMessageVo.getBak_2(), "0")){
                                                    messageCenterFra.iv_webMessage.setVisibility(View.VISIBLE);
                                                }else{
                                                    messageCenterFra.iv_webMessage.setVisibility(View.GONE);
                                                }

                                            }

                                            MsgCenterBean.RetDataBean.TlTopNewsVoBean tlTopNewsVo = jsonOBJ.getRetData().get(i).getTlTopNewsVo();
                                            if (tlTopNewsVo != null){

                                                if (!TextUtils.isEmpty(tlTopNewsVo.getMessage_memo())){
                                                    messageCenterFra.tv_topLineMessage.setText(tlTopNewsVo.getMessage_memo());

                                                }


                                                if (TextUtils.equals(tlTopNewsVo.getBak_2(), "0")){
                                                    messageCenterFra.iv_topMessage.setVisibility(View.VISIBLE);
                                                }else{
                                                    messageCenterFra.iv_topMessage.setVisibility(View.GONE);
                                                }

                                            }

                                            // The announcement block has no badge; it only sets
                                            // text when a title is present.
                                            MsgCenterBean.RetDataBean.AnnoucementVoBean annoucementVoBean = jsonOBJ.getRetData().get(i).getAnnoucementVo();
                                            if (annoucementVoBean != null) {

                                                // The title is written into tv_annou_type;
                                                // tv_annou_title is never set by this handler.
                                                if (!TextUtils.isEmpty(annoucementVoBean.getAnnou_title())){
                                                    messageCenterFra.tv_annou_type.setText(annoucementVoBean.getAnnou_title());

                                                }

                                            }

                                        }

                                    }
                                }
                            }

                            break;
                        case 3001:
                            // Reply code 3001 is parsed as a raw JSONObject. On retCode "0000" the
                            // data field is logged and nothing else changes; otherwise the
                            // server's retMsg is shown as a toast.
                            JSONObject obj2 = JSONObject.parseObject(result);
                            if (obj2 != null) {

                                String retCode = (String) obj2.get("retCode");
                                String retMsg = (String) obj2.get("retMsg");
                                if (retCode.equals("0000")) {
                                    String data = obj2.getString("data");
                                    LogUtil.d("data=============" + data.toString());
                                    return;
                                } else {
                                    Toast.makeText(messageCenterFra.mainAct, retMsg, Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Any parsing or view failure ends here. The spinner is stopped again, and the
                    // views keep whatever the loop had already written.
                    e.printStackTrace();

                    if (messageCenterFra != null) {
                        messageCenterFra.srl_pull.setRefreshing(false);
                    }
                }
            }
        }
    }
}
