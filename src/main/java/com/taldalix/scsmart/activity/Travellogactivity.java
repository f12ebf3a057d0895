/*
 * Shows a paged list of check-in and check-out travel records for one user and date range, fetched
 * through the shared Retrofit interface. It lets the viewer correct a record's distance or open a
 * route between two rows next to each other. onCreate reads the user and dates from the launching
 * intent, loads page 0, and sets up the list adapter, an endless-scroll listener that fetches
 * later pages, and two dialogs. The search dialog keeps its choices in separate fields, and they
 * replace the active query only when Apply or Reset is pressed. A response for page 0 replaces the
 * list; a later page is appended.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.TravelLog.TravelLogBody;
import com.taldalix.scsmart.TravelLog.TravelLogResp;
import com.taldalix.scsmart.TravelLog.TravelSummaryAdapter;
import com.taldalix.scsmart.TravelLog.TraverSummary;
import com.taldalix.scsmart.TravelLog.UpdateTravelBody;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.adapter.TravelogAdapter;
import com.taldalix.scsmart.adapter.TravelogassignedAdapter;
import com.taldalix.scsmart.bean.Travelogbean;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Travellogactivity extends AppCompatActivity {

    JSONObject travelogobject=new JSONObject();
    List<Travelogbean> traveloglist=new ArrayList<Travelogbean>();
    List<Travelogbean> traveloglistX=new ArrayList<Travelogbean>();
    Travelogbean travelogbean;

    AVLoadingIndicatorView mAvlProgress;
    ImageView txtnodatatoshow;
    Dialog searchtravelog;
    RecyclerView recyclerview;
    TravelogAdapter travelogadapter;
    SessionLite sessionLite;
    Button btnapply, btnreset;
    TextView txtfromdate,txttodate;
    /**
     * Active query: the user id and yyyy-MM-dd range last sent to getTravelLog. Page loads and
     * reloads after an edit reuse these values.
     */
    String getuserid;
    String getfromdate;
    String gettodate;
    /**
     * Staged dates from the search dialog in yyyy-MM-dd form. Only Apply copies them into
     * getfromdate and gettodate.
     */
    String gettxtfromdate;
    String gettxttodate;
    /**
     * Staged user from the assigned-user sheet. It starts as the session user and is committed to
     * getuserid only by Apply.
     */
    String assigneduserid;

    RelativeLayout fromdatelayout,todatelayout;
    TravelogassignedAdapter travelogassignedAdapter;
    LinearLayout assigneduserlayout;
    List<AssignedUsers> assignedlist;
    TextView txtassigned;
    private BottomSheetList bottomSheetList;
    String globaluserid;
    private Dialog editItemDialog;
    private TextView UserNames, travellog_date_id,travellog_time_id,travellog_address_id,travellog_check_name;
    private EditText edtDistance;
    private EndlessRecyclerViewScrollListener endlessScrollListener;
    /**
     * Rows on screen. The list object is replaced by the response list on page 0 and appended to
     * on later pages, so the adapter is given it again after every response.
     */
    private List<TravelLogResp.TravelData> travelList;
    /**
     * Position of the last list row clicked. getRoute reads this row and the one after it.
     */
    private int intPos = 0;
    /**
     * Page index sent with each list request. The scroll listener sets it, and Apply and Reset set
     * it back to 0.
     */
    private int intPage = 0;
    private List<TraverSummary> summaryList;
    TravelSummaryAdapter travelSummaryAdapter;
    /**
     * check_in_out_id sent by the edit dialog's Save button, set by the row or summary half whose
     * edit was tapped.
     */
    String strCheckInId;

    /**
     * Coordinates read by findDistance, kept as strings. The literal text "null" counts as a
     * missing value.
     */
    String lati_from="0", lati_to ="0", longi_from="0", longi_to="0";

    /**
     * Written by getDistance's worker thread and read by the caller after join().
     */
    String response;
    String parsedDistance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travellogactivity);
        mAvlProgress = findViewById(R.id.id_avi_progressbar);
        ActionBar actionBar = getSupportActionBar();
        sessionLite = new SessionLite(getApplicationContext());
        Intent intent = getIntent();
        // getExtras() must not be null, so the launcher has to pass loggeduserid, fromdate and
        // todate. The two dates go into the request unchanged.
        getuserid = intent.getExtras().getString("loggeduserid");
        getfromdate = intent.getExtras().getString("fromdate");
        gettodate = intent.getExtras().getString("todate");


        if (actionBar != null) {
            actionBar.setTitle("Travellog");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        txtnodatatoshow = findViewById(R.id.id_no_result_img);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The first load runs with intPage at 0, so its response replaces the list. Retrofit
        // delivers callbacks on the main thread after onCreate returns, so travelogadapter is
        // assigned by the time the callback uses it.
        getTravelLog(getuserid, getfromdate, gettodate);
        txtnodatatoshow.setVisibility(View.GONE);
        recyclerview.setVisibility(View.VISIBLE);

        summaryList = new ArrayList<>();
        travelSummaryAdapter = new TravelSummaryAdapter(Travellogactivity.this, summaryList);
        RecyclerView summaryView = findViewById(R.id.id_summary_recycler_view);
        summaryView.setLayoutManager(new LinearLayoutManager(this));
        summaryView.setAdapter(travelSummaryAdapter);
        // Fills the shared edit dialog from the check-in or the check-out half of a summary row,
        // depending on which edit icon was tapped. It also stores that half's id for Save.
        travelSummaryAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.id_distance_edit_in_img) {
                    edtDistance.setText(summaryList.get(position).log_distance_in);
                    travellog_address_id.setText(summaryList.get(position).log_location_in);
                    travellog_check_name.setText(summaryList.get(position).log_type_in);
                    travellog_date_id.setText(summaryList.get(position).log_date_in);
                    strCheckInId = summaryList.get(position).check_in_out_id_in;
                }

                if (view.getId() == R.id.id_distance_edit_out_img) {
                    edtDistance.setText(summaryList.get(position).log_distance_out);
                    travellog_address_id.setText(summaryList.get(position).log_location_out);
                    travellog_check_name.setText(summaryList.get(position).log_type_out);
                    travellog_date_id.setText(summaryList.get(position).log_date_out);
                    strCheckInId = summaryList.get(position).check_in_out_id_out;
                }
                // The dialog opens on any click. If neither icon matched, the fields keep whatever
                // they held before.
                editItemDialog.show();
            }
        });

        travelList = new ArrayList<>();
        travelogadapter = new TravelogAdapter(getApplicationContext(), travelList);
        travelogadapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Stored before the branch, so getRoute works from the row that was clicked.
                    intPos = position;
                    if (view.getId() == R.id.id_distance_edit_layout) {
                        edtDistance.setText(travelList.get(position).distance);
                        strCheckInId = travelList.get(position).check_in_out_id;
                        travellog_date_id.setText(travelList.get(position).actual_date_time);
                        UserNames.setText(travelList.get(position).full_name);
                        travellog_address_id.setText(travelList.get(position).location);
                        travellog_check_name.setText(travelList.get(position).check_name);
                        editItemDialog.show();
                    } else if (view.getId() == R.id.showRuteImageView) {
                        getRoute();
                    }

                } catch (Exception e) {
                    Log.e("travelogadapter", e.getMessage());
                }
            }
        });

        recyclerview.setAdapter(travelogadapter);

        endlessScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page number is stored so getTravelLog sends it. When it is above
                // 0, the response is appended instead of replacing the list.
                intPage = page;
                Log.e("onLoadMore", String.valueOf(intPage));
                getTravelLog(getuserid, getfromdate, gettodate);
            }
        };
        recyclerview.addOnScrollListener(endlessScrollListener);

        initEditDialog();
        initSearchTravelLog();
    }

    /**
     * Builds a directions link from the clicked row (origin) to the next row (destination) and
     * opens it in the maps app. The route opens when the latitude or the longitude differs. For
     * example, rows at (12.9, 77.5) and (12.9, 77.6) share a latitude but still open a route.
     */
    private void getRoute() {
        double latLngFrom = Double.parseDouble(travelList.get(intPos).lat);
        double latLngFrom2 = Double.parseDouble(travelList.get(intPos).lng);

        double latLngTo = Double.parseDouble(travelList.get(intPos + 1).lat);
        double latLngTo2 = Double.parseDouble(travelList.get(intPos + 1).lng);

        if (latLngFrom != latLngTo || latLngFrom2 != latLngTo2) {
            String ln = "http://maps.google.com/maps?saddr=" + latLngFrom + "," + latLngFrom2 + "&daddr=" + latLngTo + "," + latLngTo2;
            final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(ln));
            // Restricting the intent to the maps package means startActivity throws
            // ActivityNotFoundException when that app is absent. The click handler's catch block
            // logs it.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } else {
            Toast.makeText(Travellogactivity.this, "Source and destination addresses are same", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the filter body together with the session user id and the page number. On success it
     * replaces or extends travelList and rebinds the adapter. The user_id in the body is the user
     * whose logs are wanted, and it can differ from the session user passed as the first argument.
     */
    private void getTravelLog(String user_id, String fromdate, String todate) {
        txtnodatatoshow.setVisibility(View.GONE);

        TravelLogBody travelLogBody = new TravelLogBody();
        travelLogBody.company_id = String.valueOf(sessionLite.getliteCompanyid());
        travelLogBody.user_id = user_id;
        travelLogBody.region = sessionLite.getliteRegionid();
        travelLogBody.branch = sessionLite.getliteBranchid();
        // The single-date field is sent empty. The range comes only from FromDate and ToDate.
        travelLogBody.date = "";
        travelLogBody.FromDate = fromdate;
        travelLogBody.ToDate = todate;

        String strLoginUserId = String.valueOf(sessionLite.getliteUserid());

        Log.e("getTravelLog", new Gson().toJson(travelLogBody));
        Log.e("strLoginUserId", strLoginUserId);
        // The spinner stays visible until one of the two callbacks hides it.
        mAvlProgress.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
        final int page = intPage;
        BaseActivity.apiInterface.getTravelList(strLoginUserId, String.valueOf(intPage), travelLogBody).enqueue(new Callback<TravelLogResp>() {
            @Override
            public void onResponse(Call<TravelLogResp> call, Response<TravelLogResp> response) {
                mAvlProgress.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Example: page 0 returning 20 rows makes travelList that list, and page 1
                    // returning 20 more makes it 40 rows. The page this request asked for decides,
                    // as intPage may have changed since.
                    if (page > 0) {
                        travelList.addAll(response.body().travel.travel_data);
                    } else {
                        // This swaps the reference instead of copying, so setList below passes the
                        // new list to the adapter.
                        travelList = response.body().travel.travel_data;
                    }

                    travelogadapter.setList(travelList);
                    travelogadapter.notifyDataSetChanged();
                    summaryList.clear();
                    summaryList.addAll(response.body().travel.travel_summary);
                    travelSummaryAdapter.notifyDataSetChanged();
                    // The empty image appears only when the whole accumulated list is empty. A
                    // non-empty response does not hide it, but each getTravelLog call hides it at
                    // the start.
                    if (travelList.size() == 0) {
                        txtnodatatoshow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<TravelLogResp> call, Throwable t) {
                mAvlProgress.setVisibility(View.GONE);
                // Any failure shows the empty image, even when rows from earlier pages are still
                // listed.
                txtnodatatoshow.setVisibility(View.VISIBLE);
                Log.e("travel", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Posts the edited distance for one check_in_out_id with edit_status "1". On success it
     * reloads the active query from page 0. A failure only hides the spinner.
     */
    private void updateTravelLog(String editId, String editDistance) {
        UpdateTravelBody updateTravelBody = new UpdateTravelBody();
        updateTravelBody.check_in_out_id = editId;
        updateTravelBody.edited_distance = editDistance;
        updateTravelBody.edit_status = "1";
        mAvlProgress.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
        BaseActivity.apiInterface.updateTravelLog(updateTravelBody).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                mAvlProgress.setVisibility(View.GONE);
                Log.e("JsonElement", "response " + response.body());
                if (response.isSuccessful()) {
                    endlessScrollListener.resetState();
                    intPage = 0;
                    getTravelLog(getuserid, getfromdate, gettodate);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                mAvlProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Straight-line distance between the from and to coordinates, in kilometres with two decimals.
     * Example: 1500 m gives 1500 / 1000 = 1.5, formatted as "1.50". It returns "0" when any field
     * is the text "null", but a non-numeric string still throws NumberFormatException.
     */
    private String findDistance() {
        if (!lati_from.equals("null") && !longi_from.equals("null") && !lati_to.equals("null") && !longi_to.equals("null")) {

            Location locationA = new Location("point A");

            locationA.setLatitude(Double.parseDouble(lati_from));
            locationA.setLongitude(Double.parseDouble(longi_from));

            Location locationB = new Location("point B");

            locationB.setLatitude(Double.parseDouble(lati_to));
            locationB.setLongitude(Double.parseDouble(longi_to));

            float distance = locationA.distanceTo(locationB);

            // String.format uses the default locale, so the decimal separator can be a comma.
            String result = String.format("%.2f", (distance / 1000.0F));

            return result;
        }

        return "0";
    }


    @Override
    public void onBackPressed() {
        // The Up button in onOptionsItemSelected also comes through here.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_travellog_search,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.travelsearchitem:
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the search dialog is full width and
                // as tall as its content.
                searchtravelog.getWindow().setLayout(-1,-2);
                searchtravelog.show();
                // The case falls through to super, and its return value is passed back.
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the one edit dialog shared by both adapters. Its views are looked up once here and
     * filled by the click handlers before show().
     */
    private void initEditDialog() {
        editItemDialog = new Dialog(this);
        editItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editItemDialog.setContentView(R.layout.dlg_travellog_edit);

        UserNames = editItemDialog.findViewById(R.id.UserNames);
        travellog_date_id = editItemDialog.findViewById(R.id.travellog_date_id);
        travellog_time_id = editItemDialog.findViewById(R.id.travellog_time_id);
        edtDistance = editItemDialog.findViewById(R.id.travellog_distance_id);
        travellog_address_id = editItemDialog.findViewById(R.id.travellog_address_id);
        travellog_check_name = editItemDialog.findViewById(R.id.travellog_check_name);

        Button btnEdtSave = editItemDialog.findViewById(R.id.travellog_save_btn);
        btnEdtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is sent as it is, with no numeric check. The dialog closes
                // without waiting for the request.
                String editDistance = edtDistance.getText().toString();
                updateTravelLog(strCheckInId, editDistance);
                editItemDialog.dismiss();
            }
        });
    }

    /**
     * Builds the filter dialog. Its choices are only staged until a button is pressed. Apply
     * commits the staged user and dates. Reset ignores them and queries the session user for one
     * day. Both buttons reset the scroll listener and intPage first, so the response replaces the
     * list.
     */
    private void initSearchTravelLog() {
        searchtravelog=new Dialog(this);
        searchtravelog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchtravelog.setContentView(R.layout.dlg_search_travel_log);
        assigneduserlayout=searchtravelog.findViewById(R.id.idassigneduserlayout);
        txtassigned=searchtravelog.findViewById(R.id.id_tv_txtasssigned);
        fromdatelayout=searchtravelog.findViewById(R.id.fromdatelayout);
        todatelayout=searchtravelog.findViewById(R.id.todatelayout);
        txtfromdate=searchtravelog.findViewById(R.id.id_tv_fromdate);
        txttodate=searchtravelog.findViewById(R.id.id_tv_todate);
        btnapply=searchtravelog.findViewById(R.id.id_search_apply_btn);
        btnreset=searchtravelog.findViewById(R.id.id_search_cancel_btn);

        assigneduserid= String.valueOf(sessionLite.getliteUserid());
        txtassigned.setText(sessionLite.getliteuserfullname());

        //setting the default values for search items

        Date now = Calendar.getInstance().getTime();
        // Labels show dd-MM-yyyy while requests use yyyy-MM-dd. Locale.US keeps the digits and
        // order fixed whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String today = dateFormat.format(now);

        txtfromdate.setText(today);
        txttodate.setText(today);

        gettxtfromdate=new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(now);
        gettxttodate=new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(now);

        btnapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the listener's own page counter keeps its next onLoadMore from
                // continuing the old query's page count.
                endlessScrollListener.resetState();
                intPage = 0;
                searchtravelog.cancel();
                getuserid = assigneduserid;
                getfromdate = gettxtfromdate;
                gettodate = gettxttodate;
                getTravelLog(getuserid, getfromdate, gettodate);
            }
        });

        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchtravelog.cancel();
                endlessScrollListener.resetState();
                intPage = 0;
                getuserid = String.valueOf(sessionLite.getliteUserid());
                // now was captured when this dialog was built in onCreate. Reset queries that day,
                // not the day Reset is pressed. The dialog's labels and staged values are left as
                // they were.
                getfromdate = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(now);
                gettodate = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(now);
                getTravelLog(getuserid, getfromdate, gettodate);
            }
        });

        // select assigned user method
        getAssignedUsers();
        // getAssignedUsers is asynchronous, so assignedlist is still null when this adapter is
        // built. The callback supplies the list through setList.
        travelogassignedAdapter=new TravelogassignedAdapter(this,assignedlist);
        assigneduserlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("Assigned User",travelogassignedAdapter);

            }
        });
        travelogassignedAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int pos) {
                // Picking a user only stages it and updates the label. The query does not run
                // again until Apply.
                bottomSheetList.hideDialog();
                txtassigned.setText(assignedlist.get(pos).full_name);
                assigneduserid=assignedlist.get(pos).user_id;
            }
        });

        fromdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date staged earlier.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(Travellogactivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // A fresh Calendar keeps the current time of day. Only the date
                                // parts reach either format.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                                // The label and the staged request date are both taken from the
                                // same Calendar, so they always name the same day.
                                txtfromdate.setText(sdf.format(c.getTime()));

                                String strDateFormat = "yyyy-MM-dd";
                                DateFormat dfs = new SimpleDateFormat(strDateFormat,Locale.US);
                                gettxtfromdate=dfs.format(c.getTime());

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });

        todatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(Travellogactivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same flow as the from-date picker, but it updates the to-date
                                // label and the staged end date.
                                Calendar c = Calendar.getInstance();
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
                                txttodate.setText(sdf.format(c.getTime()));

                                String strDateFormat = "yyyy-MM-dd";
                                DateFormat dfs = new SimpleDateFormat(strDateFormat,Locale.US);
                                gettxttodate=dfs.format(c.getTime());

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
    }

    /**
     * A new sheet is built on every call. The field keeps the latest one so the item click handler
     * can hide it.
     */
    private void showBottomDialogue(String title, RecyclerView.Adapter adapter) {
        bottomSheetList=new BottomSheetList(this,title,adapter,0);
        bottomSheetList.showDialog();
    }

    /**
     * Fetches the assigned-user list for the session company and user. On success it replaces
     * assignedlist and rebinds the sheet adapter. Failures are only logged, so the list stays null
     * and the sheet has nothing to show.
     */
    private void getAssignedUsers() {
        String companyid=String.valueOf(sessionLite.getliteCompanyid());
        String userid=String.valueOf(sessionLite.getliteUserid());

        BaseActivity.apiInterface.getAssignedUsers(companyid,userid,"user").enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(Call<List<AssignedUsers>> call, Response<List<AssignedUsers>> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("response", response.toString());
                        assignedlist = response.body();

                        travelogassignedAdapter.setList(assignedlist);
                        travelogassignedAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("getAssignedUsers",e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {
                Log.e("getAssignedUsers", String.valueOf(t.getMessage()));
            }
        });
    }


    // Fetches the driving distance on a worker thread and waits for it to finish
    public String getDistance(final double latLngFrom, final double latLngFrom2, final double latLngTo, final double latLngTo2){
        // The request runs on a new thread because Android refuses network I/O on the main thread.
        // join() below blocks the caller until the thread ends, so a caller on the UI thread still
        // waits for the whole round trip.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                InputStream in = null;
                try {
                    Log.e("parsedDistance", "parsedDistance");
                    // Origin and destination are sent as latitude,longitude pairs. units=metric
                    // makes the returned text use km or m.
                    String url = "https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY&origin=" + latLngFrom + "," + latLngFrom2 + "&destination=" + latLngTo + "," + latLngTo2 + "&sensor=false&units=metric&mode=driving";
                    URL obj = new URL(url);
                    con = (HttpURLConnection) obj.openConnection();
                    con.setRequestMethod("POST");
                    in = new BufferedInputStream(con.getInputStream());
                    // The whole body is read as UTF-8 into the shared response field before
                    // parsing.
                    response = IOUtils.toString(in, "UTF-8");
                    JSONObject obj1 = new JSONObject(response);
                    JSONArray routesArray = obj1.getJSONArray("routes");
                    // Only the first route's first leg is read. An empty routes array throws
                    // JSONException, which is caught below and leaves parsedDistance null.
                    JSONObject route = routesArray.getJSONObject(0);
                    JSONArray  legs= route.getJSONArray("legs");
                    JSONObject distanceObj =  legs.getJSONObject(0).getJSONObject("distance");
                    // This is the display text of the distance (for example "12.3 km"), not a
                    // number, so callers must parse it themselves if they need a value.
                    parsedDistance = distanceObj.getString("text");
                    Log.e("parsedDistance", parsedDistance);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    IOUtils.closeQuietly(in);
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
        parsedDistance = null;
        thread.start();
        try {
            // join() makes the worker's write to parsedDistance visible to this thread once the
            // thread has ended.
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Returns null when this call did not produce a distance.
        return parsedDistance;
    }

}
