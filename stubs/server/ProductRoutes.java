/*
 * Answers the product page's calls from seeded data alone. Each route looks up a product or offer
 * by id and builds its reply from the product, its offers, its supplier and the page extras, which
 * are layered over fixed defaults. Only the follow and unfollow routes change the data. The page
 * list sorts the seller rows by sales or by offer price and then pages them. The spec sheet and
 * order sheet both gather the product's family, taking for each member either its cheapest offer
 * or the chosen supplier's offer.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.ok;
import static server.StubServer.page;

/**
 * The stub server's product page and ordering. A product ("products" of seed-products.json) is sold by several
 * suppliers, one offer each ("supplyAreas", by saId); seed-product-page.json adds what the page shows: pictures,
 * coupons, parameters, policy and introduction per product ("pageProducts"), sales, activity and tags per offer
 * ("pageOffers"), logistics per supplier ("pageSuppliers"), spec families of products ("pageFamilies"), tag help
 * ("pageTagHelp") and who follows what ("pageAttention").
 */
final class ProductRoutes {

    private ProductRoutes() {
    }

    static void register(StubServer s) {
        // the page: the product and its sellers' rows, sorted (rand 1 sales, 2 price; isup 1 up, 2 down) and paged
        s.on("getCompreProductLs", r -> {
            JSONObject p = product(s, r.p("productId"));
            if (p == null) {
                return fail("0001", "商品不存在或已下架");
            }
            List<JSONObject> offers = offers(s, p.getString("productId"));
            if (offers.isEmpty()) {
                return fail("0001", "该商品暂无报价");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : offers) {
                rows.add(row(s, p, o));
            }
            Comparator<JSONObject> by = "1".equals(r.p("rand"))
                    ? Comparator.comparing(o -> o.getIntValue("saleNum"))
                    : Comparator.comparing(o -> new BigDecimal(o.getString("commissionPrice")));
            rows.sort("2".equals(r.p("isup")) ? by.reversed() : by);
            int pageNo = num(r.p("currPage"), 1);
            int size = num(r.p("pageSize"), 10);
            JSONObject info = info(s, p);
            JSONObject d = new JSONObject(true);
            d.put("productId", p.getIntValue("productId"));
            d.put("productName", p.getString("productName"));
            d.put("brandId", p.getString("brandId"));
            d.put("brandname", p.getString("brandName"));
            d.put("sortId", p.getString("sortId"));
            d.put("sortName", p.getString("sortName"));
            d.put("modelid", p.getString("modelId"));
            d.put("modelName", p.getString("modelName"));
            d.put("productpattern", p.getString("modelName"));
            d.put("productParams", info.getString("productParams"));
            d.put("mobileimgs", info.containsKey("mobileimgs") ? info.getJSONArray("mobileimgs") : list(p.getString("picture")));
            d.put("couponLs", info.containsKey("coupons") ? info.getJSONArray("coupons") : list());
            d.put("isAfterSalesPolicy", info.containsKey("afterSalesPolicy") ? "1" : "0");
            d.put("isAttention", attention(s, r.p("userId"), p.getString("productId")) == null ? "0" : "1");
            // one seller leaves nothing to sort: the sort bar is hidden
            d.put("sortType", rows.size() > 1 ? "2" : "1");
            d.put("total", rows.size());
            d.put("minPrice", cheapest(offers).getString("price"));
            d.put("maxPrice", dearest(offers).getString("price"));
            d.put("supplyId", cheapest(offers).getString("supplyId"));
            d.put("nextPageHasData", pageNo * size < rows.size() ? "1" : "0");
            d.put("proLs", page(new JSONArray(new ArrayList<Object>(rows)), pageNo, size));
            return ok(list(d));
        });

        // follow and unfollow
        s.on("insertProductAttention", r -> {
            if (s.userBy("userId", r.p("userId")) == null) {
                return fail("1001", "请先登录");
            }
            if (attention(s, r.p("userId"), r.p("productId")) == null) {
                JSONObject a = new JSONObject(true);
                a.put("userId", r.p("userId"));
                a.put("productId", r.p("productId"));
                s.data.getJSONArray("pageAttention").add(a);
            }
            return ok(list(msg("关注成功")));
        });
        s.on("cancelProductAttention", r -> {
            if (s.userBy("userId", r.p("userId")) == null) {
                return fail("1001", "请先登录");
            }
            s.data.getJSONArray("pageAttention").remove(attention(s, r.p("userId"), r.p("productId")));
            return ok(list(msg("已取消关注")));
        });

        // the specs sheet: the product within its family, each member at its cheapest offer
        s.on("getGoodsParam", r -> {
            JSONObject p = product(s, r.p("productId"));
            List<JSONObject> offers = offers(s, p == null ? null : p.getString("productId"));
            if (offers.isEmpty()) {
                return fail("0001", "商品不存在或已下架");
            }
            JSONObject cheapest = cheapest(offers);
            JSONObject vo = detail(s, p, cheapest);
            vo.put("minPrice", cheapest.getString("price"));
            vo.put("maxPrice", dearest(offers).getString("price"));
            int stock = 0;
            for (JSONObject o : offers) {
                stock += o.getIntValue("stock");
            }
            vo.put("overplusnumber", stock);
            family(s, vo, p, null);
            return ok(list(goodsDetail(vo)));
        });

        // the order sheet: one seller's offer, its family within that seller's offers
        s.on("getSimpleGoodsDetail", r -> {
            JSONObject sa = offer(s, r.p("detailId"));
            if (sa == null) {
                return fail("0001", "该商品已下架");
            }
            JSONObject p = product(s, sa.getString("productId"));
            JSONObject vo = detail(s, p, sa);
            family(s, vo, p, sa.getString("supplyId"));
            return ok(list(goodsDetail(vo)));
        });

        // parameters, after-sales policy, introduction
        s.on("queryProductAttr", r -> {
            JSONObject p = product(s, r.p("productId"));
            if (p == null) {
                return fail("0001", "商品不存在或已下架");
            }
            JSONArray rows = list(param("品牌", p.getString("brandName")), param("型号", p.getString("modelName")),
                    param("分类", p.getString("sortName")));
            JSONArray more = info(s, p).getJSONArray("params");
            if (more != null) {
                rows.addAll(more);
            }
            return ok(rows);
        });
        s.on("getAfterSalesPolicy", r -> {
            JSONObject p = product(s, r.p("productId"));
            String policy = p == null ? null : info(s, p).getString("afterSalesPolicy");
            return policy == null ? fail("0001", "该商品暂无售后政策") : ok(list(policy));
        });
        s.on("queryProductBigInfo", r -> {
            JSONObject p = product(s, r.p("productId"));
            if (p == null) {
                return fail("0001", "商品不存在或已下架");
            }
            String intro = info(s, p).getString("intro");
            return ok(list(intro != null ? intro : "<p>" + p.getString("productName") + "</p><img src=\"" + p.getString("picture") + "\"/>"));
        });

        // the help of a row's tags
        s.on("getProductTagInstructionLs", r -> {
            JSONObject sa = offer(s, r.p("supply_AREA_ID"));
            List<String> tags = new ArrayList<>();
            if (r.p("provinceType") != null && !r.p("provinceType").isEmpty()) {
                tags.add(r.p("provinceType"));
            }
            if (r.p("aging_type") != null && !r.p("aging_type").isEmpty()) {
                tags.add("01".equals(r.p("aging_type")) ? "次日达" : "隔日达");
            }
            if (sa != null) {
                tags.addAll(sa.getJSONArray("tags").toJavaList(String.class));
            }
            JSONArray rows = new JSONArray();
            for (String t : tags) {
                String help = s.data.getJSONObject("pageTagHelp").getString(t);
                if (help != null) {
                    JSONObject o = new JSONObject(true);
                    o.put("tagName", t);
                    o.put("productTagInstruction", help);
                    rows.add(o);
                }
            }
            return ok(rows);
        });
    }

