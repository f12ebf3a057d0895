/* Stand-in REST server (see StubServer): log in, home summary, duty and check-in, log out, error log. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.List;

class CoreApi {
    static void register(StubServer s) {
        s.on("GET", "UserAuth/{user}/{password}", r -> {
            JsonObject u = login(s, r.p("user"), r.p("password"));
            if (u == null) throw new Status(401, "wrong user name or password");
            JsonObject c = s.first("companies", "company_id", s(u, "company_id"));
            return obj("auth", "success", "credencial", obj("user_id", s(u, "user_id"),
                "company_id", s(u, "company_id"), "company_full_name", s(c, "company_full_name"),
                "full_name", s(u, "full_name"), "email", s(u, "email")));
        });
        s.on("GET", "notificationCount/{user}/{company}", r -> unread(s, r.p("user")).size());
        s.on("GET", "notificationCountUpdate/{user}/{company}", r -> {
            List<JsonObject> l = unread(s, r.p("user"));
            for (JsonObject n : l) n.addProperty("notified", "1");
            return l.size();
        });
        s.on("GET", "getMobileLoginAdvanced/{user}/{password}/{token}/{version}", r -> {
            JsonArray out = new JsonArray();
            JsonObject u = login(s, r.p("user"), r.p("password"));
            if (u != null) {
                u.addProperty("token", r.p("token"));
                out.add(loginResponse(s, u));
            }
            return out;
        });
        s.on("GET", "getcounts/{company}/{user}/{type}", r -> counts(s, r.p("company"), r.p("user"), r.pi("type")));
        s.on("PUT", "UpdateCheckInAdvanced", r -> checkIn(s, r.body()));
        s.on("PUT", "UpdateCheckIn", r -> checkIn(s, r.body()));
        s.on("GET", "mobileTokenRemove/{user}/{company}", r -> {
            JsonObject u = s.first("users", "user_id", r.p("user"));
            if (u == null) return 0;
            u.addProperty("token", "");
            return 1;
        });
        s.on("PUT", "common_error_log", r -> {
            JsonObject e = r.body();
            e.addProperty("logged_date", now());
            s.insert("error_log", "error_log_id", e);
            return obj("result", s(e, "error_log_id"));
        });
    }

    static JsonObject login(StubServer s, String email, String password) {
        JsonObject u = s.first("users", "email", email);
        return u != null && s(u, "password").equals(password) ? u : null;
    }

    static List<JsonObject> unread(StubServer s, String user) {
        return s.rows("notifications", n -> s(n, "user_id").equals(user) && s(n, "view_status_id").equals("0") && !s(n, "notified").equals("1"));
    }

    /** One element of getMobileLoginAdvanced: the user's record, names joined in, flags as booleans. */
    static JsonObject loginResponse(StubServer s, JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("flags");
        for (String f : new String[] {"APP_UPDATE", "CHECKIN_OUT", "ERROR_LOG", "LEAVE_APPROVE", "TODO_TYPE_GENERAL", "TODO_TYPE_TARGET",
            "add_client", "call_track", "gps_track", "edit_client", "edit_enquiry", "edit_order", "new_enquiry", "new_order",
            "notification_status", "stock_status", "sub_todo", "target_module_status", "view_report", "view_user_manag_status",
            "vw_client", "vw_enquiry", "vw_order", "vw_service"}) {
            o.addProperty(f, u.getAsJsonArray("flags").contains(new com.google.gson.JsonPrimitive(f)));
        }
        o.addProperty("on_off_duty", s(u, "on_duty").equals("1"));
        JsonObject c = s.first("companies", "company_id", s(u, "company_id"));
        for (String k : c.keySet()) if (!o.has(k)) o.add(k, c.get(k));
        o.addProperty("role_name", s(s.first("roles", "role_id", s(u, "role")), "role_name"));
        o.addProperty("region_name", s(s.first("regions", "region_id", s(u, "region_id")), "region_name"));
        o.addProperty("GEN_QUOT_status", 0);
        o.addProperty("GEN_QUOT_description", "");
        return o;
    }

    static boolean admin(StubServer s, String user) { return s(s.first("users", "user_id", user), "role").equals("1"); }

    /** Records of the company that this user sees: all for an administrator, else the user's own. */
    static boolean mine(StubServer s, JsonObject row, String company, String user) {
        return s(row, "company_id").equals(company)
            && (admin(s, user) || s(row, "user_id").equals(user) || s(row, "assigned_user_id").equals(user));
    }

    static boolean within(String date, int type) {
        if (date.length() < 10) return false;
        LocalDate d = LocalDate.parse(date.substring(0, 10));
        int days = type == 1 ? 0 : type == 2 ? 6 : type == 3 ? 29 : 89;
        return !d.isBefore(LocalDate.now().minusDays(days)) && !d.isAfter(LocalDate.now());
    }

    /** getcounts: the six summary tiles for the period (1 day, 2 week, 3 month, 4 quarter). */
    static JsonObject counts(StubServer s, String company, String user, int type) {
        long[] open = new long[2], pending = new long[2], closed = new long[2], newEnq = new long[2], clients = new long[2], paid = new long[2];
        for (JsonObject e : s.rows("enquiries", e -> mine(s, e, company, user) && !s(e, "enq_type_id").equals("2"))) {
            boolean order = s(e, "is_order").equals("1"), isClosed = s(e, "enquiry_status_id").matches("[34]");
            long total = Math.round(Double.parseDouble(s(e, "grand_total")));
            if (order && !isClosed && within(s(e, "created_date"), type)) add(open, total);
            if (!order && !isClosed && s(e, "follow_up_date").compareTo(LocalDate.now().toString()) < 0) add(pending, total);
            if (order && s(e, "enquiry_status_id").equals("3") && within(s(e, "last_updated_date"), type)) add(closed, total);
            if (!order && within(s(e, "created_date"), type)) add(newEnq, total);
        }
        for (JsonObject c : s.rows("clients", c -> mine(s, c, company, user) && within(s(c, "created_date"), type))) add(clients, 0);
        for (JsonObject p : s.rows("payments", p -> mine(s, p, company, user) && within(s(p, "payment_date"), type)))
            add(paid, Math.round(Double.parseDouble(s(p, "amount"))));
        return obj("count", tile("open", open[0], "open_sum", open[1]),
            "pending_enqs", tile("pending", pending[0], "pending_sum", pending[1]),
            "closed_order", tile("order_closed", closed[0], "closed_order_count", closed[1]),
            "news_clents", tile("client_new", clients[0], "news_clents_count", clients[0]),
            "news_order", tile("order_new", newEnq[0], "news_order_count", newEnq[1]),
            "payment_collected", tile("payment_count", paid[0], "paid_amount", paid[1]));
    }

    static void add(long[] a, long amount) { a[0]++; a[1] += amount; }

    static JsonArray tile(String countKey, long count, String amountKey, long amount) {
        JsonArray a = new JsonArray();
        a.add(obj(countKey, String.valueOf(count), amountKey, String.valueOf(amount)));
        return a;
    }

    /** UpdateCheckIn(Advanced): keeps the check-in/out record; types 1 and 2 set the user's duty. */
    static JsonObject checkIn(StubServer s, JsonObject b) {
        JsonObject u = s.first("users", "user_id", s(b, "user_id"));
        if (u == null) throw new Status(400, "unknown user");
        s.insert("checkins", "check_in_out_id", b);
        String type = s(b, "check_type_id");
        if (type.equals("1")) u.addProperty("on_duty", "1");
        if (type.equals("2")) u.addProperty("on_duty", "0");
        return obj("credencial", "success", "check_in_out_id", s(b, "check_in_out_id"));
    }
}
