/*
 * Checks the voice screen reached through openVoiceSettings. The stored languageselect, a
 * lowercase name, and languageoption, "1" to "3" as a string, decide the label, the phrase texts,
 * the checked radio button and the clip "<language><option>.mp3" played on the static player. The
 * language picker is read as the latest dialog.
 */
package com.quamerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;

public class VoiceSettingsActivityTest extends AppTestBase {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity activity, int id) {
		return ((RadioButton) activity.findViewById(id)).isChecked();
	}

	@Test
	public void phraseRowStoresAndPlaysItsClip() throws Exception {
		prefs().edit().putString("languageselect", "german").commit();
		Activity voice = openVoiceSettings();
		// Row 2 must store the string "2", check radioButton2 and play german2.mp3.
		voice.findViewById(R.id.relativeLayoutoption2).performClick();
		assertEquals("2", prefs().getString("languageoption", ""));
		assertTrue(checked(voice, R.id.radioButton2));
		assertTrue(plays(VoiceSettingsActivity.player, "german2.mp3"));
	}

	@Test
	public void languageChosenByLabelIsStoredShownAndPlayed() throws Exception {
		// Option "3" is stored first so the check at 426 proves that choosing a language resets
		// the option to "1".
		prefs().edit().putString("languageoption", "3").commit();
		Activity voice = openVoiceSettings();
		voice.findViewById(R.id.relativeLayoutselectlanguage).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The language is chosen by clicking its label, textView8, rather than a radio button, and
		// takes effect on OK.
		picker.findViewById(R.id.textView8).performClick();
		picker.findViewById(R.id.btnOK).performClick();
		assertEquals("korean", prefs().getString("languageselect", ""));
		assertEquals("Korean", text(voice, R.id.textView9));
		// textView3 holds the first phrase, and textView5 and textView7 hold the second and third.
		assertEquals(voice.getString(R.string.korean1), text(voice, R.id.textView3));
		assertEquals("1", prefs().getString("languageoption", ""));
		assertTrue(checked(voice, R.id.radioButton1));
		assertTrue(plays(VoiceSettingsActivity.player, "korean1.mp3"));
	}

	@Test
	public void storedLanguageShowsItsPhrases() throws Exception {
		prefs().edit().putString("languageselect", "french").putString("languageoption", "2").commit();
		Activity voice = openVoiceSettings();
		assertEquals("French", text(voice, R.id.textView9));
		// textView3 shows the French first phrase even though option 2 is stored, so the phrase
		// texts depend only on the language.
		assertEquals("Votre appel a été déconnecté.", text(voice, R.id.textView3));
		prefs().edit().putString("languageselect", "russian").putString("languageoption", "2").commit();
		// A fresh chain of activities is opened so the screen reads the new preferences.
		voice = openVoiceSettings();
		assertEquals(voice.getString(R.string.russian2), text(voice, R.id.textView5));
		assertTrue(checked(voice, R.id.radioButton2));
	}

	@Test
	public void hindiShowsItsPhrasesInItsFont() throws Exception {
		prefs().edit().putString("languageselect", "hindi").commit();
		Activity voice = openVoiceSettings();
		TextView phrase = voice.findViewById(R.id.textView7);
		assertEquals(voice.getString(R.string.hindi3), phrase.getText().toString());
		ShadowLegacyTypeface font = Shadow.extract(phrase.getTypeface());
		// The shadow typeface records the asset path it was created from, which identifies the
		// Hindi font.
		assertEquals("fonts/DroidHindi.ttf", font.getFontDescription().getFamilyName());
	}

	@Test
	public void languageButtonOpensThePickerOnTheStoredLanguage() throws Exception {
		prefs().edit().putString("languageselect", "swedish").commit();
		Activity voice = openVoiceSettings();
		voice.findViewById(R.id.btnVoiceLanguage).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// For the stored swedish the picker must open with radio12 checked.
		assertTrue(((RadioButton) picker.findViewById(R.id.radio12)).isChecked());
		picker.findViewById(R.id.radio3).performClick();
		picker.findViewById(R.id.btnOK).performClick();
		assertEquals("german", prefs().getString("languageselect", ""));
		assertEquals("German", text(voice, R.id.textView9));
		// No option is stored in this test, and picking german plays german1.mp3.
		assertTrue(plays(VoiceSettingsActivity.player, "german1.mp3"));
	}
}
