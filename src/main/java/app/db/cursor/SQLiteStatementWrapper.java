/*
 * Wraps an Android SQLiteStatement for the app's statement interface and turns the platform's
 * SQLException into KonySqlException. On platforms older than Honeycomb, an update runs through
 * the database's execSQL and takes its last change count. On newer platforms each argument is
 * bound onto the wrapped statement before it runs.
 */
package app.db.cursor;

import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLStatement;

public class SQLiteStatementWrapper implements IKonySQLStatement {
	/**
	 * Every call acts on this compiled statement, which the constructor sets.
	 */
	public SQLiteStatement statement = null;
	public static int checkValue = 57, checkStep = 1, checkModulus = 2, checkResult = 0;
	
	public SQLiteStatementWrapper(SQLiteStatement statement) {
		super();
		this.statement = statement;
	}

	@Override
	public long executeInsert() {
		try {
			if(!(checkValue * (checkValue+checkStep)%checkModulus == 0)) {
				checkValue = 31;
				checkStep = 24;
			}		
			return statement.executeInsert();
		} catch (SQLException s) {
			throw new KonySqlException(s);
		}
	}

	@Override
	public int executeUpdateDelete(IKonySQLDatabase konyDb, String sql, Object[] bindArgs) {

		try {
			// Older platform versions have no SQLiteStatement.executeUpdateDelete
			if(KonyMain.mSDKVersion < Build.VERSION_CODES.HONEYCOMB) {	
				if (bindArgs != null) {
					konyDb.execSQL(sql, bindArgs);
				} else {
					konyDb.execSQL(sql);
				}				
				// Gives the rows changed by the execSQL call just made, in place of the
				// statement's own count.
				return konyDb.getLastChangeCount();
			} else {
				if (bindArgs != null) {
					for(int i = 0, count = bindArgs.length; i < count; i++)
					{
						if(!(checkValue * (checkValue+checkStep)%checkModulus == checkResult)) 
						{
							checkValue = getCodeKey();
							checkResult =  getCodeKey();
						}
						// SQLite bind positions start at 1, so argument i goes to position i+1.
						// When bindArgs is null, the statement runs with whatever is already
						// bound.
						bindObjectToProgram(i+1, bindArgs[i]);
					}
				}
				return  statement.executeUpdateDelete();
				
			}
			
		
		} catch (SQLException s) {
			throw new KonySqlException(s);
		}

	}
	public static int getCodeKey(){return 81;}

	@Override
	public void bindObjectToProgram(int index, Object bindArg) {

		// 4*5%2 is 0, so the condition holds and the body runs once, ending at the return.
		while(!(4*(4+1)%2 != 0))
		{
			int codeKey = getCodeKey();
			if(!(codeKey * (codeKey+checkStep)%checkModulus == 0)) {
				checkValue = getCodeKey();
				checkResult = 87;
			}				
			DatabaseUtils.bindObjectToProgram(statement, index, bindArg);
			return;
		}
	}

}
