/*
 * Part of the stand-in for the app's backend (the real server can't be had): the profile and
 * membership endpoints that the app's profile, member-centre and pay screens call: user-name
 * change, member info, activation records, pay channels, member orders, and the app-version check.
 * Billing is outside code that isn't rebuilt: an order is created and stays UNPAID; only test code
 * may mark one paid (markPaid), which then grants its days as a real payment notice would.
 * A second small HTTP server on loopback serves what the app opens by URL rather than through the
 * API: the pay page of an order, the H5 pages (member centre and help, each a plain page), and
 * the update file.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ProfileApi {
    /** A membership product that the member-centre page sells (memberId). */
    public static final class Product {
        public final long memberId;
        public final String name;
        public final long priceCents;
        public final int days;

        Product(long memberId, String name, long priceCents, int days) {
            this.memberId = memberId;
            this.name = name;
            this.priceCents = priceCents;
            this.days = days;
        }
    }

    /** One member order; paid only when test code says so. */
    public static final class Order {
        public final String orderNo;
        public final int userId;
        public final Product product;
        public final int channelId;
        public final int type;
        public final long amountCents;
        public final String packageName;
        public boolean paid;

        Order(String orderNo, int userId, Product product, int channelId, int type, long amountCents, String packageName) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.product = product;
            this.channelId = channelId;
            this.type = type;
            this.amountCents = amountCents;
            this.packageName = packageName;
        }
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    static final int USERNAME_TAKEN = 1003;
    static final int BAD_ORDER = 1101;
    private static final Map<BackendServer, ProfileApi> BY_SERVER = new java.util.WeakHashMap<>();

    private final Accounts accounts;
    private final Map<Long, Product> products = new LinkedHashMap<>();
    private final List<Map<String, Object>> channels = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** userId -> membership end (ms since epoch) */
    private final Map<Integer, Long> memberUntil = new LinkedHashMap<>();
    /** userId -> activation records, newest first */
    private final Map<Integer, List<Map<String, Object>>> records = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextOrder = 1;
    private long nextRecordId = 1;
    private int latestVersionNo = 200;
    private String latestVersionName = "2.0.0";
    private HttpServer fileServer;

    ProfileApi(Accounts accounts) {
        this.accounts = accounts;
        products.put(1L, new Product(1, "月度会员", 1990, 30));
        products.put(2L, new Product(2, "年度会员", 9900, 365));
        channels.add(channel(1, "alipay", "支付宝", "ALIPAY"));
        channels.add(channel(2, "wxpay", "微信支付", "WECHAT"));
        channels.add(channel(3, "Xsolla", "Xsolla", "XSOLLA"));
        // the update file: any small bytes (the app checks it as an APK before installing)
        files.put("files/tl.apk", "not an android package".getBytes(StandardCharsets.UTF_8));
        // the H5 pages that the app opens under its H5 domain: the member centre and the help page
        files.put("h5/translation/memberCenter",
                "<html><body><h1>会员中心</h1></body></html>".getBytes(StandardCharsets.UTF_8));
        files.put("bamen-h5/agreement/translation-ushelp.html",
                "<html><body><h1>帮助</h1></body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /** The profile part of a running server, for tests. */
    public static ProfileApi of(BackendServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    void register(BackendServer server) {
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }
        server.route("POST", "v1/api/user/username/modifyUsername", this::modifyUsername);
        server.route("GET", "api/platform/v2/member/user-info", this::memberUserInfo);
        server.route("GET", "api/platform/v2/member/activation-record", this::activationRecords);
        server.route("GET", "api/pay/v1/pay-channel/list-by-app-id", this::payChannels);
        server.route("POST", "api/pay/v1/member-order/order", this::createOrder);
        server.route("GET", "api/platform/v1/package-version/get", this::packageVersion);
        startFileServer();
    }

    // ---------------------------------------------------------------- endpoints

    /** Form token (or the Authorization header) and username; the name must be free. */
    private Object modifyUsername(Call call) throws Call.Failure {
        Accounts.Account account = loggedIn(call);
        String username = call.required("username").trim();
        synchronized (accounts) {
            Accounts.Account other = accounts.find(username);
            if (other != null && other != account) {
                throw new Call.Failure(USERNAME_TAKEN, "username already in use");
            }
            if (username.equals(account.username)) {
                throw new Call.Failure(USERNAME_TAKEN, "username unchanged");
            }
            account.username = username;
        }
        call.note = "user " + account.userId + " -> " + username;
        return "用户名修改成功";
    }

    /** Query type=2; replies data.user.DomesticMemberUserInfo (validEndTimeStr empty when not a member). */
    private synchronized Object memberUserInfo(Call call) throws Call.Failure {
        Accounts.Account account = loggedIn(call);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", account.avatar);
        info.put("username", account.username);
        Long until = memberUntil.get(account.userId);
        boolean member = until != null && until > System.currentTimeMillis();
        info.put("validEndTimeStr", member ? date(until) : "");
        info.put("remindStr", member ? "" : "开通会员，畅享全部翻译功能");
        call.note = "user " + account.userId + (member ? " member until " + date(until) : " not a member");
        return info;
    }

    /** Query page (from 1) and pageSize (default 10); replies the user's records, newest first. */
    private synchronized Object activationRecords(Call call) throws Call.Failure {
        Accounts.Account account = loggedIn(call);
        int page = intParam(call, "page", 1);
        int size = intParam(call, "pageSize", 10);
        List<Map<String, Object>> all = records.getOrDefault(account.userId, new ArrayList<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && out.size() < size; i++) out.add(all.get(i));
        call.note = out.size() + " record(s)";
        return out;
    }

    /** Replies the pay channels (data.user.JokePayChannelInfo). */
    private synchronized Object payChannels(Call call) {
        call.note = channels.size() + " channel(s)";
        return new ArrayList<>(channels);
    }

    /**
     * Form type, channelId, packageName, totalAmount (cents) and memberId. The amount must be the
     * product's price. Replies data.user.SdkPayOrderInfo; the order stays unpaid.
     */
    private synchronized Object createOrder(Call call) throws Call.Failure {
        Accounts.Account account = loggedIn(call);
        Product product = products.get(longParam(call, "memberId"));
        if (product == null) throw new Call.Failure(BAD_ORDER, "no such member product");
        int channelId = (int) longParam(call, "channelId");
        Map<String, Object> channel = null;
        for (Map<String, Object> c : channels) if (((Integer) c.get("id")) == channelId) channel = c;
        if (channel == null) throw new Call.Failure(BAD_ORDER, "no such pay channel");
        long amount = longParam(call, "totalAmount");
        if (amount != product.priceCents) throw new Call.Failure(BAD_ORDER, "amount does not match the product");
        String orderNo = String.format(Locale.ROOT, "M%08d", nextOrder++);
        Order order = new Order(orderNo, account.userId, product, channelId, (int) longParam(call, "type"), amount,
                call.required("packageName"));
        orders.put(orderNo, order);
        call.note = "order " + orderNo + " user " + account.userId + " " + product.name + " unpaid";
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bmbOrderNo", orderNo);
        info.put("orderNo", orderNo);
        info.put("amount", String.valueOf(amount));
        info.put("payUrl", fileBase() + "pay/" + orderNo);
        return info;
    }

    /**
     * Query packageName, channel and the public params (versionNo = the app's version code).
     * Replies bean.VersionInfo when a newer version is out, else no data.
     */
    private synchronized Object packageVersion(Call call) throws Call.Failure {
        call.required("packageName");
        int current = intParam(call, "versionNo", 0);
        if (current >= latestVersionNo) {
            call.note = "up to date (" + current + ")";
            return null;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("versionNo", String.valueOf(latestVersionNo));
        v.put("versionName", latestVersionName);
        v.put("packageName", call.param("packageName"));
        v.put("size", files.get("files/tl.apk").length + "B");
        v.put("updateLog", "新版本 " + latestVersionName);
        v.put("forceUpdateState", 0);
        v.put("dialogFrequency", 1);
        v.put("downloadUrl", fileBase() + "files/tl.apk");
        call.note = "newer version " + latestVersionNo + " for " + current;
        return v;
    }

    // ---------------------------------------------------------------- for tests

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** What a payment notice would do: the order is paid and its days are added to the membership. */
    public synchronized void markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.paid) return;
        order.paid = true;
        grant(order.userId, order.product.days, order.amountCents, order.product.name);
    }

    /** Adds membership days with an activation record (as a paid order or a redeemed code does). */
    public synchronized void grant(int userId, int days, long amountCents, String typeStr) {
        long now = System.currentTimeMillis();
        long from = Math.max(now, memberUntil.getOrDefault(userId, 0L));
        long until = from + days * DAY_MS;
        memberUntil.put(userId, until);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextRecordId++);
        r.put("amount", amountCents);
        r.put("amountStr", String.format(Locale.ROOT, "%.2f", amountCents / 100.0));
        r.put("createTime", date(now));
        r.put("days", days);
        r.put("result", "成功");
        r.put("source", 1);
        r.put("type", 1);
        r.put("typeStr", typeStr);
        r.put("validEndTimeStr", date(until));
        records.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, r);
    }

    public synchronized void setLatestVersion(int versionNo, String versionName) {
        latestVersionNo = versionNo;
        latestVersionName = versionName;
    }

    /** Serves bytes at http://127.0.0.1:port/path on the file server (H5 pages, the update file). */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path.startsWith("/") ? path.substring(1) : path, bytes);
    }

    /** The file server's base URL, ending in '/'. */
    public String fileBase() {
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + "/";
    }

    // ---------------------------------------------------------------- helpers

    private Accounts.Account loggedIn(Call call) throws Call.Failure {
        String token = call.param("token");
        if (Accounts.isBlank(token)) token = call.header("Authorization");
        if (Accounts.isBlank(token)) throw new Call.Failure(Call.Failure.BAD_TOKEN, "not logged in");
        Accounts.Account account = accounts.byToken(token.trim());
        if (account == null) throw new Call.Failure(Call.Failure.BAD_TOKEN, "login expired, please log in again");
        return account;
    }

    private static long longParam(Call call, String name) throws Call.Failure {
        try {
            return Long.parseLong(call.required(name).trim());
        } catch (NumberFormatException e) {
            throw new Call.Failure(Call.Failure.MISSING_PARAM, "bad number: " + name);
        }
    }

    private static int intParam(Call call, String name, int fallback) throws Call.Failure {
        String v = call.param(name);
        if (Accounts.isBlank(v)) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Call.Failure(Call.Failure.MISSING_PARAM, "bad number: " + name);
        }
    }

    private static Map<String, Object> channel(int id, String identification, String name, String paymentMode) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("identification", identification);
        c.put("name", name);
        c.put("payButtonName", name);
        c.put("payButtonIconUrl", "");
        c.put("paymentMode", paymentMode);
        return c;
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    private void startFileServer() {
        try {
            fileServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        fileServer.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-files");
            t.setDaemon(true);
            return t;
        }));
        fileServer.createContext("/", this::serveFile);
        fileServer.start();
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "text/html; charset=utf-8";
        int status = 200;
        synchronized (this) {
            if (path.startsWith("pay/") && orders.containsKey(path.substring(4))) {
                Order o = orders.get(path.substring(4));
                body = ("<html><body><p>订单 " + o.orderNo + "：" + o.product.name + " ¥"
                        + String.format(Locale.ROOT, "%.2f", o.amountCents / 100.0) + "</p><p>"
                        + (o.paid ? "已支付" : "未支付") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (files.containsKey(path)) {
                body = files.get(path);
                if (path.startsWith("files/")) type = "application/octet-stream";
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
