package com.taldalix.scsmart.Retrofit;

import com.taldalix.scsmart.Utility.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on Config.LITE_URL_DEFAULT, rebuilt when that URL changes.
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
                    .build();
        }
        return retrofit;
    }
}
