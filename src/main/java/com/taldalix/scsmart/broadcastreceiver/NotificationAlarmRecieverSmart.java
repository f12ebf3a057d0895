/*
 * Raises an alarm when its broadcast arrives. It vibrates and plays the default alarm sound,
 * falling back to the ringtone, and posts a notification that opens HomeActivity when tapped.
 * After six seconds it stops the sound, shows a toast and removes the notification. On Android O
 * and later it registers a channel and a channel group and uses collapsed and expanded custom
 * layouts; on older versions it posts a plain titled notification with a STOP action. The manager
 * and mp fields carry state from onReceive into the delayed runnable.
 */
package com.taldalix.scsmart.broadcastreceiver;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.taldalix.scsmart.R;
import com.taldalix.scsmart.activity.HomeActivity;

public class NotificationAlarmRecieverSmart extends BroadcastReceiver {

    //Notification ID
    public static final int NOTIFICATION_ID = 626;

    //Notification Channel Reference
    private static String CHANNEL_ID = "channelid";

    //Notification Channel name
    private static String CHANNEL_NAME = "Alarm";

    //Notification Channel description
    private static String CHANNEL_DESCRIPTION = "Alarm Notification";

    //Notification Channel Importance
    private static int IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;
    /**
     * Group id and display name for the channel group registered on Android O and later.
     */
    private static String CHANNELGROUP_ID = "channelgroupid";
    private static String CHANNEL_GROUPNAME = "Official";

    //Notification Manager
    NotificationManager manager;

    //Alarm Media player
    MediaPlayer mp;


    @Override
    public void onReceive(final Context context, Intent intent) {

        Vibrator vibrator=(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The default alarm URI can be null when no alarm sound is set, so the default ringtone is
        // used instead.
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if(alert == null){
            // alert is null, using backup
            alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }

        // Vibrates for 6000 ms, the same length as the delay below that stops the sound, so
        // vibration and sound end at about the same time.
        vibrator.vibrate(6000);
        //Ringtone for alarm
        mp = MediaPlayer.create(context, alert);
        // MediaPlayer.create returns null when it cannot open the sound; the alarm then stays
        // silent.
        if (mp != null) {
            mp.start();
        }

        // Notification channels exist only from Android 8.0 (API 26); on older versions
        // NotificationCompat ignores the channel id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Get the layouts to use in the custom notification
            RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.alarmcollapsednotification_layout);
            RemoteViews notificationLayoutExpanded = new RemoteViews(context.getPackageName(), R.layout.alarmexpandednotification_layout);

            //Create a Notification Channel
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, IMPORTANCE);
            notificationChannel.setDescription(CHANNEL_DESCRIPTION);

            //Create a Notification Manager
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //Register Notification Channel to the system
            manager.createNotificationChannel(notificationChannel);
            // Creating a channel or group with an id that already exists is allowed, so repeated
            // alarms re-register them without failing.
            NotificationChannelGroup channelGroup = new NotificationChannelGroup(CHANNELGROUP_ID,CHANNEL_GROUPNAME);
            manager.createNotificationChannelGroup(channelGroup);
            notificationChannel.setGroup(CHANNELGROUP_ID);
            // Used as the PendingIntent request code; with FLAG_UPDATE_CURRENT, every alarm reuses
            // and refreshes the same pending intent instead of adding a new one.
            int notificationId =55;
            Intent intent1 = new Intent(context, HomeActivity.class);
            // Open the home screen when the notification is tapped
            PendingIntent pIntent = PendingIntent.getActivity(context, notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            //Create a Notification
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    // Apply the layouts to the notification
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(notificationLayout)
                    .setCustomBigContentView(notificationLayoutExpanded);
            builder.setContentIntent(pIntent);

            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            //Notify the Notification Manager with the Notification
            manager.notify(NOTIFICATION_ID, builder.build());

        } else {
            int notificationId =55;
            Intent intent1 = new Intent(context, HomeActivity.class);
            // Open the home screen when the notification is tapped
            PendingIntent pIntent = PendingIntent.getActivity(context, notificationId, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

            // Without custom layouts, this branch sets a title and text directly on the builder.
            NotificationCompat.Builder builder1 = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("Reminder")
                    .setContentText("You have tasks to complete");
            builder1.setContentIntent(pIntent);

            builder1.addAction (android.R.drawable.btn_star, "STOP",
                    PendingIntent.getActivity(context, 0, new Intent(), 0));
            // Auto-cancel removes the notification when the user taps it, which may happen before
            // the delayed cancel runs.
            builder1.setAutoCancel(true);
            manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // Both branches post with NOTIFICATION_ID, the id that the delayed runnable later
            // cancels.
            manager.notify(NOTIFICATION_ID,builder1.build());

        }

        // new Handler() binds to the current thread's looper, which for onReceive is the main
        // thread by default, so the runnable runs there 6000 ms later. onReceive itself returns at
        // once, so the stop depends on the process still being alive at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The toast appears whether or not a sound was played, because it comes before the
                // null check on mp.
                Toast.makeText(context, "Alarm stopped", Toast.LENGTH_SHORT).show();
                //Stop alarm
                if (mp != null) {
                    mp.stop();
                }

                //Clear notification from manager.
                manager.cancel(NOTIFICATION_ID);
            }
        }, 6000);

    }
}
