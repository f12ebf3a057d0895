package com.taldalix.scsmart.Retrofit;

public interface ApiInterfaceLog {
}
