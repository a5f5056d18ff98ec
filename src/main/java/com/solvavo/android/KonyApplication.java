/*
 * Holds one process-wide KonyLogger, created when the class loads, and hands out that same
 * instance through getKonyLoggerInstance.
 */
package com.solvavo.android;

import android.app.Application;

import app.db.cursor.KonyLogger;

public class KonyApplication extends Application {
    private static final KonyLogger konyLogger = new KonyLogger();

    public static KonyLogger getKonyLoggerInstance() {
        return KonyApplication.konyLogger;
    }
}
