/*
 * Defines a compiled SQL statement that takes 1-based bindings and runs inserts or updates.
 */
package com.solvavo.api.db;

public interface IKonySQLStatement {

    long executeInsert();

    int executeUpdateDelete(IKonySQLDatabase konyDb, String sql, Object[] bindArgs);

    void bindObjectToProgram(int index, Object bindArg);
}
