/*
 * Checks the main screen as the launcher opens it: its enable box and three setting rows are
 * compared with the "soundappsetting" preferences that AppTestBase exposes. Row clicks open
 * dialogs, which are taken as the latest shown dialog, given a seek bar value and closed with one
 * of their buttons. Tests that need a starting value write it before launching, so the screen is
 * built from it.
 */
package com.quamerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HangUpActivityTest extends AppTestBase {

	/**
	 * The rows whose enabled state must follow the app's on/off setting; the order does not matter
	 * to any assertion.
	 */
	private static final int[] ROWS = {R.id.relativeLayoutSound, R.id.relativeLayoutVibrationIntensity, R.id.relativeLayoutSoundIntensity};

	private static void assertRowsEnabled(Activity main, boolean enabled) {
		for (int row : ROWS)
			assertEquals(enabled, main.findViewById(row).isEnabled());
	}

	/**
	 * Returns the latest dialog of the whole test, not necessarily one opened by this click, so a
	 * null result only proves that no dialog has appeared at all so far in the test.
	 */
	private static Dialog openDialog(Activity main, int row) {
		main.findViewById(row).performClick();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The progress is set before the click so the button's handler reads the new value.
	 */
	private static void setAndPress(Dialog dialog, int progress, int button) {
		((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(progress);
		dialog.findViewById(button).performClick();
	}

	@Test
	public void freshInstallShowsMainScreenEnabled() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof HangUpActivity);
		assertTrue(((CheckBox) main.findViewById(R.id.checkBoxenabledisableapp)).isChecked());
		assertRowsEnabled(main, true);
		// Reading with the opposite default (false, 0) makes the checks fail unless launch
		// actually stored true and 2.
		assertTrue(prefs().getBoolean("useapp", false));
		assertEquals(2, prefs().getInt("soundsetting", 0));
	}

	@Test
	public void rowAndBoxDisableAndEnableTheApp() throws Exception {
		Activity main = launch();
		// The row turns the app off and the checkbox turns it back on, so both controls toggle the
		// same setting.
		main.findViewById(R.id.relativeLayoutEnableDisableapp).performClick();
		assertFalse(prefs().getBoolean("useapp", true));
		assertRowsEnabled(main, false);
		main.findViewById(R.id.checkBoxenabledisableapp).performClick();
		assertTrue(prefs().getBoolean("useapp", false));
		assertRowsEnabled(main, true);
	}

	@Test
	public void vibrationDialogKeepsOnlyWhatOkConfirms() throws Exception {
		// Seeded before launch so the dialog must open at the stored 30.
		prefs().edit().putInt("intensity", 30).commit();
		Activity main = launch();
		Dialog dialog = openDialog(main, R.id.relativeLayoutVibrationIntensity);
		assertEquals(30, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
		setAndPress(dialog, 70, R.id.button1);
		assertEquals(70, prefs().getInt("intensity", 0));
		dialog = openDialog(main, R.id.relativeLayoutVibrationIntensity);
		assertEquals(70, ((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());
		// button2 closes without saving: 10 is discarded and the stored 70 stays.
		setAndPress(dialog, 10, R.id.button2);
		assertEquals(70, prefs().getInt("intensity", 0));
	}

	@Test
	public void soundDialogSetsTheMusicVolume() throws Exception {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// A known starting volume of 4 lets the dialog's initial progress be checked against the
		// stream rather than against preferences.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		Dialog dialog = openDialog(launch(), R.id.relativeLayoutSoundIntensity);
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.seekBar1);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(4, bar.getProgress());
		// Confirming 5 must reach both the preference and the live music stream volume.
		setAndPress(dialog, 5, R.id.button1);
		assertEquals(5, prefs().getInt("soundintensity", 0));
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void storedValuesSurviveReopening() throws Exception {
		prefs().edit().putInt("soundsetting", 0).commit();
		// By the time this dialog is confirmed, the stored 0 has been replaced by 2, the same
		// value a fresh install gets.
		setAndPress(openDialog(launch(), R.id.relativeLayoutSoundIntensity), 5, R.id.button1);
		assertEquals(2, prefs().getInt("soundsetting", 0));
		prefs().edit().putInt("soundsetting", 3).commit();
		// A second launch must keep a stored 3 and the earlier 5 rather than reset them.
		launch();
		assertEquals(5, prefs().getInt("soundintensity", 0));
		assertEquals(3, prefs().getInt("soundsetting", 0));
	}

	@Test
	public void disabledAppRestoresDisabledRowsThatOpenNothing() throws Exception {
		prefs().edit().putBoolean("useapp", false).commit();
		Activity main = launch();
		assertFalse(((CheckBox) main.findViewById(R.id.checkBoxenabledisableapp)).isChecked());
		assertRowsEnabled(main, false);
		for (int row : ROWS)
			assertNull(openDialog(main, row));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