    /** A seller's row on the page: the offer with its product, supplier and page extras. */
    private static JSONObject row(StubServer s, JSONObject p, JSONObject sa) {
        JSONObject x = extras(s, sa);
        JSONObject sup = supplier(s, sa.getString("supplyId"));
        JSONObject o = new JSONObject(true);
        o.put("saId", sa.getString("saId"));
        o.put("supplyId", sa.getString("supplyId"));
        o.put("productId", p.getString("productId"));
        o.put("productName", p.getString("productName"));
        o.put("brandId", p.getString("brandId"));
        o.put("sortId", p.getString("sortId"));
        o.put("productpattern", p.getString("modelName"));
        o.put("mobileimg", p.getString("picture"));
        o.put("priceretailonline", p.getString("price"));
        o.put("commissionPrice", sa.getString("price"));
        o.put("overplusnumber", sa.getString("stock"));
        o.put("saleNum", x.getIntValue("saleNum"));
        o.put("saleType", x.getString("saleType"));
        o.put("active_type", x.getString("active_type"));
        o.put("actyDetailId", x.getString("actyDetailId"));
        o.put("aging_type", x.getString("aging_type"));
        o.put("provinceType", x.getString("provinceType"));
        o.put("t_tagname_str", String.join(",", sa.getJSONArray("tags").toJavaList(String.class)));
        o.put("local_time", x.getString("local_time"));
        o.put("purchase_start_num", x.getString("purchase_start_num"));
        o.put("is_limited", x.getString("is_limited"));
        o.put("limited_num", x.getString("limited_num"));
        o.put("feature", x.getString("feature"));
        o.put("gifts", x.getString("gifts"));
        o.put("couponType", x.getString("couponType"));
        o.put("minMoney", x.getString("minMoney"));
        o.put("couponMoney", x.getString("couponMoney"));
        o.put("supplyScore", x.getFloatValue("supplyScore"));
        o.put("supplyType", sup.getString("supplyType"));
        o.put("sendGoodsAddr", sup.getString("sendGoodsAddr"));
        return o;
    }

