/*
 * Carries either its own message or a wrapped Android SQLException. When a wrapped exception is
 * present, the text, message and stack-trace methods report it instead of this object. Stack
 * traces go to the application's logger at level 2 rather than to standard error.
 */
package app.db.cursor;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.db.IKonySQLException;

public class KonySqlException extends IKonySQLException {

    /**
     * Only the wrapping constructor sets this. Any non-null value takes over the text and trace
     * output below. It is public and mutable, so callers can also change it later.
     */
    public android.database.SQLException cause = null;
    private final String logTag;

    public KonySqlException(String message) {
        super(message);
        // Tag text is decoded at runtime from the obfuscated key values.
        this.logTag = StringDecoder.decode("",
                (char) (KeySeed.seed() ^ 0xcfc29d68),
                (char) (KeyMask.mask() ^ 0x15966c2c),
                (char) (KeyOffset.offset() ^ 0x3d043ad8));
    }

    /**
     * Passes no message to the superclass. The message text comes from the wrapped exception
     * through the overrides below.
     */
    public KonySqlException(android.database.SQLException exception) {
        this.logTag = StringDecoder.decode("",
                (char) (KeyOffset.offset() ^ 0x3d043ad5),
                (char) (KeyMask.mask() ^ 0x15966c6c),
                (char) (KeySalt.salt() ^ 0xed8cee0c));
        this.cause = exception;
    }

    @Override
    public String toString() {
        // For example, wrapping a SQLException returns that exception's own string, so output
        // names the underlying class.
        if (this.cause != null) {
            return this.cause.toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public String getMessage() {
        if (this.cause != null) {
            return this.cause.getMessage();
        } else {
            return super.getMessage();
        }
    }

    @Override
    public void printStackTrace() {
        // Logs the wrapped exception's trace, which shows where the database error arose rather
        // than where it was wrapped.
        if (this.cause != null) {
            KonyApplication.getKonyLoggerInstance().log(2,
                    StringDecoder.decode("",
                            (char) (KeyMask.mask() ^ 0x15966c46),
                            (char) (KeyMask.mask() ^ 0x15966c66),
                            (char) (KeyMask.mask() ^ 0x15966c67)),
                    Log.getStackTraceString(this.cause));
        } else {
            // With no cause, this exception's own trace is logged.
            KonyApplication.getKonyLoggerInstance().log(2,
                    StringDecoder.decodeShort("",
                            (char) (KeyOffset.offset() ^ 0x3d043aca),
                            (char) (KeySeed.seed() ^ 0xcfc29de7)),
                    Log.getStackTraceString(this));
        }

    }
}
