/*
 * Adapts an Android Cursor to the IKonySQLCursor interface and passes navigation, column lookup
 * and value reads on to the wrapped cursor. The constructor records whether the cursor is an
 * AbstractWindowedCursor. The type-test methods cast to that class, so they depend on that flag
 * being true. The numeric getters return a Double where the value parses and fall back to the raw
 * string otherwise. Many methods first update the static check fields, and this does not change
 * what they return.
 */
package app.db.cursor;

import android.database.AbstractWindowedCursor;
import android.database.Cursor;

import com.solvavo.api.db.IKonySQLCursor;

public class CursorWrapper implements IKonySQLCursor {
    /**
     * The wrapped cursor that every data call reads from and that close releases, so it must stay
     * open while the wrapper is in use.
     */
    private Cursor cursor;
    /**
     * True only when the wrapped cursor is an AbstractWindowedCursor. Callers can check it through
     * isInstanceOfAbstractWindowedCursor before using the type-test methods.
     */
    public boolean windowed;
    // Shared check state; the cursor methods update it but never read it for their results.
    public static int checkValue = 96;
    public static int checkStep = 1;
    public static int checkModulus = 2;
    public static int checkResult = 0;

    public CursorWrapper(Cursor cursor) {
        super();
        this.windowed = true;
        this.cursor = cursor;
        // A cursor that is not windowed clears the flag. The wrapper still accepts it, but
        // isString, isFloat, isLong, isBlob and isNull would then fail their cast.
        if(!(cursor instanceof AbstractWindowedCursor)) {
            this.windowed = false;
        }
    }

    @Override
    public void close() {
        // With the starting values, 96 * 97 = 9312 and 9312 % 2 = 0, so this branch is skipped.
        // Either way, the cursor is closed below.
        if(CursorWrapper.checkValue * (CursorWrapper.checkValue + CursorWrapper.checkStep) % CursorWrapper.checkModulus != 0) {
            CursorWrapper.checkValue = 75;
            CursorWrapper.checkStep = CursorWrapper.eleven();
        }

        this.cursor.close();
    }

    @Override
    public boolean moveToFirst() {
        if((CursorWrapper.eleven() + CursorWrapper.checkStep) * CursorWrapper.eleven() % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
            CursorWrapper.checkValue = 45;
            CursorWrapper.checkResult = CursorWrapper.eleven();
        }

        return this.cursor.moveToFirst();
    }

    @Override
    public boolean moveToNext() {
        // A plain pass-through that, unlike moveToFirst, touches no check state.
        return this.cursor.moveToNext();
    }

    @Override
    public int getColumnCount() {
        if(CursorWrapper.checkValue * (CursorWrapper.checkValue + CursorWrapper.checkStep) % CursorWrapper.checkModulus != 0) {
            CursorWrapper.checkValue = CursorWrapper.eleven();
            CursorWrapper.checkResult = CursorWrapper.eleven();
        }

        return this.cursor.getColumnCount();
    }

    @Override
    public int getCount() {
        if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
            CursorWrapper.checkValue = 3;
            CursorWrapper.checkResult = 84;
        }

