/*
 * Loads a report from the server for a chosen date range and lists one row per entry, each
 * carrying a user id with service and PMS counts; tapping a count icon opens the matching detail
 * list for the same range. onCreate wires the views, the advanced-search dialog and its region and
 * branch bottom sheets, then requests today's report. The range tiles and the search button each
 * set flag and call getUserReport with a from/to pair. The row click handler reads flag, the
 * stored weekly, monthly and quarterly start dates and the dialog's date texts to rebuild that
 * pair for ServiceListActivity or PMSListActivity.
 */
package com.taldalix.scsmart.services.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.Model.ReportersBody;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.services.adapter.ServiceBranchAdapter;
import com.taldalix.scsmart.services.adapter.ServiceRegionAdapter;
import com.taldalix.scsmart.services.adapter.UserReportAdapter;
import com.taldalix.scsmart.services.bean.ReportListResp;
import com.taldalix.scsmart.services.bean.ServiceBranchServiceListResp;
import com.taldalix.scsmart.services.bean.ServicePMSListResp;
import com.taldalix.scsmart.services.bean.ServiceRegionListResp;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiInterface, used by all three network calls, is not declared here and is inherited through
 * BaseActivity.
 */
public class UserReportActivity extends BaseActivity {

    RecyclerView usersreportrecyclerview;
    ImageView imageView, imgsearch;
    LinearLayout reporttodaylayout, reportweeklylayout, reportmonthlylayout, reportquarterlylayout;
    ImageView imgnodatafound;
    AVLoadingIndicatorView avLoadingIndicatorView;
    SessionLite sessionLite;
    /**
     * The row click handler indexes this list by adapter position. Each report response or failure
     * replaces it and passes the same reference to the adapter, so positions line up with what is
     * on screen.
     */
    List<ReportListResp> reportListResps;
    UserReportAdapter userReportAdapter;
    MenuItem advancedsearch;
    /**
     * Built once in onCreate and reopened from the menu, so its text views keep their values
     * between openings. Row clicks read those values again while flag is 5.
     */
    Dialog advancedsearchdialog;
    TextView txtfromdate, txttodate, tvbranch, tvregion;
    Button btnsearch;
    RelativeLayout fromdatelayout, todatelayout, regionlayout, branchlayout;
    /**
     * Read from the session once in onCreate; every region, branch and report request reuses them.
     */
    String CompanyId, UserId;
    /**
     * Replaced on every showBottomDialogue call; both item listeners hide whichever sheet was
     * shown last.
     */
    BottomSheetList bottomSheetList;
    ServiceRegionAdapter regionServiceAdapter;
    ServiceBranchAdapter branchServiceAdapter;
    /**
     * Replaced by the body of the region response. The region item listener indexes it by
     * position, so it must be the same list the adapter was given.
     */
    List<ServiceRegionListResp> regionlist;
    List<ServiceBranchServiceListResp> branchlist;
    /**
     * Both stay null until the user picks an item. getUserReport decides whether to send them by
     * the label text, not by these values.
     */
    String regionid, branchid;
    DatePickerDialog datePickerDialog;
    /**
     * Scratch values written by either date picker; only the resulting fromdate or todate text is
     * kept.
     */
    String Year, Month, Dayofmonth;
    String FromDate = "";
    String Todate = "";
    /**
     * Set once in onCreate as yyyy-MM-dd and used as the end date of every preset range and as
     * both ends of the today range.
     */
    String currentdate;
    /**
     * Each is set only when its tile is tapped and stays null until then. Its flag is set in the
     * same click, so a row click that reads one of these always follows that tile's click.
     */
    String formatweekly, formatmonthly, formatquarterly;
    // 0 initial, 1 today, 2 weekly, 3 monthly, 4 quarterly, 5 advanced search
    int flag = 0;
    String get;
    String servicefromdate, servicetodate, getservice;
    ServicePMSListResp.Data Pmslistresp;
    /**
     * getuserid and listtype are written by the row click handler just before getServiceList or
     * getpmslist runs, and those methods read them as fields rather than parameters.
     */
    String getpmscount, getpmspending, getpmsclosed, listtype, getuserid;
    TextView textView1, textView2, textView3;
    /**
     * Hold day-month-year text built by the two date pickers. Inside getUserReport the parameters
     * with the same names hide these fields.
     */
    String fromdate, todate;
    String gettextview1, gettextview2, gettextview3, getting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog and its children are looked up before any listener is attached, because every
        // listener below refers to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);
        sessionLite = new SessionLite(this);

