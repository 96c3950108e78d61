package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Random;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.ok;

/**
 * The stub server's merchant account services (collection accounts and their applications). Each user's
 * application is kept in data "accounts" under the userId: the application's fields (as AccountDetailsBean reads
 * them) with its "status" (1 none, 2 refused, 3 waiting, 4 and 5 open, 7 needs the SMS code), "failCase" and,
 * optionally, "walletStatus" (the wallet's own state when it is not the one the account's state gives).
 * Areas, banks and branches come from "accountAreas", "accountBanks" and "accountBranches"; "accountWsOrg" says
 * per org_type whether the extra agreements and the SMS activation apply ("01"); sent SMS codes are kept in
 * "accountSmsCodes" under the mobile.
 */
final class AccountRoutes {

    private static final String[] STATUS_NAMES = {"", "未开通", "审核失败", "待审核", "已开通", "已开通", "", "待激活"};
    /** The fields an application form sends and the account keeps. */
    private static final String[] FORM_FIELDS = {"companyName", "shopName", "licenceNo", "licenceStartDate",
            "licenceEndDate", "legalPerson", "cardNum", "corporationsCardStartDate", "corporationsCardEndDate",
            "provinceId", "cityId", "countryId", "fullAddress", "contactName", "mobile", "bankNum", "bankName",
            "bankType", "bankBranch", "bankContactName", "bankContactPhone", "openBankName", "bankProvinceId",
            "bankCityId", "instOutCode", "businessLicence", "bankPermit", "frontCard", "backCard", "handIdCardPhoto",
            "doorPhoto", "shopPhoto1", "shopPhoto2"};
    /** The fields a change of bank details (updateMerchant) may change. */
    private static final String[] BANK_FIELDS = {"bankContactName", "bankContactPhone", "openBankName", "bankName",
            "bankType", "bankNum", "mobile", "bankProvinceId", "bankCityId", "bankBranch", "instOutCode", "contactName"};
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        // the Mine tab, the main screen and the H5 pages ask these before opening any account screen
        s.on("queryAccountStatus", r -> {
            JSONObject a = account(s, r.p("userId"));
            JSONObject o = new JSONObject(true);
            String status = a.getString("status");
            o.put("status", status);
            o.put("statusName", STATUS_NAMES[StubServer.num(status, 1)]);
            o.put("failCase", a.getString("failCase"));
            o.put("mobile", a.getString("mobile"));
            o.put("userType", a.getString("accountType"));
            o.put("url", a.getString("url"));
            return ok(list(o));
        });
        // the wallet's state follows the account's: none or refused 5 (apply first), waiting 6, SMS 2, open 4,
        // open with the wallet 1
        s.on("walletQuery", r -> {
            JSONObject a = account(s, r.arg(0));
            String wallet = a.getString("walletStatus");
            if (wallet == null) {
                wallet = new String[]{"", "5", "5", "6", "4", "1", "", "2"}[StubServer.num(a.getString("status"), 1)];
            }
            JSONObject o = new JSONObject(true);
            o.put("status", wallet);
            o.put("mobile", a.getString("mobile"));
            o.put("userType", a.getString("accountType"));
            return ok(list(o));
        });

        // the form's pickers and the branch search
        s.on("getAreaInfoList", r -> ok(s.where("accountAreas", "parentId", r.p("parentId") == null ? "0" : r.p("parentId"))));
        s.on("getBankList", r -> ok(s.data.getJSONArray("accountBanks")));
        s.on("getPbcCnapscodeList", r -> {
            String keyword = r.p("bankTypeName") == null ? "" : r.p("bankTypeName");
            JSONArray out = new JSONArray();
            for (Object o : s.where("accountBranches", "bank", r.p("bankName"))) {
                JSONObject b = (JSONObject) o;
                if (b.getString("bankName").contains(keyword)) {
                    JSONObject row = new JSONObject(true);
                    row.put("bankName", b.getString("bankName"));
                    row.put("instOutCode", b.getString("instOutCode"));
                    out.add(row);
                }
            }
            return ok(out);
        });
        s.on("getWsOrgStatus", r -> {
            String flag = s.data.getJSONObject("accountWsOrg").getString(r.p("org_type"));
            return flag == null ? fail("hy2002", "未知的机构类型") : ok(list(flag));
        });

