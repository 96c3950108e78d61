package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.loginData;
import static server.StubServer.ok;

/**
 * The stub server's member and start-up services: version check and the package download, boot and start
 * pages, sign-in (password, token, WeChat, phone code), sign-out and the visit statistics.
 */
final class MemberRoutes {

    private static final Random RANDOM = new Random();

    private MemberRoutes() {
    }

    static void register(StubServer s) {
        // start: the latest version of the named app for the device type, the package download, boot and start pages
        s.on("getLastAppVersion.do", r -> {
            JSONObject o = new JSONObject(true);
            for (Object v : s.where("appVersions", "deviceType", r.p("deviceType"))) {
                if (((JSONObject) v).getString("appName").equals(r.p("appName"))) {
                    o.put("data", v);
                }
            }
            return o;
        });
        s.on("download", r -> {
            String file = s.data.getJSONObject("downloads").getString(r.arg(0));
            return file != null ? file : fail("404", "文件不存在");
        });
        s.on("getBootPageList", r -> ok(s.data.getJSONArray("bootPages")));
        s.on("getStartPageList", r -> ok(s.where("startPages", "province", r.arg(0))));
        // statistics: what the app sends is kept in received
        s.on("statistical.html", r -> ok(null));
        s.on("actionCapture.do", r -> ok(null));

        // sign-in
        s.on("login", r -> {
            JSONObject u = s.userBy("userName", r.p("loginName"));
            if (u == null) {
                u = s.userBy("mobile", r.p("loginName"));
            }
            if (u == null || !u.getString("password").equals(r.p("password"))) {
                return fail("hy1001", "用户名或密码错误");
            }
            return ok(list(session(s, u)));
        });
        s.on("autoLogin", r -> {
            JSONObject u = s.userByToken(r);
            if (u == null && r.p("unionId") != null && !r.p("unionId").isEmpty()) {
                u = s.userBy("unionId", r.p("unionId"));
                if (u == null) {
                    return fail("hy1013", "微信未绑定账号");
                }
            }
            return u == null ? fail("hdx1002", "登录已失效，请重新登录") : ok(list(loginData(u)));
        });
        // ends the session: any later request with this token is answered hdx1003
        s.on("loginOut", r -> {
            JSONObject u = s.userByToken(r);
            if (u != null) {
                s.data.getJSONArray("expiredTokens").add(u.getString("token"));
            }
            return ok(null);
        });
        s.on("getPhoneSendMsg", r -> {
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.data.getJSONObject("smsCodes").put(r.p("phone"), code);
            return ok(null);
        });
        s.on("checkPhoneSendMsg", r -> {
            String code = s.data.getJSONObject("smsCodes").getString(r.p("phone"));
            if (code == null || !code.equals(r.p("msg"))) {
                return fail("hy1012", "验证码错误");
            }
            JSONObject u = s.userBy("mobile", r.p("phone"));
            if (u == null) {
                return fail("hy1011", "手机号未注册");
            }
            s.data.getJSONObject("smsCodes").remove(r.p("phone"));
            u.put("unionId", r.p("unionId"));
            return ok(list(session(s, u)));
        });
        // WeChat's sign-in service: a code from an auth response gives the openid and unionid of its user
        s.on("access_token", r -> {
            JSONObject w = s.data.getJSONObject("wechatCodes").getJSONObject(r.p("code"));
            if (w == null) {
                JSONObject e = new JSONObject(true);
                e.put("errcode", 40029);
                e.put("errmsg", "invalid code");
                return e;
            }
            // A known code can be exchanged again and again here, unlike WeChat, where each code
            // serves one exchange only.
            return w;
        });
    }

    /** A new sign-in starts the user's session again: its token is valid from now on. */
    private static JSONObject session(StubServer s, JSONObject u) {
        s.data.getJSONArray("expiredTokens").remove(u.getString("token"));
        return loginData(u);
    }
}
