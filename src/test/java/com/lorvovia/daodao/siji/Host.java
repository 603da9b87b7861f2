package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import com.lorvovia.daodao.data.Word;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The host's part of a start, shared by the launcher and the tests: Robolectric stands in for the
 * device. Its own TabHost, TabSpec and TabActivity shadows fake those classes, so the empty shadows
 * below (listed in robolectric.properties) put the real ones back.
 */
public class Host {

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	/** Lets TabHost's LocalActivityManager start the tab activities. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority")
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/** Drops the process-wide Word, as a new process would start without it. */
	public static void newProcess() throws Exception {
		Field field = Word.class.getDeclaredField("mWord");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Builds StartUp, waits for its import thread to finish it, then builds what it started. */
	public static Activity start() throws Exception {
		newProcess();
		Activity startUp = Robolectric.buildActivity(StartUp.class).setup().get();
		long end = System.currentTimeMillis() + 60000;
		while (!startUp.isFinishing()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("StartUp did not finish");
			Thread.sleep(10);
		}
		idleMainLooper();
		Intent started = shadowOf(startUp).getNextStartedActivity();
		Class<? extends Activity> next =
				Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(next, started).setup().get();
	}
}
