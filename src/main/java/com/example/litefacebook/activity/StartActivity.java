/*
 * Main menu reached after the intro. It fetches and shows the promoted-app list, opens Selectfb
 * behind an interstitial and opens the store listing for rating. The back action is replaced by an
 * exit dialog. The list fetch works as in MainActivity, with a static list, a Basic credential and
 * a reparsed "data" array, and fills rvAdListView when the response arrives. The user exits only
 * through the dialog's yes button.
 */
package com.example.litefacebook.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.litefacebook.R;
import com.example.litefacebook.util.AdAppModel;
import com.example.litefacebook.util.ApiClient;
import com.example.litefacebook.util.ApiInterface;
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

public class StartActivity extends AppCompatActivity {
    ImageView launch,rateapp,share;
    /**
     * Found in onCreate; the exit dialog shows its native ad in a separate frame of its own.
     */
    FrameLayout frameLayout;
    /**
     * Shared across instances. Every successful fetch clears it and adds its own entries, and the
     * adapter is given that list.
     */
    private static ArrayList<AdAppModel> appList = new ArrayList<>();
    MoviesAdapter mAdapter;
    private RecyclerView rvAdListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        launch = findViewById(R.id.launch);
        rateapp = findViewById(R.id.rate);

        // Must be found before getAdAppList, because the response handler sets this view's
        // adapter.
        rvAdListView = findViewById(R.id.rvAdListView);

        frameLayout = findViewById(R.id.framelayout);



        getAdAppList();

        launch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                loadintertialads.getInstance().displayInterstitial(StartActivity.this, new loadintertialads.MyCallback() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(StartActivity.this, Selectfb.class);
                        startActivity(intent);

                    }
                });

            }

        });

        rateapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }


            }

        });

    }

    @Override
    public void onBackPressed() {

        ExitDialog();
    }

    public void ExitDialog() {
        final Dialog dialog = new Dialog(this);
        // The transparent window lets the layout's own background show. requestWindowFeature must
        // come before setContentView, as it does here.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        // Not cancelable, so back presses and outside taps leave it open; only the two buttons
        // close it.
        dialog.setCancelable(false);
        FrameLayout frameLayout = dialog.findViewById(R.id.framelayout);

        // The native ad fills the frame inside the dialog, not the activity's frameLayout field.
        loadintertialads.getInstance().showNative(StartActivity.this,frameLayout);
        TextView no = dialog.findViewById(R.id.txt_no);
        TextView yes = dialog.findViewById(R.id.txt_yes);
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity. dismiss then removes the dialog from the finishing window.
                finish();
                finishAffinity();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Sends the same request as MainActivity: a Basic header from the user name and password, the
     * "Filter for Snapchat" filter and the API key, enqueued asynchronously.
     */
    public void getAdAppList() {

        // Create Retrofit
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        String password = "YOUR_API_PASSWORD";
        String userName ="YOUR_API_USER";
        String credential = Base64.encodeToString((userName + ":" + password).getBytes(), Base64.NO_WRAP);
        credential = "Basic " + credential;
        Call call = apiInterface.getAll("Filter for Snapchat","YOUR_API_KEY",credential);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());

                        JSONObject jsonObj = new JSONObject(json);
                        String data = jsonObj.getString("data");
                        JSONArray  jsonArray = new JSONArray(data);
                        // Cleared only after "data" parses. A key missing later in the loop leaves
                        // the list partly filled and the view without a new adapter.
                        appList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            AdAppModel adAppModel = new AdAppModel();
                            adAppModel.setId(object.getInt("id"));
                            adAppModel.setApp_name(object.getString("app_name"));
                            adAppModel.setApp_icon(object.getString("app_icon"));
                            adAppModel.setApp_url(object.getString("app_url"));
                            adAppModel.setPriority(object.getString("priority"));
                            appList.add(adAppModel);
                        }


                        mAdapter = new MoviesAdapter(StartActivity.this, appList);
                        rvAdListView.setLayoutManager(new LinearLayoutManager(StartActivity.this, LinearLayoutManager.HORIZONTAL, false));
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


}
