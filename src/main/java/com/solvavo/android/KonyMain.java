/*
 * Captures the application context in a static field during onCreate, so getAppContext returns
 * null before that; mSDKVersion starts at the device SDK level but stays writable.
 */
package com.solvavo.android;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

public class KonyMain extends Activity {
    public static int mSDKVersion = Build.VERSION.SDK_INT;
    private static Context appContext = null;

    public static Context getAppContext() {
        return KonyMain.appContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KonyMain.appContext = this.getApplicationContext();
    }
}
