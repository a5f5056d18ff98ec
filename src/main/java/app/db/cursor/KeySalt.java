/*
 * Returns KeySourceD.key() unchanged; salt does no arithmetic of its own.
 */
package app.db.cursor;

public class KeySalt {

    public static int salt() {
        return KeySourceD.key();
    }
}
