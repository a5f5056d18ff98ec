package app.db.cursor;

import android.util.Log;

/**
 * Only level 2 reaches Log.e; every other level, including 1, goes to Log.d.
 */
public class KonyLogger {

    // Level 0 is a debug note, level 2 an error.
    public void log(int level, String tag, String message) {
        if (level == 2) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
