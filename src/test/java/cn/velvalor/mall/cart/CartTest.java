/*
 * Runs the cart screen in Robolectric against the stub server, checking what it shows through its
 * views and what it sent through the server's recorded requests. open signs in, builds CarAct and
 * waits for the first list. The helpers reach groups and lines by child index, read ticks from the
 * image's resource, and change amounts by typing and pressing done. Ticks live in static maps in
 * the app, so each test clears them first. Tests change server data before open or between actions
 * to get different answers, and shows and confirm wait for a reply or a dialog before checking it.
 */
package cn.velvalor.mall.cart;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.udesk.UdeskSDKManager;
import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.main.listener.ShoppingCartBiz;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shopping cart (CarAct hosting CarFra) against the stub server's cart. dealer01's seed cart: group 0
 * (supplier 801, same-day "02") line 5001 2 x 2999.00 of stock 50; group 1 (supplier 803) line 5002 9 x 4999.00
 * of stock 10 and line 5003 3 x 99.00 with the locked order type 15.
 */
public class CartTest extends AppTest {

    /**
     * Set by open, and every view helper reads from it, so open has to run first.
     */
    private CarAct act;

    @Before
    public void clearSelection() {
        // the app keeps the ticks in static maps across reloads; each test starts from a fresh cart
        ShoppingCartBiz.mGroupSelectedIds.clear();
        ShoppingCartBiz.mChildSelectedIds.clear();
    }

