/*
 * Checks the main tab and the word list in the first tab. The tab labels and their lazily created
 * activities are checked first. The list must show rows in import order, and tapping a star stores
 * the collect mark. The first visible row must come back at the next start. Each test starts from
 * a fresh Host start, and the controller is kept so one test can destroy the activity.
 */
package com.lorvovia.daodao.siji;

import android.app.LocalActivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.lorvovia.daodao.data.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.lorvovia.daodao.siji.Host.starOf;
import static com.lorvovia.daodao.siji.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class WordListTest {

	ActivityController<?> controller;
	Tab tab;
	TabHost tabHost;

	@Before
	public void start() throws Exception {
		controller = Host.start();
		tab = (Tab) controller.get();
		tabHost = tab.getTabHost();
	}

	/**
	 * Runs pending main-looper work before each lookup, so the list reflects the latest tab switch
	 * or data change.
	 */
	ListView list() {
		idleMainLooper();
		return tabHost.getCurrentView().findViewById(R.id.list);
	}

	@Test
	public void tabsAreLabelledAndCreateTheirActivityWhenShown() {
		LocalActivityManager activities = tab.getLocalActivityManager();
		int[] labels = {R.string.tab1, R.string.tab2, R.string.tab3};
		Class<?>[] contents = {WordListActivity.class, CollectListActivity.class, About.class};
		for (int i = 0; i < 3; i++) {
			View indicator = tabHost.getTabWidget().getChildTabViewAt(i);
			assertEquals(tab.getString(labels[i]), text(indicator, android.R.id.title));
			// Tabs two and three get their activity only when first shown, under the ids tab2 and
			// tab3.
			if (i > 0) assertNull(activities.getActivity("tab" + (i + 1)));
			tabHost.setCurrentTab(i);
			assertTrue(contents[i].isInstance(activities.getActivity("tab" + (i + 1))));
		}
	}

	@Test
	public void rowsShowWordPronunciationAndSensesInImportOrder() {
		ListView list = list();
		Word word = Word.getInstance(tab);
		// Every word in Word must have a row, and row i must show key i.
		assertEquals(word.getListSize(), list.getCount());
		for (int i = 0; i < list.getCount(); i++) {
			assertEquals(word.getKey(i), text(list.getAdapter().getView(i, null, list), R.id.key));
		}
		View first = list.getChildAt(0);
		assertEquals("[əˈbændən]", text(first, R.id.pron));
		assertEquals("v. 放弃\nv. 抛弃", text(first, R.id.def));
		// Row 6 holds a phrase with no pronunciation, which must show as empty text.
		View noPron = list.getAdapter().getView(6, null, list);
		assertEquals("a great deal", text(noPron, R.id.key));
		assertEquals("", text(noPron, R.id.pron));
	}

	@Test
	public void tappingAStarFlipsItAndStoresCollect() throws Exception {
		View star = list().getChildAt(1).findViewById(R.id.collect);
		star.performClick();
		assertEquals(R.drawable.btn_star_on, starOf(list().getChildAt(1)));
		// Dropping the cached Word proves the mark was stored rather than only held in memory.
		Host.newProcess();
		assertEquals(1, Word.getInstance(tab).getCollect(1));
		tabHost.setCurrentTab(1);
		// The collected tab must then list just that one word, ability.
		assertEquals(1, list().getCount());
		assertEquals("ability", text(list().getChildAt(0), R.id.key));

		tabHost.setCurrentTab(0);
		star = list().getChildAt(1).findViewById(R.id.collect);
		star.performClick();
		assertEquals(R.drawable.btn_star_off, starOf(list().getChildAt(1)));
		Host.newProcess();
		assertEquals(0, Word.getInstance(tab).getCollect(1));
	}

	@Test
	public void firstVisibleRowIsSavedOnDestroyAndRestoredAtTheNextStart() throws Exception {
		// Row 5 is made the first visible row; destroying the activity is expected to save it and
		// the next start to scroll back to it.
		list().setSelection(5);
		idleMainLooper();
		controller.pause().stop().destroy();

		tab = (Tab) Host.start().get();
		tabHost = tab.getTabHost();
		assertEquals(5, list().getFirstVisiblePosition());
	}
}
