/*
 * Supplies one fixed 32-bit int constant through key; KeyOffset forwards it.
 */
package app.db.cursor;

public class KeySourceC {

    public static int key() {
        return 0x3d043a9f;
    }
}
