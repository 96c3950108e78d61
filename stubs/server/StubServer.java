package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers (member, CMS, product, cart, order, pay and statistics services), which
 * cannot be had here. A small HTTP server on a loopback port that routes on the service's method name in the
 * path, whatever host and prefix the app uses (ShopApiMember, ApiMember, MallApi ...), and computes each reply
 * from the request and from its data, seeded from stubs/server/seed.json and kept in memory.
 * The app reaches it through the system property mall.server (see BaseApplication).
 */
public class StubServer {

    /** One request as the app sent it. */
    public static class Req {
        public String method;
        public String path;
        /** Path segments after the method name, e.g. province/city/county. */
        public List<String> args = new ArrayList<>();
        /** Query and form parameters. */
        public Map<String, String> params = new HashMap<>();
        /** The body when the app posts JSON. */
        public JSONObject json = new JSONObject();
        public String token;
        /** The body as sent (e.g. an uploaded picture in a multipart form). */
        public byte[] body = new byte[0];

        /** A value from the query, the form or the JSON body. */
        public String p(String name) {
            String v = params.get(name);
            return v != null ? v : json.getString(name);
        }

        public String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }
    }

    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /** The seed data, changed by the requests that change something. */
    public final JSONObject data;
    /** Every request received, in order. */
    public final List<Req> received = Collections.synchronizedList(new ArrayList<Req>());

    public StubServer(int port) throws IOException {
        data = new JSONObject();
        try (DirectoryStream<Path> seeds = Files.newDirectoryStream(Paths.get(seedDir()), "seed*.json")) {
            for (Path seed : seeds) {
                data.putAll(JSON.parseObject(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        routes();
    }

    /** The folder of the seed files: seed.json (users) and one seed-*.json for each part of the app. */
    private static String seedDir() {
        return System.getProperty("mall.seeds", "stubs/server");
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address to give the app as mall.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The requests received for one method name. */
    public List<Req> received(String name) {
        List<Req> list = new ArrayList<>();
        synchronized (received) {
            for (Req r : received) {
                if (r.path.contains("/" + name)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    void on(String name, Function<Req, Object> route) {
        routes.put(name, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        req.token = ex.getRequestHeaders().getFirst("token");
        parseParams(ex.getRequestURI().getRawQuery(), req.params);
        req.body = readAll(ex.getRequestBody());
        String body = new String(req.body, StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) {
            req.json = JSON.parseObject(body);
        } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
            parseParams(body, req.params);
        }
        Function<Req, Object> route = null;
        String[] segments = req.path.split("/");
        for (int i = 0; i < segments.length && route == null; i++) {
            route = routes.get(segments[i]);
            if (route != null) {
                req.args.addAll(Arrays.asList(segments).subList(i + 1, segments.length));
            }
        }
        received.add(req);
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (req.path.matches(".*\\.(jpg|png|gif)")) {
            out = picture(req.path);
            type = "image/png";
        } else if (route == null) {
            status = 404;
            out = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            Object reply;
            synchronized (this) {
                reply = expired(req) ? fail("hdx1003", "登录已失效，请重新登录") : route.apply(req);
            }
            out = (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A small picture of one colour that the path gives, so that two paths give two different pictures. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 16 * 16; i++) {
            image.setRGB(i % 16, i / 16, path.hashCode() & 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseParams(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    // ---------------------------------------------------------------- replies

    static JSONObject ok(Object retData) {
        JSONObject o = new JSONObject(true);
        o.put("retCode", "0000");
        o.put("retMsg", "成功");
        o.put("retData", retData);
        return o;
    }

    static JSONObject fail(String retCode, String retMsg) {
        JSONObject o = new JSONObject(true);
        o.put("retCode", retCode);
        o.put("retMsg", retMsg);
        return o;
    }

    static JSONArray list(Object... items) {
        JSONArray a = new JSONArray();
        a.addAll(Arrays.asList(items));
        return a;
    }

    /** Whether the request carries (header or parameter) a token whose session has ended: seed.json "expiredTokens". */
    private boolean expired(Req r) {
        JSONArray ended = data.getJSONArray("expiredTokens");
        return ended != null && (ended.contains(r.token) || ended.contains(r.p("token")));
    }

    /** The user that the request's token (header or parameter) names, or null. */
    JSONObject userByToken(Req r) {
        String token = r.p("token");
        if (token == null || token.isEmpty()) {
            token = r.token;
        }
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (u.getString("token").equals(token)) {
                return u;
            }
        }
        return null;
    }

    JSONObject userBy(String field, String value) {
        for (Object o : data.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (value != null && value.equals(u.getString(field))) {
                return u;
            }
        }
        return null;
    }

    /** The user as the login replies carry it: everything but the password. */
    static JSONObject loginData(JSONObject user) {
        JSONObject d = new JSONObject(true);
        d.putAll(user);
        d.remove("password");
        return d;
    }

    /** Items of a seed list whose field equals the value (all items for an empty value). */
    JSONArray where(String listName, String field, String value) {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray(listName)) {
            if (value == null || value.isEmpty() || value.equals(((JSONObject) o).getString(field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Page number (1-based) and size of a list. */
    static JSONArray page(JSONArray all, int pageNo, int pageSize) {
        JSONArray out = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < all.size() && i < pageNo * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        MemberRoutes.register(this);
        HomeRoutes.register(this);
        SearchRoutes.register(this);
        ProductRoutes.register(this);
        CartRoutes.register(this);
        QuotationRoutes.register(this);
        MineRoutes.register(this);
        AccountRoutes.register(this);
        WalletRoutes.register(this);
    }
}
