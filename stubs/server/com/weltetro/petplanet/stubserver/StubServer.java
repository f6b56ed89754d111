// Stand-in for the app's backend, which can't be had here: a small working server for the ServerApi
// endpoints (JDK HttpServer + fastjson), with an in-memory store (Store), started by the tests and the
// start command on a free loopback port. It reads the envelope that HttpHeaderInterceptor sends
// ({data, tsp, udid, member_token, member_id, token}), checks the signature the way the app makes it,
// and answers {code, msg, data}. POST /upload?key=K stores raw bytes (the Qiniu replacement's upload),
// GET /files/K serves them back.
package com.weltetro.petplanet.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class StubServer {
    public static final String SALT = "SIGN_SALT_PLACEHOLDER";
    /** Endpoints that need no logged-in member. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "getServerTime", "sendSmsCode", "phoneLogin", "checkVersion", "getUploadToken"));

    public final Store store = new Store();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts a server on the loopback port that the property petplanet.baseUrl names (the build reserves a
     * free one), or on a free port that it then puts in the property, which HttpConfig reads once.
     */
    public static StubServer start() throws IOException {
        String url = System.getProperty("petplanet.baseUrl", "");
        String prefix = "http://127.0.0.1:";
        StubServer s = new StubServer(url.matches("http://127\\.0\\.0\\.1:\\d+/")
                ? Integer.parseInt(url.substring(prefix.length(), url.length() - 1)) : 0);
        System.setProperty("petplanet.baseUrl", s.baseUrl());
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.equals("upload")) {
                String q = ex.getRequestURI().getRawQuery();
                String key = q != null && q.matches("(.*&)?key=.*") ? URLDecoder.decode(q.replaceFirst("^(.*&)?key=", "")
                        .replaceFirst("&.*$", ""), "UTF-8") : "f" + System.nanoTime();
                store.files.put(key, body);
                JSONObject o = new JSONObject();
                o.put("key", key);
                o.put("hash", md5(new String(body, StandardCharsets.ISO_8859_1)));
                send(ex, 200, o.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
            } else if (path.startsWith("files/")) {
                byte[] f = store.files.get(path.substring(6));
                send(ex, f == null ? 404 : 200, f == null ? new byte[0] : f,
                        path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
            } else {
                JSONObject reply = api(path, new String(body, StandardCharsets.UTF_8));
                send(ex, 200, JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                        .getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JSONObject api(String path, String body) {
        JSONObject env = JSON.parseObject(body);
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("msg", "success");
        String dataText = rawData(body);
        if (env == null || dataText == null || !sign(env.getLongValue("tsp"), env.getString("udid"), dataText)
                .equals(env.getString("token"))) {
            return fail(reply, 10200, "签名校验失败");
        }
        Store.Member me = store.byToken(env.getString("member_token"));
        if (me == null && path.equals("saveMemberInfo")) {
            // Until registration is complete the app holds no token: the member_id sent names the member.
            me = store.memberBy("member_id", env.getJSONObject("data").getString("member_id"));
        }
        if (me == null && !OPEN.contains(path)) {
            return fail(reply, 10501, "登录已失效，请重新登录");
        }
        try {
            synchronized (store) {
                reply.put("data", store.call(path, env.getJSONObject("data"), me));
            }
        } catch (Store.Fail f) {
            return fail(reply, f.code, f.getMessage());
        }
        return reply;
    }

    private static JSONObject fail(JSONObject reply, int code, String msg) {
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** The signature HttpHeaderInterceptor computes: md5(minute + udid + data text + salt), characters 3 to 27. */
    public static String sign(long tsp, String udid, String dataText) {
        String token = md5(tsp / 60 * 60 + udid + dataText + SALT);
        return token.length() >= 28 ? token.substring(3, 28) : token;
    }

    /** The text of the envelope's "data" object exactly as sent, since the signature covers that text. */
    static String rawData(String body) {
        int i = body.indexOf("\"data\":");
        if (i < 0) {
            return null;
        }
        i = body.indexOf('{', i);
        int depth = 0;
        boolean inString = false;
        for (int j = i; i >= 0 && j < body.length(); j++) {
            char c = body.charAt(j);
            if (inString) {
                if (c == '\\') {
                    j++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}' && --depth == 0) {
                return body.substring(i, j + 1);
            }
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }
}
