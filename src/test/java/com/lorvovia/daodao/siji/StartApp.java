/*
 * Starts the app and prints each of the three tabs. The heading comes from the tab's label string.
 * Each list row is printed with its star, word, pronunciation and senses. A page with no list
 * prints its thanks text instead, and the empty-collection message is printed when it is visible.
 */
package com.lorvovia.daodao.siji;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lorvovia.daodao.siji.Host.starOf;
import static com.lorvovia.daodao.siji.Host.text;

/**
 * Starts the app from StartUp in Robolectric and prints what its three tabs show.
 * Left out of the test run; start it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Tab tab = (Tab) Host.start().get();
		TabHost tabHost = tab.getTabHost();
		for (int i = 0; i < 3; i++) {
			tabHost.setCurrentTab(i);
			// Relies on the labels of tabs two and three having the resource ids that follow tab1.
			System.out.println("== " + tab.getString(R.string.tab1 + i));
			View page = tabHost.getCurrentView();
			ListView list = page.findViewById(R.id.list);
			// Only the About page has no list; its thanks text is printed and the list steps are
			// skipped.
			if (list == null) {
				System.out.println(text(page, R.id.thanks));
				continue;
			}
			ListAdapter adapter = list.getAdapter();
			for (int row = 0; row < adapter.getCount(); row++) {
				// Building each row from the adapter covers every word, not just the rows laid out
				// on screen.
				View view = adapter.getView(row, null, list);
				System.out.println((starOf(view) == R.drawable.btn_star_on ? "[*] " : "[ ] ")
						+ text(view, R.id.key) + " " + text(view, R.id.pron) + "  "
						+ text(view, R.id.def).replace('\n', ';'));
			}
			// The empty message is printed only when the page shows it, which for the collected
			// list means nothing is marked.
			if (page.findViewById(R.id.no_collect).getVisibility() == View.VISIBLE) {
				System.out.println(text(page, R.id.no_collect));
			}
		}
	}
}
