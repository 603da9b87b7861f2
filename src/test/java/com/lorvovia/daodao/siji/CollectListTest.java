/*
 * Checks the second tab, the collected-words list. Each test starts the app through Host and marks
 * words through the shared Word instance. It then switches tabs to make the list reload and checks
 * the rows, the empty-list text, and the detail that a tapped row opens.
 */
package com.lorvovia.daodao.siji;

import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.lorvovia.daodao.data.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorvovia.daodao.siji.Host.starOf;
import static com.lorvovia.daodao.siji.Host.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class CollectListTest {

	Tab tab;
	TabHost tabHost;

	@Before
	public void start() throws Exception {
		tab = (Tab) Host.start().get();
		tabHost = tab.getTabHost();
	}

	/**
	 * Shows a tab, runs the pending main-looper work so its list is laid out, and returns that
	 * page's list view.
	 */
	ListView show(int tabIndex) {
		tabHost.setCurrentTab(tabIndex);
		idleMainLooper();
		return tabHost.getCurrentView().findViewById(R.id.list);
	}

	int emptyTextVisibility() {
		return tabHost.getCurrentView().findViewById(R.id.no_collect).getVisibility();
	}

	@Test
	public void listsOnlyCollectedWordsAndOpensTheTappedWord() throws Exception {
		show(1);
		assertEquals(View.VISIBLE, emptyTextVisibility());
		// Leaving tab 1 here means it is shown again after the marks below, so it reloads and
		// picks them up.
		show(0);

		// The first argument is a word-list position. Positions 4 and 9 are expected to come back
		// as accident and behave, in that order.
		Word.getInstance(tab).setCollect(4, 1);
		Word.getInstance(tab).setCollect(9, 1);
		ListView collected = show(1);
		assertEquals(View.GONE, emptyTextVisibility());
		assertEquals(2, collected.getCount());
		assertEquals("accident", text(collected.getChildAt(0), R.id.key));
		assertEquals("behave", text(collected.getChildAt(1), R.id.key));

		// Position 1 is the second collected row, so the detail it starts must show behave.
		collected.performItemClick(collected.getChildAt(1), 1, 0);
		GaokaoActivity detail = (GaokaoActivity) Host.launchStartedByApp();
		assertEquals("behave", GaokaoActivityTest.text(detail, R.id.key));
	}

	@Test
	public void unstarringClearsTheWordEverywhereAndItGoesAtTheNextResume() throws Exception {
		Word.getInstance(tab).setCollect(2, 1);
		ListView collected = show(1);
		// Unstarring inside the collected list only flips the star; the row stays until the tab is
		// shown again.
		collected.getChildAt(0).findViewById(R.id.collect).performClick();
		assertEquals(R.drawable.btn_star_off, starOf(collected.getChildAt(0)));
		assertEquals(1, collected.getCount());

		ListView words = show(0);
		assertEquals(R.drawable.btn_star_off, starOf(words.getChildAt(2)));
		collected = show(1);
		assertEquals(0, collected.getCount());
		assertEquals(View.VISIBLE, emptyTextVisibility());
		// Dropping the cached Word makes the next getInstance read the stored value, which proves
		// the unmark was saved and not only held in memory.
		Host.newProcess();
		assertEquals(0, Word.getInstance(tab).getCollect(2));
	}
}
