/*
 * Supplies one fixed 32-bit int constant through key; KeySeed forwards it.
 */
package app.db.cursor;

public class XorKeysA {

    public static int key() {
        return 0xcfc29d4b;
    }
}
