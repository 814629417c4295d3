/*
 * Drives PhoneStateReceiver the way the phone does: it sends the phone-state broadcast, runs the
 * main looper so the receiver handles it, and then steps the shadow TelephonyManager through call
 * states. The results are read from the receiver's static player and isMediaPlaying flag, the
 * music stream volume and the shadow vibrator. The settings come from the preferences written
 * before each call.
 */
package com.quamerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import java.time.Duration;
import org.junit.Test;

public class PhoneStateReceiverTest extends AppTestBase {

	/** The phone's broadcast reaches the receiver, then the call goes through the given states. */
	private void call(int... states) {
		// Idling delivers the broadcast before any state changes, so those changes reach whatever
		// the receiver set up while handling it.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		for (int state : states)
			shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
	}

	private AudioManager audio() {
		return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
	}

	private boolean vibrating() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void endedCallPlaysOrVibratesAsChosen() {
		// Voice mode with french and option "3" must play "french3.mp3", and the music stream must
		// be set to the stored 7.
		prefs().edit().putBoolean("useapp", true).putInt("soundsetting", 1).putString("languageselect", "french")
				.putString("languageoption", "3").putInt("soundintensity", 7).putInt("intensity", 40).commit();
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		assertTrue(plays(PhoneStateReceiver.player, "french3.mp3"));
		assertEquals(7, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
		prefs().edit().putInt("soundsetting", 2).commit();
		// Each call reuses the same preferences, and only soundsetting changes between the calls.
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		assertTrue(plays(PhoneStateReceiver.player, "defunktsoundmain.mp3"));
		prefs().edit().putInt("soundsetting", 3).commit();
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		// With intensity 40 the expected vibration is 400 ms. The sound screen's preview expects
		// 200 ms for 20.
		assertEquals(400, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void unansweredCallDisabledAppAndZeroIntensityDoNothing() {
		prefs().edit().putBoolean("useapp", true).putInt("soundsetting", 3).putInt("intensity", 40).commit();
		// A call that rings and goes idle without ever being off hook must not vibrate.
		call(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(vibrating());
		prefs().edit().putBoolean("useapp", false).commit();
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(vibrating());
		prefs().edit().putBoolean("useapp", true).putInt("intensity", 0).commit();
		// Even with the app on, an intensity of 0 gives no vibration.
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		assertFalse(vibrating());
	}

	@Test
	public void endedCallLeavesNoListenerBehind() {
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		// The new state is set directly, without another broadcast, after the call has already
		// ended.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(PhoneStateReceiver.isMediaPlaying);
	}

	@Test
	public void musicVolumeIsPutBackWhenTheClipEnds() {
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		prefs().edit().putBoolean("useapp", true).putInt("soundsetting", 2).putInt("soundintensity", 9).commit();
		call(TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE);
		assertEquals(9, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
		// AppTestBase gives every clip a 1000 ms duration, so 2 s of looper time passes its end.
		// The volume must then return from 9 to the 3 it had before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(3, audio().getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
