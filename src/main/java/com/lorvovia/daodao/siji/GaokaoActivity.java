/*
 * Shows the full entry for one word and can read its key aloud. The caller passes a wordList index
 * in the "index" extra, and onCreate formats the fields and then asks the system TTS engine to
 * check its voice data. onActivityResult either marks the data as missing, so the speak button
 * opens the installer, or creates the TextToSpeech engine, whose onInit sets US English.
 */
package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvovia.daodao.data.Item;
import com.lorvovia.daodao.data.Word;

import java.util.Locale;

//TODO: add progressbar in detail for 2g network.
//TODO: test it
//TODO: DetailActivity should not be a new task?
//TODO: jump here from onItemSelect may enter this activity from click collect listView.
public class GaokaoActivity extends Activity implements TextToSpeech.OnInitListener {
	
    //TODO: merge detail & word db & word view

    private static final int REQ_TTS_STATUS_CHECK = 0;
	private TextToSpeech mTts;
	private ImageView speakBtn;
	private boolean needDownload = false;
	private TextView keyText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		keyText = (TextView)this.findViewById(R.id.key);
		TextView pronText = (TextView)this.findViewById(R.id.pron);
		TextView defText = (TextView)this.findViewById(R.id.def);
		TextView sentText = (TextView)this.findViewById(R.id.sent);
		
		Intent intent = this.getIntent();
		Bundle bundle=intent.getExtras();
		
		// Callers must send the "index" extra; without any extras, bundle is null.
		int index = bundle.getInt("index");
		Word word = Word.getInstance(this);
		Item item = word.wordList.get(index);

		String key = item.key;
		String pron = item.pron;
		String def = item.def;
		String sent = item.sent;
		
		def = def.replaceAll("#", "\n");
		// Sentences separated by '#' are numbered, and the last character is never copied.
		// Example: "ab#cd#" (length 6) scans indices 0 to 4 and gives "1.ab\n\n2.cd". A sent of 3
		// characters or fewer skips numbering.
		if (sent.length() > 3) {
			StringBuilder stringBuilder = new StringBuilder();
			int count = 1;
			stringBuilder.append("" + count + ".");
			for(int i = 0; i < sent.length() - 1; i++) {
				if (sent.charAt(i) == '#') {
					stringBuilder.append("\n\n" + (++count) + ".");
				} else {
					stringBuilder.append(sent.charAt(i));
				}
			}
			sent = stringBuilder.toString();
		}
		sent = sent.replaceAll("@", "\n");
		
		keyText.setText(key);		
		if (pron.length() > 0) {
			pronText.setText("[" + pron + "]");
		}
		defText.setText(def);
		sentText.setText(sent);
		
		speakBtn = (ImageView)findViewById(R.id.pron_bnt);
		speakBtn.setClickable(true);
		speakBtn.setEnabled(true);
		speakBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// While voice data is reported missing, a tap opens the data installer. Before an
				// engine exists, taps do nothing.
				if (needDownload) {
					Intent dataIntent = new Intent();
					dataIntent.setAction(
							TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					startActivity(dataIntent);
				} else if (mTts != null) {
				    // Adds to the queue rather than cutting off current speech.
				    mTts.speak(keyText.getText().toString(), TextToSpeech.QUEUE_ADD, null);
				}		
			}
		});
		
		Intent checkIntent = new Intent();
		checkIntent.setAction(
				TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkIntent, REQ_TTS_STATUS_CHECK);		
	}
	
	@Override
	public void onInit(int status) {
		// The language is set only after the engine reports a successful start.
		if (status == TextToSpeech.SUCCESS) {
			mTts.setLanguage(Locale.US);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQ_TTS_STATUS_CHECK) {
			switch (resultCode) {
			// These three results mark the voice data as needing download; other result codes
			// leave needDownload false and mTts null.
			case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
				needDownload = true;
				break;
			case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
				mTts = new TextToSpeech(this, this);
				break;
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stopping here cuts off queued speech when the screen leaves the foreground.
		if (mTts != null) {
			mTts.stop();
		}	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the engine created in onActivityResult.
		if (mTts != null) {
			mTts.shutdown();
		}	
	}
}
