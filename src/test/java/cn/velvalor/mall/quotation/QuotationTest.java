/*
 * Drives the quotation sheet the way a scan opens it. A CaptureActivityNew decodes a
 * toquotation.html link, and the intent it starts builds QuotationAct, whose tabs hold one
 * QuotationListFra per section. open must run first in every test, because it sets the controller
 * and act fields that page, dialog, badge and the tests read. Helpers find a section's page by
 * matching a tab's text to section_name, find rows by their shown text, and open a row's
 * add-to-cart dialog. The tests then check brand and model grids, the letter popup, amount limits,
 * cart posts and the badge against the stub server's recorded requests and its cartLines data.
 */
package cn.velvalor.mall.quotation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.velvalor.mall.AppTest;
import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.quotation.act.QuotationAct;
import cn.velvalor.mall.quotation.dia.CarAddFraDia;
import cn.velvalor.mall.quotation.fra.QuotationListFra;
import cn.velvalor.mall.user.scan.CaptureActivityNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quotation sheet (QuotationAct with one QuotationListFra per section) against the stub server. */
public class QuotationTest extends AppTest {

    /**
     * The controller is kept so a test can drive lifecycle steps, such as pause and resume, after
     * open.
     */
    private ActivityController<QuotationAct> controller;
    private QuotationAct act;

