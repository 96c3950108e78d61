/*
 * Checks JumpBaseOnUrlUtil.jumpBaseOnUrl, which turns an advert or scanner link into a native
 * screen, an H5 page, or a tab switch on the main screen. opens() follows one link from the main
 * screen and compares the started screen's class and string extras. Every assertion carries the
 * URL as its message, so a failure names the link. Store links also depend on the account status
 * held by the shared server. The scanner in "home_type" mode opens the tab and store links tested
 * here as H5 pages instead.
 */
package cn.velvalor.mall.mine;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.quotation.act.QuotationAct;
import cn.velvalor.mall.user.act.AccountDetailsAct;
import cn.velvalor.mall.user.act.BTypeSelectAct;
import cn.velvalor.mall.user.act.CapitalAct;
import cn.velvalor.mall.user.act.LogInAct;
import cn.velvalor.mall.user.act.MyQRCodeAct;
import cn.velvalor.mall.user.act.SKuanCenterAct;
import cn.velvalor.mall.user.act.ScanPriceAct;
import cn.velvalor.mall.user.scan.CaptureActivityNew;
import cn.velvalor.mall.util.JumpBaseOnUrlUtil;

import static org.junit.Assert.assertEquals;

/** The links of the home pages' adverts and the scanner (JumpBaseOnUrlUtil.jumpBaseOnUrl from the main screen). */
public class LinksTest extends MineAppTest {

    /**
     * Base URL from which most tested links are built.
     */
    static final String APP = "https://app.shop.example/VelvaLorMallApp/";

    /** Follows the link and checks the screen it opens and that screen's extras (name, value pairs). */
    private static void opens(MainActivity1 main, String url, Class<?> screen, String... extras) {
        JumpBaseOnUrlUtil.jumpBaseOnUrl(main, url);
        Intent next = next(main);
        // The URL is the assertion message, so a failing link names itself.
        assertEquals(url, screen.getName(), next.getComponent().getClassName());
        // extras alternate name and expected value. "productId", "2003" checks that
        // getStringExtra("productId") equals "2003". An odd count would make extras[i + 1] throw
        // on the last name.
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(url, extras[i + 1], next.getStringExtra(extras[i]));
        }
    }

    @Test
    public void linksOpenTheirScreens() {
        MainActivity1 main = mainScreen();
        // The keyword is percent-encoded twice (%25 is an encoded %). The whole search URL must
        // reach GoodsListAct unchanged as its url extra.
        String search = APP + "weproductsearch/productview.html?keyword=%25E5%258D%258E%25E4%25B8%25BA&x=1";
        // "GoodsListAct02" is not a URL, yet it opens GoodsListAct with url extra "02".
        opens(main, "GoodsListAct02", GoodsListAct.class, "url", "02");
        opens(main, search, GoodsListAct.class, "url", search);
        opens(main, APP + "weproductsearch/productview.html?type=01", GoodsListAct.class, "url", APP + "weproductsearch/productview.html?type=01");
        opens(main, APP + "messagecenter/view.html", MessageCenterAct.class);
        opens(main, APP + "shopcart/toShopcart.html", CarAct.class);
        opens(main, APP + "weproductsearch/toquotation.html", QuotationAct.class);
        // The number between detail/ and .html becomes productId, 2003 here. With nothing after
        // detail/, productId is the empty string.
        opens(main, APP + "mallProducts/productmodel/detail/2003.html", GoodsParityAct.class, "productId", "2003", "referer_title", "首页");
        opens(main, APP + "mallProducts/productmodel/detail/", GoodsParityAct.class, "productId", "");
        opens(main, APP + "member/login.html", LogInAct.class);
        // The url extra is not the link itself: it is the other fixed URL, without the #/b/myOrder
        // route.
        opens(main, "https://jr.shop.example/AppInstallMent/#/b/myOrder", SecondH5Act.class, "url", "https://finance.example/AppInstallMent/#/");
        opens(main, APP + "couponCenter/index.html", SecondH5Act.class, "url", APP + "couponCenter/index.html", "referer_title", "首页");

        String[] tabs = {"index.html", "wholesaleIndex.html", "newRetailIndex.html", "classifyIndex.html"};
        // Array position is the tab index; for example, classifyIndex.html must show tab 3.
        // Visiting 3, 1, 2, 0 makes every step a change from the tab before.
        for (int tab : new int[]{3, 1, 2, 0}) {
            JumpBaseOnUrlUtil.jumpBaseOnUrl(main, APP + tabs[tab]);
            assertEquals(tabs[tab], tab, main.vp_content.getCurrentItem());
        }
    }

    @Test
    public void storeLinksAskTheAccountFirst() {
        MainActivity1 main = mainScreen();
        // The status is changed on the server between the two calls, and redirectAccount must
        // follow it: "1" leads to BTypeSelectAct, "4" to SKuanCenterAct.
        account().put("status", "1");
        opens(main, APP + "collect/account/redirectAccount.html", BTypeSelectAct.class);
        account().put("status", "4");
        opens(main, APP + "collect/account/redirectAccount.html", SKuanCenterAct.class);
        opens(main, APP + "collect/account/toTMCodePay.html", ScanPriceAct.class);
        // getRefundPay and getPayCollect both open CapitalAct. Only the transaction extra, "200"
        // or "100", tells them apart.
        opens(main, APP + "collect/account/getRefundPay.html", CapitalAct.class, "transaction", "200");
        opens(main, APP + "collect/account/queryAccountInfo.html", AccountDetailsAct.class, "isVB", "show", "jumptype", "0");
        opens(main, APP + "collect/account/getQrCodeInfoList.html", MyQRCodeAct.class);
        opens(main, APP + "collect/account/getPayCollect.html", CapitalAct.class, "transaction", "100");
    }

    @Test
    public void scannedTabAndStoreLinksOpenAsPages() {
        for (String url : new String[]{APP + "wholesaleIndex.html", APP + "collect/account/redirectAccount.html"}) {
            // A fresh scanner in "home_type" mode is built for each URL.
            CaptureActivityNew scan = Robolectric.buildActivity(CaptureActivityNew.class,
                    new Intent(RuntimeEnvironment.getApplication(), CaptureActivityNew.class).putExtra("type", "home_type")).setup().get();
            scan.handleDecode(url);
            Intent page = next(scan);
            assertEquals(SecondH5Act.class.getName(), page.getComponent().getClassName());
            // The scanned URL goes unchanged into the url extra, even for links that jumpBaseOnUrl
            // turns into a tab switch or a native screen.
            assertEquals(url, page.getStringExtra("url"));
        }
    }

    @Test
    public void loanLinkOpensThePartnersPage() {
        MainActivity1 main = mainScreen();
        // The loan link is replaced by the partner URL with mobile and platform=Android in its
        // query, plus addtitle "1", so that the page supplies the title.
        opens(main, APP + "hdydiframe/index.html", SecondH5Act.class,
                "url", "https://loan.example/dumiao/index.html?mobile=13800000001&platform=Android", "addtitle", "1");
    }
}
