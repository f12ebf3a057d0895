/* Stand-in REST server (see StubServer): enquiries and orders: lists, filters, add and edit, documents, payments. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class EnquiryApi {
    static final int PAGE = 10;
    /** Fields an enquiry's answers join in from other records; a save does not store them. */
    static final List<String> JOINED = List.of("balance", "client_name", "client_mobile_number", "client_location", "client_email",
        "region_id", "full_name", "enquiry_status_name");

    static void register(StubServer s) {
        s.on("PUT", "enquirylist/{company}/{offset}", r -> list(s, r, "0"));
        s.on("PUT", "orderclose/{company}/{offset}", r -> list(s, r, "1"));
        s.on("GET", "GetEnquiryByID/{id}", r -> {
            JsonObject e = s.first("enquiries", "enquiry_id", r.p("id"));
            if (e == null) throw new StubServer.Status(404, "no enquiry " + r.p("id"));
            JsonObject c = s.first("clients", "client_id", StubServer.s(e, "client_id"));
            return StubServer.obj("enquiry", view(s, e), "client", c == null ? new JsonObject() : c, "products", of(s, "enquiry_products", r.p("id")),
                "enquiry_docs", of(s, "enquiry_docs", r.p("id")), "service_pms", of(s, "service_pms", r.p("id")), "comment", "");
        });
        s.on("PUT", "Get_Client_Details_For_Enquiry/{company}/{region}", r -> {
            JsonObject b = r.body();
            String name = StubServer.s(b, "Client_Name_For_Search").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.rows("clients", c -> CoreApi.mine(s, c, r.p("company"), StubServer.s(b, "user_id"))
                    && StubServer.s(c, "client_name").toLowerCase().contains(name)))
                out.add(StubServer.obj("client_id", StubServer.s(c, "client_id"), "client_name", StubServer.s(c, "client_name"),
                    "client_mobile_number", StubServer.s(c, "client_mobile_number"), "client_location", StubServer.s(c, "client_location"),
                    "client_email", StubServer.s(c, "client_email")));
            return out;
        });
        s.on("PUT", "Get_Product_Details_For_Enquiry/{company}/{page}", r -> {
            String name = StubServer.s(r.body(), "Client_Name_For_Search").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.rows("products", p -> StubServer.s(p, "company_id").equals(r.p("company"))
                    && StubServer.s(p, "product_name").toLowerCase().contains(name))) {
                String tax = StubServer.s(p, "tax"), mode = StubServer.s(p, "include_exclude_tax");
                out.add(StubServer.obj("product_id", StubServer.s(p, "product_id"), "product_name", StubServer.s(p, "product_name"),
                    "default_price", StubServer.s(p, "rate"), "_path", "", "tax_value_id", tax.isEmpty() ? "0" : tax, "tax_value", tax,
                    "include_exclude_tax", mode.isEmpty() ? "1" : mode, "product_uuid", "", "comments", "", "long_description", ""));
            }
            return StubServer.page(out, r.pi("page") * 20, 20);
        });
        s.on("PUT", "base64uploading_common_for_mob/{company}/{user}/{type}", r -> {
            JsonObject f = r.bodyArray().get(0).getAsJsonObject();
            String name = (s.table("uploads").size() + 1) + "_" + StubServer.s(f, "attach_po_doc_uuid");
            s.table("uploads").add(StubServer.obj("filename", name, "company_id", r.p("company"), "user_id", r.p("user"),
                "orginal_name", StubServer.s(f, "orginal_name"), "data", StubServer.s(f, "data")));
            return StubServer.obj("filename", name);
        });
        s.on("GET", "/uploads/{name}", r -> {
            JsonObject f = s.first("uploads", "filename", r.p("name"));
            if (f == null) throw new StubServer.Status(404, "no file " + r.p("name"));
            return Base64.getMimeDecoder().decode(StubServer.s(f, "data"));
        });
        s.on("GET", "getOrderList/{client}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(s, r.p("client"))) {
                String id = StubServer.s(o, "enquiry_id"), no = StubServer.s(o, "innvoice_id");
                out.add(StubServer.obj("invoice_slave_id", id, "invoice_date", StubServer.s(o, "created_date").substring(0, 10),
                    "invoiceno", no.isEmpty() ? id : no, "leadid", id, "amount", StubServer.s(o, "grand_total")));
            }
            return out;
        });
        s.on("GET", "getAllAmountList/{company}/{client}", r -> {
            double total = 0, collected = 0;
            for (JsonObject o : orders(s, r.p("client"))) total += num(o, "grand_total");
            for (JsonObject p : s.rows("payments", p -> StubServer.s(p, "client_id").equals(r.p("client")))) collected += num(p, "amount");
            return List.of(StubServer.obj("inv_amount", money(total), "collected", money(collected), "balance", money(total - collected)));
        });
        s.on("GET", "GetBankList/{company}", r -> s.rows("banks", b -> StubServer.s(b, "company_id").equals(r.p("company"))));
        s.on("GET", "GetChequeStatus", r -> s.table("cheque_statuses"));
        s.on("PUT", "insertPayment/{user}", r -> {
            JsonObject b = r.body();
            if (s.first("clients", "client_id", StubServer.s(b, "client_id")) == null) throw new StubServer.Status(400, "unknown client");
            b.addProperty("user_id", r.p("user"));
            s.insert("payments", "payment_id", b);
            return StubServer.obj("result", "success", "payment_id", StubServer.s(b, "payment_id"));
        });
    }

    /** enquirylist / orderclose: the user's enquiries or orders narrowed by the filters, one tab of them, a page, and the tab counts. */
    static Object list(StubServer s, StubServer.Req r, String order) {
        JsonObject b = r.body();
        String client = StubServer.s(b, "client_id_enq_list"), search = StubServer.s(b, "S_CustromerCompany").toLowerCase(),
            from = StubServer.s(b, "S_FromDate"), to = StubServer.s(b, "S_ToDate"), code = StubServer.s(b, "save_search_sort_code"),
            date = code.equals("lastupdate_date") ? "last_updated_date" : code, type = StubServer.s(b, "S_today_followup_list");
        List<JsonObject> all = new ArrayList<>(), tab = new ArrayList<>();
        for (JsonObject e : s.rows("enquiries", e -> StubServer.s(e, "is_order").equals(order) && !StubServer.s(e, "enq_type_id").equals("2")
                && CoreApi.mine(s, e, r.p("company"), StubServer.s(b, "S_Login_User_ID")))) {
            JsonObject v = view(s, e);
            String d = StubServer.s(e, date) + "          ";
            if ((client.isEmpty() || StubServer.s(e, "client_id").equals(client))
                && (StubServer.s(v, "client_name") + " " + StubServer.s(v, "client_mobile_number")).toLowerCase().contains(search)
                && in(b, "S_region", v, "region_id") && in(b, "S_assigned", e, "user_id") && in(b, "S_enquirystatus", e, "enquiry_status_id")
                && in(b, "S_SearchHWC", e, "priority_id") && (from.isEmpty() || d.substring(0, 10).compareTo(from) >= 0)
                && (to.isEmpty() || d.substring(0, 10).compareTo(to) <= 0)) all.add(v);
        }
        Comparator<JsonObject> by = Comparator.comparing(o -> StubServer.s(o, date));
        all.sort(StubServer.s(b, "sort_type").equals("asc") ? by : by.reversed());
        int[] n = new int[5];
        String today = LocalDate.now().toString();
        for (JsonObject v : all) {
            String f = StubServer.s(v, "follow_up_date") + "          ";
            int t = f.startsWith(today) ? 2 : f.compareTo(today) > 0 ? 3 : StubServer.s(v, "enquiry_status_id").matches("[34]") ? 0 : 4;
            n[t]++;
            if (type.equals("1") || type.equals(String.valueOf(t))) tab.add(v);
        }
        return StubServer.obj("data", StubServer.page(tab, Integer.parseInt(r.p("offset")) * PAGE, PAGE),
            "summary", List.of(StubServer.obj("summary", String.valueOf(all.size()))),
            "followups", String.valueOf(n[2]), "upcoming", String.valueOf(n[3]), "pending", String.valueOf(n[4]));
    }

    /** True when the filter list named key is empty or holds the row's value. */
    static boolean in(JsonObject body, String key, JsonObject row, String field) {
        JsonArray l = body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
        return l.isEmpty() || l.contains(new com.google.gson.JsonPrimitive(StubServer.s(row, field)));
    }

    /** An enquiry as the app reads it: the record with its client, user, status and balance joined in. */
    static JsonObject view(StubServer s, JsonObject e) {
        JsonObject v = e.deepCopy(), c = s.first("clients", "client_id", StubServer.s(e, "client_id"));
        if (c == null) c = new JsonObject();
        boolean order = StubServer.s(e, "is_order").equals("1");
        for (String k : new String[] {"client_name", "client_mobile_number", "client_location", "client_email"}) v.addProperty(k, StubServer.s(c, k));
        v.addProperty("region_id", StubServer.s(c, "client_region_id"));
        v.addProperty("full_name", StubServer.s(s.first("users", "user_id", StubServer.s(e, "user_id")), "full_name"));
        v.addProperty("assigned_user_id", StubServer.s(e, "user_id"));
        v.addProperty("enquiry_status_name", StubServer.s(s.first("enquiry_statuses", "enquiry_status_id", StubServer.s(e, "enquiry_status_id")),
            "enquiry_status_name"));
        Double paid = order ? paid(s, StubServer.s(e, "client_id")).get(StubServer.s(e, "enquiry_id")) : null;
        v.addProperty("balance", money(num(e, "grand_total") - (paid == null ? 0 : paid)));
        if (!v.has("enq_type_id")) v.addProperty("enq_type_id", order ? "3" : "1");
        for (String k : new String[] {"sale_date", "innvoice_id", "priority_id"}) if (!v.has(k)) v.addProperty(k, "");
        return v;
    }

    /** The client's orders that are not lost, oldest first: its invoices. */
    static List<JsonObject> orders(StubServer s, String client) {
        List<JsonObject> l = s.rows("enquiries", e -> StubServer.s(e, "client_id").equals(client) && StubServer.s(e, "is_order").equals("1")
            && !StubServer.s(e, "enquiry_status_id").equals("4"));
        l.sort(Comparator.comparing(e -> StubServer.s(e, "created_date")));
        return l;
    }

    /** What each order of the client has been paid: payments made against it, then the client's other payments to its oldest orders. */
    static Map<String, Double> paid(StubServer s, String client) {
        Map<String, Double> paid = new LinkedHashMap<>();
        List<JsonObject> orders = orders(s, client);
        for (JsonObject o : orders) paid.put(StubServer.s(o, "enquiry_id"), 0.0);
        double free = 0;
        for (JsonObject p : s.rows("payments", p -> StubServer.s(p, "client_id").equals(client))) {
            if (paid.containsKey(StubServer.s(p, "enquiry_id"))) paid.merge(StubServer.s(p, "enquiry_id"), num(p, "amount"), Double::sum);
            else free += num(p, "amount");
        }
        for (JsonObject o : orders) {
            String id = StubServer.s(o, "enquiry_id");
            double take = Math.min(free, Math.max(0, num(o, "grand_total") - paid.get(id)));
            paid.merge(id, take, Double::sum);
            free -= take;
        }
        return paid;
    }

    static List<JsonObject> of(StubServer s, String table, String enquiryId) {
        return s.rows(table, o -> StubServer.s(o, "enquiry_id").equals(enquiryId));
    }

    static double num(JsonObject o, String key) {
        String v = StubServer.s(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** An amount as text: "4000" when whole, else "4000.5". */
    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    /**
     * clientserviceadd for enquiries (enq_type_id "1") and orders ("3"): adds the record or changes the one with its enquiry_id,
     * with the client (found by mobile number or added when the id is "0"), its product lines and its documents.
     */
    static JsonObject save(StubServer s, JsonObject b) {
        JsonObject in = b.getAsJsonObject("enquiry"), c = b.has("client") ? b.getAsJsonObject("client") : new JsonObject();
        String now = LocalDateTime.now().format(CoreApi.TS), user = StubServer.s(in, "created_user_id");
        JsonObject e = s.first("enquiries", "enquiry_id", StubServer.s(in, "enquiry_id"));
        boolean add = e == null;
        if (add) e = StubServer.obj("enquiry_id", "0", "created_date", now, "follow_up_date", now, "enquiry_status_id", "1", "user_id", user);
        for (Map.Entry<String, JsonElement> f : in.entrySet())
            if (f.getValue().isJsonPrimitive() && !f.getValue().getAsString().isEmpty() && !JOINED.contains(f.getKey()))
                e.addProperty(f.getKey(), f.getValue().getAsString());
        if (StubServer.s(e, "client_id").matches("0?")) {
            JsonObject cl = StubServer.s(c, "client_mobile_number").isEmpty() ? null
                : s.first("clients", "client_mobile_number", StubServer.s(c, "client_mobile_number"));
            if (cl == null) cl = s.insert("clients", "client_id", StubServer.obj("company_id", StubServer.s(e, "company_id"),
                "client_name", StubServer.s(c, "client_name"), "client_mobile_number", StubServer.s(c, "client_mobile_number"),
                "client_email", StubServer.s(c, "client_email"), "client_location", StubServer.s(c, "client_location"),
                "client_type_id", "1", "client_region_id", StubServer.s(s.first("users", "user_id", user), "region_id"), "assigned_user_id", user,
                "created_user_id", user, "created_date", now, "lastupdate_date", now, "lastfollow_up_date", now, "comments", "", "status_id", "1"));
            e.addProperty("client_id", StubServer.s(cl, "client_id"));
        }
        if (!StubServer.s(in, "assigned_user_id").matches("0?")) e.addProperty("user_id", StubServer.s(in, "assigned_user_id"));
        e.addProperty("is_order", StubServer.s(e, "enq_type_id").equals("3") ? "1" : "0");
        e.addProperty("last_updated_date", now);
        if (add) s.insert("enquiries", "enquiry_id", e);
        String id = StubServer.s(e, "enquiry_id");
        replace(s, b, "products", "enquiry_products", "enquiry_products_id", id);
        replace(s, b, "enquiry_docs", "enquiry_docs", "attach_po_doc_id", id);
        return StubServer.obj("auth", "success", "res", StubServer.obj("enquiry_id", id),
            "enquiry_status_master_id", StubServer.s(e, "enquiry_status_id"), "client_id", StubServer.s(e, "client_id"));
    }

    /** Replaces the enquiry's rows of a table with the body's list of that name, when the body has one. */
    static void replace(StubServer s, JsonObject b, String key, String table, String idKey, String enquiryId) {
        if (!b.has(key) || !b.get(key).isJsonArray()) return;
        JsonArray t = s.table(table);
        for (int i = t.size() - 1; i >= 0; i--) if (StubServer.s(t.get(i).getAsJsonObject(), "enquiry_id").equals(enquiryId)) t.remove(i);
        for (JsonElement x : b.getAsJsonArray(key)) {
            JsonObject row = x.getAsJsonObject().deepCopy();
            row.addProperty("enquiry_id", enquiryId);
            if (!row.has(idKey)) row.addProperty(idKey, "0");
            s.insert(table, idKey, row);
        }
    }
}
