/*
 * Lists the words whose collect flag is 1 and lets the user unstar or restar them. onResume
 * rebuilds the shared mCollectList from Word.wordList and refreshes the adapter, which draws its
 * rows from that list. Tapping a row opens GaokaoActivity for that word, and tapping a star
 * toggles the flag through Word.setCollect.
 */
package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovia.daodao.data.Item;
import com.lorvovia.daodao.data.Word;

import java.util.ArrayList;

public class CollectListActivity extends Activity {
		
		private static final int CHANGE_COLLECT = 1;
		
	    private Word mWord;
	    private LayoutInflater mLayoutInflater;
	    private ListView mWordList;
	    private Context mContext;
	    private TextView mNoCollectText;
	    
	    /** Called when the activity is first created. */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.word_list);
			
			// The application context is not an Activity, so starting an activity from it needs
			// the FLAG_ACTIVITY_NEW_TASK added below.
			mContext = getApplicationContext();
		    mWord = Word.getInstance(this);
		    mNoCollectText = (TextView)findViewById(R.id.no_collect);
		    
		    mLayoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    mWordList = (ListView)findViewById(R.id.list);
		    mWordList.setAdapter(new MyBaseAdapter());
		    mWordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int pos,
						long id) {
					Intent intent = new Intent();
					intent.setClass(mContext, GaokaoActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle bundle = new Bundle();
					// The row tag set in getView is the word's wordList index, not its position in
					// this list.
					int index = (Integer) v.getTag();
					bundle.putInt("index", index);
					intent.putExtras(bundle);
					mContext.startActivity(intent);			
				}
			});
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			ArrayList<Item> list = mWord.wordList;
			ArrayList<Item> collectList = mWord.mCollectList;
			// Filtering again on each resume picks up stars changed elsewhere; a word unstarred
			// here stays listed until the next resume.
			collectList.clear();
			for (int i = 0; i < list.size(); i++) {
				Item item = list.get(i);
				if (item.collect == 1) collectList.add(item);
			}
			((MyBaseAdapter)mWordList.getAdapter()).notifyDataSetChanged();
			// The empty message shows when the rebuilt list has no rows.
			if(mWordList.getCount() == 0) {
				mNoCollectText.setVisibility(View.VISIBLE);
			} else {
				mNoCollectText.setVisibility(View.GONE);
			}
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}	
		
	    public class MyBaseAdapter extends BaseAdapter {
	        @Override
	        public int getCount() {
	            return mWord.mCollectList.size();
	        }
	        @Override
	        public Object getItem(int pos) {
	            return null;
	        }
	        @Override
	        public long getItemId(int pos) {
	            return 0;
	        }	   
	        
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
		        // Inflates a new row on every call; convertView is not reused.
		        View view = mLayoutInflater.inflate(R.layout.list_item, null);
		        TextView key = (TextView)view.findViewById(R.id.key);
		        TextView pron = (TextView)view.findViewById(R.id.pron);
		        TextView def = (TextView)view.findViewById(R.id.def);
		        Item item = mWord.mCollectList.get(position); 
		        key.setText(item.key);
		        if (item.pron.length() > 0) {
		        	pron.setText("[" + item.pron + "]");
		        }
		        
		        // Each '#' in def starts a new line.
		        String defString = item.def.replaceAll("#", "\n");
		        def.setText(defString);
		        
		        /* 
		         * UI
		         */		        
		        ImageView collect = (ImageView)view.findViewById(R.id.collect);
		        // The star's tag carries the list position that its click listener reads back.
		        collect.setTag(position);
		        // rebuild when notifyDataSetChanged got called
		        if (item.collect == 1) 
		        	collect.setImageResource(R.drawable.btn_star_on);
		        else 
		        	collect.setImageResource(R.drawable.btn_star_off);
		        
		        collect.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Items in mCollectList are the same objects as in wordList, so flipping
						// item.collect changes both, and setCollect then stores it. Example: a
						// starred word with _id 8 gets collect 0, written through index 7.
						int pos = (Integer) v.getTag();
						Item item = mWord.mCollectList.get(pos);
						int collect = 1;		
		                if (item.collect == 1) {
		                	collect = 0;
		                	((ImageView)v).setImageResource(R.drawable.btn_star_off);
		                }
		                else {
		                	collect = 1;
		                	((ImageView)v).setImageResource(R.drawable.btn_star_on);
		                }
		                item.collect = collect;
		                
		                // update origin list & db
		                int index = item.id - 1;
		                mWord.setCollect(index, collect);
					}
				});
		        
				// _id minus 1 is the word's wordList position, which the row click listener passes
				// on as "index".
				int index = item.id - 1; 
				view.setTag(index);				
				return view;
			}
	    }
}
