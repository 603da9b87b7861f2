/*
 * Checks the first-run import that StartUp performs. Each non-short line of the two raw word files
 * becomes one row, in file order, with ids from 1. No word is collected, only the first row has
 * location 1, and Word's cursor is closed afterwards. A database upgrade imports everything again
 * and drops collect marks, and the import's insert skips short lines.
 */
package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lorvovia.daodao.data.Constants;

import com.lorvovia.daodao.data.Item;
import com.lorvovia.daodao.data.Word;
import com.lorvovia.daodao.data.WordsSQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
				// Lines under three characters count as holding no word; the importer is expected
				// to skip the same lines, so the counts match.
				if (line.length() >= 3) lines.add(line);
			}
			reader.close();
		}
		return lines;
	}

	@Test
	public void importsEveryLineOfBothFilesInOrderAndOpensTab() throws Exception {
		Activity started = Host.start().get();
		assertTrue(started instanceof Tab);

		List<String> lines = wordLines(started);
		List<Item> rows = Word.getInstance(started).wordList;
		assertEquals(lines.size(), rows.size());
		for (int i = 0; i < rows.size(); i++) {
			Item row = rows.get(i);
			assertEquals(i + 1, row.id);
			// Joining the four fields with the bar must give the source line back exactly, so no
			// field may be trimmed or altered on import.
			assertEquals(lines.get(i), row.key + "|" + row.pron + "|" + row.def + "|" + row.sent);
		}
		Field cursor = Word.class.getDeclaredField("mCursor");
		cursor.setAccessible(true);
		// The cursor is private, so reflection is used to show that Word closed it after loading
		// the list.
		assertTrue(((Cursor) cursor.get(Word.getInstance(started))).isClosed());
	}

	@Test
	public void freshImportLeavesEveryWordUncollectedAndMarksTheFirstLocation() throws Exception {
		List<Item> rows = Word.getInstance(Host.start().get()).wordList;
		for (Item row : rows) {
			assertEquals(row.key, 0, row.collect);
			// Only the row with id 1 starts with location 1; every other row has 0.
			assertEquals(row.key, row.id == 1 ? 1 : 0, row.location);
		}
	}

	@Test
	public void importSkipsShortLinesAndUpgradeImportsAgainWithoutCollectMarks() throws Exception {
		Context app = Host.start().get();
		int words = wordLines(app).size();
		Word.getInstance(app).setCollect(3, 1);

		// Opening with one version above the current one runs the upgrade path on the database
		// that was already imported.
		WordsSQLiteOpenHelper helper = new WordsSQLiteOpenHelper(app, Constants.DB_NAME, null,
				WordsSQLiteOpenHelper.DB_VERSION + 1);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT count(*), sum(collect), max(location) FROM dict", null);
		cursor.moveToFirst();
		assertEquals(words, cursor.getInt(0));
		// Row 3 was marked above, yet the sum is 0, so the upgrade imported again and dropped
		// every collect mark.
		assertEquals(0, cursor.getInt(1));
		assertEquals(1, cursor.getInt(2));
		cursor.close();

		Method insert = WordsSQLiteOpenHelper.class.getDeclaredMethod("insert",
				SQLiteDatabase.class, String.class, int.class);
		insert.setAccessible(true);
		// A two-character line is below the three-character minimum, so the row count must stay
		// the same.
		insert.invoke(helper, db, "ab", 0);
		assertEquals(words, DatabaseUtils.queryNumEntries(db, Constants.TABLE));
		helper.close();
	}
}
