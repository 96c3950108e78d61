/*
 * Drives the home tab of the main screen against the stub server under Robolectric. It checks what
 * the tab renders from the server's data, which a test may trim before the screen starts, and
 * where each click leads. openHome signs in, starts the main activity and keeps the home
 * fragment's view for v. It waits until the getSectionProduct request has gone out and then
 * settles, so the lookups that follow find filled views. Each next call waits for and consumes one
 * started intent, so a click's target must be read before the following click. Load-more tests
 * pull once per panel and wait for that panel before pulling again.
 */
package cn.velvalor.mall.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.home.fra.NewHomeFra;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.adapter.HomeAdp;
import cn.velvalor.mall.quotation.act.QuotationAct;
import cn.velvalor.mall.user.scan.CaptureActivityNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: adverts, announcements, brand sections, guess-you-like and the header. */
public class HomeTabTest extends MainScreenTest {

    /**
     * The started main activity, set by openHome; every test calls openHome before reading it or
     * the pager it holds.
     */
    private MainActivity1 a;
    /**
     * Root view of the home fragment, and the view that v searches, so v works only after openHome
     * has run.
     */
    private View home;

    /**
     * Signs in as the test dealer, starts the screen and waits for the home tab's section-product
     * request, then settles so that replies already on their way are applied before a test reads
     * views.
     */
    private void openHome() {
        signIn("dealer01");
        a = start();
        home = tab(a, NewHomeFra.class).getView();
        // The tab sends this request only after its earlier loads, so its presence is the point at
        // which the rest of the page has been asked for.
        waitUntil(() -> !server.received("getSectionProduct").isEmpty());
        settle();
    }

    private View v(int id) {
        return home.findViewById(id);
    }

    @Test
    public void advertsRenderAndClicksRouteByLink() {
        openHome();
        String shown = texts(home);
        assertTrue(shown, shown.contains("报价单 | 购物车 | 手机批发 | 领券中心"));
        assertTrue(shown, shown.contains("会员专享 | 会员价 Mate 50 | 会员价 iPhone 14 | 会员价 Reno8"));
        assertTrue(shown, shown.contains("门店好物 | 手环 7 | FreeBuds 5i | 50W 充电器"));
        // The page background is a plain colour taken from the advert data, so the drawable is
        // read as a ColorDrawable.
        assertEquals(Color.parseColor("#FFF3E0"), ((ColorDrawable) v(R.id.home_backgroud).getBackground()).getColor());
        assertEquals(2, ((ViewPager) v(R.id.home_banner)).getAdapter().getCount());
        assertEquals(View.VISIBLE, v(R.id.home_gone_adv).getVisibility());

        // The first quick link starts the quotation screen, while the product advert below passes
        // its product id to the product page.
        click(v(R.id.home_bt_quick1));
        assertEquals(QuotationAct.class.getName(), screen(next(a)));
        click(v(R.id.home_gone_adv));
        Intent product = next(a);
        assertEquals(GoodsParityAct.class.getName(), screen(product));
        assertEquals("2003", product.getStringExtra("productId"));
        // An activity image opens the H5 screen with the page address as its url extra.
        click(v(R.id.home_iv_dianxin));
        Intent page = next(a);
        assertEquals(SecondH5Act.class.getName(), screen(page));
        assertEquals("https://app.shop.example/VelvaLorMallApp/activity/telecom.html", page.getStringExtra("url"));
        // The third quick link starts no screen but moves the main pager to index 1.
        click(v(R.id.home_bt_quick3));
        assertEquals(1, a.vp_content.getCurrentItem());

        ViewPager banner = (ViewPager) v(R.id.home_banner);
        // A banner page's image is looked up inside the pager's first child, because the banner
        // adapter inflates its own item layout.
        click(banner.getChildAt(0).findViewById(R.id.item_gallary_iv));
        assertEquals(SecondH5Act.class.getName(), screen(next(a)));
    }

