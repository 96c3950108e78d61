/*
 * Exercises the GoodsParityAct product page against the stub server. It covers the header, the
 * paged seller list, the cart badge, tabs and top buttons, sorting and following, the parameter
 * and tag sheets, the banner zoom, recommendations, the info tab and the web pages opened by
 * coupon and activity rows. Each test signs in, opens the page with ProductBase.open, acts on
 * views and polls with waitUntil until the asynchronous reply is rendered. The UI and the requests
 * recorded by server.received are checked together. Some expectations are computed from
 * server.data (cartTotal, the products list), so they follow the stub's fixtures. pause is placed
 * between taps that the page would otherwise drop as a repeat within 500 ms.
 */
package cn.velvalor.mall.product;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.goodsParity.act.SaleDetailAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page: the product, its sellers' rows, sorting, following, its sheets, pages and tabs. */
public class ProductPageTest extends ProductBase {

    @Test
    public void pageShowsProductAndPagesSellers() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        String shown = texts(act.goodsParityFra1.getView());
        assertTrue(shown, shown.contains("小米 12 8+256G 黑色 | 关注 | ¥ | 2959.00 | - | ¥ | 3069.00"));
        assertTrue(shown, shown.contains("满2000减50元 | 直减20元"));
        // The badge must equal the server's total for user 1001, the id the stub's cart lines
        // carry for the signed-in dealer01.
        assertEquals(cartTotal("1001") + "", ((TextView) act.findViewById(R.id.tv_right_dot)).getText().toString());
        // The first page holds 10 sellers, and it starts with the lowest price of the header's
        // range.
        assertEquals(10, rows(act).getAdapter().getItemCount());
        assertEquals("2959.00", row(act, 0).tv_price.getText().toString());

