/*
 * Reacts to phone-state broadcasts by attaching a call-state listener that plays a sound or
 * vibrates once a call ends. onReceive loads the settings written by HangUpActivity, opens a
 * default asset and registers a fresh CustomPhoneStateListener. The listener records the previous
 * state in prev_state and clears the shared static isMediaPlaying on ringing or off-hook. On the
 * next idle it stops listening and, if the app is enabled and the call had gone off-hook, acts on
 * soundsetting: 1 plays a language file, 2 plays a fixed file and 3 vibrates. For playback the
 * music volume is set to the saved level and restored when the sound completes.
 */
package com.quamerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.IOException;

public class PhoneStateReceiver extends BroadcastReceiver {

	/**
	 * Because the field is static, every receiver and listener shares it. True means nothing is
	 * pending; ringing or off-hook sets it false, which arms the next idle.
	 */
	static boolean isMediaPlaying = true;
	private SharedPreferences sharedPreferences;
	private boolean useapp;
	private String selectedoption,selectedLanguagePrefs;
	private int soundsetting,intensity;
	private AudioManager audioManager;
	private int systemVolume = 0;
	private int appVolume = 0;
	/**
	 * Starts at 0, which equals CALL_STATE_IDLE, until the listener sees ringing or off-hook.
	 */
	private int prev_state;
	private Context mContext;
	private AssetFileDescriptor afd;
	private String mainFlieName;
	private TelephonyManager telephony;
	
	public static MediaPlayer player;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		sharedPreferences = context.getSharedPreferences(
				"soundappsetting", Context.MODE_PRIVATE);
		
	    useapp = sharedPreferences.getBoolean("useapp",false);
	    selectedoption = sharedPreferences.getString("languageoption", "1");
	    selectedLanguagePrefs = sharedPreferences.getString("languageselect", "english");
		soundsetting = sharedPreferences.getInt("soundsetting", 1);
		try {
			// Playback replaces this descriptor; it is what stays in afd if opening the chosen
			// file later throws.
			afd=context.getAssets().openFd("english1.mp3");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); //TelephonyManager object
		CustomPhoneStateListener phoneListener = new CustomPhoneStateListener();
		telephony.listen(phoneListener,PhoneStateListener.LISTEN_CALL_STATE);
		this.mContext = context;
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		
	}
	
	
	private class CustomPhoneStateListener extends PhoneStateListener {


		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			// Reacts only after a ringing or off-hook state. An idle state reported when the
			// listener first registers finds isMediaPlaying true and plays nothing.
			case TelephonyManager.CALL_STATE_IDLE:
				// The call is over, so this listener stops; the next call's broadcast starts a new one.
				telephony.listen(this, PhoneStateListener.LISTEN_NONE);
				if(!isMediaPlaying){
					isMediaPlaying = true;
					useapp = sharedPreferences.getBoolean("useapp", false);
					intensity = sharedPreferences.getInt("intensity", 50);
					soundsetting = sharedPreferences.getInt("soundsetting", 1);
					if(useapp){
					// Only a call that went off-hook, whether answered or outgoing, plays
					// anything; a call that went from ringing straight to idle is handled below.
					if (prev_state == TelephonyManager.CALL_STATE_OFFHOOK) { 
						prev_state = state;
						// The current music volume is kept so the completion listener can put it
						// back; appVolume is 0 if the settings screen never saved one.
						systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						appVolume = sharedPreferences.getInt("soundintensity",0);
						
						try {
							// Blocks this callback for one second after the call ends, before the
							// sound starts.
							Thread.sleep(1000);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						player = new MediaPlayer();
						player.setLooping(false);
						if(soundsetting==1){
							selectedoption = sharedPreferences.getString("languageoption", "1");
							selectedLanguagePrefs = sharedPreferences.getString("languageselect", "english");
							// With the defaults this builds "english" + "1" + ".mp3", the same
							// file onReceive opens.
							mainFlieName = selectedLanguagePrefs + selectedoption + ".mp3";
							try {
								afd=mContext.getAssets().openFd(mainFlieName);
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								player.reset();
								player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
								// Closing right after setDataSource is allowed because the player
								// no longer needs the caller's descriptor.
								afd.close();
								player.prepare();
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								appVolume, AudioManager.FLAG_SHOW_UI);
								player.start();
							    // On completion the player is released and the music volume goes
							    // back to the value read before playback.
							    player.setOnCompletionListener(new OnCompletionListener()
								{  
								     @Override
								     public void onCompletion(MediaPlayer mp)
								     {
								    	 player.release();
								    	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								    			 systemVolume, AudioManager.FLAG_SHOW_UI);
								   }  
								}); 
						}
						else if(soundsetting==2){
							try {
								afd=mContext.getAssets().openFd("defunktsoundmain.mp3");
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								player.reset();
								player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
								afd.close();
								player.prepare();
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalStateException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
								audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								appVolume, AudioManager.FLAG_SHOW_UI);
								player.start();
							    player.setOnCompletionListener(new OnCompletionListener()
								{  
								     @Override
								     public void onCompletion(MediaPlayer mp)
								     {
								    	 player.release();
								    	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								    			 systemVolume, AudioManager.FLAG_SHOW_UI);
								   }  
								}); 
						}
						else if(soundsetting==3){
							// A zero intensity gives no vibration; otherwise the duration is
							// intensity times 10 ms, so 50 gives 500 ms.
							if(intensity>0){
								Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
								vibrator.vibrate(intensity*10); 
							}
						}
					}
					// A call that goes from ringing to idle without going off-hook only resets
					// prev_state and plays nothing.
					if (prev_state == TelephonyManager.CALL_STATE_RINGING) { // from incoming call
						prev_state = state;
					}
				}
			  }
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				prev_state = state;
				isMediaPlaying = false;
				break;
			// An answered incoming call goes from ringing to off-hook, so prev_state ends as
			// off-hook and the call's end plays the sound.
			case TelephonyManager.CALL_STATE_OFFHOOK:
				isMediaPlaying = false;
				prev_state = state;
				break;
		    }
		}
	}	
}
