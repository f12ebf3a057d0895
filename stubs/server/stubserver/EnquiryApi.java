/* Stand-in REST server (see StubServer): enquiries and orders: lists, filters, add and edit, documents, payments. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class EnquiryApi {
    /** Fields an enquiry's answers join in from other records; a save does not store them. */
    static final List<String> JOINED = List.of("balance", "client_name", "client_mobile_number", "client_location", "client_email",
        "region_id", "full_name", "enquiry_status_name");

    static void register(StubServer s) {
        s.on("PUT", "enquirylist/{company}/{offset}", r -> list(s, r, "0"));
        s.on("PUT", "orderclose/{company}/{offset}", r -> list(s, r, "1"));
        s.on("GET", "GetEnquiryByID/{id}", r -> {
            JsonObject e = s.first("enquiries", "enquiry_id", r.p("id"));
            if (e == null) throw new Status(404, "no enquiry " + r.p("id"));
            JsonObject c = s.first("clients", "client_id", s(e, "client_id"));
            return obj("enquiry", view(s, e), "client", c == null ? new JsonObject() : c, "products", of(s, "enquiry_products", r.p("id")),
                "enquiry_docs", of(s, "enquiry_docs", r.p("id")), "service_pms", of(s, "service_pms", r.p("id")), "comment", "");
        });
        s.on("PUT", "Get_Client_Details_For_Enquiry/{company}/{region}", r -> {
            JsonObject b = r.body();
            String name = s(b, "Client_Name_For_Search").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.rows("clients", c -> CoreApi.mine(s, c, r.p("company"), s(b, "user_id"))
                    && s(c, "client_name").toLowerCase().contains(name)))
                out.add(obj("client_id", s(c, "client_id"), "client_name", s(c, "client_name"),
                    "client_mobile_number", s(c, "client_mobile_number"), "client_location", s(c, "client_location"),
                    "client_email", s(c, "client_email")));
            return out;
        });
        s.on("PUT", "Get_Product_Details_For_Enquiry/{company}/{page}", r -> {
            String name = s(r.body(), "Client_Name_For_Search").toLowerCase();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.rows("products", p -> s(p, "company_id").equals(r.p("company"))
                    && s(p, "product_name").toLowerCase().contains(name))) {
                String tax = s(p, "tax"), mode = s(p, "include_exclude_tax");
                out.add(obj("product_id", s(p, "product_id"), "product_name", s(p, "product_name"),
                    "default_price", s(p, "rate"), "_path", "", "tax_value_id", tax.isEmpty() ? "0" : tax, "tax_value", tax,
                    "include_exclude_tax", mode.isEmpty() ? "1" : mode, "product_uuid", "", "comments", "", "long_description", ""));
            }
            return page(out, r.pi("page"), 20);
        });
        s.on("PUT", "base64uploading_common_for_mob/{company}/{user}/{type}", r -> {
            JsonObject f = r.bodyArray().get(0).getAsJsonObject();
            String name = (s.table("uploads").size() + 1) + "_" + s(f, "attach_po_doc_uuid");
            s.table("uploads").add(obj("filename", name, "company_id", r.p("company"), "user_id", r.p("user"),
                "orginal_name", s(f, "orginal_name"), "data", s(f, "data")));
            return obj("filename", name);
        });
        s.on("GET", "/uploads/{name}", r -> {
            JsonObject f = s.first("uploads", "filename", r.p("name"));
            if (f == null) throw new Status(404, "no file " + r.p("name"));
            return Base64.getMimeDecoder().decode(s(f, "data"));
        });
        s.on("GET", "getOrderList/{client}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders(s, r.p("client"))) {
                String id = s(o, "enquiry_id"), no = s(o, "innvoice_id");
                out.add(obj("invoice_slave_id", id, "invoice_date", s(o, "created_date").substring(0, 10),
                    "invoiceno", no.isEmpty() ? id : no, "leadid", id, "amount", s(o, "grand_total")));
            }
            return out;
        });
        s.on("GET", "getAllAmountList/{company}/{client}", r -> {
            double total = 0, collected = 0;
            for (JsonObject o : orders(s, r.p("client"))) total += num(o, "grand_total");
            for (JsonObject p : s.rows("payments", p -> s(p, "client_id").equals(r.p("client")))) collected += num(p, "amount");
            return List.of(obj("inv_amount", money(total), "collected", money(collected), "balance", money(total - collected)));
        });
        s.on("GET", "GetBankList/{company}", r -> s.byCompany("banks", r.p("company")));
        s.on("GET", "GetChequeStatus", r -> s.table("cheque_statuses"));
        s.on("PUT", "insertPayment/{user}", r -> {
            JsonObject b = r.body();
            if (s.first("clients", "client_id", s(b, "client_id")) == null) throw new Status(400, "unknown client");
            b.addProperty("user_id", r.p("user"));
            s.insert("payments", "payment_id", b);
            return obj("result", "success", "payment_id", s(b, "payment_id"));
        });
    }

    /** enquirylist / orderclose: the user's enquiries or orders narrowed by the filters, one tab of them, a page, and the tab counts. */
    static Object list(StubServer s, Req r, String order) {
        JsonObject b = r.body();
        String client = s(b, "client_id_enq_list"), search = s(b, "S_CustromerCompany").toLowerCase(),
            from = s(b, "S_FromDate"), to = s(b, "S_ToDate"), code = s(b, "save_search_sort_code"),
            date = code.equals("lastupdate_date") ? "last_updated_date" : code, type = s(b, "S_today_followup_list");
        List<JsonObject> all = new ArrayList<>(), tab = new ArrayList<>();
        for (JsonObject e : s.rows("enquiries", e -> s(e, "is_order").equals(order) && !s(e, "enq_type_id").equals("2")
                && CoreApi.mine(s, e, r.p("company"), s(b, "S_Login_User_ID")))) {
            JsonObject v = view(s, e);
            if ((client.isEmpty() || s(e, "client_id").equals(client))
                && (s(v, "client_name") + " " + s(v, "client_mobile_number")).toLowerCase().contains(search)
                && in(b, "S_region", v, "region_id") && in(b, "S_assigned", e, "user_id") && in(b, "S_enquirystatus", e, "enquiry_status_id")
                && in(b, "S_SearchHWC", e, "priority_id") && between(s(e, date), from, to)) all.add(v);
        }
        Comparator<JsonObject> by = Comparator.comparing(o -> s(o, date));
        all.sort(s(b, "sort_type").equals("asc") ? by : by.reversed());
        int[] n = new int[5];
        String today = LocalDate.now().toString();
        for (JsonObject v : all) {
            String f = s(v, "follow_up_date") + "          ";
            int t = f.startsWith(today) ? 2 : f.compareTo(today) > 0 ? 3 : s(v, "enquiry_status_id").matches("[34]") ? 0 : 4;
            n[t]++;
            if (type.equals("1") || type.equals(String.valueOf(t))) tab.add(v);
        }
        return obj("data", page(tab, r.pi("offset")),
            "summary", List.of(obj("summary", String.valueOf(all.size()))),
            "followups", String.valueOf(n[2]), "upcoming", String.valueOf(n[3]), "pending", String.valueOf(n[4]));
    }

    /** An enquiry as the app reads it: the record with its client, user, status and balance joined in. */
    static JsonObject view(StubServer s, JsonObject e) {
        JsonObject v = e.deepCopy(), c = s.first("clients", "client_id", s(e, "client_id"));
        if (c == null) c = new JsonObject();
        boolean order = s(e, "is_order").equals("1");
        for (String k : new String[] {"client_name", "client_mobile_number", "client_location", "client_email"}) v.addProperty(k, s(c, k));
        v.addProperty("region_id", s(c, "client_region_id"));
        v.addProperty("full_name", s(s.first("users", "user_id", s(e, "user_id")), "full_name"));
        v.addProperty("assigned_user_id", s(e, "user_id"));
        v.addProperty("enquiry_status_name", s(s.first("enquiry_statuses", "enquiry_status_id", s(e, "enquiry_status_id")),
            "enquiry_status_name"));
        Double paid = order ? paid(s, s(e, "client_id")).get(s(e, "enquiry_id")) : null;
        v.addProperty("balance", money(num(e, "grand_total") - (paid == null ? 0 : paid)));
        if (!v.has("enq_type_id")) v.addProperty("enq_type_id", order ? "3" : "1");
        for (String k : new String[] {"sale_date", "innvoice_id", "priority_id"}) if (!v.has(k)) v.addProperty(k, "");
        return v;
    }

    /** The client's orders that are not lost, oldest first: its invoices. */
    static List<JsonObject> orders(StubServer s, String client) {
        List<JsonObject> l = s.rows("enquiries", e -> s(e, "client_id").equals(client) && s(e, "is_order").equals("1")
            && !s(e, "enquiry_status_id").equals("4"));
        l.sort(Comparator.comparing(e -> s(e, "created_date")));
        return l;
    }

    /** What each order of the client has been paid: payments made against it, then the client's other payments to its oldest orders. */
    static Map<String, Double> paid(StubServer s, String client) {
        Map<String, Double> paid = new LinkedHashMap<>();
        List<JsonObject> orders = orders(s, client);
        for (JsonObject o : orders) paid.put(s(o, "enquiry_id"), 0.0);
        double free = 0;
        for (JsonObject p : s.rows("payments", p -> s(p, "client_id").equals(client))) {
            if (paid.containsKey(s(p, "enquiry_id"))) paid.merge(s(p, "enquiry_id"), num(p, "amount"), Double::sum);
            else free += num(p, "amount");
        }
        for (JsonObject o : orders) {
            String id = s(o, "enquiry_id");
            double take = Math.min(free, Math.max(0, num(o, "grand_total") - paid.get(id)));
            paid.merge(id, take, Double::sum);
            free -= take;
        }
        return paid;
    }

    static List<JsonObject> of(StubServer s, String table, String enquiryId) {
        return s.rows(table, o -> s(o, "enquiry_id").equals(enquiryId));
    }

    /**
     * clientserviceadd for enquiries (enq_type_id "1") and orders ("3"): adds the record or changes the one with its enquiry_id,
     * with the client (found by mobile number or added when the id is "0"), its product lines and its documents.
     */
    static JsonObject save(StubServer s, JsonObject b) {
        JsonObject in = b.getAsJsonObject("enquiry"), c = b.has("client") ? b.getAsJsonObject("client") : new JsonObject();
        String now = now(), user = s(in, "created_user_id");
        JsonObject e = s.first("enquiries", "enquiry_id", s(in, "enquiry_id"));
        boolean add = e == null;
        if (add) e = obj("enquiry_id", "0", "created_date", now, "follow_up_date", now, "enquiry_status_id", "1", "user_id", user);
        for (Map.Entry<String, JsonElement> f : in.entrySet())
            if (f.getValue().isJsonPrimitive() && !f.getValue().getAsString().isEmpty() && !JOINED.contains(f.getKey()))
                e.addProperty(f.getKey(), f.getValue().getAsString());
        if (s(e, "client_id").matches("0?")) {
            JsonObject cl = s(c, "client_mobile_number").isEmpty() ? null
                : s.first("clients", "client_mobile_number", s(c, "client_mobile_number"));
            if (cl == null) cl = s.insert("clients", "client_id", obj("company_id", s(e, "company_id"),
                "client_name", s(c, "client_name"), "client_mobile_number", s(c, "client_mobile_number"),
                "client_email", s(c, "client_email"), "client_location", s(c, "client_location"),
                "client_type_id", "1", "client_region_id", s(s.first("users", "user_id", user), "region_id"), "assigned_user_id", user,
                "created_user_id", user, "created_date", now, "lastupdate_date", now, "lastfollow_up_date", now, "comments", "", "status_id", "1"));
            e.addProperty("client_id", s(cl, "client_id"));
        }
        if (!s(in, "assigned_user_id").matches("0?")) e.addProperty("user_id", s(in, "assigned_user_id"));
        e.addProperty("is_order", s(e, "enq_type_id").equals("3") ? "1" : "0");
        e.addProperty("last_updated_date", now);
        if (add) s.insert("enquiries", "enquiry_id", e);
        String id = s(e, "enquiry_id");
        replace(s, b, "products", "enquiry_products", "enquiry_products_id", id);
        replace(s, b, "enquiry_docs", "enquiry_docs", "attach_po_doc_id", id);
        return obj("auth", "success", "res", obj("enquiry_id", id),
            "enquiry_status_master_id", s(e, "enquiry_status_id"), "client_id", s(e, "client_id"));
    }

    /** Replaces the enquiry's rows of a table with the body's list of that name, when the body has one. */
    static void replace(StubServer s, JsonObject b, String key, String table, String idKey, String enquiryId) {
        if (!b.has(key) || !b.get(key).isJsonArray()) return;
        JsonArray t = s.table(table);
        for (int i = t.size() - 1; i >= 0; i--) if (s(t.get(i).getAsJsonObject(), "enquiry_id").equals(enquiryId)) t.remove(i);
        for (JsonElement x : b.getAsJsonArray(key)) {
            JsonObject row = x.getAsJsonObject().deepCopy();
            row.addProperty("enquiry_id", enquiryId);
            if (!row.has(idKey)) row.addProperty(idKey, "0");
            s.insert(table, idKey, row);
        }
    }
}