    /** Opens the sheet as the app does from a scanned toquotation.html link, and waits for the first brand's rows. */
    private QuotationListFra open(String user) {
        // A null user opens the sheet without signing in, which is the signed-out case.
        if (user != null) {
            signIn(user);
        }
        CaptureActivityNew scan = Robolectric.buildActivity(CaptureActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivityNew.class).putExtra("type", "home_type")).setup().get();
        // The scan activity reacts to this link by starting QuotationAct, and that intent is built
        // below.
        scan.handleDecode("https://app.shop.example/VelvaLorMallApp/weproductsearch/toquotation.html");
        controller = Robolectric.buildActivity(QuotationAct.class, shadowOf(scan).getNextStartedActivity()).setup();
        act = controller.get();
        waitUntil(() -> act.tabLayout.getTabCount() > 0);
        QuotationListFra fra = page(0);
        // "/手机" appears in the first section's rows only once the first brand's products are
        // bound.
        waitUntil(() -> texts(rows(fra)).contains("/手机"));
        return fra;
    }

    /** The page of the i-th section. */
    private QuotationListFra page(int i) {
        // Pages are matched by section_name against the tab's text, so the lookup doesn't rely on
        // the order the manager lists fragments. It fails with an AssertionError if that section's
        // page doesn't exist yet.
        for (android.support.v4.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuotationListFra && act.tabLayout.getTabAt(i).getText().equals(((QuotationListFra) f).section_name)) {
                return (QuotationListFra) f;
            }
        }
        throw new AssertionError("no page " + i);
    }

    private static RecyclerView rows(QuotationListFra fra) {
        return fra.pull_detail.getRecyclerView();
    }

    private static RecyclerView grid(QuotationListFra fra, int id) {
        return (RecyclerView) fra.getView().findViewById(id);
    }

    private static String title(QuotationListFra fra) {
        return ((TextView) fra.rl_title.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The row view showing this product name. */
    private static View row(QuotationListFra fra, String productName) {
        RecyclerView rv = rows(fra);
        // Only attached children are searched, so a row scrolled out of view is reported as
        // missing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(productName)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + productName + " in " + texts(rv));
    }

    private void idle() {
        // The condition already holds, so this serves as a step that lets work queued by a tap run
        // before the test reads its effect.
        waitUntil(() -> true);
    }

    /** Opens the add-to-cart dialog of a row. */
    private CarAddFraDia dialog(QuotationListFra fra, String productName) {
        row(fra, productName).findViewById(R.id.rl_car).performClick();
        idle();
        return (CarAddFraDia) act.getSupportFragmentManager().findFragmentByTag("CarAddFraDia");
    }

    private static TextView in(CarAddFraDia dia, int id) {
        // The dialog's views live in its Dialog window, so they are found through getDialog rather
        // than the fragment's view.
        return (TextView) dia.getDialog().findViewById(id);
    }

    private String badge() {
        TextView dot = (TextView) act.findViewById(R.id.tv_right_dot_view);
        // Returns "" when the badge is hidden, which is what the signed-out test compares against.
        return dot.getVisibility() == View.VISIBLE ? dot.getText().toString() : "";
    }

    private int cartTotal(String userId) {
        int n = 0;
        for (Object o : server.data.getJSONArray("cartLines")) {
            com.alibaba.fastjson.JSONObject l = (com.alibaba.fastjson.JSONObject) o;
            n += userId.equals(l.getString("userId")) ? l.getIntValue("num") : 0;
        }
        return n;
    }

    @Test
    public void sectionsTabsCartBadgeAndCartIcon() {
        open("dealer01");
        assertEquals(5, act.tabLayout.getTabCount());
        assertEquals("智能穿戴", act.tabLayout.getTabAt(1).getText());
        // The badge must match the server's total for user 1001.
        waitUntil(() -> badge().equals(String.valueOf(cartTotal("1001"))));
        int asked = server.received("getTotalNum").size();
        // Pausing and resuming must ask for getTotalNum again, so the badge is refreshed on
        // resume.
        controller.pause().resume();
        waitUntil(() -> server.received("getTotalNum").size() > asked);
        // This button starts CarAct with back set to "show".
        act.findViewById(R.id.tv_right_delete_view).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CarAct.class.getName(), next.getComponent().getClassName());
        assertEquals("show", next.getStringExtra("back"));
    }

    @Test
    public void choosingATabLoadsItsBrandsThenTheFirstBrandsProducts() {
        QuotationListFra phones = open("dealer01");
        RecyclerView brands = grid(phones, R.id.rv_list_quotation);
        // Eight cells: seven brands, with the "更多" popup cell last at index 7.
        assertEquals(8, brands.getAdapter().getItemCount());
        assertEquals("苹果", texts(brands.getChildAt(0)));
        assertEquals("更多", texts(brands.getChildAt(7)));
        // The first product load asks for brandSortId 35, the brand in the first cell.
        assertEquals("35", server.received("getProductList").get(0).json.getString("brandSortId"));

        act.tabLayout.getTabAt(1).select();
        QuotationListFra wear = page(1);
        waitUntil(() -> texts(rows(wear)).contains("小米 手环 7 NFC 版"));
        // The second getBrandList request carries sectionType "02" for the tab at index 1.
        assertEquals("02", server.received("getBrandList").get(1).json.getString("sectionType"));
        assertTrue(texts(rows(wear)).contains("小米/智能穿戴"));
    }

    @Test
    public void productRowsShowNamePriceTagsAndPullingUpLoadsTheNextBrand() {
        QuotationListFra fra = open("dealer01");
        // A row's text joins brand and section, name, tag, price and the "+" control.
        assertEquals("苹果/手机 | 苹果 iPhone 14 128G 午夜色 | 限购 | 5999.00 | +", texts(row(fra, "iPhone 14 128G")));
        // A small scroll at the end of the list loads the next brand (brandSortId 32) and keeps
        // the first brand's rows.
        rows(fra).smoothScrollBy(0, 50);
        waitUntil(() -> server.received("getProductList").size() > 1 && texts(rows(fra)).contains("华为/手机"));
        assertEquals("32", server.received("getProductList").get(1).json.getString("brandSortId"));
        assertTrue(texts(rows(fra)).contains("苹果 iPhone 14 Pro"));
    }

    @Test
    public void choosingABrandLoadsOnlyItAndAModelScrollsToItsRows() {
        QuotationListFra fra = open("dealer01");
        // Tapping the cell at index 2 loads only that brand (brandSortId 31) and replaces the
        // rows. The title and the models grid follow the choice.
        grid(fra, R.id.rv_list_quotation).getChildAt(2).performClick();
        waitUntil(() -> server.received("getProductList").size() > 1 && texts(rows(fra)).contains("小米/手机"));
        assertEquals("31", server.received("getProductList").get(1).json.getString("brandSortId"));
        assertEquals("已选: 小米/手机", title(fra));
        assertFalse(texts(rows(fra)).contains("苹果"));
        RecyclerView models = grid(fra, R.id.rv_list_mode);
        assertEquals("小米 12 | 小米 12 Pro", texts(models));

        // Choosing a model adds it to the title; its rows are already loaded, so only idling is
        // needed.
        models.getChildAt(1).performClick();
        idle();
        assertEquals("已选: 小米 12 Pro/小米/手机", title(fra));
        assertTrue(texts(rows(fra)).contains("小米 12 Pro 12+256G"));
    }

    /** The letter popup's content, after the "更多" cell of this grid. */
    private View more(RecyclerView grid) {
        // Index 7 is the "更多" cell of an eight-cell grid; the popup it opens is read back as the
        // latest PopupWindow.
        grid.getChildAt(7).performClick();
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Chooses in the letter popup as a user: the letter, then the entry's row, then "确定". */
    private void pick(View popup, char letter, String name) {
        ((android.view.ViewGroup) popup.findViewById(R.id.letter_view)).getChildAt(1 + letter - 'A').performClick();
        // The child for a letter is at 1 + (letter - 'A'), so child 0 comes before 'A'. For
        // example, 'Y' is child 25 and 'I' is child 9.
        idle();
        RecyclerView list = (RecyclerView) popup.findViewById(R.id.rv_brand);
        // Every attached row whose text equals the name exactly is tapped, and fl_right then
        // confirms the choice.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals(name)) {
                list.getChildAt(i).performClick();
            }
        }
        popup.findViewById(R.id.fl_right).performClick();
        idle();
    }

    @Test
    public void moreAmongTheBrandsOpensTheLetterPopupWhoseChoiceLoadsThatBrand() {
        QuotationListFra fra = open("dealer01");
        View popup = more(grid(fra, R.id.rv_list_quotation));
        assertEquals("品牌", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        // The wanted brand isn't among the rows shown before its letter is chosen, so the letter
        // step is needed to reach it.
        assertFalse(texts(popup.findViewById(R.id.rv_brand)).contains("一加"));
        pick(popup, 'Y', "一加");
        waitUntil(() -> texts(rows(fra)).contains("一加/手机"));
        assertEquals("38", server.received("getProductList").get(1).json.getString("brandSortId"));
        assertEquals("已选: 一加/手机", title(fra));
        // Confirming loads that brand (brandSortId 38) and closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void moreAmongTheModelsOpensTheLetterPopupWhoseChoiceScrollsToThatModel() {
        open("dealer01");
        act.tabLayout.getTabAt(3).select();
        QuotationListFra pads = page(3);
        waitUntil(() -> texts(rows(pads)).contains("平板/平板电脑"));
        // In the tablet section, the first brand cell is chosen. The third product load (index 2),
        // after the phone page's and this section's first loads, asks for brandSortId 5.
        grid(pads, R.id.rv_list_quotation).getChildAt(0).performClick();
        waitUntil(() -> grid(pads, R.id.rv_list_mode).getChildCount() == 8);
        assertEquals("5", server.received("getProductList").get(2).json.getString("brandSortId"));
        View popup = more(grid(pads, R.id.rv_list_mode));
        assertEquals("型号", ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());
        pick(popup, 'I', "iPad 10");
        assertEquals("已选: iPad 10/平板/平板电脑", title(pads));
        // The chosen model's row must be scrolled to the top as the first visible item.
        View top = pads.layoutManager.findViewByPosition(pads.layoutManager.findFirstVisibleItemPosition());
        assertTrue(texts(top), texts(top).contains("苹果 iPad 10 64G 银色"));
    }

    @Test
    public void addToCartPostsTheRowAndRefreshesTheBadge() {
        QuotationListFra fra = open("dealer01");
        // The cart's starting total is read from the server data, so only the increase of 2 is
        // checked.
        int before = cartTotal("1001");
        CarAddFraDia dia = dialog(fra, "iPhone 14 128G");
        assertEquals("库存: 8  起提:1", in(dia, R.id.tv_stock).getText().toString());
        // One tap on add raises the amount from 1 to 2. Confirming posts that amount with this
        // row's supply area 9009, order type 32 and a sourceUrl ending in the product's detail
        // page and activeId.
        in(dia, R.id.tv_add).performClick();
        in(dia, R.id.dialog_queding).performClick();
        waitUntil(() -> badge().equals(String.valueOf(before + 2)));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        com.alibaba.fastjson.JSONObject sent = server.received("addShopCart").get(0).json;
        assertEquals("9009", sent.getString("supplyAreaId"));
        assertEquals("2", sent.getString("num"));
        assertEquals("32", sent.getString("orderType"));
        assertTrue(sent.getString("sourceUrl"), sent.getString("sourceUrl").endsWith("/detail/2007.html?activeId=7001"));

        act.findViewById(R.id.tv_right_delete_view).performClick();
        CarAct cart = Robolectric.buildActivity(CarAct.class, shadowOf(act).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(cart.getWindow().getDecorView()).contains("苹果 iPhone 14 128G 午夜色"));
    }

    @Test
    public void theAmountIsKeptWithinTheActivityLimitsAndTheStock() {
        QuotationListFra fra = open("dealer01");
        CarAddFraDia dia = dialog(fra, "iPhone 14 128G");
        TextView amount = in(dia, R.id.et_stock);
        // For this row the amount is held between 2 and 5. Typing 9 becomes 5 and typing 1 becomes
        // 2, and each change is applied during setText.
        amount.setText("9");
        assertEquals("5", amount.getText().toString());
        amount.setText("1");
        assertEquals("2", amount.getText().toString());
        in(dia, R.id.dialog_quxiao).performClick();
        idle();

        dia = dialog(fra, "iPhone 14 Pro");
        amount = in(dia, R.id.et_stock);
        // This row's stock is 6, so 7 is lowered to 6 with a toast.
        amount.setText("7");
        assertEquals("6", amount.getText().toString());
        assertEquals("不能大于库存", ShadowToast.getTextOfLatestToast());
        // An empty amount is refused with a toast when confirming, and nothing is posted to
        // addShopCart.
        amount.setText("");
        in(dia, R.id.dialog_queding).performClick();
        idle();
        assertEquals("至少选择一件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.received("addShopCart").size());
    }

    @Test
    public void addingWhenSignedOutShowsTheServersRefusal() {
        QuotationListFra fra = open(null);
        assertEquals("", badge());
        // Signed out, the badge is hidden, and confirming still sends the add. The server's
        // refusal is shown as a toast.
        in(dialog(fra, "iPhone 14 Pro"), R.id.dialog_queding).performClick();
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anyTagOfTheDialogShowsTheTagHelp() {
        QuotationListFra fra = open("dealer01");
        grid(fra, R.id.rv_list_quotation).getChildAt(2).performClick();
        waitUntil(() -> texts(rows(fra)).contains("小米/手机"));
        CarAddFraDia dia = dialog(fra, "小米 12 8+256G");
        android.view.ViewGroup tagLayout = (android.view.ViewGroup) dia.getDialog().findViewById(R.id.tags);
        // The dialog lists this row's two tags. Tapping the first tag's v_click asks
        // getProductTagInstructionLs with the row's supply area 9001 and shows the help dialog.
        assertEquals("现货 | 包邮", texts(tagLayout));
        tagLayout.getChildAt(0).findViewById(R.id.v_click).performClick();
        waitUntil(() -> server.received("getProductTagInstructionLs").size() > 0
                && texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("本商品免运费"));
        assertEquals("9001", server.received("getProductTagInstructionLs").get(0).json.getString("supply_AREA_ID"));
    }

    @Test
    public void aSectionWithoutOffersShowsTheEmptyPanel() {
        open("dealer01");
        act.tabLayout.getTabAt(4).select();
        QuotationListFra used = page(4);
        // The section at tab 4 has no offers, so the empty panel is shown and the data frame is
        // hidden.
        waitUntil(() -> used.rl_error_null.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, used.fl_data.getVisibility());
    }

    @Test
    public void aRowsDetailOpensTheProductPage() {
        QuotationListFra fra = open("dealer01");
        // The row's detail control starts GoodsParityAct for that row's productId, 2011.
        row(fra, "iPhone 14 Pro").findViewById(R.id.rv_detail_select).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsParityAct.class.getName(), next.getComponent().getClassName());
        assertEquals("2011", next.getStringExtra("productId"));
    }
}
