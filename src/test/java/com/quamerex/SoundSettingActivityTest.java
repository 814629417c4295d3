/*
 * Checks the sound screen, opened from the main screen or built directly. Each of the three
 * choices stores soundsetting 1, 2 or 3 and previews it. Choice 2 plays the app clip on the
 * class's static player, choice 3 vibrates, and choice 1 leads to the voice screen. Because the
 * player is static, the recreation test checks that the old player is released.
 */
package com.quamerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.RadioButton;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SoundSettingActivityTest extends AppTestBase {

	private Vibrator vibrator() {
		return (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * The flags map in order to radioButton1 (voice), radioButton2 (sound from the app) and
	 * radioButton3 (no sound).
	 */
	private static void assertChecked(Activity sound, boolean voice, boolean fromApp, boolean none) {
		assertEquals(voice, ((RadioButton) sound.findViewById(R.id.radioButton1)).isChecked());
		assertEquals(fromApp, ((RadioButton) sound.findViewById(R.id.radioButton2)).isChecked());
		assertEquals(none, ((RadioButton) sound.findViewById(R.id.radioButton3)).isChecked());
	}

	@Test
	public void eachChoiceIsStoredAndPreviewed() throws Exception {
		// Intensity 20 is what makes the no-sound preview vibrate for 200 ms.
		prefs().edit().putInt("intensity", 20).commit();
		Activity sound = openSoundSetting();
		assertTrue(sound instanceof SoundSettingActivity);
		sound.findViewById(R.id.radioButton2).performClick();
		assertEquals(2, prefs().getInt("soundsetting", 0));
		assertTrue(plays(SoundSettingActivity.player, "defunktsoundmain.mp3"));
		// Clicking the row, not the radio button, must still store 3 and check only radioButton3.
		sound.findViewById(R.id.relativeLayoutnosound).performClick();
		assertEquals(3, prefs().getInt("soundsetting", 0));
		assertEquals(200, shadowOf(vibrator()).getMilliseconds());
		assertChecked(sound, false, false, true);
		sound.findViewById(R.id.radioButton1).performClick();
		assertEquals(1, prefs().getInt("soundsetting", 0));
		sound.findViewById(R.id.btnVoice).performClick();
		assertTrue(follow(sound) instanceof VoiceSettingsActivity);
	}

	@Test
	public void recreatedScreenReleasesTheOldPlayerAndPlaysOnItsNewOne() {
		// Built without launch, so no preferences are seeded. The player is captured before
		// recreate because recreation replaces the static field.
		ActivityController<SoundSettingActivity> controller = Robolectric.buildActivity(SoundSettingActivity.class).setup();
		MediaPlayer old = SoundSettingActivity.player;
		controller.recreate();
		// END is the state ShadowMediaPlayer enters after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
		controller.get().findViewById(R.id.relativeLayoutsoundfromapp).performClick();
		assertTrue(plays(SoundSettingActivity.player, "defunktsoundmain.mp3"));
	}

	@Test
	public void storedChoiceIsShownAndZeroIntensityDoesNotVibrate() throws Exception {
		// A stored 3 must be shown on opening, and intensity 0 must suppress the vibration
		// preview.
		prefs().edit().putInt("soundsetting", 3).putInt("intensity", 0).commit();
		Activity sound = openSoundSetting();
		assertChecked(sound, false, false, true);
		sound.findViewById(R.id.radioButton3).performClick();
		assertFalse(shadowOf(vibrator()).isVibrating());
	}

	@Test
	public void voiceRowSelectsVoiceThenOpensVoiceScreen() throws Exception {
		Activity sound = openSoundSetting();
		// The voice button starts nothing while voice is not yet the chosen setting.
		sound.findViewById(R.id.btnVoice).performClick();
		assertNull(shadowOf(sound).getNextStartedActivity());
		sound.findViewById(R.id.relativeLayoutvoicefromapp).performClick();
		assertEquals(1, prefs().getInt("soundsetting", 0));
		assertChecked(sound, true, false, false);
		assertNull(shadowOf(sound).getNextStartedActivity());
		sound.findViewById(R.id.relativeLayoutvoicefromapp).performClick();
		assertTrue(follow(sound) instanceof VoiceSettingsActivity);
	}
}
