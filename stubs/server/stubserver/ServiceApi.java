/* Stand-in REST server (see StubServer): services: add and edit, service list, PMS visits, service user report. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ServiceApi {
    static final String[] PMS_STATUS = {"", "Open", "Fixed", "Closed"};

    static void register(StubServer s) {
        s.on("GET", "GetMasterSource/{company}", r -> s.byCompany("sources", r.p("company")));
        s.on("GET", "Getbudget/{company}", r -> s.byCompany("budgets", r.p("company")));
        s.on("GET", "getServiceType/{company}", r -> s.byCompany("service_types", r.p("company")));
        s.on("PUT", "getCompanyDynamicFields/{company}", r -> s.byCompany("dynamic_fields", r.p("company")));
        s.on("GET", "getEnquiryStatus/{company}/{offset}/new_service", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.rows("enquiry_statuses", x -> true)) {
                JsonObject o = st.deepCopy();
                o.addProperty("enquiry_master_id", s(st, "enquiry_status_id"));
                out.add(o);
            }
            return out;
        });
        s.on("GET", "GetDynamic_Drops_service/{company}", r -> {
            JsonObject out = new JsonObject();
            for (int n = 1; n <= 8; n++) {
                JsonArray l = new JsonArray();
                for (JsonObject d : s.byCompany("service_dropdowns", r.p("company")))
                    if (s(d, "dd").equals(String.valueOf(n))) l.add(obj("dynamic_dd_service" + n + "_id", s(d, "id"),
                        "name", s(d, "name"), "company_id", r.p("company"), "status_id", "1"));
                out.add("dd" + n, l);
            }
            return out;
        });
        s.on("PUT", "clientserviceadd", r -> save(s, r.body()));
        s.on("PUT", "ServicesLists/{company}/{offset}", r -> obj("data", page(services(s, r.p("company"), r.body()), r.pi("offset"))));
        s.on("PUT", "servicelist_report/{company}/{offset}", r -> {
            JsonObject b = r.body();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : reported(s, r.p("company"), s(b, "service_user_id"), b)) out.add(view(s, e));
            return obj("data", page(out, r.pi("offset")));
        });
        s.on("PUT", "GetPMSLists/{company}/{user}/{page}", r -> {
            JsonObject b = r.body();
            return visits(s, r.pi("page"), b, visits(s, r.p("company"), p -> CoreApi.mine(s, p, r.p("company"), r.p("user"))
                || s(p, "pms_assigned_user_id").equals(r.p("user"))), s(b, "SearchType"));
        });
        s.on("PUT", "GetPMSListsReport/{company}/{offset}", r -> {
            JsonObject b = r.body();
            String user = s(b, "service_user_id"), type = s(b, "list_type");
            return visits(s, r.pi("offset"), new JsonObject(), visits(s, r.p("company"), p -> s(p, "pms_assigned_user_id").equals(user)
                && within(s(p, "pms_date"), b)), type.equals("3") ? "4" : type.equals("4") ? "5" : "1");
        });
        s.on("PUT", "PMSUpdate", r -> {
            JsonObject b = r.body(), p = s.first("service_pms", "service_slave_id", s(b, "service_slave_id"));
            if (p == null) throw new Status(404, "no visit " + s(b, "service_slave_id"));
            p.addProperty("status_services_id", s(b, "pms_status_id"));
            for (String[] k : new String[][] {{"pms_start_date", "pms_date"}, {"pms_action_date"}, {"pms_close_date"}, {"comments", "pscomments"}})
                p.addProperty(k[k.length - 1], s(b, k[0]));
            p.addProperty("updated_date", now());
            return obj("result", "success");
        });
        s.on("PUT", "GetAllServiceReports/{company}/{user}", r -> {
            JsonObject b = r.body();
            boolean admin = CoreApi.admin(s, r.p("user"));
            String region = s(b, "user_region_id"), branch = s(b, "user_branch_id"), today = LocalDate.now().toString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.rows("users", u -> s(u, "company_id").equals(r.p("company")) && (admin || s(u, "user_id")
                    .equals(r.p("user")) || s(u, "reporting_user_id").equals(r.p("user"))) && (region.isEmpty()
                    || s(u, "region_id").equals(region)) && (branch.isEmpty() || s(u, "branch_id").equals(branch)))) {
                String id = s(u, "user_id");
                List<JsonObject> l = visits(s, r.p("company"), p -> s(p, "pms_assigned_user_id").equals(id) && within(s(p, "pms_date"), b));
                int pending = 0, closed = 0, acted = 0;
                double delay = 0;
                for (JsonObject p : l) {
                    boolean done = s(p, "status_services_id").equals("3");
                    if (done) closed++;
                    else if (day(s(p, "pms_date")).compareTo(today) < 0) pending++;
                    if (!s(p, "pms_action_date").isEmpty()) {
                        acted++;
                        delay += ChronoUnit.DAYS.between(LocalDate.parse(day(s(p, "pms_date"))), LocalDate.parse(day(s(p, "pms_action_date"))));
                    }
                }
                out.add(obj("user_id", id, "full_name", s(u, "full_name"),
                    "serviceCount", String.valueOf(reported(s, r.p("company"), id, b).size()), "pmscount", String.valueOf(l.size()),
                    "pendingpms", String.valueOf(pending), "pmsclosed", String.valueOf(closed), "pmsdelay_avg", money(acted == 0 ? 0 : delay / acted)));
            }
            return out;
        });
    }

    /**
     * clientserviceadd: the enquiry, its client, product lines and documents are stored as for any enquiry or order (EnquiryApi.save);
     * a service (enq_type_id "2") also keeps the fields it sent empty, the names of its branch, source and budget, and its visits.
     */
    static JsonObject save(StubServer s, JsonObject b) {
        JsonObject in = b.getAsJsonObject("enquiry"), c = b.has("client") ? b.getAsJsonObject("client") : new JsonObject();
        if (!s(c, "client_id").matches("0?") && s(in, "client_id").matches("0?")) in.addProperty("client_id", s(c, "client_id"));
        if (!s(in, "enquiry_id").matches("0?")) {
            in.remove("created_date");
            in.remove("created_user_id");
        }
        JsonObject res = EnquiryApi.save(s, b);
        String id = s(res.getAsJsonObject("res"), "enquiry_id"), now = now();
        JsonObject e = s.first("enquiries", "enquiry_id", id);
        if (!s(e, "enq_type_id").equals("2")) return res;
        for (Map.Entry<String, JsonElement> f : in.entrySet())
            if (f.getValue().isJsonPrimitive() && !e.has(f.getKey()) && !EnquiryApi.JOINED.contains(f.getKey())) e.add(f.getKey(), f.getValue());
        for (int n = 1; n <= 8; n++) {
            e.addProperty("text_box_service_" + n, s(e, "text_box_" + n));
            e.addProperty("drop_down_service_" + n, s(e, "drop_down_" + n));
        }
        e.addProperty("region_name", s(s.first("regions", "region_id", s(EnquiryApi.view(s, e), "region_id")), "region_name"));
        e.addProperty("branch_name", s(s.first("branches", "branch_id", s(e, "branch_id")), "branch_name"));
        e.addProperty("source_name", s(s.first("sources", "source_id", s(e, "source_id")), "source_name"));
        e.addProperty("budget_value", s(s.first("budgets", "budget_id", s(e, "budget_id")), "budget_value"));
        if (!b.has("service_pms")) return res;
        Set<String> kept = new HashSet<>();
        for (JsonElement x : b.getAsJsonArray("service_pms")) {
            JsonObject v = x.getAsJsonObject(), p = s.first("service_pms", "service_slave_id", s(v, "service_slave_id"));
            if (s(v, "status_id").equals("-1")) continue;
            if (p == null || !s(p, "enquiry_id").equals(id)) p = s.insert("service_pms", "service_slave_id", obj("service_slave_id", "0"));
            for (Map.Entry<String, JsonElement> f : v.entrySet())
                if (f.getValue().isJsonPrimitive() && !f.getKey().equals("service_slave_id")) p.addProperty(f.getKey(), f.getValue().getAsString());
            p.addProperty("enquiry_id", id);
            p.addProperty("client_id", s(e, "client_id"));
            p.addProperty("assigned_user_name", s(s.first("users", "user_id", s(p, "pms_assigned_user_id")), "full_name"));
            if (s(p, "created_date").isEmpty()) p.addProperty("created_date", now);
            p.addProperty("updated_date", now);
            kept.add(s(p, "service_slave_id"));
        }
        JsonArray t = s.table("service_pms");
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject p = t.get(i).getAsJsonObject();
            if (s(p, "enquiry_id").equals(id) && !kept.contains(s(p, "service_slave_id"))) t.remove(i);
        }
        return res;
    }

    /** A service as the lists show it: the enquiry view with the name of its client's region. */
    static JsonObject view(StubServer s, JsonObject e) {
        JsonObject v = EnquiryApi.view(s, e);
        v.addProperty("region_name", s(s.first("regions", "region_id", s(v, "region_id")), "region_name"));
        return v;
    }

    static List<JsonObject> of(StubServer s, String company) {
        return s.rows("enquiries", e -> s(e, "company_id").equals(company) && s(e, "enq_type_id").equals("2"));
    }

    /** ServicesLists: the services the user sees narrowed by the search body, sorted by its field and order. */
    static List<JsonObject> services(StubServer s, String company, JsonObject b) {
        String name = s(b, "S_CustromerCompany").trim().toLowerCase(), invoice = s(b, "S_Invoice").trim(),
            code = s(b, "save_search_sort_code"),
            date = code.equals("lastupdate_date") ? "last_updated_date" : code.equals("lastfollow_up_date") ? "follow_up_date" : "created_date";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(s, company)) {
            JsonObject v = view(s, e);
            boolean ok = CoreApi.mine(s, e, company, s(b, "S_Login_User_ID")) && s(v, "client_name").toLowerCase().contains(name)
                && in(b, "S_enquirystatus", v, "enquiry_status_id") && in(b, "S_assigned", v, "assigned_user_id")
                && in(b, "S_region", v, "region_id") && (invoice.isEmpty() || invoice.equals(s(v, "innvoice_id")))
                && within(s(v, date), obj("S_FromDate", s(b, "S_FromDate"), "To_date", s(b, "S_ToDate")));
            for (int n = 1; n <= 8; n++) {
                String dd = s(b, "drop_down_" + n), text = s(b, "text_box_" + n).trim().toLowerCase();
                ok &= dd.matches("0?") || dd.equals(s(v, "drop_down_" + n));
                ok &= s(v, "text_box_" + n).toLowerCase().contains(text);
            }
            if (ok) out.add(v);
        }
        Comparator<JsonObject> by = Comparator.comparing(o -> s(o, date));
        out.sort(s(b, "sort_type").equals("asc") ? by : by.reversed());
        return out;
    }

    /** The services assigned to the user and created within the body's S_FromDate and To_date. */
    static List<JsonObject> reported(StubServer s, String company, String user, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(s, company)) if (s(e, "user_id").equals(user) && within(s(e, "created_date"), b)) out.add(e);
        return out;
    }

    /** The company's service visits that pass the test, with their service's client, status, region and type joined in. */
    static List<JsonObject> visits(StubServer s, String company, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(s, company)) {
            JsonObject v = view(s, e);
            for (JsonObject p : s.rows("service_pms", p -> s(p, "enquiry_id").equals(s(e, "enquiry_id")))) {
                JsonObject o = p.deepCopy();
                for (String k : new String[] {"client_name", "client_location", "client_email", "client_mobile_number", "enquiry_status_id",
                    "enquiry_status_name", "region_id", "region_name", "branch_id", "branch_name", "service_type_id", "assigned_user_id", "user_id"})
                    o.addProperty(k, s(v, k));
                String status = s(p, "status_services_id");
                o.addProperty("enquiry_master_id", s(v, "enquiry_status_master_id"));
                o.addProperty("pms_status_id", status);
                o.addProperty("pms_status", status.matches("[123]") ? PMS_STATUS[Integer.parseInt(status)] : "");
                o.addProperty("comments", s(p, "pscomments"));
                // a visit with no assigned user has no user name (null, as a join finds no user)
                o.addProperty("full_name", s(p, "assigned_user_name").isEmpty() ? null : s(p, "assigned_user_name"));
                o.addProperty("follow_up_date", day(s(p, "pms_date")) + " 00:00:00");
                o.addProperty("cid", s(v, "client_id"));
                if (test.test(o)) out.add(o);
            }
        }
        out.sort(Comparator.comparing(o -> s(o, "pms_date")));
        return out;
    }

    /**
     * GetPMSLists and its report: the visits narrowed by the search body, counted (all, today's, active: open from today on,
     * pending: open before today), one tab of them (search type 0/1 all, 2 today's, 3 active, 4 pending, 5 closed) and a page.
     */
    static JsonObject visits(StubServer s, int page, JsonObject b, List<JsonObject> l, String type) {
        String name = s(b, "S_CustromerCompany").trim().toLowerCase(), comment = s(b, "S_comment").trim().toLowerCase(),
            today = LocalDate.now().toString();
        int[] n = new int[6];
        List<JsonObject> tab = new ArrayList<>();
        for (JsonObject o : l) {
            if (!s(o, "client_name").toLowerCase().contains(name) || !s(o, "comments").toLowerCase().contains(comment)
                || !in(b, "S_assigned", o, "pms_assigned_user_id") || !in(b, "S_pmsstatus", o, "pms_status_id")
                || !in(b, "S_region", o, "region_id") || !in(b, "S_Type", o, "service_type_id")
                || !within(s(o, "pms_date"), obj("S_FromDate", s(b, "S_FromDate"), "To_date", s(b, "S_ToDate"))))
                continue;
            int d = day(s(o, "pms_date")).compareTo(today);
            boolean closed = s(o, "pms_status_id").equals("3");
            boolean[] in = {true, true, d == 0, !closed && d >= 0, !closed && d < 0, closed};
            for (int i = 0; i < in.length; i++) if (in[i]) n[i]++;
            int t = type.matches("[0-5]") ? Integer.parseInt(type) : 0;
            if (in[t]) tab.add(o);
        }
        return obj("data", page(tab, page), "pmsreportcount", obj("pms_count", String.valueOf(n[0]),
            "todays_follow_up", String.valueOf(n[2]), "active_pms", String.valueOf(n[3]), "pending_pms", String.valueOf(n[4]), "id", ""));
    }

    /** True when the date lies within the body's S_FromDate and To_date (each dd-MM-yyyy or yyyy-MM-dd; empty means open; a To_date leaves out undated rows). */
    static boolean within(String date, JsonObject b) {
        String to = iso(s(b, "To_date"));
        return (to.isEmpty() || !day(date).isEmpty()) && between(date, iso(s(b, "S_FromDate")), to);
    }
}