    /** The goodsDetailVo of an offer: its price against the list price, stock, limits, logistics and tags. */
    private static JSONObject detail(StubServer s, JSONObject p, JSONObject sa) {
        JSONObject x = extras(s, sa);
        JSONObject sup = supplier(s, sa.getString("supplyId"));
        JSONObject vo = new JSONObject(true);
        vo.put("productId", p.getIntValue("productId"));
        vo.put("saId", sa.getIntValue("saId"));
        vo.put("mobileimg", p.getString("picture"));
        vo.put("minPrice", p.getString("price"));
        vo.put("maxPrice", p.getString("price"));
        vo.put("commissionPrice", sa.getString("price"));
        vo.put("overplusnumber", sa.getIntValue("stock"));
        vo.put("active_type", x.getString("active_type"));
        vo.put("actyDetailId", x.getString("actyDetailId"));
        vo.put("saleType", x.getString("saleType"));
        vo.put("is_limited", x.getString("is_limited"));
        vo.put("limited_num", x.getString("limited_num"));
        vo.put("purchase_start_num", x.getString("purchase_start_num"));
        vo.put("local_time", x.getString("local_time"));
        vo.put("sortType", "1");
        vo.put("logistics", sup.getString("logistics"));
        vo.put("rules", sup.getString("rules"));
        vo.put("tagList", sa.getJSONArray("tags"));
        return vo;
    }

