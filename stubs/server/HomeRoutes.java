package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.ok;
import static server.StubServer.page;

/**
 * The stub server's home tabs: adverts, announcements, sections, guess-you-like, footer, classify navigation,
 * from seed-home.json ("homeAdverts" by advert place, "homeSections" with their productIds from seed-products.json,
 * "classifyNavigates" and "classifyGroups" by naviId). An item's "province" limits it to one area (blank: all).
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        // one object holding, for each advert place named in addrs, the adverts of that place in the area
        s.on("getAdvertList", r -> {
            JSONObject places = new JSONObject(true);
            for (String addr : r.p("addrs").split(",")) {
                JSONArray adverts = new JSONArray();
                JSONArray seeded = s.data.getJSONObject("homeAdverts").getJSONArray(addr);
                for (int i = 0; seeded != null && i < seeded.size(); i++) {
                    JSONObject a = seeded.getJSONObject(i);
                    if (inArea(a, r.p("province"))) {
                        JSONObject o = new JSONObject(true);
                        o.put("ad_addr", addr);
                        o.put("ad_picture1", "/adv/" + addr + "-" + (i + 1) + ".jpg");
                        o.put("backcolor", "");
                        o.put("adlink_addr", "");
                        o.putAll(a);
                        o.remove("province");
                        adverts.add(o);
                    }
                }
                places.put(addr, adverts);
            }
            return ok(list(places));
        });
        s.on("getAnnouncementList", r -> ok(inArea(s.data.getJSONArray("homeAnnouncements"), r.arg(0))));
        s.on("getKeyWord", r -> {
            JSONArray words = s.data.getJSONObject("homeKeyWords").getJSONArray(r.p("provinceId"));
            return ok(words == null ? new JSONArray() : words);
        });
        // the user's unread messages of the message center (seed-mine.json "mineMessages")
        s.on("getMessageNum", r -> {
            int unread = 0;
            for (Object o : s.where("mineMessages", "userId", r.arg(0))) {
                unread += "0".equals(((JSONObject) o).getString("read")) ? 1 : 0;
            }
            return ok(list(String.valueOf(unread)));
        });
        // footer icons of the area: path .../{province}/{city}/{county}/{type}
        s.on("getAppfooterByArea", r -> {
            JSONArray footers = new JSONArray();
            for (Object o : s.data.getJSONArray("homeFooters")) {
                if (r.arg(0).equals(((JSONObject) o).getString("province"))) {
                    footers.add(o);
                }
            }
            return ok(footers);
        });

        // the sections of a main section ("01" brands, "02" feature phones, "03" accessories, "04" smart devices)
        s.on("getIndexSection", r -> {
            JSONArray sections = new JSONArray();
            for (Object o : s.where("homeSections", "mainSectionId", r.p("mainSectionId"))) {
                JSONObject sec = new JSONObject(true);
                sec.put("section_id", ((JSONObject) o).getString("section_id"));
                sec.put("section_name", ((JSONObject) o).getString("section_name"));
                sections.add(sec);
            }
            return ok(sections);
        });
        s.on("getSectionProduct", r -> {
            JSONArray products = new JSONArray();
            for (Object o : s.where("homeSections", "section_id", r.p("sectionId"))) {
                JSONObject sec = (JSONObject) o;
                if (sec.getString("mainSectionId").equals(r.p("mainSectionId"))) {
                    for (Object id : sec.getJSONArray("productIds")) {
                        products.add(product(s, (String) id));
                    }
                }
            }
            return ok(products);
        });
        // guess-you-like: the best sellers, a page of homeGuessPageSize for each currpage
        s.on("getGuessProduct", r -> {
            JSONArray all = (JSONArray) s.data.getJSONArray("products").clone();
            all.sort((a, b) -> ((JSONObject) b).getIntValue("saleNum") - ((JSONObject) a).getIntValue("saleNum"));
            JSONArray products = new JSONArray();
            for (Object o : page(all, StubServer.num(r.p("currpage"), 1), s.data.getIntValue("homeGuessPageSize"))) {
                products.add(product(s, ((JSONObject) o).getString("productId")));
            }
            JSONObject guess = new JSONObject(true);
            guess.put("productList", products);
            return ok(list(guess));
        });

        // classify tab: the navigation of the area (path .../{province}/{city}/{county}), then a navigation's groups
        s.on("getProtoNavigateList", r -> ok(inArea(s.data.getJSONArray("classifyNavigates"), r.arg(0))));
        s.on("getProtoClassifyGroupList", r -> {
            JSONArray groups = new JSONArray();
            for (Object o : s.where("classifyGroups", "naviId", r.p("navigationId"))) {
                JSONObject g = new JSONObject(true);
                g.putAll((JSONObject) o);
                g.remove("naviId");
                groups.add(g);
            }
            return ok(groups);
        });

        // the car-loan partner's page for the user's mobile
        s.on("returnDumiao", r -> {
            String mobile = r.p("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return fail("hy2001", "请先绑定手机号");
            }
            return ok(list(s.data.getString("homeDumiaoUrl") + "?mobile=" + mobile + "&platform=" + r.p("platform")));
        });
    }

    private static boolean inArea(JSONObject item, String province) {
        String p = item.getString("province");
        return p == null || p.isEmpty() || p.equals(province);
    }

    private static JSONArray inArea(JSONArray items, String province) {
        JSONArray out = new JSONArray();
        for (Object o : items) {
            if (inArea((JSONObject) o, province)) {
                out.add(o);
            }
        }
        return out;
    }

    /** A product of seed-products.json as the home tabs' beans read it. */
    private static JSONObject product(StubServer s, String productId) {
        JSONObject p = (JSONObject) s.where("products", "productId", productId).get(0);
        JSONObject o = new JSONObject(true);
        o.put("productId", Integer.parseInt(productId));
        o.put("productName", p.getString("productName"));
        o.put("mobileimg", p.getString("picture"));
        o.put("commissionPrice", p.getString("price"));
        return o;
    }
}
