package com.ixlerel.dev18615.app773882;

import android.app.Application;

/**
 * The application; code without a context of its own, such as the providers and helpers, reaches
 * resources through getInstance().
 */
public class AndromoApplication extends Application {

    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
