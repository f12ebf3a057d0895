package com.taldalix.scsmart.Retrofit;

import retrofit2.Retrofit;

/**
 * Retrofit client for the log interface; shares ApiClient's instance.
 */
public class ApiClientLog {

    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
