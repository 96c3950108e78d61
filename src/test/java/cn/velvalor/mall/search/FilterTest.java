/*
 * Drives the goods list's filters through their own views and checks two things: the labels they
 * leave on screen and the request that each confirm sends. Each test opens the list with openList,
 * reaches a filter through dropDown or rightFilter, and picks rows found by row. The confirming
 * click is wrapped in reload, so the test waits for the next getSearchProductList reply, then
 * reads that request with last and the resulting list with ids or count. The picker tests start
 * GoodIndexListAct from the intent the list asked for and hand its result back with receiveResult.
 * Views taken earlier, such as a popup's confirm button or the right filter's view, are kept and
 * clicked again later.
 */
package cn.velvalor.mall.search;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.main.GoodIndexListAct;
import cn.velvalor.mall.main.view.WaveSideBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list's filters: the drop-down (category, brand, model), the right-hand filter and the A-Z picker. */
public class FilterTest extends SearchAppTest {

    /**
     * Returns the first row whose joined texts start with text, so a brand row matches on its name
     * alone. Only attached children are scanned, so a row scrolled out of view is not found until
     * the list is scrolled to it. Because findViewById also matches the view it is called on, root
     * may be the nested list itself, as with the memory values. A miss fails with the texts of the
     * whole list.
     */
    private static View row(View root, int listId, String text) {
        RecyclerView rv = root.findViewById(listId);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).startsWith(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(rv));
    }

    /**
     * Clicks a filter tab, runs the same always-true waitUntil that settle ends with, and only
     * then reads the content of the most recently shown popup window.
     */
    private View dropDown(GoodsListAct act, int tab) {
        act.findViewById(tab).performClick();
        waitUntil(() -> true);
        return shadowOf(act.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the right-hand filter and returns the view of the dialog fragment tagged RightPopupFra
     * in the list fragment's child fragment manager.
     */
    private View rightFilter(GoodsListAct act) {
        act.findViewById(R.id.rl_filter).performClick();
        waitUntil(() -> true);
        return ((DialogFragment) act.goodsListFra.getChildFragmentManager().findFragmentByTag("RightPopupFra")).getView();
    }

    @Test
    public void dropDownBrandAndModelReloadWithTheirAttrLs() {
        GoodsListAct act = openList("手机");
        View pop = dropDown(act, R.id.rl_band);
        // For the phone search the brand drop-down lists ten brands.
        assertEquals("小米 | 华为 | OPPO | vivo | 苹果 | 荣耀 | 三星 | 一加 | realme | 魅族", texts(pop.findViewById(R.id.rv_band)));
        row(pop, R.id.rv_band, "华为").findViewById(R.id.ll_item).performClick();
        assertEquals("华为", shown(act, R.id.tv_goods_band));

        pop = dropDown(act, R.id.rl_model);
        assertEquals("Mate 50 | nova 10", texts(pop.findViewById(R.id.rv_model)));
        row(pop, R.id.rv_model, "Mate 50").findViewById(R.id.ll_item).performClick();
        View confirm = pop.findViewById(R.id.btn_confirm);
        // confirm is the model popup's button, and the later reloads in this test click this same
        // view.
        reload("getSearchProductList", confirm::performClick);
        // The brand pick goes out as attrId 32 with type 1 and the model pick as attrId 411 with
        // type 2.
        assertEquals("[{\"attrId\":\"32\",\"type\":\"1\"},{\"attrId\":\"411\",\"type\":\"2\"}]", last("getSearchProductList").getString("attrLs"));
        assertEquals("2003", ids(act));

        // another brand clears the model picks, and with them the model's entry
        pop = dropDown(act, R.id.rl_band);
        row(pop, R.id.rv_band, "小米").findViewById(R.id.ll_item).performClick();
        // With 华为 and 小米 both picked, both tabs fall back to their placeholder titles and the list
        // holds both brands' products.
        assertEquals("品牌 | 型号", shown(act, R.id.tv_goods_band) + " | " + shown(act, R.id.tv_goods_model));
        reload("getSearchProductList", confirm::performClick);
        assertEquals("2001,2002,2003,2004", ids(act));

        // unpicking takes the brand out again; reset clears them all
        pop = dropDown(act, R.id.rl_band);
        // Clicking a picked brand again unpicks it, leaving only 小米's 2001 and 2002.
        row(pop, R.id.rv_band, "华为").findViewById(R.id.ll_item).performClick();
        reload("getSearchProductList", confirm::performClick);
        assertEquals("2001,2002", ids(act));
        pop = dropDown(act, R.id.rl_band);
        pop.findViewById(R.id.btn_reset).performClick();
        reload("getSearchProductList", confirm::performClick);
        assertEquals("[]", last("getSearchProductList").getString("attrLs"));
        // Reset sends an empty attrLs, and the list is back to a full first page of ten.
        assertEquals(10, count(act));
    }

    @Test
    public void dropDownCategoryReloadsWithItsSortAndResetGoesBackToPhones() {
        GoodsListAct act = openList("华为");
        View pop = dropDown(act, R.id.rl_type);
        // The current category 手机 is followed by a ✓ row.
        assertEquals("手机 | ✓ | 配件 | 平板", texts(pop.findViewById(R.id.rv_type)));
        row(pop, R.id.rv_type, "配件").findViewById(R.id.ll_item).performClick();
        // Changing the category keeps the brand label that came from the keyword search.
        assertEquals("配件 | 华为", shown(act, R.id.tv_goods_sort) + " | " + shown(act, R.id.tv_goods_band));
        View confirm = pop.findViewById(R.id.btn_confirm);
        reload("getSearchProductList", confirm::performClick);
        // 配件 goes out as sortid 3.
        assertEquals("3", last("getSearchProductList").getString("sortid"));
        assertEquals("2008", ids(act));

        pop = dropDown(act, R.id.rl_type);
        pop.findViewById(R.id.btn_reset).performClick();
        assertEquals("手机", shown(act, R.id.tv_goods_sort));
        reload("getSearchProductList", confirm::performClick);
        // After reset sortid is back to 1 with no attributes, yet only 2003 and 2004 come back,
        // because the keyword 华为 still narrows the search.
        assertEquals("1/[]", last("getSearchProductList").getString("sortid") + "/" + last("getSearchProductList").getString("attrLs"));
        assertEquals("2003,2004", ids(act));
    }

    @Test
    public void rightFilterReloadsWithBrandParameterAndPrices() {
        GoodsListAct act = openList("手机");
        View right = rightFilter(act);
        assertEquals("手机", texts(right.findViewById(R.id.tv_right_type)));
        assertEquals("小米 | 华为 | OPPO", texts(right.findViewById(R.id.rv_right_band)));
        // In the right filter the brand grid starts with three names, and each parameter group is
        // a title followed by its values.
        assertEquals("运行内存 | 6G | 8G | 12G | 机身存储 | 128G | 256G", texts(right.findViewById(R.id.rv_right_other)));

        row(right, R.id.rv_right_band, "华为").findViewById(R.id.tv_name).performClick();
        // Each parameter group holds its own nested list of values, which is then searched by its
        // own id.
        RecyclerView memory = row(right, R.id.rv_right_other, "运行内存").findViewById(R.id.rv_list);
        row(memory, R.id.rv_list, "8G").findViewById(R.id.tv_name).performClick();
        EditText lowest = right.findViewById(R.id.et_lowest);
        EditText highest = right.findViewById(R.id.et_highest);
        lowest.setText(".5");
        // A price that starts with a dot is refused, and the field stays empty.
        assertEquals("", lowest.getText().toString());
        lowest.setText("3000");
        highest.setText("5000.555");
        // Digits past the second decimal are dropped, so 5000.555 becomes 5000.55.
        assertEquals("5000.55", highest.getText().toString());
        reload("getSearchProductList", () -> right.findViewById(R.id.btn_confirm).performClick());

        assertEquals("3000/5000.55", last("getSearchProductList").getString("minPrice") + "/" + last("getSearchProductList").getString("maxPrice"));
        // The prices travel as minPrice and maxPrice, and the 8G pick as the first entry of
        // specificationLs.
        assertEquals("8G", last("getSearchProductList").getJSONArray("specificationLs").getJSONObject(0).getString("parametervalue"));
        assertEquals("2003", ids(act));

        View again = rightFilter(act);
        // Reopening the filter keeps the last prices entered.
        assertEquals("3000", ((EditText) again.findViewById(R.id.et_lowest)).getText().toString());
        again.findViewById(R.id.btn_reset).performClick();
        reload("getSearchProductList", () -> again.findViewById(R.id.btn_confirm).performClick());
        // Reset empties attrLs and specificationLs and sends minPrice as an empty string.
        assertEquals("[]/[]/", last("getSearchProductList").getString("attrLs") + "/"
                + last("getSearchProductList").getString("specificationLs") + "/" + last("getSearchProductList").getString("minPrice"));
        assertEquals(10, count(act));
    }

    @Test
    public void moreBrandsOpensTheAzPickerWhoseChoiceTheListApplies() {
        GoodsListAct act = openList("手机");
        View right = rightFilter(act);
        // Tapping the brand row widens the grid to eight brands plus a 更多 entry.
        right.findViewById(R.id.rl_right_band).performClick();
        waitUntil(() -> true);
        assertEquals("小米 | 华为 | OPPO | vivo | 苹果 | 荣耀 | 三星 | 一加 | 更多", texts(right.findViewById(R.id.rv_right_band)));
        row(right, R.id.rv_right_band, "更多").findViewById(R.id.tv_name).performClick();

        // The 更多 entry starts the A-Z picker for a result, and the test builds the picker from
        // that very intent.
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        GoodIndexListAct picker = Robolectric.buildActivity(GoodIndexListAct.class, pick.intent).setup().get();
        RecyclerView brands = picker.findViewById(R.id.rv_contacts);
        // Brands are grouped under letter headers.
        assertTrue(texts(brands).startsWith("H | 华为 | M | 魅族 | O | OPPO | P | 苹果 | R | 荣耀 | realme | S | 三星"));

        WaveSideBar bar = picker.findViewById(R.id.side_bar);
        // The bar is split into 27 equal slots. A touch at 14.5 slot heights lands in the middle
        // of the fifteenth slot, two pixels in from the right edge.
        float letterHeight = bar.getHeight() / 27f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 2, letterHeight * 14.5f, 0));
        waitUntil(() -> true);
        // The touch must scroll the list so that item 2 is the first one visible.
        assertEquals(2, ((LinearLayoutManager) brands.getLayoutManager()).findFirstVisibleItemPosition());

        row(picker.getWindow().getDecorView(), R.id.rv_contacts, "V").findViewById(R.id.rl_item).performClick();
        picker.findViewById(R.id.fl_right).performClick();
        Intent chosen = shadowOf(picker).getResultIntent();
        // Confirming returns code 300, with the chosen brand as attrLs, here attrId 34 with type
        // 1.
        assertEquals(300, shadowOf(picker).getResultCode());
        assertEquals("[{\"attrId\":\"34\",\"type\":\"1\"}]", chosen.getStringExtra("attrLs"));

        // Handing that result to the list puts vivo on the brand tab; confirming through the
        // still-held right filter view then loads vivo's two products.
        shadowOf(act).receiveResult(pick.intent, 300, chosen);
        assertEquals("vivo", shown(act, R.id.tv_goods_band));
        reload("getSearchProductList", () -> right.findViewById(R.id.btn_confirm).performClick());
        assertEquals("2006,2012", ids(act));

        // picked again in the picker, the brand is in attrLs twice; unpicking it in the grid takes out both
        View again = rightFilter(act);
        again.findViewById(R.id.rl_right_band).performClick();
        waitUntil(() -> true);
        row(again, R.id.rv_right_band, "更多").findViewById(R.id.tv_name).performClick();
        pick = shadowOf(act).getNextStartedActivityForResult();
        // The picker is built again from the new intent. The vivo row lies beyond its first screen
        // and row only sees attached children, so the list is scrolled before the row is looked
        // up.
        picker = Robolectric.buildActivity(GoodIndexListAct.class, pick.intent).setup().get();
        ((RecyclerView) picker.findViewById(R.id.rv_contacts)).scrollToPosition(9);
        waitUntil(() -> true);
        View vivo = row(picker.getWindow().getDecorView(), R.id.rv_contacts, "V").findViewById(R.id.rl_item);
        vivo.performClick();
        vivo.performClick();
        picker.findViewById(R.id.fl_right).performClick();
        shadowOf(act).receiveResult(pick.intent, 300, shadowOf(picker).getResultIntent());
        row(again, R.id.rv_right_band, "vivo").findViewById(R.id.tv_name).performClick();
        reload("getSearchProductList", () -> again.findViewById(R.id.btn_confirm).performClick());
        // After vivo is unpicked in the grid, confirm brings back an unfiltered first page of ten.
        assertEquals(10, count(act));
    }

    @Test
    public void categoryRowPicksAnotherCategoryFromThePicker() {
        GoodsListAct act = openList("华为");
        View right = rightFilter(act);
        // The category row opens the same picker, listing categories under letter headers with ✓
        // after the current one.
        right.findViewById(R.id.rl_right_type).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        GoodIndexListAct picker = Robolectric.buildActivity(GoodIndexListAct.class, pick.intent).setup().get();
        assertEquals("P | 配件 | 平板 | S | 手机 | ✓", shown(picker, R.id.rv_contacts));

        row(picker.getWindow().getDecorView(), R.id.rv_contacts, "P").findViewById(R.id.rl_item).performClick();
        picker.findViewById(R.id.fl_right).performClick();
        // The picker's own result code is passed on unchanged.
        shadowOf(act).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("配件", texts(right.findViewById(R.id.tv_right_type)));
        assertEquals("配件 | 华为", shown(act, R.id.tv_goods_sort) + " | " + shown(act, R.id.tv_goods_band));
        reload("getSearchProductList", () -> right.findViewById(R.id.btn_confirm).performClick());
        // The picked 配件 shows both in the filter and on the drop-down tab, and goes out as sortid
        // 3, as in the drop-down test.
        assertEquals("3", last("getSearchProductList").getString("sortid"));
        assertEquals("2008", ids(act));
    }
}
