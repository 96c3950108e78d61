package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.ok;

/**
 * The stub server's wallet, collection and QR codes. Data: "walletMerchants" (each wallet by userId and
 * bankMerchantId: totalBalance, banlanceCash the withdrawable part, balancePay, instantLimit the largest
 * withdrawal paid at once), "walletFlows" (a wallet's flows: tradeType 01 in, 02 withdrawal, 03 pay, 04 refund;
 * a withdrawal's tradeStatus 01 waiting, 02 done, 03 failed), "walletCashApplications" (withdrawals applied for,
 * by outTradeNo, with the SMS code sent for them), "collectTransactions" and "collectRefunds" (the collection
 * account's fund flow and refunds by userId) and "qrCodes" (the payment codes bound to each userId).
 * Whether a user's wallet or collection account is open comes from AccountRoutes' "accounts".
 */
final class WalletRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Random RANDOM = new Random();

    private WalletRoutes() {
    }

    static void register(StubServer s) {
        // the wallet's balance; a wallet the account opened but that has no money yet starts empty
        s.on("selectwalletblance", r -> {
            String userId = r.p("hdouShopId");
            if (!walletOpen(s, userId)) {
                return ok(list(result("fail", "您尚未开通钱包")));
            }
            JSONObject m = merchant(s, "userId", userId);
            if (m == null) {
                m = new JSONObject(true);
                m.put("userId", userId);
                m.put("bankMerchantId", "bm-" + userId);
                m.put("totalBalance", "0.00");
                m.put("banlanceCash", "0.00");
                m.put("balancePay", false);
                m.put("instantLimit", "2000.00");
                s.data.getJSONArray("walletMerchants").add(m);
            }
            JSONObject o = result("success", "查询成功");
            o.put("bankMerchantId", m.getString("bankMerchantId"));
            o.put("totalBalance", m.getString("totalBalance"));
            o.put("banlanceCash", m.getString("banlanceCash"));
            o.put("balancePay", m.getBooleanValue("balancePay"));
            return ok(list(o));
        });
        s.on("walletpay", r -> {
            JSONObject m = merchant(s, "bankMerchantId", r.p("bankMerchantId"));
            if (m == null) {
                return ok(list(result("fail", "商户不存在")));
            }
            if (m.getBooleanValue("balancePay")) {
                return ok(list(result("fail", "余额支付已开通")));
            }
            m.put("balancePay", true);
            return ok(list(result("success", "开通成功")));
        });

        // withdrawal: the card the account is bound to, the application (an SMS code is sent) and its submission
        s.on("selectbalance", r -> {
            JSONObject m = merchant(s, "bankMerchantId", r.p("bankMerchantId"));
            if (m == null) {
                return fail("hp3001", "商户不存在");
            }
            JSONObject a = account(s, m.getString("userId"));
            JSONObject o = new JSONObject(true);
            o.put("bankName", a.getString("bankName"));
            o.put("bankNum", a.getString("bankNum"));
            o.put("banlanceCash", m.getString("banlanceCash"));
            return ok(list(o));
        });
        s.on("application", r -> {
            JSONObject m = merchant(s, "bankMerchantId", r.p("bankMerchantId"));
            BigDecimal amount = amount(r.p("banlanceCash"));
            String message = null;
            if (m == null) {
                message = "商户不存在";
            } else if (amount == null || amount.signum() <= 0) {
                message = "提现金额需大于0";
            } else if (amount.compareTo(new BigDecimal(m.getString("banlanceCash"))) > 0) {
                message = "提现金额超过可提现余额";
            }
            if (message != null) {
                return ok(list(result("fail", message)));
            }
            String mobile = account(s, m.getString("userId")).getString("mobile");
            String outTradeNo = "TX" + LocalDateTime.now().format(NO) + String.format("%04d", RANDOM.nextInt(10000));
            JSONObject apply = new JSONObject(true);
            apply.put("bankMerchantId", m.getString("bankMerchantId"));
            apply.put("banlanceCash", money(amount));
            apply.put("mobile", mobile);
            apply.put("smsCode", String.format("%06d", RANDOM.nextInt(1000000)));
            s.data.getJSONObject("walletCashApplications").put(outTradeNo, apply);
            JSONObject o = result("success", "验证码已发送至手机尾号" + mobile.substring(mobile.length() - 4));
            o.put("outTradeNo", outTradeNo);
            return ok(list(o));
        });
        // a wrong code leaves the application open; otherwise it is paid (success), held for review above the
        // wallet's instant limit (processing) or refused when the balance no longer covers it (fail)
        s.on("submitcash", r -> {
            JSONObject apply = s.data.getJSONObject("walletCashApplications").getJSONObject(r.p("outTradeNo"));
            if (apply == null || !apply.getString("bankMerchantId").equals(r.p("bankMerchantId"))) {
                return ok(list(result("fail", "提现申请不存在或已提交")));
            }
            if (!apply.getString("smsCode").equals(r.p("smsCode"))) {
                JSONObject o = result("fail", "验证码错误");
                o.put("retCode", "1111");
                return ok(list(o));
            }
            s.data.getJSONObject("walletCashApplications").remove(r.p("outTradeNo"));
            JSONObject m = merchant(s, "bankMerchantId", apply.getString("bankMerchantId"));
            BigDecimal amount = new BigDecimal(apply.getString("banlanceCash"));
            BigDecimal cash = new BigDecimal(m.getString("banlanceCash"));
            String flag;
            String message;
            String status;
            if (amount.compareTo(cash) > 0) {
                flag = "fail";
                message = "可提现余额不足，请重新申请";
                status = "03";
            } else {
                boolean review = amount.compareTo(new BigDecimal(m.getString("instantLimit"))) > 0;
                flag = review ? "processing" : "success";
                message = review ? "提现金额较大，正在审核" : "提现成功";
                status = review ? "01" : "02";
                m.put("banlanceCash", money(cash.subtract(amount)));
                m.put("totalBalance", money(new BigDecimal(m.getString("totalBalance")).subtract(amount)));
            }
            JSONObject flow = new JSONObject(true);
            flow.put("bankMerchantId", m.getString("bankMerchantId"));
            flow.put("tradeType", "02");
            flow.put("tradeStatus", status);
            flow.put("rateMoney", money(amount));
            flow.put("poundage", "0.00");
            flow.put("finishDate", LocalDateTime.now().format(TIME));
            flow.put("hdouOuttradeNo", r.p("outTradeNo"));
            s.data.getJSONArray("walletFlows").add(flow);
            JSONObject o = result(flag, message);
            o.put("retCode", "0000");
            o.put("outTradeNo", r.p("outTradeNo"));
            o.put("banlanceCash", money(amount));
            return ok(list(o));
        });

        // balance details: the flows of one type, one month or the last 30 days, newest first, and their totals
        s.on("selectflowapp", r -> ok(StubServer.page(flows(s, r), StubServer.num(r.p("currentPage"), 1),
                StubServer.num(r.p("pageSize"), 10))));
        s.on("selectflowtotal", r -> {
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal expenditure = BigDecimal.ZERO;
            for (Object f : flows(s, r)) {
                JSONObject flow = (JSONObject) f;
                if (!"03".equals(flow.getString("tradeStatus")) || !"02".equals(flow.getString("tradeType"))) {
                    BigDecimal v = new BigDecimal(flow.getString("rateMoney"));
                    if ("01".equals(flow.getString("tradeType"))) {
                        income = income.add(v);
                    } else {
                        expenditure = expenditure.add(v);
                    }
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("income", total(income));
            o.put("expenditure", total(expenditure));
            return ok(list(o));
        });

        // the collection account's fund flow and refunds, newest first
        s.on("getMyTransactionList", r -> collected(s, r, "collectTransactions", "payTime"));
        s.on("getMyRefundList", r -> collected(s, r, "collectRefunds", "refundTime"));

        // payment QR codes: a code can be bound to one merchant only
        s.on("getQrCodeInfoList", r -> ok(s.where("qrCodes", "userId", key(r.p("userId")))));
        s.on("addQrCodeInfo", r -> {
            String code = r.p("paymentCode");
            if (s.userBy("userId", r.p("userId")) == null) {
                return fail("hp3002", "用户不存在");
            }
            JSONArray bound = s.where("qrCodes", "paymentCode", key(code));
            if (!bound.isEmpty()) {
                boolean own = r.p("userId").equals(bound.getJSONObject(0).getString("userId"));
                return ok(list("false", own ? "您已绑定该二维码" : "该二维码已被其他商户绑定"));
            }
            JSONObject q = new JSONObject(true);
            q.put("userId", r.p("userId"));
            q.put("paymentCode", code);
            q.put("codeUrl", "/qrcode/" + code + ".png");
            s.data.getJSONArray("qrCodes").add(q);
            return ok(list("true"));
        });

        // scan to collect: the customer's payment code (WeChat 10-15, Alipay 25-30, then 16 digits) is charged
        // and the payment joins the collection account's fund flow
        s.on("tmCodePay", r -> {
            String status = account(s, r.p("userId")).getString("status");
            BigDecimal amount = amount(r.p("amount"));
            if (!"4".equals(status) && !"5".equals(status)) {
                return fail("hp3003", "收款账户未开通");
            }
            if (amount == null || amount.signum() <= 0) {
                return fail("hp3004", "收款金额不正确");
            }
            if (r.p("authCode") == null || !r.p("authCode").matches("(1[0-5]|2[5-9]|30)\\d{16}")) {
                return fail("hp3005", "付款码无效，请让顾客刷新后重新扫码");
            }
            JSONObject t = new JSONObject(true);
            t.put("userId", r.p("userId"));
            t.put("outTradeNo", "SK" + LocalDateTime.now().format(NO) + String.format("%04d", RANDOM.nextInt(10000)));
            t.put("statusName", "支付成功");
            t.put("price", money(amount));
            t.put("orgPrice", money(amount.multiply(new BigDecimal("0.0038"))));
            t.put("payTime", LocalDateTime.now().format(TIME));
            s.data.getJSONArray("collectTransactions").add(t);
            return ok(list(t));
        });
    }

    /** The user's account as AccountRoutes keeps it (an empty one when the user has none). */
    private static JSONObject account(StubServer s, String userId) {
        JSONObject a = s.data.getJSONObject("accounts").getJSONObject(userId);
        return a != null ? a : new JSONObject();
    }

    /** Whether the wallet is open: its own state when the account has one, else an account open with the wallet (5). */
    private static boolean walletOpen(StubServer s, String userId) {
        JSONObject a = account(s, userId);
        String wallet = a.getString("walletStatus");
        return wallet != null ? "1".equals(wallet) : "5".equals(a.getString("status"));
    }

    private static JSONObject merchant(StubServer s, String field, String value) {
        JSONArray found = s.where("walletMerchants", field, key(value));
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** The wallet's flows that the request's type, month (startTime yyyy-MM) and term (01: last 30 days) select. */
    private static JSONArray flows(StubServer s, StubServer.Req r) {
        String type = r.p("tradeType");
        String month = r.p("startTime");
        String since = "01".equals(r.p("term")) ? LocalDateTime.now().minusDays(30).format(TIME) : "";
        JSONArray out = new JSONArray();
        for (Object o : s.where("walletFlows", "bankMerchantId", key(r.p("bankMerchantId")))) {
            JSONObject f = (JSONObject) o;
            String date = f.getString("finishDate");
            if ((type == null || type.isEmpty() || type.equals(f.getString("tradeType")))
                    && (month == null || date.startsWith(month)) && date.compareTo(since) >= 0) {
                out.add(f);
            }
        }
        out.sort((a, b) -> ((JSONObject) b).getString("finishDate").compareTo(((JSONObject) a).getString("finishDate")));
        return out;
    }

    private static JSONObject collected(StubServer s, StubServer.Req r, String listName, String timeField) {
        JSONArray all = s.where(listName, "userId", key(r.p("userId")));
        all.sort((a, b) -> ((JSONObject) b).getString(timeField).compareTo(((JSONObject) a).getString(timeField)));
        return ok(StubServer.page(all, StubServer.num(r.p("currPage"), 1), StubServer.num(r.p("pageSize"), 10)));
    }

    /** A value to look items up by: where() takes an empty one as "all", which a lookup must not. */
    private static String key(String value) {
        return value == null || value.isEmpty() ? "-" : value;
    }

    private static JSONObject result(String flag, String message) {
        JSONObject o = new JSONObject(true);
        o.put("flag", flag);
        o.put("message", message);
        return o;
    }

    /** An amount the app sent, or null when it is not one. */
    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A total as the details show it: "0" when there is none. */
    private static String total(BigDecimal v) {
        return v.signum() == 0 ? "0" : money(v);
    }
}
