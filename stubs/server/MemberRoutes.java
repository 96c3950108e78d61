package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.loginData;
import static server.StubServer.ok;

/** The stub server's member and start-up services: version check, boot and start pages, sign-in, statistics. */
final class MemberRoutes {

    private static final Random RANDOM = new Random();

    private MemberRoutes() {
    }

    static void register(StubServer s) {
        // start: version check, boot pages, start-page adverts
        s.on("getLastAppVersion.do", r -> {
            JSONObject o = new JSONObject(true);
            o.put("data", s.data.getJSONObject("appVersion"));
            return o;
        });
        s.on("getBootPageList", r -> ok(s.data.getJSONArray("bootPages")));
        s.on("getStartPageList", r -> ok(s.where("startPages", "province", r.arg(0))));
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
            return ok(list(loginData(u)));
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
        s.on("loginOut", r -> ok(null));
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
            u.put("unionId", r.p("unionId"));
            return ok(list(loginData(u)));
        });
        // WeChat's sign-in service: a code from an auth response gives the openid and unionid of its user
        s.on("access_token", r -> {
            JSONObject w = s.data.getJSONObject("wechatCodes").getJSONObject(r.p("code"));
            return w == null ? fail("40029", "invalid code") : w;
        });
        }
}
