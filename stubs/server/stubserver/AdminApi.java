/* Stand-in REST server (see StubServer): super admin, user management, sign-up, about. */
package stubserver;

import static stubserver.StubServer.*;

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
        Handler regions = r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.byCompany("regions", r.p("company"))) {
                out.add(obj("region_master_id", s(o, "region_id"), "region_name", s(o, "region_name"),
                    "company_id", s(o, "company_id")));
            }
            return out;
        };
        s.on("GET", "getCompanyRegions/{company}", regions);
        s.on("GET", "GetRegionDetails/{company}/{user}", regions);
        s.on("GET", "GetBranchs/{company}/{region}/{user}", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.rows("branches", o -> s(o, "company_id").equals(r.p("company"))
                && s(o, "region_id").equals(r.p("region")))) {
                out.add(obj("branch_master_id", s(o, "branch_id"), "branch_name", s(o, "branch_name"),
                    "region_id", s(o, "region_id"), "company_id", s(o, "company_id")));
            }
            return out;
        });
        s.on("PUT", "UpdateUser/{offset}/{user}", r -> {
            JsonObject b = r.body(), u = s.first("users", "user_id", s(b, "user_id"));
            if (u == null || !s(u, "company_id").equals(s(b, "company_id"))) throw new Status(400, "unknown user");
            for (String[] k : new String[][] {{"full_name"}, {"email"}, {"contact"}, {"user_code"}, {"role"}, {"region_id"}, {"branch_id"},
                {"designation", "designation_id"}, {"reporting", "reporting_user_id"}, {"password"}}) {
                if (b.has(k[0])) u.addProperty(k[k.length - 1], s(b, k[0]));
            }
            return obj("password", s(u, "password"), "confirmpassword", s(u, "password"));
        });
        s.on("PUT", "Insert_Company_SignUp_details", r -> {
            JsonObject b = r.body();
            if (s.first("users", "email", s(b, "primary_email")) != null) return obj("result", "0", "message", "This login is already used");
            String place = s(b, "location_details");
            String cid = s(s.insert("companies", "company_id", obj("company_full_name", s(b, "company_full_name"),
                "location_details", place, "business_nature_id", "1", "settings_pricing_types_id", "1",
                "todo_app_version_playstore", "224", "todo_app_version_drive", "24")), "company_id");
            String rid = s(s.insert("regions", "region_id", obj("company_id", cid, "region_name", place)), "region_id");
            String bid = s(s.insert("branches", "branch_id",
                obj("company_id", cid, "region_id", rid, "branch_name", place)), "branch_id");
            s.insert("users", "user_id", obj("company_id", cid, "email", s(b, "primary_email"),
                "password", s(b, "Password"), "full_name", s(b, "contact_name"), "contact", s(b, "primary_contact"),
                "user_code", "", "role", "1", "designation_id", "1", "region_id", rid, "branch_id", bid, "reporting_user_id", "0", "token", "",
                "flags", new String[] {"add_client", "vw_client", "new_enquiry", "vw_enquiry", "new_order", "vw_order",
                    "view_user_manag_status", "notification_status", "TODO_TYPE_GENERAL"}));
            return obj("result", cid);
        });
    }

    /** The company's users as the user lists read them: ids under the app's names, names joined in. */
    static List<JsonObject> users(StubServer s, String company) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.byCompany("users", company)) {
            JsonObject o = u.deepCopy();
            o.remove("flags");
            o.addProperty("designation", s(u, "designation_id"));
            o.addProperty("reporting", s(u, "reporting_user_id"));
            o.addProperty("designation_name", s(s.first("designations", "designation_id", s(u, "designation_id")), "designation_name"));
            o.addProperty("reporting_user_name", s(s.first("users", "user_id", s(u, "reporting_user_id")), "full_name"));
            o.addProperty("role_name", s(s.first("roles", "role_id", s(u, "role")), "role_name"));
            o.addProperty("region_name", s(s.first("regions", "region_id", s(u, "region_id")), "region_name"));
            o.addProperty("branch_name", s(s.first("branches", "branch_id", s(u, "branch_id")), "branch_name"));
            out.add(o);
        }
        return out;
    }
}
