package com.drabetro.acdesigntool;

import android.app.Application;

/**
 * The application; its instance is the context that background loaders hand to Glide.
 */
public class App extends Application {
    /**
     * Set in onCreate, which runs before any activity starts; it is null until then.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
