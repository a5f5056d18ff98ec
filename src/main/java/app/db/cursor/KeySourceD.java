/*
 * Supplies one fixed 32-bit int constant through key; KeySalt forwards it.
 */
package app.db.cursor;

public class KeySourceD {

    public static int key() {
        return 0xed8cee5a;
    }
}
