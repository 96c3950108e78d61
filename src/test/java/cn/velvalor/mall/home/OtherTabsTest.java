/*
 * Opens the main screen signed in and checks the wholesale, new-retail and classify tabs. For each
 * it checks the text and colours rendered from the stub server's data, what each click starts, and
 * which panels hide when advert places are missing or short. open signs in, starts the activity
 * and returns the chosen fragment's view; each test then waits for a view that fills late before
 * reading. Classify cells are reached through cell, which walks a group's inner list, and bean
 * checks that an intent opens the goods list before returning the ContentListBean it carries.
 */
package cn.velvalor.mall.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.NewMain.fra.ClassifyNavigateFra;
import cn.velvalor.mall.NewMain.fra.WholesaleFra;
import cn.velvalor.mall.R;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.model.ItemNavigateRightBean.RetDataBean.ContentListBean;
import cn.velvalor.mall.newretail.NewRetailFra;
import cn.velvalor.mall.quotation.act.QuotationAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wholesale, new-retail and classify tabs. */
public class OtherTabsTest extends MainScreenTest {

    /**
     * The activity started by open, kept so that next and the pager index can be read after
     * clicks.
     */
    private MainActivity1 a;

    /**
     * Every tab is a fragment of the same pager, so any tab class can be found after a single
     * start.
     */
    private View open(Class<? extends android.support.v4.app.Fragment> tab) {
        signIn("dealer01");
        a = start();
        return tab(a, tab).getView();
    }

    @Test
    public void wholesaleRendersAdvertsAndRoutesClicks() {
        View w = open(WholesaleFra.class);
        // The brand pager is filled by a later reply, so its adapter marks the point where the
        // adverts are in.
        waitUntil(() -> ((ViewPager) w.findViewById(R.id.vp_band)).getAdapter() != null);
        String shown = texts(w);
        assertTrue(shown, shown.contains("小米 | 华为 | OPPO | vivo | 苹果 | 报价单 | 首页 | 批发规则 | 热卖榜 | 小米 12 | nova 10 | Y77"));
        assertEquals(Color.parseColor("#E8F5E9"), ((ColorDrawable) w.findViewById(R.id.ll_title_bg).getBackground()).getColor());
        assertEquals(2, ((ViewPager) w.findViewById(R.id.bn_lb)).getAdapter().getCount());
        // The header's text comes first in the joined text, starting with the scan label, the
        // search hint, the cart and messages.
        assertTrue(shown, shown.startsWith("扫一扫 | 华为 Mate 50 | 购物车 | 消息"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.v_red).getVisibility());

        click(w.findViewById(R.id.iv_ad_picture1));
        Intent list = next(a);
        assertEquals(GoodsListAct.class.getName(), screen(list));
        assertEquals("https://app.shop.example/VelvaLorMallApp/weproductsearch/productview.html?type=01", list.getStringExtra("url"));
        click(w.findViewById(R.id.iv_whole2));
        assertEquals("2002", next(a).getStringExtra("productId"));
        click(w.findViewById(R.id.iv_section2));
        assertEquals("2001", next(a).getStringExtra("productId"));
        click(((RecyclerView) w.findViewById(R.id.rv_iv_sale5)).getChildAt(0).findViewById(R.id.iv_sale5));
        assertEquals(CarAct.class.getName(), screen(next(a)));
        click(w.findViewById(R.id.ll_band_more));
        // The band-more link passes the type 01 itself as the url extra, not an address.
        assertEquals("01", next(a).getStringExtra("url"));
        SuperSwipeRefreshLayout pull = (SuperSwipeRefreshLayout) w.findViewById(R.id.srl_pull);
        // Each pull must show the next panel before the following pull, so the panels appear in
        // this order.
        for (int panel : new int[]{R.id.ll_machine, R.id.ll_smart, R.id.ll_accessory}) {
            pull.setLoadMore(true);
            waitUntil(() -> w.findViewById(panel).getVisibility() == View.VISIBLE);
        }
        RecyclerView like = (RecyclerView) w.findViewById(R.id.rv_like_product);
        waitUntil(() -> like.getAdapter() != null && like.getAdapter().getItemCount() == 6);
        click(like.getChildAt(0).findViewById(R.id.iv_photo));
        assertEquals(GoodsParityAct.class.getName(), screen(next(a)));

        // With the wholesale tab selected, the seventh advert links back to the home tab, moving
        // the pager to index 0.
        click(a.findViewById(R.id.ll_goods_list));
        click(w.findViewById(R.id.iv_ad_picture7));
        assertEquals(0, a.vp_content.getCurrentItem());
    }

