/*
 * Builds the main screen as a TabHost with three tabs, each hosting its own activity: the word
 * list, the starred list and the about page. After adding the tabs, onCreate calls
 * Word.getInstance so that the shared in-memory word cache is loaded during this activity's
 * startup.
 */
package com.lorvovia.daodao.siji;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TabHost;

import com.lorvovia.daodao.data.Word;

/*
 * Tab bar style use TabActivity instead of ActivityGroup
 * 
 */

public class Tab extends TabActivity {
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab);
		
	    TabHost tabHost = getTabHost();
	    Resources resources = getResources(); 	    
	    Drawable tab1Logo = resources.getDrawable(R.drawable.icon); 
	    CharSequence tab1Text = resources.getString(R.string.tab1);
	    CharSequence tab2Text = resources.getString(R.string.tab2);
	    CharSequence tab3Text = resources.getString(R.string.tab3);
	    
	    // Tabs appear in the order they are added. The tags "tab1" to "tab3" identify them within
	    // the TabHost.
	    tabHost.addTab(
	    		tabHost.newTabSpec("tab1")
	    		.setIndicator(tab1Text)
	    		.setContent(new Intent(this, WordListActivity.class))
	    	);
	    
	    tabHost.addTab(
	    		tabHost.newTabSpec("tab2")
	    		.setIndicator(tab2Text).
	    		setContent(new Intent(this, CollectListActivity.class))
	    	);
	    
	    tabHost.addTab(
	    		tabHost.newTabSpec("tab3")
	    		.setIndicator(tab3Text)
	    		.setContent(new Intent(this, About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
	    	);   
		
	    /*
	     * XXX: prepare the db for db access layer
	     */
	    
	    Word.getInstance(this);
	}
	
}
