/*
 * Home screen of the browser mode. It shows a native ad, fetches a list of promoted apps from a
 * remote API and shows them in a horizontal list. Two handlers open Facebook in Webactivity or in
 * Normalmode. onCreate must find rvAdListView before getAdAppList runs, because the asynchronous
 * response writes into that view. Both handlers pass the launch to displayInterstitial as a
 * callback, so the next screen opens only when that callback runs.
 */
package com.example.litefacebook;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.litefacebook.activity.MoviesAdapter;
import com.example.litefacebook.activity.Webactivity;
import com.example.litefacebook.util.AdAppModel;
import com.example.litefacebook.util.ApiClient;
import com.example.litefacebook.util.ApiInterface;
import com.example.litefacebook.util.Normalmode;
import com.example.litefacebook.util.loadintertialads;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so the list outlives this activity; every successful fetch clears it before adding
     * its own entries.
     */
    private static ArrayList<AdAppModel> appList = new ArrayList<>();
    /**
     * Replaced by a new adapter on every successful response.
     */
    MoviesAdapter mAdapter;
    private RecyclerView rvAdListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FrameLayout frameLayout = findViewById(R.id.framelayout);
        loadintertialads.getInstance().showNative(this, frameLayout);

        rvAdListView = findViewById(R.id.rvAdListView);
        getAdAppList();
    }

    /**
     * Builds a Basic authorization header, asks the API for the list filtered by the given label
     * and enqueues the call. Retrofit delivers onResponse on the Android main thread, which is why
     * the RecyclerView is updated directly inside it.
     */
    public void getAdAppList() {

        // Create Retrofit
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        String userName = "YOUR_API_USER";
        String password = "YOUR_API_PASSWORD";
        // Example: user "u" and password "p" join to "u:p", which encodes to "dTpw", so the header
        // becomes "Basic dTpw". NO_WRAP keeps the encoded text on one line, as a header value
        // needs.
        String credential = Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
        credential = "Basic " + credential;
        Call call = apiInterface.getAll("Filter for Snapchat", "YOUR_API_KEY", credential);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The body is turned back into JSON text with Gson and reparsed with
                        // org.json, so no typed response model is needed. The code expects a
                        // top-level "data" value that holds an array.
                        String json = gson.toJson(response.body());

                        JSONObject jsonObj = new JSONObject(json);
                        String data = jsonObj.getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        // The list is cleared only after "data" parses, so a malformed body leaves
                        // the earlier entries in place.
                        appList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);

                            AdAppModel adAppModel = new AdAppModel();
                            // Each entry needs all five keys. getInt and getString throw on a
                            // missing key, which leaves the list partly filled and skips attaching
                            // the adapter.
                            adAppModel.setId(object.getInt("id"));
                            adAppModel.setApp_name(object.getString("app_name"));
                            adAppModel.setApp_icon(object.getString("app_icon"));
                            adAppModel.setApp_url(object.getString("app_url"));
                            adAppModel.setPriority(object.getString("priority"));
                            appList.add(adAppModel);
                        }


                        // A new adapter, layout manager and animator are set on every successful
                        // response.
                        mAdapter = new MoviesAdapter(MainActivity.this, appList);
                        rvAdListView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        rvAdListView.setItemAnimator(new DefaultItemAnimator());
                        rvAdListView.setAdapter(mAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Shows an interstitial, then opens the mbasic site in Webactivity under the "Address" extra
     * from the ad callback.
     */
    public void openlite(View view) {
        loadintertialads.getInstance().displayInterstitial(MainActivity.this, new loadintertialads.MyCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(MainActivity.this, Webactivity.class);
                intent.putExtra("Address", "https://mbasic.facebook.com");
                startActivity(intent);

            }
        });

    }


    /**
     * Same flow as openlite, but it opens the touch site in Normalmode.
     */
    public void openn(View view) {
        loadintertialads.getInstance().displayInterstitial(MainActivity.this, new loadintertialads.MyCallback() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(MainActivity.this, Normalmode.class);
                intent.putExtra("Address", "https://touch.facebook.com");
                startActivity(intent);

            }
        });

    }


}
