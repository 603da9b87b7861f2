/*
 * Loads the whole dict table into memory once and serves it to the activities as a single shared
 * instance. The constructor reads every row into wordList. Getters look rows up by list position.
 * setCollect writes the star flag to both the cached Item and the database, through the connection
 * kept in mDatabase. mCollectList is filled by CollectListActivity.
 */
package com.lorvovia.daodao.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/*
 * db file: /data/data/com.lorvovia.daodao.siji/databases/Dict.db
 *
 */

public class Word {
	
	private static final boolean DEBUG = Constants.DEBUG;
	
	/**
	 * Created lazily by getInstance; it keeps the Context it was first built with.
	 */
	private static Word mWord;
	SQLiteDatabase mDatabase;
	Cursor mCursor;
	
    /*
     * TODO: define a db access layer to maintain the response
     *       between db and wordList and collect Operation 
     *       should be changed in both db and list at the same time
     * 
     */
	private static final String TABLE_NAME = "dict";
    public ArrayList<Item> wordList= new ArrayList<Item>(); 
    public ArrayList<Item> mCollectList = new ArrayList<Item>();
    private Context mContext;
    
	private Word(Context context) {
		mCollectList.clear();
		mContext = context;
		
		WordsSQLiteOpenHelper wordsSQLiteOpenHelper = new WordsSQLiteOpenHelper(mContext, Constants.DB_NAME, null, WordsSQLiteOpenHelper.DB_VERSION);
        mDatabase = wordsSQLiteOpenHelper.getWritableDatabase();
        mCursor = mDatabase.rawQuery(
        		"SELECT * FROM " + TABLE_NAME, 
        		null);
        
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and wordList stays empty.
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast()) {
        	Item item = new Item();
        	item.id = mCursor.getInt(Constants.ID_INDEX);
        	item.key= mCursor.getString(Constants.KEY_INDEX);
        	item.pron= mCursor.getString(Constants.PRON_INDEX);
        	item.def = mCursor.getString(Constants.DEF_INDEX);
        	item.sent= mCursor.getString(Constants.SENT_INDEX);
        	item.collect = mCursor.getInt(Constants.COLLECT_INDEX);
        	item.location = mCursor.getInt(Constants.LOCATION_INDEX);
        	wordList.add(item);
        	mCursor.moveToNext();
        }
        mCursor.close();
	}
	
	public int getListSize() {
		return wordList.size();
	}
	
	public int getID(int index) {
		return wordList.get(index).id;
	}
		
	public String getKey(int index) {
		return wordList.get(index).key;
	}
	
	public String getPron(int index) {
		return wordList.get(index).pron;
	}
	
	public String getDef(int index) {
		return wordList.get(index).def;
	}
	
	public int getCollect(int index) {
		return wordList.get(index).collect;
	}
	/**
	 * Updates the row whose _id is index + 1, so it relies on list position matching _id minus 1,
	 * as with consecutive autoincrement ids read back in id order.
	 */
	public void setCollect(int index, int collect) {
		wordList.get(index).collect = collect;
		
		ContentValues values = new ContentValues();
		values.put(Constants.COLLECT, collect);
		mDatabase.update(TABLE_NAME, values, Constants.ID + " = " + (index + 1), null);
	}
	
	public int getLocation(int index) {
		return wordList.get(index).location;
	}
	
	/**
	 * Not synchronized; later callers get the instance built with the first caller's Context.
	 */
	public static Word getInstance(Context context) {
		if (mWord == null) {
			mWord = new Word(context);
		}
		return mWord;
	}
}
