/*
 * Stand-in for the app's REST server, which can't be had here: a small working replacement on
 * 127.0.0.1 (com.sun.net.httpserver + Gson). Its records live in memory, seeded from seed.json (and one
 * seed-AREA.json per area) beside this file; each endpoint computes its answer from the records and the request. Only the endpoints
 * the app calls are served. Shared by the tests and run-app.sh.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class StubServer {
    /** An endpoint: computes the answer (any Gson-serialisable value) from the records and the request. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** Thrown by a handler to answer with an HTTP error status. */
    public static class Status extends RuntimeException {
        final int code;
        public Status(int code, String message) { super(message); this.code = code; }
    }

    public static class Req {
        public final Map<String, String> p = new LinkedHashMap<>();
        public final byte[] raw;
        Req(byte[] raw) { this.raw = raw; }
        public String p(String name) { return p.get(name); }
        public int pi(String name) { return Integer.parseInt(p.get(name)); }
        public String text() { return new String(raw, StandardCharsets.UTF_8); }
        /** The JSON body (an object, or {} when there is none). */
        public JsonObject body() {
            JsonElement e = raw.length == 0 ? null : JsonParser.parseString(text());
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        public JsonArray bodyArray() { return JsonParser.parseString(text()).getAsJsonArray(); }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static StubServer instance;

    final HttpServer http;
    final List<String[]> patterns = new ArrayList<>();
    final List<Handler> handlers = new ArrayList<>();
    public final Map<String, JsonArray> tables = new LinkedHashMap<>();
    public final List<String> log = new ArrayList<>();

    StubServer() throws IOException {
        reset();
        CoreApi.register(this);
        ClientApi.register(this);
        EnquiryApi.register(this);
        TodoApi.register(this);
        ServiceApi.register(this);
        FieldApi.register(this);
        CallApi.register(this);
        NotificationApi.register(this);
        DashboardApi.register(this);
        AdminApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server once per JVM and points the app at it (system property scsmart.server). */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) instance = new StubServer();
        System.setProperty("scsmart.server", instance.url());
        return instance;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** Reloads the records from seed.json. */
    public synchronized void reset() throws IOException {
        tables.clear();
        log.clear();
        for (String name : new String[] {"seed", "seed-clients", "seed-enquiries", "seed-todos", "seed-services", "seed-field",
            "seed-calls", "seed-notifications", "seed-dashboard"}) {
            try (InputStream in = StubServer.class.getResourceAsStream(name + ".json")) {
                if (in == null) continue;
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : seed.entrySet()) table(e.getKey()).addAll(e.getValue().getAsJsonArray());
            }
        }
        for (JsonArray t : tables.values()) for (JsonElement e : t) datesFromToday(e.getAsJsonObject());
    }

    /** Seed values "@today", "@today-3", "@today+2" become dates relative to today, so the records stay current. */
    static void datesFromToday(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (v.startsWith("@today")) {
                int days = v.length() > 6 ? Integer.parseInt(v.substring(6).replace("+", "")) : 0;
                e.setValue(new com.google.gson.JsonPrimitive(LocalDate.now().plusDays(days) + " 10:00:00"));
            }
        }
    }

    /** Registers METHOD and a path under /api/ whose {name} segments become parameters. */
    public void on(String method, String path, Handler h) {
        patterns.add((method + " " + (path.startsWith("/") ? path.substring(1) : "api/" + path)).split("[ /]"));
        handlers.add(h);
    }

    // ---- records ------------------------------------------------------------------------------------

    public synchronized JsonArray table(String name) { return tables.computeIfAbsent(name, k -> new JsonArray()); }

    public synchronized List<JsonObject> rows(String table, Predicate<JsonObject> where) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) if (where.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    public List<JsonObject> byCompany(String table, String company) { return rows(table, o -> s(o, "company_id").equals(company)); }

    public JsonObject first(String table, String key, String value) {
        List<JsonObject> l = rows(table, o -> value.equals(s(o, key)));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a record, giving it the next number in its id field when that is missing or "0". */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        String id = s(row, idKey);
        if (id.isEmpty() || id.equals("0")) {
            int max = 0;
            for (JsonElement e : table(table)) max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), idKey)));
            row.addProperty(idKey, String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** A field as text ("" when it or the record is missing or null). */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    /** Page n (from 0) of the rows, size of them a page (ten when not given). */
    public static <T> List<T> page(List<T> l, int n, int size) {
        return new ArrayList<>(l.subList(Math.min(n * size, l.size()), Math.min(n * size + size, l.size())));
    }

    public static <T> List<T> page(List<T> l, int n) { return page(l, n, 10); }

    static double num(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** An amount as text: "4000" when whole, else "4000.5". */
    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    /** True when the body's filter list named key is empty or holds the row's value. */
    static boolean in(JsonObject body, String key, JsonObject row, String field) {
        JsonArray l = body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
        return l.isEmpty() || l.contains(new com.google.gson.JsonPrimitive(s(row, field)));
    }

    static String now() { return LocalDateTime.now().format(TS); }

    /** The date part (yyyy-MM-dd) of a date or time; "" when shorter. */
    static String day(String d) { return d.length() < 10 ? "" : d.substring(0, 10); }

    /** The date part lies within [from, to] (yyyy-MM-dd; an empty bound is open). */
    static boolean between(String date, String from, String to) {
        String d = day(date);
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    /** A form's dd-MM-yyyy date as yyyy-MM-dd (other text: its date part). */
    static String iso(String d) {
        d = d.trim();
        return d.matches("\\d\\d-\\d\\d-\\d{4}.*") ? d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) : day(d);
    }

    // ---- HTTP ---------------------------------------------------------------------------------------

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        byte[] raw = ex.getRequestBody().readAllBytes();
        String[] segs = (ex.getRequestMethod() + path).split("/", -1);
        int code = 200;
        Object result = null;
        Handler h = null;
        Req req = new Req(raw);
        for (int i = 0; i < patterns.size() && h == null; i++) {
            String[] pat = patterns.get(i);
            if (pat.length != segs.length) continue;
            req.p.clear();
            boolean ok = true;
            for (int j = 0; j < pat.length && ok; j++) {
                String seg = URLDecoder.decode(segs[j], StandardCharsets.UTF_8);
                if (pat[j].startsWith("{")) req.p.put(pat[j].substring(1, pat[j].length() - 1), seg);
                else ok = pat[j].equals(seg);
            }
            if (ok) h = handlers.get(i);
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            String[] a = kv.split("=", 2);
            req.p.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
        synchronized (this) {
            log.add(ex.getRequestMethod() + " " + path);
            try {
                if (h == null) throw new Status(404, "no endpoint " + path);
                result = h.handle(req);
            } catch (Status s) {
                code = s.code;
                result = obj("error", s.getMessage());
            } catch (Exception e) {
                code = 500;
                result = obj("error", String.valueOf(e));
            }
        }
        byte[] out = result instanceof byte[] ? (byte[]) result
            : (result instanceof String ? (String) result : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", result instanceof byte[] || result instanceof String
            ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }
}
