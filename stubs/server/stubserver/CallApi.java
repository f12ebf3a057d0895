/* Stand-in REST server (see StubServer): calls, reports, targets, stock and mail. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CallApi {
    static void register(StubServer s) {
        s.on("PUT", "CallLog", r -> {
            JsonObject b = r.body();
            JsonArray calls = b.getAsJsonArray("call_log");
            for (JsonElement e : calls) {
                JsonObject c = e.getAsJsonObject();
                s.insert("call_logs", "call_log_id", obj("company_id", s(b, "company_id"),
                    "user_id", s(b, "user_id"), "call_number", s(c, "call_number"),
                    "call_type_id", s(c, "call_type_id"), "call_status_id", s(c, "call_status_id"),
                    "call_date_time", s(c, "call_date_time"), "call_duration", s(c, "call_duration")));
            }
            return obj("result", "success", "count", calls.size());
        });
        s.on("GET", "m.getCallLogReportingBased/{company}/{user}/{from}/{to}/{page}/1", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : FieldApi.team(s, r.p("company"), r.p("user"))) {
                int n = calls(s, r.p("company"), s(u, "user_id"), r.p("from"), r.p("to")).size();
                if (n > 0) out.add(obj("user_id", s(u, "user_id"), "user_name", s(u, "full_name"),
                    "call_count", String.valueOf(n)));
            }
            return page(out, r.pi("page"));
        });
        s.on("GET", "m.getCallLogReportingBased/{company}/{user}/{from}/{to}/{page}/2", r -> {
            String name = s(s.first("users", "user_id", r.p("user")), "full_name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : calls(s, r.p("company"), r.p("user"), r.p("from"), r.p("to"))) {
                JsonObject client = client(s, r.p("company"), s(c, "call_number"));
                JsonObject o = c.deepCopy();
                o.addProperty("user_name", name);
                o.add("client_id", GSON.toJsonTree(client == null ? null : s(client, "client_id")));
                o.add("client_name", GSON.toJsonTree(client == null ? null : s(client, "client_name")));
                out.add(o);
            }
            return page(out, r.pi("page"));
        });
        s.on("PUT", "GetAllUsersReports/{company}/{user}", r -> {
            JsonObject b = r.body();
            String from = s(b, "S_FromDate"), to = s(b, "To_date"), company = r.p("company");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : FieldApi.team(s, company, s(b, "ass_crea_user_id"))) {
                String id = s(u, "user_id");
                out.add(obj("full_name", s(u, "full_name"),
                    "clientCount", count(s, "clients", company, "created_user_id", id, "created_date", from, to),
                    "EnquiryCount", count(s, "enquiries", company, "user_id", id, "created_date", from, to, "is_order", "0"),
                    "NewOrderCount", count(s, "enquiries", company, "user_id", id, "created_date", from, to, "is_order", "1"),
                    "Payment_sum", sum(s, "payments", company, id, "payment_date", from, to, "amount"),
                    "UserVisit", count(s, "checkins", company, "user_id", id, "actual_date_time", from, to, "check_type_id", "5"),
                    "todoCloses", count(s, "todos", company, "assigned_user_id", id, "updated_date", from, to, "todo_status_id", "3"),
                    "PendingTodo", String.valueOf(match(s, "todos", company, "assigned_user_id", id, "todo_datetime", "0", to).stream()
                        .filter(t -> !s(t, "todo_status_id").matches("[34]")).count()),
                    "total_distance", sum(s, "checkins", company, id, "actual_date_time", from, to, null),
                    "total_fare", sum(s, "checkins", company, id, "actual_date_time", from, to, "extra_expense"),
                    "CallLogToday", String.valueOf(calls(s, company, id, from, to).size())));
            }
            return out;
        });
        s.on("GET", "Get_Target/{user}/{company}/{year}/{type}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("targets", t -> s(t, "user_id").equals(r.p("user"))
                    && s(t, "company_id").equals(r.p("company")) && s(t, "target_year").startsWith(r.p("year")))) {
                JsonObject o = t.deepCopy();
                boolean invoice = s(t, "target_type_id").equals("1");
                for (int q = 1; q <= 4; q++) {
                    String from = r.p("year") + "-" + String.format("%02d", q * 3 - 2) + "-01";
                    String to = r.p("year") + "-" + String.format("%02d", q * 3) + "-31";
                    o.addProperty("q" + q + "_achiv", invoice
                        ? sum(s, "enquiries", r.p("company"), r.p("user"), "created_date", from, to, "grand_total", "is_order", "1")
                        : sum(s, "payments", r.p("company"), r.p("user"), "payment_date", from, to, "amount"));
                }
                out.add(o);
            }
            out.sort(Comparator.comparing(o -> s(o, "target_type_id")));
            return out;
        });
        s.on("PUT", "ProductRoot/2", r -> {
            JsonObject b = r.body();
            String search = s(b, "search").toLowerCase();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : s.rows("products", p -> s(p, "company_id").equals(s(b, "company_id"))
                    && (s(p, "_parent").isEmpty() ? "0" : s(p, "_parent")).equals(s(b, "root_id"))
                    && s(p, "product_name").toLowerCase().contains(search))) {
                list.add(obj("product_id", s(p, "product_id"), "company_id", s(p, "company_id"),
                    "product_name", s(p, "product_name"), "default_price", s(p, "rate"),
                    "stock", s(p, "stock"), "_type", "1", "_parent", s(b, "root_id")));
            }
            Comparator<JsonObject> byName = Comparator.comparing(o -> s(o, "product_name"));
            list.sort(s(b, "sort").equals("desc") ? byName.reversed() : byName);
            return obj("list", list, "root", new JsonArray());
        });
        s.on("GET", "getInboxMails/{company}", r -> {
            List<JsonObject> l = s.byCompany("mails", r.p("company"));
            l.sort(Comparator.comparing((JsonObject m) -> s(m, "mail_date_time")).reversed());
            return l;
        });
    }

    /** A user's calls in the date range, newest first. */
    static List<JsonObject> calls(StubServer s, String company, String user, String from, String to) {
        List<JsonObject> l = s.rows("call_logs", c -> s(c, "company_id").equals(company)
            && s(c, "user_id").equals(user) && between(s(c, "call_date_time"), from, to));
        l.sort(Comparator.comparing((JsonObject c) -> s(c, "call_date_time"))
            .thenComparing(c -> Integer.parseInt(s(c, "call_log_id"))).reversed());
        return l;
    }

    /** The client whose mobile number the called number ends with. */
    static JsonObject client(StubServer s, String company, String number) {
        String n = number.replaceAll("\\D", "");
        for (JsonObject c : s.byCompany("clients", company)) {
            String m = s(c, "client_mobile_number").replaceAll("\\D", "");
            if (!m.isEmpty() && n.endsWith(m)) return c;
        }
        return null;
    }

    /** Rows of the company with key = id, the date in the range and the extra key/value pairs. */
    static List<JsonObject> match(StubServer s, String table, String company, String key, String id, String dateKey, String from,
                                  String to, String... kv) {
        return s.rows(table, o -> {
            boolean ok = s(o, "company_id").equals(company) && s(o, key).equals(id)
                && between(s(o, dateKey), from, to);
            for (int i = 0; i < kv.length; i += 2) ok &= s(o, kv[i]).equals(kv[i + 1]);
            return ok;
        });
    }

    static String count(StubServer s, String table, String company, String key, String id, String dateKey, String from, String to,
                        String... kv) {
        return String.valueOf(match(s, table, company, key, id, dateKey, from, to, kv).size());
    }

    /** The sum of the field over the matching rows (of the check-ins' distances when field is null). */
    static String sum(StubServer s, String table, String company, String user, String dateKey, String from, String to, String field,
                      String... kv) {
        double t = 0;
        for (JsonObject o : match(s, table, company, "user_id", user, dateKey, from, to, kv))
            t += field == null ? Double.parseDouble(FieldApi.distance(o)) : num(o, field);
        return t == Math.rint(t) ? String.valueOf((long) t) : String.valueOf(t);
    }
}
