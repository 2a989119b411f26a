/*
 * Stand-in for the app's backend server (not served by any registry); a small in-memory replacement,
 * JDK only (com.sun.net.httpserver), answering every request that http/request/AccountRequest,
 * CommonRequest, SizeRequest and WardrobeRequest send, the Qiniu SDK's form upload, the article page
 * (article/{id}) and the plain web pages the app opens through the base URL.
 *
 * Response convention: success = HTTP 200 whose body is the JSON object the callers read;
 * failure = HTTP 4xx with {"code":<status>,"message":"<text>"}. The Qiniu form upload (POST /) answers
 * {"key","hash"} or {"error"} the way the Qiniu SDK reads it.
 * SMS cannot be sent: the code issued for a phone is kept (authCodeFor) and printed on the console.
 *
 * Run: java -cp target/classes standin.StandInServer [port]   (default port 8765)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    private final ExecutorService executor;

    private final Map<String, User> users = new HashMap<>();        // "phone:<phone>" or "three:<id>"
    private final Map<String, User> sessions = new HashMap<>();     // sessionid -> user
    private final Map<String, String> authCodes = new HashMap<>();  // phone -> last issued code
    private final Set<String> upTokens = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();      // uploaded files by key
    private final List<Map<String, Object>> articles;
    private final Random random = new Random();
    private final long startTime = System.currentTimeMillis();
    private long nextId = 1;

    static class User {
        String id, phone = "", password, nick = "", photo = "", email = "";
        long gender;
        final Map<String, Map<String, Object>> sizes = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
        final Map<String, Map<String, Map<String, Object>>> clothes = new HashMap<>(); // by category _id
    }

    /** A refusal: HTTP status and message. */
    static class ApiException extends Exception {
        final int status;

        ApiException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private StandInServer(int port) throws IOException {
        articles = loadArticles();
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        System.out.println("[StandInServer] listening on http://localhost:" + port + "/");
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    /** The SMS code last issued for this phone (null if none). */
    public synchronized String authCodeFor(String phone) {
        return authCodes.get(phone);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().split("/")) {
                if (!s.isEmpty()) seg.add(s);
            }
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            if (seg.isEmpty() && method.equals("POST")) {
                qiniuUpload(ex, body);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = route(ex, method, seg, query, body);
            }
            if (answer instanceof byte[]) {
                send(ex, 200, contentType(seg), (byte[]) answer);
            } else {
                send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiException e) {
            sendError(ex, e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            sendError(ex, 500, "服务器错误");
        }
    }

    private Object route(HttpExchange ex, String method, List<String> seg, Map<String, String> query, byte[] body)
            throws Exception {
        int n = seg.size();
        String first = n > 0 ? seg.get(0) : "";
        String m = method + " " + first + (n > 1 ? "/" + seg.get(1) : "");
        switch (first) {
            case "user":
                if (n == 1 && method.equals("POST")) return register(parseForm(body));
                if (n == 1 && method.equals("PUT")) return resetPassword(parseForm(body));
                if (m.equals("POST user/login") && n == 2) return login(parseForm(body));
                if (m.equals("POST user/three_part_login") && n == 2) return threePartLogin(parseForm(body));
                if (m.equals("GET user/authcode") && n == 3) return sendAuthCode(seg.get(2));
                if (m.equals("GET user/info") && n == 2) return userInfo(session(query));
                if (m.equals("PUT user/update") && n == 2) return updateUser(session(query), parseForm(body));
                break;
            case "article":
                if (method.equals("GET") && n == 3) return articleList(ex, toInt(seg.get(1)), toInt(seg.get(2)));
                if (method.equals("GET") && n == 2) return articlePage(ex, seg.get(1));
                break;
            case "uptoken":
                if (method.equals("GET") && n == 1) return upToken();
                break;
            case "size":
                if (m.equals("GET size/members") && n == 2) return list(session(query).sizes);
                if (n >= 2 && seg.get(1).equals("member")) {
                    User user = session(query);
                    if (n == 2 && method.equals("POST")) return add(user.sizes, jsonBody(body));
                    if (n == 3 && method.equals("PUT")) return update(user.sizes, seg.get(2), jsonBody(body));
                    if (n == 3 && method.equals("DELETE")) return delete(user.sizes, seg.get(2));
                }
                break;
            case "closet":
                if (m.equals("GET closet/categories") && n == 2) return list(session(query).categories);
                if (n >= 2 && seg.get(1).equals("category")) {
                    User user = session(query);
                    if (n == 2 && method.equals("POST")) {
                        Map<String, Object> category = add(user.categories, jsonBody(body));
                        user.clothes.put((String) category.get("_id"), new LinkedHashMap<>());
                        return category;
                    }
                    if (n == 3 && method.equals("PUT")) return update(user.categories, seg.get(2), jsonBody(body));
                    if (n == 3 && method.equals("DELETE")) {
                        user.clothes.remove(seg.get(2));
                        return delete(user.categories, seg.get(2));
                    }
                }
                if (n >= 3 && seg.get(2).equals("clothes")) {
                    User user = session(query);
                    Map<String, Map<String, Object>> clothes = user.clothes.get(seg.get(1));
                    if (clothes == null) throw new ApiException(404, "分类不存在");
                    if (n == 3 && method.equals("GET")) return list(clothes);
                    if (n == 3 && method.equals("POST")) return add(clothes, jsonBody(body));
                    if (n == 4 && method.equals("PUT")) return update(clothes, seg.get(3), jsonBody(body));
                    if (n == 4 && method.equals("DELETE")) return delete(clothes, seg.get(3));
                }
                break;
            case "files":
                if (method.equals("GET") && n >= 2) {
                    byte[] file = files.get(String.join("/", seg.subList(1, n)));
                    if (file == null) throw new ApiException(404, "文件不存在");
                    return file;
                }
                break;
            case "pic":
                if (method.equals("GET") && n == 2) return placeholderPng(seg.get(1));
                break;
            default:
                if (method.equals("GET") && n == 1 && PAGES.containsKey(first)) {
                    String[] page = PAGES.get(first);
                    return ("<html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h2>"
                            + page[0] + "</h2><p>" + page[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
        }
        throw new ApiException(404, "接口不存在: " + method + " " + ex.getRequestURI().getPath());
    }

    // ---------------------------------------------------------------- account

    private User session(Map<String, String> query) throws ApiException {
        User user = sessions.get(query.get("sessionid"));
        if (user == null) throw new ApiException(401, "登录已失效，请重新登录");
        return user;
    }

    private Map<String, Object> newSession(User user) {
        String sessionid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionid, user);
        return obj("sessionid", sessionid);
    }

    private void checkAuthCode(String phone, String code) throws ApiException {
        String issued = authCodes.get(phone);
        if (empty(code) || issued == null || !issued.equals(code)) throw new ApiException(400, "验证码错误");
    }

    private Object register(Map<String, String> form) throws ApiException {
        String phone = form.get("phone"), password = form.get("password");
        if (empty(phone) || empty(password)) throw new ApiException(400, "请输入手机号和密码");
        if (users.containsKey("phone:" + phone)) throw new ApiException(409, "该手机号已注册");
        checkAuthCode(phone, form.get("authcode"));
        authCodes.remove(phone);
        User user = new User();
        user.id = newId();
        user.phone = phone;
        user.password = password;
        user.nick = phone;
        users.put("phone:" + phone, user);
        return obj("_id", user.id);
    }

    private Object resetPassword(Map<String, String> form) throws ApiException {
        String phone = form.get("phone"), password = form.get("password");
        if (empty(phone) || empty(password)) throw new ApiException(400, "请输入手机号和密码");
        User user = users.get("phone:" + phone);
        if (user == null) throw new ApiException(404, "该手机号未注册");
        checkAuthCode(phone, form.get("authcode"));
        authCodes.remove(phone);
        user.password = password;
        return obj("_id", user.id);
    }

    private Object login(Map<String, String> form) throws ApiException {
        String phone = form.get("phone"), password = form.get("password");
        if (empty(phone) || empty(password)) throw new ApiException(400, "请输入手机号和密码");
        User user = users.get("phone:" + phone);
        if (user == null) throw new ApiException(404, "该手机号未注册");
        if (!user.password.equals(password)) throw new ApiException(403, "密码错误");
        return newSession(user);
    }

    private Object threePartLogin(Map<String, String> form) throws ApiException {
        String id = form.get("id");
        if (empty(id)) throw new ApiException(400, "缺少第三方账号id");
        User user = users.get("three:" + id);
        if (user == null) {
            user = new User();
            user.id = newId();
            user.nick = nonNull(form.get("nick"));
            user.photo = nonNull(form.get("photo"));
            users.put("three:" + id, user);
        }
        return newSession(user);
    }

    private Object sendAuthCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        System.out.println("[StandInServer] SMS code for " + phone + ": " + code);
        return obj("phone", phone);
    }

    private Object userInfo(User user) {
        return obj("_id", user.id, "phone", user.phone, "nick", user.nick, "photo", user.photo,
                "email", user.email, "gender", user.gender);
    }

    private Object updateUser(User user, Map<String, String> form) throws ApiException {
        if (form.containsKey("gender")) user.gender = toInt(form.get("gender"));
        if (form.containsKey("photo")) user.photo = form.get("photo");
        if (form.containsKey("email")) user.email = form.get("email");
        if (form.containsKey("nick")) user.nick = form.get("nick");
        return userInfo(user);
    }

    // ---------------------------------------------------------------- articles and web pages

    /** The plain web pages the app opens through the base URL: name -> title, text. */
    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("about_us.html", new String[]{"关于我们", "本应用帮您整理衣橱、记录家人尺码、搭配每天的穿着。"});
        PAGES.put("photo_tips.html", new String[]{"拍照小贴士", "在光线充足的地方把衣服平铺拍摄，背景尽量简洁，一张照片只拍一件衣服。"});
        PAGES.put("size_tips.html", new String[]{"测量小贴士", "软尺贴身水平绕一圈，不要勒紧；胸围量最丰满处，腰围量最细处，臀围量最宽处。"});
    }

    private Object articleList(HttpExchange ex, int page, int count) throws ApiException {
        if (page < 1 || count < 1) throw new ApiException(400, "页码或数量错误");
        List<Object> result = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(articles.size(), page * count); i++) {
            Map<String, Object> a = articles.get(i);
            result.add(obj("_id", a.get("_id"), "title", a.get("title"),
                    "title_pic", absolute(ex, (String) a.get("title_pic")), "date", a.get("date")));
        }
        return obj("allCount", articles.size(), "count", result.size(),
                "pages", (articles.size() + count - 1) / count, "result", result);
    }

    /** GET article/{id}: a plain page of one article. */
    private Object articlePage(HttpExchange ex, String id) throws ApiException {
        for (Map<String, Object> a : articles) {
            if (id.equals(a.get("_id"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(a.get("title")) + "</title></head><body>"
                        + "<h2>" + esc(a.get("title")) + "</h2><p>" + esc(a.get("date")) + "</p>"
                        + "<img src=\"" + esc(absolute(ex, (String) a.get("title_pic"))) + "\" width=\"100%\"/>"
                        + "<p>" + esc(a.get("content")) + "</p></body></html>";
                return html.getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new ApiException(404, "文章不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> loadArticles() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/articles.json");
        byte[] data = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs/server/standin/articles.json"));
        return (List<Map<String, Object>>) (Object) Json.parse(new String(data, StandardCharsets.UTF_8));
    }

    /** A picture path without scheme points at this server. */
    private static String absolute(HttpExchange ex, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort()) + "/" + path;
    }

    /** GET pic/{name}: a solid-colour placeholder picture. */
    private static byte[] placeholderPng(String name) throws IOException {
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        int[] row = new int[320];
        Arrays.fill(row, rgb);
        for (int y = 0; y < 200; y++) image.setRGB(0, y, 320, 1, row, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- sizes, categories, clothes

    private static Object list(Map<String, Map<String, Object>> items) {
        return obj("array", new ArrayList<Object>(items.values()));
    }

    /** Stores the posted document under a new _id; the client's optime is kept (now if it sent none). */
    private Map<String, Object> add(Map<String, Map<String, Object>> items, Map<String, Object> doc) {
        doc.remove("_id");
        String id = newId();
        doc.put("_id", id);
        if (doc.get("optime") == null) doc.put("optime", System.currentTimeMillis());
        items.put(id, doc);
        return doc;
    }

    private static Object update(Map<String, Map<String, Object>> items, String id, Map<String, Object> doc)
            throws ApiException {
        Map<String, Object> item = items.get(id);
        if (item == null) throw new ApiException(404, "数据不存在");
        doc.remove("_id");
        item.putAll(doc);
        return item;
    }

    private static Object delete(Map<String, Map<String, Object>> items, String id) throws ApiException {
        if (items.remove(id) == null) throw new ApiException(404, "数据不存在");
        return obj("_id", id);
    }

    // ---------------------------------------------------------------- Qiniu

    private synchronized Object upToken() {
        // Qiniu puts an HMAC-SHA1 sign of the encoded policy, made with the secret key, between
        // the access key and the policy. Here the middle part is a random id, and an upload only
        // checks that the token is in upTokens. So the deadline written into the policy is never
        // enforced, whereas Qiniu refuses a token past its deadline or with a bad sign.
        String policy = "{\"scope\":\"standin\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        upTokens.add(token);
        return obj("token", token);
    }

    /** The Qiniu SDK's form upload: multipart with token, file and an optional key. */
    private void qiniuUpload(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        Map<String, byte[]> parts = parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        Object answer;
        int status = 200;
        synchronized (this) {
            if (token == null || !upTokens.contains(token)) {
                status = 401;
                answer = obj("error", "invalid token");
            } else if (file == null || file.length == 0) {
                status = 400;
                answer = obj("error", "file is empty");
            } else {
                String hash = etag(file);
                String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : hash;
                files.put(key, file);
                answer = obj("key", key, "hash", hash);
            }
        }
        send(ex, status, "application/json", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu's hash of a small file: url-safe base64 of 0x16 followed by its SHA-1. */
    private static String etag(byte[] data) {
        try {
            // Every file gets this single-block form here, whatever its size. For data over 4 MB,
            // Qiniu's etag instead takes the SHA-1 of each 4 MB block's SHA-1 run together, and it
            // starts with 0x96, so a large upload's hash here will not match Qiniu's.
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(data);
            byte[] tag = new byte[21];
            tag[0] = 0x16;
            System.arraycopy(sha1, 0, tag, 1, 20);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundaryValue = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] boundary = ("--" + boundaryValue).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2; // after boundary and CRLF
            int next = indexOf(body, boundary, start);
            if (next < 0) break;
            int he = indexOf(body, headerEnd, start);
            if (he > 0 && he < next) {
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                int ni = headers.indexOf("name=\"");
                if (ni >= 0) {
                    String name = headers.substring(ni + 6, headers.indexOf('"', ni + 6));
                    parts.put(name, Arrays.copyOfRange(body, he + 4, next - 2)); // content ends with CRLF
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private String newId() {
        return String.format("%012x%012x", startTime, nextId++);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonBody(byte[] body) throws ApiException {
        try {
            Object o = Json.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof Map) return (Map<String, Object>) o;
        } catch (RuntimeException e) {
            // falls through
        }
        throw new ApiException(400, "数据格式错误");
    }

    private static Map<String, String> parseForm(byte[] body) {
        return parseForm(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int toInt(String s) throws ApiException {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiException(400, "参数错误: " + s);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String esc(Object o) {
        return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String contentType(List<String> seg) {
        String last = seg.get(seg.size() - 1).toLowerCase();
        if (seg.get(0).equals("article") || last.endsWith(".html")) return "text/html; charset=utf-8";
        return last.endsWith(".png") ? "image/png" : last.endsWith(".jpg") || last.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, "application/json; charset=utf-8",
                Json.write(obj("code", status, "message", message)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Minimal JSON reader/writer; the reader also takes unquoted keys ({optime:123}). */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object value = j.value();
            j.skip();
            if (j.i != text.length()) throw new IllegalArgumentException("trailing text at " + j.i);
            return value;
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            skip();
            if (i >= s.length()) throw new IllegalArgumentException("unexpected end");
            char c = s.charAt(i);
            if (c == '{') {
                i++;
                Map<String, Object> map = new LinkedHashMap<>();
                skip();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skip();
                    String key;
                    if (s.charAt(i) == '"') {
                        key = string();
                    } else {
                        int start = i;
                        while (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '$') i++;
                        key = s.substring(start, i);
                    }
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            }
            if (c == '[') {
                i++;
                List<Object> list = new ArrayList<>();
                skip();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skip();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            }
            if (c == '"') return string();
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String num = s.substring(start, i);
            if (num.isEmpty()) throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            if (num.matches("-?\\d+")) return Long.parseLong(num);
            return Double.parseDouble(num);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object o) {
            StringBuilder sb = new StringBuilder();
            write(sb, o);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object o) {
            if (o == null || o instanceof Boolean || o instanceof Number) {
                sb.append(o);
            } else if (o instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object v : (List<?>) o) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, v);
                }
                sb.append(']');
            } else {
                sb.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c == '\n') sb.append("\\n");
                    else if (c == '\r') sb.append("\\r");
                    else if (c == '\t') sb.append("\\t");
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
