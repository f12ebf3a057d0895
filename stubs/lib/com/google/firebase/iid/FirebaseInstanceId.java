// Stands in for Firebase instance ids, which no registry reachable here serves and whose push service can't be reached: the token is a random UUID made once on the device and kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.taldalix.scsmart.app.AppController;

import java.util.UUID;

public class FirebaseInstanceId {

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = AppController.getInstance().getApplicationContext()
                .getSharedPreferences("instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
