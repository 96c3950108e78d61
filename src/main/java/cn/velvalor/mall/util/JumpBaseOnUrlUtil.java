/*
 * Routes web-page URLs to native screens and refreshes an open goods list in place. jumpBaseOnUrl
 * checks the URL against fixed substrings. Depending on the match, it starts an Activity, switches
 * a tab, calls a method on MainActivity1, or falls back to SecondH5Act. getIntentDate starts
 * GoodsListAct for category links. The two jumpGoodsActDate overloads rewrite the filter fields of
 * an open GoodsListAct's goodsListFra from a URL or a category bean, then call postGoodFliter.
 */
package cn.velvalor.mall.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import cn.velvalor.mall.NewMain.act.CarAct;
import cn.velvalor.mall.NewMain.act.GoodsListAct;
import cn.velvalor.mall.NewMain.act.MessageCenterAct;
import cn.velvalor.mall.goodsParity.act.GoodsParityAct;
import cn.velvalor.mall.main.MainActivity1;
import cn.velvalor.mall.main.SecondH5Act;
import cn.velvalor.mall.model.ItemNavigateRightBean;
import cn.velvalor.mall.quotation.act.QuotationAct;
import cn.velvalor.mall.user.act.LogInAct;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

public class JumpBaseOnUrlUtil {
    /**
     * Created on first call and then reused; the class has no instance fields and every shown
     * method is static.
     */
    private static JumpBaseOnUrlUtil mInstance;

    //单例模式
    public static JumpBaseOnUrlUtil getInstance() {
        if (mInstance == null) {
            mInstance = new JumpBaseOnUrlUtil();
        }
        return mInstance;
    }

