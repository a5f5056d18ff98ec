package app.db.cursor;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

import java.io.File;
import java.lang.reflect.Method;

public class KonySQLiteDatabase implements IKonySQLDatabase {
    private SQLiteDatabase database = null;
    private static CorruptionHandler errorHandler = null;
    private static final String emptyKey = StringDecoder.decode("", (char) (XorKeysC.key() ^ 0x15966cb2), (char) (XorKeysC.key() ^ 0x15966c66));

    static {
        if (KonyMain.mSDKVersion >= Build.VERSION_CODES.HONEYCOMB) {
            errorHandler = new CorruptionHandler();
        }
    }

    private static class CorruptionHandler implements DatabaseErrorHandler {
        private CorruptionHandler() {
        }

        @Override // android.database.DatabaseErrorHandler
        public void onCorruption(SQLiteDatabase dbObj) {
            // Corruption is ignored; the database file is left as it is.
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public IKonySQLDatabase openOrCreateDatabase(String dbName, String encryptionKey) {
        try {
            if (KonyMain.mSDKVersion >= Build.VERSION_CODES.HONEYCOMB) {
                this.database = KonyMain.getAppContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null, errorHandler);
            } else {
                this.database = KonyMain.getAppContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            }
            return this;
        } catch (SQLiteException e) {
            throw new KonySqlException(e);
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public IKonySQLDatabase openDatabase(String dbName, String encryptionKey, boolean readOnly) {
        File dbPath = KonyMain.getAppContext().getDatabasePath(dbName);
        try {
            if (readOnly) {
                this.database = SQLiteDatabase.openDatabase(dbPath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            } else {
                this.database = SQLiteDatabase.openDatabase(dbPath.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
            }
            return this;
        } catch (SQLiteException e) {
            throw new KonySqlException(e);
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public void close() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public IKonySQLStatement compileStatement(String sql) {
        try {
            return new SQLiteStatementWrapper(this.database.compileStatement(sql));
        } catch (SQLException e) {
            throw new KonySqlException(e);
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public IKonySQLCursor rawQuery(String sql, String[] selectionArgs) {
        return new CursorWrapper(this.database.rawQuery(sql, selectionArgs));
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public void execSQL(String sql) {
        try {
            this.database.execSQL(sql);
        } catch (SQLException e) {
            throw new KonySqlException(e);
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public void execSQL(String sql, Object[] bindArgs) {
        try {
            this.database.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            throw new KonySqlException(e);
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public int getLastChangeCount() {
        if (KonyMain.mSDKVersion >= Build.VERSION_CODES.HONEYCOMB) {
            return 0;
        }
        // Older platforms only offer the count through a non-public SQLiteDatabase method.
        try {
            Method method = this.database.getClass().getDeclaredMethod(StringDecoder.decode("", (char) (XorKeysA.key() ^ 0xcfc29d08), (char) (KeySourceC.key() ^ 0x3d043ad4)), (Class[]) null);
            method.setAccessible(true);
            return (Integer) method.invoke(this.database, (Object[]) null);
        } catch (Exception e) {
            KonyApplication.getKonyLoggerInstance().log(0, StringDecoder.decode("", (char) (KeySourceC.key() ^ 0x3d043aee), (char) (KeySourceC.key() ^ 0x3d043ade)),
                    StringDecoder.decode("", (char) (XorKeysA.key() ^ 0xcfc29dad), (char) (KeySourceC.key() ^ 0x3d043ada)) + KonyMain.mSDKVersion
                            + StringDecoder.decode("", (char) (KeySourceC.key() ^ 0x3d043a9d), (char) (KeySourceD.key() ^ 0xed8cee07)));
            KonyApplication.getKonyLoggerInstance().log(2, StringDecoder.decode("", (char) (KeySourceD.key() ^ 0xed8cee98), (char) (XorKeysC.key() ^ 0x15966c68)), Log.getStackTraceString(e));
            return 0;
        }
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public int getVersion() {
        return this.database.getVersion();
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    @Override // com.solvavo.api.db.IKonySQLDatabase
    public void endTransaction() {
        this.database.endTransaction();
    }
}
