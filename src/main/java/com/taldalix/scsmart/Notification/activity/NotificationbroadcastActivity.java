/*
 * Shows a list of broadcast notifications already sent, lets the user compose and send a new
 * broadcast, and filters that list through a search dialog. onCreate builds three dialogs
 * (compose, user picker, search) and starts Retrofit calls that fill the user pickers and load
 * page "0" of the sent list. Those callbacks arrive after onCreate returns, so adapters and views
 * created later in onCreate are in place by then. The compose flow keeps its selected user ids in
 * assigneduser, the search flow in searchassigneduser. A scroll listener requests later pages; after a
 * search it is replaced so that paging follows the search filters.
 */
package com.taldalix.scsmart.Notification.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.Model.Broadcastbody;
import com.taldalix.scsmart.Notification.adapter.NotificationBroadcastAssignedAdapter;
import com.taldalix.scsmart.Notification.adapter.NotificationBroadcastAssignedUserAdapter;
import com.taldalix.scsmart.Notification.adapter.NotificationBroadcastsendAdapter;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastAssignedUser;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastlistresp;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastsendbody;
import com.taldalix.scsmart.Notification.bean.NotificationBroadcastsendusers;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.recyclerview.EndlessRecyclerViewScrollListener;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationbroadcastActivity extends AppCompatActivity {
    Button btnsend;
    EditText edttitle,edtcontent;
    TextView txtassigneduser;
    RecyclerView recyclerView;
    /**
     * Sent-broadcast rows shown in the main list; it has no value until the first page response
     * arrives, and is then replaced by page "0" and extended by later pages.
     */
    List<NotificationBroadcastsendusers> sendnotificationlist;
    LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    NotificationBroadcastsendAdapter broadcastsendAdapter;
    RecyclerView assigneduserrecyclerview;
    /**
     * Users offered in the compose picker dialog; the getAssignedUsers response replaces this
     * reference and hands it to assignedUserAdapter.
     */
    List<NotificationBroadcastAssignedUser> assignedUserList;
    RecyclerView recyclerViewUsers;
    Dialog mAssignedUserDialog;
    Button btnAdd;
    NotificationBroadcastAssignedUserAdapter assignedUserAdapter;
    String Companyid,assigneduserid;
    LinearLayout bottomlayoutbroadcast,assigneduserlayout;
    NotificationBroadcastAssignedUserAdapter notificationassignedadapter;
    /**
     * Users shown as selected inside the compose dialog; checkbox taps in the picker add and
     * remove entries here.
     */
    List<NotificationBroadcastAssignedUser> notificationassignedlist;
     EditText edtitle,edcontent;
     Dialog broadcastdialog;
     ImageView imgloading;
     /**
      * Last page number requested by the scroll listener, kept as a string because the API call
      * takes the page as a string.
      */
     String mpage;
     /**
      * Set once a search has been run, so unfiltered page responses still pending are ignored.
      */
     boolean searchActive;
     /**
      * User ids chosen to receive the broadcast: sendBroadcastNotification posts it as
      * assigned_users. getBroadcastedsendList posts searchassigneduser as user_id.
      */
     List<String> assigneduser,searchassigneduser;
    RelativeLayout assigneduserlayouts;
     TextView txtassigned,tvdate;
     Button btnbroadcast,btnsearch;
     Dialog dialogsearch;
     MenuItem searchmenu;
     Dialog msearchAssignedUserDialog;
     /**
      * Users offered in the search picker dialog, filled by getAssignedUserslist.
      */
     List<NotificationBroadcastAssignedUser> assignedlist;
     NotificationBroadcastAssignedAdapter assignedAdapter;
     RecyclerView assignedsearchrecyclerview;
     NotificationBroadcastAssignedAdapter notificationsearchassignedadapter;
    /**
     * Users shown as selected inside the search dialog.
     */
    List<NotificationBroadcastAssignedUser> searchnotificationassignedlist;
    RelativeLayout datelayout;
    SessionLite sessionLite;
    String Userid,Notificationid,flag;
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        // The session supplies the user and company ids that every API call below passes.
        sessionLite =new SessionLite(this);
        Userid=String.valueOf(sessionLite.getliteUserid());
        setContentView(R.layout.activity_notificationbroadcast);
        getSupportActionBar().setTitle("Broadcast Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView=findViewById(R.id.recyclerviewbroadcastlist);
        imgloading=findViewById(R.id.id_no_data_found_img);
        Companyid=String.valueOf(sessionLite.getliteCompanyid());
        avLoadingIndicatorView=findViewById(R.id.id_avi_progressbar);
        assignedUserList = new ArrayList<>();
        notificationassignedlist=new ArrayList<>();
        assigneduser=new ArrayList<>();
        searchassigneduser=new ArrayList<>();
        assignedlist=new ArrayList<>();
        searchnotificationassignedlist=new ArrayList<>();
        bottomlayoutbroadcast=findViewById(R.id.id_bottom_layout_broadcast);
        // These two requests are asynchronous, so their callbacks can safely use
        // assignedUserAdapter, assignedAdapter and txtassigneduser, which are only assigned
        // further down in onCreate.
        getAssignedUsers();
        getAssignedUserslist();
        initAssignedUserDialog();
        initsearchAssignedUserDialog();
        // The compose dialog is built once and reused; its fields keep their text between
        // openings.
        broadcastdialog=new Dialog(NotificationbroadcastActivity.this);
        broadcastdialog.setContentView(R.layout.activity_broadcast_dialog);
        assigneduserlayout=broadcastdialog.findViewById(R.id.assigneduserandsendlayout);
        edttitle=broadcastdialog.findViewById(R.id.id_edt_title);
        edtcontent=broadcastdialog.findViewById(R.id.edtcontent);
        btnsend=broadcastdialog.findViewById(R.id.btnsend);
        txtassigneduser=broadcastdialog.findViewById(R.id.id_tv_assigneduser);
        btnsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            // Title is checked before content, so a form with both fields blank shows only the
            // title message.
            if(edttitle.getText().toString().length()==0)
               {
               Toast.makeText(NotificationbroadcastActivity.this,"Please enter the title",Toast.LENGTH_SHORT).show();
                }
                  else if(edtcontent.getText().toString().length()==0)
                    {
                        Toast.makeText(NotificationbroadcastActivity.this,"Please enter the Content",Toast.LENGTH_SHORT).show();
                    }
                        else
                        {
                            sendBroadcastNotification();
                            // Both fields are cleared as soon as the request is queued, before the
                            // server answers; the dialog itself closes only on a successful
                            // response.
                            edtcontent.setText("");
                            edttitle.setText("");
                        }
            }
        });
        bottomlayoutbroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
             {
                 broadcastdialog.show();

            }
        });
        linearLayoutManager = new LinearLayoutManager(NotificationbroadcastActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(NotificationbroadcastActivity.this, DividerItemDecoration.VERTICAL));
        // Loads the first page; the adapter assigned on the next line exists before this response
        // can be delivered.
        getBroadcastsendList("0");
        // sendnotificationlist has no value yet here, and the response callback supplies the real
        // list through setList.
        broadcastsendAdapter=new NotificationBroadcastsendAdapter(NotificationbroadcastActivity.this,sendnotificationlist);
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                mpage=String.valueOf(page);
                Log.d("mpage",mpage);
                getBroadcastsendList(mpage);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // Opening the user picker needs the same non-empty title and content as sending, so users
        // are only chosen for a filled-in message.
        assigneduserlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
              if(edttitle.getText().toString().length()==0)
                {
               Toast.makeText(NotificationbroadcastActivity.this,"Please enter the title",Toast.LENGTH_SHORT).show();
                }
              else if(edtcontent.getText().toString().length()==0)
                  {
                      Toast.makeText(NotificationbroadcastActivity.this,"Please enter the content",Toast.LENGTH_SHORT).show();
                  }
               else
               {
                   mAssignedUserDialog.show();
               }

            }
        });
        assigneduserrecyclerview=broadcastdialog.findViewById(R.id.id_assigned_user_recycler);
        // The trailing 0 is a mode flag passed to the adapter; the picker dialog's adapter gets 1.
        notificationassignedadapter=new NotificationBroadcastAssignedUserAdapter(NotificationbroadcastActivity.this,notificationassignedlist,0);
        assigneduserrecyclerview.setLayoutManager(new LinearLayoutManager(NotificationbroadcastActivity.this));
        assigneduserrecyclerview.setHasFixedSize(true);
        assigneduserrecyclerview.addItemDecoration(new DividerItemDecoration(NotificationbroadcastActivity.this, DividerItemDecoration.VERTICAL));
        assigneduserrecyclerview.setAdapter(notificationassignedadapter);

        dialogsearch=new Dialog(NotificationbroadcastActivity.this);
        dialogsearch.setContentView(R.layout.notificationbroadcastsearch);
        edtitle=dialogsearch.findViewById(R.id.id_edt_title);
        edcontent=dialogsearch.findViewById(R.id.edcontent);
        txtassigned=dialogsearch.findViewById(R.id.id_tv_assigneduser);
        assigneduserlayouts=dialogsearch.findViewById(R.id.id_assigneduserlayout);
        btnsearch=dialogsearch.findViewById(R.id.id_search_btn);
        datelayout=dialogsearch.findViewById(R.id.id_date_layout);
        tvdate=dialogsearch.findViewById(R.id.id_tv_date);
        assignedsearchrecyclerview=dialogsearch.findViewById(R.id.id_assigned_user_recycler);

         // This repeats the lookup above and assigns the same view again.
         assignedsearchrecyclerview=dialogsearch.findViewById(R.id.id_assigned_user_recycler);
        notificationsearchassignedadapter=new NotificationBroadcastAssignedAdapter(NotificationbroadcastActivity.this,searchnotificationassignedlist,0);
        assignedsearchrecyclerview.setLayoutManager(new LinearLayoutManager(NotificationbroadcastActivity.this));
        assignedsearchrecyclerview.setHasFixedSize(true);
        assignedsearchrecyclerview.addItemDecoration(new DividerItemDecoration(NotificationbroadcastActivity.this, DividerItemDecoration.VERTICAL));
        assignedsearchrecyclerview.setAdapter(notificationsearchassignedadapter);
        assigneduserlayouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                msearchAssignedUserDialog.show();
            }
        });
        datelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
               final Calendar mCurrentDate = Calendar.getInstance();
                int mYear = mCurrentDate.get(Calendar.YEAR);
                int mMonth = mCurrentDate.get(Calendar.MONTH);
                int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
                // The picker opens on today's date; the chosen date is written to tvdate as
                // dd-MM-yyyy followed by a space.
                DatePickerDialog mDatePicker = new DatePickerDialog(NotificationbroadcastActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        String mday = String.valueOf(selectedday);
                        // DatePicker months are zero-based, so 1 is added; for example day 5 and
                        // month index 2 become "05" and "03" after the padding below.
                        String mmonth = String.valueOf(selectedmonth + 1);
                        if (mday.length() == 1) {
                            mday = "0" + mday;
                        }
                        if (mmonth.length() == 1) {
                            mmonth = "0" + mmonth;
                        }
                        tvdate.setText(mday + "-" + mmonth + "-" + selectedyear + " ");
                    }

                }, mYear, mMonth, mDay);
                mDatePicker.show();

            }
        });
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The dialog is closed first, then page "0" of the filtered list replaces whatever
                // the main list showed.
                dialogsearch.cancel();
                searchActive=true;
                getBroadcastedsendList("0");
                // Replace the previous paging listener so only the search results keep loading
                recyclerView.removeOnScrollListener(scrollListener);
                scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        mpage=String.valueOf(page);
                        Log.d("mpage",mpage);
                        getBroadcastedsendList(mpage);
                    }
                };
                recyclerView.addOnScrollListener(scrollListener);
            }
        });
    }

  /**
   * Fetches one page of sent broadcasts with no filters: an empty user list and empty title,
   * content and date. Page "0" replaces the list; any page above 0 is appended to its end. For
   * example "0" followed by "2" gives page 0 rows followed by page 2 rows.
   */
  private void getBroadcastsendList(final String page)
  {
      // The progress indicator is hidden in a successful response or a failure, so it stays
      // visible after an error status.
      avLoadingIndicatorView.setVisibility(View.VISIBLE);
      NotificationBroadcastsendbody body=new NotificationBroadcastsendbody();
      body.user_id=new ArrayList<>();
      body.title="";
      body.content="";
      body.s_date="";
      Log.d("body",new Gson().toJson(body));
      BaseActivity.apiInterface.getBroadcastedNotification(Companyid,Userid,page, body)
              .enqueue(new Callback<List<NotificationBroadcastsendusers>>() {
                  @Override
                  public void onResponse(Call<List<NotificationBroadcastsendusers>> call, Response<List<NotificationBroadcastsendusers>> response) {

                      if(response.isSuccessful())
                    {
                        Log.d("response",response.toString());
                        avLoadingIndicatorView.setVisibility(View.GONE);
                        if(searchActive)
                        {
                            return;
                        }
                       // The page string comes from this method's argument, so parseInt sees the
                       // same value that was sent to the server.
                       if(Integer.parseInt(page)>0)
                      {
                        sendnotificationlist.addAll(sendnotificationlist.size(), response.body());
                      }
                      else
                      {
                        // The returned list object becomes the backing list itself, and later
                        // pages are appended into it.
                        sendnotificationlist = response.body();
                      }
                       broadcastsendAdapter.setList(sendnotificationlist);
                       // The adapter is set again on every response, so the first response also
                       // attaches it to the RecyclerView.
                       recyclerView.setAdapter( broadcastsendAdapter);
                       broadcastsendAdapter.notifyDataSetChanged();
                        // An empty result shows the no-data image; for an appended page the size
                        // covers the whole list, so earlier rows keep the image hidden.
                        if(sendnotificationlist.size()==0)
                        {
                            imgloading.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            imgloading.setVisibility(View.GONE);
                        }
                    }

                  }

                  @Override
                  public void onFailure(Call<List<NotificationBroadcastsendusers>> call, Throwable t) {
                      avLoadingIndicatorView.setVisibility(View.GONE);
                      Toast.makeText(NotificationbroadcastActivity.this,"Unable to load the sent list",Toast.LENGTH_SHORT).show();
                  }
              });
    }

    /**
     * Same paging and list handling as getBroadcastsendList, but the request body carries the
     * search dialog's filters: the selected user ids, title, content and date text. Blank fields
     * are sent as empty strings. This path does not touch the progress indicator.
     */
    private void getBroadcastedsendList(final String page)
    {
        Log.d("page",page);
        NotificationBroadcastsendbody body=new NotificationBroadcastsendbody();
        body.user_id=searchassigneduser;
        if(edtitle.getText().toString().length()==0)
        {
            body.title="";
        }
        else
        {
           body.title=edtitle.getText().toString();
        }
        if(edcontent.getText().toString().length()==0)
        {
            body.content="";
        }
        else
        {
            body.content=edcontent.getText().toString();
        }
        // Once a date has been picked, tvdate ends with a space, so its length is never 0 and the
        // trailing space is sent in s_date.
        if(tvdate.getText().toString().length()==0)
        {
            body.s_date="";
        }
        else
        {
            body.s_date=tvdate.getText().toString();
        }

        Log.d("body",new Gson().toJson(body));
        BaseActivity.apiInterface.getBroadcastedNotification(Companyid,Userid,page, body)
                .enqueue(new Callback<List<NotificationBroadcastsendusers>>() {
                    @Override
                    public void onResponse(Call<List<NotificationBroadcastsendusers>> call, Response<List<NotificationBroadcastsendusers>> response) {
                        if(response.isSuccessful())
                        {
                            Log.d("response",response.toString());
                            // Page "0" replaces the list with the filtered results; later pages
                            // requested by the replacement scroll listener are appended.
                            if(Integer.parseInt(page)>0)
                            {
                                sendnotificationlist.addAll(sendnotificationlist.size(), response.body());
                            }
                            else
                            {
                                sendnotificationlist = response.body();
                            }
                            broadcastsendAdapter.setList(sendnotificationlist);
                            recyclerView.setAdapter( broadcastsendAdapter);
                            broadcastsendAdapter.notifyDataSetChanged();
                            if(sendnotificationlist.size()==0)
                            {
                                imgloading.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                imgloading.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<List<NotificationBroadcastsendusers>> call, Throwable t) {

                    }
                });
    }
    /**
     * Posts the compose dialog's title and content with assigned_user_id fixed at 0 and the ids
     * gathered in assigneduser. Only a successful response closes the dialog and shows a toast; a
     * failure puts the title and content back and shows a message, and the sent list is not
     * reloaded here.
     */
    private void sendBroadcastNotification()
    {
        Broadcastbody body = new Broadcastbody();
        body.title=edttitle.getText().toString();
        body.content=edtcontent.getText().toString();
        body.assigned_user_id=0;
        body.assigned_users=assigneduser;
        Log.d("body",new Gson().toJson(body));
        BaseActivity.apiInterface.sendBroadcastnotification(Companyid,Userid,body)
                .enqueue(new Callback<NotificationBroadcastlistresp>() {
                    @Override
                    public void onResponse(Call<NotificationBroadcastlistresp> call, Response<NotificationBroadcastlistresp> response) {
                        if(response.isSuccessful())
                        {
                            Log.d("response",response.toString());
                            broadcastdialog.dismiss();
                            Toast.makeText(NotificationbroadcastActivity.this,"success",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationBroadcastlistresp> call, Throwable t) {
                        edttitle.setText(body.title);
                        edtcontent.setText(body.content);
                        Toast.makeText(NotificationbroadcastActivity.this,"Unable to send the broadcast",Toast.LENGTH_SHORT).show();
                    }
                });



    }
    /**
     * Loads the users for the compose picker. With two or more users the picker adapter gets the
     * list. With exactly one, that user is shown by name and added to the selected list, and the
     * selected-users list in the compose dialog is hidden. An empty list changes nothing.
     */
    private void getAssignedUsers()
     {
         avLoadingIndicatorView.setVisibility(View.VISIBLE);
        BaseActivity.apiInterface.getbroadcastassigneduser(Companyid)
                .enqueue(new Callback<List<NotificationBroadcastAssignedUser>>() {
                    @Override
                    public void onResponse(Call<List<NotificationBroadcastAssignedUser>> call, Response<List<NotificationBroadcastAssignedUser>> response)
                    {
                        if (response.isSuccessful())
                        {
                            avLoadingIndicatorView.setVisibility(View.GONE);
                            Log.d("response",response.toString());
                            // This replaces the reference the adapter was built with, so setList
                            // below is what gives the adapter the new data.
                            assignedUserList=response.body();
                            if(assignedUserList.size()>1)
                             {
                                assignedUserAdapter.setList(assignedUserList);
                                assignedUserAdapter.notifyDataSetChanged();
                            }
                            else if(assignedUserList.size()==1)
                            {
                                txtassigneduser.setText(assignedUserList.get(0).full_name);
                                notificationassignedlist.add(assignedUserList.get(0));
                                assigneduser.add(assignedUserList.get(0).user_id);
                                assigneduserrecyclerview.setVisibility(View.GONE);
                            }

                        }

                    }
                    @Override
                    public void onFailure(Call<List<NotificationBroadcastAssignedUser>> call, Throwable t)
                    {

                    }
                });
    }
    /**
     * A launch intent whose "flag" extra is "0" carries a notification id, which is reported
     * through updateFCM. getIntent returns the same launch intent each time, so the report is made
     * on every resume while that flag holds.
     */
    @Override
    protected void onResume()
     {
        try
        {
            Intent intent = getIntent();
            flag = intent.getStringExtra("flag");
            if(flag!=null && flag.equals("0"))
          {
                Notificationid = intent.getStringExtra("notificationid");
                updateFCM();
            }
        }
        catch (Exception e)
        {
            // Any exception from reading the extras is only logged, and super.onResume still runs
            // below.
            Log.e("onCreate",e.getMessage());
        }
        super.onResume();
    }
    /**
     * Sends the user id and notification id to the server; the integer reply and any failure are
     * only logged.
     */
    private void updateFCM()
    {
        BaseActivity.apiInterface.updateFCM(Userid, Notificationid).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response)
            {
                if (response.isSuccessful())
                {
                    Log.e("getUpdateFCM", "onResponse " + String.valueOf(response.body()));
                }
            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t)
            {
                Log.e("getUpdateFCM", "onFailure " + t.getMessage());
            }
        });
    }
    /**
     * Loads the same company user list as getAssignedUsers, but for the search picker and its
     * selected list, using the same one-user and many-user handling.
     */
    private void getAssignedUserslist()
    {
        BaseActivity.apiInterface.getbroadcastassigneduser(Companyid)
                .enqueue(new Callback<List<NotificationBroadcastAssignedUser>>() {
                    @Override
                    public void onResponse(Call<List<NotificationBroadcastAssignedUser>> call, Response<List<NotificationBroadcastAssignedUser>> response) {
                        if (response.isSuccessful())
                        {
                            assignedlist=response.body();
                            if(assignedlist.size()>1)
                            {
                                assignedAdapter.setList(assignedlist);
                                assignedAdapter.notifyDataSetChanged();
                            }
                            else if(assignedlist.size()==1)
                            {
                                txtassigned.setText(assignedlist.get(0).full_name);
                                searchnotificationassignedlist.add(assignedlist.get(0));
                                assignedsearchrecyclerview.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NotificationBroadcastAssignedUser>> call, Throwable t) {

                    }
                });
    }
    /**
     * Builds the compose user picker. recyclerViewUsers and btnAdd are fields that
     * initsearchAssignedUserDialog overwrites later, so after onCreate they refer to the search
     * dialog's views. This dialog's listeners were already attached and keep working.
     */
    private void initAssignedUserDialog()
     {
         mAssignedUserDialog = new Dialog(NotificationbroadcastActivity.this);
         mAssignedUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         mAssignedUserDialog.setContentView(R.layout.notification_assigned_dialog);
         recyclerViewUsers = mAssignedUserDialog.findViewById(R.id.id_recycler_view);
         recyclerViewUsers.setLayoutManager(new LinearLayoutManager(mAssignedUserDialog.getContext()));
         recyclerViewUsers.setHasFixedSize(true);
         // Built around the current assignedUserList, which is empty at this point;
         // getAssignedUsers later swaps in the response through setList.
         assignedUserAdapter = new NotificationBroadcastAssignedUserAdapter(NotificationbroadcastActivity.this,
                 assignedUserList,1);
         recyclerViewUsers.addItemDecoration(new DividerItemDecoration(NotificationbroadcastActivity.this, DividerItemDecoration.VERTICAL));
         recyclerViewUsers.setAdapter(assignedUserAdapter);
         btnAdd = mAssignedUserDialog.findViewById(R.id.id_add_btn);
         btnAdd.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v)
              {
                  try {
                      mAssignedUserDialog.dismiss();
                      // Closing the picker refreshes the compose dialog's selected-users list,
                      // which checkbox taps changed while the picker was open.
                      notificationassignedadapter.notifyDataSetChanged();
                  }
                  catch (Exception e){}
              }
         });
         assignedUserAdapter.setItemClickListner(new ItemClickListner() {
             @Override
             public void onItemClick(View view, int position)
             {
                 try {
                     if (view.getId() == R.id.id_item_list_chk)
                     {
                         // View.findViewById returns the view itself when the id matches, so this
                         // is the tapped checkbox.
                         CheckBox checkBox = view.findViewById(view.getId());
                         if (view.getId() == R.id.id_item_list_chk)
                         {
                             // The checkbox state seen here is its state after the tap: checked
                             // adds the user and their id, and unchecked removes both.
                             if(checkBox.isChecked()) {
                                 notificationassignedlist.add(assignedUserList.get(position));
                                 assigneduserid =assignedUserList.get(position).user_id;
                                 Log.d("assigneduserid",assigneduserid);
                                 assigneduser.add(assigneduserid);

                             }
                             else
                             {
                                 // remove(Object) matches by equals, so it removes the first entry
                                 // equal to the item at this position.
                                 notificationassignedlist.remove(assignedUserList.get(position));
                                 assigneduser.remove(assignedUserList.get(position).user_id);
                             }

                         }
                       }
                 } catch (Exception e) {

                 }
             }
         });

    }
    /**
     * Builds the search user picker in the same way as the compose picker, using assignedAdapter
     * and assignedlist. Its selections feed the search dialog's selected list and the
     * searchassigneduser ids used as the search filter.
     */
    private void initsearchAssignedUserDialog()
    {
        msearchAssignedUserDialog = new Dialog(NotificationbroadcastActivity.this);
        msearchAssignedUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        msearchAssignedUserDialog.setContentView(R.layout.notification_search_assigned_dialog);
        recyclerViewUsers = msearchAssignedUserDialog.findViewById(R.id.id_recycler_view);
        recyclerViewUsers.setLayoutManager(new LinearLayoutManager(msearchAssignedUserDialog.getContext()));
        recyclerViewUsers.setHasFixedSize(true);
        assignedAdapter = new NotificationBroadcastAssignedAdapter(NotificationbroadcastActivity.this,
                assignedlist,1);
        recyclerViewUsers.addItemDecoration(new DividerItemDecoration(NotificationbroadcastActivity.this, DividerItemDecoration.VERTICAL));
        recyclerViewUsers.setAdapter(assignedAdapter);
        btnAdd = msearchAssignedUserDialog.findViewById(R.id.id_add_btn);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                try
                {
                    msearchAssignedUserDialog.dismiss();
                   // Refreshes the search dialog's selected-users list after the picker closes.
                   notificationsearchassignedadapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
        assignedAdapter.setItemClickListner(new ItemClickListner()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                try {
                    if (view.getId() == R.id.id_item_list_chk) {

                        CheckBox checkBox = view.findViewById(view.getId());
                        if (view.getId() == R.id.id_item_list_chk) {
                            if(checkBox.isChecked()) {
                                searchnotificationassignedlist.add(assignedlist.get(position));
                                assigneduserid =assignedlist.get(position).user_id;
                                Log.d("assigneduserid",assigneduserid);
                                searchassigneduser.add(assigneduserid);
                            }
                            else
                             {
                                searchnotificationassignedlist.remove(assignedlist.get(position));
                                assigneduserid =assignedlist.get(position).user_id;
                                Log.d("assigneduserid",assigneduserid);
                                searchassigneduser.remove(assigneduserid);
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The search item is kept in searchmenu; taps on it are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.notification_broadcastmenu, menu);
        searchmenu = menu.findItem(R.id.search);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
     {
        int id = item.getItemId();
        // The up arrow enabled in onCreate behaves like the back button.
        if (id == android.R.id.home)
        {
            onBackPressed();
        }

      else if(id == R.id.search)
          {
           // Opens the search dialog, which keeps its earlier filter text and date between
           // openings.
           dialogsearch.show();
          }
       return super.onOptionsItemSelected(item);
    }
}