        // Relies on the theme supplying an action bar; getSupportActionBar returns null otherwise,
        // and this line would throw.
        getSupportActionBar().setTitle("Service User Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CompanyId = String.valueOf(sessionLite.getliteCompanyid());
        UserId = String.valueOf(sessionLite.getliteUserid());

        usersreportrecyclerview = findViewById(R.id.recyclerviewusersreportlist);
        imgnodatafound = findViewById(R.id.id_no_data_found_img);
        avLoadingIndicatorView = findViewById(R.id.id_avi_progressbar);
        reporttodaylayout = findViewById(R.id.id_report_today_layout);
        reportweeklylayout = findViewById(R.id.id_report_weekly_layout);
        reportmonthlylayout = findViewById(R.id.id_report_monthly_layout);
        reportquarterlylayout = findViewById(R.id.id_report_quarterly_layout);

        reportListResps = new ArrayList<>();
        regionlist = new ArrayList<>();
        branchlist = new ArrayList<>();

        // These lookups in the activity layout are overwritten a few lines below by the dialog's
        // own views, which are the ones that get click listeners.
        regionlayout = findViewById(R.id.regionlayout);
        branchlayout = findViewById(R.id.branchlayout);

        // Setting the content view right away lets the dialog's child views be found now, before
        // the dialog is ever shown.
        advancedsearchdialog = new Dialog(UserReportActivity.this);
        advancedsearchdialog.setContentView(R.layout.service_advancedsearchdialog);

        fromdatelayout = advancedsearchdialog.findViewById(R.id.fromdatelayout);
        todatelayout = advancedsearchdialog.findViewById(R.id.todatelayout);
        txtfromdate = advancedsearchdialog.findViewById(R.id.txtfromdate);
        txttodate = advancedsearchdialog.findViewById(R.id.txttodate);

        tvbranch = advancedsearchdialog.findViewById(R.id.id_tv_branch);
        tvregion = advancedsearchdialog.findViewById(R.id.id_tv_region);
        regionlayout = advancedsearchdialog.findViewById(R.id.regionlayout);
        branchlayout = advancedsearchdialog.findViewById(R.id.branchlayout);
        btnsearch = advancedsearchdialog.findViewById(R.id.id_add_btn);

        // The region request is enqueued before regionServiceAdapter exists. Retrofit delivers
        // callbacks on the main thread, so the response cannot arrive until onCreate has returned
        // and the adapter has been assigned.
        getRegionList();

        regionServiceAdapter = new ServiceRegionAdapter(this
                , regionlist);
        branchServiceAdapter = new ServiceBranchAdapter(this
                , branchlist);

        usersreportrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        usersreportrecyclerview.setHasFixedSize(true);
        usersreportrecyclerview.setItemAnimator(new DefaultItemAnimator());
        usersreportrecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter starts with the empty list created above; getUserReport swaps in the server
        // list through setList.
        userReportAdapter = new UserReportAdapter(this, reportListResps);
        usersreportrecyclerview.setAdapter(userReportAdapter);

        // Uses the default locale and the device clock once. A screen left open past midnight
        // keeps the earlier date.
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        currentdate = sfd.format(new Date());
        Log.d("currentdate", currentdate);

        // Opens the sheet with whatever the region adapter holds, which is an empty list if the
        // region response has not arrived yet.
        regionlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomDialogue("Region", regionServiceAdapter);
            }
        });

        regionServiceAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                // regionid is read later by getBranchList and getUserReport. Picking a region
                // clears an earlier branch choice.
                regionid = regionlist.get(position).region_master_id;
                tvregion.setText(regionlist.get(position).region_name);
                tvbranch.setText("");
                bottomSheetList.hideDialog();
            }
        });

        // The branch request is only enqueued, and the sheet opens at once with the adapter's
        // previous list. The new branches appear when the response calls notifyDataSetChanged. If
        // no region was picked yet, regionid is still null when it is sent.
        branchlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBranchList();
                showBottomDialogue("Branch", branchServiceAdapter);
            }
        });

        branchServiceAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                // branchid is taken from branchlist, which getBranchList replaces, so the index
                // matches the list the adapter shows.
                branchid = branchlist.get(position).branch_master_id;
                tvbranch.setText(branchlist.get(position).branch_name);
                bottomSheetList.hideDialog();
            }
        });


        // The first load runs with flag still 0, which row clicks treat the same as the today
        // tile.
        getUserReport(currentdate, currentdate);

        reporttodaylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same range as the initial load, but flag 1 records that the user
                // picked it.
                flag = 1;
                getUserReport(currentdate, currentdate);
            }
        });

        reportweeklylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks use flag 2 to choose formatweekly as the from date.
                flag = 2;
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);
                int dateint = -7;
                // Calendar.add moves across month and year boundaries. On the 3rd of a month that
                // follows a 30-day month, the result is the 26th of that earlier month.
                calendar.add(Calendar.DATE, dateint);
                String getdate = "" + calendar.getTime();
                Log.d("getdate",getdate);

                // The shifted time is turned into Date.toString text and parsed back into a Date,
                // then formatted as yyyy-MM-dd with the default locale.
                Date getmonth = new Date(String.valueOf(calendar.getTime()));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                formatweekly = df.format(getmonth);
                Log.d("formatweekly", formatweekly);


                // The range runs from seven days back to today; the server receives both ends as
                // yyyy-MM-dd.
                getUserReport(formatweekly, currentdate);
            }
        });

        reportmonthlylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks use flag 3 to choose formatmonthly as the from date.
                flag = 3;
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);
                int dateint = -30;
                // A fixed 30-day step, not a calendar month. From the 31st of a 31-day month it
                // lands on the 1st of that same month.
                calendar.add(Calendar.DATE, dateint);
                String currenttime = "" + Calendar.getInstance().getTime();
                Log.d("gggg",currenttime);

                String getdate = "" + calendar.getTime();
                Log.d("getdate",getdate);

                Date getmonth = new Date(String.valueOf(calendar.getTime()));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                formatmonthly = df.format(getmonth);
                Log.d("formatmonthly", formatmonthly);

                // The from date is 30 days back, formatted like the weekly one; the to date is
                // still the date captured in onCreate.
                getUserReport(formatmonthly, currentdate);
            }
        });

        reportquarterlylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks use flag 4 to choose formatquarterly as the from date.
                flag = 4;
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);
                int dateint = -90;
                // A fixed 90-day step that usually crosses two or three month boundaries; Calendar
                // handles the rollover.
                calendar.add(Calendar.DATE, dateint);
                String currenttime = "" + Calendar.getInstance().getTime();
                Log.d("gggg",currenttime);
                String getdate = "" + calendar.getTime();
                Log.d("getdate",getdate);

                Date getmonth = new Date(String.valueOf(calendar.getTime()));
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                formatquarterly = df.format(getmonth);
                Log.d("formatquarterly", formatquarterly);

                // The range runs from 90 days back to today, in the same yyyy-MM-dd form as the
                // other presets.
                getUserReport(formatquarterly, currentdate);
            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel only closes the dialog; its text views keep the chosen dates and labels
                // for later row clicks while flag is 5.
                advancedsearchdialog.cancel();
                flag = 5;
                Log.d("flag", String.valueOf(flag));

                // Sends the dialog text as the pickers wrote it, in day-month-year form, or empty
                // text if no date was picked.
                getUserReport(txtfromdate.getText().toString(), txttodate.getText().toString());
            }
        });

        // The icon id picks the target screen, flag picks the date range, and a count equal to the
        // text "0" stops navigation. Flag 2 with a nonzero service count, for example, opens
        // ServiceListActivity from formatweekly to currentdate.
        userReportAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View v, int position) {


                try {
                    // All four counts are read from the tapped row before branching. A null count
                    // makes equals throw, and the catch below logs it so the click does nothing.
                    getuserid = reportListResps.get(position).user_id;
                    getservice = reportListResps.get(position).serviceCount;
                    getpmscount = reportListResps.get(position).pmscount;
                    getpmspending = reportListResps.get(position).pendingpms;
                    getpmsclosed = reportListResps.get(position).pmsclosed;

                    // Only the service icon opens ServiceListActivity; the three PMS icons go to
                    // getpmslist with different listtype values.
                    if (v.getId() == R.id.id_imgservice) {
                        if (flag == 0) {
                            if (!getservice.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                getServiceList(servicefromdate, servicetodate);
                            }
                        } else if (flag == 1) {
                            if (!getservice.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                getServiceList(servicefromdate, servicetodate);
                            }
                        } else if (flag == 2) {
                            if (!getservice.equals("0")) {
                                servicefromdate = formatweekly;
                                servicetodate = currentdate;
                                getServiceList(servicefromdate, servicetodate);
                            }
                        } else if (flag == 3) {
                            if (!getservice.equals("0")) {
                                servicefromdate = formatmonthly;
                                servicetodate = currentdate;
                                getServiceList(servicefromdate, servicetodate);
                            }
                        } else if (flag == 4) {
                            if (!getservice.equals("0")) {
                                servicefromdate = formatquarterly;
                                servicetodate = currentdate;
                                getServiceList(servicefromdate, servicetodate);
                            }
                        } else if (flag == 5) {
                            if (!getservice.equals("0")) {
                                servicefromdate = txtfromdate.getText().toString();
                                servicetodate = txttodate.getText().toString();
                                getServiceList(servicefromdate, servicetodate);
                            }
                        }

                    } else if (v.getId() == R.id.id_imgpmscount) {
                        if (flag == 0) {
                            if (!getpmscount.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                listtype = "2";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 1) {
                            if (!getpmscount.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                listtype = "2";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 2) {
                            if (!getpmscount.equals("0")) {
                                servicefromdate = formatweekly;
                                servicetodate = currentdate;
                                listtype = "2";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 3) {
                            if (!getpmscount.equals("0")) {
                                servicefromdate = formatmonthly;
                                servicetodate = currentdate;
                                listtype = "2";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 4) {
                            if (!getpmscount.equals("0")) {
                                servicefromdate = formatquarterly;
                                servicetodate = currentdate;
                                listtype = "2";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 5) {
                            if (!getpmscount.equals("0")) {
                                servicefromdate = txtfromdate.getText().toString();
                                servicetodate = txttodate.getText().toString();
                                listtype = "2";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        }
                    } else if (v.getId() == R.id.id_imgpmspending) {
                        if (flag == 0) {
                            if (!getpmspending.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                listtype = "3";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 1) {
                            if (!getpmspending.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                listtype = "3";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 2) {
                            if (!getpmspending.equals("0")) {
                                servicefromdate = formatweekly;
                                servicetodate = currentdate;
                                listtype = "3";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 3) {
                            if (!getpmspending.equals("0")) {
                                servicefromdate = formatmonthly;
                                servicetodate = currentdate;
                                listtype = "3";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 4) {
                            if (!getpmspending.equals("0")) {
                                servicefromdate = formatquarterly;
                                servicetodate = currentdate;
                                listtype = "3";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 5) {
                            if (!getpmspending.equals("0")) {
                                servicefromdate = txtfromdate.getText().toString();
                                servicetodate = txttodate.getText().toString();
                                listtype = "3";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        }
                    } else if (v.getId() == R.id.id_imgpmsclosed) {
                        if (flag == 0) {
                            if (!getpmsclosed.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                listtype = "4";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 1) {
                            if (!getpmsclosed.equals("0")) {
                                servicefromdate = currentdate;
                                servicetodate = currentdate;
                                listtype = "4";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 2) {
                            if (!getpmsclosed.equals("0")) {
                                servicefromdate = formatweekly;
                                servicetodate = currentdate;
                                listtype = "4";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 3) {
                            if (!getpmsclosed.equals("0")) {
                                servicefromdate = formatmonthly;
                                servicetodate = currentdate;
                                listtype = "4";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 4) {
                            if (!getpmsclosed.equals("0")) {
                                servicefromdate = formatquarterly;
                                servicetodate = currentdate;
                                listtype = "4";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        } else if (flag == 5) {
                            if (!getpmsclosed.equals("0")) {
                                servicefromdate = txtfromdate.getText().toString();
                                servicetodate = txttodate.getText().toString();
                                listtype = "4";
                                getpmslist(servicefromdate, servicetodate);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Covers a bad position or a null field in the row; the screen stays as it is.
                    Log.e("error", e.getMessage());
                }

            }
        });

        fromdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at today's date. Its listener builds the text only after the
                // user confirms a date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);
                datePickerDialog = new DatePickerDialog(UserReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                Year = String.valueOf(year);
                                // DatePicker months start at zero, hence the +1. monthOfYear 2 and
                                // dayOfMonth 5 become "03" and "05" after padding, giving "05-03-"
                                // followed by the year.
                                Month = String.valueOf(monthOfYear + 1);
                                if (Month.length() == 1) {
                                    Month = "0" + Month;
                                }
                                Dayofmonth = String.valueOf(dayOfMonth);
                                if (Dayofmonth.length() == 1) {
                                    Dayofmonth = "0" + Dayofmonth;
                                }
                                // Stored both in the fromdate field and in the dialog text;
                                // getUserReport and row clicks read the text view.
                                fromdate = Dayofmonth + "-" + Month + "-" + Year;
                                txtfromdate.setText(fromdate);
                                Log.d("date", txtfromdate.getText().toString());
                            }
                        }, year, month, date);
                datePickerDialog.show();
            }
        });

        todatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the from-date picker but writes the todate field and txttodate.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);
                datePickerDialog = new DatePickerDialog(UserReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                Year = String.valueOf(year);
                                Month = String.valueOf(monthOfYear + 1);
                                if (Month.length() == 1) {
                                    Month = "0" + Month;
                                }
                                Dayofmonth = String.valueOf(dayOfMonth);
                                if (Dayofmonth.length() == 1) {
                                    Dayofmonth = "0" + Dayofmonth;
                                }
                                // Same day-month-year padding as the from date; monthOfYear 11
                                // with dayOfMonth 9 gives "09-12-" followed by the year.
                                todate = Dayofmonth + "-" + Month + "-" + Year;
                                txttodate.setText(todate);
                            }
                        }, year, month, date);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Passes the range, the tapped row's user id and the fixed markers "1" for activities and
     * empty text for servicetype. startActivity is called on this activity, so the
     * application-context Intent needs no new-task flag.
     */
    private void getServiceList(String servicefromdate, String servicetodate) {
        Intent list = new Intent(getApplicationContext(), ServiceListActivity.class);
        list.putExtra("fromdate", servicefromdate);
        list.putExtra("todate", servicetodate);
        list.putExtra("userid", getuserid);
        list.putExtra("activities", "1");
        list.putExtra("servicetype", "");
        startActivity(list);
    }

    /**
     * Like getServiceList but marks activities as "2" and adds the listtype that the row click
     * handler set just before this call.
     */
    private void getpmslist(String servicefromdate, String servicetodate) {
        Intent list = new Intent(getApplicationContext(), PMSListActivity.class);
        list.putExtra("fromdate", servicefromdate);
        list.putExtra("todate", servicetodate);
        list.putExtra("userid", getuserid);
        list.putExtra("activities", "2");
        list.putExtra("listtype", listtype);
        startActivity(list);
    }

    /**
     * Shows the loading indicator, which is hidden on both response and failure. A successful body
     * replaces regionlist and is handed to the adapter, so later region picks index the new list.
     * A null body makes size() throw, which the catch logs.
     */
    private void getRegionList() {
        avLoadingIndicatorView.setVisibility(View.VISIBLE);

        Call<List<ServiceRegionListResp>> regionListCall = apiInterface.getRegion(CompanyId, UserId);
        regionListCall.enqueue(new Callback<List<ServiceRegionListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceRegionListResp>> call, Response<List<ServiceRegionListResp>> response) {
                Log.d("user", response.toString());
                try {
                    avLoadingIndicatorView.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        regionlist = response.body();
                        int timesheetlistSize = regionlist.size();
                        regionServiceAdapter.setList(regionlist);
                        regionServiceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceRegionListResp>> call, Throwable t) {
                avLoadingIndicatorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the currently selected regionid. No loading indicator is shown, and a failed call
     * leaves the previous branch list and adapter contents in place.
     */
    private void getBranchList() {

        Call<List<ServiceBranchServiceListResp>> branchListCall = apiInterface.getBranch(CompanyId, regionid, UserId);
        branchListCall.enqueue(new Callback<List<ServiceBranchServiceListResp>>() {
            @Override
            public void onResponse(Call<List<ServiceBranchServiceListResp>> call, Response<List<ServiceBranchServiceListResp>> response) {
                Log.d("user", response.toString());
                try {
                    if (response.isSuccessful()) {
                        // Reassigned before the adapter update so the branch item listener reads
                        // the same list the sheet now displays.
                        branchlist = response.body();
                        int timesheetlistSize = branchlist.size();
                        branchServiceAdapter.setList(branchlist);
                        branchServiceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ServiceBranchServiceListResp>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the request body from the session ids and the given range, then replaces the list
     * with the response. The parameters hide the fromdate and todate fields.
     */
    private void getUserReport(String fromdate, String todate) {

        avLoadingIndicatorView.setVisibility(View.VISIBLE);

        ReportersBody body = new ReportersBody();
        body.company_id = CompanyId;
        body.user_id = UserId;
        body.S_FromDate = fromdate;
        body.To_date = todate;
        body.ass_crea_user_id = "2";
        body.service_user_id = UserId;
        // The label, not regionid, decides whether a region is sent. An empty label sends "" even
        // if an id was picked earlier.
        if (tvregion.getText().toString().length() == 0) {
            body.user_region_id = "";
        } else {
            body.user_region_id = regionid;
        }

        // Picking a new region empties the branch label, so the old branchid is not sent until a
        // branch is picked again.
        if (tvbranch.getText().toString().length() == 0) {
            body.user_branch_id = "";
        } else {
            body.user_branch_id = branchid;
        }

        // The JSON string is only logged; Retrofit serializes the body object itself.
        Gson gson = new Gson();
        String jsonstring = gson.toJson(body);
        Log.d("body", jsonstring);

        Call<List<ReportListResp>> reportListCall = apiInterface.getReportlist(CompanyId, UserId, body);
        reportListCall.enqueue(new Callback<List<ReportListResp>>() {
            @Override
            public void onResponse(Call<List<ReportListResp>> call, Response<List<ReportListResp>> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d("getresponse", response.toString());

                        // The loading indicator is hidden here only on a successful response. On
                        // an error status it stays visible.
                        avLoadingIndicatorView.setVisibility(View.GONE);

                        // A null body makes setList receive null and size() throw here; the catch
                        // logs it and the no-data image keeps its previous state.
                        reportListResps = response.body();
                        userReportAdapter.setList(reportListResps);
                        userReportAdapter.notifyDataSetChanged();

                        // An empty list shows the no-data image; any rows hide it again.
                        if (reportListResps.size() == 0) {
                            imgnodatafound.setVisibility(View.VISIBLE);
                        } else {
                            imgnodatafound.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    Log.e("error", e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<List<ReportListResp>> call, Throwable t) {
                Log.e("error", "report request failed", t);
                avLoadingIndicatorView.setVisibility(View.GONE);
                reportListResps = new ArrayList<>();
                userReportAdapter.setList(reportListResps);
                userReportAdapter.notifyDataSetChanged();
                imgnodatafound.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Creates a new sheet each time and stores it in bottomSheetList, which the item listeners use
     * to close it.
     */
    private void showBottomDialogue(String title, RecyclerView.Adapter adapter) {
        bottomSheetList = new BottomSheetList(this
                , title
                , adapter
                , 0);
        bottomSheetList.showDialog();
    }

    /**
     * Parses both strings with the given format and converts the millisecond gap to days, which
     * TimeUnit truncates toward zero. With yyyy-MM-dd, dates one day apart give 1, and a newDate
     * earlier than oldDate gives a negative count. A parse failure returns 0, which looks the same
     * as an equal pair.
     */
    public static long getDateDiff(SimpleDateFormat format, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(format.parse(newDate).getTime() - format.parse(oldDate).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home runs the back handling and then finish; both lead to the activity closing.
        if (id == android.R.id.home) {
            onBackPressed();
            finish();
        }
        // Reopens the same dialog built in onCreate, so the earlier dates and labels are still
        // filled in.
        if (id == R.id.advancedsearchid) {
            advancedsearchdialog.show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the advanced-search item, whose id onOptionsItemSelected
        // matches.
        inflater.inflate(R.menu.userreportadvancedserach, menu);
        advancedsearch = menu.findItem(R.id.advancedsearchid);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
