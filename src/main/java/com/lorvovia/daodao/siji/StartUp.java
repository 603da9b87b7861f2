package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.lorvovia.daodao.data.Constants;
import com.lorvovia.daodao.data.WordsSQLiteOpenHelper;

/*
 * TODO: handle sdcard ?
 *       handle db init in bg or in fg
 */
public class StartUp extends Activity {
	private static final boolean DEBUG = Constants.DEBUG;
	private static final String TAG = "StartUp";
	private Context mContext;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startup);
		
		mContext = this;
		
		/*
		 * TODO: fix it
		 *       set progress bar in time
		 *       need detail view to onCreate( setProgressBarIndeterminate(true) ) ?
		 */
		
		setProgressBarVisibility(true);
		// Opening the helper here forces onCreate to run the raw-file import off the main thread
		// the first time.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				WordsSQLiteOpenHelper wordsSQLiteOpenHelper = new WordsSQLiteOpenHelper(mContext, Constants.DB_NAME, null, WordsSQLiteOpenHelper.DB_VERSION);
				SQLiteDatabase db = wordsSQLiteOpenHelper.getWritableDatabase();
				db.close();
				
				/*
				 * Note: How to intent to one's inner activity suchs Tab.java ?
				 * 1. setClass(this, Tab.class)
				 * 2. setClassName(this, "com.lorvovia.daodao.siji.Tab")
				 */
				
				setProgressBarVisibility(false);
				Intent intentTab = new Intent();
				// Tab is started by class name; the string must match Tab's full class name.
				intentTab.setClassName(StartUp.this, "com.lorvovia.daodao.siji.Tab");
				startActivity(intentTab);
				// Finish so Back from the tabs does not return to the splash screen.
				finish();
			}
		}).start();
		
		

	}
}
