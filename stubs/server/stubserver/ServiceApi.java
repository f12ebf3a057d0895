/* Stand-in REST server (see StubServer): services: add and edit, service list, PMS visits, service user report. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ServiceApi {
    static final int PAGE = 10;
    static final String[] PMS_STATUS = {"", "Open", "Fixed", "Closed"};

    static void register(StubServer s) {
        s.on("GET", "GetRegionDetails/{company}/{user}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : TodoApi.of(s, "regions", r.p("company")))
                out.add(StubServer.obj("region_master_id", StubServer.s(g, "region_id"), "region_name", StubServer.s(g, "region_name"),
                    "company_id", r.p("company")));
            return out;
        });
        s.on("GET", "GetMasterSource/{company}", r -> TodoApi.of(s, "sources", r.p("company")));
        s.on("GET", "Getbudget/{company}", r -> TodoApi.of(s, "budgets", r.p("company")));
        s.on("GET", "getServiceType/{company}", r -> TodoApi.of(s, "service_types", r.p("company")));
        s.on("PUT", "getCompanyDynamicFields/{company}", r -> TodoApi.of(s, "dynamic_fields", r.p("company")));
        s.on("GET", "getEnquiryStatus/{company}/{offset}/new_service", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : s.rows("enquiry_statuses", x -> true)) {
                JsonObject o = st.deepCopy();
                o.addProperty("enquiry_master_id", StubServer.s(st, "enquiry_status_id"));
                out.add(o);
            }
            return out;
        });
        s.on("GET", "GetDynamic_Drops_service/{company}", r -> {
            JsonObject out = new JsonObject();
            for (int n = 1; n <= 8; n++) {
                JsonArray l = new JsonArray();
                for (JsonObject d : TodoApi.of(s, "service_dropdowns", r.p("company")))
                    if (StubServer.s(d, "dd").equals(String.valueOf(n))) l.add(StubServer.obj("dynamic_dd_service" + n + "_id", StubServer.s(d, "id"),
                        "name", StubServer.s(d, "name"), "company_id", r.p("company"), "status_id", "1"));
                out.add("dd" + n, l);
            }
            return out;
        });
        s.on("PUT", "clientserviceadd", r -> save(s, r.body()));
        s.on("PUT", "ServicesLists/{company}/{offset}", r -> StubServer.obj("data", StubServer.page(services(s, r.p("company"), r.body()),
            Integer.parseInt(r.p("offset")) * PAGE, PAGE)));
        s.on("PUT", "servicelist_report/{company}/{offset}", r -> {
            JsonObject b = r.body();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : reported(s, r.p("company"), StubServer.s(b, "service_user_id"), b)) out.add(view(s, e));
            return StubServer.obj("data", StubServer.page(out, Integer.parseInt(r.p("offset")) * PAGE, PAGE));
        });
        s.on("PUT", "GetPMSLists/{company}/{user}/{page}", r -> {
            JsonObject b = r.body();
            return visits(s, r.pi("page"), b, visits(s, r.p("company"), p -> CoreApi.mine(s, p, r.p("company"), r.p("user"))
                || StubServer.s(p, "pms_assigned_user_id").equals(r.p("user"))), StubServer.s(b, "SearchType"));
        });
        s.on("PUT", "GetPMSListsReport/{company}/{offset}", r -> {
            JsonObject b = r.body();
            String user = StubServer.s(b, "service_user_id"), type = StubServer.s(b, "list_type");
            return visits(s, Integer.parseInt(r.p("offset")), new JsonObject(), visits(s, r.p("company"), p -> StubServer.s(p, "pms_assigned_user_id").equals(user)
                && within(StubServer.s(p, "pms_date"), b)), type.equals("3") ? "4" : type.equals("4") ? "5" : "1");
        });
        s.on("PUT", "PMSUpdate", r -> {
            JsonObject b = r.body(), p = s.first("service_pms", "service_slave_id", StubServer.s(b, "service_slave_id"));
            if (p == null) throw new StubServer.Status(404, "no visit " + StubServer.s(b, "service_slave_id"));
            p.addProperty("status_services_id", StubServer.s(b, "pms_status_id"));
            for (String[] k : new String[][] {{"pms_start_date", "pms_date"}, {"pms_action_date"}, {"pms_close_date"}, {"comments", "pscomments"}})
                p.addProperty(k[k.length - 1], StubServer.s(b, k[0]));
            p.addProperty("updated_date", LocalDateTime.now().format(CoreApi.TS));
            return StubServer.obj("result", "success");
        });
        s.on("PUT", "GetAllServiceReports/{company}/{user}", r -> {
            JsonObject b = r.body();
            boolean admin = StubServer.s(s.first("users", "user_id", r.p("user")), "role").equals("1");
            String region = StubServer.s(b, "user_region_id"), branch = StubServer.s(b, "user_branch_id"), today = LocalDate.now().toString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : s.rows("users", u -> StubServer.s(u, "company_id").equals(r.p("company")) && (admin || StubServer.s(u, "user_id")
                    .equals(r.p("user")) || StubServer.s(u, "reporting_user_id").equals(r.p("user"))) && (region.isEmpty()
                    || StubServer.s(u, "region_id").equals(region)) && (branch.isEmpty() || StubServer.s(u, "branch_id").equals(branch)))) {
                String id = StubServer.s(u, "user_id");
                List<JsonObject> l = visits(s, r.p("company"), p -> StubServer.s(p, "pms_assigned_user_id").equals(id) && within(StubServer.s(p, "pms_date"), b));
                int pending = 0, closed = 0, acted = 0;
                double delay = 0;
                for (JsonObject p : l) {
                    boolean done = StubServer.s(p, "status_services_id").equals("3");
                    if (done) closed++;
                    else if (day(StubServer.s(p, "pms_date")).compareTo(today) < 0) pending++;
                    if (!StubServer.s(p, "pms_action_date").isEmpty()) {
                        acted++;
                        delay += ChronoUnit.DAYS.between(LocalDate.parse(day(StubServer.s(p, "pms_date"))), LocalDate.parse(day(StubServer.s(p, "pms_action_date"))));
                    }
                }
                out.add(StubServer.obj("user_id", id, "full_name", StubServer.s(u, "full_name"),
                    "serviceCount", String.valueOf(reported(s, r.p("company"), id, b).size()), "pmscount", String.valueOf(l.size()),
                    "pendingpms", String.valueOf(pending), "pmsclosed", String.valueOf(closed), "pmsdelay_avg", EnquiryApi.money(acted == 0 ? 0 : delay / acted)));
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
        if (!StubServer.s(c, "client_id").matches("0?") && StubServer.s(in, "client_id").matches("0?")) in.addProperty("client_id", StubServer.s(c, "client_id"));
        if (!StubServer.s(in, "enquiry_id").matches("0?")) {
            in.remove("created_date");
            in.remove("created_user_id");
        }
        JsonObject res = EnquiryApi.save(s, b);
        String id = StubServer.s(res.getAsJsonObject("res"), "enquiry_id"), now = LocalDateTime.now().format(CoreApi.TS);
        JsonObject e = s.first("enquiries", "enquiry_id", id);
        if (!StubServer.s(e, "enq_type_id").equals("2")) return res;
        for (Map.Entry<String, JsonElement> f : in.entrySet())
            if (f.getValue().isJsonPrimitive() && !e.has(f.getKey()) && !EnquiryApi.JOINED.contains(f.getKey())) e.add(f.getKey(), f.getValue());
        for (int n = 1; n <= 8; n++) {
            e.addProperty("text_box_service_" + n, StubServer.s(e, "text_box_" + n));
            e.addProperty("drop_down_service_" + n, StubServer.s(e, "drop_down_" + n));
        }
        e.addProperty("region_name", TodoApi.name(s, "regions", "region_id", StubServer.s(EnquiryApi.view(s, e), "region_id"), "region_name"));
        e.addProperty("branch_name", TodoApi.name(s, "branches", "branch_id", StubServer.s(e, "branch_id"), "branch_name"));
        e.addProperty("source_name", TodoApi.name(s, "sources", "source_id", StubServer.s(e, "source_id"), "source_name"));
        e.addProperty("budget_value", TodoApi.name(s, "budgets", "budget_id", StubServer.s(e, "budget_id"), "budget_value"));
        if (!b.has("service_pms")) return res;
        Set<String> kept = new HashSet<>();
        for (JsonElement x : b.getAsJsonArray("service_pms")) {
            JsonObject v = x.getAsJsonObject(), p = s.first("service_pms", "service_slave_id", StubServer.s(v, "service_slave_id"));
            if (StubServer.s(v, "status_id").equals("-1")) continue;
            if (p == null || !StubServer.s(p, "enquiry_id").equals(id)) p = s.insert("service_pms", "service_slave_id", StubServer.obj("service_slave_id", "0"));
            for (Map.Entry<String, JsonElement> f : v.entrySet())
                if (f.getValue().isJsonPrimitive() && !f.getKey().equals("service_slave_id")) p.addProperty(f.getKey(), f.getValue().getAsString());
            p.addProperty("enquiry_id", id);
            p.addProperty("client_id", StubServer.s(e, "client_id"));
            p.addProperty("assigned_user_name", TodoApi.name(s, "users", "user_id", StubServer.s(p, "pms_assigned_user_id"), "full_name"));
            if (StubServer.s(p, "created_date").isEmpty()) p.addProperty("created_date", now);
            p.addProperty("updated_date", now);
            kept.add(StubServer.s(p, "service_slave_id"));
        }
        JsonArray t = s.table("service_pms");
        for (int i = t.size() - 1; i >= 0; i--) {
            JsonObject p = t.get(i).getAsJsonObject();
            if (StubServer.s(p, "enquiry_id").equals(id) && !kept.contains(StubServer.s(p, "service_slave_id"))) t.remove(i);
        }
        return res;
    }

    /** A service as the lists show it: the enquiry view with the name of its client's region. */
    static JsonObject view(StubServer s, JsonObject e) {
        JsonObject v = EnquiryApi.view(s, e);
        v.addProperty("region_name", TodoApi.name(s, "regions", "region_id", StubServer.s(v, "region_id"), "region_name"));
        return v;
    }

    static List<JsonObject> of(StubServer s, String company) {
        return s.rows("enquiries", e -> StubServer.s(e, "company_id").equals(company) && StubServer.s(e, "enq_type_id").equals("2"));
    }

    /** ServicesLists: the services the user sees narrowed by the search body, sorted by its field and order. */
    static List<JsonObject> services(StubServer s, String company, JsonObject b) {
        String name = StubServer.s(b, "S_CustromerCompany").trim().toLowerCase(), invoice = StubServer.s(b, "S_Invoice").trim(),
            code = StubServer.s(b, "save_search_sort_code"),
            date = code.equals("lastupdate_date") ? "last_updated_date" : code.equals("lastfollow_up_date") ? "follow_up_date" : "created_date";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(s, company)) {
            JsonObject v = view(s, e);
            boolean ok = CoreApi.mine(s, e, company, StubServer.s(b, "S_Login_User_ID")) && StubServer.s(v, "client_name").toLowerCase().contains(name)
                && EnquiryApi.in(b, "S_enquirystatus", v, "enquiry_status_id") && EnquiryApi.in(b, "S_assigned", v, "assigned_user_id")
                && EnquiryApi.in(b, "S_region", v, "region_id") && (invoice.isEmpty() || invoice.equals(StubServer.s(v, "innvoice_id")))
                && within(StubServer.s(v, date), StubServer.obj("S_FromDate", StubServer.s(b, "S_FromDate"), "To_date", StubServer.s(b, "S_ToDate")));
            for (int n = 1; n <= 8; n++) {
                String dd = StubServer.s(b, "drop_down_" + n), text = StubServer.s(b, "text_box_" + n).trim().toLowerCase();
                ok &= dd.matches("0?") || dd.equals(StubServer.s(v, "drop_down_" + n));
                ok &= StubServer.s(v, "text_box_" + n).toLowerCase().contains(text);
            }
            if (ok) out.add(v);
        }
        Comparator<JsonObject> by = Comparator.comparing(o -> StubServer.s(o, date));
        out.sort(StubServer.s(b, "sort_type").equals("asc") ? by : by.reversed());
        return out;
    }

    /** The services assigned to the user and created within the body's S_FromDate and To_date. */
    static List<JsonObject> reported(StubServer s, String company, String user, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(s, company)) if (StubServer.s(e, "user_id").equals(user) && within(StubServer.s(e, "created_date"), b)) out.add(e);
        return out;
    }

    /** The company's service visits that pass the test, with their service's client, status, region and type joined in. */
    static List<JsonObject> visits(StubServer s, String company, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : of(s, company)) {
            JsonObject v = view(s, e);
            for (JsonObject p : s.rows("service_pms", p -> StubServer.s(p, "enquiry_id").equals(StubServer.s(e, "enquiry_id")))) {
                JsonObject o = p.deepCopy();
                for (String k : new String[] {"client_name", "client_location", "client_email", "client_mobile_number", "enquiry_status_id",
                    "enquiry_status_name", "region_id", "region_name", "branch_id", "branch_name", "service_type_id", "assigned_user_id", "user_id"})
                    o.addProperty(k, StubServer.s(v, k));
                String status = StubServer.s(p, "status_services_id");
                o.addProperty("enquiry_master_id", StubServer.s(v, "enquiry_status_master_id"));
                o.addProperty("pms_status_id", status);
                o.addProperty("pms_status", status.matches("[123]") ? PMS_STATUS[Integer.parseInt(status)] : "");
                o.addProperty("comments", StubServer.s(p, "pscomments"));
                o.addProperty("full_name", StubServer.s(p, "assigned_user_name"));
                o.addProperty("follow_up_date", day(StubServer.s(p, "pms_date")) + " 00:00:00");
                o.addProperty("cid", StubServer.s(v, "client_id"));
                if (test.test(o)) out.add(o);
            }
        }
        out.sort(Comparator.comparing(o -> StubServer.s(o, "pms_date")));
        return out;
    }

    /**
     * GetPMSLists and its report: the visits narrowed by the search body, counted (all, today's, active: open from today on,
     * pending: open before today), one tab of them (search type 0/1 all, 2 today's, 3 active, 4 pending, 5 closed) and a page.
     */
    static JsonObject visits(StubServer s, int page, JsonObject b, List<JsonObject> l, String type) {
        String name = StubServer.s(b, "S_CustromerCompany").trim().toLowerCase(), comment = StubServer.s(b, "S_comment").trim().toLowerCase(),
            today = LocalDate.now().toString();
        int[] n = new int[6];
        List<JsonObject> tab = new ArrayList<>();
        for (JsonObject o : l) {
            if (!StubServer.s(o, "client_name").toLowerCase().contains(name) || !StubServer.s(o, "comments").toLowerCase().contains(comment)
                || !EnquiryApi.in(b, "S_assigned", o, "pms_assigned_user_id") || !EnquiryApi.in(b, "S_pmsstatus", o, "pms_status_id")
                || !EnquiryApi.in(b, "S_region", o, "region_id") || !EnquiryApi.in(b, "S_Type", o, "service_type_id")
                || !within(StubServer.s(o, "pms_date"), StubServer.obj("S_FromDate", StubServer.s(b, "S_FromDate"), "To_date", StubServer.s(b, "S_ToDate"))))
                continue;
            int d = day(StubServer.s(o, "pms_date")).compareTo(today);
            boolean closed = StubServer.s(o, "pms_status_id").equals("3");
            boolean[] in = {true, true, d == 0, !closed && d >= 0, !closed && d < 0, closed};
            for (int i = 0; i < in.length; i++) if (in[i]) n[i]++;
            int t = type.matches("[0-5]") ? Integer.parseInt(type) : 0;
            if (in[t]) tab.add(o);
        }
        return StubServer.obj("data", StubServer.page(tab, page * PAGE, PAGE), "pmsreportcount", StubServer.obj("pms_count", String.valueOf(n[0]),
            "todays_follow_up", String.valueOf(n[2]), "active_pms", String.valueOf(n[3]), "pending_pms", String.valueOf(n[4]), "id", ""));
    }

    /** True when the date lies within the body's S_FromDate and To_date (each dd-MM-yyyy or yyyy-MM-dd; empty means open). */
    static boolean within(String date, JsonObject b) {
        String d = day(date), from = iso(StubServer.s(b, "S_FromDate")), to = iso(StubServer.s(b, "To_date"));
        return (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || !d.isEmpty() && d.compareTo(to) <= 0);
    }

    static String iso(String d) {
        d = d.trim();
        return d.matches("\\d\\d-\\d\\d-\\d{4}.*") ? d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2) : day(d);
    }

    static String day(String d) {
        return d.length() > 10 ? d.substring(0, 10) : d;
    }
}
