/*
 * Builds and posts high-priority Android notifications that open one of several screens when
 * tapped, chosen by a module name, plus two duty reminders that only fire at certain hours. The
 * Context constructor reads the user id from SessionLite and registers the channel. Each show
 * method then calls initNotificationManager, which stores the title, text and id in fields and
 * fills ncBuilder and managerCompat; only after that does the caller post the notification. The
 * counter abc is both the notification id and the PendingIntent request code for module
 * notifications, while NOTIFICATION_ID numbers the duty reminders. showNotification waits six
 * seconds through a Handler before running the morning reminder.
 */
package com.taldalix.scsmart.Utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.taldalix.scsmart.Notification.activity.NotificationbroadcastActivity;
import com.taldalix.scsmart.Notification.activity.NotificationsActivity;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.activity.AddleaveActivity;
import com.taldalix.scsmart.activity.ClientsListActivity;
import com.taldalix.scsmart.activity.OrderEnquiryListActivity;
import com.taldalix.scsmart.activity.TodoDetActivity;
import com.taldalix.scsmart.session.SessionLite;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class AlertNotifications {

    private Context mCtx;
    /**
     * Channel id shared by the channel created at construction and by every builder, so on API 26
     * and above all these notifications take that channel's high importance.
     */
    private String CHANNEL_ID = "Notifier";
    private NotificationCompat.Builder ncBuilder;
    private NotificationManagerCompat managerCompat;
    /**
     * title and notificationid are overwritten by each initNotificationManager call and read back
     * within that same call.
     */
    String title,notificationid;

    String userid;




    SessionLite sessionLite;
    Random random;
    String description;
    /**
     * Constant "0" sent as the flag extra on every tap intent that carries extras; nothing in this
     * class changes it.
     */
    String flag = "0";
    /**
     * nextInt(90) yields 0 to 89, so abc starts between 10 and 99; the initializer also stores the
     * Random in random. Each module notification uses abc as its id and request code, then raises
     * it by one.
     */
    int abc = (random = new Random()).nextInt(90) + 10;
    /**
     * Id for the duty reminders. It starts at 0 and grows by one per posted reminder, so a later
     * reminder is shown beside an earlier one instead of replacing it.
     */
    private int NOTIFICATION_ID = 0;



    /**
     * Sets no context, session or channel; the show methods rely on the setup done by the Context
     * constructor.
     */
    public AlertNotifications() {

    }




    /**
     * Registers the channel before any notification is built, because on API 26 and above a
     * notification posted to an unregistered channel is not shown.
     */
    public AlertNotifications(Context ctx) {
        mCtx = ctx;
        sessionLite = new SessionLite(mCtx);
        userid = String.valueOf(sessionLite.getliteUserid());
        createNotificationChannel();
    }

    public void showNotification() {

        // Handler() binds to the calling thread's Looper, so this must be called on a thread that
        // has one, such as the main thread, and the reminder then runs on that thread.
        Handler handler = new Handler();
        // Because of the 6000 ms delay, the duty check reads the session six seconds after this
        // call, not at the moment of the call.
        handler.postDelayed(new Runnable() {
            public void run() {
                showLoginNotification();
            }
        }, 6000);
    }

    /**
     * Posts with id abc, so each call gives a separate notification; Modulename must be one of the
     * names initNotificationManager handles, or empty.
     */
    public void showToDoNotification(String titles, String descriptions,String Modulename,String notificationid11) {
        initNotificationManager(titles, descriptions,Modulename,notificationid11);
        // ncBuilder and managerCompat are the values just set by initNotificationManager, which
        // must run first.
        managerCompat.notify(abc, ncBuilder.build());
        // Logs the id the next call will use, before abc is actually raised.
        Log.d("nnnnnnn",String.valueOf(abc+1));
        abc = abc+1;
    }



    public void showLoginNotification() { // For OFF Duty, ON Duty Notification
        try {

            // When the user is on duty, no reminder is shown; the session is read when the method
            // runs, so a delayed call sees the latest duty state.
            if(sessionLite.getDuty() == true){

                return;
             }


            // HH gives a two-digit hour from 00 to 23, so at 10:30 st is "10", parseInt gives 10
            // and the reminder fires; at 11:00 the hour is 11 and it does not.
            String st = new SimpleDateFormat("HH", Locale.getDefault()).format(Calendar.getInstance().getTime());
            if(Integer.parseInt(st) > 8 && Integer.parseInt(st) < 11){    // only between 9:00 and 10:59

                // The empty module name takes the branch with no tap target, so tapping this
                // reminder opens no screen.
                initNotificationManager("ToDo Task","Good Morning "+sessionLite.getliteuserfullname()+" You are off duty now Pls Do On Duty","","");
                managerCompat.notify(NOTIFICATION_ID, ncBuilder.build());
                NOTIFICATION_ID = NOTIFICATION_ID+1;

            }

        } catch (Exception e) {
            // Any failure, such as an error from the session, is logged without the exception and
            // no reminder is posted.
            Log.e("AlertNotifications","showLoginNotification");
        }

    }


    public void showLogoutNotification() {
        try {
            // Unlike the morning reminder, this one makes no duty check; HH never goes past 23, so
            // it fires only from 22:00 to 23:59.
            String st = new SimpleDateFormat("HH", Locale.getDefault()).format(Calendar.getInstance().getTime());
            if(Integer.parseInt(st) > 21 ){    // from 22:00 onwards

                initNotificationManager("ToDo Task","Good Evening "+sessionLite.getliteuserfullname()+" Do Log Out at 9 AM","","");
                // Shares NOTIFICATION_ID with the morning reminder, so both kinds are numbered in
                // one sequence.
                managerCompat.notify(NOTIFICATION_ID, ncBuilder.build());
                NOTIFICATION_ID = NOTIFICATION_ID+1;

            }

        } catch (Exception e) {

            Log.e("AlertNotifications","showLoginNotification");
        }

    }



    // For Creating Channel
    private void createNotificationChannel() {

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notification Channel Name";
            String description = "Notification Channel Description";
            // High importance lets these notifications appear as heads-up alerts on API 26 and
            // above; the builders also set PRIORITY_HIGH, which does the same on older devices.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = mCtx.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists makes no second channel, so each new
            // instance can repeat this call.
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Modulename must not be null because equals is called on it. Only the six listed names and an
     * empty name build a notification. The title and text also land in fields shared with earlier calls.
     */
    private void initNotificationManager(String titles, String descriptions,String Modulename,String notificationid1) { // builds the notification for the given module

        // Kept in fields, and the builders below read title and description back from them.
        title = titles;
        description = descriptions;
        notificationid = notificationid1;

        Log.d("getnotificationid",notificationid1);

        if(Modulename.equals("Enquiry Assigned")){

            // NEW_TASK together with CLEAR_TASK replaces any existing task of the app with the
            // opened screen when the notification is tapped.
            Intent resultIntent = new Intent(mCtx, OrderEnquiryListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.putExtra("activity","enquirylist");
            resultIntent.putExtra("function","");
            resultIntent.putExtra("flag",flag);
            // This branch passes the parameter directly; the other branches read the
            // notificationid field, which holds the same value.
            resultIntent.putExtra("notificationid",notificationid1);
            Log.d("getnotificationid",notificationid1);


            TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

            // Each branch that has a tap target sets this before building its stack; the
            // empty-name branch does not set it.
            Utils.getInstance().setNotification(true);
            // addNextIntentWithParentStack places the target's declared parent activities beneath
            // it, so Back from the opened screen goes up to them instead of leaving the app.
            stackBuilder.addNextIntentWithParentStack(resultIntent);

            // With FLAG_UPDATE_CURRENT, an older PendingIntent is overwritten only if it shares
            // this request code; for example, two calls made with abc at 42 and then 43 keep
            // separate extras.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(abc, PendingIntent.FLAG_UPDATE_CURRENT);
            // Auto-cancel removes the notification once it is tapped, and BigTextStyle shows the
            // full description when expanded rather than one truncated line.
            ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                    setContentTitle(title).
                    setContentText(description).
                    setContentIntent(resultPendingIntent).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                    setDefaults(NotificationCompat.DEFAULT_ALL).
                    setPriority(NotificationCompat.PRIORITY_HIGH).
                    setAutoCancel(true);

            // Refreshed on every call; the caller posts with it right after this method returns.
            managerCompat = NotificationManagerCompat.from(mCtx);


        }else if(Modulename.equals("todo")){


            Intent resultIntent = new Intent(mCtx, TodoDetActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.putExtra("pagename","");
            resultIntent.putExtra("function","");
            resultIntent.putExtra("Clientid","");
            resultIntent.putExtra("flag",flag);
            resultIntent.putExtra("notificationid",notificationid);
            Log.d("notificationidnnnnnn",notificationid);


            TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

            Utils.getInstance().setNotification(true);
            stackBuilder.addNextIntentWithParentStack(resultIntent);

            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(abc, PendingIntent.FLAG_UPDATE_CURRENT);
            ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                    setContentTitle(title).
                    setContentText(description).
                    setContentIntent(resultPendingIntent).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                    setDefaults(NotificationCompat.DEFAULT_ALL).
                    setPriority(NotificationCompat.PRIORITY_HIGH).
                    setAutoCancel(true);

            managerCompat = NotificationManagerCompat.from(mCtx);


        }else if(Modulename.equals("leave request")){

            // Leave requests open AddleaveActivity, which receives flag and notificationid but no
            // pagename or activity extra.
            Intent resultIntent = new Intent(mCtx, AddleaveActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            resultIntent.putExtra("function","");
            resultIntent.putExtra("flag",flag);
            resultIntent.putExtra("notificationid",notificationid);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

            Utils.getInstance().setNotification(true);
            stackBuilder.addNextIntentWithParentStack(resultIntent);

            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(abc, PendingIntent.FLAG_UPDATE_CURRENT);
            ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                    setContentTitle(title).
                    setContentText(description).
                    setContentIntent(resultPendingIntent).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                    setDefaults(NotificationCompat.DEFAULT_ALL).
                    setPriority(NotificationCompat.PRIORITY_HIGH).
                    setAutoCancel(true);

            managerCompat = NotificationManagerCompat.from(mCtx);



        }else if(Modulename.equals("New Client")){


                // Client notifications send "main" as the activity extra and leave fromwhere
                // blank.
                Intent resultIntent = new Intent(mCtx, ClientsListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                resultIntent.putExtra("activity","main");
                resultIntent.putExtra("function","");
                resultIntent.putExtra("flag",flag);
                resultIntent.putExtra("notificationid",notificationid);
                resultIntent.putExtra("fromwhere","");

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

                Utils.getInstance().setNotification(true);
                stackBuilder.addNextIntentWithParentStack(resultIntent);

                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(abc, PendingIntent.FLAG_UPDATE_CURRENT);
                ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                        setContentTitle(title).
                        setContentText(description).
                        setContentIntent(resultPendingIntent).
                        setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                        setDefaults(NotificationCompat.DEFAULT_ALL).
                        setPriority(NotificationCompat.PRIORITY_HIGH).
                        setAutoCancel(true);

                managerCompat = NotificationManagerCompat.from(mCtx);


         }else if(Modulename.equals("notification")){


                Intent resultIntent = new Intent(mCtx, NotificationsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

                Utils.getInstance().setNotification(true);
                stackBuilder.addNextIntentWithParentStack(resultIntent);

                // Request code 0 is used by this branch, whose intent carries no extras.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                        setContentTitle(title).
                        setContentText(description).
                        setContentIntent(resultPendingIntent).
                        setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                        setDefaults(NotificationCompat.DEFAULT_ALL).
                        setPriority(NotificationCompat.PRIORITY_HIGH).
                        setAutoCancel(true);

                managerCompat = NotificationManagerCompat.from(mCtx);


         }else if(Modulename.equals("BroadCasting")){

            // Broadcast notifications pass only flag and notificationid.
            Intent resultIntent = new Intent(mCtx, NotificationbroadcastActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            resultIntent.putExtra("flag",flag);
            resultIntent.putExtra("notificationid",notificationid);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(mCtx);

            Utils.getInstance().setNotification(true);
            stackBuilder.addNextIntentWithParentStack(resultIntent);

            // The request code abc keeps this PendingIntent apart from earlier ones, so each
            // notification keeps its own flag and notificationid extras.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(abc, PendingIntent.FLAG_UPDATE_CURRENT);
            ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                    setContentTitle(title).
                    setContentText(description).
                    setContentIntent(resultPendingIntent).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                    setDefaults(NotificationCompat.DEFAULT_ALL).
                    setPriority(NotificationCompat.PRIORITY_HIGH).
                    setAutoCancel(true);

            managerCompat = NotificationManagerCompat.from(mCtx);



        }else if(Modulename.isEmpty()){

            // No content intent is set on this builder, so the notification opens no screen when
            // tapped; the duty reminders take this path.
            ncBuilder = new NotificationCompat.Builder(mCtx, CHANNEL_ID).setSmallIcon(R.mipmap.ic_launcher).
                    setContentTitle(title).
                    setContentText(description).
                    setStyle(new NotificationCompat.BigTextStyle().bigText(description)).
                    setDefaults(NotificationCompat.DEFAULT_ALL).
                    setPriority(NotificationCompat.PRIORITY_HIGH).
                    setAutoCancel(true);

            managerCompat = NotificationManagerCompat.from(mCtx);

        }

    }

}
