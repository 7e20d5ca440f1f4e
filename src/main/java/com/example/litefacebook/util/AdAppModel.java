/*
 * Plain holder filled by its setters, one for each entry of the server's data array. MoviesAdapter
 * reads only the name, the icon and the url.
 */
package com.example.litefacebook.util;

/**
 * One promoted app, as the server lists it.
 */
public class AdAppModel {
    private int id;
    private String app_name;
    /**
     * An address that MoviesAdapter.loadIcon fetches; app_url is the address opened when the row
     * is tapped.
     */
    private String app_icon;
    private String app_url;
    private String priority;

    public void setId(int id) {
        this.id = id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
