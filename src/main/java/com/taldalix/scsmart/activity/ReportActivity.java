/*
 * Shows reports for a date range and an optional assigned user, fetched through Retrofit with the
 * apiInterface that BaseActivity provides. The from and to dates are held only as dd-MM-yyyy text
 * in two TextViews. Each date pick, user pick or tap on the user-report tab calls getReportList,
 * which reads those texts back, converts them to yyyy-MM-dd and sends a ReportersBody.
 * getAssignedUser fills the user list shown in a bottom sheet, and picking a user stores its id
 * for later requests. Only the reply to the newest report request updates the list and hides the
 * loading indicator.
 */
package com.taldalix.scsmart.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.scsmart.Adapters.AssignedUserAdapter;
import com.taldalix.scsmart.Model.AssignedUsers;
import com.taldalix.scsmart.Model.ReportersBody;
import com.taldalix.scsmart.Model.ReportsListResp;
import com.taldalix.scsmart.Model.TargetResp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.Utility.BottomSheetList;
import com.taldalix.scsmart.adapter.ReportsAdapter;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DateFormat;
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

public class ReportActivity extends BaseActivity {

    RecyclerView recyclerviewreporterslist;
    public List<ReportsListResp> ReportsList;
    /**
     * Companyid and Userid come from SessionLite and go into every request. Currentdate is today
     * in yyyy-MM-dd form.
     */
    String fromdate,to_date,todate,Companyid,Userid,Currentdate;
    TextView txtfromdate,txttodate;
    RelativeLayout fromdatelayout,todatelayout,assigneduserslayout;
    DatePickerDialog datePickerDialog;
    /**
     * Scratch fields shared by both date pickers; each pick overwrites them.
     */
    String Year,Month,Dayofmonth;
     private List<AssignedUsers> AssignedUserList;
    private AssignedUserAdapter assignedUserAdapter;
    LinearLayout linearlayoutuserreport,linearlayouttarget;
    TextView txtassigneduser;
  private BottomSheetList bottomSheetList;
    /**
     * Set when a user is picked from the bottom sheet. It is sent as ass_crea_user_id once
     * txtassigneduser has text.
     */
    String assigneduserid;
    SessionLite sessionLite;
    private TargetAdapter targetAdapter;
    private List<TargetResp>Targetlist;
    private ReportsAdapter reportsAdapter;
    /**
     * The most recent report call. Both callbacks compare against it to drop replies to older
     * requests.
     */
    private Call<List<ReportsListResp>> reportsCall;
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report2);
        sessionLite=new SessionLite(this);
        // String.valueOf turns the stored ids into strings, whatever type the session returns them
        // as.
        Companyid=String.valueOf(sessionLite.getliteCompanyid());
        Userid=String.valueOf(sessionLite.getliteUserid());
        getSupportActionBar().setTitle("Report");
        avLoadingIndicatorView = findViewById(R.id.id_avi_progressbar);
        fromdatelayout = findViewById(R.id.fromdate_layout);
        todatelayout = findViewById(R.id.todatelayout);
        assigneduserslayout = findViewById(R.id.assignedusers_layout);
        txtassigneduser = findViewById(R.id.txtassigneduser);
        ReportsList = new ArrayList<>();
        reportsAdapter = new ReportsAdapter(this,ReportsList);
        Targetlist = new ArrayList<>();
        targetAdapter = new TargetAdapter(this,Targetlist);
        targetAdapter.SetItemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Currentdate = df.format(date);
        Log.d("Currentdate",Currentdate);
        txtfromdate = findViewById(R.id.txtfromdate);
        txttodate = findViewById(R.id.txttodate);
        // Both date fields start at today, shown as dd-MM-yyyy.
        txtfromdate.setText(reverseDate(Currentdate));
        txttodate.setText(reverseDate(Currentdate));
       // This first load must come after the indicator, the two date texts and txtassigneduser are
       // looked up, because getReportList reads all of them. Its reply only arrives after onCreate
       // has finished, by which time the list adapter is attached.
       getReportList();
        linearlayoutuserreport = findViewById(R.id.linearlayoutuserreport);
        linearlayouttarget = findViewById(R.id.linearlayouttarget);
        // The user-report tab starts highlighted. Tapping it reloads and restores the highlight,
        // while the target tab only opens another screen and leaves the colours as they are.
        linearlayoutuserreport.setBackgroundColor(getResources().getColor(R.color.crm));
        linearlayoutuserreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getReportList();
                linearlayoutuserreport.setBackgroundColor(getResources().getColor(R.color.crm));
                linearlayouttarget.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            }
        });

        linearlayouttarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReportActivity.this, InvoiceAndCollectionActivity.class);
                startActivity(intent);

            }
        });

        // The callback uses assignedUserAdapter, which is only created further down. This works
        // because Retrofit delivers the reply on the main thread, which cannot happen before
        // onCreate returns.
        getAssignedUser();

        fromdatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date, not on the date currently shown.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Year = String.valueOf(year);
                        // DatePicker months are zero-based, hence the +1. Month and day are padded
                        // to two digits, so month index 2 and day 7 give "03" and "07", and the
                        // text reads 07-03 followed by the year.
                        Month = String.valueOf(month + 1);
                        if (Month.length() == 1) {
                            Month = "0" + Month;
                        }
                        Dayofmonth = String.valueOf(dayOfMonth);
                        if (Dayofmonth.length() == 1) {
                            Dayofmonth = "0" + Dayofmonth;
                        }
                        fromdate = (Dayofmonth) + "-" + Month + "-" + Year;
                        txtfromdate.setText(fromdate);
                        // getReportList reads the date back from the TextView, so the text has to
                        // be set first.
                        getReportList();
                        Log.d("date",txtfromdate.getText().toString());
                    }
                }, year, month, day);

                datePickerDialog.show();

            }
        });

        todatelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                datePickerDialog = new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        Year = String.valueOf(year);
                        Month = String.valueOf(month + 1);
                        if (Month.length() == 1) {
                            Month = "0" + Month;
                        }
                        Dayofmonth = String.valueOf(dayOfMonth);
                        if (Dayofmonth.length() == 1) {
                            Dayofmonth = "0" + Dayofmonth;
                        }
                        to_date = Year+ "-" + Month + "-" + Dayofmonth;
                        todate = (Dayofmonth) + "-" + Month + "-" + Year;
                        txttodate.setText(todate);
                        getReportList();

                    }
                }, year, month, day);
                datePickerDialog.show();

            }

        });


        // The reply to getAssignedUser replaces this list and hands the new list to the adapter,
        // so a position clicked in the sheet indexes the list the click listener reads.
        AssignedUserList = new ArrayList<>();
        assignedUserAdapter = new AssignedUserAdapter(this,AssignedUserList,0);
        assignedUserAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {

                // This sheet is opened through showBottomDialogue, which sets bottomSheetList, so
                // the sheet can be hidden here after the new report request starts.
                txtassigneduser.setText(AssignedUserList.get(position).full_name);
                assigneduserid = AssignedUserList.get(position).user_id;
                Log.d("assigneduserid",assigneduserid);
                getReportList();
                bottomSheetList.hideDialog();
            }
        });
        assigneduserslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialogue("Assigned User",assignedUserAdapter);


            }
        });

        recyclerviewreporterslist = findViewById(R.id.recyclerviewreporterslist);
        recyclerviewreporterslist.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewreporterslist.setHasFixedSize(true);
        recyclerviewreporterslist.setItemAnimator(new DefaultItemAnimator());
        recyclerviewreporterslist.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        reportsAdapter.setItemclicklistener(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerviewreporterslist.setAdapter(reportsAdapter);
    }



    /**
     * Creates a new sheet on every call and keeps it in bottomSheetList so that the item click
     * listener can close it.
     */
    private void showBottomDialogue(String title,RecyclerView.Adapter adapter){
        bottomSheetList = new BottomSheetList(this,title,adapter,0);
        bottomSheetList.showDialog();
    }

    /**
     * Turns yyyy-MM-dd into dd-MM-yyyy for display, so a yyyy-MM-dd string with month 03 and day
     * 07 becomes 07-03 followed by the year. A string that does not parse logs the stack trace and
     * yields an empty string.
     */
    private String reverseDate(String indate){
        DateFormat sp1;
        String str2;
        SimpleDateFormat sp;
        Date date;
        String outdate = "";

        try {

            // Create object of SimpleDateFormat and pass the desired date format.
            sp1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            sp = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            // Error will be thrown here if the string format not match with date format
            date = sp1.parse(indate);
            // Get the date in String
            str2 = sp.format(date);


            outdate = str2;
            Log.d("outdate",outdate);

        } catch (ParseException e) {

            // Catch the exception
            e.printStackTrace();
        }
        return outdate;
    }

    /**
     * The inverse of reverseDate: turns the dd-MM-yyyy text shown on screen into the yyyy-MM-dd
     * form that the report request carries. Text that does not parse, such as an empty TextView,
     * gives an empty string.
     */
    private String setDate(String indate){
        DateFormat sp1;
        String str2;
        SimpleDateFormat sp;
        Date date;
        String outdate = "";

        try {

            // Create object of SimpleDateFormat and pass the desired date format.
            sp1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            sp = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Error will be thrown here if the string format not match with date format
            date = sp1.parse(indate);
            // Get the date in String
            str2 = sp.format(date);


            outdate = str2;
            Log.d("outdate",outdate);

        } catch (ParseException e) {

            // Catch the exception
            e.printStackTrace();
        }
        return outdate;
    }

    private void getAssignedUser(){

        // A failed call leaves the sheet list as it was, because onFailure does nothing.
        apiInterface.getAssignedUser(Companyid,Userid,"user").enqueue(new Callback<List<AssignedUsers>>() {
            @Override
            public void onResponse(Call<List<AssignedUsers>> call, Response<List<AssignedUsers>> response) {
                Log.d("response",response.toString());
                // The field is replaced rather than filled, so the click listener in onCreate
                // reads the same list the adapter now holds.
                AssignedUserList = response.body();
                assignedUserAdapter.setList(AssignedUserList);
                assignedUserAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<List<AssignedUsers>> call, Throwable t) {

            }
        });

    }

    /**
     * Each call starts a new request and shows the indicator. The ids come from the session and
     * the dates from the two TextViews.
     */
    public void getReportList(){
        avLoadingIndicatorView.setVisibility(View.VISIBLE);
        ReportersBody reportersBody = new ReportersBody();
        reportersBody.company_id = Companyid;
        reportersBody.user_id = Userid;
        reportersBody.S_FromDate = setDate(txtfromdate.getText().toString());
        reportersBody.To_date = setDate(txttodate.getText().toString());
        // While txtassigneduser is empty, the report is for Userid itself; after a pick it is for
        // assigneduserid.
        if (txtassigneduser.getText().toString().length()==0){
            reportersBody.ass_crea_user_id = Userid;
        }else{
            reportersBody.ass_crea_user_id = assigneduserid;
        }
        // Storing the call before enqueue makes it the only one whose reply is used. If the from
        // date and then the to date are changed quickly, two calls are in flight, and the first
        // reply is ignored on arrival because reportsCall already points to the second.
        reportsCall = apiInterface.getReports(Companyid,Userid,reportersBody);
        reportsCall.enqueue(new Callback<List<ReportsListResp>>() {
            @Override
            public void onResponse(Call<List<ReportsListResp>> call, Response<List<ReportsListResp>> response) {
                if (call != reportsCall) return;
                Log.d("response",response.toString());
                // The spinner is hidden once the latest request answers, whether or not it
                // succeeded.
                avLoadingIndicatorView.setVisibility(View.GONE);
                if (response.isSuccessful()){
                    // The adapter is given the new body list, replacing what it showed before.
                    ReportsList = response.body();
                    reportsAdapter.setList(ReportsList);
                    reportsAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(ReportActivity.this, "Could not load reports", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ReportsListResp>> call, Throwable t) {
                // A failure of an older call is ignored too, so it cannot hide the indicator while
                // the newest request is still pending.
                if (call != reportsCall) return;
                avLoadingIndicatorView.setVisibility(View.GONE);
                Toast.makeText(ReportActivity.this, "Could not load reports", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow acts as back. With no return here, the event then goes on to the
        // superclass, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Turns touches on a RecyclerView into ClickListener calls. Taps go to onClick and long
     * presses go to onLongClick, each with the adapter position of the row under the finger.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clicklistener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(final Context context, final RecyclerView recycleView, final ClickListener clicklistener) {

            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The row is found from the press coordinates, and a press on empty space
                    // calls nothing.
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clicklistener != null) {
                        clicklistener.onLongClick(child, recycleView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION for a row that is
                // being removed, so listeners may receive -1.
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false means the list never takes over the touch stream, so scrolling and
            // the rows' own touch handling go on as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Callback for RecyclerTouchListener. Both methods receive the row view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

}
