package com.taldalix.scsmart.Retrofit;

import android.os.Handler;
import android.os.Looper;

import com.taldalix.scsmart.Utility.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on Config.LITE_URL_DEFAULT, rebuilt when that URL changes; callbacks on the main thread.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !Config.LITE_URL_DEFAULT.equals(baseUrl)) {
            baseUrl = Config.LITE_URL_DEFAULT;
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