    @Test
    public void wholesaleHidesEmptyPlaces() {
        server.data.getJSONObject("homeAdverts").remove("WholeSaleLunboBottom");
        server.data.getJSONObject("homeAdverts").remove("WholeSaleSection4");
        View w = open(WholesaleFra.class);
        waitUntil(() -> ((ViewPager) w.findViewById(R.id.vp_band)).getAdapter() != null);
        assertEquals(View.GONE, w.findViewById(R.id.ll_whole).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_section1).getVisibility());
    }

    @Test
    public void wholesaleHidesPlacesTheServerFillsShortAndShowsTheRest() {
        JSONObject adverts = server.data.getJSONObject("homeAdverts");
        for (String place : new String[]{"WholeSaleNavi", "WholeSaleLunboBottom", "WholeSaleSection4"}) {
            adverts.getJSONArray(place).subList(1, adverts.getJSONArray(place).size()).clear();
        }
        View w = open(WholesaleFra.class);
        waitUntil(() -> ((ViewPager) w.findViewById(R.id.vp_band)).getAdapter() != null);
        assertEquals(View.GONE, w.findViewById(R.id.ll_nav_bg).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_whole).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.ll_section1).getVisibility());
        assertEquals(2, ((RecyclerView) w.findViewById(R.id.rv_iv_sale5)).getAdapter().getItemCount());
    }

    @Test
    public void newRetailRendersSectionsAndRoutesClicks() {
        View r = open(NewRetailFra.class);
        // Waits until the sections have rendered, using a label that comes late in the tab's text.
        waitUntil(() -> texts(r).contains("门店工具"));
        String shown = texts(r);
        assertTrue(shown, shown.contains("IT 服务 | 门店装修 | 云收银 | 票据 | 门店工具 | 门店金融 | 充值 | 消费金融"));
        assertTrue(shown, shown.contains("门店服务 | 上门安装 | 售后 | 物流 | 客服"));
        assertEquals(Color.parseColor("#F3E5F5"), ((ColorDrawable) r.findViewById(R.id.big_bac).getBackground()).getColor());
        assertEquals(2, ((ViewPager) r.findViewById(R.id.retail_banner)).getAdapter().getCount());
        assertEquals(View.VISIBLE, r.findViewById(R.id.small_iv).getVisibility());

        click(r.findViewById(R.id.retail_it));
        assertEquals("https://app.shop.example/VelvaLorMallApp/retail/it.html", next(a).getStringExtra("url"));
        click(r.findViewById(R.id.adv_er_two));
        assertEquals("https://finance.example/AppInstallMent/#/", next(a).getStringExtra("url"));
        click(r.findViewById(R.id.adv_yi_photo_one));
        assertEquals(BTypeSelectAct.class.getName(), screen(next(a)));
        click(((RecyclerView) r.findViewById(R.id.rylist_adv_qi)).getChildAt(1));
        Intent page = next(a);
        assertEquals(SecondH5Act.class.getName(), screen(page));
        assertEquals("https://app.shop.example/VelvaLorMallApp/retail/join.html", page.getStringExtra("url"));
    }

    @Test
    public void newRetailHidesEmptySections() {
        // Removing sections 2 and 7 must hide only their views, while the neighbouring list
        // section stays visible.
        server.data.getJSONObject("homeAdverts").remove("newRetailSection2");
        server.data.getJSONObject("homeAdverts").remove("newRetailSection7");
        View r = open(NewRetailFra.class);
        waitUntil(() -> texts(r).contains("门店工具"));
        assertEquals(View.GONE, r.findViewById(R.id.adv_fl_er).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.rl_list_qi).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.rl_list_ba).getVisibility());
    }

    /**
     * Returns the cell at a position inside the group at a position; getChildAt counts laid-out
     * children, so both must be on screen.
     */
    private static View cell(View c, int group, int position) {
        RecyclerView groups = (RecyclerView) c.findViewById(R.id.rv_naviAdList);
        return ((RecyclerView) groups.getChildAt(group).findViewById(R.id.rv_tab_nav)).getChildAt(position);
    }

    /**
     * Asserts that the intent opens the goods list with the classify marker as its url, then
     * returns the bean it carries.
     */
    private ContentListBean bean(Intent i) {
        assertEquals(GoodsListAct.class.getName(), screen(i));
        assertEquals("ClassifyNavigateFra", i.getStringExtra("url"));
        return (ContentListBean) i.getSerializableExtra("bean");
    }

    @Test
    public void classifyListsGroupsAndCellsOpenGoodsList() {
        View c = open(ClassifyNavigateFra.class);
        waitUntil(() -> texts(c).contains("热门品牌"));
        assertTrue(texts(c), texts(c).contains("手机数码 | 手机配件 | 活动中心 | 热门品牌 | 小米 | 华为 | OPPO | vivo | 苹果 | 荣耀 | 三星 | 一加 | 其他 | 精选活动 | 报价单 | 新品"));
        // The first group list is requested for navigation entry 1.
        assertEquals("1", server.received("getProtoClassifyGroupList").get(0).p("navigationId"));

        click(cell(c, 0, 1));
        ContentListBean huawei = bean(next(a));
        assertEquals("32", huawei.getBrandId());
        assertEquals("01", huawei.getType());
        click(cell(c, 0, 8));
        ContentListBean more = bean(next(a));
        assertEquals("", more.getBrandId());
        assertEquals("1", more.getSortId());
        assertEquals("01", more.getType());
        click(cell(c, 0, 0));
        assertEquals("31", bean(next(a)).getBrandId());
        click(cell(c, 1, 0));
        assertEquals(QuotationAct.class.getName(), screen(next(a)));
    }

    @Test
    public void classifyNavigationSwitchesGroupsAdvertAndEmptyPanel() {
        View c = open(ClassifyNavigateFra.class);
        waitUntil(() -> texts(c).contains("热门品牌"));
        RecyclerView navigation = (RecyclerView) c.findViewById(R.id.rv_naviAdTab);
        click(navigation.getChildAt(1).findViewById(R.id.ll_tabTitle));
        waitUntil(() -> texts(c).endsWith("活动中心 | 配件"));
        assertEquals(View.GONE, c.findViewById(R.id.rl_error_null).getVisibility());
        click(c.findViewById(R.id.iv_ad_picture1));
        assertEquals("https://app.shop.example/VelvaLorMallApp/activity/accessory.html", next(a).getStringExtra("url"));

        click(navigation.getChildAt(2).findViewById(R.id.ll_tabTitle));
        waitUntil(() -> c.findViewById(R.id.rl_error_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.findViewById(R.id.iv_ad_picture1).getVisibility());
        assertEquals("3", server.received("getProtoClassifyGroupList").get(2).p("navigationId"));
    }
}
