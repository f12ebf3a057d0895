/*
 * Shows a paged list of per-user call summaries for a day-month-year range held in two text
 * fields, and opens a per-user call report when a row is tapped. onCreate fills both fields with
 * today's date, builds the RecyclerView with an endless-scroll listener, and fires the first
 * request. Scrolling sets mpage to the next page, and picking either date resets it to 0; both
 * then call callUserList again. callUserList converts both field texts with setDate, enqueues one
 * Retrofit call, and on success either replaces or extends callListUserResp before handing it to
 * the adapter. The shared list, mpage and the two field texts are the state every handler reads,
 * and callUserCallHistory indexes the same list the adapter was last given.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Model.CallListUserResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.adapter.CallListUserAdapter;
import com.taldalix.scsmart.recyclerview.ClickListener;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallListUsersActivity extends BaseActivity {

    /**
     * Rows the adapter was last given. Each page-0 response replaces this reference with the
     * response body, so callUserCallHistory reads whatever list was most recently set.
     */
    private List<CallListUserResp> callListUserResp;
    private TextView callList_from_edit_text, callList_to_edit_text;
    private String company_id, user_id, branch_id;
    private int mpage;
    private SessionLite sessionLite;
    private RecyclerView call_list_user_recycler_view_id;
    private CallListUserAdapter callListUserAdapter;
    /**
     * Assigned inside callUserList after its request is enqueued, so it is still null when the
     * adapter is built. Each successful response passes the current value through setList.
     */
    ClickListener clickListener;
    /**
     * Year, Month and Dayofmonth are scratch strings shared by both pickers. fromDate and toDate
     * keep the last picked values, but requests read the text fields instead.
     */
    private String Year, Month, Dayofmonth, toDate = "", fromDate = "";
    Date today = Calendar.getInstance().getTime();//getting date
    /**
     * Uses the same dd-MM-yyyy pattern that setDate parses, so the initial field text converts the
     * same way a picked date does.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    String currentDate = dateFormat.format(today);
    private AVLoadingIndicatorView call_list_user_progressbar_id;
    private static final String TAG = "CallListUsers";
    private Group group_to_hide_if_no_data_id;
    private ImageView id_no_result_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_list_users);

        getSupportActionBar().setTitle("Call List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Page 0 means the next response replaces the list instead of appending to it.
        mpage = 0;

        call_list_user_recycler_view_id = findViewById(R.id.call_list_user_recycler_view_id);
        callList_from_edit_text = findViewById(R.id.callList_from_edit_text);
        callList_to_edit_text = findViewById(R.id.callList_to_edit_text);
        call_list_user_progressbar_id = findViewById(R.id.call_list_user_progressbar_id);
        id_no_result_img = findViewById(R.id.id_no_result_img);
        group_to_hide_if_no_data_id = findViewById(R.id.group_to_hide_if_no_data_id);

        callList_from_edit_text.setText(currentDate);
        callList_to_edit_text.setText(currentDate);

        callListUserResp = new ArrayList<>();
        sessionLite = new SessionLite(this);

        callListUserAdapter = new CallListUserAdapter(callListUserResp, clickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        call_list_user_recycler_view_id.setLayoutManager(linearLayoutManager);
        call_list_user_recycler_view_id.setAdapter(callListUserAdapter);

        company_id = String.valueOf(sessionLite.getliteCompanyid());
        user_id = String.valueOf(sessionLite.getliteUserid());

        // The progress indicator stays visible until a response or failure callback hides it.
        call_list_user_progressbar_id.setVisibility(View.VISIBLE);
        callUserList();

        // The listener reports the next page number as the user nears the end of the list. Each
        // page is stored in mpage and fetched with the same date range, and its response is
        // appended.
        call_list_user_recycler_view_id.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                call_list_user_progressbar_id.setVisibility(View.VISIBLE);
                mpage = page;
                callUserList();
            }
        });

        callList_from_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today's date, not on the date already shown in the
                // field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                DatePickerDialog datePickerDialog = new DatePickerDialog(CallListUsersActivity.this,

                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                Year = String.valueOf(year);
                                // monthOfYear is zero-based, so adding 1 and zero-padding turn
                                // index 2 into "03". A day of 7 likewise becomes "07", matching
                                // the dd-MM-yyyy pattern setDate expects.
                                Month = String.valueOf(monthOfYear + 1);
                                if (Month.length() == 1) {
                                    Month = "0" + Month;
                                }
                                Dayofmonth = String.valueOf(dayOfMonth);
                                if (Dayofmonth.length() == 1) {
                                    Dayofmonth = "0" + Dayofmonth;
                                }
                                fromDate = Dayofmonth + "-" + Month + "-" + Year;

                                callList_from_edit_text.setText(fromDate);

                                // A new range restarts paging. The request is enqueued first, but
                                // the clear below runs before its callback, so the old rows vanish
                                // until the page-0 body replaces the list.
                                mpage = 0;
                                callUserList();

                                // Skipped when the list is already empty, which avoids a redraw
                                // with nothing to remove.
                                if (!callListUserResp.isEmpty()) {
                                    callListUserResp.clear();
                                    callListUserAdapter.notifyDataSetChanged();
                                }

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        callList_to_edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                DatePickerDialog datePickerDialog = new DatePickerDialog(CallListUsersActivity.this,

                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // Applies the same padding and page restart as the from picker,
                                // but writes into the to field.
                                Year = String.valueOf(year);
                                Month = String.valueOf(monthOfYear + 1);
                                if (Month.length() == 1) {
                                    Month = "0" + Month;
                                }
                                Dayofmonth = String.valueOf(dayOfMonth);
                                if (Dayofmonth.length() == 1) {
                                    Dayofmonth = "0" + Dayofmonth;
                                }
                                toDate = Dayofmonth + "-" + Month + "-" + Year;

                                callList_to_edit_text.setText(toDate);

                                mpage = 0;
                                callUserList();

                                if (!callListUserResp.isEmpty()) {
                                    callListUserResp.clear();
                                    callListUserAdapter.notifyDataSetChanged();
                                }

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Requests one page for the current from/to text and the current mpage, then shows the result.
     * Page 0 puts the returned body in place and later pages are appended to it.
     * callListUserResp is the list the adapter shows, so row taps index into what is shown.
     */
    private void callUserList() {
        // The page and both field texts are captured at enqueue time, so the callback can tell
        // whether the range changed while the request was in flight.
        final int page = mpage;
        final String from = callList_from_edit_text.getText().toString();
        final String to = callList_to_edit_text.getText().toString();
        // setDate turns each dd-MM-yyyy field into yyyy-MM-dd. A field that does not parse is sent
        // as an empty string.
        apiInterface.getCallListUser(company_id, user_id, setDate(callList_from_edit_text.getText().toString()),
                setDate(callList_to_edit_text.getText().toString()), mpage).enqueue(new Callback<List<CallListUserResp>>() {
            @Override
            public void onResponse(Call<List<CallListUserResp>> call, Response<List<CallListUserResp>> response) {

                if (response.isSuccessful()) {
                    Log.i(TAG, "Successful");
                    // A later page is appended only when both fields still hold the text captured
                    // at request time. Otherwise its body is dropped and the current list is shown
                    // unchanged.
                    if (page == 0) {
                        callListUserResp = response.body();
                    } else if (from.equals(callList_from_edit_text.getText().toString())
                            && to.equals(callList_to_edit_text.getText().toString())) {
                        callListUserResp.addAll(response.body());
                    }
                    // The list is passed again because a page-0 response swapped the reference
                    // held here; clickListener goes along with it.
                    callListUserAdapter.setList(callListUserResp, clickListener);
                    callListUserAdapter.notifyDataSetChanged();
                    // Success hides the progress indicator and the no-result image and shows the
                    // list group, even when the returned list is empty.
                    call_list_user_progressbar_id.setVisibility(View.GONE);
                    id_no_result_img.setVisibility(View.GONE);
                    group_to_hide_if_no_data_id.setVisibility(View.VISIBLE);

                } else {
                    Log.i(TAG, "call not Successful");
                    // On an unsuccessful HTTP status or a network failure, the list group is
                    // hidden and the no-result image is shown. A later success shows the list
                    // group again and hides the image.
                    call_list_user_progressbar_id.setVisibility(View.GONE);
                    id_no_result_img.setVisibility(View.VISIBLE);
                    group_to_hide_if_no_data_id.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<CallListUserResp>> call, Throwable t) {
                Log.i(TAG, "Error");
                call_list_user_progressbar_id.setVisibility(View.GONE);
                id_no_result_img.setVisibility(View.VISIBLE);
                group_to_hide_if_no_data_id.setVisibility(View.GONE);

            }
        });

        // Rebuilt on every call. It reaches the adapter only through setList on a later successful
        // response.
        clickListener = new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                callUserCallHistory(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        };
    }

    /**
     * Opens the call report for the tapped row's user, passing both range ends in the yyyy-MM-dd
     * form produced by setDate.
     */
    private void callUserCallHistory(int position) {

        Intent intent = new Intent(CallListUsersActivity.this, CallReportActivity.class);
        intent.putExtra("activity", "Call Report");
        intent.putExtra("user_id", callListUserResp.get(position).user_id);
        intent.putExtra("user_name", callListUserResp.get(position).user_name);
        intent.putExtra("from_date", setDate(callList_from_edit_text.getText().toString()));
        intent.putExtra("to_date", setDate(callList_to_edit_text.getText().toString()));
        startActivity(intent);
    }

    /**
     * Parses dd-MM-yyyy text and reformats it as yyyy-MM-dd, so day 07 and month 03 come out as
     * year-03-07. On a ParseException the stack trace is printed and an empty string is returned.
     */
    private String setDate(String date) {
        String outdate = "";
        try {
            String indate = date;
            SimpleDateFormat dt = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date mdate = dt.parse(indate);
            outdate = dt1.format(mdate);
            Log.d("outdate", outdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outdate;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return true;
    }

}
