package com.example.litefacebook.util;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The promoted-apps server: the list for an app name, asked with the API key and a Basic
 * credential. The body is {"data": [{id, app_name, app_icon, app_url, priority}, ...]}.
 */
public interface ApiInterface {

    @GET("apps")
    Call<JsonObject> getAll(@Query("app_name") String appName, @Query("api_key") String apiKey,
                            @Header("Authorization") String authorization);
}
