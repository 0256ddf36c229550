// Stands in for the fire-dispatch platform that the app talks to (its login service, the
// jcj_app_cd business interface, the push channel, file storage and the GPS receiver), which
// can't be had here. Plain JDK HTTP server on 127.0.0.1, state in memory, seeded from
// stubs/server/platform.json; /operator/* lets a person (or a test) play the command centre.
package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Platform {

    static final String LIVE = "live", EXPIRED = "expired", KICKED = "kicked";
    static final List<String> JCJ_CMD = Arrays.asList("BUZ_ZQXX_SAVE", "BUZ_ZQXX_CD", "BUZ_CLZT_SET",
            "BUZ_CLZT_SET_YJFD", "BUZ_CLZT_SET_FCJQ", "BUZ_CLZT_ZNZHDP", "BUZ_SXH_SAVE", "BUZ_ZYXX_SAVE",
            "BUZ_XCXX_SAVE", "BUZ_HBJQXX", "CHAT_CHATMSG", "SYS_AGENT_LIVE", "BUZ_BJR_SJ", "BUZ_WXXFZ_SJ",
            "ZHZX_RWZL", "BUZ_XW_SAVE", "BUZ_CLZT_FDFC", "BUZ_CLZT_TZ");
    static final List<String> ZNZH_CMD = Arrays.asList("TB_ZZBH_RWXD", "TB_ZZBH_BHZ", "TB_ZZBH_BHJL");
    /** Car states that belong to an incident (通知 .. 返队); any other state ends the car's incident. */
    static final List<String> INCIDENT_STATES = Arrays.asList("1", "3", "4", "5", "6", "7", "8");

    static final class Session {
        final String token = "T" + UUID.randomUUID().toString().replace("-", "");
        final String accessToken = "A" + UUID.randomUUID().toString().replace("-", "");
        final String account, sbbh, since = now();
        String state = LIVE;

        Session(String account, String sbbh) {
            this.account = account;
            this.sbbh = sbbh;
        }
    }

    /** How long a take is held when nothing is queued; tests may shorten it. */
    public volatile long pollHoldMillis = 10_000;

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final PushChannel push = new PushChannel(this);
    final AppApi api = new AppApi(this);
    final JsonObject seed;
    final Map<String, JsonObject> orgs, vehicles, devices, combatTeams, incidents;
    final List<JsonObject> waterSources, templates, instructions, reviews = new ArrayList<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, JsonObject> gps = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private int nextId = 1000;
    private final HttpServer http;
    private final ExecutorService pool;
    private final GpsSink gpsSink;

    private Platform(int port, int udpPort, Path data) throws IOException {
        seed = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        orgs = index("orgs", "id");
        vehicles = index("vehicles", "id");
        devices = index("devices", "sbbh");
        combatTeams = index("combatTeams", "id");
        incidents = index("incidents", "id");
        waterSources = list("waterSources");
        templates = list("templates");
        instructions = list("instructions");
        for (JsonObject inc : incidents.values()) seedIncident(inc);
        gpsSink = new GpsSink(this, udpPort);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-http");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts the stand-in; port 0 picks a free port (both for HTTP and for the GPS UDP sink). */
    public static Platform start(int port, int udpPort, Path data) throws IOException {
        return new Platform(port, udpPort, data);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("platform.port", 18080);
        Platform p = start(port, Integer.getInteger("platform.udpPort", port + 1),
                Paths.get(System.getProperty("platform.data", "stubs/server/platform.json")));
        System.out.println("Dispatch platform stand-in at " + p.url() + " (GPS UDP 127.0.0.1:" + p.udpPort()
                + "; operator: POST " + p.url() + "operator/<action>, GET " + p.url() + "operator/state)");
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int udpPort() {
        return gpsSink.socket.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        gpsSink.socket.close();
    }

    // ---------------------------------------------------------------- HTTP

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object out = route(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("XFAuth"), text);
            if (out == null) throw new HttpError(404, "no such path: " + path);
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = mediaType(path);
            } else if (out instanceof String) {
                body = ((String) out).getBytes(StandardCharsets.UTF_8);
                type = "text/plain; charset=utf-8";
            } else {
                body = gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = e instanceof HttpError ? ((HttpError) e).status : e instanceof IllegalArgumentException ? 400 : 500;
            body = gson.toJson(result(status, String.valueOf(e.getMessage()), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object route(String method, String path, String query, String token, String text) throws Exception {
        if (path.endsWith("/mq/message/take")) return push.take(json(text));
        if (path.endsWith("/mq/message")) return push.send(json(text));
        if (path.startsWith("/operator/")) return operator(method, path.substring(10), json(text));
        synchronized (this) {
            if (path.startsWith("/xfjy_dl_cd/")) {
                switch (path.substring(12)) {
                    case "login": return login("GET".equals(method) ? query(query) : json(text));
                    case "getAppConfig": return config(str(json(text), "configType"));
                    case "loginOut": return logout(token);
                    case "registerDevice": return registerDevice(nested(json(text), "data"));
                    default: return null;
                }
            }
            int at = path.indexOf("/jcj_app_cd/");
            if (at >= 0) return api.handle(path.substring(at + 12), token, json(text));
            if (path.endsWith("/upbase64")) return upload(json(text));
            if ("GET".equals(method) && (path.startsWith("/files/") || path.startsWith("/records/"))) {
                return files.get(path.substring(1));
            }
        }
        return null;
    }

    private static String mediaType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "wav": return "audio/wav";
            case "amr": return "audio/amr";
            case "mp3": return "audio/mpeg";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- login service

    private JsonObject login(JsonObject q) {
        String username = str(q, "username"), password = str(q, "password"), sbbh = str(q, "sbbh");
        if (!devices.containsKey(sbbh)) return result(1002, "设备未注册", null);
        JsonObject car = vehicles.get(username);
        if (car == null || !username.equals(str(car, "account"))) return result(1001, "账号不存在", null);
        String plain = str(car, "password");
        if (!password.equals(plain) && !password.equalsIgnoreCase(md5(plain))) return result(1001, "密码错误", null);
        Session session = null;
        for (Session s : sessions.values()) {
            if (!s.account.equals(username) || s.state.equals(KICKED)) continue;
            if (!s.sbbh.equals(sbbh)) s.state = KICKED;
            else if (s.state.equals(LIVE)) session = s;
        }
        if (session == null) {
            session = new Session(username, sbbh);
            sessions.put(session.token, session);
        }
        notifyAll();
        JsonObject org = org(str(car, "dept_id"));
        JsonObject d = new JsonObject();
        d.addProperty("id", str(car, "userId"));
        d.addProperty("account", username);
        d.addProperty("real_name", str(car, "real_name"));
        d.addProperty("dept_id", str(car, "dept_id"));
        d.addProperty("dlzdlx", str(q, "dlzdlx"));
        d.addProperty("dept_name", str(org, "dept_name"));
        d.addProperty("jgxzdm", str(org, "jgxzdm"));
        d.addProperty("xzqdm", str(org, "xzqdm"));
        d.addProperty("x", str(org, "x"));
        d.addProperty("y", str(org, "y"));
        d.addProperty("cf_ryjbxx_id", str(car, "userId"));
        d.addProperty("dxlb", "2");
        d.addProperty("token", session.token);
        JsonObject jbxx = new JsonObject();
        for (String k : new String[]{"cphm", "cllxdm", "clmc", "gpsbh"}) jbxx.addProperty(k, str(car, k));
        d.add("jbxx", jbxx);
        JsonObject pmq = new JsonObject();
        pmq.addProperty("aid", str(seed.getAsJsonObject("platform"), "aid"));
        pmq.addProperty("access_token", session.accessToken);
        pmq.addProperty("uid", PushChannel.uid(username));
        pmq.addProperty("gid", str(car, "dept_id"));
        d.add("pmq", pmq);
        return result(200, "登录成功", d);
    }

    private JsonObject registerDevice(JsonObject d) {
        String sbbh = str(d, "sbbh");
        if (sbbh.isEmpty()) throw new HttpError(400, "sbbh is empty");
        d.addProperty("registered", now());
        devices.put(sbbh, d);
        return result(200, "注册成功", d);
    }

    private JsonObject logout(String token) {
        Session s = token == null ? null : sessions.remove(token);
        notifyAll();
        return s == null ? result(203, "token无效", null) : result(200, "退出成功", null);
    }

    /** null when the token is live; otherwise the refusal: 203 unknown, 204 expired, 206 taken over. */
    JsonObject checkToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null) return result(203, "token无效，请重新登录", null);
        if (s.state.equals(EXPIRED)) return result(204, "登录已过期，请重新登录", null);
        if (s.state.equals(KICKED)) return result(206, "账号已在其他设备登录", null);
        return null;
    }

    Session sessionByAccessToken(String accessToken) {
        for (Session s : sessions.values()) if (s.accessToken.equals(accessToken)) return s;
        return null;
    }

    private JsonObject config(String configType) {
        JsonObject values = new JsonObject();
        for (String key : configType.split(",")) {
            String[] parts = key.trim().split("\\.", 2);
            JsonElement v = configValue(key.trim());
            if (v == null) continue;
            if (parts.length == 1) {
                values.add(parts[0], v);
            } else {
                if (!values.has(parts[0])) values.add(parts[0], new JsonObject());
                values.getAsJsonObject(parts[0]).add(parts[1], v);
            }
        }
        JsonObject r = result(200, "ok", values.deepCopy());
        for (Map.Entry<String, JsonElement> e : values.entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    private JsonElement configValue(String key) {
        String base = "http://127.0.0.1:" + port() + "/";
        JsonObject o = new JsonObject();
        switch (key) {
            case "serverUrl":
                o.addProperty("seeJqUrl", base + "see?");
                return o;
            case "appServerUrl":
                o.addProperty("pmqUrl", base + "pmq");
                o.addProperty("logUrl", base + "files");
                o.addProperty("recordUrl", base + "records");
                o.addProperty("gpsUrl", "http://127.0.0.1:" + udpPort());
                return o;
            case "loginPlace":
                return seed.get("loginPlace").deepCopy();
            case "jcj_pmqEnum.JCJ_Cmd":
            case "znzh_pmqEnum.ZNZH_TB_Cmd":
                for (String name : key.startsWith("jcj") ? JCJ_CMD : ZNZH_CMD) o.addProperty(name, command(name));
                return o;
            default:
                return null;
        }
    }

    /** The command name the config hands out for a key, e.g. "jcj:BUZ_ZQXX_SAVE"; other names pass as they are. */
    String command(String key) {
        if (JCJ_CMD.contains(key)) return "jcj:" + key;
        if (ZNZH_CMD.contains(key)) return "znzh:" + key;
        return key;
    }

    // ---------------------------------------------------------------- files

    /** /upbase64: {"name": "voice.amr", "file": "<Base64>"} -> data ["upload/<yyyyMMdd>/<n>_<name>"], relative to logUrl. */
    private JsonObject upload(JsonObject b) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(str(b, "file"));
        } catch (IllegalArgumentException e) {
            return result(500, "file不是Base64", null);
        }
        if (bytes.length == 0) return result(500, "file为空", null);
        String name = str(b, "name").replaceAll("[^A-Za-z0-9._-]", "_");
        String rel = "upload/" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "/" + nextId++ + "_"
                + (name.isEmpty() ? "file" : name);
        files.put("files/" + rel, bytes);
        JsonArray paths = new JsonArray();
        paths.add(rel);
        return result(200, "上传成功", paths);
    }

    /** A half-second 440 Hz tone, 8 kHz mono 16-bit PCM: the seeded alarm recordings. */
    private static byte[] wav() {
        int rate = 8000, n = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return b.array();
    }

    // ---------------------------------------------------------------- operator (the command centre)

    private synchronized Object operator(String method, String action, JsonObject b) {
        if ("GET".equals(method)) return action.equals("state") ? state() : null;
        String zqid = str(b, "zqid");
        String[] cars = strings(b, "cars");
        JsonObject data = new JsonObject();
        switch (action) {
            case "incident":
                if (incidents.containsKey(zqid)) dispatch(zqid, cars);
                else zqid = createIncident(b, cars);
                data.addProperty("zqid", zqid);
                break;
            case "instruction":
                data.addProperty("id", sendInstruction(zqid, str(b, "zlmc"), str(b, "zlnr"), intOf(b, "sfzyy", 1) == 1, cars));
                break;
            case "combat-position":
                if (bool(b, "assembly")) data.addProperty("id", addAssemblyPoint(zqid, str(b, "mc"), dbl(b, "lon"), dbl(b, "lat")));
                else assignCombatPosition(zqid, str(b, "clid"), dbl(b, "lon"), dbl(b, "lat"), str(b, "ms"));
                break;
            case "car-status":
                setCarStatus(str(b, "clid"), str(b, "clzzzt"));
                break;
            case "return-review":
                answerReturnRequest(b.has("pid") ? str(b, "pid") : pendingReturnRequest(str(b, "clid")), bool(b, "agree"), str(b, "shxx"));
                break;
            case "water":
                allocateWater(zqid, str(b, "syid"), bool(b, "cancel"), cars);
                break;
            case "second-location":
                reportSecondLocation(zqid, str(b, "dz"), dbl(b, "lon"), dbl(b, "lat"));
                break;
            case "expire-token":
                expireToken(str(b, "clid"), intOf(b, "code", 204));
                break;
            case "plot":
                data.addProperty("id", addPlot(zqid, str(b, "mc"), str(b, "bhdxlxdm"), str(b, "bhzbs")));
                break;
            case "document":
                data.addProperty("id", addDocument(zqid, str(b, "lx"), str(b, "text")));
                break;
            case "push":
                push(str(b, "clid"), str(b, "cmd"), b.has("msg") ? b.getAsJsonObject("msg") : new JsonObject());
                break;
            default:
                return null;
        }
        return result(200, "ok", data);
    }

    /**
     * Creates an incident from zqxx fields (sfdz, gis_x, gis_y, ajlx, ajdjbh, xzqmc, lxdh, zysx,
     * lyxx, cztype, ...; the rest defaulted) and dispatches the vehicles to it. Returns its id.
     */
    public synchronized String createIncident(JsonObject fields, String... accounts) {
        JsonObject inc = new JsonObject();
        String id = fields.has("id") ? str(fields, "id") : nextId("ZQ");
        JsonObject op = commandCentre();
        String[][] defaults = {{"id", id}, {"ajlx", "10000"}, {"ajdjbh", "1"}, {"ajztbh", "02"}, {"bjsj", now()},
                {"lasj", now()}, {"lxdh", ""}, {"lyxx", ""}, {"sfdz", ""}, {"gis_x", ""}, {"gis_y", ""},
                {"xzqdm", str(op, "xzqdm")}, {"xzqmc", str(op, "xzqmc")}, {"zgdw", str(op, "dept_name")},
                {"zysx", ""}, {"slyid", nextId("SL")}, {"zxczlx", "1"}};
        for (String[] kv : defaults) inc.addProperty(kv[0], kv[1]);
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().equals("zqid")) inc.addProperty(e.getKey(), e.getValue().getAsString());
        }
        incidents.put(id, inc);
        seedIncident(inc);
        addTimeline(inc, "接警", "报警地址：" + str(inc, "sfdz"), "pc", null);
        dispatch(id, accounts);
        return id;
    }

    public String createIncident(String address, double lon, double lat, String... accounts) {
        JsonObject fields = new JsonObject();
        fields.addProperty("sfdz", address);
        fields.addProperty("gis_x", String.valueOf(lon));
        fields.addProperty("gis_y", String.valueOf(lat));
        return createIncident(fields, accounts);
    }

    /** Dispatches vehicles to an incident (state 通知) and pushes BUZ_ZQXX_SAVE and BUZ_CLZT_SET to each of them. */
    public synchronized void dispatch(String zqid, String... accounts) {
        JsonObject inc = incident(zqid);
        boolean update = inc.getAsJsonArray("cars").size() > 0;
        JsonArray ddclxx = new JsonArray(), depts = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            JsonObject car = vehicle(account);
            JsonObject rec = carRecord(inc, account);
            if (rec == null) inc.getAsJsonArray("cars").add(rec = newCarRecord(account));
            rec.addProperty("clzzzt", "1");
            rec.addProperty("ddsj", now());
            car.addProperty("clzzzt", "1");
            car.addProperty("jqid", zqid);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"id", "dept_id", "cllxdm", "clzzzt"}) d.addProperty(k, str(car, k));
            ddclxx.add(d);
            if (!depts.contains(car.get("dept_id"))) depts.add(str(car, "dept_id"));
            names.add(str(car, "clmc") + "[" + str(car, "cphm") + "]");
        }
        addTimeline(inc, "调派", "调派车辆：" + String.join("、", names), "pc", null);
        JsonObject msg = new JsonObject();
        msg.addProperty("zqid", zqid);
        msg.addProperty("isAddOrUpdate", update ? "update" : "add");
        msg.add("ddclxx", ddclxx);
        msg.add("depts", depts);
        msg.add("dddepts", depts.deepCopy());
        for (String account : accounts) {
            JsonObject item = item("BUZ_ZQXX_SAVE", msg);
            if (inc.has("cztype")) item.addProperty("cztype", str(inc, "cztype"));
            push.enqueue(account, item);
            pushStatus(account, zqid);
        }
    }

    /** Sends an instruction (ZHZX_RWZL) to the vehicles' users; zqid may be "" for one outside an incident. */
    public synchronized String sendInstruction(String zqid, String title, String text, boolean speak, String... accounts) {
        if (!zqid.isEmpty()) incident(zqid);
        JsonObject op = commandCentre();
        JsonObject ins = new JsonObject();
        ins.addProperty("id", nextId("ZL"));
        ins.addProperty("zlmc", title);
        ins.addProperty("zlnr", text);
        ins.addProperty("fssj", now());
        ins.addProperty("fsdwid", str(op, "dept_id"));
        ins.addProperty("fsdwmc", str(op, "dept_name"));
        ins.addProperty("fsrid", str(op, "id"));
        ins.addProperty("fsrmc", str(op, "name"));
        ins.addProperty("sfzyy", speak ? 1 : 0);
        ins.addProperty("zqid", zqid);
        ins.addProperty("type", 1);
        ins.addProperty("zlzt", "1");
        ins.addProperty("dwid", str(op, "dept_id"));
        ins.addProperty("is_deleted", 0);
        JsonArray jsdw = new JsonArray(), wire = new JsonArray();
        List<String> names = new ArrayList<>();
        for (String account : accounts) {
            JsonObject car = vehicle(account);
            JsonObject unit = new JsonObject();
            unit.addProperty("jsdwid", str(car, "userId"));
            unit.addProperty("jsdwmc", str(car, "real_name"));
            wire.add(unit.deepCopy());
            unit.addProperty("zlzt", "1");
            jsdw.add(unit);
            names.add(str(car, "real_name"));
        }
        ins.addProperty("jsdwmcj", String.join(",", names));
        ins.add("jsdw", jsdw);
        instructions.add(ins);
        JsonObject data = ins.deepCopy();
        data.add("jsdw", wire);
        data.addProperty("dwzlzt", "1");
        JsonObject msg = new JsonObject();
        msg.add("data", data);
        for (String account : accounts) push.enqueue(account, item("ZHZX_RWZL", msg));
        return str(ins, "id");
    }

    /** Gives a dispatched vehicle its combat position (TB_ZZBH_RWXD). */
    public synchronized void assignCombatPosition(String zqid, String account, double lon, double lat, String note) {
        JsonObject inc = incident(zqid);
        JsonObject rec = dispatched(inc, account);
        rec.addProperty("gis_x", String.valueOf(lon));
        rec.addProperty("gis_y", String.valueOf(lat));
        rec.addProperty("zzwz", note);
        push.enqueue(account, item("TB_ZZBH_RWXD", positionMsg(inc, account, "100501", note, lon, lat)));
    }

    /** Adds an assembly point (集结点) to an incident and tells its vehicles (TB_ZZBH_RWXD, type 100103). */
    public synchronized String addAssemblyPoint(String zqid, String name, double lon, double lat) {
        JsonObject inc = incident(zqid);
        JsonObject jjd = new JsonObject();
        jjd.addProperty("id", nextId("JJD"));
        jjd.addProperty("bhlx", "100103");
        jjd.addProperty("mc", name);
        jjd.addProperty("xy", "[[" + lon + "," + lat + "]]");
        inc.getAsJsonArray("jjd").add(jjd);
        JsonObject msg = positionMsg(inc, str(jjd, "id"), "100103", name, lon, lat);
        for (String account : carsOf(inc)) push.enqueue(account, item("TB_ZZBH_RWXD", msg));
        return str(jjd, "id");
    }

    /** The command centre sets a vehicle's state (BUZ_CLZT_SET to the vehicle). */
    public synchronized void setCarStatus(String account, String clzzzt) {
        JsonObject car = vehicle(account);
        String zqid = str(car, "jqid");
        applyStatus(car, clzzzt, zqid, "pc");
        pushStatus(account, zqid);
    }

    /** Tells the vehicle that its state on that incident changed (BUZ_CLZT_SET). */
    private void pushStatus(String account, String zqid) {
        JsonObject car = vehicle(account);
        JsonObject msg = new JsonObject();
        msg.addProperty("clid", account);
        JsonArray depts = new JsonArray();
        depts.add(str(car, "dept_id"));
        msg.add("depts", depts);
        msg.addProperty("zqid", zqid);
        push.enqueue(account, item("BUZ_CLZT_SET", msg));
    }

    /** Answers a return request (中途返队/返场) by its pid: BUZ_CLZT_TZ to the vehicle. */
    public synchronized void answerReturnRequest(String pid, boolean agree, String opinion) {
        JsonObject rv = reviews.stream().filter(r -> str(r, "pid").equals(pid)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no return request " + pid));
        rv.addProperty("shzt", agree ? 2 : 3);
        rv.addProperty("shxx", opinion);
        JsonObject data = new JsonObject();
        data.addProperty("clid", str(rv, "clid"));
        data.addProperty("zqid", str(rv, "zqid"));
        data.addProperty("shzt", agree ? "2" : "3");
        data.addProperty("lx", str(rv, "lx"));
        data.addProperty("bt", str(rv, "bt"));
        data.addProperty("shnr", str(rv, "nr"));
        data.addProperty("shxx", opinion);
        JsonObject msg = new JsonObject();
        msg.add("data", data);
        push.enqueue(str(rv, "clid"), item("BUZ_CLZT_TZ", msg));
    }

    /** The newest pending return request of a vehicle (its pid). */
    public synchronized String pendingReturnRequest(String account) {
        for (int i = reviews.size() - 1; i >= 0; i--) {
            JsonObject r = reviews.get(i);
            if (str(r, "clid").equals(account) && intOf(r, "shzt", 0) == 1) return str(r, "pid");
        }
        throw new IllegalArgumentException("no pending return request of " + account);
    }

    /** Allocates (or, with cancel, withdraws) a water source to vehicles of an incident (znzh_syfp); no vehicles means all. */
    public synchronized void allocateWater(String zqid, String syid, boolean cancel, String... accounts) {
        JsonObject inc = incident(zqid);
        JsonObject sy = water(syid);
        List<String> cars = accounts.length == 0 ? carsOf(inc) : Arrays.asList(accounts);
        JsonArray clList = new JsonArray();
        for (String account : cars) {
            dispatched(inc, account).addProperty("syid", cancel ? "" : syid);
            JsonObject c = new JsonObject();
            c.addProperty("id", account);
            clList.add(c);
        }
        JsonObject inner = new JsonObject();
        inner.add("clList", clList);
        JsonObject syView = new JsonObject();
        for (String k : new String[]{"id", "symc", "sydz", "gis_x", "gis_y"}) syView.addProperty(k, str(sy, k));
        inner.add("sy", syView);
        inner.addProperty("text", cancel ? "取消分配" : "分配");
        JsonObject data = new JsonObject();
        data.add("data", inner);
        JsonObject msg = new JsonObject();
        msg.addProperty("jqid", zqid);
        msg.add("data", data);
        for (String account : cars) push.enqueue(account, item("znzh_syfp", msg));
    }

    /** A second location for an incident (buz_wx_ecdw): the incident moves, its vehicles are told. */
    public synchronized void reportSecondLocation(String zqid, String address, double lon, double lat) {
        JsonObject inc = incident(zqid);
        String old = str(inc, "sfdz");
        inc.addProperty("sfdz", address);
        inc.addProperty("gis_x", String.valueOf(lon));
        inc.addProperty("gis_y", String.valueOf(lat));
        addTimeline(inc, "二次定位", "新的位置：" + address, "pc", null);
        JsonObject msg = new JsonObject();
        msg.addProperty("zqid", zqid);
        msg.addProperty("dz", address);
        msg.addProperty("gis_x", lon);
        msg.addProperty("gis_y", lat);
        msg.addProperty("sfdz", old);
        msg.addProperty("dept_name", str(commandCentre(), "dept_name"));
        for (String account : carsOf(inc)) push.enqueue(account, item("buz_wx_ecdw", msg));
    }

    /**
     * Ends the account's sessions as the code says: 203 forgets them (unknown token), 204 expires
     * them, 206 hands the account to another device (the API answers 206, the push channel 65000).
     */
    public synchronized void expireToken(String account, int code) {
        if (code != 203 && code != 204 && code != 206) throw new IllegalArgumentException("code must be 203, 204 or 206");
        boolean any = false;
        for (Session s : new ArrayList<>(sessions.values())) {
            if (!s.account.equals(account) || s.state.equals(KICKED)) continue;
            any = true;
            if (code == 203) sessions.remove(s.token);
            else s.state = code == 204 ? EXPIRED : KICKED;
        }
        if (!any) throw new IllegalArgumentException("no session of " + account);
        notifyAll();
    }

    /** Adds a plot record to an incident and tells its vehicles (TB_ZZBH_BHJL). */
    public synchronized String addPlot(String zqid, String name, String bhdxlxdm, String bhzbs) {
        JsonObject inc = incident(zqid);
        JsonObject plot = new JsonObject();
        plot.addProperty("id", nextId("BH"));
        plot.addProperty("bhdxlxdm", bhdxlxdm.isEmpty() ? "100501" : bhdxlxdm);
        plot.addProperty("bhlx", "1");
        plot.addProperty("bhys", "{\"lineWidth\":4,\"lineColor\":\"#FF0000\",\"fillColor\":\"#33FF0000\",\"imgNo\":\"1\"}");
        plot.addProperty("bhzbs", bhzbs);
        plot.addProperty("create_time", now());
        plot.addProperty("lx", "1");
        plot.addProperty("mc", name);
        plot.addProperty("ms", "");
        plot.addProperty("ssbhid", "");
        plot.addProperty("sszqid", zqid);
        inc.getAsJsonArray("plots").add(plot);
        JsonObject data = new JsonObject();
        data.addProperty("bhdt", "pc");
        data.addProperty("id", str(plot, "id"));
        JsonObject msg = new JsonObject();
        msg.addProperty("jqid", zqid);
        msg.add("data", data);
        for (String account : carsOf(inc)) push.enqueue(account, item("TB_ZZBH_BHJL", msg));
        return str(plot, "id");
    }

    /** Adds a command-centre entry to an incident's timeline and tells its vehicles (BUZ_XW_SAVE). */
    public synchronized String addDocument(String zqid, String title, String text) {
        JsonObject inc = incident(zqid);
        String id = addTimeline(inc, title, text, "pc", null);
        JsonObject msg = new JsonObject();
        msg.addProperty("zqid", zqid);
        for (String account : carsOf(inc)) push.enqueue(account, item("BUZ_XW_SAVE", msg));
        return id;
    }

    /** Queues any push: cmd is a config key (e.g. "TB_ZZBH_BHZ") or a literal command name. */
    public synchronized void push(String account, String cmd, JsonObject msg) {
        vehicle(account);
        push.enqueue(account, item(cmd, msg));
    }

    /** The last GPS fix received for a vehicle, or null. */
    public synchronized JsonObject lastFix(String account) {
        JsonObject fix = gps.get("7" + str(vehicle(account), "gpsbh"));
        return fix == null ? null : fix.deepCopy();
    }

    /** Everything the operator may want to see: vehicles, sessions, incidents, requests, the pads' sends and takes, GPS, files. */
    public synchronized JsonObject state() {
        JsonObject s = new JsonObject();
        s.addProperty("url", url());
        s.addProperty("udpPort", udpPort());
        JsonArray cars = new JsonArray();
        for (JsonObject car : vehicles.values()) {
            JsonObject c = car.deepCopy();
            c.remove("password");
            c.addProperty("clzzztmc", dictName("CLZT", str(car, "clzzzt")));
            c.add("lastFix", gps.get("7" + str(car, "gpsbh")));
            cars.add(c);
        }
        s.add("vehicles", cars);
        JsonArray ss = new JsonArray();
        for (Session x : sessions.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("account", x.account);
            o.addProperty("sbbh", x.sbbh);
            o.addProperty("token", x.token);
            o.addProperty("access_token", x.accessToken);
            o.addProperty("state", x.state);
            o.addProperty("since", x.since);
            ss.add(o);
        }
        s.add("sessions", ss);
        s.add("devices", gson.toJsonTree(devices.values()));
        s.add("incidents", gson.toJsonTree(incidents.values()));
        s.add("instructions", gson.toJsonTree(instructions));
        s.add("returnRequests", gson.toJsonTree(reviews));
        s.add("sent", gson.toJsonTree(push.sent));
        JsonObject queues = new JsonObject();
        for (Map.Entry<String, PushChannel.Queue> e : push.queues.entrySet()) {
            JsonObject q = new JsonObject();
            q.addProperty("queued", e.getValue().items.size());
            q.addProperty("pending", e.getValue().pending.size());
            queues.add(e.getKey(), q);
        }
        s.add("queues", queues);
        s.add("takes", gson.toJsonTree(push.takes));
        s.add("gps", gson.toJsonTree(gps));
        s.add("files", gson.toJsonTree(files.keySet()));
        return s.deepCopy();
    }

    // ---------------------------------------------------------------- shared state helpers

    /** Sets a car's state; on an incident also its dispatch record and the timeline. */
    void applyStatus(JsonObject car, String zt, String zqid, String source) {
        car.addProperty("clzzzt", zt);
        JsonObject inc = incidents.get(zqid);
        if (inc != null) {
            JsonObject rec = carRecord(inc, str(car, "id"));
            if (rec != null) rec.addProperty("clzzzt", zt);
            car.addProperty("jqid", zqid);
            addTimeline(inc, "车辆状态", str(car, "clmc") + "[" + str(car, "cphm") + "]状态变更为" + dictName("CLZT", zt), source, null);
        }
        if (!INCIDENT_STATES.contains(zt)) car.addProperty("jqid", "");
    }

    /** Appends to an incident's timeline (时序化); content is kept as the JSON string the app reads. */
    String addTimeline(JsonObject inc, String title, String text, String source, JsonElement content) {
        if (content == null) {
            JsonObject c = new JsonObject();
            c.addProperty("lx", title);
            c.addProperty("text", text);
            c.add("links", new JsonArray());
            content = c;
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("id", nextId("SX"));
        doc.addProperty("czlx", "app".equals(source) ? "33" : "1");
        doc.addProperty("jqxxly", source);
        doc.addProperty("sxhbt", title);
        doc.addProperty("time", now());
        doc.addProperty("ly", source);
        doc.addProperty("content", content.isJsonPrimitive() ? content.getAsString() : content.toString());
        inc.getAsJsonArray("documents").add(doc);
        return str(doc, "id");
    }

    private void seedIncident(JsonObject inc) {
        for (String k : new String[]{"cars", "plots", "documents", "jjd"}) if (!inc.has(k)) inc.add(k, new JsonArray());
        inc.addProperty("ajlxmc", dictName("AJLX", str(inc, "ajlx")));
        inc.addProperty("ajdjmc", dictName("ZHDJ", str(inc, "ajdjbh")));
        inc.addProperty("ajztmc", dictName("AJZT", str(inc, "ajztbh")));
        JsonArray cars = new JsonArray();
        for (JsonElement e : inc.getAsJsonArray("cars")) {
            JsonObject rec = newCarRecord(str(e.getAsJsonObject(), "clid"));
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) rec.add(f.getKey(), f.getValue());
            cars.add(rec);
        }
        inc.add("cars", cars);
        for (JsonElement e : inc.getAsJsonArray("plots")) {
            JsonObject plot = e.getAsJsonObject();
            if (plot.has("bhys") && plot.get("bhys").isJsonObject()) plot.addProperty("bhys", plot.get("bhys").toString());
        }
        for (JsonElement e : inc.getAsJsonArray("documents")) {
            JsonObject doc = e.getAsJsonObject();
            if (doc.has("content") && doc.get("content").isJsonObject()) doc.addProperty("content", doc.get("content").toString());
        }
        String lyxx = str(inc, "lyxx").replaceFirst("^/+", "");
        if (!lyxx.isEmpty()) files.put("records/" + lyxx, wav());
    }

    private JsonObject newCarRecord(String account) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId("CL"));
        rec.addProperty("clid", account);
        rec.addProperty("cf_cjxx_id", nextId("CJ"));
        rec.addProperty("clzzzt", "1");
        rec.addProperty("ddsj", now());
        rec.addProperty("gis_x", "");
        rec.addProperty("gis_y", "");
        rec.addProperty("syid", "");
        rec.addProperty("zzwz", "");
        rec.addProperty("cdfs", 1);
        return rec;
    }

    private JsonObject positionMsg(JsonObject inc, String id, String type, String note, double lon, double lat) {
        JsonArray incPoint = new JsonArray(), point = new JsonArray(), points = new JsonArray();
        incPoint.add(dbl(inc, "gis_x"));
        incPoint.add(dbl(inc, "gis_y"));
        points.add(incPoint);
        JsonObject zqinfo = new JsonObject();
        zqinfo.addProperty("id", str(inc, "id"));
        zqinfo.add("point", points);
        point.add(lon);
        point.add(lat);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("bhdxlxdm", type);
        entry.addProperty("ms", note);
        entry.add("point", point);
        JsonArray data = new JsonArray();
        data.add(entry);
        JsonObject msg = new JsonObject();
        msg.addProperty("jqid", str(inc, "id"));
        msg.add("zqinfo", zqinfo);
        msg.add("data", data);
        return msg;
    }

    /** {cmd, msg} with the sender fields the app's pushes carry. */
    private JsonObject item(String cmd, JsonObject msg) {
        JsonObject m = msg.deepCopy();
        m.addProperty("sendUserId", str(commandCentre(), "id"));
        m.addProperty("sendUserName", str(commandCentre(), "name"));
        JsonObject item = new JsonObject();
        item.addProperty("cmd", command(cmd));
        item.add("msg", m);
        return item;
    }

    JsonObject commandCentre() {
        return seed.getAsJsonObject("platform").getAsJsonObject("operator");
    }

    JsonObject incident(String zqid) {
        JsonObject inc = incidents.get(zqid);
        if (inc == null) throw new IllegalArgumentException("no incident " + zqid);
        return inc;
    }

    JsonObject vehicle(String account) {
        JsonObject car = vehicles.get(account);
        if (car == null) throw new IllegalArgumentException("no vehicle " + account);
        return car;
    }

    JsonObject water(String syid) {
        for (JsonObject w : waterSources) if (str(w, "id").equals(syid)) return w;
        throw new IllegalArgumentException("no water source " + syid);
    }

    JsonObject org(String id) {
        JsonObject o = orgs.get(id);
        return o == null ? new JsonObject() : o;
    }

    static JsonObject carRecord(JsonObject inc, String account) {
        for (JsonElement e : inc.getAsJsonArray("cars")) if (str(e.getAsJsonObject(), "clid").equals(account)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject dispatched(JsonObject inc, String account) {
        JsonObject rec = carRecord(inc, account);
        if (rec == null) throw new IllegalArgumentException(account + " is not dispatched to " + str(inc, "id"));
        return rec;
    }

    static List<String> carsOf(JsonObject inc) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : inc.getAsJsonArray("cars")) out.add(str(e.getAsJsonObject(), "clid"));
        return out;
    }

    String dictName(String code, String key) {
        JsonArray dict = seed.getAsJsonObject("dictionaries").getAsJsonArray(code);
        if (dict != null) for (JsonElement e : dict) if (str(e.getAsJsonObject(), "dict_key").equals(key)) return str(e.getAsJsonObject(), "dict_value");
        return "";
    }

    String nextId(String prefix) {
        return prefix + nextId++;
    }

    private Map<String, JsonObject> index(String name, String key) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : list(name)) out.put(str(o, key), o);
        return out;
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(name)) for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- small JSON helpers

    static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.add("data", data);
        return r;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intOf(JsonObject o, String k, int def) {
        try {
            return str(o, k).isEmpty() ? def : (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equals(str(o, k)) || "1".equals(str(o, k));
    }

    static String[] strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        else if (!str(o, k).isEmpty()) out.addAll(Arrays.asList(str(o, k).split(",")));
        return out.toArray(new String[0]);
    }

    /** A field that holds a JSON object or a string of JSON (the app sends both forms). */
    static JsonObject nested(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        JsonElement parsed = json(str(o, k));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    static JsonObject json(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException ex) {
            throw new HttpError(400, "body is not JSON");
        }
        if (!e.isJsonObject()) throw new HttpError(400, "body is not a JSON object");
        return e.getAsJsonObject();
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
