/*
 * Keeps a single shared set of page-tracking values: the current page, the page it was reached
 * from, device and app details, the user, and the product and shop being viewed. Every field is
 * public and mutable, so callers write most of them directly, and getInstance always returns the
 * same object once created. setClass fills the current-page fields from a class's simple name,
 * through getRealNameCN for a display name and getOriginId for a page id. setLastClass fills the
 * referer fields, and when given null it copies the current page's values, so calling it before
 * setClass moves the old current page into the referer slot. Both lookups return "" for any simple
 * name they do not list.
 */
package cn.velvalor.mall.model;

public class StatisticsModel {

    /**
     * The fields from here through modelName have no initializer and, except source_call and
     * device_type, stay null until a caller sets them.
     */
    public String idaction_url; //当前的Class Name
    public String idaction_name; //当前的Class 中文名称
    public String idaction_origin_page; //当前的ClassId
    public String referer_url; //来源页面id
    public String referer_title; //来源页面的中文名称
    /**
     * Neither time field nor time_spent_ref_action is set anywhere in this class; callers assign
     * them.
     */
    public long visit_last_action_time; //进入该界面的时间
    public String source_call;//访问来源
    public String config_os;//安卓 ios
    public String config_os_version; //版本
    public long idaction_visit_time;//进入该页面的时间
    public String config_browser_name;
    public String config_browser_version;
    public String config_browser_engine;
    public String app_version;//版本号
    public String cookie_id;//用户id	或者Mac地址
    public long time_spent_ref_action;//浏览时间
    public String device_type;//设备型号
    public String entry_or_quit;//出入口
    public String platform_type;//平台代码
    public String user_id;
    public String user_name;
    public String modelid;						//型号id
    public String modelName;					//型号名字
    /**
     * The shop, category, product and brand fields start as "" rather than null, so they can be
     * concatenated or compared without a null check.
     */
    public String supply_name = "";                 //商铺name
    public String supply_id = "";                   //商铺id
    public String supply_type = "";                  //商铺type
    public String sortName = "";                     //产品分类名字
    public String sortid = "";                      //产品分类id
    public String product_name = "";                  //产品name
    public String product_id = "";                    //产品id
    public String priceretailonline = "";             //产品价格
    public String brandname = "";                   //商品品牌name
    public String brandid = "";

    /**
     * Created lazily by getInstance on first call and reused afterwards, so values written by one
     * caller are seen by all others.
     */
    private static StatisticsModel mInstance;

