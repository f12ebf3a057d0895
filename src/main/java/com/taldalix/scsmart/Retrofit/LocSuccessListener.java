package com.taldalix.scsmart.Retrofit;

public interface LocSuccessListener {
    void onSuccess(String lat, String lng, String address);
}
