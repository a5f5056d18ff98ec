/*
 * Defines a row cursor over query results; callers position it with moveToFirst or moveToNext,
 * test a column's kind with an is* method, read it with the matching getter, and then close it.
 */
package com.solvavo.api.db;

public interface IKonySQLCursor {

    void close();

    boolean moveToFirst();

    boolean moveToNext();

    int getColumnCount();

    int getCount();

    String getColumnName(int columnIndex);

    boolean isString(int columnIndex);

    String getString(int columnIndex);

    boolean isFloat(int columnIndex);

    Object getFloat(int columnIndex);

    boolean isLong(int columnIndex);

    Object getLong(int columnIndex);

    boolean isBlob(int columnIndex);

    Object getBlob(int columnIndex);

    boolean isNull(int columnIndex);

    int getColumnIndex(String columnName);

    boolean isInstanceOfAbstractWindowedCursor();
}
