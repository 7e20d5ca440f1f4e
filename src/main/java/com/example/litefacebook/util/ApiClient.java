package com.example.litefacebook.util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the promoted-apps server. The base URL is the system property "api.base.url",
 * by default the stand-in server of stubs/ on this machine.
 */
public class ApiClient {

    public static Retrofit getClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, where the activities touch their views.
                .callbackExecutor(mainThread::post)
                .build();
    }
}
