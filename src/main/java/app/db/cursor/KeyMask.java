/*
 * Returns XorKeysC.key() unchanged; mask does no arithmetic of its own.
 */
package app.db.cursor;

public class KeyMask {

    public static int mask() {
        return XorKeysC.key();
    }
}
