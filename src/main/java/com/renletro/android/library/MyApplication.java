/*
 * Keeps the application context in a static field at onCreate so getAppContext can return it from
 * anywhere later; before onCreate it returns null.
 */
package com.renletro.android.library;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context appContext = null;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(appContext == null)
            appContext = getApplicationContext();
        // Preloads the AsyncTask class
        try {
            // Loads AsyncTask on the thread running onCreate, so its static initialisation happens
            // there; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignore
        }
    }
}
