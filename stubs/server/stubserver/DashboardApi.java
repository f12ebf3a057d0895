/* Stand-in REST server (see StubServer): sales dashboard charts, their drill-down and the charts screen, computed from the enquiries, orders and payments. */
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.JsonObject;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

class DashboardApi {
    static final String[] COLORS = {"#7cb5ec", "#434348", "#90ed7d", "#f7a35c", "#8085e9", "#f15c80"};

    static void register(StubServer s) {
        s.on("PUT", "Get_salesGraph_information/{user}", r -> graph(s, r.p("user"), r.body()));
        s.on("PUT", "Get_salesGraph_information/{user}/{page}/{chart}", r -> drillDown(s, r.p("user"), r.pi("page"), r.pi("chart"), r.body()));
        s.on("PUT", "Get_Graph_information_data/{user}", r -> {
            JsonObject b = r.body();
            List<JsonObject> act = activities(s, r.p("user"), b);
            return obj("month", labels(b), "g_data", series(series(new Chart(act, o -> true, "created_date", o -> o.has("payment_id")
                ? "Payment" : kind(o), amount()), b), 0));
        });
    }

    /** One chart: which records count, the date that places them in a month, the series they join and what each adds. */
    static class Chart {
        final List<JsonObject> rows;
        final Predicate<JsonObject> which;
        final String date;
        final Function<JsonObject, String> group;
        final ToDoubleFunction<JsonObject> value;

        Chart(List<JsonObject> rows, Predicate<JsonObject> which, String date, Function<JsonObject, String> group, ToDoubleFunction<JsonObject> value) {
            this.rows = rows;
            this.which = which;
            this.date = date;
            this.group = group;
            this.value = value;
        }
    }

    /** The dashboard's charts by position (0..7). */
    static Chart[] charts(StubServer s, String user, JsonObject b) {
        List<JsonObject> e = records(s, "enquiries", user, b);
        ToDoubleFunction<JsonObject> one = o -> 1;
        Function<JsonObject, String> stage = o -> s(s.first("enquiry_statuses", "enquiry_status_id", s(o, "enquiry_status_id")), "enquiry_status_name");
        Function<JsonObject, String> owner = o -> s(s.first("users", "user_id", s(o, "user_id")), "full_name");
        return new Chart[] {
            new Chart(e, o -> is(o, "is_order", "1") && is(o, "enquiry_status_id", "3"), "created_date",
                o -> s(s.first("regions", "region_id", s(client(s, o), "client_region_id")), "region_name"), one),
            new Chart(e, o -> true, "follow_up_date", stage, amount()),
            new Chart(e, o -> true, "created_date", stage, one),
            new Chart(e, o -> !is(o, "enquiry_status_id", "4"), "created_date", o -> s(client(s, o), "client_name"), amount()),
            new Chart(e, o -> true, "created_date", DashboardApi::kind, amount()),
            new Chart(activities(s, user, b), o -> true, "last_updated_date", owner, one),
            new Chart(e, o -> is(o, "enquiry_status_id", "4"), "last_updated_date", DashboardApi::kind, one),
            new Chart(e, o -> is(o, "is_order", "1"), "created_date", owner, amount())};
    }

    /** Get_salesGraph_information: every chart's series for the search. */
    static JsonObject graph(StubServer s, String user, JsonObject b) {
        Chart[] c = charts(s, user, b);
        JsonObject out = obj("month", labels(b));
        String[] keys = {"g_data", "pipeline_Closed_data", null, "top_Client_data", "pipeline_data", "activity_data"};
        for (int i = 0; i < keys.length; i++) if (keys[i] != null) out.add(keys[i], GSON.toJsonTree(series(series(c[i], b), i == 3 ? 5 : 0)));
        List<JsonObject> funnel = new ArrayList<>();
        for (Map.Entry<String, double[]> f : series(c[2], b).entrySet()) funnel.add(obj("name", f.getKey(), "y", money(sum(f.getValue()))));
        out.add("funnel_data", GSON.toJsonTree(funnel));
        Map<String, double[]> lost = series(c[6], b);
        out.addProperty("enq_lost", money(sum(lost.getOrDefault("Enquiry", new double[0]))));
        out.addProperty("order_lost", money(sum(lost.getOrDefault("Order", new double[0]))));
        Map<String, double[]> total = series(c[7], b), count = series(new Chart(c[7].rows, c[7].which, c[7].date, c[7].group, o -> 1), b);
        List<String> avg = new ArrayList<>();
        for (String k : total.keySet()) avg.add(money(sum(total.get(k)) / sum(count.get(k))));
        out.add("salesOwners", GSON.toJsonTree(new ArrayList<>(total.keySet())));
        out.add("avg_deal_size", GSON.toJsonTree(avg));
        return out;
    }

