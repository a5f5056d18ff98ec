/*
 * An abstract unchecked base exception for the database API, whose toString and getMessage simply
 * defer to RuntimeException.
 */
package com.solvavo.api.db;

public abstract class IKonySQLException extends RuntimeException {

    public IKonySQLException() {
    }

    public IKonySQLException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Fixed-value helpers that read and change no exception state.
     */
    public static int seventyNine() {
        return 79;
    }

    public static int two() {
        return 2;
    }

    public static int one() {
        return 1;
    }

    public static int zero() {
        return 0;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
