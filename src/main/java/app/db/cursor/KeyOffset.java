/*
 * Returns KeySourceC.key() unchanged; offset does no arithmetic of its own.
 */
package app.db.cursor;

public class KeyOffset {

    public static int offset() {
        return KeySourceC.key();
    }
}
