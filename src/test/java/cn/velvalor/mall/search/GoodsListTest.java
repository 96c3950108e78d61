/*
 * Checks the goods list screen against the stub server: what a search shows, how the list pages,
 * what an empty answer shows and which request fields each sort sends. Most tests start from
 * openList. The classify and link tests instead let a bare host activity start the list through
 * JumpBaseOnUrlUtil, and then pass the intent it started to startList. Every action that reloads
 * goes through reload, and the request it sent is read back with last.
 */
package cn.velvalor.mall.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.GoodSeekAct;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods list: reached from a search, a classify cell or a link; paging, the empty answer, sorting. */
public class GoodsListTest extends SearchAppTest {

    @Test
    public void searchShowsBannerFiltersAndProductsAndOpensAProduct() {
        GoodsListAct act = openList("华为");

        // The banner row shows its text and a 关闭 entry.
        assertEquals("北京地区手机批发满十台包邮 | 关闭", shown(act, R.id.rl_ad));
        assertEquals("华为", shown(act, R.id.tv_keyword));
        assertEquals("手机", shown(act, R.id.tv_goods_sort));
        assertEquals("华为 Mate 50 8+256G 曜金黑 | 4999.00 | 华为 nova 10 8+128G 绮境森林 | 2599.00", listed(act));
        assertEquals("华为", last("getSearchCondition").getString("keyword"));
        // A plain search asks for sortid 1, the category shown as 手机.
        assertEquals("1", last("getSearchProductList").getString("sortid"));

        ((RecyclerView) act.findViewById(R.id.rv_goods_list)).getChildAt(0).findViewById(R.id.ll_out).performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(GoodsParityAct.class.getName(), page.getComponent().getClassName());
        // Tapping a product opens the parity page with that product's id.
        assertEquals("2003", page.getStringExtra("productId"));
    }

    @Test
    public void listsTenAPageWithLoadMoreAndPullToRefresh() {
        GoodsListAct act = openList("手机");
        SuperSwipeRefreshLayout pull = act.findViewById(R.id.srl_pull);
        assertEquals(10, count(act));

        reload("getSearchProductList", () -> pull.setLoadMore(true));
        assertEquals("2", last("getSearchProductList").getString("currPage"));
        // Loading more asks for page 2 and appends four rows, making 14.
        assertEquals(14, count(act));

        reload("getSearchProductList", () -> pull.setLoadMore(true));
        // A further load more still sends a request; the empty answer gives the 没有更多了 toast and
        // keeps the 14 rows.
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(14, count(act));

        reload("getSearchProductList", () -> pull.setRefreshing(true));
        assertEquals("1", last("getSearchProductList").getString("currPage"));
        // Pull to refresh goes back to page 1 and replaces the rows with the first ten.
        assertEquals(10, count(act));
    }

    @Test
    public void emptyAnswerShowsTheEmptyPanelAndRecommendations() {
        GoodsListAct act = openList("诺基亚");
        // Also waits for the first recommendation reply, counting from zero requests.
        settle("getProductRecommendList", 0);

        assertEquals(View.VISIBLE, view(act, R.id.rl_good_null).getVisibility());
        assertEquals(View.VISIBLE, view(act, R.id.rl_list).getVisibility());
        // With no products, both the empty panel and the list container are visible while the list
        // itself is empty.
        assertEquals("", listed(act));
        RecyclerView recommended = act.findViewById(R.id.rv_tuijian);
        assertEquals(10, recommended.getAdapter().getItemCount());
        assertTrue(texts(recommended).startsWith("小米 手环 7 NFC 版 | ￥269.00"));

        recommended.getChildAt(0).findViewById(R.id.ll_all).performClick();
        // A recommended item opens its own product, here 2009.
        assertEquals("2009", shadowOf(act).getNextStartedActivity().getStringExtra("productId"));
    }