    /** Opens the cart as the product page does and waits for its list. */
    private void open(String user) {
        signIn(user);
        // setup() takes the activity through create, start and resume, so the cart fragment is
        // attached and asks for its list.
        act = Robolectric.buildActivity(CarAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CarAct.class).putExtra("back", "show")).setup().get();
        // Both conditions are needed: the list request can be recorded before its reply is bound,
        // and text in rv_car shows the rows are filled.
        waitUntil(() -> server.received("getShopCartList").size() > 0 && texts(v(R.id.rv_car)).length() > 0);
    }

    private View v(int id) {
        return act.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private View group(int g) {
        // Groups are the laid-out children of rv_car, so the index counts rows on screen. This
        // matches the group's position while all groups fit.
        return ((RecyclerView) v(R.id.rv_car)).getChildAt(g);
    }

    /** The row of line i of group g. */
    private View line(int g, int i) {
        return ((RecyclerView) group(g).findViewById(R.id.rv_list)).getChildAt(i);
    }

    private void click(View row, int id) {
        row.findViewById(id).performClick();
        // The condition is met at once, so the helper ends with the same waitUntil step the tests
        // take after a bare performClick.
        waitUntil(() -> true);
    }

    private static boolean ticked(View row, int id) {
        // The tick is read from the image itself: the drawable must have been created from
        // selected_car_btn, and any other image counts as not ticked.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId() == R.drawable.selected_car_btn;
    }

    /** Types an amount into a line's field and presses "done", as the keyboard does. */
    private void type(View row, String amount) {
        EditText et = (EditText) row.findViewById(R.id.et_product_num);
        long now = SystemClock.uptimeMillis();
        // A touch reaches the field before its text changes, as a finger would start the edit.
        et.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        et.setText(amount);
        // The done key is what these tests expect to send the amount, as one modifyShopCart
        // request of type input.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private int modifies() {
        return server.received("modifyShopCart").size();
    }

    /** Waits for what the user should see after a reply, then checks it. */
    private static void shows(String expected, Supplier<String> actual) {
        try {
            waitUntil(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }

    private String amount(View row) {
        return ((EditText) row.findViewById(R.id.et_product_num)).getText().toString();
    }

    private String total() {
        return text(R.id.tv_order_all);
    }

    /** Confirms the ClearTipFra dialog (its left button) after checking its text. */
    private void confirm(String info) {
        // The dialog appears only after the click's work runs, so the wait is for one that is
        // showing. The assertion message is the dialog's whole text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()), texts(d.getWindow().getDecorView()).contains(info));
        d.findViewById(R.id.dialog_quxiao).performClick();
    }

    /** The server's cart line. */
    private JSONObject cartLine(String id) {
        for (Object o : server.data.getJSONArray("cartLines")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        // Returns null when no line has the id, so setCartNum must be given an existing one.
        return null;
    }

    private void setCartNum(String id, int num) {
        cartLine(id).put("num", num);
    }

    @Test
    public void listShowsGroupsLinesAndTotals() {
        open("dealer01");
        // dealer01 is user 1001 on the stub server, and the list is requested by that id.
        assertEquals("1001", server.received("getShopCartList").get(0).p("userId"));
        String g0 = texts(group(0));
        String g1 = texts(group(1));
        // dealer01 is a pilot user: the groups show the sellers' aliases
        assertTrue(g0, g0.contains("华北一号仓") && g0.contains("当日达") && g0.contains("小米 12 8+256G 黑色") && g0.contains("2999.00"));
        assertTrue(g1, g1.contains("华南三号仓") && g1.contains("华为 Mate 50 8+256G 曜金黑") && g1.contains("OPPO 50W 超级闪充充电器"));
        assertFalse(g1, g1.contains("当日达"));
        assertEquals("9", amount(line(1, 0)));
        // everything starts ticked: 2 x 2999 + 9 x 4999 + 3 x 99
        assertEquals("51286.00", text(R.id.tv_order_all));
        // The count is pieces, not lines: 2 + 9 + 3 = 14.
        assertEquals("结算(14)", text(R.id.tv_settlement));
        assertEquals(View.VISIBLE, v(R.id.ll_left_car).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.tv_right_delete).getVisibility());
    }

    @Test
    public void selectLineGroupAndAll() {
        open("dealer01");
        click(line(0, 0), R.id.fl_sel_box);
        assertFalse(ticked(line(0, 0), R.id.iv_sel_img));
        assertFalse(ticked(group(0), R.id.iv_sel_list));
        assertFalse(ticked(act.getWindow().getDecorView(), R.id.iv_list_all));
        // Unticking 5001 removes 2 x 2999: 51286.00 - 5998.00 = 45288.00, and 14 - 2 = 12 pieces.
        assertEquals("45288.00", text(R.id.tv_order_all));
        assertEquals("结算(12)", text(R.id.tv_settlement));

        // Unticking group 1 unticks 5002 and 5003. With 5001 already off, nothing is left, and the
        // total then shows 0 without decimals.
        click(group(1), R.id.fl_selected);
        assertFalse(ticked(line(1, 0), R.id.iv_sel_img) || ticked(line(1, 1), R.id.iv_sel_img));
        assertEquals("0", text(R.id.tv_order_all));
        assertEquals("结算(0)", text(R.id.tv_settlement));

        // ticking the group's only line ticks the group again
        click(line(0, 0), R.id.fl_sel_box);
        assertTrue(ticked(group(0), R.id.iv_sel_list));
        // Only 5001 is ticked now, so the total is 2 x 2999 = 5998.00.
        assertEquals("5998.00", text(R.id.tv_order_all));

        // fl_sel is the bottom select-all box. From a partly ticked cart, it ticks every line and
        // group.
        v(R.id.fl_sel).performClick();
        waitUntil(() -> true);
        assertTrue(ticked(line(1, 1), R.id.iv_sel_img) && ticked(group(1), R.id.iv_sel_list));
        assertTrue(ticked(act.getWindow().getDecorView(), R.id.iv_list_all));
        assertEquals("51286.00", text(R.id.tv_order_all));

        // select-all on an all-ticked cart clears it
        v(R.id.fl_sel).performClick();
        waitUntil(() -> true);
        assertEquals("结算(0)", text(R.id.tv_settlement));
    }

    @Test
    public void changeAmountWithPlusMinusAndTyping() {
        open("dealer01");
        // "+" up to the stock (10) tells the server
        click(line(1, 0), R.id.tv_add_num);
        // 5002 goes from 9 to 10: 51286.00 + 4999.00 = 56285.00, and the request carries the new
        // amount with type add.
        shows("56285.00", this::total);
        assertEquals("5002|10|add", lastModify());
        assertEquals(10, cartLine("5002").getIntValue("num"));

        click(line(1, 0), R.id.tv_del_num);
        // Back to 9 with type sub, and the total returns to the opening 51286.00.
        shows("51286.00", this::total);
        assertEquals("5002|9|sub", lastModify());

        type(line(0, 0), "5");
        // 5001 at 5 pieces gives 5 x 2999 + 9 x 4999 + 3 x 99 = 14995 + 44991 + 297 = 60283.00,
        // and the count becomes 5 + 9 + 3 = 17.
        shows("60283.00", this::total);
        assertEquals("5001|5|input", lastModify());
        assertEquals(5, cartLine("5001").getIntValue("num"));
        assertEquals("结算(17)", text(R.id.tv_settlement));

        // a line removed elsewhere: the refusal reloads the cart instead of keeping the local count
        server.data.getJSONArray("cartLines").remove(cartLine("5001"));
        // Counts the list requests first, so the wait below only passes on a reload caused by this
        // click.
        int lists = server.received("getShopCartList").size();
        click(line(0, 0), R.id.tv_add_num);
        waitUntil(() -> server.received("getShopCartList").size() > lists);
    }

    @Test
    public void amountRules() {
        // Set before open, so the cart loads 5002 already at its stock of 10.
        setCartNum("5002", 10);
        open("dealer01");
        // an empty amount is sent as 0 and refused; the other rows keep theirs
        type(line(1, 0), "");
        shows("至少选择一件", ShadowToast::getTextOfLatestToast);
        assertEquals("5002|0|input", lastModify());
        // After the refusal, the field shows the line's previous 10 again.
        assertEquals("10", amount(line(1, 0)));
        assertEquals("3", amount(line(1, 1)));

        // the locked line (order type 15) cannot change, even after a reply for its group
        assertFalse(line(1, 1).findViewById(R.id.tv_add_num).isEnabled());
        assertFalse(line(1, 1).findViewById(R.id.tv_del_num).isEnabled());
        assertFalse(line(1, 1).findViewById(R.id.et_product_num).isEnabled());

        // beyond the stock "+" stays at the stock without asking the server
        click(line(1, 0), R.id.tv_add_num);
        waitUntil(() -> true);
        // Still only the request from the empty amount; at the stock, "+" sends nothing.
        assertEquals(1, modifies());
        assertEquals("10", amount(line(1, 0)));

        // typing more than the stock: the server answers that stock is short and its amount
        type(line(0, 0), "60");
        shows("库存不足，最多可购买50件", ShadowToast::getTextOfLatestToast);
        // The field takes the amount from the reply: 50 x 2999 + 10 x 4999 + 3 x 99 = 149950 +
        // 49990 + 297 = 200237.00.
        assertEquals("50", amount(line(0, 0)));
        assertEquals("200237.00", total());

        // "-" never goes under one and then asks nothing
        type(line(0, 0), "1");
        // Waits until the server holds 1 for 5001, so the "-" below starts from one.
        shows("1", () -> cartLine("5001").getString("num"));
        // Clears earlier toasts, so the one checked below comes from this click.
        ShadowToast.reset();
        click(line(0, 0), R.id.tv_del_num);
        waitUntil(() -> true);
        // Three requests in all, for the empty amount, 60 and 1; the "-" at one adds none.
        assertEquals(3, modifies());
        assertEquals("至少选择一件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedLines() {
        open("dealer01");
        // Every line starts ticked, so this click clears all ticks and the delete below has
        // nothing selected.
        v(R.id.fl_sel).performClick();
        waitUntil(() -> true);
        v(R.id.tv_right_delete).performClick();
        assertEquals("请选择您要删除的商品", ShadowToast.getTextOfLatestToast());
        // No ClearTipFra was added to the cart fragment's child manager, so nothing asks before
        // refusing.
        assertNull(act.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("ClearTipFra"));

        click(line(0, 0), R.id.fl_sel_box);
        v(R.id.tv_right_delete).performClick();
        confirm("确定删除选中的商品吗？");
        // The reload after the delete is the second getShopCartList; the first came from open.
        waitUntil(() -> server.received("getShopCartList").size() == 2 && !texts(v(R.id.rv_car)).contains("小米"));
        // 5001 is the only ticked line, so it is the only id sent.
        assertEquals("5001", server.received("deleteShopCart").get(0).p("shopCartDetailIds"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(v(R.id.rv_car)).contains("华为 Mate 50"));
    }

    @Test
    public void settleAfterTheCutOffAsksThenOpensTheOrderPage() {
        // Changes the stub's same-day setting before the screen opens; the dialog text checked
        // below repeats this value.
        server.data.getJSONObject("cartDayTime").put("supplyDayTime", "0");
        open("dealer01");
        v(R.id.tv_settlement).performClick();
        confirm("只有0点之前下单,才可支持当日达");
        // The order page opens only after the dialog is confirmed and buyCheck answers, so the
        // test waits for the started activity.
        waitUntil(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
        StubServer.Req check = server.received("buyCheck").get(0);
        // All three lines are ticked, so all three ids are checked, joined by commas in cart
        // order.
        assertEquals("1001|1|5001,5002,5003", check.p("userId") + "|" + check.p("type") + "|" + check.p("shopCartDetailIds"));
        ShadowActivity.IntentForResult next = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(101, next.requestCode);
        assertEquals(SecondH5Act.class.getName(), next.intent.getComponent().getClassName());
        // The order page is the web screen SecondH5Act, opened for result with request code 101,
        // and its url carries the same ids.
        assertTrue(next.intent.getStringExtra("url").endsWith("/shopcart/submitOrder.html?shopcartDetailIds=5001,5002,5003"));
    }

    @Test
    public void settleBranches() {
        // before the cut-off, a mix of same-day and normal lines asks first
        server.data.getJSONObject("cartDayTime").put("supplyDayTime", "24");
        open("dealer01");
        v(R.id.tv_settlement).performClick();
        confirm("您选中的商品部分不支持当日达");
        waitUntil(() -> shadowOf(act).peekNextStartedActivityForResult() != null);
        assertEquals(1, server.received("getSupplyAreaDayTime").size());
        // Takes the first order page off the list, so the assertNull at the end sees only what the
        // second settle starts.
        shadowOf(act).getNextStartedActivityForResult();

        // without a same-day line it settles at once; stock short is refused with the server's words
        click(group(0), R.id.fl_selected);
        // 11 pieces against a stock of 10, so buyCheck refuses 5002 with the server's words.
        setCartNum("5002", 11);
        v(R.id.tv_settlement).performClick();
        waitUntil(() -> server.received("buyCheck").size() == 2);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("华为 Mate 50 8+256G 曜金黑 库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("5002,5003", server.received("buyCheck").get(1).p("shopCartDetailIds"));
        // Still one request: without a same-day line, the same-day time is not asked for again.
        assertEquals(1, server.received("getSupplyAreaDayTime").size());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }

    @Test
    public void emptyCartLinksAndRecommendations() {
        open("dealer02");
        // dealer02's cart is empty, so the first row of rv_car is the empty view, and the bottom
        // bar and delete button are hidden.
        assertEquals(View.VISIBLE, group(0).findViewById(R.id.ll_car_empty).getVisibility());
        assertEquals(View.GONE, v(R.id.rl_bottom_sel).getVisibility());
        assertEquals(View.GONE, v(R.id.tv_right_delete).getVisibility());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        click(group(0), R.id.tv_main);
        // Each link sends a broadcast with action home and a tag, 0 for tv_main and 4 for tv_user,
        // then starts MainActivity1. The last broadcast in the list is the one just sent.
        Intent home = app.getBroadcastIntents().get(app.getBroadcastIntents().size() - 1);
        assertEquals("home|0", home.getAction() + "|" + home.getStringExtra("tag"));
        assertEquals(MainActivity1.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        click(group(0), R.id.tv_user);
        home = app.getBroadcastIntents().get(app.getBroadcastIntents().size() - 1);
        assertEquals("home|4", home.getAction() + "|" + home.getStringExtra("tag"));
        assertEquals(MainActivity1.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // the best sellers are recommended; one opens its product page
        RecyclerView recommended = (RecyclerView) v(R.id.rv_tuijian);
        // The recommendations arrive after the empty cart is shown, so the test waits for more
        // than one row.
        waitUntil(() -> recommended.getChildCount() > 1);
        assertEquals(View.VISIBLE, v(R.id.rl_ry).getVisibility());
        assertTrue(texts(recommended), texts(recommended).startsWith("小米 手环 7 NFC 版 | ￥269.00"));
        click(recommended.getChildAt(0), R.id.ll_all);
        Intent product = app.getNextStartedActivity();
        assertEquals(GoodsParityAct.class.getName(), product.getComponent().getClassName());
        // The first recommendation is product 2009, and its page receives that id as productId.
        assertEquals("2009", product.getStringExtra("productId"));
    }

    @Test
    public void customerServiceChatsWithTheReceiptGroup() {
        open("dealer01");
        v(R.id.tv_right_service).performClick();
        // The chat opens with a group id that ends in dealer01's user id, 1001.
        assertEquals("r-1001", UdeskSDKManager.getInstance().lastGroupId);
    }

    /** The last modifyShopCart request as "line|amount|type". */
    private String lastModify() {
        // modifies() - 1 is the index of the newest request. With none recorded, get throws, so
        // this is only called after an amount was sent.
        StubServer.Req r = server.received("modifyShopCart").get(modifies() - 1);
        return r.p("shopCartDetailId") + "|" + r.p("num") + "|" + r.p("type");
    }
}