    @Test
    public void popupShowsOnceAndItsWholesaleLinkSwitchesTab() {
        openHome();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        int shown = popups();
        // The popup's link switches the pager to tab 1 and starts no activity, which the null next
        // intent confirms.
        click(popup.findViewById(R.id.iv_advert));
        assertEquals(1, a.vp_content.getCurrentItem());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Clicking the home bottom tab reloads the sections, and waiting for a further
        // getIndexSection request marks the end of that reload before the count is compared.
        int sections = server.received("getIndexSection").size();
        click(a.findViewById(R.id.ll_home));
        waitUntil(() -> server.received("getIndexSection").size() > sections);
        assertEquals(shown, popups());
    }

    /** The home popups shown so far. */
    private static int popups() {
        int n = 0;
        // Only dialogs holding the advert image count, so other dialogs do not change the result;
        // the shown list grows during a test, so callers compare counts taken before and after.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            n += d.findViewById(R.id.iv_advert) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void emptyAdvertPlacesHideTheirSections() {
        // Removes the popup, quick-link and three section places, so the tab gets no data for
        // them.
        for (String place : new String[]{"indexPop", "indexNavi", "indexSection1", "indexSection2", "indexSection4"}) {
            server.data.getJSONObject("homeAdverts").remove(place);
        }
        // Counting before the screen starts lets equality after opening prove that no popup was
        // shown at all.
        int shown = popups();
        openHome();
        assertEquals(shown, popups());
        assertEquals(View.GONE, v(R.id.home_gone_adv).getVisibility());
        assertEquals(View.GONE, v(R.id.home_gone_zhuanqu).getVisibility());
        assertEquals(View.GONE, v(R.id.home_gone_vip_one).getVisibility());
        // With no quick links the first label stays empty text rather than its view being hidden.
        assertEquals("", ((TextView) v(R.id.home_tv_quick1)).getText().toString());
    }

