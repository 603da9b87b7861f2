package com.lorvovia.daodao.siji;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorvovia.daodao.data.Word;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowInstrumentation;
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

	/**
	 * Empty shadows take the place of Robolectric's fakes, so the framework's own TabHost code
	 * runs.
	 */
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
			// Returning false makes every intent an ordinary activity intent.
			return false;
		}
	}

	/** Drops the process-wide Word, as a new process would start without it. */
	public static void newProcess() throws Exception {
		// mWord is read by reflection because it is private and static. Setting it to null makes
		// the next getInstance build a new Word.
		Field field = Word.class.getDeclaredField("mWord");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Builds StartUp, waits for its import thread to finish it, then builds what it started. */
	public static ActivityController<? extends Activity> start() throws Exception {
		newProcess();
		// A phone in use is in touch mode; Robolectric's windows start out of it while views that
		// are not attached yet see it on, which loses a list selection set in onCreate.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		Activity startUp = Robolectric.buildActivity(StartUp.class).setup().get();
		// The import runs on its own thread, so idling the looper does not finish it. This polls
		// every 10 ms and gives up after 60 s.
		long end = System.currentTimeMillis() + 60000;
		while (!startUp.isFinishing()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("StartUp did not finish");
			Thread.sleep(10);
		}
		// Runs what was posted to the main thread before the started intent is read.
		idleMainLooper();
		return launch(shadowOf(startUp).getNextStartedActivity());
	}

	/** Builds and shows the activity that a started intent names, as the system would. */
	public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		Class<? extends Activity> next =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start, resume and visible, as a launch would.
		return Robolectric.buildActivity(next, intent).setup();
	}

	/** Builds the activity that the app last started through its application context. */
	public static Activity launchStartedByApp() throws Exception {
		// Reads the application's shadow, not an activity's, because the app starts these from its
		// application context.
		return launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The drawable resource that a row's star shows. */
	public static int starOf(View row) {
		// The drawable shadow remembers the resource that built it, so stars compare by resource
		// id.
		return shadowOf(((ImageView) row.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
	}
}
