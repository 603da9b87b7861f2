/*
 * Shared names for the dictionary database and its one table, plus the column positions used to
 * read rows. The *_INDEX values follow the column order of the CREATE TABLE statement, because
 * Word reads SELECT * results by position.
 */
package com.lorvovia.daodao.data;

public class Constants {
	
	public static final boolean DEBUG = false;
	
	public static final String TABLE = "dict";
	public static final String DB_NAME = "Dict.db";
	
	public static final String ID = "_id";
	public static final String KEY = "key";
	public static final String PRON = "pron";
	public static final String DEF = "def";
	public static final String SENT = "sent";
	public static final String COLLECT = "collect";
	public static final String LOCATION = "location";
	
	public static final int ID_INDEX = 0;
	public static final int KEY_INDEX = 1;
	public static final int PRON_INDEX = 2;
	public static final int DEF_INDEX = 3;
	public static final int SENT_INDEX = 4;
	public static final int COLLECT_INDEX  =5;
	public static final int LOCATION_INDEX = 6;
}
