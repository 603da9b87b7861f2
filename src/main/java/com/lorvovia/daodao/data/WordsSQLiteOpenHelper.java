/*
 * Creates and fills the dict table the first time the database is opened. onCreate runs the CREATE
 * TABLE statement, then reads two raw text resources line by line and passes each line to insert,
 * which splits it into columns. onUpgrade drops the table and rebuilds it from the same resources.
 */
package com.lorvovia.daodao.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvovia.daodao.siji.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WordsSQLiteOpenHelper extends SQLiteOpenHelper {

	private static final boolean DEBUG = Constants.DEBUG;
	private static final String TAG = "WordsSQLiteOpenHelper";
	public static final int DB_VERSION = 1;
		
	private static final String TABLE = "dict";	
	private static final String KEY_ID = "_id";
	private static final String KEY = "key";
	private static final String PRON = "pron";
	private static final String DEF = "def";
	private static final String SENT = "sent";
	private static final String COLLECT = "collect";
	private static final String LOCATION = "location";

	/**
	 * New rows start unstarred with collect 0; every insert below overrides location's default of
	 * -1.
	 */
	private static final String DB_CREATE = "CREATE TABLE " 
		+ TABLE + "("
		+ KEY_ID + " integer primary key autoincrement, "
		+ KEY + " text, "
		+ PRON + " text, "
		+ DEF + " text, "
		+ SENT + " text, "
		+ COLLECT + " integer default 0, "
		+ LOCATION + " integer default -1)";
	
	private Context mContext;
	
	public WordsSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		mContext = context;
	}

	/**
	 * Expects "key|pron|def|sent". The first three '|' split off key, pron and def, and everything
	 * after the third, including any further '|', becomes sent. Lines under 3 characters are
	 * skipped, and a longer line with fewer than three '|' makes substring throw. Example:
	 * "go|gou|v. leave|Let's go." gives key "go", pron "gou", def "v. leave" and sent "Let's go.".
	 */
	private void insert(SQLiteDatabase db, String record, int location) {
		if (record.length() < 3) return;		
		int index = record.indexOf('|');
		String key = record.substring(0, index);
		record = record.substring(index + 1);
		
		index = record.indexOf('|');
		String pron = record.substring(0, index);
		record = record.substring(index + 1);
				
		index = record.indexOf('|');
		String def = record.substring(0, index);
		String sent = record.substring(index + 1);
		
		ContentValues values = new ContentValues();
		values.put(KEY, key);
		values.put(PRON, pron);
		values.put(DEF, def);
		values.put(SENT, sent);
		values.put(LOCATION, location);
		db.insert(TABLE, null, values);		
	}
	
	//TODO: db init in bg or in fg
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DB_CREATE);
				
		InputStream is = mContext.getResources().openRawResource(R.raw.siji1);
		InputStream is2 = mContext.getResources().openRawResource(R.raw.siji2);
		BufferedReader buff = new BufferedReader(new InputStreamReader(is));
		BufferedReader buff2 = new BufferedReader(new InputStreamReader(is2));
		String line;
		try {
			int lineNo = 0;
			// Only the first line of the first resource is stored with location 1; every other
			// line of both resources gets 0.
			while ((line = buff.readLine()) != null) {
				lineNo++;	
				int location = 0;
				if (lineNo == 1) location = 1;
				insert(db, line, location);
			}
			while ((line = buff2.readLine()) != null) {
				lineNo++;
				insert(db, line, 0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
				is2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping the table discards all rows, including any collect flags the user set.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

}
