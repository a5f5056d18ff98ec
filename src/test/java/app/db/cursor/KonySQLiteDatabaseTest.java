/*
 * Runs KonySQLiteDatabase on a Robolectric-simulated Android device and checks each operation of
 * the database, cursor and statement interfaces. Each test starts from setUp, which launches
 * KonyMain, opens test.db and creates table t with a text column and an integer column. Database
 * errors are expected as KonySqlException, which keeps the underlying exception in its cause field
 * and mirrors its message. One test pins platform-dependent behaviour by temporarily rewriting
 * KonyMain.mSDKVersion.
 */
package app.db.cursor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.Log;

import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KonySQLiteDatabaseTest {
    private IKonySQLDatabase db;

    @Before
    public void setUp() {
        // Launch KonyMain first so its onCreate fills the static application context before any
        // database is opened.
        Robolectric.buildActivity(KonyMain.class).setup();
        this.db = new KonySQLiteDatabase().openOrCreateDatabase("test.db", null);
        this.db.execSQL("CREATE TABLE t (name TEXT, n INTEGER)");
    }

    /**
     * Counts every row of t and closes its cursor, so repeated calls leave no cursor open.
     */
    private int count(IKonySQLDatabase database) {
        IKonySQLCursor cursor = database.rawQuery("SELECT * FROM t", null);
        int rows = cursor.getCount();
        cursor.close();
        return rows;
    }

    @Test
    public void reopensReadWriteAndReadOnly() {
        this.db.execSQL("INSERT INTO t VALUES ('a', 1)");
        // Closing the setUp handle before reopening checks that the row written through it
        // persists in the file.
        this.db.close();

        IKonySQLDatabase readWrite = new KonySQLiteDatabase().openDatabase("test.db", null, false);
        readWrite.execSQL("INSERT INTO t VALUES ('b', 2)");
        // One row from before the reopen plus one new row gives 2.
        assertEquals(2, count(readWrite));
        readWrite.close();

        IKonySQLDatabase readOnly = new KonySQLiteDatabase().openDatabase("test.db", null, true);
        assertEquals(2, count(readOnly));
        // A read-only handle rejects writes with KonySqlException rather than a platform
        // exception.
        assertThrows(KonySqlException.class, () -> readOnly.execSQL("INSERT INTO t VALUES ('c', 3)"));
        readOnly.close();

        // Without the create path, opening a file that does not exist fails.
        assertThrows(KonySqlException.class, () -> new KonySQLiteDatabase().openDatabase("missing.db", null, false));
    }

    @Test
    public void execSqlWithAndWithoutBindArgs() {
        this.db.execSQL("INSERT INTO t VALUES ('a', 1)");
        this.db.execSQL("INSERT INTO t VALUES (?, ?)", new Object[] {"b", 2});
        // The string "2" matches n = 2 because SQLite applies the INTEGER column's numeric
        // affinity to the bound text.
        IKonySQLCursor cursor = this.db.rawQuery("SELECT name FROM t WHERE n = ?", new String[] {"2"});
        assertTrue(cursor.moveToNext());
        assertEquals("b", cursor.getString(0));
        assertEquals(2, count(this.db));

        KonySqlException e = assertThrows(KonySqlException.class, () -> this.db.execSQL("INSERT INTO nowhere VALUES (1)"));
        // The wrapper exposes its cause as a field and repeats the cause's message and toString,
        // so callers see SQLite's own error text.
        assertEquals(e.cause.getMessage(), e.getMessage());
        assertEquals(e.cause.toString(), e.toString());
        assertTrue(e.getMessage().contains("no such table: nowhere"));
    }

    @Test
    public void cursorReadsEachKindOfValue() {
        this.db.execSQL("CREATE TABLE kinds (s TEXT, f REAL, l INTEGER, b BLOB, z TEXT)");
        // Binds a String, a Double, an Integer and a byte[] so each column holds a different
        // SQLite storage class; z gets a literal NULL.
        this.db.execSQL("INSERT INTO kinds VALUES (?, ?, ?, ?, NULL)", new Object[] {"text", 1.5, 7, new byte[] {1, 2}});
        this.db.execSQL("INSERT INTO kinds VALUES ('second', 0, 0, NULL, NULL)");
        IKonySQLCursor cursor = this.db.rawQuery("SELECT * FROM kinds", null);

        assertEquals(2, cursor.getCount());
        assertEquals(5, cursor.getColumnCount());
        assertEquals("l", cursor.getColumnName(2));
        assertEquals(3, cursor.getColumnIndex("b"));
        // A plain rawQuery result reports true here.
        assertTrue(cursor.isInstanceOfAbstractWindowedCursor());

        assertTrue(cursor.moveToFirst());
        assertTrue(cursor.isString(0));
        // The type checks are exclusive: the REAL column is not also reported as a string.
        assertFalse(cursor.isString(1));
        assertTrue(cursor.isFloat(1));
        assertTrue(cursor.isLong(2));
        assertTrue(cursor.isBlob(3));
        assertTrue(cursor.isNull(4));
        assertFalse(cursor.isNull(0));
        assertEquals("text", cursor.getString(0));
        // Both numeric getters return boxed Doubles, so the expected values are written 1.5 and
        // 7.0; an Integer 7 would not be equal.
        assertEquals(1.5, cursor.getFloat(1));
        assertEquals(7.0, cursor.getLong(2));
        assertArrayEquals(new byte[] {1, 2}, (byte[]) cursor.getBlob(3));

        assertTrue(cursor.moveToNext());
        assertEquals("second", cursor.getString(0));
        // moveToNext returns false past the last row, and moveToFirst rewinds to the first row.
        assertFalse(cursor.moveToNext());
        assertTrue(cursor.moveToFirst());
        assertEquals("text", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void compiledStatementsInsertAndUpdate() {
        IKonySQLStatement insert = this.db.compileStatement("INSERT INTO t VALUES (?, ?)");
        insert.bindObjectToProgram(1, "a");
        insert.bindObjectToProgram(2, 1);
        // executeInsert returns the new rowid, 1 and then 2 in the empty table.
        assertEquals(1L, insert.executeInsert());
        // Only index 1 is rebound; the update below matching both rows shows that index 2 still
        // held 1 for this second insert.
        insert.bindObjectToProgram(1, "b");
        assertEquals(2L, insert.executeInsert());

        String sql = "UPDATE t SET n = ? WHERE n < ?";
        // Bind args go to executeUpdateDelete, not to the compiled statement; both rows have n <
        // 2, so both get n = 5 and the count is 2.
        assertEquals(2, this.db.compileStatement(sql).executeUpdateDelete(this.db, sql, new Object[] {5, 2}));
        assertEquals(2, count(this.db));

        // compileStatement checks the SQL immediately, so the unknown table fails here and not at
        // execution.
        assertThrows(KonySqlException.class, () -> this.db.compileStatement("UPDATE nowhere SET n = 1"));
    }

    @Test
    public void olderPlatformUpdatesThroughExecSql() {
        String sql = "UPDATE t SET n = ?";
        this.db.execSQL("INSERT INTO t VALUES ('a', 1)");
        IKonySQLStatement update = this.db.compileStatement(sql);
        int sdk = KonyMain.mSDKVersion;
        // Pretend to run on API 10; the try/finally restores the real level so later tests are
        // unaffected.
        KonyMain.mSDKVersion = Build.VERSION_CODES.GINGERBREAD_MR1;
        try {
            // On that level the call returns 0 even though the update runs, as the read below
            // shows n became 9.
            assertEquals(0, update.executeUpdateDelete(this.db, sql, new Object[] {9}));
        } finally {
            KonyMain.mSDKVersion = sdk;
        }
        IKonySQLCursor cursor = this.db.rawQuery("SELECT n FROM t", null);
        assertTrue(cursor.moveToNext());
        assertEquals(9.0, cursor.getLong(0));
    }

    @Test
    public void transactionKeepsOnlySuccessfulChanges() {
        this.db.beginTransaction();
        this.db.execSQL("INSERT INTO t VALUES ('kept', 1)");
        this.db.setTransactionSuccessful();
        this.db.endTransaction();

        this.db.beginTransaction();
        this.db.execSQL("INSERT INTO t VALUES ('rolled back', 2)");
        // Ending without setTransactionSuccessful rolls back, leaving only the kept row.
        this.db.endTransaction();

        assertEquals(1, count(this.db));
    }

    @Test
    public void versionAndLastChangeCount() {
        this.db.execSQL("PRAGMA user_version = 3");
        assertEquals(3, this.db.getVersion());
        assertEquals(0, this.db.getLastChangeCount());
    }

    @Test
    public void printStackTraceLogsAnError() {
        KonySqlException fromSqlite = assertThrows(KonySqlException.class, () -> this.db.execSQL("NOT SQL"));
        // Clear the log after the failing call so only the two printStackTrace calls are counted.
        ShadowLog.clear();
        fromSqlite.printStackTrace();
        new KonySqlException("no row").printStackTrace();

        assertEquals(2, ShadowLog.getLogs().size());
        ShadowLog.LogItem first = ShadowLog.getLogs().get(0);
        assertEquals(Log.ERROR, first.type);
        // A wrapped SQLite error logs the cause's trace, which starts with the cause's class name.
        assertTrue(first.msg.startsWith(fromSqlite.cause.getClass().getName()));
        ShadowLog.LogItem second = ShadowLog.getLogs().get(1);
        assertEquals(Log.ERROR, second.type);
        // Without a cause, the wrapper logs its own class name and message at ERROR level.
        assertTrue(second.msg.startsWith("app.db.cursor.KonySqlException: no row"));
    }
}
