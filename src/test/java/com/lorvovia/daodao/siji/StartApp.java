package com.lorvovia.daodao.siji;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from StartUp in Robolectric and prints what its three tabs show.
 * Left out of the test run; start it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Tab tab = (Tab) Host.start();
		TabHost tabHost = tab.getTabHost();
		for (int i = 0; i < 3; i++) {
			tabHost.setCurrentTab(i);
			System.out.println("== " + tab.getString(R.string.tab1 + i));
			View page = tabHost.getCurrentView();
			ListView list = page.findViewById(R.id.list);
			if (list == null) {
				System.out.println(((TextView) page.findViewById(R.id.thanks)).getText());
				continue;
			}
			ListAdapter adapter = list.getAdapter();
			for (int row = 0; row < adapter.getCount(); row++) {
				View view = adapter.getView(row, null, list);
				int star = shadowOf(((ImageView) view.findViewById(R.id.collect)).getDrawable())
						.getCreatedFromResId();
				System.out.println((star == R.drawable.btn_star_on ? "[*] " : "[ ] ")
						+ text(view, R.id.key) + " " + text(view, R.id.pron) + "  "
						+ text(view, R.id.def).replace('\n', ';'));
			}
			View empty = page.findViewById(R.id.no_collect);
			if (empty.getVisibility() == View.VISIBLE) System.out.println(((TextView) empty).getText());
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
