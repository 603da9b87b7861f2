package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.content.Context;

import com.lorvovia.daodao.data.Item;
import com.lorvovia.daodao.data.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	/** The lines of the shipped word files, siji1 then siji2, that hold a word. */
	static List<String> wordLines(Context context) throws Exception {
		List<String> lines = new ArrayList<String>();
		for (int raw : new int[] {R.raw.siji1, R.raw.siji2}) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(raw), "UTF-8"));
			for (String line; (line = reader.readLine()) != null; ) {
				if (line.length() >= 3) lines.add(line);
			}
			reader.close();
		}
		return lines;
	}

	@Test
	public void importsEveryLineOfBothFilesInOrderAndOpensTab() throws Exception {
		Activity started = Host.start();
		assertTrue(started instanceof Tab);

		List<String> lines = wordLines(started);
		List<Item> rows = Word.getInstance(started).wordList;
		assertEquals(lines.size(), rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Item row = rows.get(i);
			assertEquals(i + 1, row.id);
			assertEquals(lines.get(i), row.key + "|" + row.pron + "|" + row.def + "|" + row.sent);
		}
	}

	@Test
	public void freshImportLeavesEveryWordUncollectedAndMarksTheFirstLocation() throws Exception {
		List<Item> rows = Word.getInstance(Host.start()).wordList;
		for (Item row : rows) {
			assertEquals(row.key, 0, row.collect);
			assertEquals(row.key, row.id == 1 ? 1 : 0, row.location);
		}
	}
}
