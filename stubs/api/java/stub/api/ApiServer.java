// Stand-in for the app's backend (the endpoints of com.garsaro.ykt.api.ApiService), written for
// this project. Answers {"code","msg","data"} computed from the live seed tree (stub/api/seed.json);
// issued codes, new users and orders live in memory. Placeholder files under /files/: x.png (solid
// colour), x.html (page), x.apk (200 KB).
package stub.api;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Map<Integer, ApiServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] TYPE_NAMES = {"单选题", "多选题", "问答题", "判断题"};
    private final HttpServer http;
    private final JsonObject data;
    private final String base;
    private final int port;
    private final Map<String, String> codes = new HashMap<>();
    private final Random rnd = new Random();
    private int orderSeq;

    private ApiServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("/stub/api/seed.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(r).getAsJsonObject(); // lenient: allows // comments
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        base = "http://localhost:" + this.port;
        http.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "stub-api");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
    }

    /** Starts a server on port (0 = any free port), or returns the one of this JVM already there. */
    public static synchronized ApiServer start(int port) {
        if (RUNNING.containsKey(port)) return RUNNING.get(port);
        try {
            ApiServer s = new ApiServer(port);
            Thread t = new Thread(s.http::start); // the dispatcher thread inherits its daemon flag
            t.setDaemon(true);
            t.start();
            t.join();
            RUNNING.put(s.port, s);
            return s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot start the stub api on port " + port, e);
        }
    }

    public void stop() {
        synchronized (ApiServer.class) {
            RUNNING.remove(port, this);
        }
        http.stop(0);
    }

    public int port() {
        return port;
    }

    public String url() {
        return base + "/";
    }

    /** The live data tree; every answer is computed from it. */
    public JsonObject data() {
        return data;
    }

    /** The verification code last issued to mobile, or null. */
    public synchronized String issuedCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        int port = 8930;
        Path cfg = Paths.get("src/main/res/values/config.xml");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (Files.exists(cfg)) {
            Matcher m = Pattern.compile("\"base_url\"[^>]*>\\s*https?://[^:/<]+:(\\d+)").matcher(Files.readString(cfg));
            if (m.find()) port = Integer.parseInt(m.group(1));
        }
        System.out.println("stub api running at " + start(port).url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> p = new HashMap<>();
            for (String form : new String[]{ex.getRequestURI().getRawQuery(),
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)}) {
                for (String kv : form == null ? new String[0] : form.split("&")) {
                    String[] f = kv.split("=", 2);
                    if (!f[0].isEmpty()) p.put(dec(f[0]), f.length > 1 ? dec(f[1]) : "");
                }
            }
            JsonObject out;
            try {
                synchronized (this) {
                    out = obj("code", 0, "msg", "成功", "data", call(path.replaceAll("^/+|/+$", ""), p));
                }
            } catch (IllegalArgumentException f) { // failures the app shows
                out = obj("code", 1, "msg", f.getMessage(), "data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", e.toString());
        } finally {
            ex.close();
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        String ext = name.contains("/") ? "" : name.substring(name.lastIndexOf('.') + 1);
        if (ext.equals("png")) {
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            // The fill colour comes only from a hash of the file name, so every requested .png is
            // a flat 320×180 image rather than real artwork. The same name always gets the same
            // colour.
            g.setColor(java.awt.Color.getHSBColor(((name.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.5f, 0.85f));
            g.fillRect(0, 0, 320, 180);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", b);
            send(ex, 200, "image/png", b.toByteArray());
        } else if (ext.equals("html")) {
            String title = name.replaceAll("\\.html$|[<&]", "");
            send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>占位页面</p></body></html>");
        } else if (ext.equals("apk")) {
            // The body is a repeating byte pattern that begins with zero bytes, not a zip archive.
            // An installer will therefore reject a downloaded .apk, even though its size and
            // content type match a real package.
            byte[] b = new byte[200 * 1024];
            for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31);
            send(ex, 200, "application/vnd.android.package-archive", b);
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length); // sets Content-Length
        ex.getResponseBody().write(b);
    }

    private JsonElement call(String path, Map<String, String> p) {
        switch (path) {
            case "verficationCode": // the text message is this console line
                String mobile = text(p, "mobile");
                codes.put(mobile, String.valueOf(1000 + rnd.nextInt(9000)));
                System.out.println("[stub api] 验证码 " + mobile + ": " + codes.get(mobile));
                return null;
            case "login": return login(text(p, "mobile"), text(p, "password"));
            case "weChatLogin": return weChatLogin(text(p, "code"));
            case "projectCategorys": return arr("projects");
            case "saveUserProject": return saveUserProject(num(p, "userId"), num(p, "projectId"), num(p, "categoryId"));
            case "find/homePageInfos": return homePage(num(p, "projectId"), num(p, "categoryId"));
            case "learn/learnPageInfos": return learnPage(num(p, "projectId"), num(p, "categoryId"));
            case "find/allNewMsgs":
                int projectId = num(p, "projectId");
                project(projectId, 0);
                return grouped(where("messages", "projectId", projectId), "msgType", m -> pick(m, "", "msgName,msgContentUrl"),
                        "msgTypeName", "newMsgs");
            case "find/allFamousCourses": return courses(num(p, "projectId"), num(p, "categoryId"), num(p, "courseType"), false);
            case "learn/subjectCourses":
                return grouped(courseList(num(p, "projectId"), num(p, "categoryId"), num(p, "courseType")), "subjectName",
                        this::courseOut, "subjectName", "courses");
            case "learn/v2/exerciseDetail":
                int courseId = num(p, "courseId");
                must(byId("courses", "courseId", courseId), "课程不存在: " + courseId);
                return grouped(where("sections", "courseId", courseId), "chapterName", this::sectionOut, "chapterName", "sections");
            case "learn/dailyExercises": return dailyExercises(num(p, "projectId"), num(p, "pageId"));
            case "learn/v2/exerciseContents": return exerciseContents(num(p, "sectionId"));
            case "personal/equipmentInfo":
                return pick(must(byId("equipments", "equipmentType", num(p, "equipmentType")), "不支持的设备类型"),
                        "isForceUpdate", "equipmentVersion,equipmentPath,updateContent");
            case "personal/aboutCompany":
                String code = p.getOrDefault("organizationCode", "").trim();
                for (JsonObject c : list(data, "companies")) {
                    if (s(c, "organizationCode").equals(code)) return pick(c, "", "companyDesc,companyAddress,companyPhone");
                }
                throw new IllegalArgumentException("机构不存在: " + code);
            case "personal/pay": return pay(num(p, "userId"), text(p, "coin"), num(p, "payType"));
            default: throw new IllegalArgumentException("接口不存在: " + path);
        }
    }

    private static String text(Map<String, String> p, String name) {
        String v = p.getOrDefault(name, "").trim();
        if (v.isEmpty()) throw new IllegalArgumentException("缺少参数: " + name);
        return v;
    }

    private static int num(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(text(p, name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数格式错误: " + name);
        }
    }

    private static <T> T must(T value, String msg) {
        if (value == null) throw new IllegalArgumentException(msg);
        return value;
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    /** The int and string keys (comma separated) of src; "/files/x" made absolute. */
    private JsonObject pick(JsonObject src, String ints, String strs) {
        JsonObject o = new JsonObject();
        for (String k : ints.split(",")) if (!k.isEmpty()) o.addProperty(k, i(src, k));
        for (String k : strs.split(",")) if (!k.isEmpty()) o.addProperty(k, url(s(src, k)));
        return o;
    }

    private String url(String path) {
        return path.startsWith("/files/") ? base + path : path;
    }

    private JsonArray arr(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> where(String key, String field, int value) {
        List<JsonObject> l = list(data, key);
        l.removeIf(o -> i(o, field) != value);
        return l;
    }

    private JsonObject byId(String key, String field, int value) {
        List<JsonObject> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** [{nameKey: a value of field, listKey: [out(item), ...]}, ...] in data order. */
    private static JsonArray grouped(List<JsonObject> items, String field, Function<JsonObject, JsonObject> out,
            String nameKey, String listKey) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject o : items) groups.computeIfAbsent(s(o, field), k -> new JsonArray()).add(out.apply(o));
        JsonArray a = new JsonArray();
        groups.forEach((name, l) -> a.add(obj(nameKey, name, listKey, l)));
        return a;
    }

    /** The project, or its category when categoryId != 0. */
    private JsonObject project(int projectId, int categoryId) {
        JsonObject pr = must(byId("projects", "projectId", projectId), "项目不存在: " + projectId);
        if (categoryId == 0) return pr;
        for (JsonObject c : list(pr, "categorys")) if (i(c, "categoryId") == categoryId) return c;
        throw new IllegalArgumentException("该项目下没有此分类: " + categoryId);
    }

    private JsonObject login(String mobile, String password) {
        boolean ok = password.equals(codes.get(mobile));
        for (JsonObject u : list(data, "users")) {
            if (!s(u, "mobile").equals(mobile)) continue;
            if (ok || password.equals(s(u, "password"))) return userOut(u);
            throw new IllegalArgumentException("验证码错误");
        }
        if (!ok) throw new IllegalArgumentException("验证码错误");
        return userOut(newUser("mobile", mobile, "学员" + mobile.substring(Math.max(0, mobile.length() - 4))));
    }

    private JsonObject weChatLogin(String code) {
        for (JsonObject u : list(data, "users")) if (s(u, "wxCode").equals(code)) return userOut(u);
        return userOut(newUser("wxCode", code, "微信用户"));
    }

    private JsonObject newUser(String key, String value, String name) {
        int id = 1;
        for (JsonObject o : list(data, "users")) id = Math.max(id, i(o, "userId") + 1);
        JsonObject u = obj("userId", id, key, value, "userName", name, "userPicture", "/files/user_" + id + ".png");
        arr("users").add(u);
        return u;
    }

    private JsonObject userOut(JsonObject u) {
        JsonObject o = pick(u, "userId,projectId,categoryId",
                "userName,userPicture,userCode,projectName,categoryName,organCode,organName,organPicture");
        o.addProperty("userCodeFlag", u.has("userCodeFlag") && u.get("userCodeFlag").getAsBoolean());
        return o;
    }

    private JsonObject saveUserProject(int userId, int projectId, int categoryId) {
        JsonObject u = must(byId("users", "userId", userId), "用户不存在: " + userId);
        String projectName = s(project(projectId, 0), "projectName");
        String categoryName = s(project(projectId, must(categoryId == 0 ? null : categoryId, "请选择分类")), "categoryName");
        obj("projectId", projectId, "projectName", projectName, "categoryId", categoryId, "categoryName", categoryName)
                .entrySet().forEach(e -> u.add(e.getKey(), e.getValue()));
        return userOut(u);
    }

    /** Courses of the project, category (0 = all) and courseType. */
    private List<JsonObject> courseList(int projectId, int categoryId, int courseType) {
        project(projectId, categoryId);
        List<JsonObject> l = where("courses", "projectId", projectId);
        l.removeIf(c -> i(c, "courseType") != courseType || categoryId != 0 && c.has("categoryIds")
                && !c.getAsJsonArray("categoryIds").contains(new JsonPrimitive(categoryId)));
        return l;
    }

    /** A CoursesBean; courseCount = number of sections when the course has any. */
    private JsonObject courseOut(JsonObject c) {
        JsonObject o = pick(c, "courseId,price,courseCount", "courseName,subjectName,oneWord,pictureUrl,courseUrl");
        int n = where("sections", "courseId", i(c, "courseId")).size();
        if (n > 0) o.addProperty("courseCount", n);
        return o;
    }

    private JsonArray courses(int projectId, int categoryId, int courseType, boolean freeOnly) {
        JsonArray a = new JsonArray();
        for (JsonObject c : courseList(projectId, categoryId, courseType)) if (!freeOnly || i(c, "price") == 0) a.add(courseOut(c));
        return a;
    }

    private JsonObject homePage(int projectId, int categoryId) {
        JsonArray ads = new JsonArray(), msgs = new JsonArray();
        for (JsonObject ad : where("advertisements", "projectId", projectId)) ads.add(pick(ad, "advertisementId,projectId", "pictureUrl"));
        for (JsonObject m : where("messages", "projectId", projectId)) msgs.add(pick(m, "newMsgId", "msgName,oneWord,msgContentUrl"));
        return obj("advertisements", ads, "newMsgs", msgs, "bestViedoCourses", courses(projectId, categoryId, 1, false),
                "bestPublicCourses", courses(projectId, categoryId, 1, true), "bestExercises", courses(projectId, categoryId, 2, false));
    }

    /** Newest 4 video courses and question banks; free question banks as daily exercises. */
    private JsonObject learnPage(int projectId, int categoryId) {
        JsonObject h = obj("dailyExercises", courses(projectId, categoryId, 2, true));
        for (int t = 1; t <= 2; t++) {
            List<JsonObject> l = courseList(projectId, categoryId, t);
            JsonArray a = new JsonArray();
            for (int k = l.size() - 1; k >= Math.max(0, l.size() - 4); k--) a.add(courseOut(l.get(k)));
            h.add(t == 1 ? "lastViedoCourses" : "lastExercises", a);
        }
        return h;
    }

    private JsonObject sectionOut(JsonObject sec) {
        return obj("sectionId", i(sec, "sectionId"), "sectionName", s(sec, "sectionName"), "exerciseCount",
                questions(sec).size(), "free", !sec.has("free") || sec.get("free").getAsBoolean());
    }

    private JsonArray dailyExercises(int projectId, int pageId) {
        project(projectId, 0);
        List<JsonObject> l = where("sections", "dailyProjectId", projectId);
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, pageId * 10); k < Math.min(l.size(), pageId * 10 + 10); k++) a.add(sectionOut(l.get(k)));
        return a;
    }

    /** The section's questions (format: see seed.json), one group per exercise type. */
    private JsonArray exerciseContents(int sectionId) {
        JsonArray qs = questions(must(byId("sections", "sectionId", sectionId), "章节不存在: " + sectionId));
        Map<Integer, JsonArray> groups = new LinkedHashMap<>();
        for (int n = 0; n < qs.size(); n++) {
            JsonArray q = qs.get(n).getAsJsonArray();
            int type = Math.max(0, Math.min(3, q.get(0).getAsInt()));
            JsonArray src = q.get(2).isJsonArray() ? q.get(2).getAsJsonArray() : GSON.toJsonTree(new String[]{"正确", "错误"}).getAsJsonArray();
            JsonArray opts = new JsonArray();
            for (int k = 0; type != 2 && (type == 3 || q.get(2).isJsonArray()) && k < src.size(); k++) {
                opts.add(obj("name", String.valueOf((char) ('A' + k)), "description", src.get(k).getAsString(),
                        "rightflg", at(q, 3).indexOf('A' + k) >= 0));
            }
            groups.computeIfAbsent(type, k -> new JsonArray()).add(obj("exerciseTypeId", type + 1,
                    "exerciseContentId", sectionId * 100 + n + 1, "exerciseName", TYPE_NAMES[type], "exerciseContent", at(q, 1),
                    "optionss", opts, "rightAnswer", at(q, 3), "answerAnalysis", at(q, 4), "score", type == 2 ? 10 : 2,
                    "exerciseContentPicture", url(at(q, 5)), "exerciseAnswerPicture", url(at(q, 6)), "exerciseType", type,
                    "description", ""));
        }
        JsonArray a = new JsonArray();
        groups.values().forEach(g -> a.add(obj("exerciseContents", g)));
        return a;
    }

    private static JsonArray questions(JsonObject sec) {
        return sec.has("questions") ? sec.getAsJsonArray("questions") : new JsonArray();
    }

    private static String at(JsonArray q, int k) {
        return k < q.size() && q.get(k).isJsonPrimitive() ? q.get(k).getAsString() : "";
    }

    /** Records an order of at most two decimals; payType 0 answers the Alipay order string, 1 the WeChat Pay fields. */
    private JsonElement pay(int userId, String coin, int payType) {
        must(byId("users", "userId", userId), "用户不存在: " + userId);
        if (payType != 0 && payType != 1) throw new IllegalArgumentException("不支持的支付方式: " + payType);
        BigDecimal v = new BigDecimal(coin.matches("\\d+(\\.\\d{1,2})?") ? coin : "0").setScale(2, java.math.RoundingMode.HALF_UP);
        if (v.signum() <= 0) throw new IllegalArgumentException("金额错误: " + coin);
        String amount = v.toPlainString(), time = String.valueOf(System.currentTimeMillis() / 1000),
                orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        arr("orders").add(obj("orderNo", orderNo, "userId", userId, "amount", amount, "payType", payType));
        JsonObject cfg = data.has("pay") ? data.getAsJsonObject("pay") : new JsonObject();
        if (payType == 0) {
            String biz = GSON.toJson(obj("out_trade_no", orderNo, "total_amount", amount, "subject", "账户充值"));
            String info = "app_id=" + s(cfg, "alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&timestamp=" + time + "&total_amount=" + amount;
            // The sign is two hexadecimal String hash codes of the order string, not a key-based
            // signature, and the order never reaches Alipay. The Alipay SDK cannot complete a
            // payment with this string.
            return new JsonPrimitive(info + "&sign=" + token(info));
        }
        JsonObject w = obj("appid", s(cfg, "wxAppId"), "partnerid", s(cfg, "wxPartnerId"), "prepayid", "wx" + orderNo,
                "noncestr", "n" + token(orderNo + rnd.nextLong()), "timestamp", time);
        // This sign is "S" followed by upper-case hash hex of the JSON text, not WeChat Pay's
        // keyed digest over the sorted fields. The prepayid is built locally rather than obtained
        // from WeChat, so a payment started with these fields will not go through.
        w.addProperty("sign", "S" + token(w.toString()).toUpperCase());
        return w;
    }

    /** Stands in for a signature. */
    private static String token(String text) {
        return String.format("%08x%08x", text.hashCode(), new StringBuilder(text).reverse().toString().hashCode());
    }
}
