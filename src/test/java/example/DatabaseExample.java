/*
 * Walks through the database API end to end in one test: it opens example.db, creates a fruit
 * table, inserts rows both by compiled statement and by execSQL, and updates a stock count. It
 * then prints each row by reading every column through its matching type getter. Finally it shows
 * a failing statement surfacing as KonySqlException.
 */
package example;

import app.db.cursor.KonySQLiteDatabase;
import app.db.cursor.KonySqlException;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

// Run with: mvn -B test -Dtest=DatabaseExample
// Robolectric stands in for the Android device: it creates KonyApplication and launches KonyMain.
@RunWith(RobolectricTestRunner.class)
@Config(application = KonyApplication.class)
public class DatabaseExample {

    @Test
    public void run() {
        // Send Robolectric's log output to stdout so logged messages appear alongside the printed
        // results.
        ShadowLog.stream = System.out;
        // Launching KonyMain fills its static application context before the database is opened.
        Robolectric.buildActivity(KonyMain.class).setup();

        IKonySQLDatabase db = new KonySQLiteDatabase().openOrCreateDatabase("example.db", null);
        db.execSQL("CREATE TABLE fruit (name TEXT, price REAL, stock INTEGER, photo BLOB)");

        IKonySQLStatement insert = db.compileStatement("INSERT INTO fruit VALUES (?, ?, ?, ?)");
        insert.bindObjectToProgram(1, "apple");
        insert.bindObjectToProgram(2, 0.5);
        insert.bindObjectToProgram(3, 12);
        insert.bindObjectToProgram(4, new byte[] {1, 2, 3});
        // Prints the new rowid, 1 for the first row in the new table.
        System.out.println("inserted row " + insert.executeInsert());
        // A null in the bind array stores NULL in pear's photo column.
        db.execSQL("INSERT INTO fruit VALUES (?, ?, ?, ?)", new Object[] {"pear", 0.75, 4, null});

        IKonySQLStatement update = db.compileStatement("UPDATE fruit SET stock = ? WHERE name = ?");
        // The SQL is passed again along with its bind args; it sets apple's stock from 12 to 20.
        int changed = update.executeUpdateDelete(db, "UPDATE fruit SET stock = ? WHERE name = ?", new Object[] {20, "apple"});
        System.out.println("updated " + changed + " row(s)");

        IKonySQLCursor cursor = db.rawQuery("SELECT * FROM fruit ORDER BY name", null);
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Object value;
                // Check NULL first so pear's null photo prints as null instead of reaching the
                // blob branch and its byte[] cast.
                if (cursor.isNull(i)) {
                    value = null;
                } else if (cursor.isString(i)) {
                    value = cursor.getString(i);
                } else if (cursor.isFloat(i)) {
                    value = cursor.getFloat(i);
                } else if (cursor.isLong(i)) {
                    value = cursor.getLong(i);
                } else {
                    // After the earlier checks only a BLOB should remain; the cast lets
                    // Arrays.toString print apple's photo as [1, 2, 3].
                    value = java.util.Arrays.toString((byte[]) cursor.getBlob(i));
                }
                row.append(cursor.getColumnName(i)).append('=').append(value).append(' ');
            }
            // trim drops the space appended after the last column.
            System.out.println(row.toString().trim());
        }
        cursor.close();

        try {
            // The missing table makes execSQL throw; the caught message carries SQLite's error
            // text.
            db.execSQL("INSERT INTO no_such_table VALUES (1)");
        } catch (KonySqlException e) {
            System.out.println("error: " + e.getMessage());
        }
        db.close();
    }
}