        // the application's pictures: kept under the user's folder, named by type
        s.on("uploadShopPicture", r -> {
            if (s.userBy("userId", r.arg(1)) == null) {
                return fail("hy2003", "用户不存在");
            }
            if (pictureSize(r.body) <= 0) {
                return fail("hy2004", "请选择要上传的图片");
            }
            JSONObject a = account(s, r.arg(1));
            int n = a.getIntValue("uploads") + 1;
            a.put("uploads", n);
            JSONObject o = new JSONObject(true);
            o.put("retCode", "0000");
            o.put("retMsg", "上传成功");
            o.put("data", "/upload/" + r.arg(1) + "/" + r.arg(0) + "-" + n + ".jpg");
            return o;
        });
        s.on("addPersonalAccount", r -> apply(s, r, "0", false));
        s.on("addCompanyAccount", r -> apply(s, r, "1", false));
        s.on("updatePersonalAccount", r -> apply(s, r, "0", true));
        s.on("updateCompanyAccount", r -> apply(s, r, "1", true));

        // activation: a code sent to the mobile, then register checks it and hands the application to review
        s.on("sendsmscode", r -> {
            if (!r.arg(0).matches("1\\d{10}")) {
                return fail("hy2005", "手机号码格式不正确");
            }
            s.data.getJSONObject("accountSmsCodes").put(r.arg(0), String.format("%06d", RANDOM.nextInt(1000000)));
            return ok(null);
        });
        s.on("register", r -> {
            JSONObject a = account(s, r.p("userId"));
            if (!"7".equals(a.getString("status"))) {
                return fail("hy2006", "没有待激活的申请");
            }
            String code = s.data.getJSONObject("accountSmsCodes").getString(a.getString("mobile"));
            if (code == null || !code.equals(r.p("mscode"))) {
                return fail("hy2007", "验证码错误");
            }
            JSONObject o = new JSONObject(true);
            String end = a.getString("corporationsCardEndDate");
            if (end != null && end.compareTo(LocalDate.now().toString()) < 0) {
                a.put("status", "2");
                a.put("failCase", "法人身份证已过期，请重新提交");
                o.put("flag", "fail");
                o.put("message", a.getString("failCase"));
            } else {
                a.put("status", "3");
                o.put("flag", "success");
                o.put("message", "提交成功，请等待审核");
            }
            return ok(list(o));
        });