        SuperSwipeRefreshLayout pull = (SuperSwipeRefreshLayout) page(act, R.id.srl_pull);
        // Loading more appends the second page's 2 rows; its last row holds the top of the price
        // range.
        pull.setLoadMore(true);
        waitUntil(() -> rows(act).getAdapter().getItemCount() == 12);
        assertEquals("3069.00", row(act, 11).tv_price.getText().toString());
        pull.setRefreshing(true);
        // Refreshing drops back to one page of 10, and the latest list request asks for currPage
        // 1.
        waitUntil(() -> rows(act).getAdapter().getItemCount() == 10);
        assertEquals("1", last("getCompreProductLs").p("currPage"));
    }

    @Test
    public void cartBadgeShows99PlusOrNothing() {
        signIn("dealer01");
        server.data.getJSONArray("cartLines").removeIf(l -> "1002".equals(((JSONObject) l).getString("userId")));
        for (Object l : server.data.getJSONArray("cartLines")) {
            ((JSONObject) l).put("num", 150);
        }
        GoodsParityAct act = open("2001");
        TextView dot = act.findViewById(R.id.tv_right_dot);
        waitUntil(() -> "99+".equals(dot.getText().toString()));

        signIn("dealer02");
        GoodsParityAct other = open("2001");
        // An empty cart hides the badge (GONE) rather than showing 0.
        assertEquals(View.GONE, other.findViewById(R.id.tv_right_dot).getVisibility());
    }

    @Test
    public void tabsAndTopButtons() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        act.findViewById(R.id.tv_info).performClick();
        // The info tab moves the pager to page 1 and swaps which underline is visible.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp_parity)).getCurrentItem());
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_info_line).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.tv_goods_line).getVisibility());

        act.findViewById(R.id.ll_right_car).performClick();
        Intent cart = shadowOf(act).getNextStartedActivity();
        assertEquals(CarAct.class.getName(), cart.getComponent().getClassName());
        // The cart is started with back set to "show", and the home button starts MainActivity1.
        assertEquals("show", cart.getStringExtra("back"));
        act.findViewById(R.id.ll_right_home).performClick();
        assertEquals(MainActivity1.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortingReloadsTheFirstPage() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        ((SuperSwipeRefreshLayout) page(act, R.id.srl_pull)).setLoadMore(true);
        waitUntil(() -> rows(act).getAdapter().getItemCount() == 12);

        page(act, R.id.ll_sales_volume).performClick();
        waitUntil(() -> "2979.00".equals(row(act, 0).tv_price.getText().toString()));
        // Sorting reloads from the first page, so the 12 rows drop to 10. The request sends rand
        // 1, isup 2 and currPage 1.
        assertEquals(10, rows(act).getAdapter().getItemCount());
        StubServer.Req sent = last("getCompreProductLs");
        assertEquals("1|2|1", sent.p("rand") + "|" + sent.p("isup") + "|" + sent.p("currPage"));

        // Without this pause, the second sort tap would fall within 500 ms of the first and be
        // dropped.
        pause();
        page(act, R.id.ll_sales_price).performClick();
        waitUntil(() -> "2959.00".equals(row(act, 0).tv_price.getText().toString()));
        // Price sorting sends rand 2 and isup 1, which puts the cheapest row, 2959.00, first.
        assertEquals("2|1", last("getCompreProductLs").p("rand") + "|" + last("getCompreProductLs").p("isup"));
    }

    @Test
    public void followAndUnfollow() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        ((SuperSwipeRefreshLayout) page(act, R.id.srl_pull)).setLoadMore(true);
        waitUntil(() -> rows(act).getAdapter().getItemCount() == 12);
        TextView follow = (TextView) page(act, R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());

        page(act, R.id.ll_follow).performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Following also reloads the list from its first page, so the 12 loaded rows drop back to
        // 10.
        assertEquals(10, rows(act).getAdapter().getItemCount());

        pause();
        // Unfollowing is a tap on the label itself, and it must send exactly one
        // cancelProductAttention request.
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received("cancelProductAttention").size());
    }

    @Test
    public void unknownProductShowsServerMessage() {
        signIn("dealer01");
        // Product 9999 is absent from the stub, and only the productId extra is passed. The
        // server's message is expected as a toast.
        Robolectric.buildActivity(GoodsParityAct.class, new Intent(RuntimeEnvironment.getApplication(), GoodsParityAct.class)
                .putExtra("productId", "9999")).setup();
        waitUntil(() -> "商品不存在或已下架".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void parametersSheet() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        page(act, R.id.ll_param).performClick();
        // The parameters sheet is a platform DialogFragment tagged ParamDialogFra; tv_over closes
        // it, and sheet() then returns null.
        waitUntil(() -> sheet(act, "ParamDialogFra") != null);
        String shown = texts(sheet(act, "ParamDialogFra"));
        assertTrue(shown, shown.contains("品牌 | 小米 | 型号 | 小米 12 | 分类 | 手机 | 屏幕尺寸 | 6.28英寸"));
        sheet(act, "ParamDialogFra").findViewById(R.id.tv_over).performClick();
        waitUntil(() -> sheet(act, "ParamDialogFra") == null);
    }

    @Test
    public void afterSalesPolicyOpensItsText() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        page(act, R.id.sale_details).performClick();
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SaleDetailAct.class.getName(), next.getComponent().getClassName());
        // The after-sales page is built from the started intent to check the policy text it shows.
        SaleDetailAct detail = Robolectric.buildActivity(SaleDetailAct.class, next).setup().get();
        assertTrue(texts(detail.findViewById(R.id.item_tv)).startsWith("七天无理由退换"));

        GoodsParityAct without = open("2004");
        // Product 2004 has no after-sales policy, so that section is hidden.
        assertEquals(View.GONE, page(without, R.id.ll_shouhou).getVisibility());
    }

    @Test
    public void tagHelpShowsEachTag() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        row(act, 4).all_ll_type.performClick();
        // Tapping a row's tag strip shows a dialog that explains every tag. The wait needs the
        // explanations to be loaded, not just the dialog shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("包邮"));
        assertEquals("标签说明 | 本省：由本省仓库发货 | 次日达：今日16点前下单，次日送达 | 现货：仓库有现货，当日发出 | 包邮：本商品免运费",
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    @Test
    public void bannerTapZoomsThePicture() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        // Until isOnClick is set, a tap on the banner is expected to do nothing.
        waitUntil(() -> act.goodsParityFra1.isOnClick); // the banner's picture has come from the server
        ViewGroup banner = (ViewGroup) page(act, R.id.rpv_vp);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1);
        long t = SystemClock.uptimeMillis();
        // The tap is sent as a raw down/up pair 50 ms apart at one point, through
        // dispatchTouchEvent on the banner group. Both events share downTime t.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("PhotoZoomFra") != null);
        DialogFragment zoom = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("PhotoZoomFra");
        assertEquals(1, ((ViewPager) ((ViewGroup) zoom.getView().findViewById(R.id.rpv_vp)).getChildAt(0)).getCurrentItem());

        // Tapping the zoomed photo dismisses the zoom fragment.
        zoom.getView().findViewById(R.id.fl_photo).performClick();
        waitUntil(() -> act.getSupportFragmentManager().findFragmentByTag("PhotoZoomFra") == null);
    }

    @Test
    public void recommendationOpensItsProduct() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        RecyclerView list = (RecyclerView) page(act, R.id.rv_tuijian);
        // Position 1 must be laid out, not just counted, before its view can be tapped.
        waitUntil(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        item.findViewById(R.id.ll_all).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsParityAct.class.getName(), next.getComponent().getClassName());
        String shownName = ((TextView) item.findViewById(R.id.item_introduce)).getText().toString();
        String opened = null;
        // Looks up the name the server holds for the opened productId. If nothing matches, opened
        // stays null and the assert fails.
        for (Object o : server.data.getJSONArray("products")) {
            if (((JSONObject) o).getString("productId").equals(next.getStringExtra("productId"))) {
                opened = ((JSONObject) o).getString("productName");
            }
        }
        assertEquals(shownName, opened);
    }

    @Test
    public void infoTabShowsIntroductionAndParameters() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        act.findViewById(R.id.tv_info).performClick();
        WebView intro = act.findViewById(R.id.wv_intro);
        waitUntil(() -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.startsWith("<p>小米 12：小屏旗舰"));
        ListView params = act.findViewById(R.id.lv_show);
        waitUntil(() -> params.getAdapter().getCount() == 6);
        assertTrue(texts(params).startsWith("品牌 | 小米"));
    }

    @Test
    public void couponAndActivityRowsOpenTheirPages() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        page(act, R.id.bt_coupon).performClick();
        // The coupon page URL carries this product's id and supplyId 803.
        assertEquals("https://app.mall.example/MallApp/couponCenter/index.html?productId=2001&supplyId=803", nextUrl(act));
        // Rows 0 and 1 are activity rows. Their order button starts SecondH5Act with an activity
        // URL instead of opening the order sheet.
        row(act, 0).tv_order_immediately.performClick();
        assertEquals("https://app.mall.example/MallApp/pilotmallProducts/skillproduct.html?id=301", nextUrl(act));
        row(act, 1).tv_order_immediately.performClick();
        assertEquals("https://app.mall.example/MallApp/pilotmallProducts/pilotProductDetail.html?said=9016", nextUrl(act));

        // a plain row of sale type 2, bound again in a holder that showed "秒杀", still opens the order sheet
        pause();
        // Sorting by sales volume and then by price re-binds the holders, so row 2 now sits in a
        // holder that was bound to an activity row.
        page(act, R.id.ll_sales_volume).performClick();
        waitUntil(() -> "2979.00".equals(row(act, 0).tv_price.getText().toString()));
        pause();
        page(act, R.id.ll_sales_price).performClick();
        waitUntil(() -> "2959.00".equals(row(act, 0).tv_price.getText().toString()));
        row(act, 2).tv_order_immediately.performClick();
        waitUntil(() -> sheet(act, "OrderNowFragment") != null);
        // No web page may start for this tap; the order sheet is the only result.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    static String nextUrl(GoodsParityAct act) {
        // getNextStartedActivity takes the intent off the queue, so each call checks exactly one
        // tap.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SecondH5Act.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** What the server counts in a user's cart. */
    int cartTotal(String userId) {
        // Sums num over the user's lines in the stub data; a user with no lines totals 0.
        int total = 0;
        for (Object o : server.data.getJSONArray("cartLines")) {
            JSONObject line = (JSONObject) o;
            total += userId.equals(line.getString("userId")) ? line.getIntValue("num") : 0;
        }
        return total;
    }

    StubServer.Req last(String method) {
        // Returns the most recent request of that method. It throws if none was recorded.
        return server.received(method).get(server.received(method).size() - 1);
    }
}
