/*
 * Shows a full-screen splash, copies app configuration switches from Config into the shared Utils
 * instance, and then routes to one of three screens based on saved session state. The route is
 * posted on the activity's handler after the window gains focus and runs SPLASH_SCREEN_TIMEOUT
 * milliseconds later. Focus changes and onDestroy both clear that handler, so at most one route is
 * pending at a time. An in-app update check through Play Core starts an immediate update flow,
 * whose outcome returns through onActivityResult under RC_APP_UPDATE.
 */
package com.taldalix.scsmart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.taldalix.scsmart.R;
import com.taldalix.scsmart.Utility.Config;
import com.taldalix.scsmart.Utility.Utils;
import com.taldalix.scsmart.session.SessionLite;

public class SplashActivity extends AppCompatActivity {
    private SessionLite sessionLite;
    /**
     * Delay in milliseconds between gaining window focus and routing away from the splash.
     */
    private static int SPLASH_SCREEN_TIMEOUT = 1000;
    /**
     * Request code passed to the update flow, and matched again in onActivityResult to recognise
     * its result.
     */
    private static final int RC_APP_UPDATE = 110;

    private static final String TAG = HomeActivity.class.getSimpleName();

    private AppUpdateManager mAppUpdateManager;
    /**
     * Set once the immediate update flow has started, so a later success callback does not launch
     * the flow a second time.
     */
    private boolean isDownloading = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so delayed routes run on the UI thread.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the window and its views
        // are created.
        setTheme(R.style.SplashTheme);

        // These layout flags let the splash content draw under the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Build-time switches are stored in the Utils singleton so later code can read them
        // through Utils.getInstance().
        Utils.getInstance().setPlayStore(Config.APP_PLAY_STORE);
        Utils.getInstance().setStandaredApp(Config.APP_SL_SMART);
        Utils.getInstance().setLocalDb(Config.APP_DB_LOCAL);
        Utils.getInstance().setSignUp(Config.APP_SIGN_UP);

        ImageView img_logo = (ImageView)findViewById(R.id.id_splash_logo);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus is gained again each time the window returns to the front. Each regain replaces
        // the pending route with a fresh delayed one, so only one route runs.
        if (!hasFocus) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                loadScreen();
            }
        }, SPLASH_SCREEN_TIMEOUT);
        // The base call receives true because this point is reached only when focus was gained.
        super.onWindowFocusChanged(true);
    }

    /**
     * A route still pending when the splash is closed, for example by back, is dropped.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Routing has a fixed priority: a checked-in client wins over a logged-in user, and anyone
     * else goes to login. Each branch calls finish, so back from the next screen does not return
     * to the splash.
     */
    private void loadScreen() {
        sessionLite = new SessionLite(SplashActivity.this);
        if (sessionLite.getClientcheckedin()) {
            // The client id and name saved in the session are passed on with checkout type
            // "client" and an empty "function" extra.
            Intent mIntent=new Intent(SplashActivity.this,Client_checkedin_Activity.class);
            mIntent.putExtra("checkouttype","client");
            mIntent.putExtra("clientidiscoming",sessionLite.getCheckedinclientid());
            mIntent.putExtra("clientnameiscoming",sessionLite.getCheckedinclientname());
            mIntent.putExtra("clientnameiscoming",sessionLite.getCheckedinclientname());
            mIntent.putExtra("function","");
            startActivity(mIntent);
            finish();
        } else {
            if (sessionLite.isLoggedin()) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            } else {
                Intent ii = new Intent(SplashActivity.this, LoginActivity.class);
                ii.putExtra("AA", "AAAX");
                startActivity(ii);
                finish();
            }
        }
    }

    private void appAutoUpdate() {
        // Asks Play Core for update information asynchronously; only a successful check reaches
        // the listener below.
        mAppUpdateManager = AppUpdateManagerFactory.create(SplashActivity.this);
        // Returns a task that checks for an update.
        Task<AppUpdateInfo> appUpdateInfoTask = mAppUpdateManager.getAppUpdateInfo();

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {

            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                //Check for UpdateAvailability for IMMEDIATE update
                if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        if (!isDownloading) {
                            // The flow's result comes back to onActivityResult with RC_APP_UPDATE.
                            // isDownloading is set only after this call returns, so if it throws,
                            // the flag stays clear and a later check can try again.
                            mAppUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    SplashActivity.this,
                                    RC_APP_UPDATE);


                            isDownloading = true;


                        }
                    } catch (Exception e) {
                        Log.e(TAG, "checkForAppUpdateAvailability:" + e.getMessage());
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    //Complete an update that is already downloaded
                    mAppUpdateManager.completeUpdate();

                    Log.e(TAG, "checkForAppUpdateAvailability: DOWNLOADED");
                } else {
                    Log.e(TAG, "checkForAppUpdateAvailability: something else");
                }


            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RC_APP_UPDATE is handled here; other request codes just reach the super call below.
        switch (requestCode) {
            case RC_APP_UPDATE:
                switch (resultCode) {

                    case RESULT_OK:
                        // mAppUpdateManager is set at this point because the update flow that
                        // produced this result was started from appAutoUpdate. Any other result
                        // code is shown in a toast with its number.
                        mAppUpdateManager.completeUpdate();
                        Toast.makeText(getApplicationContext(), "RESULT_OK " , Toast.LENGTH_LONG).show();

                        break;

                    default:
                        Toast.makeText(getApplicationContext(), "NOT_RESULT_OK" + resultCode, Toast.LENGTH_LONG).show();
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
