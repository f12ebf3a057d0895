/*
 * Lets a super admin pick a company, then a user of that company, see that user's details, and log
 * in as that user. When the view is created, getCompany loads the companies. Picking one stores
 * strCompanyId and loads its users through getToDoAllUsers. Picking a user stores strUserId and
 * calls getUserList, which fills the detail text views. The login button passes strUserId to
 * HomeActivity.getSuMobileUserLogin and goes back. Each list is shown in a BottomSheetList that
 * wraps its adapter. The order of picks matters, because getUserList reads the company id stored
 * by the earlier pick.
 */
package com.taldalix.scsmart.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldalix.scsmart.Adapters.BuildersSummaryAdapter;
import com.taldalix.scsmart.Adapters.SuAdminUsersAdapter;
import com.taldalix.scsmart.Adapters.ToDoDepartmentAdapter;
import com.taldalix.scsmart.Model.BuildersSummary;
import com.taldalix.scsmart.Model.DepartmentRespList;
import com.taldalix.scsmart.Model.SuperUserListResp;
import com.taldalix.scsmart.Model.UserListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.activity.HomeActivity;
import com.taldalix.scsmart.session.SessionLite;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuperAdminFr extends Fragment {
    /**
     * Bundle keys written by newInstance and read back into mParam1 and mParam2 in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView txtCompany, txtDepartment, txtUser;
    private RelativeLayout companyLayout, departmentLayout, userLayout;

    /**
     * Each list field is replaced by a response body, and the adapter is given the same reference.
     * The click handlers index into the field, so entry N they read is the entry the adapter shows
     * at position N.
     */
    private List<BuildersSummary> buildersSummaryList;
    private BuildersSummaryAdapter buildersSummaryAdapter;

    private List<SuperUserListResp> userListRespList;
    private SuAdminUsersAdapter suAdminUsersAdapter;

    private List<DepartmentRespList> departmentList;
    private ToDoDepartmentAdapter departmentAdapter;

    /**
     * These are built only after their adapters exist and are opened from the layout taps.
     */
    private BottomSheetList bottomSheetListUsers, bottomSheetListDepartments, bottomSheetListCompany;
    private HomeActivity homeActivity;
    private SessionLite sessionLite;

    private Button btnLogin;

    /**
     * strUserId stays null until a user is picked. strCompanyId is set when a company is picked
     * and is read by getUserList.
     */
    private String strUserId, strCompanyId;

    private TextView txtcreportingto, txtcuserrole, txtceuserrole;
    private TextView txtcregion, txtcbranch, txtcebranch;
    private TextView txtceemail, txtceucode, txtceregion, txtcereportingto, txtcecontact, txtceusername, txtcedesignation;
    /**
     * Detail views that getUserList fills for the picked user.
     */
    private TextView txtcusername, txtccontact, txtcemail, txtcucode, txtcdesignation, txtcpassword;

    public SuperAdminFr() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SuperAdminFr.
     */
    public static SuperAdminFr newInstance(String param1, String param2) {
        SuperAdminFr fragment = new SuperAdminFr();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor, and the two
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_super_admin, container, false);

        // The cast needs the host to be a HomeActivity, because the login button calls into it;
        // any other host throws ClassCastException here.
        homeActivity = (HomeActivity) getActivity();
        sessionLite = new SessionLite(getContext());

        txtCompany = view.findViewById(R.id.id_su_admin_company_txt);
        txtDepartment = view.findViewById(R.id.id_su_admin_department_txt);
        txtUser = view.findViewById(R.id.id_su_admin_user_txt);

        companyLayout = view.findViewById(R.id.id_su_admin_company_layout);
        departmentLayout = view.findViewById(R.id.id_su_admin_department_layout);
        userLayout = view.findViewById(R.id.id_su_admin_user_layout);

        btnLogin = view.findViewById(R.id.id_su_admin_btn);

        txtcusername = view.findViewById(R.id.id_txt_username);
        txtccontact = view.findViewById(R.id.id_txt_contactnumber);
        txtcemail = view.findViewById(R.id.id_txt_email);
        txtcucode = view.findViewById(R.id.id_txt_ucode);
        txtcdesignation = view.findViewById(R.id.id_txt_designation);
        txtcreportingto = view.findViewById(R.id.id_txt_reportingto);
        txtcuserrole = view.findViewById(R.id.id_txt_userrole);
        txtcbranch = view.findViewById(R.id.id_txt_branch);
        txtcregion = view.findViewById(R.id.id_txt_region);
        txtcpassword = view.findViewById(R.id.id_txt_password);

        // Starts empty so the size check on the company layout opens nothing before getCompany
        // answers.
        buildersSummaryList = new ArrayList<>();
        buildersSummaryAdapter = new BuildersSummaryAdapter(getContext(), buildersSummaryList);
        // Selecting a company keeps its id for getUserList and loads the users of that company.
        buildersSummaryAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View itemView, int position) {
                txtCompany.setText(buildersSummaryList.get(position).company_full_name);
                strCompanyId = buildersSummaryList.get(position).company_id;
                getToDoAllUsers(buildersSummaryList.get(position).company_id);
                bottomSheetListCompany.hideDialog();
            }
        });

        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the company request failed or returned nothing, tapping here does nothing.
                if (buildersSummaryList.size()>0){
                    bottomSheetListCompany.showDialog();
                }
            }
        });

        userListRespList = new ArrayList<>();
        suAdminUsersAdapter = new SuAdminUsersAdapter(getContext(), userListRespList);
        // Choosing a user keeps the id for the login button, then loads the details shown below
        // the pickers.
        suAdminUsersAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View itemView, int position) {

                txtUser.setText(userListRespList.get(position).full_name);
                strUserId = userListRespList.get(position).user_id;
                getUserList();
                bottomSheetListUsers.hideDialog();

            }
        });

        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users load only after a company has been picked, so this picker stays closed
                // until then.
                if (userListRespList.size()>0){
                    bottomSheetListUsers.showDialog();
                }
            }
        });

        departmentList = new ArrayList<>();
        departmentAdapter = new ToDoDepartmentAdapter(getContext(), departmentList);
        departmentAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });

        departmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only when departmentList has entries.
                if (departmentList.size()>0){
                    bottomSheetListDepartments.showDialog();
                }
            }
        });

        // The item listeners above read these fields only when clicked, so creating the sheets
        // after the listeners were set still works.
        bottomSheetListUsers = new BottomSheetList(getContext(),"Users" ,suAdminUsersAdapter, 0);
        bottomSheetListDepartments = new BottomSheetList(getContext(),"Departments" ,departmentAdapter, 0);
        bottomSheetListCompany = new BottomSheetList(getContext(),"Company" , buildersSummaryAdapter, 0);

        // Does nothing until a user is picked.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a picked user the tap is ignored, so getSuMobileUserLogin never receives
                // null.
                if (strUserId == null) return;
                Log.e("strUserId", strUserId);
                homeActivity.getSuMobileUserLogin(strUserId);
                // Leaves this screen once the login has been handed to the activity.
                getActivity().onBackPressed();
            }
        });

        // Runs on each view creation, so the company list is fetched again whenever the view is
        // rebuilt.
        getCompany();

        return view;
    }

    /**
     * Fetches the users of the given company. A successful response replaces both the field and
     * the adapter's list, while an unsuccessful one is only logged and the previous users stay in
     * the picker.
     */
    public void getToDoAllUsers(String companyId){
        Log.e("cccc", "companyId - " + companyId);

        Call<List<SuperUserListResp>> call = BaseActivity.apiInterface.getToDoAllUsers(companyId);
        call.enqueue(new Callback<List<SuperUserListResp>>() {
            @Override
            public void onResponse(Call<List<SuperUserListResp>> call, Response<List<SuperUserListResp>> response) {
                if (response.isSuccessful()){
                    try {
                        // The list is swapped by reference rather than cleared and refilled;
                        // exceptions thrown while updating the adapter are caught and logged.
                        userListRespList = response.body();
                        suAdminUsersAdapter.setUserListRespList(userListRespList);
                        suAdminUsersAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        Log.e("getToDoList", e.getMessage());
                    }
                }else {
                    Log.e("getToDoReportingUsers", "!response.isSuccessful()");
                }
            }

            @Override
            public void onFailure(Call<List<SuperUserListResp>> call, Throwable t) {
                Log.e("getToDoList", "onFailure - " + t.getMessage());
            }
        });
    }

    /**
     * Fetches the company's user list and fills the detail fields from the entry whose user_id
     * equals the picked id, in the company picked before.
     */
    private void getUserList() {
        // The user list is filled only from a company pick, so a company id has been stored by the
        // time a user can be chosen.
        String companyId = strCompanyId;
        Log.e("getUserList", "companyId - " + companyId);
        Log.e("getUserList", "strUserId - " + strUserId);

        Call<List<UserListResp>> call = BaseActivity.apiInterface.getUserLists(companyId, strUserId);
        call.enqueue(new Callback<List<UserListResp>>() {
            @Override
            public void onResponse(Call<List<UserListResp>> call, Response<List<UserListResp>> response) {
                if (response.isSuccessful()) {
                    // A linear scan in which every entry whose user_id matches overwrites the
                    // views, so the last match wins. If nothing matches, the previous user's
                    // details stay on screen.
                    for (int i = 0; i < response.body().size(); i++) {
                        if (response.body().get(i).user_id.equals(strUserId)) {
                            UserListResp userListResp = response.body().get(i);
                            txtcusername.setText(userListResp.full_name);
                            txtccontact.setText(userListResp.contact);
                            txtcemail.setText(userListResp.email);
                            txtcucode.setText(userListResp.user_id);

                            txtcdesignation.setText(userListResp.designation_name);
                            txtcreportingto.setText(userListResp.reporting_user_name);
                            txtcuserrole.setText(userListResp.role_name);
                            // The name and id are joined with " - ", so a branch named Main with
                            // id 12 shows as "Main - 12".
                            txtcbranch.setText(userListResp.branch_name + " - " + userListResp.branch_id);
                            txtcregion.setText(userListResp.region_name + " - " + userListResp.region_id);
                            txtcpassword.setText(userListResp.password);
                        }
                    }

                }
            }

            // On failure the detail views keep whatever they showed before.
            @Override
            public void onFailure(Call<List<UserListResp>> call, Throwable t) {

            }
        });

    }

    /**
     * Fetches a company's departments, sending the session's lite user id as a string. A
     * successful response replaces departmentList and the adapter's list together.
     */
    private void getDepartments(String companyId) {
        String liteUserid = String.valueOf(sessionLite.getliteUserid());
        Log.e("getDepartments", "getDepartments");
        Call<List<DepartmentRespList>> call = BaseActivity.apiInterface.getDepartments(companyId, liteUserid);
        call.enqueue(new Callback<List<DepartmentRespList>>() {
            @Override
            public void onResponse(Call<List<DepartmentRespList>> call, Response<List<DepartmentRespList>> response) {

                if (response.isSuccessful()) {

                    departmentList = response.body();
                    departmentAdapter.setDepartmentListResp(departmentList);
                    departmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<DepartmentRespList>> call, Throwable t) {
                Log.e("getDepartments", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Fetches every company for the picker. A failure or unsuccessful response leaves the list
     * empty, and the company layout then never opens.
     */
    private void getCompany() {
        Log.e("getCompany", "getCompany");

        Call<List<BuildersSummary>> call = BaseActivity.apiInterface.getSuCompany();
        call.enqueue(new Callback<List<BuildersSummary>>() {
            @Override
            public void onResponse(Call<List<BuildersSummary>> call, Response<List<BuildersSummary>> response) {
                if (response.isSuccessful()){

                    buildersSummaryList = response.body();
                    buildersSummaryAdapter.setBuildersSummaryList(buildersSummaryList);
                    buildersSummaryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<BuildersSummary>> call, Throwable t) {

            }
        });


    }

}
