package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.taldalix.scsmart.Model.ClientData;
import com.taldalix.scsmart.Model.ClientDtl;
import com.taldalix.scsmart.Model.ClientTypeResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.bean.SaveEditedClientPojo;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Adds a client, or edits one (is_edit, clientid_checkin); returns to the client dashboard when opened from it. */
public class ClientEditActivity extends BaseActivity {

    private SessionLite sessionLite;
    private String activity, function, clientId, clientName, companyId, userId;
    private boolean isEdit;
    private EditText edName, edMobile, edEmail, edLocation, edComments;
    private Spinner typeSpinner;
    private AVLoadingIndicatorView avlProgress;
    private List<ClientTypeResp> clientTypes = new ArrayList<>();
    private Map<?, ?> client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_edit);
        sessionLite = new SessionLite(this);
        companyId = String.valueOf(sessionLite.getliteCompanyid());
        userId = String.valueOf(sessionLite.getliteUserid());
        Intent intent = getIntent();
        activity = intent.getStringExtra("activity");
        function = intent.getStringExtra("function");
        isEdit = intent.getBooleanExtra("is_edit", false);
        clientId = isEdit ? intent.getStringExtra("clientid_checkin") : "0";
        clientName = intent.getStringExtra("clientname_checkin");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(isEdit ? "Edit Client" : "Add Client");

        edName = findViewById(R.id.id_client_edit_name);
        edMobile = findViewById(R.id.id_client_edit_mobile);
        edEmail = findViewById(R.id.id_client_edit_email);
        edLocation = findViewById(R.id.id_client_edit_location);
        edComments = findViewById(R.id.id_client_edit_comments);
        typeSpinner = findViewById(R.id.id_client_edit_type);
        avlProgress = findViewById(R.id.id_avi_progressbar);
        edName.setText(intent.getStringExtra("contact_name"));
        edMobile.setText(intent.getStringExtra("client_no"));
        Button btnSave = findViewById(R.id.id_client_edit_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edName.getText().toString().trim().length() == 0) {
                    edName.setError("Name is required!");
                } else if (edMobile.getText().toString().trim().length() == 0) {
                    edMobile.setError("Mobile number is required!");
                } else {
                    checkMobile();
                }
            }
        });

        apiInterface.getClientTypes(companyId).enqueue(new Callback<List<ClientTypeResp>>() {
            @Override
            public void onResponse(Call<List<ClientTypeResp>> call, Response<List<ClientTypeResp>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    clientTypes = response.body();
                    List<String> names = new ArrayList<>();
                    for (ClientTypeResp type : clientTypes) {
                        names.add(type.type_name);
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(ClientEditActivity.this, R.layout.spinner_customized_layout, names);
                    adapter.setDropDownViewResource(R.layout.spinner_item);
                    typeSpinner.setAdapter(adapter);
                    selectType();
                }
            }

            @Override
            public void onFailure(Call<List<ClientTypeResp>> call, Throwable t) {
                Log.e("getClientTypes", "onFailure " + t.getMessage());
            }
        });

        if (isEdit) {
            avlProgress.setVisibility(View.VISIBLE);
            apiInterface.getClentData(clientId).enqueue(new Callback<ClientData>() {
                @Override
                public void onResponse(Call<ClientData> call, Response<ClientData> response) {
                    avlProgress.setVisibility(View.GONE);
                    if (response.isSuccessful() && response.body() != null && response.body().clients instanceof Map) {
                        client = (Map<?, ?>) response.body().clients;
                        edName.setText(v("client_name", ""));
                        edMobile.setText(v("client_mobile_number", ""));
                        edEmail.setText(v("client_email", ""));
                        edLocation.setText(v("client_location", ""));
                        edComments.setText(v("comments", ""));
                        selectType();
                    }
                }

                @Override
                public void onFailure(Call<ClientData> call, Throwable t) {
                    avlProgress.setVisibility(View.GONE);
                    Log.e("getClentData", "onFailure " + t.getMessage());
                }
            });
        }
    }

    /** A value of the loaded client as text (whole numbers without ".0"), or def for a new client. */
    private String v(String key, String def) {
        Object o = client == null ? null : client.get(key);
        if (o instanceof Double && (Double) o % 1 == 0) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? def : o.toString();
    }

    private void selectType() {
        String typeId = v("client_type_id", "");
        for (int i = 0; i < clientTypes.size(); i++) {
            if (typeId.equals(clientTypes.get(i).type_id)) {
                typeSpinner.setSelection(i);
            }
        }
    }

    private void checkMobile() {
        avlProgress.setVisibility(View.VISIBLE);
        apiInterface.getMobileExistency(edMobile.getText().toString().trim(), "0", companyId).enqueue(new Callback<List<ClientDtl>>() {
            @Override
            public void onResponse(Call<List<ClientDtl>> call, Response<List<ClientDtl>> response) {
                avlProgress.setVisibility(View.GONE);
                if (response.body() != null) {
                    for (ClientDtl dtl : response.body()) {
                        if (!clientId.equals(dtl.client_id)) {
                            Toast.makeText(ClientEditActivity.this, "Mobile number already exists (" + dtl.client_name + ")", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                saveClient();
            }

            @Override
            public void onFailure(Call<List<ClientDtl>> call, Throwable t) {
                avlProgress.setVisibility(View.GONE);
                Toast.makeText(ClientEditActivity.this, "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void saveClient() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
        final SaveEditedClientPojo body = new SaveEditedClientPojo();
        body.company_id = companyId;
        body.client_id = clientId;
        body.client_branch = v("client_branch", sessionLite.getliteBranchid());
        body.client_name = edName.getText().toString().trim();
        int typePos = typeSpinner.getSelectedItemPosition();
        body.client_type_id = typePos >= 0 && typePos < clientTypes.size() ? clientTypes.get(typePos).type_id : v("client_type_id", "0");
        body.assigned_user_id = v("assigned_user_id", userId);
        body.opening_balance = v("opening_balance", "0");
        body.created_date = v("created_date", now);
        body.total_enq = v("total_enq", "0");
        body.closed_enq = v("closed_enq", "0");
        body.client_mobile_number = edMobile.getText().toString().trim();
        body.client_email = edEmail.getText().toString().trim();
        body.comments = edComments.getText().toString();
        body.status_id = v("status_id", "1");
        body.created_user_id = v("created_user_id", userId);
        body.lastupdated_user_id = userId;
        body.lastfollow_up_date = v("lastfollow_up_date", now);
        body.location_lat = v("location_lat", "0");
        body.location_lng = v("location_lng", "0");
        body.client_location = edLocation.getText().toString().trim();
        body.AddContact = "[]";
        body.client_region_id = v("client_region_id", sessionLite.getliteRegionid());
        body.text_box_1 = v("text_box_1", "");
        body.text_box_2 = v("text_box_2", "");
        body.whatsapp_linked = v("whatsapp_linked", "0");
        avlProgress.setVisibility(View.VISIBLE);
        apiInterface.getClientEditedSave(body).enqueue(new Callback<SaveEditedClientPojo>() {
            @Override
            public void onResponse(Call<SaveEditedClientPojo> call, Response<SaveEditedClientPojo> response) {
                avlProgress.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Toast.makeText(ClientEditActivity.this, "Client saved", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    close(body.client_name);
                }
            }

            @Override
            public void onFailure(Call<SaveEditedClientPojo> call, Throwable t) {
                avlProgress.setVisibility(View.GONE);
                Toast.makeText(ClientEditActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Client_checkedin_Activity finished when it opened this screen, so it is started again. */
    private void close(String name) {
        if ("editclientfrom_checkin".equals(activity)) {
            Intent intent = new Intent(this, Client_checkedin_Activity.class);
            intent.putExtra("checkouttype", "client");
            intent.putExtra("clientidiscoming", clientId);
            intent.putExtra("clientnameiscoming", name);
            intent.putExtra("function", function);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        close(clientName);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
