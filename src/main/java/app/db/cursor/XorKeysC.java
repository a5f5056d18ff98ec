/*
 * Supplies one fixed 32-bit int constant through key; KeyMask forwards it.
 */
package app.db.cursor;

public class XorKeysC {

    public static int key() {
        return 0x15966c2e;
    }
}
