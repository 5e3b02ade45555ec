// Stand-in for the maker's more-apps library (com.smartapps.moreapps), written from its callers.
// The app list is a JSON array read from the address in the system property "moreapps.url",
// this machine by default.
package com.smartapps.moreapps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class MobileAppManager {

    public interface OnAppDownloadFinishedListener {
        void onFinish(int appsDownloaded);
    }

    private final Context context;

    public MobileAppManager(Context context) {
        this.context = context;
    }

    // downloads the app list off the main thread, then reports its size on the main thread
    // (0 when the list can't be had)
    public void downloadAppList(final OnAppDownloadFinishedListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int apps = 0;
                try (InputStream in = new URL(System.getProperty("moreapps.url",
                        "http://localhost:8080/apps.json")).openStream()) {
                    apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).length();
                } catch (Exception e) {
                    // no list
                }
                final int appsDownloaded = apps;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(appsDownloaded);
                    }
                });
            }
        }).start();
    }

    public void markAppsAsViewed(boolean viewed) {
        context.getSharedPreferences("moreapps", Context.MODE_PRIVATE).edit().putBoolean("appsViewed", viewed).apply();
    }
}