    @Test
    public void fewerQuickLinksStillLetTheLaterPlacesShow() {
        // Keeps only the first two quick links; the later places must still render, and the fourth
        // quick link, which has no advert, must start nothing.
        JSONArray navi = server.data.getJSONObject("homeAdverts").getJSONArray("indexNavi");
        navi.subList(2, navi.size()).clear();
        openHome();
        String shown = texts(home);
        assertTrue(shown, shown.contains("报价单 | 购物车") && shown.contains("会员专享 | 会员价 Mate 50"));
        click(v(R.id.home_bt_quick4));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void announcementsFillFlipperAndOpenTheirPages() {
        openHome();
        // The flipper is filled by a separate reply, so the test waits for its first child before
        // counting.
        waitUntil(() -> ((ViewGroup) v(R.id.home_fliper)).getChildCount() > 0);
        ViewGroup flipper = (ViewGroup) v(R.id.home_fliper);
        assertEquals(2, flipper.getChildCount());
        assertEquals("北京仓春节发货安排", ((TextView) flipper.getChildAt(0).findViewById(R.id.item_flipper)).getText().toString());
        // A flipper item opens the announcement page whose id comes from that item, and the more
        // link opens the list page.
        click(flipper.getChildAt(1));
        assertEquals("https://app.shop.example/ShopMallApp/announcement/getannouncement.html?annou_manage_id=32",
                next(a).getStringExtra("url"));
        click(v(R.id.home_more_fliper));
        assertEquals("https://app.shop.example/ShopMallApp/announcement/queryannouncementlist.html", next(a).getStringExtra("url"));
    }

    @Test
    public void noAnnouncementShowsPlaceholder() {
        // Clearing the announcement list leaves the tab with nothing to flip.
        server.data.getJSONArray("homeAnnouncements").clear();
        openHome();
        // The placeholder text is shown instead of the flipper, and both the flipper and its more
        // link are hidden.
        waitUntil(() -> v(R.id.tv_flipper).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v(R.id.home_fliper).getVisibility());
        assertEquals(View.GONE, v(R.id.home_more_fliper).getVisibility());
    }

    @Test
    public void brandSectionsPageProductsAndPullUpLoadsNextSections() {
        openHome();
        RecyclerView titles = (RecyclerView) v(R.id.home_pinpai_title_list);
        assertEquals(3, titles.getAdapter().getItemCount());
        ViewPager sections = (ViewPager) v(R.id.home_pinpai_viewpage);
        assertEquals(3, sections.getAdapter().getCount());
        // Each section page fills its product pager from its own reply, so its adapter appears
        // late.
        waitUntil(() -> ((ViewPager) sections.getChildAt(0).findViewById(R.id.vp_product)).getAdapter() != null);
        View first = sections.getChildAt(0);
        assertEquals(2, ((ViewPager) first.findViewById(R.id.vp_product)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_dot)).getAdapter().getItemCount());
        assertTrue(texts(first), texts(first).startsWith("小米 12 8+256G 黑色 | ¥2999.00 | 华为 Mate 50"));
        // The product grid sits in the first page of the product pager, and its second cell
        // carries product 2003.
        click(((RecyclerView) ((ViewPager) first.findViewById(R.id.vp_product)).getChildAt(0)
                .findViewById(R.id.rv_product_detail)).getChildAt(1));
        assertEquals("2003", next(a).getStringExtra("productId"));

        click(titles.getChildAt(2).findViewById(R.id.ll_band));
        assertEquals(2, sections.getCurrentItem());

        com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout swipe =
                (com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout) v(R.id.home_swipre);
        // Each pull must request the mainSectionId at the same index and show the panel at that
        // index, so 02 reveals gongneng, 04 shebei and 03 peijian.
        String[] order = {"02", "04", "03"};
        int[] panels = {R.id.home_gone_gongneng, R.id.home_gone_shebei, R.id.home_gone_peijian};
        for (int i = 0; i < order.length; i++) {
            swipe.setLoadMore(true);
            int panel = panels[i];
            waitUntil(() -> v(panel).getVisibility() == View.VISIBLE);
            // last reads the newest getIndexSection request, which is the one the pull just
            // caused.
            assertEquals(order[i], last("getIndexSection").p("mainSectionId"));
        }
        // The guess-you-like panel shows only after the last section has loaded.
        waitUntil(() -> v(R.id.home_gone_like).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBrandSectionOfThirteenProductsShowsFourPages() {
        // Pads the first section's product ids to thirteen by appending its first or second id by
        // turns, as chosen by size % 2, so the ids stay ones the server knows.
        JSONArray ids = server.data.getJSONArray("homeSections").getJSONObject(0).getJSONArray("productIds");
        while (ids.size() < 13) {
            ids.add(ids.get(ids.size() % 2));
        }
        openHome();
        ViewPager sections = (ViewPager) v(R.id.home_pinpai_viewpage);
        waitUntil(() -> ((ViewPager) sections.getChildAt(0).findViewById(R.id.vp_product)).getAdapter() != null);
        // Thirteen products must give four pages in that section's product pager.
        assertEquals(4, ((ViewPager) sections.getChildAt(0).findViewById(R.id.vp_product)).getAdapter().getCount());
    }

    @Test
    public void reloadShowsTheServersBrandSections() {
        openHome();
        ViewPager sections = (ViewPager) v(R.id.home_pinpai_viewpage);
        waitUntil(() -> texts(sections).startsWith("小米 12 8+256G 黑色"));
        // Drops the first section on the server, then clicks the home bottom tab to reload.
        server.data.getJSONArray("homeSections").remove(0);
        click(a.findViewById(R.id.ll_home));
        waitUntil(() -> sections.getAdapter().getCount() == 2);
        // After the reload, the adapter's first fragment must show what was the second section;
        // its view is built later, so the wait checks for a non-null view first.
        android.support.v4.app.Fragment first = ((HomeAdp) sections.getAdapter()).getItem(0);
        waitUntil(() -> first.getView() != null && texts(first.getView()).startsWith("华为 Mate 50"));
    }

    /**
     * The newest recorded request for a method, which assumes at least one has been received.
     */
    private server.StubServer.Req last(String method) {
        return server.received(method).get(server.received(method).size() - 1);
    }

    @Test
    public void guessYouLikePagesOpensProductAndSaysNoMore() {
        openHome();
        com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout swipe =
                (com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout) v(R.id.home_swipre);
        for (int panel : new int[]{R.id.home_gone_gongneng, R.id.home_gone_shebei, R.id.home_gone_peijian}) {
            swipe.setLoadMore(true);
            waitUntil(() -> v(panel).getVisibility() == View.VISIBLE);
        }
        RecyclerView like = (RecyclerView) v(R.id.home_like_list);
        waitUntil(() -> like.getAdapter() != null);
        assertEquals(6, like.getAdapter().getItemCount());
        // The first item's name and the second item's photo link come from the stub's product list
        // in order, so the photo opens product 2007.
        assertEquals("小米 手环 7 NFC 版", ((TextView) like.getChildAt(0).findViewById(R.id.item_name)).getText().toString());
        click(like.getChildAt(1).findViewById(R.id.item_photo));
        Intent product = next(a);
        assertEquals(GoodsParityAct.class.getName(), screen(product));
        assertEquals("2007", product.getStringExtra("productId"));

        int all = server.data.getJSONArray("products").size();
        // Each page adds up to six items. With 14 products, page 2 expects 12 and page 3 expects
        // 14, and page 4 stops the loop because 18 is not below 14.
        for (int page = 2; (page - 1) * 6 < all; page++) {
            swipe.setLoadMore(true);
            int shown = Math.min(all, page * 6);
            waitUntil(() -> like.getAdapter().getItemCount() == shown);
        }
        // A further pull after the last page must only toast and leave the count at the total.
        swipe.setLoadMore(true);
        waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, like.getAdapter().getItemCount());
    }

    @Test
    public void headerSearchCartMessagesAndScan() {
        openHome();
        waitUntil(() -> "华为 Mate 50".equals(((TextView) v(R.id.tv_large)).getText().toString()));
        assertEquals(View.VISIBLE, v(R.id.v_red).getVisibility());
        click(v(R.id.rl_seek));
        Intent seek = next(a);
        assertEquals(GoodSeekAct.class.getName(), screen(seek));
        assertEquals("华为 Mate 50", seek.getStringExtra("tv_keyword"));
        click(v(R.id.rl_car));
        Intent cart = next(a);
        assertEquals(CarAct.class.getName(), screen(cart));
        // The cart is opened with back set to show, which the cart screen receives as an extra.
        assertEquals("show", cart.getStringExtra("back"));
        click(v(R.id.rl_msg));
        assertEquals(MessageCenterAct.class.getName(), screen(next(a)));

        click(v(R.id.ll_scan));
        // Without the camera permission, scan only requests it. Robolectric records the request as
        // a started intent with the request-permissions action, so next must consume it before the
        // scan screen's intent is read.
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, next(a).getAction());
        // Once the permission is granted, the same click opens the capture screen with the home
        // type.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(v(R.id.ll_scan));
        Intent scan = next(a);
        assertEquals(CaptureActivityNew.class.getName(), screen(scan));
        assertEquals("home_type", scan.getStringExtra("type"));
    }

    @Test
    public void scanAsksForTheCameraAgainAfterARefusal() {
        openHome();
        // With the rationale flag set, scan shows the camera toast and still asks for the
        // permission again.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(v(R.id.ll_scan));
        assertEquals("请允许调用摄像机功能", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void noUnreadMessageHidesDot() {
        // Marks every stub message as read, so the count the tab asks for has nothing unread.
        for (Object m : server.data.getJSONArray("mineMessages")) {
            ((JSONObject) m).put("read", "1");
        }
        openHome();
        // The dot is checked only after the message-count request, so its earlier state does not
        // satisfy the wait.
        waitUntil(() -> !server.received("getMessageNum").isEmpty());
        waitUntil(() -> v(R.id.v_red).getVisibility() == View.GONE);
    }
}