    @Test
    public void eachSortAsksWithItsOwnRandAndIsup() {
        GoodsListAct act = openList("8+256G");
        assertEquals("2001,2003,2031,2032,2034", ids(act));

        reload("getSearchProductList", () -> view(act, R.id.tv_price).performClick());
        // The first price tap sends rand 2 with isup 1.
        assertEquals("2/1", last("getSearchProductList").getString("rand") + "/" + last("getSearchProductList").getString("isup"));
        assertEquals("2034,2031,2001,2032,2003", ids(act));

        reload("getSearchProductList", () -> view(act, R.id.tv_price).performClick());
        assertEquals("2/2", last("getSearchProductList").getString("rand") + "/" + last("getSearchProductList").getString("isup"));
        // A second price tap flips isup to 2, and the order comes back exactly reversed.
        assertEquals("2003,2032,2001,2031,2034", ids(act));

        reload("getSearchProductList", () -> view(act, R.id.tv_sales).performClick());
        // Sales sends rand 3, and default sends rand 1; in both, isup keeps the 2 from the last
        // price tap.
        assertEquals("3/2", last("getSearchProductList").getString("rand") + "/" + last("getSearchProductList").getString("isup"));
        assertEquals("2003,2001,2031,2032,2034", ids(act));

        reload("getSearchProductList", () -> view(act, R.id.tv_default).performClick());
        assertEquals("1/2", last("getSearchProductList").getString("rand") + "/" + last("getSearchProductList").getString("isup"));
        assertEquals("2001,2003,2031,2032,2034", ids(act));
    }

    @Test
    public void classifyCellListsItsCategoryAndBrand() {
        signIn("dealer01");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ItemNavigateRightBean.RetDataBean.ContentListBean cell = new ItemNavigateRightBean.RetDataBean.ContentListBean();
        cell.setExternalName("华为");
        cell.setBrandId("32");
        cell.setSortId("1");
        cell.setType("01");
        // The cell's type, brandId and sortId must come through as the condition type, a brand
        // attribute with attrId 32 and type 1, and the 手机 and 华为 tab labels.
        JumpBaseOnUrlUtil.getIntentDate(host, "ClassifyNavigateFra", cell);

        // The host activity only records the intent it started, so the test starts the list from
        // that intent.
        GoodsListAct act = startList(shadowOf(host).getNextStartedActivity());
        assertEquals("01", last("getSearchCondition").getString("type"));
        assertEquals("[{\"attrId\":\"32\",\"type\":\"1\"}]", last("getSearchProductList").getString("attrLs"));
        assertEquals("手机", shown(act, R.id.tv_goods_sort));
        assertEquals("华为", shown(act, R.id.tv_goods_band));
        assertEquals("2003,2004", ids(act));
    }

    @Test
    public void linksListTheirTypeOrKeyword() throws Exception {
        signIn("dealer01");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpBaseOnUrlUtil.jumpBaseOnUrl(host, "https://app.shop.example/VelvaLorMallApp/weproductsearch/productview.html?type=03");
        GoodsListAct act = startList(shadowOf(host).getNextStartedActivity());
        // A link with only type=03 lists that type's two products.
        assertEquals("03", last("getSearchProductList").getString("type"));
        assertEquals("2008,2010", ids(act));

        // The keyword is URL-encoded twice before it goes into the link, and the list must still
        // show the plain 小米.
        String keyword = URLEncoder.encode(URLEncoder.encode("小米", "UTF-8"), "UTF-8");
        JumpBaseOnUrlUtil.jumpBaseOnUrl(host, "https://app.shop.example/VelvaLorMallApp/weproductsearch/productview.html?keyword="
                + keyword + "&type=01");
        act = startList(shadowOf(host).getNextStartedActivity());
        assertEquals("小米", shown(act, R.id.tv_keyword));
        assertEquals("2001,2002", ids(act));

        // Without a type, the same keyword gives the same two products.
        JumpBaseOnUrlUtil.jumpBaseOnUrl(host, "https://app.shop.example/VelvaLorMallApp/weproductsearch/productview.html?keyword=" + keyword);
        act = startList(shadowOf(host).getNextStartedActivity());
        assertEquals("小米", shown(act, R.id.tv_keyword));
        assertEquals("2001,2002", ids(act));
    }

    @Test
    public void searchingAgainFromTheListReloadsItWithTheNewKeyword() {
        GoodsListAct act = openList("华为");
        view(act, R.id.rl_seek).performClick();
        ShadowActivity.IntentForResult seek = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(GoodSeekAct.class.getName(), seek.intent.getComponent().getClassName());
        assertEquals("华为", seek.intent.getStringExtra("tv_keyword"));
        // The search box opens the search page for a result, carrying the current keyword and
        // notFinish set to Finish instead of the notFinish value that openList sends.
        assertEquals("Finish", seek.intent.getStringExtra("notFinish"));

        // The search page's answer, code 301 with keyword and searchtest, reloads the list in
        // place.
        reload("getSearchProductList", () -> shadowOf(act).receiveResult(seek.intent, 301,
                new Intent().putExtra("keyword", "OPPO").putExtra("searchtest", "OPPO")));
        assertEquals("OPPO", shown(act, R.id.tv_keyword));
        assertEquals("OPPO", last("getSearchCondition").getString("keyword"));
        assertEquals("2005", ids(act));
    }
}
