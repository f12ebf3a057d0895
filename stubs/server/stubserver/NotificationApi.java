/* Stand-in REST server (see StubServer): notifications, broadcasts. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Comparator;
import java.util.List;

class NotificationApi {
    static void register(StubServer s) {
        s.on("PUT", "getUserNotification/{page}", r -> {
            String user = s(r.body(), "user_id");
            List<JsonObject> l = s.rows("notifications", n -> s(n, "user_id").equals(user));
            l.sort(Comparator.comparing((JsonObject n) -> s(n, "created_date")).reversed());
            return obj("list", page(l, r.pi("page")));
        });
        s.on("GET", "updateNotification/{id}", r -> {
            JsonObject n = s.first("notifications", "notification_id", r.p("id"));
            if (n == null) throw new Status(404, "no notification " + r.p("id"));
            n.addProperty("view_status_id", "1");
            return obj("result", "success");
        });
        s.on("PUT", "GetBroadcastedNotification/{company}/{user}/{page}", r -> {
            JsonObject b = r.body();
            String user = r.p("user"), title = s(b, "title").toLowerCase(), content = s(b, "content").toLowerCase(),
                date = iso(s(b, "s_date"));
            JsonArray to = b.has("user_id") ? b.getAsJsonArray("user_id") : new JsonArray();
            List<JsonObject> l = s.rows("broadcasts", x -> s(x, "company_id").equals(r.p("company"))
                && (s(x, "user_id").equals(user) || x.getAsJsonArray("users").contains(new JsonPrimitive(user)))
                && (to.size() == 0 || any(to, x.getAsJsonArray("users")))
                && s(x, "title").toLowerCase().contains(title) && s(x, "content").toLowerCase().contains(content)
                && s(x, "created_date").startsWith(date));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "created_date")).reversed());
            return page(l, r.pi("page"));
        });
        s.on("PUT", "SendBroadcastNotification/{company}/{user}", r -> {
            JsonObject b = r.body();
            JsonArray to = b.has("assigned_users") ? b.getAsJsonArray("assigned_users") : new JsonArray();
            JsonObject x = s.insert("broadcasts", "broadcast_id", obj("company_id", r.p("company"), "user_id", r.p("user"),
                "title", s(b, "title"), "content", s(b, "content"), "created_date", now(), "users", to));
            for (JsonElement u : to) add(s, r.p("company"), u.getAsString(), "6", s(b, "title"), s(b, "content"));
            return obj("result", "success", "broadcast_id", s(x, "broadcast_id"));
        });
    }

    static void add(StubServer s, String company, String user, String module, String title, String message) {
        s.insert("notifications", "notification_id", obj("company_id", company, "user_id", user, "module_id", module, "title", title,
            "message", message, "created_date", now(), "view_status_id", "0", "notified", "0"));
    }

    static boolean any(JsonArray a, JsonArray b) {
        for (JsonElement e : a) if (b.contains(e)) return true;
        return false;
    }
}
