package com.taldalix.scsmart.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.Adapters.BranchListAdapter;
import com.taldalix.scsmart.Adapters.DesignationAdapter;
import com.taldalix.scsmart.Adapters.RegionListAdapter;
import com.taldalix.scsmart.Adapters.RolesListAdapter;
import com.taldalix.scsmart.Adapters.UserListAdapter;
import com.taldalix.scsmart.Model.BranchListResp;
import com.taldalix.scsmart.Model.DesignationListResp;
import com.taldalix.scsmart.Model.RegionListResp;
import com.taldalix.scsmart.Model.RolesListResp;
import com.taldalix.scsmart.Model.UpdateUserBody;
import com.taldalix.scsmart.Model.UpdateUserListResp;
import com.taldalix.scsmart.Model.UserListResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The company's users; the edit icon opens a dialog that changes role, region, branch and designation.
 */
public class UserManagementActivity extends BaseActivity {
    private String companyId, userId;
    private AVLoadingIndicatorView progressBar;
    private List<UserListResp> userList = new ArrayList<>();
    private List<RegionListResp> regionList = new ArrayList<>();
    private List<BranchListResp> branchList = new ArrayList<>();
    private List<DesignationListResp> designationList = new ArrayList<>();
    private List<RolesListResp> roleList = new ArrayList<>();
    private UserListAdapter userListAdapter;
    private RegionListAdapter regionAdapter;
    private BranchListAdapter branchAdapter;
    private DesignationAdapter designationAdapter;
    private RolesListAdapter roleAdapter;
    private BottomSheetList regionSheet, branchSheet, designationSheet, roleSheet;
    private Dialog editDialog;
    private TextView txtRegion, txtBranch, txtDesignation, txtRole;
    private UpdateUserBody updateUserBody;

    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);
        getSupportActionBar().setTitle("User Management");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SessionLite sessionLite = new SessionLite(this);
        companyId = String.valueOf(sessionLite.getliteCompanyid());
        userId = String.valueOf(sessionLite.getliteUserid());
        progressBar = findViewById(R.id.id_avi_progressbar);

        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        userListAdapter = new UserListAdapter(this, userList);
        userListAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                if (v.getId() == R.id.img_edit_userlist) {
                    showEditDialog(userList.get(position));
                }
            }
        });
        recyclerView.setAdapter(userListAdapter);

        initEditDialog();
        getUsers();
        getRegions();
        getDesignations();
        getRoles();
    }

    private void initEditDialog() {
        editDialog = new Dialog(this);
        editDialog.setContentView(R.layout.dlg_update_user);
        txtRegion = editDialog.findViewById(R.id.id_update_region_txt);
        txtBranch = editDialog.findViewById(R.id.id_update_branch_txt);
        txtDesignation = editDialog.findViewById(R.id.id_update_designation_txt);
        txtRole = editDialog.findViewById(R.id.id_update_role_txt);

        regionAdapter = new RegionListAdapter(this, regionList);
        regionAdapter.setItemClickListener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                updateUserBody.region_id = regionList.get(position).region_master_id;
                txtRegion.setText(regionList.get(position).region_name);
                updateUserBody.branch_id = "";
                txtBranch.setText("");
                getBranches(updateUserBody.region_id);
                regionSheet.hideDialog();
            }
        });
        branchAdapter = new BranchListAdapter(this, branchList);
        branchAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                updateUserBody.branch_id = branchList.get(position).branch_master_id;
                txtBranch.setText(branchList.get(position).branch_name);
                branchSheet.hideDialog();
            }
        });
        designationAdapter = new DesignationAdapter(this, designationList);
        designationAdapter.Setitemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                updateUserBody.designation = designationList.get(position).designation_id;
                txtDesignation.setText(designationList.get(position).designation_name);
                designationSheet.hideDialog();
            }
        });
        roleAdapter = new RolesListAdapter(this, roleList);
        roleAdapter.Setitemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {
                updateUserBody.role = roleList.get(position).role_id;
                txtRole.setText(roleList.get(position).role_name);
                roleSheet.hideDialog();
            }
        });
        roleSheet = new BottomSheetList(this, "Role", roleAdapter, 0);
        regionSheet = new BottomSheetList(this, "Region", regionAdapter, 0);
        branchSheet = new BottomSheetList(this, "Branch", branchAdapter, 0);
        designationSheet = new BottomSheetList(this, "Designation", designationAdapter, 0);

        txtRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roleSheet.showDialog();
            }
        });
        txtRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionSheet.showDialog();
            }
        });
        txtBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                branchSheet.showDialog();
            }
        });
        txtDesignation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                designationSheet.showDialog();
            }
        });
        editDialog.findViewById(R.id.id_update_user_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUser();
            }
        });
    }

    private void showEditDialog(UserListResp user) {
        Gson gson = new Gson();
        updateUserBody = gson.fromJson(gson.toJson(user), UpdateUserBody.class);
        updateUserBody.company_id = companyId;
        txtRole.setText(user.role_name);
        txtRegion.setText(user.region_name);
        txtBranch.setText(user.branch_name);
        txtDesignation.setText(user.designation_name);
        getBranches(user.region_id);
        editDialog.show();
    }

    private void getUsers() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface.getUserLists(companyId, userId).enqueue(new Callback<List<UserListResp>>() {
            @Override
            public void onResponse(Call<List<UserListResp>> call, Response<List<UserListResp>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    userList = response.body();
                    userListAdapter.setList(userList);
                    userListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<UserListResp>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("getUsers", "onFailure " + t.getMessage());
            }
        });
    }

    private void getRegions() {
        apiInterface.getRegionList(companyId).enqueue(new Callback<List<RegionListResp>>() {
            @Override
            public void onResponse(Call<List<RegionListResp>> call, Response<List<RegionListResp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    regionList = response.body();
                    regionAdapter.SetList(regionList);
                    regionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<RegionListResp>> call, Throwable t) {
                Log.e("getRegions", "onFailure " + t.getMessage());
            }
        });
    }

    private void getBranches(String regionId) {
        apiInterface.getBranchList(companyId, regionId, userId).enqueue(new Callback<List<BranchListResp>>() {
            @Override
            public void onResponse(Call<List<BranchListResp>> call, Response<List<BranchListResp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    branchList = response.body();
                    branchAdapter.setList(branchList);
                    branchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<BranchListResp>> call, Throwable t) {
                Log.e("getBranches", "onFailure " + t.getMessage());
            }
        });
    }

    private void getDesignations() {
        apiInterface.getDesignationList(companyId).enqueue(new Callback<List<DesignationListResp>>() {
            @Override
            public void onResponse(Call<List<DesignationListResp>> call, Response<List<DesignationListResp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    designationList = response.body();
                    designationAdapter.SetList(designationList);
                    designationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<DesignationListResp>> call, Throwable t) {
                Log.e("getDesignations", "onFailure " + t.getMessage());
            }
        });
    }

    private void getRoles() {
        apiInterface.getRolesLiist(companyId).enqueue(new Callback<List<RolesListResp>>() {
            @Override
            public void onResponse(Call<List<RolesListResp>> call, Response<List<RolesListResp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    roleList = response.body();
                    roleAdapter.Setlist(roleList);
                    roleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<RolesListResp>> call, Throwable t) {
                Log.e("getRoles", "onFailure " + t.getMessage());
            }
        });
    }

    private void updateUser() {
        progressBar.setVisibility(View.VISIBLE);
        apiInterface.getUpdateUser(companyId, userId, updateUserBody).enqueue(new Callback<UpdateUserListResp>() {
            @Override
            public void onResponse(Call<UpdateUserListResp> call, Response<UpdateUserListResp> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Toast.makeText(UserManagementActivity.this, "User Updated", Toast.LENGTH_SHORT).show();
                    editDialog.dismiss();
                    getUsers();
                }
            }

            @Override
            public void onFailure(Call<UpdateUserListResp> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e("updateUser", "onFailure " + t.getMessage());
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
