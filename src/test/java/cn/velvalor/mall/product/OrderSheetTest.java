/*
 * Drives the product page of product 2001 as signed-in dealer01 against the stub server, through
 * the specs sheet and a seller row's order sheet. Each test opens the page with ProductBase.open,
 * taps views and then polls with waitUntil, because replies are rendered asynchronously on the
 * main looper. The results are checked both in the sheets' joined text and in the requests that
 * server.received recorded. orderSheet is the shared step: it taps a row's order button and
 * returns only once the sheet shows a price. Expected cart counts are derived from server.data
 * before acting, so they follow whatever the stub holds.
 */
package cn.velvalor.mall.product;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.view.AmountView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The specs sheet and the order sheet of the product page: choosing, adding to the cart, buying now. */
public class OrderSheetTest extends ProductBase {

    @Test
    public void specsSheetChoosesAnotherProduct() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        ((SuperSwipeRefreshLayout) page(act, R.id.srl_pull)).setLoadMore(true);
        // Loading the second page first (12 rows) makes the later count of 1 meaningful: choosing
        // a product must restart the list from its first page, not append to it.
        waitUntil(() -> rows(act).getAdapter().getItemCount() == 12);

        page(act, R.id.ll_guige).performClick();
        // The dialog can be showing before its options are bound, so the wait covers both. find
        // returns null for a hidden or absent TextView, which keeps this condition false until the
        // option text is on screen.
        waitUntil(() -> sheet(act, "GuiGeDialogFra") != null && find(sheet(act, "GuiGeDialogFra"), "蓝色") != null);
        View sheet = sheet(act, "GuiGeDialogFra");
        assertTrue(texts(sheet), texts(sheet).startsWith("¥2959.00 - ¥3069.00"));
        assertTrue(texts(sheet), texts(sheet).contains("型号 | 小米 12 | 小米 12 Pro | 颜色 | 黑色 | 蓝色 | 确定"));
        // Model and then colour select one combination. The price update comes from a second
        // getGoodsParam request (index 1, after the sheet's own load), and its productId 2002 is
        // checked below.
        find(sheet, "小米 12 Pro").performClick();
        find(sheet, "蓝色").performClick();
        TextView price = sheet.findViewById(R.id.tv_price);
        waitUntil(() -> "¥4199.00".equals(price.getText().toString()));
        assertEquals(2002, server.received("getGoodsParam").get(1).json.getIntValue("productId"));

