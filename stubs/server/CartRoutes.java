package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.ok;

/**
 * The stub server's shopping cart: each user's cart lines ("cartLines" of seed-cart.json) point at a supplier's
 * offer of a product ("supplyAreas" of seed-products.json, by saId). The product page and the quotation add to
 * it, the cart screen lists, changes, deletes and settles it; the order check of "buy now" is here too.
 */
final class CartRoutes {

    private CartRoutes() {
    }

    static void register(StubServer s) {
        s.on("getTotalNum", r -> {
            int total = 0;
            for (JSONObject l : lines(s, r.p("userId"))) {
                total += l.getIntValue("num");
            }
            JSONObject o = new JSONObject(true);
            o.put("totalNum", String.valueOf(total));
            return ok(list(o));
        });
        s.on("addShopCart", r -> {
            if (s.userBy("userId", r.p("customerUserId")) == null) {
                return fail("1001", "请先登录");
            }
            JSONObject sa = supplyArea(s, r.p("supplyAreaId"));
            int n = num(r.p("num"), 0);
            if (sa == null) {
                return fail("1002", "商品不存在");
            }
            if (n < 1) {
                return fail("1003", "购买数量有误");
            }
            JSONObject line = null;
            for (JSONObject l : lines(s, r.p("customerUserId"))) {
                if (l.getString("saId").equals(sa.getString("saId")) && l.getString("orderType").equals(r.p("orderType"))) {
                    line = l;
                }
            }
            int total = n + (line == null ? 0 : line.getIntValue("num"));
            if (total > sa.getIntValue("stock")) {
                return ok(list(added("库存不足，最多可购买" + sa.getIntValue("stock") + "件", false)));
            }
            if (line == null) {
                line = new JSONObject(true);
                line.put("id", String.valueOf(s.data.getIntValue("cartNextId")));
                s.data.put("cartNextId", s.data.getIntValue("cartNextId") + 1);
                line.put("userId", r.p("customerUserId"));
                line.put("saId", sa.getIntValue("saId"));
                line.put("orderType", r.p("orderType"));
                s.data.getJSONArray("cartLines").add(line);
            }
            line.put("num", total);
            return ok(list(added("加入购物车成功", true)));
        });
        s.on("getShopCartList", r -> {
            if (s.userBy("userId", r.p("userId")) == null) {
                return fail("1001", "请先登录");
            }
            // one group per supplier, in the order their first line was added
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject l : lines(s, r.p("userId"))) {
                JSONObject sa = supplyArea(s, l.getString("saId"));
                String supplyId = sa.getString("supplyId");
                JSONObject g = groups.get(supplyId);
                if (g == null) {
                    JSONObject supplier = s.where("suppliers", "supplyId", supplyId).getJSONObject(0);
                    // the cart's own terms of the seller (alias, delivery type); none for a seller added elsewhere
                    JSONObject info = s.data.getJSONObject("cartSuppliers").getJSONObject(supplyId);
                    info = info == null ? new JSONObject() : info;
                    g = new JSONObject(true);
                    g.put("supply_id", Integer.parseInt(supplyId));
                    g.put("supply_name", supplier.getString("supplyName"));
                    g.put("alias", info.getString("alias"));
                    g.put("logisticsAgingType", info.getString("logisticsAgingType"));
                    g.put("lstCartDetail", new JSONArray());
                    groups.put(supplyId, g);
                }
                g.getJSONArray("lstCartDetail").add(detail(s, l, sa));
            }
            return ok(new JSONArray(new ArrayList<Object>(groups.values())));
        });
        s.on("modifyShopCart", r -> {
            JSONObject line = line(s, r.p("shopCartDetailId"));
            if (line == null) {
                return fail("1004", "购物车商品不存在");
            }
            int stock = supplyArea(s, line.getString("saId")).getIntValue("stock");
            int n = num(r.p("num"), 0);
            if (n < 1) {
                return ok(list(changed("false", "至少选择一件", line.getIntValue("num"))));
            }
            if (n > stock) {
                line.put("num", stock);
                return ok(list(changed("false", "库存不足，最多可购买" + stock + "件", stock)));
            }
            line.put("num", n);
            return ok(list(changed("true", "", n)));
        });
        s.on("deleteShopCart", r -> {
            List<String> ids = ids(r.p("shopCartDetailIds"));
            boolean removed = false;
            for (Iterator<Object> it = s.data.getJSONArray("cartLines").iterator(); it.hasNext(); ) {
                if (ids.contains(((JSONObject) it.next()).getString("id"))) {
                    it.remove();
                    removed = true;
                }
            }
            return removed ? ok(list()) : fail("1005", "请选择要删除的商品");
        });
        s.on("buyCheck", r -> r.path.contains("/shopcart/") ? cartCheck(s, r) : orderCheck(s, r));
        // same-day delivery: orders before the cut-off hour (cartDayTime) still arrive the same day
        s.on("getSupplyAreaDayTime", r -> {
            String cutOff = s.data.getJSONObject("cartDayTime").getString("supplyDayTime");
            JSONObject o = new JSONObject(true);
            o.put("supplyDayTime", cutOff);
            o.put("cuttentLessSupplyDayTime", LocalTime.now().getHour() < num(cutOff, 0) ? "1" : "0");
            return ok(list(o));
        });
    }

    /** Settling the cart: every chosen line must be the user's and within stock. */
    private static Object cartCheck(StubServer s, StubServer.Req r) {
        List<String> ids = ids(r.p("shopCartDetailIds"));
        if (ids.isEmpty()) {
            return fail("2001", "请选择要结算的商品");
        }
        for (String id : ids) {
            JSONObject line = line(s, id);
            if (line == null || !line.getString("userId").equals(r.p("userId"))) {
                return fail("2002", "购物车商品已失效，请刷新");
            }
            JSONObject sa = supplyArea(s, line.getString("saId"));
            if (line.getIntValue("num") > sa.getIntValue("stock")) {
                return fail("2003", product(s, sa).getString("productName") + " 库存不足");
            }
        }
        return ok(list());
    }

    /** Buying one offer at once (the product page's order sheet). */
    private static Object orderCheck(StubServer s, StubServer.Req r) {
        if (s.userBy("userId", r.p("userId")) == null) {
            return fail("1001", "请先登录");
        }
        JSONObject sa = supplyArea(s, r.p("supplyAreaId"));
        if (sa == null) {
            return fail("1002", "商品不存在");
        }
        int n = num(r.p("productNum"), 0);
        if (n < 1 || n > sa.getIntValue("stock")) {
            return fail("2003", "库存不足，最多可购买" + sa.getIntValue("stock") + "件");
        }
        return ok(list());
    }

    private static JSONObject detail(StubServer s, JSONObject line, JSONObject sa) {
        JSONObject product = product(s, sa);
        JSONObject d = new JSONObject(true);
        d.put("id", line.getString("id"));
        d.put("shopCartDetailId", line.getString("id"));
        d.put("supply_area_id", sa.getIntValue("saId"));
        d.put("product_name", product.getString("productName"));
        d.put("picturepath1", product.getString("picture"));
        d.put("product_price", sa.getString("price"));
        d.put("product_num", line.getString("num"));
        d.put("stock", sa.getIntValue("stock"));
        d.put("order_type", line.getString("orderType"));
        d.put("batchTags", sa.getJSONArray("tags"));
        return d;
    }

    private static JSONObject added(String msg, boolean flag) {
        JSONObject o = new JSONObject(true);
        o.put("msg", msg);
        o.put("flag", flag);
        return o;
    }

    private static JSONObject changed(String flag, String message, int n) {
        JSONObject o = new JSONObject(true);
        o.put("flag", flag);
        o.put("message", message);
        o.put("num", String.valueOf(n));
        return o;
    }

    private static List<JSONObject> lines(StubServer s, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.where("cartLines", "userId", key(userId))) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject line(StubServer s, String id) {
        JSONArray found = s.where("cartLines", "id", key(id));
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    private static JSONObject supplyArea(StubServer s, String saId) {
        JSONArray found = s.where("supplyAreas", "saId", key(saId));
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    private static JSONObject product(StubServer s, JSONObject sa) {
        return s.where("products", "productId", sa.getString("productId")).getJSONObject(0);
    }

    /** A lookup key: where() takes an empty value as "all", an unknown key must find nothing. */
    private static String key(String v) {
        return v == null || v.isEmpty() ? "-" : v;
    }

    private static List<String> ids(String csv) {
        return csv == null || csv.isEmpty() ? Arrays.<String>asList() : Arrays.asList(csv.split(","));
    }
}
