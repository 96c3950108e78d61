package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.ok;

/**
 * The stub server's quotation sheet: its sections ("quotationSections" of seed-quotation.json, each naming the
 * product sorts it covers), each section's brands (types 01, 02, 06) or sorts (03, 04, 05) with the most sold
 * first, and one brand's or sort's models and offers. An offer is a supplier's stock of a product
 * ("supplyAreas" of seed-products.json, the same the cart adds by saId); "quotationOffers" adds the activity
 * and purchase limits of some offers.
 */
final class QuotationRoutes {

    private QuotationRoutes() {
    }

    static void register(StubServer s) {
        s.on("getSectionType", r -> {
            JSONArray sections = new JSONArray();
            for (Object o : s.data.getJSONArray("quotationSections")) {
                JSONObject sec = new JSONObject(true);
                sec.put("sectionName", ((JSONObject) o).getString("sectionName"));
                sec.put("sectionType", ((JSONObject) o).getString("sectionType"));
                sections.add(sec);
            }
            return ok(sections);
        });
        s.on("getBrandList", r -> {
            JSONObject section = section(s, r.p("sectionType"));
            if (section == null) {
                return fail("3001", "报价单板块不存在");
            }
            boolean bySort = bySort(section);
            // one entry per brand (or sort) of the section's products, summing their sales; a brand entry
            // leaves the sort empty and a sort entry the brand
            Map<String, JSONObject> entries = new LinkedHashMap<>();
            for (JSONObject p : products(s, section)) {
                String key = p.getString(bySort ? "sortId" : "brandId");
                JSONObject e = entries.get(key);
                if (e == null) {
                    e = new JSONObject(true);
                    e.put("brandId", bySort ? "" : p.getString("brandId"));
                    e.put("brandName", bySort ? "" : p.getString("brandName"));
                    e.put("brandLogo", "");
                    e.put("sortId", bySort ? p.getString("sortId") : "");
                    e.put("sortName", bySort ? p.getString("sortName") : "");
                    e.put("sortNo", bySort ? Integer.parseInt(p.getString("sortId")) : 0);
                    e.put("modelId", "");
                    e.put("productpattern", "");
                    e.put("saleNum", 0);
                    entries.put(key, e);
                }
                e.put("saleNum", e.getIntValue("saleNum") + p.getIntValue("saleNum"));
            }
            List<JSONObject> sorted = new ArrayList<>(entries.values());
            sorted.sort(Comparator.comparingInt((JSONObject e) -> e.getIntValue("saleNum")).reversed());
            JSONObject data = new JSONObject(true);
            data.put("brandList", new JSONArray(new ArrayList<Object>(sorted)));
            return ok(list(data));
        });
        s.on("getProductList", r -> {
            JSONObject section = section(s, r.p("sectionType"));
            if (section == null) {
                return fail("3001", "报价单板块不存在");
            }
            String field = bySort(section) ? "sortId" : "brandId";
            List<JSONObject> chosen = new ArrayList<>();
            for (JSONObject p : products(s, section)) {
                if (p.getString(field).equals(r.p("brandSortId"))) {
                    chosen.add(p);
                }
            }
            // the models with the most sold first, each model's offers together
            chosen.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("saleNum")).reversed());
            JSONArray models = new JSONArray();
            JSONArray rows = new JSONArray();
            for (JSONObject p : chosen) {
                JSONObject m = new JSONObject(true);
                m.put("modelId", p.getString("modelId"));
                m.put("productpattern", p.getString("modelName"));
                m.put("brandId", p.getString("brandId"));
                m.put("brandName", p.getString("brandName"));
                m.put("brandLogo", "");
                m.put("sortId", p.getString("sortId"));
                m.put("sortName", p.getString("sortName"));
                m.put("saleNum", p.getIntValue("saleNum"));
                models.add(m);
                for (Object o : s.where("supplyAreas", "productId", p.getString("productId"))) {
                    rows.add(row(s, p, (JSONObject) o));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("modelList", models);
            data.put("productDetailList", rows);
            return ok(list(data));
        });
    }

    /** One offer as a row of the sheet: the supplier's price and stock, and its activity and limits. */
    private static JSONObject row(StubServer s, JSONObject p, JSONObject sa) {
        JSONObject row = new JSONObject(true);
        row.put("modelId", p.getString("modelId"));
        row.put("productId", p.getString("productId"));
        row.put("productName", p.getString("productName"));
        row.put("brandName", p.getString("brandName"));
        row.put("sortName", p.getString("sortName"));
        row.put("supplyId", Integer.parseInt(sa.getString("supplyId")));
        row.put("saId", sa.getIntValue("saId"));
        row.put("priceretailonline", p.getString("price"));
        row.put("commissionPrice", sa.getString("price"));
        row.put("overplusnumber", sa.getString("stock"));
        row.put("t_tagname_str", String.join(",", sa.getJSONArray("tags").toJavaList(String.class)));
        row.put("active_type", -1);
        row.put("actyDetailId", 0);
        row.put("saleType", "2");
        row.put("is_limited", "0");
        row.put("limited_num", "0");
        row.put("mostquantity", "0");
        row.put("leastquantity", "0");
        row.put("purchase_start_num", "1");
        JSONObject terms = s.data.getJSONObject("quotationOffers").getJSONObject(sa.getString("saId"));
        if (terms != null) {
            row.putAll(terms);
        }
        return row;
    }

    private static JSONObject section(StubServer s, String sectionType) {
        JSONArray found = s.where("quotationSections", "sectionType", sectionType == null || sectionType.isEmpty() ? "-" : sectionType);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    /** Sections 03, 04 and 05 list sorts, the others brands. */
    private static boolean bySort(JSONObject section) {
        return "03 04 05".contains(section.getString("sectionType"));
    }

    /** The products of the section's sorts that some supplier offers. */
    private static List<JSONObject> products(StubServer s, JSONObject section) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.data.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (section.getJSONArray("sortIds").contains(p.getString("sortId"))
                    && !s.where("supplyAreas", "productId", p.getString("productId")).isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }
}
