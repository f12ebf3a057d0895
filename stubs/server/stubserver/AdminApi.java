/* Stand-in REST server (see StubServer): super admin, user management, sign-up, about. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

class AdminApi {
    static void register(StubServer s) {
        s.on("GET", "getBuildersSummary", r -> s.rows("companies", c -> true));
        s.on("GET", "getUserList/{company}", r -> users(s, r.p("company")));
        s.on("GET", "getUsersByCidAllWithLog/{company}/{user}", r -> users(s, r.p("company")));
        s.on("GET", "getMobileLoginAdvancedSuperAdmin/{user}", r -> {
            JsonArray out = new JsonArray();
            JsonObject u = s.first("users", "user_id", r.p("user"));
            if (u != null) out.add(CoreApi.loginResponse(s, u));
            return out;
        });
        s.on("GET", "getRoles/{company}", r -> s.rows("roles", o -> true));
        s.on("GET", "getDesignations/{company}", r -> s.rows("designations", o -> true));
        s.on("GET", "getCompanyRegions/{company}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.rows("regions", o -> StubServer.s(o, "company_id").equals(r.p("company")))) {
                out.add(StubServer.obj("region_master_id", StubServer.s(o, "region_id"), "region_name", StubServer.s(o, "region_name"),
                    "company_id", StubServer.s(o, "company_id")));
            }
            return out;
        });
        s.on("GET", "GetBranchs/{company}/{region}/{user}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.rows("branches", o -> StubServer.s(o, "company_id").equals(r.p("company"))
                && StubServer.s(o, "region_id").equals(r.p("region")))) {
                out.add(StubServer.obj("branch_master_id", StubServer.s(o, "branch_id"), "branch_name", StubServer.s(o, "branch_name"),
                    "region_id", StubServer.s(o, "region_id"), "company_id", StubServer.s(o, "company_id")));
            }
            return out;
        });
        s.on("PUT", "UpdateUser/{offset}/{user}", r -> {
            JsonObject b = r.body(), u = s.first("users", "user_id", StubServer.s(b, "user_id"));
            if (u == null || !StubServer.s(u, "company_id").equals(StubServer.s(b, "company_id"))) throw new StubServer.Status(400, "unknown user");
            for (String[] k : new String[][] {{"full_name"}, {"email"}, {"contact"}, {"user_code"}, {"role"}, {"region_id"}, {"branch_id"},
                {"designation", "designation_id"}, {"reporting", "reporting_user_id"}, {"password"}}) {
                if (b.has(k[0])) u.addProperty(k[k.length - 1], StubServer.s(b, k[0]));
            }
            return StubServer.obj("password", StubServer.s(u, "password"), "confirmpassword", StubServer.s(u, "password"));
        });
        s.on("PUT", "Insert_Company_SignUp_details", r -> {
            JsonObject b = r.body();
            if (s.first("users", "email", StubServer.s(b, "primary_email")) != null) return StubServer.obj("result", "0");
            String place = StubServer.s(b, "location_details");
            String cid = StubServer.s(s.insert("companies", "company_id", StubServer.obj("company_full_name", StubServer.s(b, "company_full_name"),
                "location_details", place, "business_nature_id", "1", "settings_pricing_types_id", "1",
                "todo_app_version_playstore", "224", "todo_app_version_drive", "24")), "company_id");
            String rid = StubServer.s(s.insert("regions", "region_id", StubServer.obj("company_id", cid, "region_name", place)), "region_id");
            String bid = StubServer.s(s.insert("branches", "branch_id",
                StubServer.obj("company_id", cid, "region_id", rid, "branch_name", place)), "branch_id");
            s.insert("users", "user_id", StubServer.obj("company_id", cid, "email", StubServer.s(b, "primary_email"),
                "password", StubServer.s(b, "Password"), "full_name", StubServer.s(b, "contact_name"), "contact", StubServer.s(b, "primary_contact"),
                "user_code", "", "role", "1", "designation_id", "1", "region_id", rid, "branch_id", bid, "reporting_user_id", "0", "token", "",
                "flags", new String[] {"add_client", "vw_client", "new_enquiry", "vw_enquiry", "new_order", "vw_order",
                    "view_user_manag_status", "notification_status", "TODO_TYPE_GENERAL"}));
            return StubServer.obj("result", cid);
        });
    }

    /** The company's users as the user lists read them: ids under the app's names, names joined in. */
    static List<JsonObject> users(StubServer s, String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.rows("users", u -> StubServer.s(u, "company_id").equals(company))) {
            JsonObject o = u.deepCopy();
            o.remove("flags");
            o.addProperty("designation", StubServer.s(u, "designation_id"));
            o.addProperty("reporting", StubServer.s(u, "reporting_user_id"));
            o.addProperty("designation_name", name(s, "designations", "designation_id", StubServer.s(u, "designation_id"), "designation_name"));
            o.addProperty("reporting_user_name", name(s, "users", "user_id", StubServer.s(u, "reporting_user_id"), "full_name"));
            o.addProperty("role_name", name(s, "roles", "role_id", StubServer.s(u, "role"), "role_name"));
            o.addProperty("region_name", name(s, "regions", "region_id", StubServer.s(u, "region_id"), "region_name"));
            o.addProperty("branch_name", name(s, "branches", "branch_id", StubServer.s(u, "branch_id"), "branch_name"));
            out.add(o);
        }
        return out;
    }

    static String name(StubServer s, String table, String key, String value, String field) {
        JsonObject o = s.first(table, key, value);
        return o == null ? "" : StubServer.s(o, field);
    }
}