        // the page reloads for the chosen product from its first page
        sheet.findViewById(R.id.btn_over).performClick();
        // After confirming, the page is reloaded for the chosen product, so its title changes and
        // its seller list holds that product's single offer.
        TextView name = (TextView) page(act, R.id.tv_productName);
        waitUntil(() -> "小米 12 Pro 12+256G 蓝色".equals(name.getText().toString()));
        assertEquals(1, rows(act).getAdapter().getItemCount());
        assertEquals("4199.00", row(act, 0).tv_price.getText().toString());
        // With one offer there is no price range, so the maximum-price part is hidden.
        assertEquals(View.GONE, page(act, R.id.rl_maxPrice).getVisibility());
    }

    @Test
    public void orderSheetShowsOfferAndReloadsForCombination() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        // Row 4 is used because rows 0 and 1 open web pages instead of the sheet, as
        // couponAndActivityRowsOpenTheirPages shows.
        View sheet = orderSheet(act, 4);
        // The sheet loads its offer with getSimpleGoodsDetail, keyed by the tapped row's detailId.
        assertEquals("9001", server.received("getSimpleGoodsDetail").get(0).json.getString("detailId"));
        assertTrue(texts(sheet), texts(sheet).startsWith("¥2999.00 | 库存:50 | 现货 | 包邮 | 物流 | 顺丰配送，北京仓发货"));
        assertTrue(texts(sheet), texts(sheet).contains("满3000元包邮，不满收取运费15元 | 购买数量 | 起提2台 | - | 2 | +"));

        find(sheet, "小米 12 Pro").performClick();
        find(sheet, "蓝色").performClick();
        // Changing the combination reloads the offer; the stock in the text shows the new reply
        // arrived, and the second request (index 1) names the new detailId.
        waitUntil(() -> texts(sheet).startsWith("¥4199.00 | 库存:30"));
        assertEquals("9003", server.received("getSimpleGoodsDetail").get(1).json.getString("detailId"));
    }

    @Test
    public void amountKeepsToStartLimitAndStock() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        View sheet = orderSheet(act, 2);
        AmountView amount = sheet.findViewById(R.id.amount_view);
        // Row 2's offer starts at 5. A value below that is raised back to 5 and one above the cap
        // is lowered to 10, and the text is rewritten during setText, so no wait is needed.
        assertEquals("5", amount.etAmount.getText().toString());
        amount.etAmount.setText("3");
        assertEquals("5", amount.etAmount.getText().toString());
        amount.etAmount.setText("12");
        assertEquals("10", amount.etAmount.getText().toString());
        sheet.findViewById(R.id.iv_del).performClick();
        // sheet() looks the dialog up by its tag, so the old sheet must be gone before the next
        // one opens, or the next lookup could return it.
        waitUntil(() -> sheet(act, "OrderNowFragment") == null);

        AmountView other = orderSheet(act, 8).findViewById(R.id.amount_view);
        other.etAmount.setText("20");
        // Row 8's stock caps the amount at 9, and going past it also shows a toast.
        assertEquals("9", other.etAmount.getText().toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartCountsInTheBadgeAndTheCart() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        TextView dot = act.findViewById(R.id.tv_right_dot);
        // The badge's starting value is read from the view, so only the increase of 3 is checked.
        int before = Integer.parseInt(dot.getText().toString());
        // Sums dealer01's (userId 1001) existing quantity for seller area 9001, because the cart
        // page is expected to show one line holding the old quantity plus the 3 added.
        int inCart = 0;
        for (Object o : server.data.getJSONArray("cartLines")) {
            JSONObject l = (JSONObject) o;
            inCart += "1001".equals(l.getString("userId")) && l.getIntValue("saId") == 9001 ? l.getIntValue("num") : 0;
        }
        View sheet = orderSheet(act, 4);
        // One tap on "+" raises the start amount from 2 to 3, which is the num that addShopCart
        // receives.
        find(sheet, "+").performClick();
        sheet.findViewById(R.id.btn_add_car).performClick();
        waitUntil(() -> sheet(act, "OrderNowFragment") == null);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3|9001", server.received("addShopCart").get(0).json.getString("num") + "|"
                + server.received("addShopCart").get(0).json.getString("supplyAreaId"));
        // before + 3 + "" evaluates left to right, adding the numbers before concatenating; for
        // example 5 + 3 + "" gives "8".
        waitUntil(() -> (before + 3 + "").equals(dot.getText().toString()));

        act.findViewById(R.id.ll_right_car).performClick();
        // The cart is built from the intent the page started, so it shows what the server now
        // holds.
        Activity cart = Robolectric.buildActivity(CarAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        String line = "小米 12 8+256G 黑色 | 现货 | 包邮 | 2999.00 | - | " + (inCart + 3) + " | +";
        waitUntil(() -> texts(cart.getWindow().getDecorView()).contains(line));
    }

    @Test
    public void buyNowOpensTheOrderPageOrShowsTheRefusal() {
        signIn("dealer01");
        GoodsParityAct act = open("2001");
        orderSheet(act, 4).findViewById(R.id.btn_order_now).performClick();
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SecondH5Act.class.getName(), next.getComponent().getClassName());
        // The order URL carries the seller area 9001 and the start amount 2; sprice and active_id
        // are empty for this plain row.
        assertEquals("https://app.shop.example/ShopMallApp/shopcart/nowSubmitOrder.html?supply_area_id=9001&productNum=2"
                + "&sprice=&type=0&order_type=01&active_id=&source_url=GoodCompre_leve2", next.getStringExtra("url"));

        signIn("dealer01");
        // Removing userId from the "user" preferences after signing in leaves a session without a
        // user id. Buying now must then show the refusal toast instead of starting the order page.
        act.getSharedPreferences("user", 0).edit().remove("userId").commit();
        GoodsParityAct signedOut = open("2001");
        orderSheet(signedOut, 4).findViewById(R.id.btn_order_now).performClick();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signedOut).getNextStartedActivity());
    }

    /** The order sheet of a seller's row, opened by its "立即订购". */
    static View orderSheet(GoodsParityAct act, int position) {
        row(act, position).tv_order_immediately.performClick();
        // The dialog shows before the getSimpleGoodsDetail reply fills it, so the wait also needs
        // a non-empty price. Callers that read the sheet's text at once depend on this.
        waitUntil(() -> sheet(act, "OrderNowFragment") != null
                && ((TextView) sheet(act, "OrderNowFragment").findViewById(R.id.tv_price)).length() > 0);
        return sheet(act, "OrderNowFragment");
    }
}
