/* Stand-in REST server (see StubServer): clients: list and search, add and edit, check-in and check-out, history. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ClientApi {
    static void register(StubServer s) {
        s.on("PUT", "clientenquirylist/{company}/{offset}", r -> list(s, r.p("company"), r.pi("offset"), r.body()));
        s.on("PUT", "getOrdersearchDropdowns/{company}", r -> {
            List<JsonObject> users = new ArrayList<>(), regions = new ArrayList<>();
            for (JsonObject u : s.rows("users", u -> StubServer.s(u, "company_id").equals(r.p("company"))))
                users.add(StubServer.obj("full_name", StubServer.s(u, "full_name"), "user_id", StubServer.s(u, "user_id")));
            for (JsonObject g : s.rows("regions", g -> StubServer.s(g, "company_id").equals(r.p("company"))))
                regions.add(StubServer.obj("region_name", StubServer.s(g, "region_name"), "region_master_id", StubServer.s(g, "region_id")));
            return StubServer.obj("users", users, "client_region", regions, "enq_status", s.table("enquiry_statuses"),
                "save_search_sort", s.table("save_search_sort"));
        });
        s.on("GET", "getClientTypes/{company}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("client_types", t -> true)) {
                String id = StubServer.s(t, "client_type_id");
                out.add(StubServer.obj("type_id", id, "type_name", StubServer.s(t, "client_type_name"), "count", String.valueOf(s.rows("clients",
                    c -> StubServer.s(c, "company_id").equals(r.p("company")) && StubServer.s(c, "client_type_id").equals(id)).size())));
            }
            return out;
        });
        s.on("GET", "getmobileexistency/{mobile}/{noval}/{company}", r -> s.rows("clients",
            c -> StubServer.s(c, "company_id").equals(r.p("company")) && StubServer.s(c, "client_mobile_number").equals(r.p("mobile"))));
        s.on("GET", "getclientdetailstoedit/{client}/null", r -> StubServer.obj("clients", totals(s, client(s, r.p("client")))));
        s.on("PUT", "Saveclient", r -> {
            JsonObject b = r.body();
            b.remove("total_enq");
            b.remove("closed_enq");
            b.remove("AddContact");
            String now = LocalDateTime.now().format(CoreApi.TS);
            b.addProperty("lastupdate_date", now);
            if (StubServer.s(b, "client_id").matches("0?")) return s.insert("clients", "client_id", b);
            JsonObject c = client(s, StubServer.s(b, "client_id"));
            for (Map.Entry<String, JsonElement> e : b.entrySet()) c.add(e.getKey(), e.getValue());
            s.insert("client_history", "history_id", StubServer.obj("client_id", StubServer.s(c, "client_id"), "history_type_name", "Update Client",
                "user_id", StubServer.s(b, "lastupdated_user_id"), "created_date", now, "list", keys("Name", StubServer.s(c, "client_name"),
                "Contact", StubServer.s(c, "client_mobile_number"), "Location", StubServer.s(c, "client_location"), "Comments", StubServer.s(c, "comments"))));
            return c;
        });
        s.on("GET", "GetHistoryCommon/{company}/{client}/1/{page}", r -> {
            List<JsonObject> l = history(s, client(s, r.p("client")));
            l.sort(Comparator.comparing((JsonObject h) -> StubServer.s(h, "created_date")).reversed());
            return StubServer.page(l, r.pi("page") * 10, 10);
        });
    }

    static JsonObject client(StubServer s, String id) {
        JsonObject c = s.first("clients", "client_id", id);
        if (c == null) throw new StubServer.Status(404, "no client " + id);
        return c;
    }

    static double num(JsonObject o, String key) {
        String v = StubServer.s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String amount(double d) { return String.format("%.2f", d); }

    /** The client's enquiries and orders (service = true: its services, enq_type_id "2"). */
    static List<JsonObject> enquiries(StubServer s, String client, boolean service) {
        return s.rows("enquiries", e -> StubServer.s(e, "client_id").equals(client) && StubServer.s(e, "enq_type_id").equals("2") == service);
    }

    static List<JsonObject> payments(StubServer s, String client, List<JsonObject> enquiries) {
        List<String> ids = new ArrayList<>();
        for (JsonObject e : enquiries) ids.add(StubServer.s(e, "enquiry_id"));
        return s.rows("payments", p -> StubServer.s(p, "client_id").equals(client) || ids.contains(StubServer.s(p, "enquiry_id")));
    }

    /** The client's record with its enquiry counts, order total, payments (advance) and balance. */
    static JsonObject totals(StubServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        List<JsonObject> enq = enquiries(s, StubServer.s(c, "client_id"), false);
        double total = 0, paid = 0;
        int closed = 0;
        for (JsonObject e : enq) {
            if (StubServer.s(e, "is_order").equals("1")) total += num(e, "grand_total");
            if (StubServer.s(e, "enquiry_status_id").equals("3")) closed++;
        }
        for (JsonObject p : payments(s, StubServer.s(c, "client_id"), enq)) paid += num(p, "amount");
        o.addProperty("total_enq", String.valueOf(enq.size()));
        o.addProperty("closed_enq", String.valueOf(closed));
        o.addProperty("grand_total", amount(total));
        o.addProperty("advance", amount(paid));
        o.addProperty("balance", amount(total - paid));
        return o;
    }

    /** Tile of a client by its next follow-up: 2 today, 3 upcoming, 4 pending (0 none). */
    static int grid(JsonObject c) {
        String d = StubServer.s(c, "lastfollow_up_date");
        if (d.length() < 10) return 0;
        int cmp = d.substring(0, 10).compareTo(LocalDate.now().toString());
        return cmp == 0 ? 2 : cmp > 0 ? 3 : 4;
    }

    /** clientenquirylist: the user's clients filtered by the search, filters and tile, sorted, 10 a page; counts per tile. */
    static JsonObject list(StubServer s, String company, int page, JsonObject b) {
        String q = StubServer.s(b, "S_CustromerCompany").toLowerCase(), from = StubServer.s(b, "S_FromDate"), to = StubServer.s(b, "S_ToDate");
        List<JsonObject> l = s.rows("clients", c -> CoreApi.mine(s, c, company, StubServer.s(b, "login_user_id"))
            && (StubServer.s(c, "client_name") + " " + StubServer.s(c, "client_mobile_number") + " " + StubServer.s(c, "client_location")).toLowerCase().contains(q)
            && EnquiryApi.in(b, "S_Client_type", c, "client_type_id") && EnquiryApi.in(b, "S_assigned", c, "assigned_user_id")
            && EnquiryApi.in(b, "S_region", c, "client_region_id")
            && (from.length() != 10 || StubServer.s(c, "created_date").compareTo(from) >= 0)
            && (to.length() != 10 || StubServer.s(c, "created_date").compareTo(to + " 23:59:59") <= 0));
        int[] count = new int[5];
        for (JsonObject c : l) count[grid(c)]++;
        String all = String.valueOf(l.size());
        int tile = (int) num(b, "S_grid_search");
        l.removeIf(c -> tile > 1 && grid(c) != tile);
        String code = StubServer.s(b, "save_search_sort_code"), key = code.equals("follow_up_date") ? "lastfollow_up_date"
            : code.equals("created_date") ? "created_date" : "lastupdate_date";
        Comparator<JsonObject> order = Comparator.comparing(c -> StubServer.s(c, key));
        l.sort(StubServer.s(b, "sort_type").equals("asc") ? order : order.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : StubServer.page(l, page * 10, 10)) rows.add(totals(s, c));
        return StubServer.obj("grid_data", List.of(StubServer.obj("all_count", all,
            "today_count", String.valueOf(count[2]), "upcoming_count", String.valueOf(count[3]), "pending_count", String.valueOf(count[4]))), "data", rows);
    }

    /** content.list[0] of a history entry: key/value cells. */
    static List<List<JsonObject>> keys(String... kv) {
        List<JsonObject> cells = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) cells.add(StubServer.obj("key", kv[i], "value", kv[i + 1], "old", ""));
        return List.of(cells);
    }

    static JsonObject entry(StubServer s, String type, String user, String date, Object list) {
        JsonObject u = s.first("users", "user_id", user);
        return StubServer.obj("history_type_name", type, "created_user_name", u == null ? "" : StubServer.s(u, "full_name"), "created_date", date,
            "user_logo", "", "content", StubServer.obj("list", list, "mul", List.of(), "call", List.of(), "file", List.of(), "audio", List.of(),
                "table", List.of()));
    }

    static String status(StubServer s, JsonObject e) {
        JsonObject st = s.first("enquiry_statuses", "enquiry_status_id", StubServer.s(e, "enquiry_status_id"));
        return st == null ? "" : StubServer.s(st, "enquiry_status_name");
    }

    /** GetHistoryCommon type 1: the client's creation and edits, enquiries and orders, payments, visits and services. */
    static List<JsonObject> history(StubServer s, JsonObject c) {
        String id = StubServer.s(c, "client_id");
        List<JsonObject> out = new ArrayList<>();
        out.add(entry(s, "New Client", StubServer.s(c, "created_user_id"), StubServer.s(c, "created_date"), keys("Name", StubServer.s(c, "client_name"),
            "Location", StubServer.s(c, "client_location"), "Contact", StubServer.s(c, "client_mobile_number"), "E-mail", StubServer.s(c, "client_email"),
            "Comments", StubServer.s(c, "comments"))));
        for (JsonObject h : s.rows("client_history", h -> StubServer.s(h, "client_id").equals(id)))
            out.add(entry(s, StubServer.s(h, "history_type_name"), StubServer.s(h, "user_id"), StubServer.s(h, "created_date"), h.get("list")));
        for (JsonObject e : enquiries(s, id, true)) {
            out.add(entry(s, "New Service", StubServer.s(e, "user_id"), StubServer.s(e, "created_date"), keys("Follow Up Date", StubServer.s(e, "follow_up_date"),
                "Enquiry Status", status(s, e), "Comments", StubServer.s(e, "comments"))));
        }
        List<JsonObject> enq = enquiries(s, id, false);
        for (JsonObject e : enq) {
            boolean order = StubServer.s(e, "is_order").equals("1");
            out.add(entry(s, "New Enquiry", StubServer.s(e, "user_id"), StubServer.s(e, "created_date"), keys("Follow Up Date", StubServer.s(e, "follow_up_date"),
                "budget", amount(num(e, "grand_total")), "Enquiry Status", status(s, e),
                "Order Id", order ? StubServer.s(e, "enquiry_id") : "", "Order Date", order ? StubServer.s(e, "created_date") : "")));
        }
        for (JsonObject p : payments(s, id, enq)) {
            JsonObject e = s.first("enquiries", "enquiry_id", StubServer.s(p, "enquiry_id"));
            double sale = e == null ? 0 : num(e, "grand_total"), paid = 0;
            for (JsonObject q : s.rows("payments", q -> StubServer.s(q, "enquiry_id").equals(StubServer.s(p, "enquiry_id"))
                && StubServer.s(q, "payment_date").compareTo(StubServer.s(p, "payment_date")) <= 0)) paid += num(q, "amount");
            out.add(entry(s, "Payment Update", StubServer.s(p, "user_id"), StubServer.s(p, "payment_date"), keys("Amount", amount(num(p, "amount")),
                "Invoice Number", StubServer.s(p, "invoiceno"), "Sale Value", e == null ? "" : amount(sale), "Balance", e == null ? "" : amount(sale - paid))));
        }
        List<JsonObject> visits = s.rows("checkins", v -> StubServer.s(v, "client_id").equals(id) && StubServer.s(v, "check_type_id").matches("[56]"));
        for (int i = 0; i < visits.size(); i++) {
            JsonObject v = visits.get(i), next = null;
            if (!StubServer.s(v, "check_type_id").equals("5")) continue;
            for (int j = i + 1; j < visits.size() && next == null; j++)
                if (StubServer.s(visits.get(j), "user_id").equals(StubServer.s(v, "user_id"))) next = visits.get(j);
            JsonObject o = next != null && StubServer.s(next, "check_type_id").equals("6") ? next : new JsonObject();
            out.add(entry(s, "Client Visit", StubServer.s(v, "user_id"), StubServer.s(v, "actual_date_time"), keys("Checkin Time",
                StubServer.s(v, "actual_date_time"), "Checkin Location", StubServer.s(v, "location"), "Checkout Time", StubServer.s(o, "actual_date_time"),
                "Checkout Location", StubServer.s(o, "location"), "Comments", StubServer.s(o, "comments"))));
        }
        return out;
    }
}
