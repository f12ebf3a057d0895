/* Stand-in REST server (see StubServer): to-dos: lookups, list and filters, add and edit, complete, history page. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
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
        s.on("GET", "GetTodoTypes/{company}", r -> of(s, "todo_types", r.p("company")));
        s.on("GET", "GetTodoStatus/{company}", r -> of(s, "todo_statuses", r.p("company")));
        s.on("GET", "GetPriority/{company}", r -> of(s, "todo_priorities", r.p("company")));
        s.on("GET", "GetTodomode/{company}", r -> of(s, "todo_modes", r.p("company")));
        s.on("GET", "Getclients/{company}/{user}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.rows("clients", c -> CoreApi.mine(s, c, r.p("company"), r.p("user"))))
                out.add(StubServer.obj("client_id", StubServer.s(c, "client_id"), "client_name", StubServer.s(c, "client_name")));
            return out;
        });
        s.on("PUT", "GetTodoLists/{company}/{page}", r -> list(s, r.p("company"), r.pi("page"), r.body()));
        s.on("GET", "GetTodoEdit/{company}/{id}", r -> {
            JsonObject t = full(s, todo(s, r.p("company"), r.p("id")));
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject c : s.rows("todos", c -> StubServer.s(c, "parent_todo_id").equals(r.p("id")))) subs.add(full(s, c));
            t.add("subtodo", StubServer.GSON.toJsonTree(subs));
            t.add("attach", new JsonArray());
            t.add("Audio", new JsonArray());
            return List.of(t);
        });
        s.on("PUT", "TodoUpdate/{company}/{user}", r -> update(s, r.p("company"), r.p("user"), r.body()));
        s.on("GET", "/ajax/mobile_todo_history.php", r -> historyPage(s, String.valueOf(r.p("todo_id"))));
    }

    static List<JsonObject> of(StubServer s, String table, String company) {
        return s.rows(table, o -> StubServer.s(o, "company_id").equals(company));
    }

    static List<JsonObject> users(StubServer s, String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : of(s, "users", company)) out.add(StubServer.obj("user_id", StubServer.s(u, "user_id"), "full_name", StubServer.s(u, "full_name")));
        return out;
    }

    static String name(StubServer s, String table, String key, String id, String field) {
        JsonObject o = s.first(table, key, id);
        return o == null ? "" : StubServer.s(o, field);
    }

    static JsonObject todo(StubServer s, String company, String id) {
        JsonObject t = s.first("todos", "todo_master_id", id);
        if (t == null || !StubServer.s(t, "company_id").equals(company)) throw new StubServer.Status(404, "no to-do " + id);
        return t;
    }

    /** A to-do with the names of its type, client, priority, mode, status, assignee and creator joined in. */
    static JsonObject full(StubServer s, JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject c = s.first("clients", "client_id", StubServer.s(t, "client_id"));
        o.add("client_name", c == null ? JsonNull.INSTANCE : c.get("client_name"));
        o.addProperty("client_location", c == null ? "" : StubServer.s(c, "client_location"));
        o.addProperty("type_name", name(s, "todo_types", "todo_type_id", StubServer.s(t, "todo_type_id"), "type_name"));
        o.addProperty("priority_name", name(s, "todo_priorities", "priority_id", StubServer.s(t, "prority_id"), "priority_name"));
        o.addProperty("mode_name", name(s, "todo_modes", "mode_id", StubServer.s(t, "todo_mode_id"), "mode_name"));
        o.addProperty("status_name", name(s, "todo_statuses", "todo_status_id", StubServer.s(t, "todo_status_id"), "status_name"));
        o.addProperty("full_name", name(s, "users", "user_id", StubServer.s(t, "assigned_user_id"), "full_name"));
        o.addProperty("cre_full_name", name(s, "users", "user_id", StubServer.s(t, "created_user_id"), "full_name"));
        return o;
    }

    /** Administrators see every to-do of the company, others those assigned to or created by them. */
    static boolean sees(StubServer s, JsonObject t, String user) {
        JsonObject u = s.first("users", "user_id", user);
        return u != null && StubServer.s(u, "role").equals("1") || StubServer.s(t, "assigned_user_id").equals(user)
            || StubServer.s(t, "created_user_id").equals(user);
    }

    /** Tiles by search_grid: "0" all, "-1" open and due today, "-2" open and overdue, else ("6") open; Close and Cancelled are not open. */
    static boolean tile(JsonObject t, String grid) {
        int due = StubServer.s(t, "todo_datetime").substring(0, 10).compareTo(LocalDate.now().toString());
        boolean open = !StubServer.s(t, "todo_status_id").matches("[34]");
        return grid.equals("0") || open && (grid.equals("-1") ? due == 0 : grid.equals("-2") ? due < 0 : true);
    }

    /** A filter value of the body: "0" or empty means any. */
    static boolean any(JsonObject b, String key, JsonObject t, String field) {
        String v = StubServer.s(b, key);
        return v.matches("0?") || v.equals(StubServer.s(t, field));
    }

    static String isoDate(String ddMMyyyy) {
        return ddMMyyyy.length() == 10 ? ddMMyyyy.substring(6) + "-" + ddMMyyyy.substring(3, 5) + "-" + ddMMyyyy.substring(0, 2) : "";
    }

    /** GetTodoLists: the to-dos the user sees, filtered by the body, counted per tile, 10 a page by due date; assignees with counts. */
    static JsonObject list(StubServer s, String company, int page, JsonObject b) {
        String user = StubServer.s(b, "login_user_id"), q = StubServer.s(b, "S_title_comment").toLowerCase(), client = StubServer.s(b, "S_client_id"),
            from = isoDate(StubServer.s(b, "S_FromDate")), to = isoDate(StubServer.s(b, "S_ToDate")), grid = StubServer.s(b, "search_grid");
        List<JsonObject> seen = s.rows("todos", t -> StubServer.s(t, "company_id").equals(company) && StubServer.s(t, "status_id").equals("1")
            && sees(s, t, user) && any(b, "todo_status_id", t, "todo_status_id") && any(b, "todo_type_id", t, "todo_type_id")
            && any(b, "S_todo_priority_id", t, "prority_id") && any(b, "S_todo_mode_id", t, "todo_mode_id")
            && (client.matches("0?") || client.equals(StubServer.s(t, "client_id")))
            && (StubServer.s(t, "title") + " " + StubServer.s(t, "comments")).toLowerCase().contains(q)
            && (from.isEmpty() || StubServer.s(t, "todo_datetime").compareTo(from) >= 0)
            && (to.isEmpty() || StubServer.s(t, "todo_datetime").compareTo(to + " 23:59:59") <= 0));
        seen.sort(Comparator.comparing(t -> StubServer.s(t, "todo_datetime")));
        Map<String, Integer> byUser = new LinkedHashMap<>();
        for (JsonObject t : seen) if (tile(t, grid)) byUser.merge(StubServer.s(t, "assigned_user_id"), 1, Integer::sum);
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byUser.entrySet()) groups.add(StubServer.obj("full_name", name(s, "users", "user_id", e.getKey(), "full_name"),
            "grp_count", String.valueOf(e.getValue()), "assigned_user_id", e.getKey()));
        seen.removeIf(t -> !(StubServer.s(b, "S_created_user_id").matches("0?") ? any(b, "S_user_id", t, "assigned_user_id")
            : any(b, "S_created_user_id", t, "created_user_id")));
        int[] count = new int[4];
        String[] tiles = {"6", "-1", "-2", "0"};
        for (JsonObject t : seen) for (int i = 0; i < 4; i++) if (tile(t, tiles[i])) count[i]++;
        seen.removeIf(t -> !tile(t, grid));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : StubServer.page(seen, page * 10, 10)) rows.add(full(s, t));
        return StubServer.obj("list", rows, "todo_type_summery", List.of(StubServer.obj("open_count", String.valueOf(count[0]),
            "Todays_count", String.valueOf(count[1]), "pending_count", String.valueOf(count[2]), "All_count", String.valueOf(count[3]))),
            "Group_wise", List.of(StubServer.obj("Group_wise_user", groups)));
    }

    /** TodoUpdate: a new to-do (master id 0) for each assigned user, or the changed one; each save is kept in its history. */
    static JsonObject update(StubServer s, String company, String user, JsonObject b) {
        Set<String> assignees = new LinkedHashSet<>();
        if (b.has("assigned_users") && b.get("assigned_users").isJsonArray())
            for (JsonElement e : b.getAsJsonArray("assigned_users")) assignees.add(e.getAsString());
        if (assignees.isEmpty() && !StubServer.s(b, "assigned_user_id").matches("0?")) assignees.add(StubServer.s(b, "assigned_user_id"));
        String id = StubServer.s(b, "todo_master_id");
        if (!id.matches("0?")) {
            JsonObject t = todo(s, company, id);
            String last = StubServer.s(t, "assigned_user_id");
            for (String a : assignees) last = a;
            return save(s, t, b, user, last);
        }
        if (assignees.isEmpty()) assignees.add(user);
        JsonObject first = null;
        for (String a : assignees) {
            JsonObject t = save(s, StubServer.obj("company_id", company, "parent_todo_id", "0", "status_id", "1", "created_user_id", user,
                "created_date", LocalDateTime.now().format(CoreApi.TS)), b, user, a);
            if (first == null) first = t;
        }
        return first;
    }

    /** Stores the body's fields; a to-do given to another user leaves that user a notification (module 8, to-dos). */
    static JsonObject save(StubServer s, JsonObject t, JsonObject b, String user, String assignee) {
        String now = LocalDateTime.now().format(CoreApi.TS);
        for (String k : EDITABLE) if (b.has(k) && !b.get(k).isJsonNull()) t.addProperty(k, StubServer.s(b, k));
        boolean given = !assignee.equals(StubServer.s(t, "assigned_user_id")) && !assignee.equals(user);
        t.addProperty("assigned_user_id", assignee);
        t.addProperty("updated_user_id", user);
        t.addProperty("updated_date", now);
        if (StubServer.s(t, "todo_master_id").isEmpty()) s.insert("todos", "todo_master_id", t);
        s.insert("todo_history", "todo_history_id", StubServer.obj("todo_master_id", StubServer.s(t, "todo_master_id"), "user_id", user,
            "created_date", now, "todo_status_id", StubServer.s(t, "todo_status_id"), "comments", StubServer.s(b, "comments"),
            "duration", StubServer.s(b, "record_1").isEmpty() ? "" : StubServer.s(b, "duration")));
        if (given) s.insert("notifications", "notification_id", StubServer.obj("company_id", StubServer.s(t, "company_id"), "user_id", assignee,
            "module_id", "8", "title", "New to-do", "message", StubServer.s(t, "title"), "created_date", now, "view_status_id", "0", "notified", "0"));
        return StubServer.obj("result", "success", "todo_master_id", StubServer.s(t, "todo_master_id"));
    }

    static String esc(String v) { return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    /** The page the app's history view loads: the to-do and each of its saves (date, user, status, comments, voice clip). */
    static String historyPage(StubServer s, String id) {
        JsonObject t = s.first("todos", "todo_master_id", id);
        if (t == null) throw new StubServer.Status(404, "no to-do " + id);
        StringBuilder h = new StringBuilder("<html><body><h3>" + esc(StubServer.s(t, "title")) + "</h3><table>");
        for (JsonObject e : s.rows("todo_history", e -> StubServer.s(e, "todo_master_id").equals(id))) {
            String clip = StubServer.s(e, "duration").isEmpty() ? "" : " (voice clip " + StubServer.s(e, "duration") + " s)";
            h.append("<tr><td>").append(esc(StubServer.s(e, "created_date"))).append("</td><td>")
                .append(esc(name(s, "users", "user_id", StubServer.s(e, "user_id"), "full_name"))).append("</td><td>")
                .append(esc(name(s, "todo_statuses", "todo_status_id", StubServer.s(e, "todo_status_id"), "status_name"))).append("</td><td>")
                .append(esc(StubServer.s(e, "comments") + clip)).append("</td></tr>");
        }
        return h.append("</table></body></html>").toString();
    }
}
