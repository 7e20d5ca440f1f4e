/*
 * Binds a list of AdAppModel entries to RecyclerView rows. onCreateViewHolder inflates the item
 * layout, and onBindViewHolder sets the name, starts the icon fetch and sets a click that fires an
 * ACTION_VIEW intent on the entry's app_url. The list is kept by reference, and getItemCount reads
 * its size on each call. Each bind starts a new thread for the icon, which hands the decoded
 * bitmap back through View.post; there, the ImageView's tag decides whether the bitmap still
 * belongs to that row.
 */
package com.example.litefacebook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.litefacebook.R;
import com.example.litefacebook.util.AdAppModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * The promoted-apps row: each app's icon and name; a tap opens the app's address.
 */
public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    /**
     * This one context both inflates every row and starts the activity for a tapped row.
     */
    private final Context context;
    private final ArrayList<AdAppModel> appList;

    public MoviesAdapter(Context context, ArrayList<AdAppModel> appList) {
        this.context = context;
        this.appList = appList;
    }

    /**
     * Looks up the two views once for each inflated row, so that binding a recycled row needs no
     * new findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        MyViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_icon);
            name = view.findViewById(R.id.app_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, while parent still lets
        // the layout's params apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener can capture it; each rebind replaces the previous listener
        // with one for the new entry.
        final AdAppModel app = appList.get(position);
        holder.name.setText(app.getApp_name());
        loadIcon(holder.icon, app.getApp_icon());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_url())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    /**
     * Fetches the icon off the main thread; the grey placeholder stays when it can't be had. The
     * tag keeps a recycled row from taking an earlier app's icon.
     */
    private void loadIcon(final ImageView icon, final String address) {
        // Clearing first stops a recycled row from showing the previous app's bitmap while the new
        // one loads.
        icon.setImageDrawable(null);
        // The tag is set before the thread starts, so the later check compares against the most
        // recent bind of this view.
        icon.setTag(address);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Try-with-resources closes the stream; a malformed address raises
                // MalformedURLException, which is an IOException and so is caught here too.
                try (InputStream in = new URL(address).openStream()) {
                    // decodeStream returns null when the bytes are not an image, and
                    // setImageBitmap(null) then leaves the view empty.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    icon.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a row is bound to app A and then rebound to B. When A's
                            // fetch ends later, the tag holds B's address, so A's bitmap is
                            // dropped.
                            if (address.equals(icon.getTag())) {
                                icon.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
