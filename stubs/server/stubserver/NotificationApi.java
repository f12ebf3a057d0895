/* Stand-in REST server (see StubServer): notifications, broadcasts. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

class NotificationApi {
    static final int PAGE = 10;

    static void register(StubServer s) {
        s.on("PUT", "getUserNotification/{page}", r -> {
            String user = StubServer.s(r.body(), "user_id");
            List<JsonObject> l = s.rows("notifications", n -> StubServer.s(n, "user_id").equals(user));
            l.sort(Comparator.comparing((JsonObject n) -> StubServer.s(n, "created_date")).reversed());
            return StubServer.obj("list", StubServer.page(l, r.pi("page") * PAGE, PAGE));
        });
        s.on("GET", "updateNotification/{id}", r -> {
            JsonObject n = s.first("notifications", "notification_id", r.p("id"));
            if (n == null) throw new StubServer.Status(404, "no notification " + r.p("id"));
            n.addProperty("view_status_id", "1");
            return StubServer.obj("result", "success");
        });
        s.on("PUT", "GetBroadcastedNotification/{company}/{user}/{page}", r -> {
            JsonObject b = r.body();
            String user = r.p("user"), title = StubServer.s(b, "title").toLowerCase(), content = StubServer.s(b, "content").toLowerCase(),
                day = StubServer.s(b, "s_date").trim();
            String date = day.isEmpty() ? "" : LocalDate.parse(day, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString();
            JsonArray to = b.has("user_id") ? b.getAsJsonArray("user_id") : new JsonArray();
            List<JsonObject> l = s.rows("broadcasts", x -> StubServer.s(x, "company_id").equals(r.p("company"))
                && (StubServer.s(x, "user_id").equals(user) || x.getAsJsonArray("users").contains(new JsonPrimitive(user)))
                && (to.size() == 0 || any(to, x.getAsJsonArray("users")))
                && StubServer.s(x, "title").toLowerCase().contains(title) && StubServer.s(x, "content").toLowerCase().contains(content)
                && StubServer.s(x, "created_date").startsWith(date));
            l.sort(Comparator.comparing((JsonObject x) -> StubServer.s(x, "created_date")).reversed());
            return StubServer.page(l, r.pi("page") * PAGE, PAGE);
        });
        s.on("PUT", "SendBroadcastNotification/{company}/{user}", r -> {
            JsonObject b = r.body();
            String now = LocalDateTime.now().format(CoreApi.TS);
            JsonArray to = b.has("assigned_users") ? b.getAsJsonArray("assigned_users") : new JsonArray();
            JsonObject x = s.insert("broadcasts", "broadcast_id", StubServer.obj("company_id", r.p("company"), "user_id", r.p("user"),
                "title", StubServer.s(b, "title"), "content", StubServer.s(b, "content"), "created_date", now, "users", to));
            for (JsonElement u : to)
                s.insert("notifications", "notification_id", StubServer.obj("company_id", r.p("company"), "user_id", u.getAsString(),
                    "module_id", "6", "title", StubServer.s(b, "title"), "message", StubServer.s(b, "content"), "created_date", now,
                    "view_status_id", "0", "notified", "0"));
            return StubServer.obj("result", "success", "broadcast_id", StubServer.s(x, "broadcast_id"));
        });
    }

    static boolean any(JsonArray a, JsonArray b) {
        for (JsonElement e : a) if (b.contains(e)) return true;
        return false;
    }
}
