/*
 * Settings screen that stores the call-end feedback options in the shared preferences file that
 * PhoneStateReceiver also reads. onCreate fills in defaults, restores the enable checkbox and
 * wires four rows. The enable row toggles the checkbox, whose listener greys out the other rows
 * and saves "useapp". The sound row opens SoundSettingActivity. Each intensity row opens a
 * seek-bar dialog that cannot be cancelled; vibration intensity is saved as "intensity", while
 * sound intensity is saved as "soundintensity" and also applied to the music stream at once.
 */
package com.quamerex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

public class HangUpActivity extends Activity {

	private AudioManager audioManager;
	/**
	 * The receiver opens a preferences file of the same name written as a literal, so both names
	 * must change together.
	 */
	public static final String SHARED_PREFS_NAME = "soundappsetting";

	private CheckBox enablediasbleApp;
	private RelativeLayout soundLayout,vibrationIntensity,soundIntensity,layoutenabledisableapp;
	private SharedPreferences sharedPreferences = null;
	private Editor editor;
	private Dialog dialog,dialog1;
	private Button ok,cancel,ok1,cancel1;
	private SeekBar seekBar,seekBar1;
	/**
	 * currentProgress holds the saved vibration intensity between dialogs; maxVolume is the music
	 * stream's top index and bounds the sound seek bar.
	 */
	private int currentProgress,soundintensityvalue,soundsetting,maxVolume;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		sharedPreferences = HangUpActivity.this.getSharedPreferences(
				SHARED_PREFS_NAME, Context.MODE_PRIVATE);



		enablediasbleApp = (CheckBox) findViewById(R.id.checkBoxenabledisableapp);
		soundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSound);
		vibrationIntensity = (RelativeLayout) findViewById(R.id.relativeLayoutVibrationIntensity);
		soundIntensity = (RelativeLayout) findViewById(R.id.relativeLayoutSoundIntensity);
		layoutenabledisableapp = (RelativeLayout) findViewById(R.id.relativeLayoutEnableDisableapp);

		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
		// A fresh install starts at a sound intensity of 15; a saved value is kept.
		editor = sharedPreferences.edit();
		if (!sharedPreferences.contains("soundintensity"))
			editor.putInt("soundintensity", 15);
		editor.commit();
		// A stored 0 and a missing key both read as 0 here and are replaced by 2, which the
		// receiver maps to its single fixed sound file rather than a language file.
		soundsetting = sharedPreferences.getInt("soundsetting",0);
		if(soundsetting == 0){
			editor = sharedPreferences.edit();
			editor.putInt("soundsetting", 2);
			editor.commit();
		}

		// Tapping anywhere on the row flips the checkbox, and that fires the change listener
		// registered below, which does the enabling and saving.
		layoutenabledisableapp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(enablediasbleApp.isChecked())
				{
					enablediasbleApp.setChecked(false);
				}
				else
				{
					enablediasbleApp.setChecked(true);
				}
			}
		});

		// With no saved value the app counts as enabled. The branch below always writes "useapp",
		// so once this screen has opened, the receiver, whose own default is false, finds a stored
		// value.
		if(sharedPreferences.getBoolean("useapp", true)){
			enablediasbleApp.setChecked(true);
		}
		else{
			enablediasbleApp.setChecked(false);
		}

		// This repeats the change listener's work because the listener is attached only further
		// down, so the setChecked calls above do not trigger it.
		if(enablediasbleApp.isChecked()){
			soundLayout.setEnabled(true);
			vibrationIntensity.setEnabled(true);
			soundIntensity.setEnabled(true);
			editor = sharedPreferences.edit();
			editor.putBoolean("useapp", true);
			editor.commit();
		}
		else{
			soundLayout.setEnabled(false);
			vibrationIntensity.setEnabled(false);
			soundIntensity.setEnabled(false);
			editor = sharedPreferences.edit();
			editor.putBoolean("useapp", false);
			editor.commit();
		}
		
		// Default 50; the receiver vibrates for intensity times 10 ms, so 50 gives 500 ms.
		currentProgress = sharedPreferences.getInt("intensity", 50);
		enablediasbleApp.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					soundLayout.setEnabled(true);
					vibrationIntensity.setEnabled(true);
					soundIntensity.setEnabled(true);
					editor = sharedPreferences.edit();
					editor.putBoolean("useapp", true);
					editor.commit();
				}
				else{
					soundLayout.setEnabled(false);
					vibrationIntensity.setEnabled(false);
					soundIntensity.setEnabled(false);
					editor = sharedPreferences.edit();
					editor.putBoolean("useapp", false);
					editor.commit();
				}
			}
		});

		soundLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The enabled check keeps a row that the checkbox greyed out from opening
				// anything.
				if (v.isEnabled())
					startActivity(new Intent(HangUpActivity.this,
							SoundSettingActivity.class));
			}
		});

		vibrationIntensity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.isEnabled()) {

					dialog = new Dialog(HangUpActivity.this);
					dialog.setContentView(R.layout.vibrationdialog);
					dialog.setTitle("Vibration Intensity");
					// Because the dialog cannot be cancelled, only OK or Cancel closes it, and
					// only OK saves.
					dialog.setCancelable(false);
					seekBar = (SeekBar) dialog.findViewById(R.id.seekBar1);
					ok = (Button) dialog.findViewById(R.id.button1);
					cancel = (Button) dialog.findViewById(R.id.button2);
					seekBar.setProgress(currentProgress);
					
					ok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// currentProgress changes only on OK, so after Cancel the next dialog
							// reopens at the last saved value.
							currentProgress = seekBar.getProgress();
							editor = sharedPreferences.edit();
							editor.putInt("intensity", currentProgress);
							editor.commit();
							  dialog.cancel();
						}
					});
					cancel.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.cancel();	
						}
					});
					
					dialog.show();
				}

			}
		});

		soundIntensity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.isEnabled()) {
					// custom dialog
					dialog1 = new Dialog(HangUpActivity.this);
					dialog1.setContentView(R.layout.vibrationdialog);
					dialog1.setTitle("Sound Intensity");
					dialog1.setCancelable(false);
					seekBar1 = (SeekBar) dialog1.findViewById(R.id.seekBar1);
					ok1 = (Button) dialog1.findViewById(R.id.button1);
					cancel1 = (Button) dialog1.findViewById(R.id.button2);
					// The bar runs from 0 to the music stream's maximum index, so its progress is
					// directly a volume index.
					seekBar1.setMax(maxVolume);
					// It starts at the current music volume, not at the saved "soundintensity".
					seekBar1.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				    
					
					ok1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The chosen index is saved for the receiver, which applies it while
						// playing its sound. It is also set on the music stream now, with the
						// system volume UI shown.
						soundintensityvalue = seekBar1.getProgress();
						editor = sharedPreferences.edit();
						editor.putInt("soundintensity", soundintensityvalue);
						editor.commit();
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								soundintensityvalue, AudioManager.FLAG_SHOW_UI);
						dialog1.cancel();
					}
					});
					
					cancel1.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog1.cancel();	
						}
					});
					
					dialog1.show();
				}
			}
		});
	}
}
