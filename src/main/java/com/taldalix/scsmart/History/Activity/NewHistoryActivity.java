/*
 * Shows a server-paged history list for either a client or an order enquiry. onCreate reads the
 * ids from the launching Intent and the company id from SessionLite, picks reference_id and
 * call_type, and requests page 0; the endless scroll listener then sets page and requests each
 * further page. The response callback replaces the list on page 0, appends on later pages and
 * shows a no-result image when the list is empty. Failures go to errorLog, which posts a
 * LogErrorBody to the server while Utils error logging is on.
 */
package com.taldalix.scsmart.History.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taldalix.scsmart.History.Adapter.NewHistoryMainAdapter;
import com.taldalix.scsmart.History.Model.NewHistoryEndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.History.Model.NewHistoryMainResponse;
import com.taldalix.scsmart.Model.LogErrorBody;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.session.SessionLite;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewHistoryActivity extends AppCompatActivity {

    private static final String TAG = NewHistoryActivity.class.getSimpleName();

    private List<NewHistoryMainResponse> historyList;
    private RecyclerView history_primary_recycler_view_id;
    private ImageView no_result_image_view_id;
    private ProgressBar id_avi_progressbar;
    private NewHistoryMainAdapter historyMainAdapter;
    private SessionLite sessionLite;
    private String enquiry_id = "0";
    private String client_id = "0";
    private String company_id = "0";
    /**
     * Read by the response callback when the response arrives, and that value decides between
     * replacing the list and appending to it.
     */
    private int page = 0;
    /**
     * "1" goes with client_id as reference_id, and onCreate switches to "2" with enquiry_id for
     * the order-enquiry page.
     */
    private String call_type = "1";
    private String reference_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_main_activity);
        try {
            sessionLite = new SessionLite(NewHistoryActivity.this);
            // Turns on error reporting, so errorLog sends reports instead of returning early.
            Utils.getInstance().setErrorLog(true);
            getSupportActionBar().setTitle("History");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            no_result_image_view_id = findViewById(R.id.no_result_image_view_id);
            history_primary_recycler_view_id = findViewById(R.id.history_primary_recycler_view_id);
            id_avi_progressbar = findViewById(R.id.id_avi_progressbar);
            history_primary_recycler_view_id.setHasFixedSize(true);
            history_primary_recycler_view_id.setItemViewCacheSize(20);
            history_primary_recycler_view_id.setDrawingCacheEnabled(true);
            history_primary_recycler_view_id.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            history_primary_recycler_view_id.setLayoutManager(manager);
            enquiry_id = getIntent().getStringExtra("enquiry_id");
            client_id = getIntent().getStringExtra("client_id");
            company_id = String.valueOf(sessionLite.getliteCompanyid());
            String pageName = getIntent().getStringExtra("pagename");
            Log.i("Details: ", "eq_id :" + enquiry_id + " client_id: " + client_id + " company_id :" + company_id);
            reference_id = client_id;
            // Client history is the default, and only the page name FromOrderEnquiryList switches
            // the request to the enquiry id; pageName must be present, since equals is called on
            // it.
            if (pageName.equals("FromOrderEnquiryList")) {
                reference_id = enquiry_id;
                call_type = "2";
            }
            historyList = new ArrayList<>();
            // The adapter starts on an empty list and gets the fetched list through setList once
            // page 0 arrives.
            historyMainAdapter = new NewHistoryMainAdapter(historyList, this);
            history_primary_recycler_view_id.setAdapter(historyMainAdapter);
            historyApiCall();
            history_primary_recycler_view_id.addOnScrollListener(new NewHistoryEndlessRecyclerViewScrollListener(manager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Stored before the call so historyApiCall sends this page number and its
                    // callback appends instead of replacing.
                    NewHistoryActivity.this.page = page;
                    historyApiCall();
                    // Post the adapter notification to the recycler view's message queue
                    history_primary_recycler_view_id.post(new Runnable() {
                        @Override
                        public void run() {
                            // Notify adapter with appropriate notify methods
                            historyMainAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
            Utils.getInstance().setErrorLog(true);
        } catch (Exception e) {
            errorLog("onCreate", e.toString());
            android.util.Log.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * History Api Call .
     */
    private void historyApiCall() {
        id_avi_progressbar.setVisibility(View.VISIBLE);
        BaseActivity.apiInterface.getHistoryNewResponse(company_id, reference_id, call_type, page).enqueue(new Callback<List<NewHistoryMainResponse>>() {
            @Override
            public void onResponse(Call<List<NewHistoryMainResponse>> call, Response<List<NewHistoryMainResponse>> response) {
                try {
                    if (response.isSuccessful()) {
                        // Page 0 replaces the list with the response body itself, and later pages
                        // append to it; for example, 20 items on page 0 and 20 on page 1 give 40
                        // rows.
                        if (page > 0) {
                            historyList.addAll(response.body());
                        } else {
                            historyList = response.body();
                        }
                        historyMainAdapter.setList(historyList);
                        historyMainAdapter.notifyDataSetChanged();
                        id_avi_progressbar.setVisibility(View.GONE);
                    }
                    // Also runs after an unsuccessful response, so an empty list shows the
                    // no-result image either way.
                    if (historyList.size() == 0) {
                        no_result_image_view_id.setVisibility(View.VISIBLE);
                        id_avi_progressbar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A null body makes addAll or size throw, which ends up here and shows the
                    // no-result image.
                    no_result_image_view_id.setVisibility(View.VISIBLE);
                    id_avi_progressbar.setVisibility(View.GONE);
                    errorLog("historyApiCall", e.toString());
                    android.util.Log.e(TAG, "historyApiCall: ", e);
                }
            }

            @Override
            public void onFailure(Call<List<NewHistoryMainResponse>> call, Throwable t) {
                android.util.Log.i(TAG, "Response On failure: " + t.toString());
                // Network or conversion failures show the no-result image even when rows from
                // earlier pages are already listed.
                no_result_image_view_id.setVisibility(View.VISIBLE);
                id_avi_progressbar.setVisibility(View.GONE);
                errorLog("historyApiCall onFailure", t.toString());
                android.util.Log.e(TAG, "historyApiCall onFailure: ", t);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the action bar's up arrow act like the back button and reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * Sends one report per call, with a fixed suffix added to the user's full name. The report's
     * own callbacks only write to the local log, so a failed report never leads to another report.
     */
    private void errorLog(String method, String message) {
        if (!Utils.getInstance().isErrorLog()) {
            return;
        }
        LogErrorBody logErrorBody = new LogErrorBody();
        logErrorBody.company = sessionLite.getliteCompanyName();
        logErrorBody.username = sessionLite.getliteuserfullname() + " - 224";
        logErrorBody.module = TAG + " " + method;
        logErrorBody.message = message;
        Log.e(TAG, "body - " + new Gson().toJson(logErrorBody));
        BaseActivity.apiInterface.logError(logErrorBody).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e(TAG, "getMobileUserLoginXXX ");
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e(TAG, "getMobileUserLoginXXX " + t.toString());
            }
        });
    }
}
