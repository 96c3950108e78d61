/*
 * Checks the main activity's shell against the stub server: the footer colour chosen by area, the
 * launch statistics call, the bottom tabs and what each loads, the tab broadcast, double Back,
 * deep links, and store and loan links. Deep links are written to the jumpUrl preferences before
 * the activity starts or before a new intent reaches it. The activity is expected to route the
 * saved link and then blank the entry. The account tests replace the stub's account record between
 * calls to JumpBaseOnUrlUtil, so each link meets the status set just before it.
 */
package cn.velvalor.mall.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.home.fra.NewHomeFra;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.user.act.AuditingAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.CapitalAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.SMSCodeAct;
import cn.velvalor.mall.user.act.ScanPriceAct;
import cn.velvalor.mall.user.act.ToBeAuditedAct;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: bottom tabs, footer, launch statistics, Back, tab broadcast, deep links, store links. */
public class MainShellTest extends MainScreenTest {

    @Test
    public void tabsSwitchAndRefreshFooterComesFromAreaAndBackTwiceLeaves() {
        signIn("dealer01");
        MainActivity1 a = start();
        View bottom = a.findViewById(R.id.ll_bottom);
        waitUntil(() -> ((ColorDrawable) bottom.getBackground()).getColor() == Color.parseColor("#FFF8E1"));
        // The launch sends one statistics request whose type is 2.
        assertEquals("2", server.received("statistical.html").get(0).p("type"));

        // Settling first lets the start-up advert loads finish, so the counts taken next hold only
        // what the tab click adds.
        settle();
        int wholesaleLoads = server.received("getAdvertList").size();
        // Bottom tabs are clicked directly, without advancing the clock, because only the pager
        // index and the loads are checked here.
        a.findViewById(R.id.ll_goods_list).performClick();
        assertEquals(1, a.vp_content.getCurrentItem());
        waitUntil(() -> server.received("getAdvertList").size() > wholesaleLoads);
        // The first advert request after the switch asks for places whose names start with
        // WholeSale, and the later retail switch asks for newRetail places.
        assertTrue(server.received("getAdvertList").get(wholesaleLoads).p("addrs").startsWith("WholeSale"));
        int classifyLoads = server.received("getProtoNavigateList").size();
        // The message-centre bottom tab selects pager index 3, the classify tab, which loads its
        // navigation list.
        a.findViewById(R.id.ll_msg_center).performClick();
        assertEquals(3, a.vp_content.getCurrentItem());
        waitUntil(() -> server.received("getProtoNavigateList").size() > classifyLoads);
        settle();
        int retailLoads = server.received("getAdvertList").size();
        a.findViewById(R.id.ll_car).performClick();
        assertEquals(2, a.vp_content.getCurrentItem());
        waitUntil(() -> server.received("getAdvertList").size() > retailLoads);
        assertTrue(server.received("getAdvertList").get(retailLoads).p("addrs").startsWith("newRetail"));
        a.findViewById(R.id.ll_mine).performClick();
        assertEquals(4, a.vp_content.getCurrentItem());

        // A home broadcast carrying tag 1 moves the pager back to index 1 from the mine tab.
        a.sendBroadcast(new Intent("home").putExtra("tag", "1"));
        waitUntil(() -> a.vp_content.getCurrentItem() == 1);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only shows the exit toast; the second, sent soon after, moves the task to
        // the back.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void areaWithoutFooterKeepsDefaultBar() {
        signIn("dealer02");
        MainActivity1 a = start();
        waitUntil(() -> !server.received("getAppfooterByArea").isEmpty() && !server.received("getAnnouncementList").isEmpty());
        // The footer is asked for with that dealer's area code as its first argument.
        assertEquals("310000", server.received("getAppfooterByArea").get(0).arg(0));
        assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.ll_bottom).getBackground()).getColor());
    }

    /**
     * Writes the link with commit, so it is stored before the activity reads it while starting.
     */
    private void saveDeepLink(String uri) {
        RuntimeEnvironment.getApplication().getSharedPreferences("jumpUrl", Context.MODE_PRIVATE).edit()
                .putString("uriString", uri).commit();
    }

    /**
     * Reads the stored link, or null if none was ever written.
     */
    private String savedDeepLink() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jumpUrl", Context.MODE_PRIVATE)
                .getString("uriString", null);
    }

    @Test
    public void deepLinkOpensProductPageThenIsCleared() {
        signIn("dealer01");
        saveDeepLink("hdxscheme://app.shop.example/VelvaLorMallApp/mallProducts/productmodel/detail/2005.html");
        MainActivity1 a = start();
        // The link is routed during setup, so the intent is already recorded and needs no waiting.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsParityAct.class.getName(), i.getComponent().getClassName());
        assertEquals("2005", i.getStringExtra("productId"));
        assertEquals("", savedDeepLink());
    }

    @Test
    public void deepLinkOpensTabMessageCenterOrH5Page() {
        signIn("dealer01");
        saveDeepLink("hdxscheme://app.shop.example/VelvaLorMallApp/member/center.html");
        org.robolectric.android.controller.ActivityController<MainActivity1> c =
                Robolectric.buildActivity(MainActivity1.class).setup();
        MainActivity1 a = start(c);
        assertEquals(4, a.vp_content.getCurrentItem());
        assertNull(shadowOf(a).getNextStartedActivity());

        saveDeepLink("hdxscheme://app.shop.example/VelvaLorMallApp/messagecenter/view.html");
        c.newIntent(new Intent());
        assertEquals(MessageCenterAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        saveDeepLink("hdxscheme://app.shop.example/VelvaLorMallApp/activity/mate50.html");
        c.newIntent(new Intent());
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(SecondH5Act.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://app.shop.example/VelvaLorMallApp/activity/mate50.html", h5.getStringExtra("url"));
        assertEquals("", savedDeepLink());
    }

    /**
     * Puts a new empty record for the user into the stub's accounts, replacing any earlier one, so
     * fields such as failCase do not carry over to the next status.
     */
    private JSONObject account(String userId) {
        JSONObject a = new JSONObject();
        server.data.getJSONObject("accounts").put(userId, a);
        return a;
    }

    /**
     * Common prefix of the collection-account links; each test appends a method name and .html.
     */
    private static final String COLLECT = "https://app.shop.example/VelvaLorMallApp/collect/account/";

    /** The main screen once the home tab's adverts are in. */
    private MainActivity1 startWithAdverts() {
        MainActivity1 a = start();
        // The home tab asks for its sections after its adverts arrive, so this request is the sign
        // that its images have links.
        waitUntil(() -> !server.received("getIndexSection").isEmpty());
        return a;
    }

    @Test
    public void storeLinkRoutesByAccountStatus() {
        signIn("dealer01");
        MainActivity1 a = startWithAdverts();
        click(tab(a, NewHomeFra.class).getView().findViewById(R.id.home_iv_sex));
        assertEquals(BTypeSelectAct.class.getName(), screen(next(a)));
        assertEquals("1001", server.received("queryAccountStatus").get(0).p("userId"));

        account("1001").fluentPut("status", "2").put("failCase", "营业执照不清晰");
        JumpBaseOnUrlUtil.jumpBaseOnUrl(a, COLLECT + "redirectAccount.html");
        Intent refused = next(a);
        assertEquals(AuditingAct.class.getName(), screen(refused));
        assertEquals("营业执照不清晰", refused.getStringExtra("failCase"));

        account("1001").put("status", "3");
        JumpBaseOnUrlUtil.jumpBaseOnUrl(a, COLLECT + "queryAccountInfo.html");
        assertEquals(ToBeAuditedAct.class.getName(), screen(next(a)));

        account("1001").fluentPut("status", "7").fluentPut("mobile", "13800000001").put("accountType", "2");
        JumpBaseOnUrlUtil.jumpBaseOnUrl(a, COLLECT + "toTMCodePay.html");
        Intent sms = next(a);
        assertEquals(SMSCodeAct.class.getName(), screen(sms));
        assertEquals("13800000001", sms.getStringExtra("mobile"));
        // The account type is passed on as pre_bus_type.
        assertEquals("2", sms.getStringExtra("pre_bus_type"));
    }

    @Test
    public void openAccountLinksOpenTheirCollectionScreens() {
        signIn("dealer02");
        MainActivity1 a = start();
        String[][] expected = {{"redirectAccount", SKuanCenterAct.class.getName(), null},
                {"toTMCodePay", ScanPriceAct.class.getName(), null}, {"getRefundPay", CapitalAct.class.getName(), "200"},
                {"queryAccountInfo", AccountDetailsAct.class.getName(), null},
                {"getQrCodeInfoList", MyQRCodeAct.class.getName(), null}, {"getPayCollect", CapitalAct.class.getName(), "100"}};
        for (String[] e : expected) {
            JumpBaseOnUrlUtil.jumpBaseOnUrl(a, COLLECT + e[0] + ".html");
            Intent i = next(a);
            assertEquals(e[1], screen(i));
            assertEquals(e[2], i.getStringExtra("transaction"));
        }
    }

    @Test
    public void carLoanOpensPartnerPageOrToastsRefusal() {
        signIn("dealer01");
        MainActivity1 a = startWithAdverts();
        click(tab(a, NewHomeFra.class).getView().findViewById(R.id.home_iv_saiwen));
        Intent i = next(a);
        assertEquals(SecondH5Act.class.getName(), screen(i));
        assertEquals("https://loan.example/dumiao/index.html?mobile=13800000001&platform=Android", i.getStringExtra("url"));
        assertEquals("1", i.getStringExtra("addtitle"));

        // Blanking the stored mobile in the user preferences makes the loan link toast and start
        // nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("mobile", "").commit();
        JumpBaseOnUrlUtil.jumpBaseOnUrl(a, "https://app.shop.example/VelvaLorMallApp/hdydiframe/index.html");
        waitUntil(() -> "请先绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
