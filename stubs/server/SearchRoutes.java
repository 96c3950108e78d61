package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.ok;
import static server.StubServer.page;

/**
 * The stub server's search and the goods list, over the products of seed-products.json and seed-search.json:
 * hot words by province ("searchHotWords"), the list page's advert ("searchAdverts" by ad_addr and province), the
 * link types ("searchTypes": type -> sortIds), the filter tree (categories, brands, models of the products found,
 * with their A-Z letters "searchPinyin" and parameter groups "searchParameters" by sortId) and each phone's
 * parameter values ("searchProductParams": productId -> specificationid -> value).
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(StubServer s) {
        s.on("getHotSearchKeyWords", r -> {
            JSONObject words = s.data.getJSONObject("searchHotWords");
            JSONArray out = new JSONArray();
            for (Object w : words.containsKey(r.arg(0)) ? words.getJSONArray(r.arg(0)) : words.getJSONArray("default")) {
                JSONObject o = new JSONObject();
                o.put("search_keyword2", w);
                out.add(o);
            }
            return ok(out);
        });

        // what the typed text finds: up to ten product names, and the categories with their counts
        s.on("getIntelligentSearch", r -> {
            JSONArray proLs = new JSONArray();
            Map<String, JSONObject> sorts = new LinkedHashMap<>();
            for (JSONObject p : found(s, r.p("keyword"), "")) {
                if (proLs.size() < 10) {
                    JSONObject pro = new JSONObject();
                    pro.put("productName", p.getString("productName"));
                    proLs.add(pro);
                }
                JSONObject sort = sorts.computeIfAbsent(p.getString("sortId"), id -> {
                    JSONObject o = new JSONObject(true);
                    o.put("sortId", Integer.parseInt(id));
                    o.put("sortName", p.getString("sortName"));
                    o.put("num", 0);
                    return o;
                });
                sort.put("num", sort.getIntValue("num") + 1);
            }
            JSONObject think = new JSONObject(true);
            think.put("proLs", proLs);
            think.put("sortLs", new JSONArray(new ArrayList<>(sorts.values())));
            return ok(list(think));
        });

        s.on("getSearchAdvert", r -> {
            JSONArray out = new JSONArray();
            for (Object o : s.where("searchAdverts", "ad_addr", r.p("ad_addr"))) {
                JSONObject a = (JSONObject) o;
                if (a.getString("province").isEmpty() || a.getString("province").equals(r.p("province"))) {
                    out.add(a);
                }
            }
            return ok(out);
        });

        // the filter tree of what the keyword and type find: category -> brands -> models, and its parameter groups
        s.on("getSearchCondition", r -> {
            Map<String, JSONObject> sorts = new LinkedHashMap<>();
            for (JSONObject p : found(s, r.p("keyword"), r.p("type"))) {
                JSONObject sort = sorts.computeIfAbsent(p.getString("sortId"), id -> {
                    JSONObject o = new JSONObject(true);
                    o.put("sortId", Integer.parseInt(id));
                    o.put("sortName", p.getString("sortName"));
                    o.put("firstPinyin", pinyin(s, p.getString("sortName")));
                    o.put("brandLs", new JSONArray());
                    JSONArray params = s.data.getJSONObject("searchParameters").getJSONArray(id);
                    o.put("parameterLs", params == null ? new JSONArray() : params);
                    return o;
                });
                JSONObject brand = null;
                for (Object b : sort.getJSONArray("brandLs")) {
                    if (((JSONObject) b).getString("brandId").equals(p.getString("brandId"))) {
                        brand = (JSONObject) b;
                    }
                }
                if (brand == null) {
                    brand = new JSONObject(true);
                    brand.put("brandId", p.getString("brandId"));
                    brand.put("brandName", p.getString("brandName"));
                    brand.put("firstPinyin", pinyin(s, p.getString("brandName")));
                    brand.put("modelLs", new JSONArray());
                    sort.getJSONArray("brandLs").add(brand);
                }
                JSONObject model = new JSONObject(true);
                model.put("modelId", p.getString("modelId"));
                model.put("modelName", p.getString("modelName"));
                brand.getJSONArray("modelLs").add(model);
            }
            JSONObject condition = new JSONObject();
            condition.put("sortLs", new JSONArray(new ArrayList<>(sorts.values())));
            return ok(list(condition));
        });

        // one page of the products that pass every filter of the request, in the order that rand and isup ask for
        s.on("getSearchProductList", r -> {
            List<JSONObject> all = found(s, r.p("keyword"), r.p("type"));
            JSONArray attrLs = r.json.getJSONArray("attrLs");
            JSONArray specs = r.json.getJSONArray("specificationLs");
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject p : all) {
                if (same(r.p("sortid"), p.getString("sortId")) && inAttrs(attrLs, "1", p.getString("brandId"))
                        && inAttrs(attrLs, "2", p.getString("modelId")) && inSpecs(s, specs, p.getString("productId"))
                        && (blank(r.p("minPrice")) || price(p).compareTo(new BigDecimal(r.p("minPrice"))) >= 0)
                        && (blank(r.p("maxPrice")) || price(p).compareTo(new BigDecimal(r.p("maxPrice"))) <= 0)) {
                    kept.add(p);
                }
            }
            // rand: "0"/"1" the default order, "2" by price, "3" by sales; isup: "1" ascending, "2" descending
            Comparator<JSONObject> order = "2".equals(r.p("rand")) ? Comparator.comparing(SearchRoutes::price)
                    : "3".equals(r.p("rand")) ? Comparator.comparingInt(p -> p.getIntValue("saleNum")) : null;
            if (order != null) {
                kept.sort("1".equals(r.p("isup")) ? order : order.reversed());
            }
            JSONArray proLs = new JSONArray();
            for (Object o : page(new JSONArray(new ArrayList<>(kept)), num(r.p("currPage"), 1), num(r.p("pageSize"), 10))) {
                JSONObject p = (JSONObject) o;
                JSONObject pro = new JSONObject(true);
                pro.put("productId", Integer.parseInt(p.getString("productId")));
                pro.put("productName", p.getString("productName"));
                pro.put("mobileimg", p.getString("picture"));
                pro.put("priceretailonline", p.getString("price"));
                pro.put("commissionPrice", p.getString("price"));
                pro.put("saleType", "2");
                proLs.add(pro);
            }
            JSONObject result = new JSONObject();
            result.put("proLs", proLs);
            return ok(list(result));
        });

        // recommendations: the best sellers, a page of pageSize for each currPage
        s.on("getProductRecommendList", r -> {
            JSONArray all = (JSONArray) s.data.getJSONArray("products").clone();
            all.sort((a, b) -> ((JSONObject) b).getIntValue("saleNum") - ((JSONObject) a).getIntValue("saleNum"));
            JSONArray out = new JSONArray();
            for (Object o : page(all, num(r.p("currPage"), 1), num(r.p("pageSize"), 10))) {
                JSONObject p = (JSONObject) o;
                JSONObject pro = new JSONObject(true);
                pro.put("productId", p.getString("productId"));
                pro.put("productName", p.getString("productName"));
                pro.put("mobileimg", p.getString("picture"));
                pro.put("commissionPrice", p.getString("price"));
                out.add(pro);
            }
            return ok(out);
        });
    }

    /** The products whose texts hold every word of the keyword and whose category the type (if known) names. */
    private static List<JSONObject> found(StubServer s, String keyword, String type) {
        JSONArray sortIds = blank(type) ? null : s.data.getJSONObject("searchTypes").getJSONArray(type);
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.data.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            String text = (p.getString("productName") + " " + p.getString("keyword") + " " + p.getString("brandName")
                    + " " + p.getString("modelName") + " " + p.getString("sortName")).toLowerCase();
            boolean hit = sortIds == null || sortIds.contains(p.getString("sortId"));
            for (String word : blank(keyword) ? new String[0] : keyword.trim().toLowerCase().split("\\s+")) {
                hit &= text.contains(word);
            }
            if (hit) {
                out.add(p);
            }
        }
        return out;
    }

    /** Whether the value is among the attrLs entries of that type ("1" brands, "2" models); true when there are none. */
    private static boolean inAttrs(JSONArray attrLs, String type, String value) {
        boolean any = false;
        for (int i = 0; attrLs != null && i < attrLs.size(); i++) {
            if (type.equals(attrLs.getJSONObject(i).getString("type"))) {
                any = true;
                if (value.equals(attrLs.getJSONObject(i).getString("attrId"))) {
                    return true;
                }
            }
        }
        return !any;
    }

    /** Whether, for each parameter group chosen in specificationLs, the product has one of the chosen values. */
    private static boolean inSpecs(StubServer s, JSONArray specs, String productId) {
        Map<String, List<String>> chosen = new LinkedHashMap<>();
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            chosen.computeIfAbsent(spec.getString("specificationid"), k -> new ArrayList<>()).add(spec.getString("parametervalue"));
        }
        JSONObject own = s.data.getJSONObject("searchProductParams").getJSONObject(productId);
        for (Map.Entry<String, List<String>> e : chosen.entrySet()) {
            if (own == null || !e.getValue().contains(own.getString(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static String pinyin(StubServer s, String name) {
        return s.data.getJSONObject("searchPinyin").getOrDefault(name, "#").toString();
    }

    private static BigDecimal price(JSONObject p) {
        return new BigDecimal(p.getString("price"));
    }

    private static boolean same(String wanted, String value) {
        return blank(wanted) || wanted.equals(value);
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
