// Stand-in for the app's backend server: a small HTTP server (plus a TCP push socket) that keeps its data in memory,
// seeded from stubs/server/seed.json, and computes every reply from the request and that state.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;

public class StubServer {

    /** A refused request: status and message go back to the app. */
    public static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        Fail(String message) {
            this(500, message);
        }
    }

    /** One parsed request: params (query, form fields, multipart text parts), uploaded files, the caller. */
    public static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final List<String[]> files = new ArrayList<>(); // {form field name, served url}
        final JSONObject extra = new JSONObject();       // extra top-level reply fields
        JSONObject user;
        String token, host, msg = "操作成功";

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface H {
        Object handle(Req r) throws Exception;
    }

    private static final Map<String, String> SENT = new ConcurrentHashMap<>();   // last code sent per phone
    private static final Map<String, String> VALID = new ConcurrentHashMap<>();  // codes not used yet
    private static final Random RND = new Random();

    final JSONObject db;
    final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, H> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, List<Writer>> sockets = new HashMap<>();
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private final Path fileDir;
    private HttpServer http;
    private ExecutorService pool;
    private ServerSocket push;
    private int seq = 1000;

    private StubServer(JSONObject seed) throws IOException {
        db = seed;
        fileDir = Files.createTempDirectory("stubserver-files");
        for (JSONObject s : rows("supply").collect(Collectors.toList())) {
            if (s.containsKey("dayOffset")) {
                s.put("transportationDate", day(s.getIntValue("dayOffset")));
            }
        }
        for (JSONObject o : rows("orders").collect(Collectors.toList())) {
            JSONObject s = find("supply", o.get("supplyId"));
            if (s != null) {
                s.forEach(o::putIfAbsent);
            }
        }
        AccountApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        MoneyApi.register(this);
        EvalApi.register(this);
    }

    // ---------------------------------------------------------------- start / stop

    /** Starts the server on the port (0 = a free one); the push socket goes on "guofu.socket.port", else port+1 (free one for 0). */
    public static StubServer start(int port) throws IOException {
        String seedPath = System.getProperty("guofu.seed", "stubs/server/seed.json");
        StubServer s = new StubServer(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)));
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        String sp = System.getProperty("guofu.socket.port");
        s.push = new ServerSocket(sp != null ? Integer.parseInt(sp) : port == 0 ? 0 : port + 1);
        Thread t = new Thread(s::acceptLoop, "stubserver-push");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public int getSocketPort() {
        return push.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            push.close();
            synchronized (clients) {
                for (Socket c : clients) {
                    c.close();
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** The last SMS code sent to the phone (null if none). */
    public static String lastCode(String phone) {
        return SENT.get(phone);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("guofu.port", 8089);
        StubServer s = start(port);
        System.out.println("Stub backend on http://localhost:" + s.getPort() + "/ , push socket on port " + s.getSocketPort());
        System.out.println("Commands: supply | order <phone> | state <orderId> <indentType> | review <phone> <pass:1|0>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] a = line.trim().split("\\s+");
            try {
                if (a[0].equals("supply")) {
                    System.out.println(s.addSupply(new JSONObject()));
                } else if (a[0].equals("order")) {
                    System.out.println(s.addOrder(a[1], new JSONObject()));
                } else if (a[0].equals("state")) {
                    System.out.println(s.setOrderState(a[1], Integer.parseInt(a[2])));
                } else if (a[0].equals("review")) {
                    System.out.println(s.review(a[1], a[2].equals("1"), "资料不清晰，请重新上传"));
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    // ---------------------------------------------------------------- test hooks

    /** A new goods supply appears (fields override a copy of the first open seed row); pushed to every connected driver (orderType 1). */
    public synchronized JSONObject addSupply(JSONObject fields) {
        JSONObject base = rows("supply").filter(x -> "open".equals(x.getString("status"))).findFirst().orElse(new JSONObject());
        JSONObject s = new JSONObject(new LinkedHashMap<>(base));
        s.put("dayOffset", 0);
        s.put("transportationDate", day(0));
        s.putAll(fields);
        s.put("id", nextId());
        s.put("status", "open");
        table("supply").add(0, s);
        JSONObject view = OrderApi.supplyView(this, s);
        for (String uid : new ArrayList<>(sockets.keySet())) {
            push(uid, view, 1);
        }
        return view;
    }

    /** A shipper assigns a new order (indentType 22) to the driver with this phone; pushed to that driver (orderType 0). */
    public synchronized JSONObject addOrder(String phone, JSONObject fields) {
        JSONObject u = userByPhone(phone);
        if (u == null) {
            throw new Fail("no user " + phone);
        }
        JSONObject base = rows("supply").filter(x -> "open".equals(x.getString("status"))).findFirst().orElse(new JSONObject());
        JSONObject o = OrderApi.newOrder(this, base, u, 22);
        o.putAll(fields);
        message(u, 2, "您有一个新的指派订单，请及时处理", o);
        JSONObject view = OrderApi.orderView(this, o);
        push(u.getString("id"), view, 0);
        return view;
    }

    /** The shipper side moves an order on (e.g. 42 = settled: pays the driver); pushed to the driver (orderType = indentType). */
    public synchronized JSONObject setOrderState(String orderId, int indentType) {
        JSONObject o = find("orders", orderId);
        if (o == null) {
            throw new Fail("no order " + orderId);
        }
        JSONObject u = find("users", o.get("userId"));
        OrderApi.moveTo(this, o, indentType);
        message(u, 2, "您的订单" + o.get("id") + "状态已更新", o);
        JSONObject view = OrderApi.orderView(this, o);
        push(u.getString("id"), view, indentType);
        return view;
    }

    /** The review of a driver's real-name attestation: passed (2) or refused (3, with the remark). */
    public synchronized JSONObject review(String phone, boolean pass, String remark) {
        JSONObject u = userByPhone(phone);
        u.put("attestationType", pass ? 2 : 3);
        u.put("remark", pass ? "" : remark);
        message(u, 1, pass ? "您的实名认证已通过审核" : "您的实名认证未通过：" + remark, null);
        return u;
    }

    /** Whether the driver with this phone has a push socket logged in. */
    public synchronized boolean online(String phone) {
        JSONObject u = userByPhone(phone);
        return u != null && !sockets.getOrDefault(u.getString("id"), Collections.emptyList()).isEmpty();
    }

    // ---------------------------------------------------------------- data helpers

    JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    Stream<JSONObject> rows(String name) {
        return table(name).stream().map(o -> (JSONObject) o);
    }

    List<JSONObject> mine(String name, JSONObject user) {
        return rows(name).filter(x -> same(x.get("userId"), user.get("id"))).collect(Collectors.toList());
    }

    JSONObject find(String name, Object id) {
        return rows(name).filter(x -> same(x.get("id"), id)).findFirst().orElse(null);
    }

    /** A row of the table that belongs to the caller, else a refusal. */
    JSONObject own(String name, Object id, Req r) {
        JSONObject x = find(name, id);
        if (x == null || !same(x.get("userId"), r.user.get("id"))) {
            throw new Fail("记录不存在");
        }
        return x;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    JSONObject userByPhone(String phone) {
        return rows("users").filter(u -> phone.equals(u.getString("phone"))).findFirst().orElse(null);
    }

    synchronized int nextId() {
        return ++seq;
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** results {"list": page rows, "total": n}; page from pageNo or pageNumber (1-based), size from pageSize. */
    static JSONObject page(List<JSONObject> all, Req r) {
        int no = Math.max(1, r.i("pageNo", r.i("pageNumber", 1)));
        int size = Math.max(1, r.i("pageSize", 10));
        int from = Math.min(all.size(), (no - 1) * size);
        JSONObject res = new JSONObject();
        res.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        res.put("total", all.size());
        return res;
    }

    void message(JSONObject user, int type, String content, JSONObject order) {
        JSONObject m = new JSONObject();
        m.put("id", nextId());
        m.put("userId", user.get("id"));
        m.put("messageType", type);
        m.put("messageContent", content);
        m.put("createDate", now());
        if (order != null) {
            m.put("orderId", order.get("id"));
            m.put("type", order.get("indentType"));
        }
        table("messages").add(0, m);
    }

    // ---------------------------------------------------------------- SMS codes

    void sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        String code = String.format("%06d", RND.nextInt(1000000));
        SENT.put(phone, code);
        VALID.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(VALID.get(phone))) {
            throw new Fail("验证码错误");
        }
        VALID.remove(phone);
    }

    // ---------------------------------------------------------------- files

    String saveFile(String name, byte[] data, Req r) throws IOException {
        String clean = nextId() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(fileDir.resolve(clean), data);
        return fileUrl(r, clean);
    }

    String fileUrl(Req r, String name) {
        return "http://" + r.host + "/files/" + name;
    }

    Path file(String name) {
        return fileDir.resolve(name);
    }

    // ---------------------------------------------------------------- registration and HTTP

    /** An endpoint that needs no login. */
    void open(String path, H h) {
        handlers.put(path, h);
        open.add(path);
    }

    /** An endpoint that needs a valid token. */
    void auth(String path, H h) {
        handlers.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                String name = path.substring(6);
                Path f = fileDir.resolve(name);
                if (name.contains("/") || name.contains("..") || !Files.exists(f)) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = Files.probeContentType(f);
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                }
                return;
            }
            JSONObject reply = handle(path, ex);
            send(ex, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject handle(String path, HttpExchange ex) throws Exception {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) {
            r.host = "localhost:" + getPort();
        }
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JSONObject reply = new JSONObject();
        H h = handlers.get(path);
        if (h == null) {
            reply.put("status", 404);
            reply.put("message", "没有这个接口: " + path);
            return reply;
        }
        synchronized (this) {
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            String auth = ex.getRequestHeaders().getFirst("authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                r.token = auth.substring(7).trim();
                r.user = tokens.get(r.token);
            }
            if (r.user == null && !open.contains(path)) {
                reply.put("status", 401);
                reply.put("message", "登录已失效，请重新登录");
                return reply;
            }
            try {
                Object res = h.handle(r);
                reply.put("status", 200);
                reply.put("message", r.msg);
                reply.put("results", res);
                reply.putAll(r.extra);
            } catch (Fail f) {
                reply.put("status", f.status);
                reply.put("message", f.getMessage());
            }
        }
        return reply;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void form(String s, Req r) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            r.p.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private void multipart(byte[] body, String boundary, Req r) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) {
                String url = saveFile(f.group(1), data, r);
                r.files.add(new String[]{name, url});
                r.p.putIfAbsent(name, url);
            } else {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- push socket

    private void acceptLoop() {
        while (!push.isClosed()) {
            try {
                Socket c = push.accept();
                clients.add(c);
                Thread t = new Thread(() -> client(c), "stubserver-push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) {
            }
        }
    }

    /** Line protocol: {"type":"LOGIN","token":...} registers the socket for that driver; {"type":"CLOSE"} ends it. */
    private void client(Socket c) {
        String uid = null;
        Writer w = null;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            w = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8);
            String line;
            while ((line = in.readLine()) != null) {
                JSONObject m;
                try {
                    m = JSON.parseObject(line);
                } catch (RuntimeException e) {
                    continue;
                }
                if (m == null) {
                    continue;
                }
                if ("LOGIN".equals(m.getString("type"))) {
                    synchronized (this) {
                        JSONObject u = tokens.get(m.getString("token"));
                        if (u != null && uid == null) {
                            uid = u.getString("id");
                            sockets.computeIfAbsent(uid, k -> new ArrayList<>()).add(w);
                        }
                    }
                } else if ("CLOSE".equals(m.getString("type"))) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            synchronized (this) {
                if (uid != null) {
                    sockets.get(uid).remove(w);
                }
            }
            clients.remove(c);
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes {"message": <entity as JSON text>, "orderType": n} to the driver's connected sockets. */
    synchronized void push(String userId, JSONObject entity, int orderType) {
        JSONObject m = new JSONObject();
        m.put("message", entity.toJSONString());
        m.put("orderType", orderType);
        String line = m.toJSONString() + "\n";
        for (Writer w : sockets.getOrDefault(userId, Collections.emptyList())) {
            try {
                w.write(line);
                w.flush();
            } catch (IOException ignored) {
            }
        }
    }
}
