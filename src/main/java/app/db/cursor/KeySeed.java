/*
 * Returns XorKeysA.key() unchanged; seed does no arithmetic of its own.
 */
package app.db.cursor;

public class KeySeed {

    public static int seed() {
        return XorKeysA.key();
    }
}
