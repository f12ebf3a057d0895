/* Stand-in REST server (see StubServer): to-dos: lookups, list and filters, add and edit, complete, history page. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TodoApi {
    static final String[] EDITABLE = {"todo_type_id", "client_id", "prority_id", "title", "todo_datetime", "todo_mode_id", "todo_status_id",
        "comments", "add_to_reminder"};

    static void register(StubServer s) {
        s.on("GET", "GetAssignedusers/{company}", r -> users(s, r.p("company")));
        s.on("GET", "GetAssignedusers/{company}/{user}/todo", r -> users(s, r.p("company")));
        s.on("GET", "GetTodoTypes/{company}", r -> s.byCompany("todo_types", r.p("company")));
        s.on("GET", "GetTodoStatus/{company}", r -> s.byCompany("todo_statuses", r.p("company")));
        s.on("GET", "GetPriority/{company}", r -> s.byCompany("todo_priorities", r.p("company")));
        s.on("GET", "GetTodomode/{company}", r -> s.byCompany("todo_modes", r.p("company")));
        s.on("GET", "Getclients/{company}/{user}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.rows("clients", c -> CoreApi.mine(s, c, r.p("company"), r.p("user"))))
                out.add(obj("client_id", s(c, "client_id"), "client_name", s(c, "client_name")));
            return out;
        });
        s.on("PUT", "GetTodoLists/{company}/{page}", r -> list(s, r.p("company"), r.pi("page"), r.body()));
        s.on("GET", "GetTodoEdit/{company}/{id}", r -> {
            JsonObject t = full(s, todo(s, r.p("company"), r.p("id")));
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject c : s.rows("todos", c -> s(c, "parent_todo_id").equals(r.p("id")))) subs.add(full(s, c));
            t.add("subtodo", GSON.toJsonTree(subs));
            t.add("attach", new JsonArray());
            t.add("Audio", new JsonArray());
            return List.of(t);
        });
        s.on("PUT", "TodoUpdate/{company}/{user}", r -> update(s, r.p("company"), r.p("user"), r.body()));
        s.on("GET", "/ajax/mobile_todo_history.php", r -> historyPage(s, String.valueOf(r.p("todo_id"))));
    }

    static List<JsonObject> users(StubServer s, String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.byCompany("users", company)) out.add(obj("user_id", s(u, "user_id"), "full_name", s(u, "full_name")));
        return out;
    }

    static JsonObject todo(StubServer s, String company, String id) {
        JsonObject t = s.first("todos", "todo_master_id", id);
        if (t == null || !s(t, "company_id").equals(company)) throw new Status(404, "no to-do " + id);
        return t;
    }

    /** A to-do with the names of its type, client, priority, mode, status, assignee and creator joined in. */
    static JsonObject full(StubServer s, JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject c = s.first("clients", "client_id", s(t, "client_id"));
        o.add("client_name", c == null ? JsonNull.INSTANCE : c.get("client_name"));
        o.addProperty("client_location", s(c, "client_location"));
        o.addProperty("type_name", s(s.first("todo_types", "todo_type_id", s(t, "todo_type_id")), "type_name"));
        o.addProperty("priority_name", s(s.first("todo_priorities", "priority_id", s(t, "prority_id")), "priority_name"));
        o.addProperty("mode_name", s(s.first("todo_modes", "mode_id", s(t, "todo_mode_id")), "mode_name"));
        o.addProperty("status_name", s(s.first("todo_statuses", "todo_status_id", s(t, "todo_status_id")), "status_name"));
        o.addProperty("full_name", s(s.first("users", "user_id", s(t, "assigned_user_id")), "full_name"));
        o.addProperty("cre_full_name", s(s.first("users", "user_id", s(t, "created_user_id")), "full_name"));
        return o;
    }

    /** Administrators see every to-do of the company, others those assigned to or created by them. */
    static boolean sees(StubServer s, JsonObject t, String user) {
        return CoreApi.admin(s, user) || s(t, "assigned_user_id").equals(user) || s(t, "created_user_id").equals(user);
    }

    /** Tiles by search_grid: "0" all, "-1" open and due today, "-2" open and overdue, else ("6") open; Close and Cancelled are not open. */
    static boolean tile(JsonObject t, String grid) {
        int due = s(t, "todo_datetime").substring(0, 10).compareTo(LocalDate.now().toString());
        boolean open = !s(t, "todo_status_id").matches("[34]");
        return grid.equals("0") || open && (grid.equals("-1") ? due == 0 : grid.equals("-2") ? due < 0 : true);
    }

    /** A filter value of the body: "0" or empty means any. */
    static boolean any(JsonObject b, String key, JsonObject t, String field) {
        String v = s(b, key);
        return v.matches("0?") || v.equals(s(t, field));
    }

    /** GetTodoLists: the to-dos the user sees, filtered by the body, counted per tile, 10 a page by due date; assignees with counts. */
    static JsonObject list(StubServer s, String company, int page, JsonObject b) {
        String user = s(b, "login_user_id"), q = s(b, "S_title_comment").toLowerCase(), client = s(b, "S_client_id"),
            grid = s(b, "search_grid");
        List<JsonObject> seen = s.rows("todos", t -> s(t, "company_id").equals(company) && s(t, "status_id").equals("1")
            && sees(s, t, user) && any(b, "todo_status_id", t, "todo_status_id") && any(b, "todo_type_id", t, "todo_type_id")
            && any(b, "S_todo_priority_id", t, "prority_id") && any(b, "S_todo_mode_id", t, "todo_mode_id")
            && (client.matches("0?") || client.equals(s(t, "client_id")))
            && (s(t, "title") + " " + s(t, "comments")).toLowerCase().contains(q)
            && between(s(t, "todo_datetime"), iso(s(b, "S_FromDate")), iso(s(b, "S_ToDate"))));
        seen.sort(Comparator.comparing(t -> s(t, "todo_datetime")));
        Map<String, Integer> byUser = new LinkedHashMap<>();
        for (JsonObject t : seen) if (tile(t, grid)) byUser.merge(s(t, "assigned_user_id"), 1, Integer::sum);
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byUser.entrySet()) groups.add(obj("full_name", s(s.first("users", "user_id", e.getKey()), "full_name"),
            "grp_count", String.valueOf(e.getValue()), "assigned_user_id", e.getKey()));
        seen.removeIf(t -> !(s(b, "S_created_user_id").matches("0?") ? any(b, "S_user_id", t, "assigned_user_id")
            : any(b, "S_created_user_id", t, "created_user_id")));
        int[] count = new int[4];
        String[] tiles = {"6", "-1", "-2", "0"};
        for (JsonObject t : seen) for (int i = 0; i < 4; i++) if (tile(t, tiles[i])) count[i]++;
        seen.removeIf(t -> !tile(t, grid));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : page(seen, page)) rows.add(full(s, t));
        return obj("list", rows, "todo_type_summery", List.of(obj("open_count", String.valueOf(count[0]),
            "Todays_count", String.valueOf(count[1]), "pending_count", String.valueOf(count[2]), "All_count", String.valueOf(count[3]))),
            "Group_wise", List.of(obj("Group_wise_user", groups)));
    }

    /** TodoUpdate: a new to-do (master id 0) for each assigned user, or the changed one; each save is kept in its history. */
    static JsonObject update(StubServer s, String company, String user, JsonObject b) {
        Set<String> assignees = new LinkedHashSet<>();
        if (b.has("assigned_users") && b.get("assigned_users").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("assigned_users")) assignees.add(e.getAsString());
        if (assignees.isEmpty() && !s(b, "assigned_user_id").matches("0?")) assignees.add(s(b, "assigned_user_id"));
        String id = s(b, "todo_master_id");
        if (!id.matches("0?")) {
            JsonObject t = todo(s, company, id);
            String last = s(t, "assigned_user_id");
            for (String a : assignees) last = a;
            return save(s, t, b, user, last);
        }
        if (assignees.isEmpty()) assignees.add(user);
        JsonObject first = null;
        for (String a : assignees) {
            JsonObject t = save(s, obj("company_id", company, "parent_todo_id", "0", "status_id", "1", "created_user_id", user,
                "created_date", now()), b, user, a);
            if (first == null) first = t;
        }
        return first;
    }

    /** Stores the body's fields; a to-do given to another user leaves that user a notification (module 8, to-dos). */
    static JsonObject save(StubServer s, JsonObject t, JsonObject b, String user, String assignee) {
        String now = now();
        for (String k : EDITABLE) if (b.has(k) && !b.get(k).isJsonNull()) t.addProperty(k, s(b, k));
        boolean given = !assignee.equals(s(t, "assigned_user_id")) && !assignee.equals(user);
        t.addProperty("assigned_user_id", assignee);
        t.addProperty("updated_user_id", user);
        t.addProperty("updated_date", now);
        if (s(t, "todo_master_id").isEmpty()) s.insert("todos", "todo_master_id", t);
        s.insert("todo_history", "todo_history_id", obj("todo_master_id", s(t, "todo_master_id"), "user_id", user,
            "created_date", now, "todo_status_id", s(t, "todo_status_id"), "comments", s(b, "comments"),
            "duration", s(b, "record_1").isEmpty() ? "" : s(b, "duration")));
        if (given) NotificationApi.add(s, s(t, "company_id"), assignee, "8", "New to-do", s(t, "title"));
        return obj("result", "success", "todo_master_id", s(t, "todo_master_id"));
    }

    static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** The page the app's history view loads: the to-do and each of its saves (date, user, status, comments, voice clip). */
    static String historyPage(StubServer s, String id) {
        JsonObject t = s.first("todos", "todo_master_id", id);
        if (t == null) throw new Status(404, "no to-do " + id);
        StringBuilder h = new StringBuilder("<html><body><h3>" + esc(s(t, "title")) + "</h3><table>");
        for (JsonObject e : s.rows("todo_history", e -> s(e, "todo_master_id").equals(id))) {
            String clip = s(e, "duration").isEmpty() ? "" : " (voice clip " + s(e, "duration") + " s)";
            h.append("<tr><td>").append(esc(s(e, "created_date"))).append("</td><td>")
                .append(esc(s(s.first("users", "user_id", s(e, "user_id")), "full_name"))).append("</td><td>")
                .append(esc(s(s.first("todo_statuses", "todo_status_id", s(e, "todo_status_id")), "status_name"))).append("</td><td>")
                .append(esc(s(e, "comments") + clip)).append("</td></tr>");
        }
        return h.append("</table></body></html>").toString();
    }
}
