/* Stand-in REST server (see StubServer): attendance, leave and travel log. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class FieldApi {
    static final String[] CHECK_NAMES = {"", "Duty On", "Duty Off", "Check In", "Check Out", "Client Check In", "Client Check Out"};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d"), FORM_DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(StubServer s) {
        s.on("GET", "GetAssignedusers/{company}/{user}/{type}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : team(s, r.p("company"), r.p("user")))
                out.add(obj("user_id", s(u, "user_id"), "company_id", s(u, "company_id"),
                    "full_name", s(u, "full_name"), "role", s(u, "role"), "email", s(u, "email")));
            return out;
        });
        s.on("GET", "ShowDailyReport/{company}/{month}/{all}/{user}/{type}/{day}", r -> {
            String day = LocalDate.parse(r.p("month") + "-" + r.p("day"), DAY).toString();
            JsonArray result = new JsonArray();
            for (JsonObject u : team(s, r.p("company"), r.p("user"))) {
                List<JsonObject> l = checkins(s, r.p("company"), Set.of(s(u, "user_id")), day, day);
                JsonObject in = l.stream().filter(c -> type(c) == 1).findFirst().orElse(null);
                if (in == null) continue;
                JsonObject out = null;
                for (JsonObject c : l) if (type(c) == 2 && time(c).compareTo(time(in)) >= 0) out = c;
                result.add(obj("full_name", s(u, "full_name"), "designation_name", designation(s, u),
                    "check_in_time", time(in), "check_out_time", out == null ? "null" : time(out),
                    "check_in_location", s(in, "location"), "check_out_location", out == null ? "null" : s(out, "location"),
                    "chech_in_out_diff", out == null ? "null" : String.valueOf(Duration.between(at(in), at(out)).toMinutes())));
            }
            return obj("result", result);
        });
        s.on("PUT", "TravelLog/{login}/{page}", r -> travelLog(s, r.p("login"), r.pi("page"), r.body()));
        s.on("PUT", "updateCheckInCheckOut", r -> {
            JsonObject b = r.body(), c = s.first("checkins", "check_in_out_id", s(b, "check_in_out_id"));
            if (c == null) throw new Status(404, "no check-in " + s(b, "check_in_out_id"));
            c.addProperty("edited_distance", s(b, "edited_distance"));
            c.addProperty("edit_status", s(b, "edit_status"));
            return obj("result", "1");
        });
        s.on("GET", "GetLeaveDDs/{company}", r -> {
            JsonArray from = new JsonArray(), to = new JsonArray();
            for (JsonObject d : s.rows("leave_day_statuses", x -> true)) {
                from.add(obj("leave_from_date_status_id", s(d, "id"), "from_date_status_name", s(d, "name")));
                to.add(obj("leave_to_date_status_id", s(d, "id"), "to_date_status_name", s(d, "name")));
            }
            return obj("Leave_request_type", s.table("leave_types"), "from_date_status", from, "to_date_status", to,
                "leave_request_status", s.table("leave_statuses"));
        });
        s.on("PUT", "getLeaveRequestbyId/{company}/{user}/{page}", r -> leaves(s, r.p("company"), r.p("user"), r.pi("page"), r.body()));
        s.on("PUT", "insertLeaveRequestAdvanced", r -> {
            JsonObject b = leaveFields(r.body());
            b.addProperty("leave_request_master_id", "0");
            b.addProperty("created_user_id", s(b, "user_id"));
            s.insert("leaves", "leave_request_master_id", b);
            JsonObject u = s.first("users", "user_id", s(b, "user_id"));
            if (u != null && !s(u, "reporting_user_id").equals("0")) NotificationApi.add(s, s(b, "company_id"), s(u, "reporting_user_id"), "9",
                "Leave request", s(u, "full_name") + ": " + s(b, "from_date") + " to " + s(b, "to_date"));
            return b;
        });
        s.on("PUT", "UpdateLeaveRequest", r -> {
            JsonObject b = leaveFields(r.body()), l = s.first("leaves", "leave_request_master_id", s(b, "leave_request_master_id"));
            if (l == null) throw new Status(404, "no leave request");
            JsonObject editor = s.first("users", "user_id", s(b, "created_user_id"));
            if (!s(b, "leave_request_status_id").equals(s(l, "leave_request_status_id")) && (editor == null
                || !editor.getAsJsonArray("flags").contains(new JsonPrimitive("LEAVE_APPROVE"))
                || team(s, s(l, "company_id"), s(editor, "user_id")).stream().noneMatch(u -> s(u, "user_id").equals(s(l, "user_id")))))
                throw new Status(403, "not allowed to approve this leave");
            b.remove("created_user_id");
            for (Map.Entry<String, com.google.gson.JsonElement> e : b.entrySet()) l.add(e.getKey(), e.getValue());
            return l;
        });
    }

    /** The users whose records this user sees: everyone in the company for an administrator, else the user and those reporting to them. */
    static List<JsonObject> team(StubServer s, String company, String user) {
        boolean all = CoreApi.admin(s, user);
        return s.rows("users", u -> s(u, "company_id").equals(company) && (all || reportsTo(s, u, user)));
    }

    static boolean reportsTo(StubServer s, JsonObject u, String boss) {
        for (int i = 0; u != null && i < 10; i++, u = s.first("users", "user_id", s(u, "reporting_user_id")))
            if (s(u, "user_id").equals(boss)) return true;
        return false;
    }

    /** The field of the record with this key, or null when there is no such record. */
    static String name(StubServer s, String table, String key, String value, String field) {
        JsonObject o = s.first(table, key, value);
        return o == null ? null : s(o, field);
    }

    static String designation(StubServer s, JsonObject u) {
        return name(s, "designations", "designation_id", s(u, "designation_id"), "designation_name");
    }

    static int type(JsonObject c) { return Integer.parseInt(s(c, "check_type_id")); }

    static String time(JsonObject c) { return s(c, "actual_date_time"); }

    static LocalDateTime at(JsonObject c) { return LocalDateTime.parse(time(c), TS); }

    /** Check-in records of these users between the days (yyyy-MM-dd, inclusive), by user and time. */
    static List<JsonObject> checkins(StubServer s, String company, Set<String> users, String from, String to) {
        List<JsonObject> l = s.rows("checkins", c -> s(c, "company_id").equals(company) && users.contains(s(c, "user_id"))
            && between(time(c), from, to));
        l.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(s(c, "user_id"))).thenComparing(FieldApi::time));
        return l;
    }

    /** TravelLog: a page of the check-ins of the chosen user (or of everyone the user sees) in the days, and their in/out pairs. */
    static JsonObject travelLog(StubServer s, String login, int page, JsonObject b) {
        Set<String> users = new TreeSet<>();
        if (s(b, "user_id").matches("0?")) for (JsonObject u : team(s, s(b, "company_id"), login)) users.add(s(u, "user_id"));
        else users.add(s(b, "user_id"));
        List<JsonObject> l = checkins(s, s(b, "company_id"), users, LocalDate.parse(s(b, "FromDate"), DAY).toString(),
            LocalDate.parse(s(b, "ToDate"), DAY).toString());
        List<JsonObject> data = new ArrayList<>(), summary = new ArrayList<>();
        for (JsonObject c : l) {
            data.add(obj("check_in_out_id", s(c, "check_in_out_id"), "actual_date_time", time(c), "check_name", CHECK_NAMES[type(c)],
                "location", s(c, "location"), "distance", distance(c), "full_name", name(s, "users", "user_id", s(c, "user_id"), "full_name"),
                "comments", s(c, "comments"), "client_name", name(s, "clients", "client_id", s(c, "client_id"), "client_name"),
                "lat", s(c, "lat"), "lng", s(c, "lng")));
            if (type(c) % 2 == 0) continue;
            JsonObject out = l.stream().filter(o -> type(o) == type(c) + 1 && s(o, "user_id").equals(s(c, "user_id"))
                && time(o).compareTo(time(c)) >= 0).findFirst().orElse(new JsonObject());
            summary.add(obj("log_type_in", CHECK_NAMES[type(c)], "log_date_in", time(c), "log_location_in", s(c, "location"),
                "log_distance_in", distance(c), "check_in_out_id_in", s(c, "check_in_out_id"),
                "log_type_out", out.size() == 0 ? "" : CHECK_NAMES[type(out)], "log_date_out", s(out, "actual_date_time"),
                "log_location_out", s(out, "location"), "log_distance_out", out.size() == 0 ? "" : distance(out),
                "check_in_out_id_out", s(out, "check_in_out_id")));
        }
        return obj("travel", obj("travel_data", page(data, page), "travel_summary", summary));
    }

    static String distance(JsonObject c) {
        String d = s(c, s(c, "edit_status").equals("1") ? "edited_distance" : "actual_distance");
        return d.isEmpty() ? "0" : d;
    }

    /** The leave body as stored: dates from the form's dd-MM-yyyy to yyyy-MM-dd, lid dropped. */
    static JsonObject leaveFields(JsonObject b) {
        for (String k : new String[] {"from_date", "to_date"}) b.addProperty(k, LocalDate.parse(s(b, k), FORM_DAY).toString());
        b.remove("lid");
        return b;
    }

    /** getLeaveRequestbyId: the tab counts and a page of the leave requests this user sees, by user, type, status and tab (search_grid). */
    static JsonObject leaves(StubServer s, String company, String user, int page, JsonObject b) {
        Set<String> users = new TreeSet<>();
        for (JsonObject u : team(s, company, user)) users.add(s(u, "user_id"));
        List<JsonObject> l = s.rows("leaves", x -> s(x, "company_id").equals(company) && users.contains(s(x, "user_id"))
            && TodoApi.any(b, "user_id", x, "user_id") && TodoApi.any(b, "leave_request_type_id", x, "leave_request_type_id")
            && TodoApi.any(b, "leave_request_status_id", x, "leave_request_status_id"));
        l.sort(Comparator.comparing((JsonObject x) -> -Integer.parseInt(s(x, "leave_request_master_id"))));
        long[] n = new long[4];
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject x : l) {
            n[Integer.parseInt(s(x, "leave_request_status_id"))]++;
            if (!s(b, "search_grid").matches("0|" + s(x, "leave_request_status_id"))) continue;
            JsonObject d = x.deepCopy(), u = s.first("users", "user_id", s(x, "user_id"));
            d.addProperty("from_date", s(x, "from_date").substring(0, 10));
            d.addProperty("to_date", s(x, "to_date").substring(0, 10));
            d.addProperty("full_name", s(u, "full_name"));
            d.addProperty("designation_name", designation(s, u));
            d.addProperty("leave_request_type_name", name(s, "leave_types", "leave_request_type_id", s(x, "leave_request_type_id"), "leave_request_type_name"));
            d.addProperty("leave_request_status_name", name(s, "leave_statuses", "leave_request_status_id", s(x, "leave_request_status_id"), "leave_request_status_name"));
            d.addProperty("from_date_status_name", name(s, "leave_day_statuses", "id", s(x, "leave_from_date_status_id"), "name"));
            d.addProperty("to_date_status_name", name(s, "leave_day_statuses", "id", s(x, "leave_to_date_status_id"), "name"));
            shown.add(d);
        }
        JsonArray grid = new JsonArray();
        grid.add(obj("Waitlist", String.valueOf(n[1]), "Approved", String.valueOf(n[2]), "Rejected", String.valueOf(n[3]), "All_count", String.valueOf(l.size())));
        return obj("grid_summery", grid, "data", page(shown, page));
    }
}
