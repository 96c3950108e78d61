/*
 * Checks MineFra on the main screen: order badges and member level from the server, daily sign-in,
 * store and wallet entries routed by account and wallet status, the rows that open H5 pages, and
 * logout. text() turns any view that is not visible into "(hidden)", so hidden badges can be
 * asserted as strings. pull() refreshes as a user pull would, then waits for one more request of
 * the given kind than before. Statuses are set on the server through account() before each tap, so
 * every route is driven by the server's reply.
 */
package cn.velvalor.mall.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.udesk.UdeskSDKManager;
import cn.velvalor.mall.R;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import cn.velvalor.mall.user.wallet.WalletHomeAct;
import cn.velvalor.mall.util.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (MineFra in the main screen): its figures, sign-in, store and wallet entries, H5 rows, logout. */
public class MineTabTest extends MineAppTest {

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Both INVISIBLE and GONE read as "(hidden)". The cast runs only for visible views, so a
        // visible view that is not a TextView would throw.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "(hidden)";
    }

    /** Pulls the page down and waits for the requests it sends. */
    private void pull(View page, String request) {
        // The count is taken first, so the wait passes only on a new request, not on the ones
        // mainScreen already waited for.
        int before = server.received(request).size();
        ((SuperSwipeRefreshLayout) page.findViewById(R.id.srl_pull)).setRefreshing(true);
        waitUntil(() -> server.received(request).size() > before);
        settle();
    }

    @Test
    public void showsOrderBadgesAndMemberLevel() {
        View page = mainScreen().mineFra.getView();
        waitUntil(() -> "2".equals(text(page, R.id.tv_pending)) && "900".equals(text(page, R.id.tv_jifen)));
        assertEquals("(hidden)", text(page, R.id.tv_shipment));
        assertEquals("1", text(page, R.id.tv_goods));
        assertEquals("白银会员", text(page, R.id.tv_vip_name));
        assertEquals("再积100分升级为黄金会员", text(page, R.id.tv_shengji));
        assertEquals("签到", text(page, R.id.tv_qiandao));
        ProgressBar progress = page.findViewById(R.id.progress);
        // Max 1000 with progress 900 leaves the 100 points named in the upgrade text.
        assertEquals(1000, progress.getMax());
        assertEquals(900, progress.getProgress());

        // ten unpaid orders show "9+" after a pull
        for (int i = 0; i < 8; i++) {
            // Eight more unpaid orders for user 1001 join the two already counted, making ten.
            // Above nine, the badge must show "9+".
            JSONObject o = new JSONObject();
            o.put("userId", "1001");
            o.put("state", "unPay");
            server.data.getJSONArray("mineOrders").add(o);
        }
        pull(page, "getOrderNums");
        waitUntil(() -> "9+".equals(text(page, R.id.tv_pending)));
    }

    @Test
    public void signsInOnceThenOpensTheCalendar() throws InterruptedException {
        MainActivity1 act = mainScreen();
        View page = act.mineFra.getView();
        waitUntil(() -> "签到".equals(text(page, R.id.tv_qiandao)));
        // isFastClick is called and a full second passes before each tap on bt_qiandao.
        DateUtil.isFastClick();
        Thread.sleep(1000);
        tap(page.findViewById(R.id.bt_qiandao));
        // Signing in adds 10 points, so 900 becomes 910.
        waitUntil(() -> "910".equals(text(page, R.id.tv_jifen)));
        assertEquals("签到成功，积分+10，已连续签到1天", ShadowToast.getTextOfLatestToast());
        assertEquals("连续签到天数", text(page, R.id.tv_qiandao));
        assertEquals("1", text(page, R.id.tv_day));
        assertEquals("(hidden)", text(page, R.id.iv_qiandoa));

        // signed in today: the button opens the sign-in calendar
        Thread.sleep(1000);
        tap(page.findViewById(R.id.bt_qiandao));
        Intent calendar = next(act);
        assertEquals(SecondH5Act.class.getName(), calendar.getComponent().getClassName());
        // The exact URL is pinned, including its double slash.
        assertEquals("https://app.shop.example/ShopMallApp//member/rili.html", calendar.getStringExtra("url"));
        // The second tap opened the calendar without signing in again, so exactly one signIn
        // request exists.
        assertEquals(1, server.received("signIn").size());
    }

    @Test
    public void storeEntryRoutesByAccountStatus() {
        MainActivity1 act = mainScreen();
        View page = act.mineFra.getView();
        // Each pair maps a store status to the screen rl_store must open.
        Object[][] routes = {{"1", BTypeSelectAct.class}, {"2", AuditingAct.class}, {"3", ToBeAuditedAct.class},
                {"4", MyQRCodeAct.class}, {"5", SKuanCenterAct.class}, {"7", SMSCodeAct.class}};
        for (Object[] route : routes) {
            account().put("status", route[0]);
            account().put("failCase", "营业执照不清晰");
            // The pull after each status change makes the tab fetch queryAccountStatus again
            // before the tap.
            pull(page, "queryAccountStatus");
            tap(page.findViewById(R.id.rl_store));
            Intent screen = next(act);
            assertEquals("status " + route[0], ((Class<?>) route[1]).getName(), screen.getComponent().getClassName());
            if ("2".equals(route[0])) {
                assertEquals("营业执照不清晰", screen.getStringExtra("failCase"));
            }
            // Status "7" passes mobile and pre_bus_type, both equal to values that account()
            // writes ("13800000001" and "0").
            if ("7".equals(route[0])) {
                assertEquals("13800000001", screen.getStringExtra("mobile"));
                assertEquals("0", screen.getStringExtra("pre_bus_type"));
            }
        }
    }

    @Test
    public void walletEntryRoutesByWalletStatus() {
        MainActivity1 act = mainScreen();
        View page = act.mineFra.getView();
        // A class means a screen must open. A string means that toast text and no screen.
        Object[][] routes = {{"1", WalletHomeAct.class}, {"2", SMSCodeAct.class}, {"3", ToBeAuditedAct.class},
                {"4", "您已开通门店收款功能，如需使用钱包及余额请联系客服。"},
                {"6", "您的门店收款处于待审核状态,暂不能开通钱包,如有问题可联系客服"},
                {"8", "商城钱包暂时不能使用,如有问题可联系客服"},
                // no wallet yet: the store's own state decides (here: no store account, choose its type)
                {"5", BTypeSelectAct.class}};
        // Store status "1" is fixed, so walletStatus "5" falls through to the store's own state
        // and opens BTypeSelectAct.
        account().put("status", "1");
        for (Object[] route : routes) {
            account().put("walletStatus", route[0]);
            // The count before each tap proves that every tap asks the server anew.
            int asked = server.received("walletQuery").size();
            tap(page.findViewById(R.id.rl_wallet));
            waitUntil(() -> server.received("walletQuery").size() > asked);
            if (route[1] instanceof String) {
                waitUntil(() -> route[1].equals(ShadowToast.getTextOfLatestToast()));
                // For the toast cases no screen may start, so the next started activity is null.
                assertEquals(null, shadowOf(act).getNextStartedActivity());
            } else {
                Intent screen = next(act);
                assertEquals("status " + route[0], ((Class<?>) route[1]).getName(), screen.getComponent().getClassName());
            }
        }
        assertTrue(server.received("walletQuery").get(0).path.endsWith("/walletQuery/1001"));
    }

    @Test
    public void rowsOpenTheirPages() {
        MainActivity1 act = mainScreen();
        View page = act.mineFra.getView();
        // Each pair is a view id and a URL fragment the url extra must contain. Contains is used
        // because the hosts are not compared; rl_financing, for example, only has to carry
        // "/AppInstallMent/#/".
        Object[][] rows = {{R.id.fl_all, "/buyerOrders/list.html"}, {R.id.rl_pending, "/buyerOrders/list.html?ordertype=1"},
                {R.id.rl_shipment, "/buyerOrders/list.html?ordertype=2"}, {R.id.rl_goods, "/buyerOrders/list.html?ordertype=3"},
                {R.id.rl_refund, "/afterSale/queryReturnCarrierList.html"}, {R.id.tv_shop, "/pointMarket/index.html"},
                {R.id.ll_zong, "/toNewWebSitePointDetailPage.html"}, {R.id.rl_coupons, "/buyerecoupons/index.html"},
                {R.id.rl_follow, "/productattention/query.html?search_time_type=1"},
                {R.id.rl_address, "/buyerconsignee/View.html"}, {R.id.rl_laxin, "/invitecustomer/invitecustomerNov.html"},
                {R.id.rl_crowd, "/creditcards/userapply.html"}, {R.id.rl_financing, "/AppInstallMent/#/"},
                {R.id.rl_xiecheng, "/ctrip/ctripEntrance.html"}, {R.id.item_pay, "/yufu/wallet/index.html"}};
        for (Object[] row : rows) {
            tap(page.findViewById((Integer) row[0]));
            Intent h5 = next(act);
            assertEquals(SecondH5Act.class.getName(), h5.getComponent().getClassName());
            assertTrue(h5.getStringExtra("url"), h5.getStringExtra("url").contains((String) row[1]));
        }
        // The service row is expected to open the chat group "r-1001".
        tap(page.findViewById(R.id.rl_service));
        assertEquals("r-1001", UdeskSDKManager.getInstance().lastGroupId);
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        MainActivity1 act = mainScreen();
        tap(act.mineFra.getView().findViewById(R.id.tv_log_out));
        Intent login = next(act);
        assertEquals(LogInAct.class.getName(), login.getComponent().getClassName());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // The logout request must send the token the user signed in with.
        assertEquals("tk-1001-7f3a", server.received("loginOut").get(0).params.get("token"));
        // The "user" preferences must be empty, and the Udesk SDK token cleared.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(null, UdeskSDKManager.getInstance().sdkToken);
    }
}
