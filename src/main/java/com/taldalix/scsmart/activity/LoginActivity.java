/*
 * Shows a sign-in form, checks the typed credentials against the server and, on success, stores
 * the returned identity in SessionLite, opens HomeActivity and finishes. The sign-in button drives
 * validateLogin, whose success path also starts a notification-count request; that request stores
 * the ids and the count in fields that getCountUpdateMethod reads later, so the two calls must run
 * in that order. getMobileUserLogin and checkLogin are other login routines that also store role,
 * region and branch data. When the local-database flag is set, checkLogin starts several
 * independent Volley requests whose callbacks fill SQLite tables through dbsmart. Helper routines
 * also offer a one-time prompt that opens a device maker's protected-apps screen through a shell
 * command.
 */
package com.taldalix.scsmart.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldalix.scsmart.Fragment.SignUpFr;
import com.taldalix.scsmart.Model.LoginResponse;
import com.taldalix.scsmart.Model.LoginValidateResponse;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.AlertNotifications;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.app.AppController;
import com.taldalix.scsmart.db.SQLiteHandler_Smart;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiInterface and checkInternetConnection are not declared in this class, so they are inherited
 * from BaseActivity or one of its ancestors.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = LoginActivity.class.getSimpleName();
    private EditText inputEmail;
    private EditText inputPassword;
    private TextView invalid;
    private Button btnLogin;
    Button btnresetip;
    /**
     * Preference file that holds the firstPermission flag set during onCreate.
     */
    private SharedPreferences permissionStatusWrite;
    private static final int REQUEST_PERMISSION_FOR_APP = 102;
    PackageManager pm;
    ComponentName compName;
    EditText commentedit;
    /**
     * Keeps the last client-type array parsed by setclienttypedata, so it outlives that callback.
     */
    JSONArray clienttyperesponsearray;
    SessionLite sessionLite;
    AVLoadingIndicatorView avlProgress;
    /**
     * Progress marker logged by getMobileUserLogin: "1" after an HTTP success, "2" when the list
     * has a row, "20" when the list is empty.
     */
    String strLine = "0";
    /**
     * String forms of the session ids, set by getNotificationMethod and then reused by
     * getCountUpdateMethod, so the second call must not run first.
     */
    String Userid, Companyid;
    /**
     * Notification total from getNotificationMethod, inserted later into the message built by
     * getCountUpdateMethod.
     */
    int count;

    /**
     * Local SQLite handler that the set*data and getdyanamicfields callbacks insert rows into.
     */
    private SQLiteHandler_Smart dbsmart;


    /**
     * Builds the form, wires the sign-up, show-password and sign-in listeners, and creates the
     * session and database helpers; any exception during setup is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // The theme is applied before super.onCreate and setContentView so the inflated views
            // pick it up.
            setTheme(R.style.SplashTheme);

            // These flags let the layout draw behind the status and navigation bars without hiding
            // the bars themselves.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_login);


            inputEmail = findViewById(R.id.id_sign_in_email_txt);
            inputPassword = findViewById(R.id.id_sign_in_password_txt);
            invalid = findViewById(R.id.invalidtextView);
            btnLogin = findViewById(R.id.id_sign_in_btn);
            btnresetip = findViewById(R.id.btnresetipid);

            TextView lblSignUp = findViewById(R.id.id_sign_up_txt);
            // The sign-up link appears only when the Utils flag enables sign-up; otherwise GONE
            // also removes its space from the layout.
            if (Utils.getInstance().isSignUp()) {
                lblSignUp.setVisibility(View.VISIBLE);
            } else {
                lblSignUp.setVisibility(View.GONE);
            }

            lblSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is added over the login root and put on the back stack, so
                    // pressing Back removes it and shows the form again.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.id_login_main, new SignUpFr()).addToBackStack(null)
                            .commit();
                }
            });

            ImageView showPassword = findViewById(R.id.id_show_password_img);

            showPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null transformation means the text is currently visible, so this click
                    // masks it; any other value means it is masked, so the click reveals it.
                    if (inputPassword.getTransformationMethod() == null) {
                        inputPassword.setTransformationMethod(new PasswordTransformationMethod());
                    } else {
                        inputPassword.setTransformationMethod(null);
                    }
                }
            });

            avlProgress = findViewById(R.id.id_avi_progressbar);
            permissionStatusWrite = getSharedPreferences("permissionStatusWrite", MODE_PRIVATE);
            sessionLite = new SessionLite(this);
            pm = this.getPackageManager();

            dbsmart = new SQLiteHandler_Smart(getApplicationContext());

            permissionStatusWrite = getSharedPreferences("permissionStatusWrite", MODE_PRIVATE);
            // The flag goes from false to true on the first launch only; on later launches the
            // block is skipped.
            if (!permissionStatusWrite.getBoolean("firstPermission", false)) {
                SharedPreferences.Editor editor = permissionStatusWrite.edit();
                editor.putBoolean("firstPermission", true);
                editor.apply();
            }


            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The keyboard is closed first so the error text and the progress indicator
                    // are not hidden behind it.
                    hideKeyboardFrom(LoginActivity.this, view);

                    String strEmail = inputEmail.getText().toString().trim();
                    String strPassword = inputPassword.getText().toString().trim();

                    // Connectivity is checked before the fields, so an offline user sees the
                    // connection message even when both fields are empty.
                    if (!checkInternetConnection()) {
                        invalid.setText("Please check internet connection");
                        invalid.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The text is reset to the default credentials message while hidden, so the
                    // empty-field branch below only needs to make it visible.
                    invalid.setVisibility(View.GONE);
                    invalid.setText("Invalid Username or Password. Try again.");

                    // Both values are trimmed, so a password made only of spaces becomes "" and
                    // takes the else branch.
                    if (!strEmail.isEmpty() && !strPassword.isEmpty()) {
                        // The typed credentials are saved in the session before the server has
                        // confirmed them.
                        sessionLite.setliteloginusername(strEmail);
                        sessionLite.setliteloginpassword(strPassword);
                        invalid.setVisibility(View.GONE);

                        sessionLite.getsmartFirebaseToken();

                        // validateLogin reads the fields again instead of receiving these strings,
                        // so both trim to the same values.
                        validateLogin();
                    } else {
                        invalid.setVisibility(View.VISIBLE);
                    }

                }
            });

        } catch (Exception ex) {
            Log.e("Login", ex.getMessage());
        }

    }

    /**
     * Reads the trimmed fields, shows the spinner and enqueues the validation call; Retrofit on
     * Android runs the callbacks on the main thread, so they can update the views directly.
     */
    private void validateLogin() {
        String strUserId = inputEmail.getText().toString().trim();
        String strPassword = inputPassword.getText().toString().trim();

        avlProgress.setVisibility(View.VISIBLE);

        Call<LoginValidateResponse> call = apiInterface.getValidateLogin(strUserId, strPassword);
        call.enqueue(new Callback<LoginValidateResponse>() {
            @Override
            public void onResponse(Call<LoginValidateResponse> call, Response<LoginValidateResponse> response) {
                avlProgress.setVisibility(View.GONE);
                // A 2xx status with a null body returns early, after the spinner is already
                // hidden, and leaves the form unchanged with no message.
                if (response.isSuccessful()) {
                    LoginValidateResponse loginresponse = response.body();
                    if (loginresponse == null) return;

                    // Only the exact string "success" counts as a match; any other auth value
                    // shows the credentials message.
                    if (loginresponse.auth.equals("success")) {
                        sessionLite.setLogin(true);
                        // The ids arrive as strings and are parsed here; text that is not a number
                        // throws NumberFormatException inside the callback.
                        sessionLite.setliteUserid(Integer.parseInt(response.body().credencial.user_id));
                        sessionLite.setliteCompanyid(Integer.parseInt(response.body().credencial.company_id));
                        sessionLite.setliteCompanyName(response.body().credencial.company_full_name);
                        sessionLite.setliteuserfullname(response.body().credencial.full_name);
                        sessionLite.setliteuseremail(loginresponse.credencial.email);
                        // Started before HomeActivity opens; it runs asynchronously and reads the
                        // user and company ids that were just stored.
                        getNotificationMethod();

                        Intent homeIntent = new Intent(LoginActivity.this, HomeActivity.class);
                        startActivity(homeIntent);
                        // finish removes the login screen, so Back from the home screen does not
                        // return here.
                        finish();
                    } else {
                        invalid.setText("Please Check Username or Password then Try again.");
                        invalid.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The fields are refilled with the values captured when the call started.
                    inputEmail.setText(strUserId);
                    inputPassword.setText(strPassword);
                    invalid.setText("Please Check Username or Password then Try again.");
                    invalid.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<LoginValidateResponse> call, Throwable t) {
                Log.e("onFailure", String.valueOf(t.getMessage()));
                avlProgress.setVisibility(View.GONE);
                inputEmail.setText(strUserId);
                inputPassword.setText(strPassword);
                invalid.setText("Connection Failed, Try again.");
                invalid.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getNotificationMethod() {

        // The ids are stored in fields as strings because getCountUpdateMethod sends the same pair
        // later.
        Userid = String.valueOf(sessionLite.getliteUserid());
        Log.d("userid",Userid);
        Companyid = String.valueOf(sessionLite.getliteCompanyid());
        Log.d("companyid",Companyid);
        Call<Integer> call1 = apiInterface.getNotificationList(Userid,Companyid);
        call1.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful())
                {
                    Log.d("response",response.toString());
                    // The body is unboxed into count; for example a body of 3 triggers the update
                    // call and a message saying 3 notifications arrived, while 0 stops here.
                    count = response.body();
                    Log.d("count",String.valueOf(count));
                    if(count > 0) { getCountUpdateMethod(); }
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // Only a short toast is shown; the login flow has already moved on to
                // HomeActivity.
                Toast.makeText(LoginActivity.this, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the same user and company ids; the response body is ignored, and only a 2xx status
     * produces the local notification using the earlier count.
     */
    private void getCountUpdateMethod() {
        Call<Integer> call2 = apiInterface.getcountupdate(Userid,Companyid);
        call2.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful())
                {
                    // The first and last arguments are empty strings; the message text is built
                    // from count.
                    new AlertNotifications(getApplicationContext()).showToDoNotification("", "You have received " +count + " notifications while you are away", "notification", "");
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {

            }
        });
    }

    /**
     * Alternative login that asks for a list of user rows with the fixed third argument "ABX" and,
     * when a row comes back, stores the full profile in the session.
     */
    private void getMobileUserLogin() {
        String strUserId = inputEmail.getText().toString().trim();
        String strPassword = inputPassword.getText().toString().trim();

        Log.e(TAG, "getMobileUserLogin " + strUserId);

        avlProgress.setVisibility(View.VISIBLE);

        Call<List<LoginResponse>> call = apiInterface.getMobileUserLogin(strUserId, strPassword, "ABX");
        call.enqueue(new Callback<List<LoginResponse>>() {
            @Override
            public void onResponse(Call<List<LoginResponse>> call, Response<List<LoginResponse>> response) {
                // A non-2xx status skips every branch here, so only the spinner is hidden and no
                // message appears.
                if (response.isSuccessful()) {
                    strLine = "1";
                    Log.e(TAG, "getMobileUserLogin " + strLine);
                    try {
                        // Only the first row is used; an empty list means the credentials were
                        // rejected.
                        if (response.body().size() > 0) {
                            strLine = "2";
                            Log.e(TAG, "getMobileUserLogin " + strLine);
                            LoginResponse loginResponse = response.body().get(0);

                            sessionLite.setlitesettingspricingtypeid(loginResponse.settings_pricing_types_id);
                            // The int role is turned into a string by concatenation before it is
                            // stored.
                            sessionLite.setliteuserroleid("" + loginResponse.role);
                            sessionLite.setuserrolename(loginResponse.role_name);
                            sessionLite.setbusinessnatureid(loginResponse.business_nature_id);
                            sessionLite.setliteRegionid(loginResponse.region_id);
                            sessionLite.setliteBranchid(loginResponse.branch_id);
                            sessionLite.setliteregionname(loginResponse.region_name);

                            sessionLite.setliteUsername(loginResponse.email);
                            sessionLite.setlitePassword(loginResponse.password);
                            sessionLite.setliteUserid(loginResponse.user_id);
                            sessionLite.setliteCompanyid(loginResponse.company_id);
                            sessionLite.setliteCompanyName(loginResponse.company_full_name);
                            sessionLite.setliteuserfullname(loginResponse.full_name);
                            sessionLite.setliteuseremail(loginResponse.email);
                            // The login flag is written last, after every profile value is in
                            // place.
                            sessionLite.setLogin(true);

                            Intent homeIntent = new Intent(LoginActivity.this, HomeActivity.class);
                            startActivity(homeIntent);
                            finish();

                        } else {
                            strLine = "20";
                            Log.e(TAG, "getMobileUserLogin " + strLine);
                            inputEmail.setText(strUserId);
                            inputPassword.setText(strPassword);
                            invalid.setText("Please Check Username or Password then Try again.");
                            invalid.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {

                        // Any exception in the block, including a null body, restores the fields
                        // and shows a generic error.
                        inputEmail.setText(strUserId);
                        inputPassword.setText(strPassword);
                        invalid.setText("Error, Try again.");
                        invalid.setVisibility(View.VISIBLE);
                        Log.e(TAG, "getMobileUserLogin " + ex.getMessage());

                    }
                }
                // Runs for both 2xx and non-2xx responses, so the spinner never stays visible
                // after a response arrives.
                avlProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<LoginResponse>> call, Throwable t) {
                Log.e(TAG, "getMobileUserLogin " + t.getMessage());

                avlProgress.setVisibility(View.GONE);
                inputEmail.setText(strUserId);
                inputPassword.setText(strPassword);
                invalid.setText("Connection Failed, Try again.");
                invalid.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Volley variant of the login that parses the raw JSON itself, fills the session, opens
     * HomeActivity and can start the local-database sync.
     */
    private void checkLogin(final String email, final String password, final String PricingName) {

        Utils.getInstance().isStandaredApp();
        // Tag used to cancel the request
        String tag_string_req = "req_login";

        String url = "";
        url = Config.LITE_URL_DEFAULT + "getMobileUserLogin/" + email + "/" + password + "/ABC";

        avlProgress.setVisibility(View.VISIBLE);

        Log.e("checkLogin", Config.LITE_URL_DEFAULT + "getMobileUserLogin/" + email);

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                JSONArray jSONArray = null;
                try {
                    // Text that is not a JSON array throws JSONException, which the catch below
                    // handles by hiding the spinner without showing any message.
                    jSONArray = new JSONArray(response);

                    // isNull(0) is true both for an empty array and for a JSON null first element;
                    // either counts as a rejected login and clears only the password.
                    if (jSONArray.isNull(0)) {
                        inputPassword.setText("");
                        invalid.setVisibility(View.VISIBLE);
                        avlProgress.setVisibility(View.GONE);
                        Log.e("getMobileUserLogin", "jSONArray.isNull");
                    } else {

                        JSONObject json = jSONArray.getJSONObject(0);

                        // Each getInt or getString throws JSONException when its key is missing,
                        // which stops the login before any session value is written.
                        int lliteUserid = json.getInt("user_id");
                        int lliteCompanyid = json.getInt("company_id");
                        String lliteUsername = json.getString("email");
                        String lliteuserpassword = json.getString("password");
                        String lliteCompanyname = json.getString("company_full_name");
                        String lliteCompanylogo = json.getString("logo_uuid");
                        String lliteUserlogo = json.getString("user_logo");
                        int userroleid = json.getInt("role");

                        String strFullName = json.getString("full_name");
                        String strContact = json.getString("contact");
                        String strEmail = json.getString("email");
                        int strDesignationID = json.getInt("designation");
                        int designation = json.getInt("designation");
                        String strDesignationName = json.getString("designation_name");
                        int strReportingID = json.getInt("reporting");
                        int strStatusID = json.getInt("status_id");
                        boolean gps_trackr = json.getBoolean("gps_track");
                        boolean on_off_dutyyss = json.getBoolean("on_off_duty");
                        boolean call_trackrr = json.getBoolean("call_track");

                        String regionid = json.getString("region_id");
                        String strregionName = json.getString("region_name");
                        String branchidd = json.getString("branch_id");

                        String srtpricingAplly = json.getString("settings_pricing_types_id");
                        // The role is read again as a string because the session stores the role
                        // id in string form.
                        String struserrolenamid = json.getString("role");
                        String userrolenamee = json.getString("role_name");
                        String businessnature = json.getString("business_nature_id");

                        sessionLite.setlitesettingspricingtypeid(srtpricingAplly);
                        sessionLite.setliteuserroleid(struserrolenamid);
                        sessionLite.setuserrolename(userrolenamee);
                        sessionLite.setbusinessnatureid(businessnature);
                        // Called after setliteuserroleid because its URL reads the role id back
                        // from the session.
                        setuserprivilegesdata();
                        sessionLite.setliteRegionid(regionid);
                        sessionLite.setliteBranchid(branchidd);

                        sessionLite.setliteregionname(strregionName);

                        String strfirstname = json.getString("first_name");


                        sessionLite.setliteUsername(lliteUsername);
                        sessionLite.setlitePassword(lliteuserpassword);
                        sessionLite.setliteUserid(lliteUserid);
                        sessionLite.setliteCompanyid(lliteCompanyid);
                        sessionLite.setliteuserfullname(strFullName);
                        sessionLite.setliteuseremail(strEmail);

                        // Launch main activity
                        Intent i;
                        // Both branches open HomeActivity, so the flag does not change the
                        // destination.
                        if (Utils.getInstance().isStandaredApp()) {
                            i = new Intent(LoginActivity.this, HomeActivity.class);
                        } else {
                            i = new Intent(LoginActivity.this, HomeActivity.class);
                        }
                        startActivity(i);

                        // Each call below enqueues its own Volley request; their completion order
                        // is not fixed, and their callbacks can run after finish has closed this
                        // activity.
                        if (Utils.getInstance().isLocalDb()) {
                            //set client type
                            setclienttypedata();
                            //set Institution and department data from API
                            setinstitutionanddepartmentdata(lliteCompanyid);
                            //set assigned user data from API
                            setassigneduserdata(lliteCompanyid, branchidd, lliteUserid);
                            //set Region and branch data to sqlite
                            setregiondata(lliteCompanyid);
                            //set desination data
                            setdesignationdata();
                            //getdyanamicfields
                            getdyanamicfields(lliteCompanyid);


                            // Both calls use the GetBranchs endpoint, the first with the user's
                            // branch id in the second path segment and the second with "0"; their
                            // results go to different tables.
                            setbranchdata(lliteCompanyid, branchidd, lliteUserid);
                            setallbranchdata(lliteCompanyid, "0", lliteUserid);
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    // Parse failures hide the spinner and log the raw response, but no message
                    // appears and the user stays on the form.
                    avlProgress.setVisibility(View.GONE);
                    Log.e(TAG, "checkLogin" + response);
                    Log.e(TAG, "getMobileUserLogin: " + e.getMessage());
                } catch (Exception ex) {
                    avlProgress.setVisibility(View.GONE);
                    Log.e(TAG, "checkLogin" + response);
                    Log.e(TAG, "getMobileUserLogin: " + ex.getMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Shows the default credentials message that the sign-in click left in place.
                avlProgress.setVisibility(View.GONE);
                invalid.setVisibility(View.VISIBLE);
                Log.e(TAG, "onErrorResponse: " + error.toString());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", email);
                params.put("password", password);
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);

    }


    /**
     * Downloads the company's dynamic field definitions and inserts one row per entry with its id,
     * title and view status.
     */
    private void getdyanamicfields(int lliteCompanyid) {
        String getdyanamicfileds = Config.LITE_URL_DEFAULT + "getCompanyDynamicFields/" + lliteCompanyid;

        StringRequest strReq = new StringRequest(Request.Method.PUT,
                getdyanamicfileds, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {
                // An empty body is skipped, so nothing is parsed and no rows are added.
                if (!responseFullDetails.isEmpty()) {
                    try {
                        JSONArray jsonArray = new JSONArray(responseFullDetails);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            int dynamic_field_id = jsonObject.getInt("dynamic_field_id");
                            String title = jsonObject.getString("title");
                            int view_status = jsonObject.getInt("view_status");

                            // Each entry is inserted as it is read, so a JSONException part way
                            // through keeps the rows already added.
                            dbsmart.addDyanamicfileds(dynamic_field_id, title, view_status);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Returning null here means Volley builds no form parameters for this request.
                return null;
            }

            @Override
            public byte[] getBody() {
                // A null body means the PUT is sent with no payload.
                return null;
            }
        };
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Fetches designations from the fixed Config.GETDESIGNATIONS URL and stores name, id and
     * status per row; parse errors are ignored without logging, leaving the rows added before the
     * error.
     */
    private void setdesignationdata() {
        String get_designation_details = Config.GETDESIGNATIONS;

        StringRequest strReq = new StringRequest(Request.Method.GET,
                get_designation_details, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {

                try {
                    JSONArray jsonArray = new JSONArray(responseFullDetails);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String designation_name = jsonArray.getJSONObject(i).getString("designation_name");

                        String designation_id = jsonArray.getJSONObject(i).getString("designation_id");

                        String status_id = jsonArray.getJSONObject(i).getString("status_id");

                        dbsmart.addDesignation(designation_name, designation_id, status_id);

                    }
                } catch (JSONException e) {
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * For example, companyid 5, regionid "0" and userid 12 give LITE_URL_DEFAULT +
     * "GetBranchs/5/0/12"; each row's name, id and region id are stored.
     */
    private void setallbranchdata(int companyid, String regionid, int userid) {

        String branch_details = Config.LITE_URL_DEFAULT + "GetBranchs/" + companyid + "/" + regionid + "/" + userid;

        StringRequest strReq = new StringRequest(Request.Method.GET,
                branch_details, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {

                try {
                    JSONArray jsonArray = new JSONArray(responseFullDetails);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String branch_name = jsonArray.getJSONObject(i).getString("branch_name");

                        String branch_master_id = jsonArray.getJSONObject(i).getString("branch_master_id");

                        String region_id = jsonArray.getJSONObject(i).getString("region_id");

                        dbsmart.addallBranch(branch_name, branch_master_id, region_id);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Same endpoint and URL pattern as setallbranchdata, but only each branch's name and id are
     * stored, through addBranch.
     */
    private void setbranchdata(int companyid, String regionid, int userid) {
        String branch_details = Config.LITE_URL_DEFAULT + "GetBranchs/" + companyid + "/" + regionid + "/" + userid;

        StringRequest strReq = new StringRequest(Request.Method.GET,
                branch_details, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {

                try {
                    JSONArray jsonArray = new JSONArray(responseFullDetails);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String branch_name = jsonArray.getJSONObject(i).getString("branch_name");

                        String branch_master_id = jsonArray.getJSONObject(i).getString("branch_master_id");

                        dbsmart.addBranch(branch_name, branch_master_id);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Stores each client type's name and id locally and keeps the parsed array in
     * clienttyperesponsearray; unlike the other loaders, a request error shows a toast with the
     * error text.
     */
    private void setclienttypedata() {
        String clienttypedata = Config.LITE_URL_DEFAULT + "getClientTypes";

        StringRequest strReq = new StringRequest(Request.Method.GET,
                clienttypedata, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {

                try {
                    // Assigned to the field rather than a local, so the parsed array stays
                    // reachable after this callback returns.
                    clienttyperesponsearray = new JSONArray(responseFullDetails);

                    for (int i = 0; i < clienttyperesponsearray.length(); i++) {
                        String type_name = clienttyperesponsearray.getJSONObject(i).getString("type_name");

                        String type_id = clienttyperesponsearray.getJSONObject(i).getString("type_id");

                        dbsmart.addClienttype(type_name, type_id);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_SHORT).show();


            }
        });
        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Stores each region's name and master id for the given company.
     */
    private void setregiondata(int companyid) {
        String region_details = Config.LITE_URL_DEFAULT + "getRegionBranch/" + companyid;

        StringRequest strReq = new StringRequest(Request.Method.GET,
                region_details, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {

                try {
                    JSONArray jsonArray = new JSONArray(responseFullDetails);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String region_name = jsonArray.getJSONObject(i).getString("region_name");

                        String region_master_id = jsonArray.getJSONObject(i).getString("region_master_id");

                        dbsmart.addRegion(region_name, region_master_id);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Loads the users assigned to this user and stores each one's full name and id; the caller
     * passes the branch id in the regionid slot.
     */
    private void setassigneduserdata(int companyid, String regionid, int userid) {
        String assigned_user_details = Config.LITE_URL_DEFAULT + "GetAssigneduserswith_previllages/" + companyid + "/" + regionid + "/" + userid;

        StringRequest assigned_user_details_str_req = new StringRequest(Request.Method.GET,
                assigned_user_details, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String respons_assigned_user) {
                try {
                    JSONArray jsonArray = new JSONArray(respons_assigned_user);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String assigned_user_full_name = jsonArray.getJSONObject(i).getString("full_name");

                        String assigned_user_id = jsonArray.getJSONObject(i).getString("user_id");

                        dbsmart.addAssigneduser(assigned_user_full_name, assigned_user_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(assigned_user_details_str_req);

    }

    /**
     * The response is an object holding two arrays: dd2 rows go to addInstitution and dd1 rows go
     * to addDepartment.
     */
    private void setinstitutionanddepartmentdata(int companyid) {
        String clientdropdowndata = Config.LITE_URL_DEFAULT + "GetDynamic_Drops_client/" + companyid;

        StringRequest strReq = new StringRequest(Request.Method.GET,
                clientdropdowndata, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String responseFullDetails) {
                try {
                    JSONObject Jobjetmaindata = new JSONObject(responseFullDetails);

                    // Both arrays are read before either loop starts, so if either key is missing
                    // nothing at all is inserted.
                    JSONArray dd2 = Jobjetmaindata.getJSONArray("dd2");
                    JSONArray dd1 = Jobjetmaindata.getJSONArray("dd1");

                    for (int i = 0; i < dd2.length(); i++) {
                        String name = dd2.getJSONObject(i).getString("name");

                        String tbl_client_dynamic_dropdown2_id = dd2.getJSONObject(i).getString("tbl_client_dynamic_dropdown2_id");

                        dbsmart.addInstitution(name, tbl_client_dynamic_dropdown2_id);


                    }
                    for (int i = 0; i < dd1.length(); i++) {
                        String name = dd1.getJSONObject(i).getString("name");

                        String tbl_client_dynamic_dropdown1_id = dd1.getJSONObject(i).getString("tbl_client_dynamic_dropdown1_id");

                        dbsmart.addDepartment(name, tbl_client_dynamic_dropdown1_id);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        AppController.getInstance().addToRequestQueue(strReq);

    }

    /**
     * Shows a one-time prompt, on API 17 and later, offering to open the device maker's
     * protected-apps screen when that screen exists on the device.
     */
    private void ifHuaweiAlert() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            SharedPreferences prefs = getSharedPreferences("ProtectedApps", MODE_PRIVATE);
            // The skip flag, once true, suppresses the prompt on every later call.
            if (!prefs.getBoolean("skipProtectedAppsMessage", false)) {
                final SharedPreferences.Editor editor = prefs.edit();
                Intent intent = new Intent();
                intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                // When no activity answers the intent, the skip flag is set so the lookup is not
                // repeated.
                if (isCallable(intent)) {
                    final AppCompatCheckBox dontShowAgain = new AppCompatCheckBox(this);
                    dontShowAgain.setText("Do not show again");
                    // The flag follows each toggle, so unchecking the box before closing the
                    // dialog sets it back to false.
                    dontShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            editor.putBoolean("skipProtectedAppsMessage", isChecked);
                            editor.apply();
                        }
                    });

                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Huawei Protected Apps")
                            .setMessage(String.format("%s requires to be enabled in 'Protected Apps' to function properly.%n", getString(R.string.app_name)))
                            .setView(dontShowAgain)
                            .setPositiveButton("Protected Apps", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The toast is shown first, then the screen is launched
                                    // through a shell command rather than through the resolved
                                    // intent.
                                    Toast.makeText(getApplicationContext(), "Please enable 'SALES LOGICS' from the list", Toast.LENGTH_LONG).show();
                                    huaweiProtectedApps();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                } else {
                    editor.putBoolean("skipProtectedAppsMessage", true);
                    editor.apply();
                }

            }
        }
    }

    /**
     * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY, meaning
     * startActivity would find a target.
     */
    private boolean isCallable(Intent intent) {
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * Builds an "am start" shell command for the protected-apps screen, adds the current user's
     * serial on API 17 and later, and runs it; an IOException is ignored.
     */
    private void huaweiProtectedApps() {
        try {
            String cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cmd += " --user " + getUserSerial();
            }
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ignored) {
        }
    }

    /**
     * Uses reflection to call Process.myUserHandle and UserManager.getSerialNumberForUser; an
     * empty string is returned when the service is missing, a reflective call fails or the serial
     * is null.
     */
    private String getUserSerial() {
        //noinspection ResourceType
        Object userManager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getSystemService(USER_SERVICE) : null;
        // Below API 17 the ternary yields null, so this check returns the empty string for those
        // devices.
        if (null == userManager) return "";

        try {
            Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle", (Class<?>[]) null);
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
            Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
            if (userSerial != null) {
                return String.valueOf(userSerial);
            } else {
                return "";
            }
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException ignored) {
        }
        return "";
    }

    /**
     * Static so any screen can pass its own context and view; a null InputMethodManager leaves the
     * keyboard as it is.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token picks which window loses the keyboard; flag 0 sets no extra
            // hide options.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Fetches privileges for the stored role id and price id, and saves the quote-generation
     * description and status in the session; failures are only logged.
     */
    public void setuserprivilegesdata() {
        // Both path segments come from the session, so the role id must be stored before this
        // runs, as checkLogin does.
        String url_getprivilegs = Config.LITE_URL_DEFAULT + "getUserPrivilages/" + sessionLite.getliteuserroleid() + "/" + sessionLite.getlitesettingspriceid();

        StringRequest strReq = new StringRequest(Request.Method.GET,
                url_getprivilegs, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getString or getInt throws when the key is missing, and the catch below then
                    // logs the error and writes no privilege values.
                    String GEN_QUOT_description = jsonObject.getString("GEN_QUOT_description");
                    int GEN_QUOT_status = jsonObject.getInt("GEN_QUOT_status");

                    sessionLite.setlitegeneratequotedescription(GEN_QUOT_description);
                    sessionLite.setlitegeneratequotestatus(GEN_QUOT_status);


                } catch (Exception e) {
                    Log.e("whereistheexception", "privilege data :" + e.toString());
                }

            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("whereistheerror", "privilege data :" + error.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return null;
            }
        };
        // Caching is turned off so each login fetches current privileges instead of a stored
        // response.
        strReq.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(strReq);
    }


    /**
     * requestWindowFeature must run before setContentView, so this only takes effect when called
     * before the layout is set.
     */
    private void makefullscreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
