/*
 * Shows the about page. Long-pressing the thanks text tints it and posts a delayed message to the
 * handler, which sets the color back to black ten seconds later.
 */
package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class About extends Activity implements View.OnClickListener {
	
	TextView thanksText;
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread and may touch thanksText.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			thanksText.setTextColor(getResources().getColor(android.R.color.black));
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        thanksText = (TextView)findViewById(R.id.thanks);
        thanksText.setTextColor(getResources().getColor(android.R.color.black));
        thanksText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("About", "onclick");
			
			}
		});
        // Returning true consumes the long press. Each long press queues another reset message,
        // which fires 10 * 1000 ms later.
        thanksText.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Log.v("About", "onLongClick");
				((TextView)v).setTextColor(0xff21d5d7);
				mHandler.sendEmptyMessageDelayed(0, 10 * 1000);
				return true;
			}
		});
    }

	@Override
	public void onClick(View v) {
		
	}
}
