/*
 * Shows every entry of the shared Word store in a scrolling list, where each row has the key, the
 * pronunciation in brackets, the definition with each '#' turned into a line break, and a star
 * that toggles the entry's collect flag. Tapping a row opens GaokaoActivity with that row's
 * position passed as the "index" extra. onDestroy saves the first visible position under
 * "lastPlace" in the "data" preferences, and onCreate scrolls back to it. onResume rebuilds the
 * rows so they reflect the store's current state.
 */
package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovia.daodao.data.Word;

public class WordListActivity extends Activity {
	private Context mContext;
	private Word mWord;
	private MyBaseAdapter mAdapter;
	private ListView mWordList;
	private LayoutInflater mLayoutInflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.word_list);
		
		mContext = getApplicationContext();
		mWord = Word.getInstance(this);
		
		mLayoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE); 		
		mWordList = (ListView)findViewById(R.id.list);
		mAdapter = new MyBaseAdapter();
		mWordList.setAdapter(mAdapter);
		mWordList.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		 
				Intent intent = new Intent();
				intent.setClass(mContext, GaokaoActivity.class);
		        // The intent is started from the application context, not from this activity, so
		        // the new-task flag is needed to launch it.
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        Bundle data = new Bundle();
		        // getView tags every row with its Integer position, so this cast reads the clicked
		        // row's index.
		        int index = (Integer)(view.getTag());
		        data.putInt("index", index);
		        intent.putExtras(data);
				mContext.startActivity(intent);		      
			}
		});		
		
		// Restore the list position saved in onDestroy
		SharedPreferences sharepreferences = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		// The default of 0 opens the list at the top when no position has been saved yet.
		int pos = sharepreferences.getInt("lastPlace", 0);
		mWordList.setSelection(pos);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		// This saves the first visible row, not the last clicked one. commit writes synchronously
		// before the activity is torn down.
		int pos = mWordList.getFirstVisiblePosition();
	
		SharedPreferences sharepreferences = this.getSharedPreferences("data",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor sharedata = sharepreferences.edit();
		sharedata.putInt("lastPlace", pos);
		sharedata.commit();
	
		super.onDestroy();
	}

	public class MyBaseAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mWord.getListSize();
		}

		@Override
		public Object getItem(int position) {			
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated for every position, so each row is set up in full here.
			View view = mLayoutInflater.inflate(R.layout.list_item, null);
			TextView wordView = (TextView) view.findViewById(R.id.key);
			TextView pronView = (TextView) view.findViewById(R.id.pron);
			TextView defView = (TextView) view.findViewById(R.id.def);
			wordView.setText(mWord.getKey(position));
			String pron = mWord.getPron(position);
			// When the pronunciation is empty, the field keeps its layout text instead of showing
			// "[]".
			if (pron.length() > 0) {
				pronView.setText("[" + pron + "]");
			}
			String text = mWord.getDef(position);
			// For example, "a#b" is shown as "a" and "b" on two lines.
			text = text.replaceAll("#", "\n");
			defView.setText(text);
			ImageView star = (ImageView) view.findViewById(R.id.collect);
			// The star carries its own position, so the shared click listener can read it from the
			// clicked view.
			star.setTag(position);
			if (mWord.getCollect(position) == 1) {
				star.setImageResource(R.drawable.btn_star_on);
			} else {
				star.setImageResource(R.drawable.btn_star_off);				
			}
			
			star.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					int index = (Integer)v.getTag();
					int collect = mWord.getCollect(index);
					// Any value other than 1 becomes 1. The icon changes at once, and the new
					// value is then written back to the store.
					if (collect == 1) {
						collect = 0;
						((ImageView)v).setImageResource(R.drawable.btn_star_off);
					} else {
						collect = 1;
						((ImageView)v).setImageResource(R.drawable.btn_star_on);						
					}
					mWord.setCollect(index, collect);
				}
			});

			view.setTag(Integer.valueOf(position));
			return view;
		}
	}
}
