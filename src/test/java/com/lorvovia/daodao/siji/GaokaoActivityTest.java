/*
 * Checks the word detail screen opened from the first tab: the text shown for a tapped row, and
 * the speak button. The speak tests first answer the detail's text-to-speech data check. A passing
 * answer makes the button speak the word. A missing-data answer makes the button start the
 * voice-data installer.
 */
package com.lorvovia.daodao.siji;

import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GaokaoActivityTest {

	/** Taps row {@code position} of the word list and opens the detail it starts. */
	static GaokaoActivity openFromWordList(int position) throws Exception {
		Tab tab = (Tab) Host.start().get();
		ListView list = tab.getTabHost().getCurrentView().findViewById(R.id.list);
		// The row view comes from the adapter, not from the list's children, so a position that is
		// not laid out on screen, such as 10, can still be tapped.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return (GaokaoActivity) Host.launchStartedByApp();
	}

	static String text(GaokaoActivity detail, int id) {
		return Host.text(detail.getWindow().getDecorView(), id);
	}

	/** Answers the speech-data check that the detail started with {@code result}. */
	static void answerCheck(GaokaoActivity detail, int result) {
		ShadowActivity.IntentForResult check = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		shadowOf(detail).receiveResult(check.intent, result, null);
	}

	@Test
	public void tappedRowOpensItsWordWithSensesAndNumberedSentences() throws Exception {
		GaokaoActivity detail = openFromWordList(10);
		assertEquals("benefit", text(detail, R.id.key));
		assertEquals("[ˈbenɪfɪt]", text(detail, R.id.pron));
		assertEquals("n. 好处\nv. 有益于", text(detail, R.id.def));
		assertEquals("1.Exercise brings many benefits.\n运动有很多好处。\n\n"
				+ "2.Reading benefits everyone.\n读书对每个人都有益。", text(detail, R.id.sent));
	}

	@Test
	public void speakButtonSpeaksTheWordOnceTheCheckPasses() throws Exception {
		GaokaoActivity detail = openFromWordList(1);
		// The check must be answered before the click, because the button acts on that result.
		answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
		detail.findViewById(R.id.pron_bnt).performClick();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals("ability", tts.getLastSpokenText());

		// Reporting a successful init is what makes the detail set the speech language, expected
		// here to be US English.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.US, tts.getCurrentLanguage());
	}

	@Test
	public void speakButtonStartsTheInstallerWhenVoiceDataIsMissing() throws Exception {
		GaokaoActivity detail = openFromWordList(1);
		// With missing voice data, the click starts the installer activity instead of speaking.
		answerCheck(detail, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA);
		detail.findViewById(R.id.pron_bnt).performClick();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA,
				shadowOf(detail).getNextStartedActivity().getAction());
	}
}