    /**
     * h5页面跳转
     * @param context
     * @param url
     */
    public static void jumpBaseOnUrl(Context context, String url) {
        // Matching is by substring in a fixed order, and the first match wins, so keep more
        // specific patterns above broader ones.
        // The main-screen tab, store and car-loan links need MainActivity1; from any other
        // screen they fall through to the last branch and open as H5 pages.
        boolean onMain = context instanceof MainActivity1;
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            // The codes "01" to "04" sent here are what the last branch of
            // jumpGoodsActDate(GoodsListAct, String) matches and stores as type.
            if (url.contains("GoodsListAct01")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", "01"));// 商品列表
            } else if (url.contains("GoodsListAct02")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", "02"));// 商品列表
            } else if (url.contains("GoodsListAct03")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", "03"));// 商品列表
            } else if (url.contains("GoodsListAct04")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", "04"));// 商品列表
            } else if (url.contains("keyword=")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", url));// 商品列表
            } else if (url.contains("productview.html?type=")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", url));// 商品列表
            } else if (url.contains("/VelvaLorMallApp/messagecenter/view.html")) {
                context.startActivity(new Intent(context, MessageCenterAct.class));// 消息中心
                Toast.makeText(context, "HomeFra...包含消息中心链接", Toast.LENGTH_SHORT).show();
            } else if (url.contains("/VelvaLorMallApp/shopcart/toShopcart.html")) {
                context.startActivity(new Intent(context, CarAct.class));// 进入去购物车界面
            } else if (url.contains("/VelvaLorMallApp/weproductsearch/toquotation.html")) {
                context.startActivity(new Intent(context, QuotationAct.class));// 报价单
            } else if (url.contains("/VelvaLorMallApp/mallProducts/productmodel/detail/")) {
                // For ".../productmodel/detail/123.html?x=1" the text after the path is
                // "123.html?x=1", and splitting it on the regex ".html" leaves "123", which is
                // sent as productId.
                String productId = "";
                // If nothing follows the path, split returns one element and the id stays empty.
                List<String> urlParts = Arrays.asList(url.split("/VelvaLorMallApp/mallProducts/productmodel/detail/"));
                List<String> idParts = Arrays.asList((urlParts.size() > 1 ? urlParts.get(1) : "").split(".html"));
                // split drops trailing empty strings, so a remainder that is only ".html" yields
                // no pieces and the id stays empty.
                if (idParts.size() > 0) {
                    productId = idParts.get(0).toString();
                }
                context.startActivity(new Intent(context, GoodsParityAct.class).putExtra("referer_title", "首页").putExtra("productId", productId + ""));
            } else if (onMain && url.contains("/VelvaLorMallApp/wholesaleIndex.html")) {
                // Tab links switch MainActivity1 in place rather than starting a screen:
                // bottomFlag, the bottom bar and the vp_content page all get the same index, here
                // 1; the next two branches use 2 and 3.
                MainActivity1 mainActivity1 = (MainActivity1) context;
                mainActivity1.bottomFlag = "1";
                mainActivity1.switchBottomItem("1");
                mainActivity1.vp_content.setCurrentItem(1, false);
            } else if (onMain && url.contains("/VelvaLorMallApp/newRetailIndex.html")) {
                MainActivity1 mainActivity1 = (MainActivity1) context;
                mainActivity1.bottomFlag = "2";
                mainActivity1.switchBottomItem("2");
                mainActivity1.vp_content.setCurrentItem(2, false);

            } else if (onMain && url.contains("/VelvaLorMallApp/classifyIndex.html")) {
                MainActivity1 mainActivity1 = (MainActivity1) context;
                mainActivity1.bottomFlag = "3";
                mainActivity1.switchBottomItem("3");
                mainActivity1.vp_content.setCurrentItem(3, false);

            } else if (url.contains("/member/login")) {//登录的url
                context.startActivity(new Intent(context, LogInAct.class));
            } else if (onMain && url.contains("/VelvaLorMallApp/index.html")) {//首页的url
                // The home tab uses index 0; the store-account links that follow call menDianData
                // with "001" to "006" in the order listed, also only on MainActivity1.
                MainActivity1 mainActivity1 = (MainActivity1) context;
                mainActivity1.bottomFlag = "0";
                mainActivity1.switchBottomItem("0");
                mainActivity1.vp_content.setCurrentItem(0, false);
            } else if (onMain && url.contains("/VelvaLorMallApp/collect/account/redirectAccount.html")) {
                ((MainActivity1) context).menDianData("001");
            } else if (onMain && url.contains("/VelvaLorMallApp/collect/account/toTMCodePay.html")) {
                ((MainActivity1) context).menDianData("002");
            } else if (onMain && url.contains("/VelvaLorMallApp/collect/account/getRefundPay.html")) {
                ((MainActivity1) context).menDianData("003");
            } else if (onMain && url.contains("/VelvaLorMallApp/collect/account/queryAccountInfo.html")) {
                ((MainActivity1) context).menDianData("004");
            } else if (onMain && url.contains("/VelvaLorMallApp/collect/account/getQrCodeInfoList.html")) {
                ((MainActivity1) context).menDianData("005");
            } else if (onMain && url.contains("/VelvaLorMallApp/collect/account/getPayCollect.html")) {
                ((MainActivity1) context).menDianData("006");
            } else if (url.contains("/AppInstallMent/#/")) {//消费金融的url
                // Every consumer-finance link opens the same fixed entry URL, so the part after
                // "#/" is dropped: ".../AppInstallMent/#/orders" opens ".../AppInstallMent/#/".
                Intent xfjr = new Intent(context, SecondH5Act.class);
                xfjr.putExtra("url", "https://finance.example/AppInstallMent/#/");
                context.startActivity(xfjr);
            } else if (onMain && url.contains("/VelvaLorMallApp/hdydiframe/index.html")) {//优贷购车的url
                // The car-loan link hands control to MainActivity1.youdaiData without passing the
                // URL.
                MainActivity1 mainActivity1 = (MainActivity1) context;
                mainActivity1.youdaiData();
            } else {
                // 这里所有的url都弹h5界面，除去底部的四个按钮
                context.startActivity(new Intent(context, SecondH5Act.class).putExtra("referer_title", "首页")
                        .putExtra("url", url));
            }
        }
    }

    /**
     * 首页点击跳转到商品列表页面
     * @param context
     * @param url
     * @param bean
     */
    public static void getIntentDate(Context context, String url, ItemNavigateRightBean.RetDataBean.ContentListBean bean) {
        // Only URLs containing "ClassifyNavigateFra" open GoodsListAct, with that literal as the
        // url extra and the category bean attached; any other URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("ClassifyNavigateFra")) {
                context.startActivity(new Intent(context, GoodsListAct.class).putExtra("url", "ClassifyNavigateFra").putExtra("bean", bean));
            }
        }
    }


    /**
     * 首页跳转时刷新
     * @param act
     * @param url
     * @param bean
     */
    public static void jumpGoodsActDate(GoodsListAct act, String url, ItemNavigateRightBean.RetDataBean.ContentListBean bean) {
        if (!TextUtils.isEmpty(url)) {
            // Needs exactly "ClassifyNavigateFra", the value getIntentDate sends, plus a bean;
            // only the bean's type reaches the fragment, while brandId, externalName and sortId
            // are only logged.
            if (TextUtils.equals("ClassifyNavigateFra", url) && bean != null) {
                act.goodsListFra.type = bean.getType();
                LogUtil.i("分类页面传值是.....", "\nType=" + bean.getType()
                        + "\nbrandId=" + bean.getBrandId()
                        + "\nexternalName=" + bean.getExternalName()
                        + "\nsortId=" + bean.getSortId());
                // Refreshes the list with the new type; the other filter fields keep their current
                // values.
                act.goodsListFra.postGoodFliter();
            }
        }
    }


    /***
     * 底部界面商品分类跳转刷新
     * @param act
     * @param url
     */

    public static void jumpGoodsActDate(GoodsListAct act, String url) {
        // Branches are tried in this order, so a keyword URL that also contains "01" is handled as
        // a search, not by the code branch at the end.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("keyword=")) {
                String chiStr = "";
                // Traced for "list.html?keyword=shoe%2520red&page=2": the part after '?' is
                // "keyword=shoe%2520red&page=2", the second '=' piece is "shoe%2520red&page", its
                // first '&' piece is "shoe%2520red", and two decodes give "shoe red".
                String[] urlArrays = url.split("\\?");//获取此url链接？后面的字符串
                // A URL with no '?' or with more than one gives another length and leaves the list
                // untouched.
                if (urlArrays.length == 2) {
                    String s = urlArrays[1];
                    if (s != null) {
                        // The keyword is what follows the first '='; further parameters with their
                        // own '=' make this longer and are left out.
                        String[] typeArray = s.split("=");
                        if (typeArray.length >= 2) {
                            String type = typeArray[1];
                            if (type != null) {
                                // The keyword is the first '&' piece, whatever follows it.
                                String[] lastStr = type.split("&");
                                if (lastStr.length >= 1) {
                                    String s1 = lastStr[0];//此时type获取到中文的数据
                                    //此时进行中文的解码
                                    try {
                                        // Two passes undo a double percent-encoding, e.g. "%2520"
                                        // becomes "%20" and then a space; each pass also turns '+'
                                        // into a space.
                                        chiStr = URLDecoder.decode(URLDecoder.decode(s1, "UTF-8"), "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    // The text box, attribute list, rand and price range are reset
                                    // before postGoodFliter runs with the new keyword and type.
                                    act.goodsListFra.keyword = "";
                                    if (act.goodsListFra.tv_keyword != null) {
                                        act.goodsListFra.tv_keyword.setText(chiStr);//更改搜索框内部的值
                                    }
                                    act.goodsListFra.attrLs.clear();
                                    act.goodsListFra.type = type;
                                    act.goodsListFra.keyword = chiStr;
                                    act.goodsListFra.rand = "0";
                                    act.goodsListFra.maxPrice = "";
                                    act.goodsListFra.minPrice = "";
                                    // The refresh calls run last, after every field above is set,
                                    // so postGoodFliter sees the new search.
                                    if (act.goodsListFra != null) {
                                        act.goodsListFra.specificationLs.clear();
                                        act.goodsListFra.dragBackPopuWindow();
                                        act.goodsListFra.dragBackToDefault();//清空页面数据
                                        act.goodsListFra.postGoodFliter();
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (url.contains("productview.html?type=")) {
                // For "productview.html?type=12&page=2", splitting on "type=" gives two parts and
                // type "12"; a URL with "type=" twice gives three parts and is ignored.
                String type = "";
                String[] typeArray = url.split("type=");
                if (typeArray.length == 2) {
                    if (typeArray[1].contains("&")) {
                        type = typeArray[1].split("&")[0];
                    } else {
                        type = typeArray[1];
                    }
                    // Unlike the keyword branch, this one also clears sortId and empties the
                    // search box.
                    act.goodsListFra.sortId = "";
                    act.goodsListFra.keyword = "";
                    if (act.goodsListFra.tv_keyword != null) {
                        act.goodsListFra.tv_keyword.setText("");
                    }
                    act.goodsListFra.attrLs.clear();
                    act.goodsListFra.type = type;//将type重新赋值
                    act.goodsListFra.keyword = "";
                    act.goodsListFra.rand = "0";
                    act.goodsListFra.maxPrice = "";
                    act.goodsListFra.minPrice = "";
                    act.goodsListFra.specificationLs.clear();
                    if (act.goodsListFra != null) {
                        act.goodsListFra.dragBackPopuWindow();
                        act.goodsListFra.dragBackToDefault();//清空页面数据
                        act.goodsListFra.postGoodFliter();
                    }
                }
            } else if (url.contains("01") || url.contains("02") || url.contains("03") || url.contains("04")) {
                //布局点击跳转到商品列表
                act.goodsListFra.sortId = null;
                // Any remaining URL containing "01" to "04" is treated as a layout code, and the
                // URL itself becomes the type, so "02" gives type "02".
                act.goodsListFra.keyword = null;
                if (act.goodsListFra.tv_keyword != null) {
                    act.goodsListFra.tv_keyword.setText("");
                }
                act.goodsListFra.attrLs.clear();
                act.goodsListFra.keyword = "";
                act.goodsListFra.rand = "0";
                act.goodsListFra.maxPrice = "";
                act.goodsListFra.minPrice = "";
                act.goodsListFra.specificationLs.clear();
                act.goodsListFra.dragBackPopuWindow();
                act.goodsListFra.dragBackToDefault();//清空页面数据
                // type is set after the reset calls and right before postGoodFliter, so the list
                // is requested with the code as its type.
                act.goodsListFra.type = url;
                act.goodsListFra.postGoodFliter();
            }
        }
    }
}
