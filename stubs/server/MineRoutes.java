package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.ok;

/**
 * The stub server's message center, the Mine tab's order counts and the member points with the daily sign-in.
 * Data: "mineMessages" (each user's messages by classify: 1 order, 2 system, 4 top line, 5 promotion; "read"
 * "1" once read), "mineAnnouncements" (by province, "" for all), "mineOrders" (state unPay, unSend, unReceive,
 * done), "mineMembers" (points, consSignedDays, lastSignDate per userId), "mineLevels" and "mineSignPoints".
 */
final class MineRoutes {

    /** The message classifies and the reply field each one's latest message goes in. */
    private static final String[][] KINDS = {{"2", "sysMessageVo"}, {"1", "ordMessageVo"}, {"5", "webMessageVo"},
            {"4", "tlTopNewsVo"}};

    private MineRoutes() {
    }

    static void register(StubServer s) {
        // message center: one entry per kind the user has, carrying its latest message, the newest first;
        // bak_2 "0" while a message of that kind is unread
        s.on("getCenterMessage", r -> {
            JSONArray entries = new JSONArray();
            for (String[] kind : KINDS) {
                JSONObject latest = null;
                boolean unread = false;
                for (Object o : s.where("mineMessages", "userId", r.arg(0))) {
                    JSONObject m = (JSONObject) o;
                    if (kind[0].equals(m.getString("classify"))) {
                        unread |= "0".equals(m.getString("read"));
                        latest = latest == null || m.getString("time").compareTo(latest.getString("time")) > 0 ? m : latest;
                    }
                }
                if (latest != null) {
                    JSONObject vo = new JSONObject(true);
                    vo.put("message_memo", latest.getString("memo"));
                    vo.put("bak_1", latest.getString("time"));
                    vo.put("bak_2", unread ? "0" : "1");
                    entries.add(entry(kind[1], vo, latest.getString("time")));
                }
            }
            JSONObject annou = null;
            for (Object o : s.data.getJSONArray("mineAnnouncements")) {
                JSONObject a = (JSONObject) o;
                if ((a.getString("province").isEmpty() || a.getString("province").equals(r.arg(1)))
                        && (annou == null || a.getString("time").compareTo(annou.getString("time")) > 0)) {
                    annou = a;
                }
            }
            if (annou != null) {
                JSONObject vo = new JSONObject(true);
                vo.put("annou_title", annou.getString("annou_title"));
                vo.put("annou_type", annou.getIntValue("annou_type"));
                entries.add(entry("annoucementVo", vo, annou.getString("time")));
            }
            entries.sort((a, b) -> ((JSONObject) b).getString("time").compareTo(((JSONObject) a).getString("time")));
            for (Object e : entries) {
                ((JSONObject) e).remove("time");
            }
            return ok(entries);
        });
        // an H5 message list marks the user's messages of one classify read
        s.on("addReadMessageNum", r -> {
            for (Object o : s.where("mineMessages", "userId", r.p("userId"))) {
                if (((JSONObject) o).getString("classify").equals(r.p("message_classify"))) {
                    ((JSONObject) o).put("read", "1");
                }
            }
            return ok(null);
        });

        // the Mine tab's order badges
        s.on("getOrderNums", r -> {
            JSONObject nums = new JSONObject(true);
            for (String state : new String[]{"unPay", "unSend", "unReceive"}) {
                int n = 0;
                for (Object o : s.where("mineOrders", "userId", r.p("userId"))) {
                    n += state.equals(((JSONObject) o).getString("state")) ? 1 : 0;
                }
                nums.put(state + "Nums", n);
            }
            return ok(list(nums));
        });

        // member level and points; ifSignIn "00" once signed in today, "01" before
        s.on("getUserMemberLevel", r -> {
            JSONObject m = s.data.getJSONObject("mineMembers").getJSONObject(r.p("userid"));
            if (m == null) {
                return fail("hy3002", "会员不存在");
            }
            int points = m.getIntValue("points");
            JSONArray levels = s.data.getJSONArray("mineLevels");
            int at = 0;
            while (at + 1 < levels.size() && points >= levels.getJSONObject(at + 1).getIntValue("min")) {
                at++;
            }
            JSONObject next = levels.getJSONObject(Math.min(at + 1, levels.size() - 1));
            JSONObject o = new JSONObject(true);
            o.put("memberLevelName", levels.getJSONObject(at).getString("name"));
            o.put("levelMessage", at + 1 < levels.size()
                    ? "再积" + (next.getIntValue("min") - points) + "分升级为" + next.getString("name") : "已是最高等级");
            o.put("pointValue", String.valueOf(points));
            o.put("consSignedDays", m.getString("consSignedDays"));
            o.put("denominator", String.valueOf(Math.max(next.getIntValue("min"), points)));
            o.put("molecule", String.valueOf(points));
            o.put("ifSignIn", LocalDate.now().toString().equals(m.getString("lastSignDate")) ? "00" : "01");
            return ok(list(o));
        });
        // daily sign-in: once a day, adds the sign-in points and counts the consecutive days
        s.on("signIn", r -> {
            JSONObject m = s.data.getJSONObject("mineMembers").getJSONObject(r.p("userid"));
            if (m == null) {
                return fail("hy3002", "会员不存在");
            }
            LocalDate today = LocalDate.now();
            if (today.toString().equals(m.getString("lastSignDate"))) {
                return fail("hy3001", "今天已经签到过了");
            }
            int days = today.minusDays(1).toString().equals(m.getString("lastSignDate")) ? m.getIntValue("consSignedDays") + 1 : 1;
            int add = s.data.getIntValue("mineSignPoints");
            m.put("consSignedDays", days);
            m.put("points", m.getIntValue("points") + add);
            m.put("lastSignDate", today.toString());
            JSONObject o = new JSONObject(true);
            o.put("signInMessage", "签到成功，积分+" + add + "，已连续签到" + days + "天");
            return ok(list(o));
        });
    }

    private static JSONObject entry(String field, JSONObject vo, String time) {
        JSONObject e = new JSONObject(true);
        e.put(field, vo);
        e.put("time", time);
        return e;
    }
}
