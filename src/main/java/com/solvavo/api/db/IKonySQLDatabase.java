/*
 * Defines a database handle: open or create by name and key, run SQL directly or through compiled
 * statements, query through cursors, and group writes with begin, setTransactionSuccessful and
 * end.
 */
package com.solvavo.api.db;

public interface IKonySQLDatabase {

    void beginTransaction();

    IKonySQLDatabase openOrCreateDatabase(String dbName, String encryptionKey);

    IKonySQLDatabase openDatabase(String dbName, String encryptionKey, boolean readOnly);

    void close();

    IKonySQLStatement compileStatement(String sql);

    IKonySQLCursor rawQuery(String sql, String[] selectionArgs);

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    int getLastChangeCount();

    int getVersion();

    void setTransactionSuccessful();

    void endTransaction();
}