        // the details of the application or account, and the change of its bank details
        s.on("queryAccountInfo", r -> details(s, r.p("userId")));
        s.on("queryAccountWalletInfo", r -> details(s, r.p("userId")));
        s.on("updateMerchant", r -> {
            JSONObject a = account(s, r.p("userId"));
            String status = a.getString("status");
            String message = null;
            if (!"4".equals(status) && !"5".equals(status)) {
                message = "账户未开通，不能修改";
            } else if (!a.getString("accountType").equals(r.p("accountType"))) {
                message = "商户类型不符";
            } else if (branch(s, r.p("bankName"), r.p("instOutCode")) == null) {
                message = "支行与开户银行不符";
            }
            if (message == null) {
                for (String f : BANK_FIELDS) {
                    if (r.p(f) != null) {
                        a.put(f, r.p(f));
                    }
                }
                names(s, a);
            }
            return ok(list(result(message == null, message == null ? "修改成功" : message)));
        });
    }

    /** The user's application, a new one with status 1 when the user has none. */
    static JSONObject account(StubServer s, String userId) {
        JSONObject accounts = s.data.getJSONObject("accounts");
        JSONObject a = accounts.getJSONObject(userId);
        if (a == null) {
            a = new JSONObject(true);
            a.put("status", "1");
            JSONObject u = s.userBy("userId", userId);
            a.put("mobile", u == null ? "" : u.getString("mobile"));
            accounts.put(userId, a);
        }
        return a;
    }

    /**
     * A new application (none yet, or refused) or a change of one waiting for review or activation: the form is
     * kept, and the application waits for the SMS code when the extra agreements apply, else for review.
     */
    private static JSONObject apply(StubServer s, StubServer.Req r, String accountType, boolean update) {
        JSONObject a = account(s, r.p("userId"));
        String status = a.getString("status");
        String message = null;
        if (s.userBy("userId", r.p("userId")) == null) {
            message = "用户不存在";
        } else if (!update && !"1".equals(status) && !"2".equals(status)) {
            message = "您已提交过申请，请勿重复提交";
        } else if (update && !"2".equals(status) && !"3".equals(status) && !"7".equals(status)) {
            message = "没有可修改的申请";
        } else if (update && !accountType.equals(a.getString("accountType"))) {
            message = "商户类型与原申请不符";
        } else if (branch(s, r.p("bankName"), r.p("instOutCode")) == null) {
            message = "支行与开户银行不符";
        }
        if (message != null) {
            return ok(list(result(false, message)));
        }
        for (String f : FORM_FIELDS) {
            a.put(f, r.p(f));
        }
        a.put("accountType", accountType);
        a.put("apply_status", "01");
        a.put("failCase", "");
        a.put("status", "01".equals(s.data.getJSONObject("accountWsOrg").getString("03")) ? "7" : "3");
        names(s, a);
        return ok(list(result(true, "提交成功")));
    }

    private static JSONObject result(boolean ok, String message) {
        JSONObject o = new JSONObject(true);
        o.put("flag", ok ? "true" : "false");
        o.put("message", message);
        return o;
    }

    /** The application as AccountDetailsBean reads it, when the user has one. */
    private static JSONObject details(StubServer s, String userId) {
        JSONObject a = account(s, userId);
        if (a.getString("accountType") == null) {
            return fail("hy2001", "暂无账户信息");
        }
        JSONObject d = new JSONObject(true);
        d.putAll(a);
        d.remove("uploads");
        d.remove("walletStatus");
        return ok(list(d));
    }

    /** Fills the area names the details show from the area ids. */
    private static void names(StubServer s, JSONObject a) {
        a.put("provinceName", areaName(s, a.getString("provinceId")));
        a.put("cityName", areaName(s, a.getString("cityId")));
        a.put("countyName", areaName(s, a.getString("countryId")));
        a.put("bankProvinceIdName", areaName(s, a.getString("bankProvinceId")));
        a.put("bankCityIdName", areaName(s, a.getString("bankCityId")));
    }

    private static String areaName(StubServer s, String areaId) {
        JSONArray found = s.where("accountAreas", "areaId", areaId == null ? "-" : areaId);
        return found.isEmpty() ? "" : found.getJSONObject(0).getString("areaName");
    }

    /** The branch of the bank with that code, or null. */
    private static JSONObject branch(StubServer s, String bankName, String code) {
        for (Object o : s.where("accountBranches", "bank", bankName == null ? "-" : bankName)) {
            if (((JSONObject) o).getString("instOutCode").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The size in bytes of the multipart part named "picture", or -1 when there is none. */
    private static int pictureSize(byte[] body) {
        String b = new String(body, StandardCharsets.ISO_8859_1);
        int part = b.indexOf("name=\"picture\"");
        int start = part < 0 ? -1 : b.indexOf("\r\n\r\n", part);
        int end = start < 0 ? -1 : b.indexOf("\r\n--", start + 4);
        return end < 0 ? -1 : end - start - 4;
    }
}
