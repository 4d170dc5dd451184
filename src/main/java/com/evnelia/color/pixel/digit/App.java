/*
 * Keeps the running Application in a static field and hands it to SDKManager.initSDK when created.
 */
package com.evnelia.color.pixel.digit;

import android.app.Application;

import com.evnelia.color.pixel.digit.sdk.SDKManager;

public class App extends Application {

    private static App app;

    /**
     * Returns null until onCreate has run.
     */
    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        SDKManager.initSDK(this);
    }
}
