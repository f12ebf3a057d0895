package com.taldalix.scsmart.Model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.activity.BaseActivity;
import com.taldalix.scsmart.activity.TodoDetActivity;
import com.taldalix.scsmart.session.SessionLite;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertNotifications {
    private NotificationManagerCompat managerCompat;
    private NotificationCompat.Builder ncBuilder;
    /**
     * Used both for the channel registered in createNotificationChannel and for each builder, so
     * the two must match; on Android O and later a notification sent to a channel that was never
     * created is not shown.
     */
    private String CHANNEL_ID = "Notifier";
    /**
     * Per-instance counter used as the notification id and incremented after each post, so
     * successive notifications from one instance stack rather than replace each other; a new
     * instance starts again at 0 and so replaces notification 0.
     */
    private int NOTIFICATION_ID = 0;
    private Context mCtx;
    SessionLite sessionLite;

    public AlertNotifications(Context context){
        this.mCtx = context;
        // The session is read here and again when the request is built, supplying the user id and
        // company id.
        sessionLite = new SessionLite(mCtx);
        createNotificationChannel();
    }

    /**
     * Returns at once; any notification appears later from the Retrofit callback, not from this
     * call.
     */
    public void showNotification(){
        Log.e("showNotification","showNotification");
        getToDoList();
    }

    private void createNotificationChannel() {

        // Channels exist only from API 26; below that the builder's channel id is ignored and the
        // builder's own priority applies. Re-creating an existing channel id on each construction
        // only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notification Channel Name";
            String description = "Notification Channel Description";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(description);

            NotificationManager notificationManager = mCtx.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * Must run before managerCompat.notify, because it is the only place that assigns ncBuilder
     * and managerCompat.
     */
    private void initNotificationManager(String title,String msg){
        // Create an explicit intent for an Activity in your app
        final Intent intent = new Intent(mCtx, TodoDetActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);
        // Sets a flag on the Utils singleton each time a notification is prepared, before the user
        // has tapped it.
        Utils.getInstance().setNotification(true);
        stackBuilder.addNextIntentWithParentStack(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and each call refreshes its intent contents.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);

        // BigTextStyle lets the two-line message expand in full; setAutoCancel removes the
        // notification once it is tapped.
        ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(msg)
                .setContentIntent(resultPendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH) // set priority high is important for heads-up notification
                .setAutoCancel(true);

        managerCompat = NotificationManagerCompat.from(mCtx);
    }

    private void getToDoList() {
        // Fixed filter: search_grid "6", "0" for each id filter, and empty dates and title text;
        // only login_user_id changes, taken from the session.
        UserListBody body = new UserListBody();
        body.search_grid = "6";
        body.S_FromDate = "";
        body.S_ToDate = "";
        body.S_user_id = "0";
        body.todo_status_id = "0";
        body.todo_type_id = "0";
        body.S_todo_priority_id = "0";
        body.S_created_user_id = "0";
        body.S_client_id = "0";
        body.S_title_comment = "";
        body.login_user_id = String.valueOf(sessionLite.getliteUserid());
        String company_id = String.valueOf(sessionLite.getliteCompanyid());
        Log.e("getToDoList", "getToDoList");
        // Relies on the static BaseActivity.apiInterface already being set, otherwise this line
        // throws; the company id goes first and a literal "0" second.
        Call<ToDoListResp> todoList = BaseActivity.apiInterface.getTodoLists(company_id, "0", body);
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers these
        // callbacks on the main thread.
        todoList.enqueue(new Callback<ToDoListResp>() {
            @Override
            public void onResponse(Call<ToDoListResp> call, Response<ToDoListResp> response) {

                // Non-2xx responses fall through silently, with no log entry.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String jsonTutorial = gson.toJson(response.body().todo_type_summery);

                    try {
                        ToDoListResp todoresp = response.body();
                        // Only the first summary entry is read; an empty list posts nothing.
                        if (todoresp.todo_type_summery.size() > 0) {
                            String open_count =  todoresp.todo_type_summery.get(0).open_count;
                            // open_count arrives as a string, so a non-numeric or null value
                            // throws and lands in the catch below, with no notification posted.
                            if(Integer.parseInt(open_count)>0){
                                // Example: open_count "3" and Todays_count "1" give "You have 3
                                // open task here," then a line break, then "1 open task for
                                // today".
                                String title = "You have "+todoresp.todo_type_summery.get(0).open_count+" open task here,\n";
                                title = title + todoresp.todo_type_summery.get(0).Todays_count+" open task for today";
                                initNotificationManager("ToDo Task",title);
                                managerCompat.notify(NOTIFICATION_ID,ncBuilder.build());
                                NOTIFICATION_ID++;
                            }
                        }
                    }catch(Exception ex){
                        Log.e("getToDoList", ex.getMessage());
                    }

                }

            }

            @Override
            public void onFailure(Call<ToDoListResp> call, Throwable t) {
                Log.e("getToDoList", "onFailure - " + t.getMessage());
            }
        });

    }
}