    public static StatisticsModel getInstance() {

        if (mInstance == null) {
            mInstance = new StatisticsModel();
        }
        return mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance; source_call starts as "2",
     * and device_type is set to "", unlike the other config fields, which start null.
     */
    private StatisticsModel() {
        source_call = "2";
        sortid = "";
        sortName = "";
        supply_name = "";
        supply_id = "";
        supply_type = "";
        brandname = "";
        brandid = "";
        product_name = "";
        product_id = "";
        priceretailonline = "";
        device_type = "";


    }

    /**
     * A null argument leaves all three current-page fields unchanged. Only the simple name is
     * used, so classes with the same simple name in different packages are tracked as the same
     * page; for example a class named CarFra gives idaction_url "CarFra" and idaction_origin_page
     * "shoppingCart_leve1".
     */
    public void setClass(Class mClass) {

        if (mClass != null) {
            idaction_url = mClass.getSimpleName();
            idaction_name = getRealNameCN(mClass.getSimpleName());
            // Derived from idaction_url just set above, so this line must stay after that
            // assignment.
            idaction_origin_page = getOriginId(idaction_url);
        }
    }

    /**
     * With null, the referer takes the current page's id and display name; note that referer_url
     * receives the origin id such as "HOME_leve1", not the class name. With a class, the referer
     * is rebuilt from that class, unless referer_url already holds a link.
     */
    public void setLastClass(Class mClass) {

        if (mClass == null) {
            referer_url = idaction_origin_page;
            referer_title = idaction_name;
        } else {
            // When referer_url contains "http", the link is kept and only the title is cleared. On
            // first use referer_url is null, so this test is false and the else branch runs.
            if (referer_url != null && referer_url.contains("http")) {
                referer_title = "";
            } else {
                referer_title = getRealNameCN(mClass.getSimpleName());
                referer_url = getOriginId(mClass.getSimpleName());
            }
        }

    }

    /**
     * A switch on a String throws NullPointerException when titleUrl is null. Names not listed,
     * such as HomeFra, which getRealNameCN does know, return "". RegisterUserAct and
     * SKuanCenterAct both yield "GatheringCenter_leve2", so that id alone does not say which of
     * the two pages was visited.
     */
    public String getOriginId(String titleUrl) {
        String originId = "";
        switch (titleUrl) {
            //一级菜单
            case "NewHomeFra":
                originId = "HOME_leve1";
                break;
            case "WholesaleFra":
                originId = "Wholesale_leve1";
                break;
            case "NewRetailFra":
                originId = "NewRetail_leve1";
                break;
            case "ClassifyNavigateFra":
                originId = "Classification_leve1";
                break;
            case "GoodsListFra1":
                originId = "GoodList_leve1";
                break;
            case "CarFra":
                originId = "shoppingCart_leve1";
                break;
            case "MessageCenterFra":
                originId = "MessageCenter_leve1";
                break;
            case "MineFra":
                originId = "Personal_leve1";
                break;
            //二级菜单
            case "GoodsParityAct":
                originId = "GoodCompre_leve2";
                break;
            case "QuotationAct":
                originId = "Quotation_leve2";
                break;
            case "GoodSeekAct":
                originId = "GoodsSearch_leve2";
                break;
            case "AccountDetailsAct":
                originId = "AccountDetails_leve3";
                break;
            case "AuditingAct":
                originId = "StoreStatus_leve2";
                break;
            case "BTypeSelectAct":
                originId = "StoreTypeSelection_leve2";
                break;
            case "CapitalAct":
                originId = "MoneyFlowingWater_leve3";
                break;
            case "ImproveBusInfoAct":
                originId = "ImproveAccountInformationQ_leve3";
                break;
            case "ImproveBusSecAct":
                originId = "ImproveLicenseInformationQ_leve4";
                break;
            case "ImproveBusThirdAct":
                originId = "UploadInformationQ_leve5";
                break;
            case "ImprovePerInfoAct":
                originId = "ImproveAccountInformationP_leve3";
                break;
            case "ImprovePerSecAct":
                originId = "ImproveLicenseInformationP_leve4";
                break;
            case "ImprovePerThirdAct":
                originId = "UploadInformationP_leve5";
                break;
            case "LogInAct":
                originId = "Login_leve0";
                break;
            case "MyQRCodeAct":
                originId = "MyQrCode_leve3";
                break;
            case "RegisterUserAct":
                originId = "GatheringCenter_leve2";
                break;
            case "ScanPriceAct":
                originId = "CodeCollection_leve3";
                break;
            case "SKuanCenterAct":
                originId = "GatheringCenter_leve2";
                break;
            case "ToBeAuditedAct":
                originId = "StoreToAudit_leve2";
                break;
            case "SMSCodeAct":
                originId = "GetVerificationCodePQ_leve6";
                break;
            case "ModifyAccountStateAct":
                originId = "SuccessFail_leve7";
                break;
            case "ModifyPerInfoAct":
                originId = "ModifyAccountP_leve3";
                break;
            case "ModifyBusineInfoAct":
                originId = "ModifyAccountQ_leve3";
                break;
            case "WalletHomeAct":
                originId = "MyWallet_leve2";
                break;
            case "MyMoneyAct":
                originId = "MyBalance_leve3";
                break;
            case "OpenPayExplainAct":
                originId = "OpenWallet_leve3";
                break;
            case "MoneyCashAct":
                originId = "Withdrawal_leve3";
                break;
            case "ConfirmPayAct":
                originId = "ConfirmWithdrawal_leve4";
                break;
            case "WithdrawMoneyTypeAct":
                originId = "WithdrawalStatus_leve5";
                break;
            case "BalanceInfoAct":
                originId = "BalanceDetView_leve3";
                break;
            case "BalanceItemAct":
                originId = "BalanceDetView_leve4";
                break;
            case "CollectMoneyAct":
                originId = "sk_leve4";
                break;

        }

        return originId;
    }

    /**
     * Calls equals on name, so a null name throws NullPointerException. The branches are tested
     * top to bottom and the first match wins; HomeFra and NewHomeFra both give the same home-page
     * title. A name that matches no branch falls to the last else and returns "".
     */
    public String getRealNameCN(String name) {
        String realName = "";
        if (name.equals("HomeFra")) {
            realName = "首页";
        } else if (name.equals("GoodsListFra1")) {
            realName = "商品列表页";
        } else if (name.equals("GoodSeekAct")) {
            realName = "搜索页";
        } else if (name.equals("CarFra")) {
            realName = "购物车";
        } else if (name.equals("MessageCenterFra")) {
            realName = "消息中心";
        } else if (name.equals("MineFra")) {
            realName = "个人中心";
        } else if (name.equals("QuotationAct")) {
            realName = "报价单";
        } else if (name.equals("GoodsParityAct")) {
            realName = "产品比价页";
        } else if (name.equals("AccountDetailsAct")) {
            realName = "账户详情";
        } else if (name.equals("AuditingAct")) {
            realName = "门店审核状态页";
        } else if (name.equals("BTypeSelectAct")) {
            realName = "商户类型选择";
        } else if (name.equals("CapitalAct")) {
            realName = "资金流水";
        } else if (name.equals("ImproveBusInfoAct")) {
            realName = "完善账户信息(企业)";
        } else if (name.equals("ImproveBusSecAct")) {
            realName = "完善营业执照信息(企业)";
        } else if (name.equals("ImproveBusThirdAct")) {
            realName = "上传企业信息";
        } else if (name.equals("ImprovePerInfoAct")) {
            realName = "完善账户信息(个人)";
        } else if (name.equals("ImprovePerSecAct")) {
            realName = "完善营业执照信息(个人)";
        } else if (name.equals("ImprovePerThirdAct")) {
            realName = "上传个人信息";
        } else if (name.equals("LogInAct")) {
            realName = "登录";
        } else if (name.equals("MyQRCodeAct")) {
            realName = "我的二维码";
        } else if (name.equals("RegisterUserAct")) {
            realName = "注册用户或忘记密码页面";
        } else if (name.equals("ScanPriceAct")) {
            realName = "扫码收款";
        } else if (name.equals("SKuanCenterAct")) {
            realName = "收款中心";
        } else if (name.equals("ToBeAuditedAct")) {
            realName = "门店待审核页";
        } else if (name.equals("NewHomeFra")) {
            realName = "首页";
        } else if (name.equals("WholesaleFra")) {
            realName = "手机批发";
        } else if (name.equals("NewRetailFra")) {
            realName = "新零售";
        } else if (name.equals("ClassifyNavigateFra")) {
            realName = "分类";
        } else if (name.equals("ToBeAuditedAct")) {
            realName = "门店待审核页";
        } else if (name.equals("SMSCodeAct")) {
            realName = "获取验证码-个人-企业";
        } else if (name.equals("ModifyAccountStateAct")) {
            realName = "成功失败页面";
        } else if (name.equals("ModifyPerInfoAct")) {
            realName = "改账户-个人";
        } else if (name.equals("ModifyBusineInfoAct")) {
            realName = "修改账户-企业";
        } else if (name.equals("WalletHomeAct")) {
            realName = "黄豆钱包";
        } else if (name.equals("MyMoneyAct")) {
            realName = "我的余额";
        } else if (name.equals("OpenPayExplainAct")) {
            realName = "开通钱包";
        } else if (name.equals("MoneyCashAct")) {
            realName = "余额提现";
        } else if (name.equals("ConfirmPayAct")) {
            realName = "确认提现";
        } else if (name.equals("WithdrawMoneyTypeAct")) {
            realName = "提现成功失败页";
        } else if (name.equals("BalanceInfoAct")) {
            realName = "余额明细";
        } else if (name.equals("BalanceItemAct")) {
            realName = "余额明细详情";
        } else if (name.equals("CollectMoneyAct")) {
            realName = "收款";
        } else {
            realName = "";
        }

        return realName;
    }
}