    /** Drill-down: the records behind a chart (1..5, 9, 10 and 8 for positions 0..7), ten a page, by month. */
    static JsonObject drillDown(StubServer s, String user, int page, int chart, JsonObject b) {
        Chart c = charts(s, user, b)[chart > 8 ? chart - 4 : chart == 8 ? 7 : chart - 1];
        List<JsonObject> rows = series(series(new Chart(c.rows, c.which, c.date, o -> s(client(s, o), "client_name")
            + " #" + s(o, "enquiry_id"), c.value), b), 0);
        List<JsonObject> stages = new ArrayList<>(), completed = new ArrayList<>();
        for (JsonObject st : s.rows("enquiry_statuses", st -> true)) {
            JsonObject o = obj("status_id", s(st, "enquiry_status_id"), "name", s(st, "enquiry_status_name"));
            stages.add(o);
            if (s(o, "status_id").matches("[34]")) completed.add(o);
        }
        return obj("month", labels(b), "order_status", stages, "completed_order_status", completed,
            "drilldown_gdata", page(rows, page));
    }

    /** The records of a table the user sees, services (enq_type_id "2") left out as the enquiry list does, that pass the search's user, region, branch and stage ("-1" or missing: any). */
    static List<JsonObject> records(StubServer s, String table, String user, JsonObject b) {
        List<JsonObject> l = s.rows(table, o -> CoreApi.mine(s, o, s(b, "company_id"), user) && !is(o, "enq_type_id", "2") && any(b, "user_id", o, "user_id")
            && any(b, "region_id", client(s, o), "client_region_id") && any(b, "branch_id", client(s, o), "client_branch")
            && any(b, "status_id", o, "enquiry_status_id"));
        l.sort(Comparator.comparing(o -> s(o, "enquiry_status_id")));
        return l;
    }

    /** The enquiries and orders with the payments as records of their own, dated on the day of payment. */
    static List<JsonObject> activities(StubServer s, String user, JsonObject b) {
        List<JsonObject> l = records(s, "enquiries", user, b);
        for (JsonObject p : records(s, "payments", user, b)) {
            JsonObject o = p.deepCopy();
            for (String k : new String[] {"created_date", "last_updated_date"}) o.add(k, p.get("payment_date"));
            o.add("grand_total", p.get("amount"));
            l.add(o);
        }
        return l;
    }

    static boolean any(JsonObject b, String key, JsonObject o, String field) {
        String v = s(b, key);
        return v.isEmpty() || v.equals("-1") || o != null && v.equals(s(o, field));
    }

    static boolean is(JsonObject o, String key, String value) { return s(o, key).equals(value); }

    static JsonObject client(StubServer s, JsonObject o) { return s.first("clients", "client_id", s(o, "client_id")); }

    static String kind(JsonObject o) { return is(o, "is_order", "1") ? "Order" : "Enquiry"; }

    static ToDoubleFunction<JsonObject> amount() { return o -> Double.parseDouble(s(o, "grand_total")) / 1000; }

    static List<YearMonth> months(JsonObject b) {
        List<YearMonth> l = new ArrayList<>();
        for (YearMonth m = YearMonth.parse(s(b, "S_FromDate").substring(0, 7)); !m.isAfter(YearMonth.parse(s(b, "To_date").substring(0, 7))); m = m.plusMonths(1)) l.add(m);
        return l;
    }

    static List<String> labels(JsonObject b) {
        List<String> l = new ArrayList<>();
        for (YearMonth m : months(b)) l.add(m.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)));
        return l;
    }

    /** A chart's totals by series and month, for the records dated within the search's dates. */
    static Map<String, double[]> series(Chart c, JsonObject b) {
        List<YearMonth> months = months(b);
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject o : c.rows) {
            String d = s(o, c.date);
            if (!c.which.test(o) || !between(d, s(b, "S_FromDate"), s(b, "To_date"))) continue;
            m.computeIfAbsent(c.group.apply(o), k -> new double[months.size()])[months.indexOf(YearMonth.parse(d.substring(0, 7)))] += c.value.applyAsDouble(o);
        }
        return m;
    }

    /** The series as {name, color, data}, the largest ones first when only the top few are wanted. */
    static List<JsonObject> series(Map<String, double[]> m, int top) {
        List<Map.Entry<String, double[]>> l = new ArrayList<>(m.entrySet());
        if (top > 0) l.sort(Comparator.comparingDouble(e -> -sum(e.getValue())));
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, double[]> e : l.subList(0, top > 0 ? Math.min(top, l.size()) : l.size())) {
            List<String> data = new ArrayList<>();
            for (double v : e.getValue()) data.add(money(v));
            out.add(obj("name", e.getKey(), "color", COLORS[out.size() % COLORS.length], "data", data));
        }
        return out;
    }

    static double sum(double[] a) {
        double t = 0;
        for (double v : a) t += v;
        return t;
    }
}