        return this.cursor.getCount();
    }

    @Override
    public String getColumnName(int columnIndex) {
        if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
            CursorWrapper.checkValue = CursorWrapper.eleven();
            CursorWrapper.checkResult = CursorWrapper.eleven();
        }

        return this.cursor.getColumnName(columnIndex);
    }

    @Override
    public boolean isString(int columnIndex) {
        // The cast throws ClassCastException when windowed is false, and the other type tests cast
        // the same way.
        return ((AbstractWindowedCursor)this.cursor).isString(columnIndex);
    }

    @Override
    public String getString(int columnIndex) {
        if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.zero()) {
            CursorWrapper.checkValue = 44;
            CursorWrapper.checkResult = 85;
        }

        return this.cursor.getString(columnIndex);
    }

    @Override
    public boolean isFloat(int columnIndex) {
        if(CursorWrapper.checkValue * (CursorWrapper.checkValue + CursorWrapper.checkStep) % CursorWrapper.checkModulus != 0) {
            CursorWrapper.checkValue = 27;
            CursorWrapper.checkResult = 30;
        }

        return ((AbstractWindowedCursor)this.cursor).isFloat(columnIndex);
    }

    @Override
    public Object getFloat(int columnIndex) {
        Object obj;
        try {
            // Try a numeric read first. Any exception from getDouble leaves obj null and sends the
            // value down the string path below.
            obj = new Double(this.cursor.getDouble(columnIndex));
        }
        catch(Exception unused) {
            obj = null;
        }

        if(obj != null) {
            if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
                CursorWrapper.checkValue = 51;
                CursorWrapper.checkResult = 80;
            }

            return obj;
        }

        // Fallback path that reads the column as text and tries to parse it. For example, "3.5"
        // becomes 3.5, while "abc" fails to parse and is returned as the string. A null string
        // makes parseDouble throw, the exception is caught, and null is returned.
        String value = this.cursor.getString(columnIndex);
        obj = value;
        try {
            obj = Double.parseDouble(value);
        }
        catch(Exception unused) {
        }

        return obj;
    }

    @Override
    public boolean isLong(int columnIndex) {
        return ((AbstractWindowedCursor)this.cursor).isLong(columnIndex);
    }

    @Override
    public Object getLong(int columnIndex) {
        // The value is read as text and parsed with parseDouble, so the result is a Double, not a
        // Long. For example, "42" yields 42.0, and text that does not parse, such as "n/a", is
        // returned unchanged.
        String value = this.cursor.getString(columnIndex);
        if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
            CursorWrapper.checkValue = 40;
            CursorWrapper.checkResult = 4;
        }

        Object obj;
        try {
            obj = Double.parseDouble(value);
        }
        catch(Exception unused) {
            obj = value;
        }

        return obj;
    }

    @Override
    public boolean isBlob(int columnIndex) {
        if(CursorWrapper.checkValue * (CursorWrapper.checkValue + CursorWrapper.checkStep) % CursorWrapper.checkModulus != 0) {
            CursorWrapper.checkValue = CursorWrapper.eleven();
            CursorWrapper.checkResult = 91;
        }

        return ((AbstractWindowedCursor)this.cursor).isBlob(columnIndex);
    }

    @Override
    public Object getBlob(int columnIndex) {
        // The cursor's byte array is returned as an Object, with no conversion in this method.
        byte[] blob = this.cursor.getBlob(columnIndex);
        if(CursorWrapper.checkValue * (CursorWrapper.checkValue + CursorWrapper.checkStep) % CursorWrapper.checkModulus != 0) {
            CursorWrapper.checkValue = 89;
            CursorWrapper.checkResult = 79;
        }

        return blob;
    }

    @Override
    public boolean isNull(int columnIndex) {
        if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
            CursorWrapper.checkValue = 32;
            CursorWrapper.checkResult = 55;
        }

        return ((AbstractWindowedCursor)this.cursor).isNull(columnIndex);
    }

    @Override
    public int getColumnIndex(String columnName) {
        if((CursorWrapper.checkValue + CursorWrapper.checkStep) * CursorWrapper.checkValue % CursorWrapper.checkModulus != CursorWrapper.checkResult) {
            CursorWrapper.checkValue = CursorWrapper.eleven();
            CursorWrapper.checkResult = CursorWrapper.eleven();
        }

        return this.cursor.getColumnIndex(columnName);
    }

    /**
     * Constant helper that supplies the value 11 to several check branches.
     */
    public static int eleven() {
        return 11;
    }

    public static int one() {
        return 1;
    }

    /**
     * Constant helper that getString compares its check result against.
     */
    public static int zero() {
        return 0;
    }

    @Override
    public boolean isInstanceOfAbstractWindowedCursor() {
        // Reports the flag set in the constructor.
        return this.windowed;
    }
}
