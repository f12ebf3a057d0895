/*
 * Shows the drill-down rows behind one sales dashboard chart and lets the user filter and page
 * through them. onCreate reads the chart position from the intent, sets the title and turns the
 * position into the chart number sent to the server. It builds the search dialog before the first
 * request, because callCharts reads the dialog's date fields and stage group. Users and regions
 * come from one request, branches only after a region is picked, and sale stages from each chart
 * response. Scrolling loads more pages; submitting restarts at page 0 and bumps a generation
 * counter so older responses are dropped.
 */
package com.taldalix.scsmart.SalesDashBoard.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.History.Model.NewHistoryEndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.Model.OrderAdvancedSearch;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.SalesDashBoard.Adapters.SalesDashBoardDrillDownAdapter;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchBody;
import com.taldalix.scsmart.SalesDashBoard.Models.SalesDashBoardSearchResp;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SalesDashBoardDrillDownActivity extends AppCompatActivity {
    private RecyclerView drill_down_recyclerview;
    private AVLoadingIndicatorView id_avi_progressbar_id;
    private NewHistoryEndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;
    private LinearLayoutManager linearLayoutManager;
    private SalesDashBoardDrillDownAdapter salesDashBoardDrillDownAdapter;
    /**
     * Rows shown by the adapter. A page 0 response replaces this reference and later pages append
     * to it, so the adapter must be handed the current reference after each response.
     */
    private ArrayList<SalesDashBoardSearchResp.DrillDownData> salesDashBoardDrillDownRespList;
    /**
     * Page number sent with the next request. Page 0 makes the response replace the rows; any
     * other page appends.
     */
    private int page = 0;
    /**
     * Incremented on each submit. Each request captures the value it started with, and a response
     * whose captured value no longer matches is ignored.
     */
    private int searchGeneration = 0;
    /**
     * Chart number sent to the server and used to pick the sale stage source. It starts as the
     * intent's "position" and is remapped in onCreate.
     */
    private int chartPos;
    private SessionLite sessionLite;
    /**
     * Month labels from the latest response, passed to the adapter with the rows.
     */
    private ArrayList<String> monthList;

    //Dashboard Search
    private Dialog drillDownSearchDialog;
    /**
     * Filter fields in the search dialog, filled from each field's adapter. Their selections are
     * kept as positions in the selected*Pos fields.
     */
    private AutoCompleteTextView chart_user_spinner_id,
            chart_branch_spinner_id,
            chart_region_spinner_id,
            sale_stages_auto_complete_text;
    /**
     * The from and to fields hold dates as dd-MM-yyyy. callCharts sends their text after revDate
     * converts it.
     */
    private TextView chart_from_date_txt_id,
            chart_to_date_txt_id,
            chart_heading_txt,
            chart_type_spinner_id,
            chart_based_on_spinner_id;
    private Button chart_submit_button_id;
    /**
     * Wraps the sale stage field so callCharts can hide it for charts without a stage filter.
     */
    private Group hide_sale_stage_group;
    private SalesDashBoardSearchResp salesDashBoardSearchResp;

    //Spinner
    private ArrayAdapter<String> userArrayAdapter;
    /**
     * Built from each chart response. Chart 1 uses orderStatusAdapter; charts 3, 4, 8 and 9 use
     * completedOrderStatusAdapter.
     */
    private ArrayAdapter<String> orderStatusAdapter;
    private ArrayAdapter<String> completedOrderStatusAdapter;
    private ArrayAdapter<String> regionArrayAdapter;
    private ArrayAdapter<String> branchArrayAdapter;

    /**
     * Server records behind the dropdowns, in the same order as the matching string lists minus
     * their leading "All".
     */
    private List<OrderAdvancedSearch.User> userListForSearch;
    private List<OrderAdvancedSearch.ClientRegion> regionListForSearch;
    private List<ServiceBranchServiceListResp> branchListForSearch;
    private List<SalesDashBoardSearchResp.OrderStatus> orderStatusList;
    private List<SalesDashBoardSearchResp.CompletedOrderStatus> completedOrderStatusList;

    /**
     * Dropdown labels. Index 0 is always "All" and the rest follow the record lists, so label p
     * belongs to record p - 1.
     */
    private List<String> usersStringList;
    private List<String> regionsStringList;
    private List<String> branchStringList;
    private List<String> orderStatusStringList;
    private List<String> completedOrderStatusStringList;

    /**
     * Scratch values shared by both date pickers while they build the text for the from and to
     * fields.
     */
    private String Year, Month, Dayofmonth;
    private String toDate = "";
    private String fromDate = "";
    /**
     * Dropdown positions, where 0 means "All" and is sent as "-1". Any other value p selects the
     * record at index p - 1, so position 3 sends userListForSearch.get(2).
     */
    private int selectedUserPos = 0;
    private int selectedRegionPos = 0;
    private int selectedBranchPos = 0;
    private int selectedSaleStagePos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_dash_board_drill_down);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        drill_down_recyclerview = findViewById(R.id.drill_down_recyclerview);
        id_avi_progressbar_id = findViewById(R.id.id_avi_progressbar_id);
        sessionLite = new SessionLite(this);
        // Defaults to 0 when the extra is absent. No title case matches 0, so the action bar keeps
        // its default title.
        chartPos = getIntent().getIntExtra("position", 0);
        if (actionBar != null) {
            // Titles follow the position as received, before the remapping below changes chartPos.
            switch (chartPos) {
                case 1:
                    actionBar.setTitle("Closed Won Opportunities by month");
                    break;
                case 2:
                    actionBar.setTitle("Pipeline by Month and Stage");
                    break;
                case 3:
                    actionBar.setTitle("Total Pipeline by Proportion");
                    break;
                case 4:
                    actionBar.setTitle("Top 5 Accounts With Pipeline");
                    break;
                case 5:
                    actionBar.setTitle("Pipeline by Created Date");
                    break;
                case 6:
                    actionBar.setTitle("Completed Activities per Salesperson");
                    break;
                case 7:
                    actionBar.setTitle("Leaking Funnel Report");
                    break;
                case 8:
                    actionBar.setTitle("Average Deal Size");
                    break;
            }
        }
        salesDashBoardDrillDownRespList = new ArrayList<>();
        monthList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with the empty lists; callCharts later swaps in each response's lists
        // through setList.
        salesDashBoardDrillDownAdapter = new SalesDashBoardDrillDownAdapter(salesDashBoardDrillDownRespList, monthList, SalesDashBoardDrillDownActivity.this);
        drill_down_recyclerview.setLayoutManager(linearLayoutManager);
        drill_down_recyclerview.addItemDecoration(new DividerItemDecoration(SalesDashBoardDrillDownActivity.this, LinearLayoutManager.VERTICAL));
        drill_down_recyclerview.setAdapter(salesDashBoardDrillDownAdapter);
        // Shifts positions above 5, except 8, up by three to get the server's chart number.
        // Position 6 becomes 9, 7 becomes 10, and 1 to 5 and 8 keep their value.
        if (chartPos > 5 && chartPos != 8) {
            chartPos += 3;
        } else if (chartPos == 11) {
            chartPos = 8;
        }
        // Must run before callCharts, which reads the date fields and the stage group that this
        // method assigns.
        initDrillDownSearchDlg();     //This Method Will Call The SearchDilaog For The Advance Search
        // Requests page 0 with the default dates and every filter at "All".
        callCharts();
        // The scroll listener is attached only after the first request, so the first request never
        // comes from onLoadMore.
        endlessRecyclerViewScrollListener = new NewHistoryEndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // This stores the listener's page number, which callCharts then sends. The page
                // each request asked for decides whether its response replaces the list or appends.
                SalesDashBoardDrillDownActivity.this.page = page;
                callCharts();
            }
        };
        drill_down_recyclerview.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    /**
     * Builds the search body from the dialog's current fields and sends it for the current page
     * and chart. The response then refreshes the rows, the month labels and the sale stage
     * dropdown.
     */
    private void callCharts() {
        //This Service Call Will Provide The OverView Details Of The Orders For The Dashboard
        try {
            // The progress bar is hidden again by every callback path and by the catch below.
            id_avi_progressbar_id.setVisibility(View.VISIBLE);
            // New stage label lists, each seeded with "All", so the response can refill them
            // without repeating names from an earlier response.
            completedOrderStatusStringList = new ArrayList<>();
            orderStatusStringList = new ArrayList<>();
            completedOrderStatusStringList.add("All");
            orderStatusStringList.add("All");
            SalesDashBoardSearchBody salesDashBoardSearchBody = new SalesDashBoardSearchBody();
            salesDashBoardSearchBody.ass_crea_user_id = "1";
            salesDashBoardSearchBody.company_id = String.valueOf(sessionLite.getliteCompanyid());
            // revDate turns dd-MM-yyyy into yyyy-MM-dd and yields an empty string if the text
            // cannot be parsed.
            salesDashBoardSearchBody.S_FromDate = revDate(chart_from_date_txt_id.getText().toString());
            salesDashBoardSearchBody.To_date = revDate(chart_to_date_txt_id.getText().toString());
            salesDashBoardSearchBody.type_id = "1";
            // userListForSearch is filled asynchronously by loadSpinnerData, but a non-zero
            // position can only come from its dropdown, which gets its adapter after that list is
            // filled.
            if (selectedUserPos != 0) {
                salesDashBoardSearchBody.user_id = String.valueOf(userListForSearch.get(selectedUserPos - 1).user_id);
            } else {
                salesDashBoardSearchBody.user_id = "-1";
            }
            if (selectedRegionPos != 0) {
                salesDashBoardSearchBody.region_id = String.valueOf(regionListForSearch.get(selectedRegionPos - 1).region_master_id);
            } else {
                salesDashBoardSearchBody.region_id = "-1";
            }
            if (selectedBranchPos != 0) {
                salesDashBoardSearchBody.branch_id = String.valueOf(branchListForSearch.get(selectedBranchPos - 1).branch_master_id);
            } else {
                salesDashBoardSearchBody.branch_id = "-1";
            }
//Sale Stage
            if (selectedSaleStagePos != 0) {
                // The stage list must match the adapter this chart's dropdown got in onResponse.
                // Chart 1 uses order statuses; charts 3, 4, 8 and 9 use completed order statuses.
                if (chartPos == 1)
                    salesDashBoardSearchBody.status_id = String.valueOf(orderStatusList.get(selectedSaleStagePos - 1).status_id);
                else if (chartPos == 3 || chartPos == 4 || chartPos == 9 || chartPos == 8)
                    salesDashBoardSearchBody.status_id = String.valueOf(completedOrderStatusList.get(selectedSaleStagePos - 1).status_id);
                else {
                    salesDashBoardSearchBody.status_id = "-1";
                    // The stage field is hidden here only after a stage was selected, while the
                    // else branch hides it for charts 2, 5 and 10 alone. For the remaining charts
                    // the group stays visible when nothing is selected.
                    hide_sale_stage_group.setVisibility(View.GONE);
                }
            } else {
                // With no stage chosen, charts 2, 5 and 10 hide the stage field and every chart
                // sends "-1".
                salesDashBoardSearchBody.status_id = "-1";
                if (chartPos == 2 || chartPos == 5 || chartPos == 10)
                    hide_sale_stage_group.setVisibility(View.GONE);
            }
            // The page and generation are copied into finals because the callback runs later, when
            // onLoadMore or a submit may already have changed the fields.
            final int page = this.page;
            final int generation = searchGeneration;
            BaseActivity.apiInterface.getSalesDashboardDrillDownResp(String.valueOf(sessionLite.getliteUserid()), String.valueOf(page), String.valueOf(chartPos), salesDashBoardSearchBody)
                    .enqueue(new Callback<SalesDashBoardSearchResp>() {
                        @Override
                        public void onResponse(Call<SalesDashBoardSearchResp> call, Response<SalesDashBoardSearchResp> response) {
                            // A submit after this request was sent has increased searchGeneration,
                            // so this response belongs to an earlier search and is dropped.
                            if (generation != searchGeneration)
                                return;
                            try {
                                if (response.isSuccessful()) {
                                    // Status lists come from this response and are what the next
                                    // request indexes with selectedSaleStagePos - 1.
                                    monthList = response.body().month;
                                    orderStatusList = response.body().order_status;
                                    completedOrderStatusList = response.body().completed_order_status;
                                    Log.i("orderStatusListt: ", new Gson().toJson(chartPos));
                                    // Uses the captured page, not the field, so a first page
                                    // replaces the rows even if another page was requested
                                    // meanwhile.
                                    if (page == 0)
                                        salesDashBoardDrillDownRespList = response.body().drilldown_gdata;
                                    else
                                        salesDashBoardDrillDownRespList.addAll(response.body().drilldown_gdata);
                                    // The field may now hold a new list object, so the adapter
                                    // needs the current reference before it redraws.
                                    salesDashBoardDrillDownAdapter.setList(salesDashBoardDrillDownRespList, monthList);
                                    salesDashBoardDrillDownAdapter.notifyDataSetChanged();
                                    // Appends after the "All" that callCharts put first, so
                                    // dropdown position p lines up with index p - 1 of the status
                                    // lists set above.
                                    for (SalesDashBoardSearchResp.CompletedOrderStatus completedOrderStatus : completedOrderStatusList) {
                                        completedOrderStatusStringList.add(completedOrderStatus.name);
                                    }
                                    for (SalesDashBoardSearchResp.OrderStatus orderStatus : orderStatusList) {
                                        orderStatusStringList.add(orderStatus.name);
                                    }
                                    orderStatusAdapter = new ArrayAdapter<>(SalesDashBoardDrillDownActivity.this.getApplicationContext(), R.layout.spinner_customized_layout, orderStatusStringList);
                                    orderStatusAdapter.setDropDownViewResource(R.layout.spinner_item);
                                    completedOrderStatusAdapter = new ArrayAdapter<>(SalesDashBoardDrillDownActivity.this.getApplicationContext(), R.layout.spinner_customized_layout, completedOrderStatusStringList);
                                    completedOrderStatusAdapter.setDropDownViewResource(R.layout.spinner_item);
                                    // Charts other than 1, 3, 4, 8 and 9 get no stage adapter
                                    // here.
                                    if (chartPos == 1)
                                        sale_stages_auto_complete_text.setAdapter(orderStatusAdapter);
                                    else if (chartPos == 3 || chartPos == 4 || chartPos == 9 || chartPos == 8) {
                                        sale_stages_auto_complete_text.setAdapter(completedOrderStatusAdapter);
                                    }
                                    // The progress bar is hidden on success, on an unsuccessful
                                    // response and on an exception.
                                    id_avi_progressbar_id.setVisibility(View.GONE);  /** For Hiding The ProgessBar **/
                                } else {
                                    // An unsuccessful response leaves the rows, months and
                                    // dropdowns as they were.
                                    Log.i("callCharts: ", "Unsuccessful response: " + response.code());
                                    id_avi_progressbar_id.setVisibility(View.GONE);  /** For Hiding The ProgessBar **/
                                }
                            } catch (Exception e) {
                                Log.i("callCharts: ", "Exception:" + e);
                                id_avi_progressbar_id.setVisibility(View.GONE);  /** For Hiding The ProgessBar **/
                            }
                        }

                        @Override
                        public void onFailure(Call<SalesDashBoardSearchResp> call, Throwable t) {
                            // A failed call is not checked against the generation; it only logs
                            // and hides the progress bar.
                            Log.i("callCharts: ", "Faild");
                            id_avi_progressbar_id.setVisibility(View.GONE);  /** For Hiding The ProgessBar **/
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building the request, such as a dialog field that was never
            // assigned.
            Log.e("SalesDashBoardCallCharts: ", e.getMessage());
            id_avi_progressbar_id.setVisibility(View.GONE);  /** For Hiding The ProgessBar **/
        }

    }

    /**
     * Builds the search dialog once, with its fields, default dates, dropdown data and listeners.
     * The same dialog is shown each time the search menu item is picked, so entered values stay
     * between openings.
     */
    private void initDrillDownSearchDlg() {
//This Method Will Call The SearchDilaog For The Advance Search
        try {
            drillDownSearchDialog = new Dialog(this);
            drillDownSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            drillDownSearchDialog.setContentView(R.layout.dlg_chart_search);
            Window window = drillDownSearchDialog.getWindow();
            // Full width and content height, centered.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            //Spinner
            chart_user_spinner_id = drillDownSearchDialog.findViewById(R.id.chart_user_spinner_id);
            chart_branch_spinner_id = drillDownSearchDialog.findViewById(R.id.chart_branch_spinner_id);
            chart_region_spinner_id = drillDownSearchDialog.findViewById(R.id.chart_region_spinner_id);
            sale_stages_auto_complete_text = drillDownSearchDialog.findViewById(R.id.sale_stages_auto_complete_text);
            chart_from_date_txt_id = drillDownSearchDialog.findViewById(R.id.chart_from_date_txt_id);
            chart_to_date_txt_id = drillDownSearchDialog.findViewById(R.id.chart_to_date_txt_id);
            chart_submit_button_id = drillDownSearchDialog.findViewById(R.id.chart_submit_button_id);
            hide_sale_stage_group = drillDownSearchDialog.findViewById(R.id.hide_sale_stage_group);
            // Default range runs from one year before today to today, both written as dd-MM-yyyy.
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String to_date = (simpleDateFormat.format(calendar.getTime()));
            // Calendar.add moves the same calendar back one year, so to_date must be formatted
            // before this line.
            calendar.add(Calendar.YEAR, -1);
            String from_date = (simpleDateFormat.format(calendar.getTime()));
            chart_from_date_txt_id.setText(from_date);
            chart_to_date_txt_id.setText(to_date);
            // Only users and regions load here; the branch list loads when a region is picked.
            loadSpinnerData();   //This Method Well Provide Data For The Respective Spinners In The Search Dilaog Dashboard
            //User Spinner Selection
            chart_user_spinner_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chart_user_spinner_id.showDropDown();
                }
            });
            // Stores the clicked position for callCharts; the request only goes out on submit.
            chart_user_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    selectedUserPos = position;
                }
            });
            //Sale Stages Spinner
            sale_stages_auto_complete_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sale_stages_auto_complete_text.showDropDown();
                }
            });
            sale_stages_auto_complete_text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    selectedSaleStagePos = position;
                }
            });
            //Region Spinner
            chart_region_spinner_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chart_region_spinner_id.showDropDown();
                }
            });
            chart_region_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // A new region invalidates the chosen branch, so the branch resets to "All"
                    // and its text clears before the branch list is reloaded for this region.
                    selectedRegionPos = position;
                    selectedBranchPos = 0;
                    chart_branch_spinner_id.setText("");
                    callBranchList();//This Method Will Provide The Branch List Which Are Available In The Respective Unit
                }
            });
            //Branch Spinner
            chart_branch_spinner_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chart_branch_spinner_id.showDropDown();
                }
            });
            chart_branch_spinner_id.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    selectedBranchPos = position;
                }
            });
            // Each picker opens at today's date, not at the date already in the field.
            chart_from_date_txt_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(SalesDashBoardDrillDownActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int mYear, int MonthOfYear, int dayofmonth) {
                            // Builds dd-MM-yyyy with zero padding. MonthOfYear counts from 0, so 2
                            // becomes "3" and then "03", and day 5 becomes "05".
                            Year = String.valueOf(mYear);
                            Month = String.valueOf(MonthOfYear + 1);
                            if (Month.length() == 1) {
                                Month = "0" + Month;
                            }
                            Dayofmonth = String.valueOf(dayofmonth);
                            if (Dayofmonth.length() == 1) {
                                Dayofmonth = "0" + Dayofmonth;
                            }
                            fromDate = Dayofmonth + "-" + Month + "-" + Year;
                            chart_from_date_txt_id.setText(fromDate);
                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
            });
            // Same as the from picker, but writes the to field.
            chart_to_date_txt_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(SalesDashBoardDrillDownActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int mYear, int MonthOfYear, int dayofmonth) {
                            Year = String.valueOf(mYear);
                            Month = String.valueOf(MonthOfYear + 1);
                            if (Month.length() == 1) {
                                Month = "0" + Month;
                            }
                            Dayofmonth = String.valueOf(dayofmonth);
                            if (Dayofmonth.length() == 1) {
                                Dayofmonth = "0" + Dayofmonth;
                            }
                            toDate = Dayofmonth + "-" + Month + "-" + Year;
                            chart_to_date_txt_id.setText(toDate);
                        }
                    }, year, month, day);
                    datePickerDialog.show();
                }
            });
            // Starts a new search from the first page with the filters now in the dialog.
            chart_submit_button_id.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the scroll listener's page count so scrolling after this search asks
                    // for pages from the start again.
                    endlessRecyclerViewScrollListener.resetState();
                    page = 0;
                    // Runs before callCharts so the new request carries the new value and the
                    // responses of older requests are ignored.
                    searchGeneration++;
                    callCharts();
                    drillDownSearchDialog.dismiss();
                }
            });
        } catch (Exception e) {
            Log.e("SalesDashBoardShowDashBoardSearchDlg: ", e.getMessage());
        }
    }

    /**
     * Loads users and regions for the company and builds their dropdown adapters once the response
     * arrives. Each list gets an "All" entry at index 0 ahead of the server records.
     */
    private void loadSpinnerData() {
        //This Method Well Provide Data For The Respective Spinners In The Search Dilaog
        try {
            userListForSearch = new ArrayList<>();
            regionListForSearch = new ArrayList<>();
            usersStringList = new ArrayList<>();
            regionsStringList = new ArrayList<>();
            usersStringList.add("All");
            regionsStringList.add("All");
            // Runs asynchronously. Until it answers, the user and region fields have no adapter
            // and their positions stay 0.
            BaseActivity.apiInterface.getOrderSearch(String.valueOf(sessionLite.getliteCompanyid())).enqueue(new Callback<OrderAdvancedSearch>() {
                @Override
                public void onResponse(Call<OrderAdvancedSearch> call, Response<OrderAdvancedSearch> response) {
                    if (response.isSuccessful()) {
                        try {
                            // Records and labels are appended together, so label p and record p -
                            // 1 stay paired.
                            for (OrderAdvancedSearch.User user : response.body().users) {
                                userListForSearch.add(user);
                                usersStringList.add(user.full_name);
                            }
                            for (OrderAdvancedSearch.ClientRegion clientRegion : response.body().client_region) {
                                regionListForSearch.add(clientRegion);
                                regionsStringList.add(clientRegion.region_name);
                            }
                            // The application context is used to build the adapters.
                            userArrayAdapter = new ArrayAdapter<>(SalesDashBoardDrillDownActivity.this.getApplicationContext(), R.layout.spinner_customized_layout, usersStringList);
                            regionArrayAdapter = new ArrayAdapter<>(SalesDashBoardDrillDownActivity.this.getApplicationContext(), R.layout.spinner_customized_layout, regionsStringList);
                            userArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                            regionArrayAdapter.setDropDownViewResource(R.layout.spinner_item);

                            chart_user_spinner_id.setAdapter(userArrayAdapter);
                            chart_region_spinner_id.setAdapter(regionArrayAdapter);
                        } catch (Exception e) {
                            Log.e("loadSpinnerData: ", e.getMessage());
                        }
                    }
                }

                // A failed call is ignored and leaves the user and region fields without
                // suggestions.
                @Override
                public void onFailure(Call<OrderAdvancedSearch> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            Log.e("SalesDashBoardLoadSpinnerData: ", e.getMessage());
        }
    }

    /**
     * Reloads the branch dropdown for the region in selectedRegionPos. New lists are created on
     * every call, so branches from an earlier region do not remain.
     */
    private void callBranchList() {
        try {
            branchListForSearch = new ArrayList<>();
            branchStringList = new ArrayList<>();
            branchStringList.add("All");
            // This request sends the chosen region's region_master_id, or 0 for "All".
            BaseActivity.apiInterface.getBranch(String.valueOf(sessionLite.getliteCompanyid()), selectedRegionPos == 0 ? "0" : regionListForSearch.get(selectedRegionPos - 1).region_master_id, String.valueOf(sessionLite.getliteUserid())).enqueue(new Callback<List<ServiceBranchServiceListResp>>() {
                @Override
                public void onResponse(Call<List<ServiceBranchServiceListResp>> call, Response<List<ServiceBranchServiceListResp>> response) {
                    if (response.isSuccessful()) {
                        try {
                            // Both loops walk the response in the same order, so branch label p
                            // matches branchListForSearch index p - 1.
                            for (ServiceBranchServiceListResp branch : response.body()) {
                                branchListForSearch.add(branch);
                            }
                            for (ServiceBranchServiceListResp branch : response.body()) {
                                branchStringList.add(branch.branch_name);
                            }
                            branchArrayAdapter = new ArrayAdapter<>(SalesDashBoardDrillDownActivity.this.getApplicationContext(), R.layout.spinner_customized_layout, branchStringList);
                            branchArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
                            // Replaces the branch adapter; selectedBranchPos was already reset to
                            // 0 by the region listener.
                            chart_branch_spinner_id.setAdapter(branchArrayAdapter);
                        } catch (Exception e) {
                            Log.e("callBranchList", "callBranchList: " + e.toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ServiceBranchServiceListResp>> call, Throwable t) {
                    // On failure the branch list stays empty apart from "All", so only "All" can
                    // be sent.
                    Log.e("callBranchList", "callBranchListCallOnFail: " + t.toString());
                }
            });
        } catch (Exception e) {
            Log.e("SalesDashBoardCallBranchList: ", e.getMessage());
        }
    }

    /**
     * Turns dd-MM-yyyy text into yyyy-MM-dd for the request, so day 05 of month 03 in year Y
     * becomes Y-03-05. SimpleDateFormat is lenient by default, so an out-of-range day rolls into
     * the next month instead of failing.
     */
    private String revDate(String date) {
        String outdate = "";
//This Method Will Help To Convert  The dd-MM-yyyy Format TO yyyy-MM-dd  Format
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            outdate = outputFormat.format(df.parse(date));
            Log.d("outdate", outdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Still empty when parsing failed, and callCharts sends that empty string as the date.
        return outdate;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
//This Method Will Implicitly Called Once At The Time Of Menu Creation
        getMenuInflater().inflate(R.menu.menu_charts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
//This Method Will Call An Event While We Clicked On The Any Of The Items In The Menu
        if (item.getItemId() == R.id.searchCharts) {
            // Reopens the dialog built in onCreate with its fields as the user left them.
            drillDownSearchDialog.show();
        } else if (item.getItemId() == android.R.id.home) {
            // The up arrow acts like the back button; the call still falls through to the
            // superclass result below.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
