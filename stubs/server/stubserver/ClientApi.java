/* Stand-in REST server (see StubServer): clients: list and search, add and edit, check-in and check-out, history. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ClientApi {
    static void register(StubServer s) {
        s.on("PUT", "clientenquirylist/{company}/{offset}", r -> list(s, r.p("company"), r.pi("offset"), r.body()));
        s.on("PUT", "getOrdersearchDropdowns/{company}", r -> {
            List<JsonObject> regions = new ArrayList<>();
            for (JsonObject g : s.byCompany("regions", r.p("company")))
                regions.add(obj("region_name", s(g, "region_name"), "region_master_id", s(g, "region_id")));
            return obj("users", TodoApi.users(s, r.p("company")), "client_region", regions, "enq_status", s.table("enquiry_statuses"),
                "save_search_sort", s.table("save_search_sort"));
        });
        s.on("GET", "getClientTypes/{company}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : s.rows("client_types", t -> true)) {
                String id = s(t, "client_type_id");
                out.add(obj("type_id", id, "type_name", s(t, "client_type_name"), "count", String.valueOf(s.rows("clients",
                    c -> s(c, "company_id").equals(r.p("company")) && s(c, "client_type_id").equals(id)).size())));
            }
            return out;
        });
        s.on("GET", "getmobileexistency/{mobile}/{noval}/{company}", r -> s.rows("clients",
            c -> s(c, "company_id").equals(r.p("company")) && s(c, "client_mobile_number").equals(r.p("mobile"))));
        s.on("GET", "getclientdetailstoedit/{client}/null", r -> obj("clients", totals(s, client(s, r.p("client")))));
        s.on("PUT", "Saveclient", r -> {
            JsonObject b = r.body();
            b.remove("total_enq");
            b.remove("closed_enq");
            b.remove("AddContact");
            String now = now();
            b.addProperty("lastupdate_date", now);
            if (s(b, "client_id").matches("0?")) return s.insert("clients", "client_id", b);
            JsonObject c = client(s, s(b, "client_id"));
            for (Map.Entry<String, JsonElement> e : b.entrySet()) c.add(e.getKey(), e.getValue());
            s.insert("client_history", "history_id", obj("client_id", s(c, "client_id"), "history_type_name", "Update Client",
                "user_id", s(b, "lastupdated_user_id"), "created_date", now, "list", keys("Name", s(c, "client_name"),
                "Contact", s(c, "client_mobile_number"), "Location", s(c, "client_location"), "Comments", s(c, "comments"))));
            return c;
        });
        s.on("GET", "GetHistoryCommon/{company}/{client}/1/{page}", r -> {
            List<JsonObject> l = history(s, client(s, r.p("client")));
            l.sort(Comparator.comparing((JsonObject h) -> s(h, "created_date")).reversed());
            return page(l, r.pi("page"));
        });
    }

    static JsonObject client(StubServer s, String id) {
        JsonObject c = s.first("clients", "client_id", id);
        if (c == null) throw new Status(404, "no client " + id);
        return c;
    }

    static String amount(double d) { return String.format("%.2f", d); }

    /** The client's enquiries and orders (service = true: its services, enq_type_id "2"). */
    static List<JsonObject> enquiries(StubServer s, String client, boolean service) {
        return s.rows("enquiries", e -> s(e, "client_id").equals(client) && s(e, "enq_type_id").equals("2") == service);
    }

    static List<JsonObject> payments(StubServer s, String client, List<JsonObject> enquiries) {
        List<String> ids = new ArrayList<>();
        for (JsonObject e : enquiries) ids.add(s(e, "enquiry_id"));
        return s.rows("payments", p -> s(p, "client_id").equals(client) || ids.contains(s(p, "enquiry_id")));
    }

    /** The client's record with its enquiry counts, order total, payments (advance) and balance. */
    static JsonObject totals(StubServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        List<JsonObject> enq = enquiries(s, s(c, "client_id"), false);
        double total = 0, paid = 0;
        int closed = 0;
        for (JsonObject e : enq) {
            if (s(e, "is_order").equals("1")) total += num(e, "grand_total");
            if (s(e, "enquiry_status_id").equals("3")) closed++;
        }
        for (JsonObject p : payments(s, s(c, "client_id"), enq)) paid += num(p, "amount");
        o.addProperty("total_enq", String.valueOf(enq.size()));
        o.addProperty("closed_enq", String.valueOf(closed));
        o.addProperty("grand_total", amount(total));
        o.addProperty("advance", amount(paid));
        o.addProperty("balance", amount(total - paid));
        return o;
    }

    /** Tile of a client by its next follow-up: 2 today, 3 upcoming, 4 pending (0 none). */
    static int grid(JsonObject c) {
        String d = day(s(c, "lastfollow_up_date"));
        if (d.isEmpty()) return 0;
        int cmp = d.compareTo(LocalDate.now().toString());
        return cmp == 0 ? 2 : cmp > 0 ? 3 : 4;
    }

    /** clientenquirylist: the user's clients filtered by the search, filters and tile, sorted, 10 a page; counts per tile. */
    static JsonObject list(StubServer s, String company, int page, JsonObject b) {
        String q = s(b, "S_CustromerCompany").toLowerCase(), from = s(b, "S_FromDate"), to = s(b, "S_ToDate");
        List<JsonObject> l = s.rows("clients", c -> CoreApi.mine(s, c, company, s(b, "login_user_id"))
            && (s(c, "client_name") + " " + s(c, "client_mobile_number") + " " + s(c, "client_location")).toLowerCase().contains(q)
            && in(b, "S_Client_type", c, "client_type_id") && in(b, "S_assigned", c, "assigned_user_id")
            && in(b, "S_region", c, "client_region_id")
            && between(s(c, "created_date"), from.length() == 10 ? from : "", to.length() == 10 ? to : ""));
        int[] count = new int[5];
        for (JsonObject c : l) count[grid(c)]++;
        String all = String.valueOf(l.size());
        int tile = (int) num(b, "S_grid_search");
        l.removeIf(c -> tile > 1 && grid(c) != tile);
        String code = s(b, "save_search_sort_code"), key = code.equals("follow_up_date") ? "lastfollow_up_date"
            : code.equals("created_date") ? "created_date" : "lastupdate_date";
        Comparator<JsonObject> order = Comparator.comparing(c -> s(c, key));
        l.sort(s(b, "sort_type").equals("asc") ? order : order.reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(l, page)) rows.add(totals(s, c));
        return obj("grid_data", List.of(obj("all_count", all,
            "today_count", String.valueOf(count[2]), "upcoming_count", String.valueOf(count[3]), "pending_count", String.valueOf(count[4]))), "data", rows);
    }

    /** content.list[0] of a history entry: key/value cells. */
    static List<List<JsonObject>> keys(String... kv) {
        List<JsonObject> cells = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) cells.add(obj("key", kv[i], "value", kv[i + 1], "old", ""));
        return List.of(cells);
    }

    static JsonObject entry(StubServer s, String type, String user, String date, Object list) {
        return obj("history_type_name", type, "created_user_name", s(s.first("users", "user_id", user), "full_name"), "created_date", date,
            "user_logo", "", "content", obj("list", list, "mul", List.of(), "call", List.of(), "file", List.of(), "audio", List.of(),
                "table", List.of()));
    }

    /** GetHistoryCommon type 1: the client's creation and edits, enquiries and orders, their documents, payments, visits and services. */
    static List<JsonObject> history(StubServer s, JsonObject c) {
        String id = s(c, "client_id");
        List<JsonObject> out = new ArrayList<>();
        out.add(entry(s, "New Client", s(c, "created_user_id"), s(c, "created_date"), keys("Name", s(c, "client_name"),
            "Location", s(c, "client_location"), "Contact", s(c, "client_mobile_number"), "E-mail", s(c, "client_email"),
            "Comments", s(c, "comments"))));
        for (JsonObject h : s.rows("client_history", h -> s(h, "client_id").equals(id)))
            out.add(entry(s, s(h, "history_type_name"), s(h, "user_id"), s(h, "created_date"), h.get("list")));
        for (JsonObject e : enquiries(s, id, true)) {
            out.add(entry(s, "New Service", s(e, "user_id"), s(e, "created_date"), keys("Follow Up Date", s(e, "follow_up_date"),
                "Enquiry Status", s(s.first("enquiry_statuses", "enquiry_status_id", s(e, "enquiry_status_id")), "enquiry_status_name"),
                "Comments", s(e, "comments"))));
        }
        List<JsonObject> enq = enquiries(s, id, false);
        for (JsonObject e : enq) {
            boolean order = s(e, "is_order").equals("1");
            out.add(entry(s, "New Enquiry", s(e, "user_id"), s(e, "created_date"), keys("Follow Up Date", s(e, "follow_up_date"),
                "budget", amount(num(e, "grand_total")),
                "Enquiry Status", s(s.first("enquiry_statuses", "enquiry_status_id", s(e, "enquiry_status_id")), "enquiry_status_name"),
                "Order Id", order ? s(e, "enquiry_id") : "", "Order Date", order ? s(e, "created_date") : "")));
        }
        for (JsonObject d : s.rows("enquiry_docs", d -> enq.stream().anyMatch(e -> s(e, "enquiry_id").equals(s(d, "enquiry_id"))))) {
            String n = s(d, "attach_po_doc_uuid");
            JsonObject u = entry(s, "Enquery Upload", s(s.first("uploads", "filename", n), "user_id"), s(d, "uploaded_date"), List.of());
            u.getAsJsonObject("content").add("file", GSON.toJsonTree(List.of(obj("name", n, "upload_file_type", n.substring(n.lastIndexOf('.') + 1)))));
            out.add(u);
        }
        for (JsonObject p : payments(s, id, enq)) {
            JsonObject e = s.first("enquiries", "enquiry_id", s(p, "enquiry_id"));
            double sale = e == null ? 0 : num(e, "grand_total"), paid = 0;
            for (JsonObject q : s.rows("payments", q -> s(q, "enquiry_id").equals(s(p, "enquiry_id"))
                && s(q, "payment_date").compareTo(s(p, "payment_date")) <= 0)) paid += num(q, "amount");
            out.add(entry(s, "Payment Update", s(p, "user_id"), s(p, "payment_date"), keys("Amount", amount(num(p, "amount")),
                "Invoice Number", s(p, "invoiceno"), "Sale Value", e == null ? "" : amount(sale), "Balance", e == null ? "" : amount(sale - paid))));
        }
        List<JsonObject> visits = s.rows("checkins", v -> s(v, "client_id").equals(id) && s(v, "check_type_id").matches("[56]"));
        for (int i = 0; i < visits.size(); i++) {
            JsonObject v = visits.get(i), next = null;
            if (!s(v, "check_type_id").equals("5")) continue;
            for (int j = i + 1; j < visits.size() && next == null; j++)
                if (s(visits.get(j), "user_id").equals(s(v, "user_id"))) next = visits.get(j);
            JsonObject o = next != null && s(next, "check_type_id").equals("6") ? next : new JsonObject();
            out.add(entry(s, "Client Visit", s(v, "user_id"), s(v, "actual_date_time"), keys("Checkin Time",
                s(v, "actual_date_time"), "Checkin Location", s(v, "location"), "Checkout Time", s(o, "actual_date_time"),
                "Checkout Location", s(o, "location"), "Comments", s(o, "comments"))));
        }
        return out;
    }
}
