/*
 * Shows the signed-in user's notifications in a list and opens a related screen when a row is
 * tapped. onCreate wires an empty list into NotificationListAdapter, then getNotification fetches
 * the user's notifications through apiInterface and swaps the returned list into both the field
 * and the adapter. The click handler reads the tapped row from that same field, so it sees the
 * list most recently loaded. For a row whose view_status_id is "0" it first fires
 * getnotificationupdatemethod, which reads the notificationid field the handler has just set, and
 * then routes on the row's notificationid text exactly as it does for other rows.
 */
package com.taldalix.scsmart.Notification.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taldalix.scsmart.Notification.adapter.NotificationListAdapter;
import com.taldalix.scsmart.Notification.bean.NotiBody;
import com.taldalix.scsmart.Notification.bean.NotificatioResp;
import com.taldalix.scsmart.Notification.bean.Notificationupdateresp;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Retrofit.ItemClickListner;
import com.taldalix.scsmart.activity.AddleaveActivity;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.activity.ClientsListActivity;
import com.taldalix.scsmart.activity.OrderEnquiryListActivity;
import com.taldalix.scsmart.activity.TodoDetActivity;
import com.taldalix.scsmart.session.SessionLite;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity {

    NotificationListAdapter notificationListAdapter;
    /**
     * Backing list shared with the adapter; a server response replaces it wholesale rather than
     * appending to it, and the click handler reads it by index.
     */
    List<NotificatioResp.Listing> notificatioResp;
    /**
     * notificationid holds the id of the last tapped row; getnotificationupdatemethod takes it
     * from here rather than as a parameter, so it must be set before that call.
     */
    String userId,notificationid;
    SessionLite sessionLite;
    AVLoadingIndicatorView avlProgress;
    int flag=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        avlProgress = findViewById(R.id.id_avi_progressbar);
        sessionLite = new SessionLite(NotificationsActivity.this);

        getSupportActionBar();
        getSupportActionBar().setTitle("Notifications");

        RecyclerView recyclerView = findViewById(R.id.id_recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(NotificationsActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        notificatioResp = new ArrayList<>();
        recyclerView.addItemDecoration(new DividerItemDecoration(NotificationsActivity.this, DividerItemDecoration.VERTICAL));
        notificationListAdapter = new NotificationListAdapter(getApplicationContext(), notificatioResp);
        recyclerView.setAdapter(notificationListAdapter);
        // Read before getNotification runs, because the request body carries this user id.
        userId = String.valueOf(sessionLite.getliteUserid());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Asynchronous: it returns at once, and the list stays empty with the spinner showing
        // until a callback runs.
        getNotification();
        notificationListAdapter.setItemClickListner(new ItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                flag = 0;
                Log.d("flag",String.valueOf(flag));
                notificationid = notificatioResp.get(position).notification_id;
                Log.d("notificationid",notificationid);
                String getviewstatusid = notificatioResp.get(position).view_status_id;
                Log.d("getviewstatusid",getviewstatusid);

                // Only a view status of "0" tells the server the row was opened; navigation is the
                // same in both branches. The local view_status_id is not changed, so tapping the
                // same row again before a reload sends the update again.
                if(getviewstatusid.equals("0")){
                    getnotificationupdatemethod();
                    // The route comes from the row's notificationid text view, not from the list
                    // entry. For example, text "3" opens the order-enquiry list with
                    // activity=enquirylist, and any value other than 8, 3, 1, 9 or 6 opens
                    // nothing.
                    String getnotificationid = ((TextView) view.findViewById(R.id.notificationid)).getText().toString();
                    if(getnotificationid.equals("8")){
                        Intent openTodoDetActivity = new Intent(getApplicationContext(), TodoDetActivity.class);
                        openTodoDetActivity.putExtra("pagename", "main");
                        openTodoDetActivity.putExtra("function", "");
                        startActivity(openTodoDetActivity);
                    }
                    else if(getnotificationid.equals("3")){
                        Intent openOrderEnquiryListActivity = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
                        openOrderEnquiryListActivity.putExtra("activity", "enquirylist");
                        openOrderEnquiryListActivity.putExtra("function", "");
                        startActivity(openOrderEnquiryListActivity);
                    }
                    else if(getnotificationid.equals("1")){
                        Intent openClientsListActivity = new Intent(getApplicationContext(), ClientsListActivity.class);
                        openClientsListActivity.putExtra("activity", "main");
                        openClientsListActivity.putExtra("function", "");
                        openClientsListActivity.putExtra("fromwhere", "");
                        startActivity(openClientsListActivity);
                    }
                    else if(getnotificationid.equals("9")){
                        Intent intent = new Intent(getApplicationContext(), AddleaveActivity.class);
                        intent.putExtra("function", "");
                        startActivity(intent);
                    }
                    else if(getnotificationid.equals("6")){
                        Intent intent = new Intent(getApplicationContext(), NotificationbroadcastActivity.class);
                        startActivity(intent);
                    }
                }
                else {
                    // Rows already viewed skip the server update and only navigate, using the same
                    // code-to-screen mapping as above.
                    String getnotificationid = ((TextView) view.findViewById(R.id.notificationid)).getText().toString();
                    Log.d("getnotificationid",getnotificationid);
                    if(getnotificationid.equals("8")){
                        Intent openTodoDetActivity = new Intent(getApplicationContext(), TodoDetActivity.class);
                        openTodoDetActivity.putExtra("pagename", "main");
                        openTodoDetActivity.putExtra("function", "");
                        startActivity(openTodoDetActivity);
                    }
                    else if(getnotificationid.equals("3")){
                        Intent openOrderEnquiryListActivity = new Intent(getApplicationContext(), OrderEnquiryListActivity.class);
                        openOrderEnquiryListActivity.putExtra("activity", "enquirylist");
                        openOrderEnquiryListActivity.putExtra("function", "");
                        startActivity(openOrderEnquiryListActivity);
                    }
                    else if(getnotificationid.equals("1")){
                        Intent openClientsListActivity = new Intent(getApplicationContext(), ClientsListActivity.class);
                        openClientsListActivity.putExtra("activity", "main");
                        openClientsListActivity.putExtra("function", "");
                        openClientsListActivity.putExtra("fromwhere", "");
                        startActivity(openClientsListActivity);
                    }
                    else if(getnotificationid.equals("9")){
                        Intent intent = new Intent(getApplicationContext(), AddleaveActivity.class);
                        intent.putExtra("function", "");
                        startActivity(intent);
                    }
                    else if(getnotificationid.equals("6")){
                        Intent intent = new Intent(getApplicationContext(), NotificationbroadcastActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers back navigation, and the event is still passed to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the notification list for userId and shows the progress spinner until one of the
     * callbacks hides it.
     */
    private void getNotification() {
        avlProgress.setVisibility(View.VISIBLE);
        NotiBody notiBody = new NotiBody();
        notiBody.user_id = userId;
        Log.d("getbody",new Gson().toJson(notiBody));
        // apiInterface is inherited from BaseActivity; the first argument is passed through
        // unchanged.
        Call<NotificatioResp> notifications = apiInterface.getNotifications("0",notiBody);
        notifications.enqueue(new Callback<NotificatioResp>() {
            @Override
            public void onResponse(Call<NotificatioResp> call, Response<NotificatioResp> response) {
                // The spinner is hidden on every response; an error code shows a message.
                // response.body() may still be null even on success.
                avlProgress.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    Log.d("getresponse",response.toString());
                    // Replaces the field reference, then hands the same list to the adapter so
                    // that clicks and rows stay in step.
                    notificatioResp = response.body().list;
                    notificationListAdapter.setList(notificatioResp);
                    notificationListAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(NotificationsActivity.this, "Unable to load notifications", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<NotificatioResp> call, Throwable t) {
                // Network and conversion failures end up here and show the same message as an HTTP
                // error.
                avlProgress.setVisibility(View.GONE);
                Toast.makeText(NotificationsActivity.this, "Unable to load notifications", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Reports the tapped notification as viewed, using the notificationid field. The result is not
     * used and failures are dropped silently, so nothing in the UI depends on this call.
     */
    private void getnotificationupdatemethod() {

        Call<Notificationupdateresp> notificationupdateCall = apiInterface.getnotificationupdate(notificationid);
        notificationupdateCall.enqueue(new Callback<Notificationupdateresp>() {
            @Override
            public void onResponse(Call<Notificationupdateresp> call, Response<Notificationupdateresp> response) {
                response.isSuccessful();
            }
            @Override
            public void onFailure(Call<Notificationupdateresp> call, Throwable t) {

            }
        });
    }
}
