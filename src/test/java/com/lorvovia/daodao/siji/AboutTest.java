/*
 * Checks the third tab's thanks text: it starts black, turns a fixed highlight color on a long
 * press, and goes back to black once ten seconds pass on the main looper's clock.
 */
package com.lorvovia.daodao.siji;

import android.graphics.Color;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void thanksTextIsBlackAndLongPressHighlightsItForTenSeconds() throws Exception {
		TabHost tabHost = ((Tab) Host.start().get()).getTabHost();
		tabHost.setCurrentTab(2);
		TextView thanks = tabHost.getCurrentView().findViewById(R.id.thanks);
		assertEquals(Color.BLACK, thanks.getCurrentTextColor());

		thanks.performLongClick();
		assertEquals(0xff21d5d7, thanks.getCurrentTextColor());
		// After 9999 ms the highlight still holds; the next 1 ms reaches the 10000 ms mark, so the
		// color must change back exactly at that boundary and not before.
		idleMainLooper(9999, MILLISECONDS);
		assertEquals(0xff21d5d7, thanks.getCurrentTextColor());
		idleMainLooper(1, MILLISECONDS);
		assertEquals(Color.BLACK, thanks.getCurrentTextColor());
	}
}
