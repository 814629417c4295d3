/*
 * Shows a screen where the user picks one of three alert modes (voice, a bundled sound or
 * vibration only) and stores the choice as an int under "soundsetting" in the "soundappsetting"
 * preferences. onCreate reads the stored mode to check the matching radio button, then wires click
 * listeners that keep exactly one button checked and write the new mode at once with commit.
 * Picking the sound mode opens an asset into the afd field and passes it to playSelectedSound,
 * which plays it on the static player. Picking no sound runs a short vibration preview instead.
 */
package com.quamerex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.io.IOException;

public class SoundSettingActivity extends Activity {

	/**
	 * Not used: the settings below are read from and written to the
	 * "soundappsetting" file.
	 */
	public static final String SHARED_PREFS_NAME = "soundsetting";
	private RelativeLayout layoutSoundFromApp, layoutNoSound, selectvoice;
	private Button btnVoice;
	private RadioButton radioButtonVoice;
	private RadioButton radioButtonSound;
	private RadioButton radioButtonNoSound;
	
	// 1 = voice, 2 = sound from app, 3 = no sound (vibrate only)
	private int soundsetting;
	private SharedPreferences sharedPreferences;
	/**
	 * Static, so one player is shared by every instance of this screen; onCreate releases any
	 * earlier one before making a new one.
	 */
	public static MediaPlayer player;
	/**
	 * Set just before each playSelectedSound call, which hands its range to the player and then
	 * closes it.
	 */
	private AssetFileDescriptor afd;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.soundsetting);
        
        // The player of an earlier instance of this screen is released before it is replaced.
        if (player != null)
        	player.release();
        player = new MediaPlayer();
        
        selectvoice = (RelativeLayout) findViewById(R.id.relativeLayoutvoicefromapp);
        btnVoice = (Button) findViewById(R.id.btnVoice);
        layoutSoundFromApp = (RelativeLayout) findViewById(R.id.relativeLayoutsoundfromapp);
        layoutNoSound = (RelativeLayout) findViewById(R.id.relativeLayoutnosound);
        radioButtonVoice = (RadioButton) findViewById(R.id.radioButton1);
        radioButtonSound = (RadioButton) findViewById(R.id.radioButton2);
        radioButtonNoSound = (RadioButton) findViewById(R.id.radioButton3);
        
        sharedPreferences = getSharedPreferences("soundappsetting",Context.MODE_PRIVATE);
		// Defaults to 2 (sound from app) when the key is absent. Each branch below writes back the
		// value it just read; a stored value outside 1 to 3 matches no branch, so the layout's own
		// checked states stay and nothing is written.
		soundsetting = sharedPreferences.getInt("soundsetting",2);
		if (soundsetting == 1) {
			radioButtonVoice.setChecked(true);
			radioButtonSound.setChecked(false);
			radioButtonNoSound.setChecked(false);
			Editor editor = sharedPreferences.edit();
			editor.putInt("soundsetting", 1);
			editor.commit();
		} else if (soundsetting == 2) {
			radioButtonVoice.setChecked(false);
			radioButtonSound.setChecked(true);
			radioButtonNoSound.setChecked(false);
			Editor editor = sharedPreferences.edit();
			editor.putInt("soundsetting", 2);
			editor.commit();
		} else if (soundsetting == 3) {
			radioButtonVoice.setChecked(false);
			radioButtonSound.setChecked(false);
			radioButtonNoSound.setChecked(true);
			Editor editor = sharedPreferences.edit();
			editor.putInt("soundsetting", 3);
			editor.commit();
		}
        
        // One listener serves six views and picks its branch by which view was clicked, so each
        // view must be registered below with this listener to have any effect.
        OnClickListener clickListener = new OnClickListener() {
    		public void onClick(View v) {
    			
    			if (v.equals(radioButtonVoice)) {
    				radioButtonVoice.setChecked(true);
    				radioButtonSound.setChecked(false);
    				radioButtonNoSound.setChecked(false);
    				
    				Editor editor = sharedPreferences.edit();
    				editor.putInt("soundsetting", 1);
    				editor.commit();
    			}
    			else if (v.equals(radioButtonSound)) {
                    radioButtonVoice.setChecked(false);
                    radioButtonSound.setChecked(true);
                    radioButtonNoSound.setChecked(false);
                    
                    try {
             			// If openFd throws, afd keeps its earlier, closed value, or stays null on
             			// the first tap, and playSelectedSound still runs on it.
             			afd = getAssets().openFd("defunktsoundmain.mp3");
             		} catch (Exception e1) {
             			e1.printStackTrace();
             		}
                    playSelectedSound();
                    
                    Editor editor = sharedPreferences.edit();
    				editor.putInt("soundsetting", 2);
    				editor.commit();
    				
    			}
    			else if (v.equals(radioButtonNoSound)) {
                    radioButtonVoice.setChecked(false);
                    radioButtonSound.setChecked(false);
                    radioButtonNoSound.setChecked(true);
                    
                    // A stored intensity of 50 (also the default) gives 50 * 10 = 500 ms of
                    // vibration; zero or a negative value skips the vibration but still saves mode
                    // 3.
                    int intensity = sharedPreferences.getInt("intensity", 50);
                    if (intensity > 0) {
                    	Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    	v2.vibrate(intensity*10);
                    }
                    
                    Editor editor = sharedPreferences.edit();
    				editor.putInt("soundsetting", 3);
    				editor.commit();
    				
    			}
    			else if(v.equals(btnVoice)) {
    				// The button only opens the voice settings while voice mode is checked;
    				// otherwise the click does nothing and saves nothing.
    				if (radioButtonVoice.isChecked() == true) {
    				startActivity(new Intent(SoundSettingActivity.this, VoiceSettingsActivity.class));
    				}
    			}
    			else if (v.equals(layoutSoundFromApp)) {
                    radioButtonVoice.setChecked(false);
                    radioButtonSound.setChecked(true);
                    radioButtonNoSound.setChecked(false);
                    
                    Editor editor = sharedPreferences.edit();
    				editor.putInt("soundsetting", 2);
    				editor.commit();
    				
                    try {
                 			afd = getAssets().openFd("defunktsoundmain.mp3");
                 		} catch (Exception e1) {
                 			e1.printStackTrace();
                 		}
                    playSelectedSound();
    			}
    			else if (v.equals(layoutNoSound)) {
                    radioButtonVoice.setChecked(false);
                    radioButtonSound.setChecked(false);
                    radioButtonNoSound.setChecked(true);
                    
                    int intensity = sharedPreferences.getInt("intensity", 50);
                    if (intensity > 0) {
                    	Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    	v2.vibrate(intensity*10);
                    }
                    
                    Editor editor = sharedPreferences.edit();
    				editor.putInt("soundsetting", 3);
    				editor.commit();
    			}
    		}
    	};
    	
    	radioButtonVoice.setOnClickListener(clickListener);
    	radioButtonSound.setOnClickListener(clickListener);
    	radioButtonNoSound.setOnClickListener(clickListener);
    	layoutSoundFromApp.setOnClickListener(clickListener);
    	layoutNoSound.setOnClickListener(clickListener);
    	btnVoice.setOnClickListener(clickListener);
		
		// This row saves mode 1 on every tap, then opens the voice settings only if voice was
		// already checked; otherwise the tap just checks voice, so reaching the voice settings
		// takes a second tap.
		selectvoice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				Editor editor = sharedPreferences.edit();
				editor.putInt("soundsetting", 1);
				editor.commit();
				
				if (radioButtonVoice.isChecked() == true)
					startActivity(new Intent(SoundSettingActivity.this, VoiceSettingsActivity.class));
				else
				{
					radioButtonVoice.setChecked(true);
					radioButtonSound.setChecked(false);
					radioButtonNoSound.setChecked(false);
					
					Editor editor2 = sharedPreferences.edit();
					editor2.putInt("soundsetting", 1);
					editor2.commit();
				}
			}
		});
		
    }
	
	/**
	 * Reuses the static player: stops it, resets it, loads the asset range held in afd, prepares
	 * it synchronously, waits, then plays it once. Errors while loading are printed and the method
	 * still goes on to call start.
	 */
	private void playSelectedSound()
	{
		
        if (player.isPlaying())
        	player.stop();
        
        try {
			// reset returns the player to its idle state, which setDataSource needs when the
			// player has played a clip before.
			player.reset();
			// The offset and length select the asset's bytes within the file the descriptor points
			// to, so only that one asset is played.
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
        
    	try {
    		// Runs on the thread that handled the click, so the screen pauses 500 ms before
    		// playback begins.
    		Thread.sleep(500);
    	} catch (InterruptedException e) {
    		e.printStackTrace();
    	}
        // Looping is turned off so the clip plays once as a preview.
        player.setLooping(false);
        player.start();
	}
	
}