    /**
     * Fills productParams (each attribute's values, the product's own marked select "1") and productLs (one entry
     * per member of the product's family: its cheapest offer, or its offer by the given supplier).
     */
    private static void family(StubServer s, JSONObject vo, JSONObject p, String supplyId) {
        JSONArray params = new JSONArray();
        JSONArray ls = new JSONArray();
        for (Object f : s.data.getJSONArray("pageFamilies")) {
            JSONObject members = ((JSONObject) f).getJSONObject("products");
            if (!members.containsKey(p.getString("productId"))) {
                continue;
            }
            for (String productId : new TreeSet<>(members.keySet())) {
                JSONObject sa = null;
                for (JSONObject o : offers(s, productId)) {
                    if (supplyId == null ? sa == null || price(o).compareTo(price(sa)) < 0 : supplyId.equals(o.getString("supplyId"))) {
                        sa = o;
                    }
                }
                if (sa != null) {
                    JSONObject e = new JSONObject(true);
                    e.put("saId", sa.getIntValue("saId"));
                    e.put("productId", Integer.parseInt(productId));
                    e.put("params", members.getJSONArray(productId));
                    ls.add(e);
                }
            }
            JSONArray names = ((JSONObject) f).getJSONArray("params");
            JSONArray own = members.getJSONArray(p.getString("productId"));
            for (int i = 0; i < names.size(); i++) {
                JSONArray values = new JSONArray();
                List<String> seen = new ArrayList<>();
                for (Object e : ls) {
                    String v = ((JSONObject) e).getJSONArray("params").getString(i);
                    if (!seen.contains(v)) {
                        seen.add(v);
                        JSONObject a = new JSONObject(true);
                        a.put("value", v);
                        a.put("select", v.equals(own.getString(i)) ? "1" : "");
                        values.add(a);
                    }
                }
                JSONObject param = new JSONObject(true);
                param.put("param", names.getString(i));
                param.put("attrTypeLs", values);
                params.add(param);
            }
        }
        vo.put("productParams", params);
        vo.put("productLs", ls);
    }

    private static JSONObject goodsDetail(JSONObject vo) {
        JSONObject d = new JSONObject(true);
        d.put("goodsDetailVo", vo);
        return d;
    }

    private static JSONObject product(StubServer s, String productId) {
        JSONArray found = s.where("products", "productId", productId == null ? "-" : productId);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    private static JSONObject info(StubServer s, JSONObject p) {
        JSONObject info = s.data.getJSONObject("pageProducts").getJSONObject(p.getString("productId"));
        return info != null ? info : new JSONObject();
    }

    private static List<JSONObject> offers(StubServer s, String productId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.where("supplyAreas", "productId", productId == null ? "-" : productId)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    private static JSONObject offer(StubServer s, String saId) {
        JSONArray found = s.where("supplyAreas", "saId", saId == null ? "-" : saId);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** The page extras of an offer, with the plain defaults: normal sale ("1"), no activity ("-1"). */
    private static JSONObject extras(StubServer s, JSONObject sa) {
        JSONObject x = new JSONObject();
        x.put("saleType", "1");
        x.put("active_type", "-1");
        x.put("supplyScore", 8.5);
        JSONObject seeded = s.data.getJSONObject("pageOffers").getJSONObject(sa.getString("saId"));
        if (seeded != null) {
            x.putAll(seeded);
        }
        return x;
    }

    /** A supplier's logistics and freight rules (none for a supplier the page seed does not know). */
    private static JSONObject supplier(StubServer s, String supplyId) {
        JSONObject sup = s.data.getJSONObject("pageSuppliers").getJSONObject(supplyId);
        return sup != null ? sup : new JSONObject();
    }

    private static JSONObject attention(StubServer s, String userId, String productId) {
        for (Object o : s.data.getJSONArray("pageAttention")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("userId").equals(userId) && a.getString("productId").equals(productId)) {
                return a;
            }
        }
        return null;
    }

    private static BigDecimal price(JSONObject sa) {
        return new BigDecimal(sa.getString("price"));
    }

    private static JSONObject cheapest(List<JSONObject> offers) {
        return offers.stream().min(Comparator.comparing(ProductRoutes::price)).get();
    }

    private static JSONObject dearest(List<JSONObject> offers) {
        return offers.stream().max(Comparator.comparing(ProductRoutes::price)).get();
    }

    private static JSONObject msg(String text) {
        JSONObject o = new JSONObject(true);
        o.put("msg", text);
        return o;
    }

    private static JSONObject param(String name, String value) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("value", value);
        return o;
    }
}
