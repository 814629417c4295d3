/*
 * Lets the user pick one of fourteen languages and one of three phrase options, shows the three
 * phrases in that language, and plays the matching audio clip from the app's assets. onCreate
 * reads the saved language and option number from the "soundappsetting" preferences, fills the
 * labels, checks the matching option and wires every listener. The option rows and radio buttons
 * write "languageoption" and call playSelectedSound. The language row and btnVoiceLanguage each
 * open a dialog whose OK button writes "languageselect", resets the option to "1" and plays.
 * playSelectedSound rereads both keys, so each of its callers commits its change first, and every
 * clip plays through the one static MediaPlayer.
 */
package com.quamerex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * The anonymous listeners below read and overwrite these instance fields directly. The
 * dialog-related fields are rebound each time a language dialog opens, so after an open they refer
 * to the dialog now on screen.
 */
public class VoiceSettingsActivity extends Activity {

	/**
	 * The language label and the three sample phrases; onCreate and both OK handlers always set
	 * all four together from the same language key.
	 */
	private TextView textView3, textView5, textView7, txtLanguage;
	/**
	 * The three option rows select a phrase just as their radio buttons do, and selectLanguage is
	 * the row that opens the language dialog.
	 */
	private RelativeLayout layoutoption1,layoutoption2, layoutoption3, selectLanguage;
	/**
	 * Stand for the "languageoption" values "1", "2" and "3"; the option click handler unchecks
	 * the other two by hand whenever one is chosen.
	 */
	private RadioButton radioButtonopt1, radioButtonopt2, radioButtonopt3;
	/**
	 * Opened once in onCreate. playSelectedSound and each new dialog read the keys back from it
	 * instead of trusting the String fields, so the stored values decide what plays and what the
	 * dialog shows as checked.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Static, so it outlives the activity instance that created it. onCreate releases any earlier
	 * player before replacing it, and playSelectedSound reuses this single player for every clip.
	 */
	public static MediaPlayer player;
	/**
	 * btnOK is looked up again in each new dialog, so it always refers to the OK button of the
	 * latest one.
	 */
	private Button btnVoiceLanguage, btnOK;
	/**
	 * Holds the most recently opened language dialog; the OK handler cancels whatever this field
	 * holds when the tap arrives.
	 */
	private Dialog dialog;

	/**
	 * Text labels beside the dialog's radio buttons. They get the same listener as the buttons, so
	 * tapping the text also selects that language.
	 */
	private TextView english1, uk1, french1, german1, hindi1, italian1,
	japanese1, korean1, mandarin1, portuguese1, russian1, spanish1,
	swedish1, urdu1;
	/**
	 * Radio buttons of the language dialog, one per language key, found again on every open.
	 */
	private RadioButton english, uk, french, german, hindi, italian,
	japanese, korean, mandarin, portuguese, russian, spanish,
	swedish, urdu;
	private RadioGroup radioGroup;
	/**
	 * The working choice while a dialog is open. It starts as the saved language on each open,
	 * changes with every tap, and is written to preferences only when OK is tapped.
	 */
	private String selectedLanguage = "english";
	/**
	 * Option number kept as a String, "1" to "3", defaulting to "1"; it is appended to the
	 * language key to form the clip name.
	 */
	private String selectedoption;
	/**
	 * The last value read from "languageselect", defaulting to "english" when the key is absent.
	 */
	private String selectedLanguagePrefs;

	/**
	 * Asset name of the clip to play, built in playSelectedSound; for example "german" with option
	 * "2" gives "german2.mp3".
	 */
	private String mainFlieName;
	/**
	 * Descriptor for the current clip, closed once the player has it. The next play still runs on
	 * it when opening a new one fails, and then plays nothing.
	 */
	private AssetFileDescriptor afd;

	/**
	 * Builds the screen from the saved settings and attaches all listeners. Nothing plays here;
	 * sound starts only after a user tap.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voicesetting);

		selectLanguage       = (RelativeLayout)findViewById(R.id.relativeLayoutselectlanguage);
		layoutoption1        = (RelativeLayout)findViewById(R.id.relativeLayoutoption1);
		layoutoption2        = (RelativeLayout)findViewById(R.id.relativeLayoutoption2);
		layoutoption3        = (RelativeLayout)findViewById(R.id.relativeLayoutoption3);
		textView3            = (TextView)findViewById(R.id.textView3);
		textView5            = (TextView)findViewById(R.id.textView5);
		textView7            = (TextView)findViewById(R.id.textView7);
		txtLanguage          = (TextView)findViewById(R.id.textView9);
		// A new player for every creation of this screen; the one from any earlier instance is
		// released first.
		if (player != null)
			player.release();
		player               = new MediaPlayer();
		radioButtonopt1      = (RadioButton)findViewById(R.id.radioButton1);
		radioButtonopt2      = (RadioButton)findViewById(R.id.radioButton2);
		radioButtonopt3      = (RadioButton)findViewById(R.id.radioButton3);
		btnVoiceLanguage     = (Button)findViewById(R.id.btnVoiceLanguage);

		// The defaults "1" and "english" apply on first launch, before either key has been
		// written.
		sharedPreferences   = getSharedPreferences("soundappsetting", Context.MODE_PRIVATE);
		selectedoption      = sharedPreferences.getString("languageoption", "1");
		selectedLanguagePrefs= sharedPreferences.getString("languageselect", "english");

		// Picks the label and phrase texts by language key. A key that matches none of these
		// branches leaves the texts as the layout sets them.
		if (selectedLanguagePrefs.equals("english")) {
			txtLanguage.setText("English - North American");
			textView3.setText("Your call has been disconnected.");
			textView5.setText("Your call has been dropped.");
			textView7.setText("Your call has been lost.");
		} else if(selectedLanguagePrefs.equals("french")) {
			txtLanguage.setText("French");
			textView3.setText("Votre appel a été déconnecté.");
			textView5.setText("Votre appel a été abandonné.");
			textView7.setText("Votre appel a été perdu.");
		} else if(selectedLanguagePrefs.equals("german")) {
			txtLanguage.setText("German");
			textView3.setText("Ihre Verbindung wurde getrennt.");
			textView5.setText("Ihr Gespräch wurde unterbrochen.");
			textView7.setText("Ihr Anruf ist verloren gegangen.");
		} else if(selectedLanguagePrefs.equals("hindi")) {

			// For Hindi the default locale and the resource configuration switch to hi-IN before
			// the R.string lookups below, so those lookups resolve against that locale's
			// resources.
			Locale locale = new Locale("hi", "IN"); 
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, 
			getBaseContext().getResources().getDisplayMetrics());

			txtLanguage.setText("Hindi");

			// The font is loaded from the assets folder and applied only to the three phrase
			// views; the language label keeps its font.
			Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/DroidHindi.ttf"); 
			textView3.setTypeface(typeface);
			textView5.setTypeface(typeface);
			textView7.setTypeface(typeface);

			textView3.setText(R.string.hindi1);
			textView5.setText(R.string.hindi2);
			textView7.setText(R.string.hindi3);
		
		} else if(selectedLanguagePrefs.equals("italian")) {
			txtLanguage.setText("Italian");
			textView3.setText("La chiamata è stata disconnessa.");
			textView5.setText("La chiamata è stata interrotta.");
			textView7.setText("La chiamata è stata persa.");
		} else if(selectedLanguagePrefs.equals("japanese")) {
			txtLanguage.setText("Japanese");
			// Japanese, Korean, Mandarin, Russian and Urdu take their phrases from string
			// resources instead of literals.
			textView3.setText(R.string.japanese1);
			textView5.setText(R.string.japanese2);
			textView7.setText(R.string.japanese3);
		} else if(selectedLanguagePrefs.equals("korean")) {
			txtLanguage.setText("Korean");
			textView3.setText(R.string.korean1);
			textView5.setText(R.string.korean2);
			textView7.setText(R.string.korean3);
		} else if(selectedLanguagePrefs.equals("mandarin")) {
			txtLanguage.setText("Mandarin");
			textView3.setText(R.string.mandarin1);
			textView5.setText(R.string.mandarin2);
			textView7.setText(R.string.mandarin3);
		} else if(selectedLanguagePrefs.equals("portuguese")) {
			txtLanguage.setText("Portuguese");
			textView3.setText("Brazilian Sua chamada foi desconectada.");
			textView5.setText("Brazilian Sua chamada foi rejeitada.");
			textView7.setText("Brazilian Sua chamada foi perdida.");
		} else if(selectedLanguagePrefs.equals("russian")) {
			txtLanguage.setText("Russian");
			textView3.setText(R.string.russian1);
			textView5.setText(R.string.russian2);
			textView7.setText(R.string.russian3);
		} else if(selectedLanguagePrefs.equals("spanish")) {
			txtLanguage.setText("Spanish");
			textView3.setText("Su llamada ha sido desconectada.");
			textView5.setText("Su llamada se ha ca\u00eddo.");
			textView7.setText("Su llamada se ha perdido");
		} else if(selectedLanguagePrefs.equals("swedish")) {
			txtLanguage.setText("Swedish");
			textView3.setText("Ditt samtal har kopplats bort.");
			textView5.setText("Ditt samtal har avbrutits.");
			textView7.setText("Ditt samtal har missats.");
		} else if(selectedLanguagePrefs.equals("uk")) {
			// The "uk" key shows the same English phrases and differs only in its label, but
			// playSelectedSound still loads its own clip, such as "uk1.mp3".
			txtLanguage.setText("English - British");
			textView3.setText("Your call has been disconnected.");
			textView5.setText("Your call has been dropped.");
			textView7.setText("Your call has been lost.");
		} else if(selectedLanguagePrefs.equals("urdu")) {
			txtLanguage.setText("Urdu");
			textView3.setText(R.string.urdu1);
			textView5.setText(R.string.urdu2);
			textView7.setText(R.string.urdu3);
		}


		// Restores the checked option from the saved number. Any other stored value leaves the
		// three buttons as the layout defines them.
		if (selectedoption.equals("1")) {
			radioButtonopt1.setChecked(true);
			radioButtonopt2.setChecked(false);
			radioButtonopt3.setChecked(false);
		} else if (selectedoption.equals("2")) {
			radioButtonopt1.setChecked(false);
			radioButtonopt2.setChecked(true);
			radioButtonopt3.setChecked(false);
		} else if (selectedoption.equals("3")) {
			radioButtonopt1.setChecked(false);
			radioButtonopt2.setChecked(false);
			radioButtonopt3.setChecked(true);
		}

		// One listener serves all six option controls and tells them apart by reference. Each
		// branch commits the new number before calling playSelectedSound, because that method
		// reads the number back from preferences rather than taking it as an argument.
		OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A tapped RadioButton checks itself, so the three radio branches only uncheck the
				// other two buttons.
				if (v.equals(radioButtonopt1)) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("languageoption", "1");
					// commit writes the change before it returns, so the read inside
					// playSelectedSound on the next line already sees "1".
					editor.commit();
					playSelectedSound();
					radioButtonopt2.setChecked(false);
					radioButtonopt3.setChecked(false);
				} else if (v.equals(radioButtonopt2)) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("languageoption", "2");
					editor.commit();
					playSelectedSound();
					radioButtonopt1.setChecked(false);
					radioButtonopt3.setChecked(false);
				} else if (v.equals(radioButtonopt3)) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("languageoption", "3");
					editor.commit();
					playSelectedSound();
					radioButtonopt1.setChecked(false);
					radioButtonopt2.setChecked(false);
				} else if (v.equals(layoutoption1)) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("languageoption", "1");
					editor.commit();
					playSelectedSound();
					radioButtonopt1.setChecked(true);
					radioButtonopt2.setChecked(false);
					radioButtonopt3.setChecked(false);
				} else if (v.equals(layoutoption2)) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("languageoption", "2");
					editor.commit();
					playSelectedSound();
					radioButtonopt1.setChecked(false);
					radioButtonopt2.setChecked(true);
					radioButtonopt3.setChecked(false);
				} else if (v.equals(layoutoption3)) {
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("languageoption", "3");
					editor.commit();
					playSelectedSound();
					radioButtonopt1.setChecked(false);
					radioButtonopt2.setChecked(false);
					radioButtonopt3.setChecked(true);
				}
			}
		};

		// Radio buttons and rows are registered with the same listener; either kind of tap stores
		// and plays the same option.
		radioButtonopt1.setOnClickListener(clickListener);
		radioButtonopt2.setOnClickListener(clickListener);
		radioButtonopt3.setOnClickListener(clickListener);

		layoutoption1.setOnClickListener(clickListener);
		layoutoption2.setOnClickListener(clickListener);
		layoutoption3.setOnClickListener(clickListener);


		// Opens the language dialog from the language row. btnVoiceLanguage below builds the same
		// dialog, and both OK handlers save and apply a choice the same way.
		selectLanguage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new Dialog is built on every tap, so the fields assigned below always point at
				// the views of the dialog that is about to show.
				dialog = new Dialog(VoiceSettingsActivity.this);
				dialog.setContentView(R.layout.languagedialog);
				dialog.setTitle("Language");
				// With cancelable false, neither the back key nor a tap outside closes the dialog;
				// only the OK handler's call to cancel does.
				dialog.setCancelable(false);

				btnOK    = (Button) dialog.findViewById(R.id.btnOK);
				english  = (RadioButton) dialog.findViewById(R.id.radio0);
				uk       = (RadioButton) dialog.findViewById(R.id.radio1);
				french   = (RadioButton) dialog.findViewById(R.id.radio2);
				german   = (RadioButton) dialog.findViewById(R.id.radio3);
				hindi    = (RadioButton) dialog.findViewById(R.id.radio4);
				italian  = (RadioButton) dialog.findViewById(R.id.radio5);
				japanese = (RadioButton) dialog.findViewById(R.id.radio6);
				korean   = (RadioButton) dialog.findViewById(R.id.radio7);
				mandarin = (RadioButton) dialog.findViewById(R.id.radio8);
				portuguese= (RadioButton) dialog.findViewById(R.id.radio9);
				russian  = (RadioButton) dialog.findViewById(R.id.radio10);
				spanish  = (RadioButton) dialog.findViewById(R.id.radio11);
				swedish  = (RadioButton) dialog.findViewById(R.id.radio12);
				urdu     = (RadioButton) dialog.findViewById(R.id.radio13);

				radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

				// Looked up on the dialog, not the activity: the main layout also has views with
				// ids textView3, textView5, textView7 and textView9.
				english1  = (TextView) dialog.findViewById(R.id.textView1);
				uk1       = (TextView) dialog.findViewById(R.id.textView2);
				french1   = (TextView) dialog.findViewById(R.id.textView3);
				german1   = (TextView) dialog.findViewById(R.id.textView4);
				hindi1    = (TextView) dialog.findViewById(R.id.textView5);
				italian1  = (TextView) dialog.findViewById(R.id.textView6);
				japanese1 = (TextView) dialog.findViewById(R.id.textView7);
				korean1   = (TextView) dialog.findViewById(R.id.textView8);
				mandarin1 = (TextView) dialog.findViewById(R.id.textView9);
				portuguese1= (TextView) dialog.findViewById(R.id.textView10);
				russian1  = (TextView) dialog.findViewById(R.id.textView11);
				spanish1  = (TextView) dialog.findViewById(R.id.textView12);
				swedish1  = (TextView) dialog.findViewById(R.id.textView13);
				urdu1     = (TextView) dialog.findViewById(R.id.textView14);


				// Rereads the saved language on each open, so the dialog starts from the value
				// last confirmed with OK.
				selectedLanguagePrefs= 
				sharedPreferences.getString("languageselect", "english");

				selectedLanguage 	 = selectedLanguagePrefs;

				// Checks the radio button for the saved key. A key outside these fourteen leaves
				// every button as the dialog layout defines it.
				if (selectedLanguage.equals("english")) {
					english.setChecked(true);
				} else if(selectedLanguage.equals("french")){
					french.setChecked(true);
				} else if(selectedLanguage.equals("german")){
					german.setChecked(true);
				} else if(selectedLanguage.equals("hindi")){
					hindi.setChecked(true);
				} else if(selectedLanguage.equals("italian")){
					italian.setChecked(true);
				} else if(selectedLanguage.equals("japanese")){
					japanese.setChecked(true);
				} else if(selectedLanguage.equals("korean")){
					korean.setChecked(true);
				} else if(selectedLanguage.equals("mandarin")){
					mandarin.setChecked(true);
				} else if(selectedLanguage.equals("portuguese")){
					portuguese.setChecked(true);
				} else if(selectedLanguage.equals("russian")){
					russian.setChecked(true);
				} else if(selectedLanguage.equals("spanish")){
					spanish.setChecked(true);
				} else if(selectedLanguage.equals("swedish")){
					swedish.setChecked(true);
				} else if(selectedLanguage.equals("uk")){
					uk.setChecked(true);
				} else if(selectedLanguage.equals("urdu")){
					urdu.setChecked(true);
				}


				//Click listener for radio buttons
				OnClickListener radio_Listener = new OnClickListener() {

					// Every radio button and label of this dialog calls this method. It sets
					// selectedLanguage and logs each tap under tag "language".
					@Override
					public void onClick(View v) {
						
						// Starts from "english" before matching, so a view that matches no branch
						// yields English.
						selectedLanguage = "english";
						
						if (v.equals(english)) {
							Log.i("language", "is english");
							selectedLanguage = "english";
						} else if (v.equals(french)){
							Log.i("language", "is french");
							selectedLanguage = "french";
						} else if (v.equals(german)){
							Log.i("language", "is german");
							selectedLanguage = "german";
						} else if (v.equals(hindi)){
							Log.i("language", "is hindi");
							selectedLanguage = "hindi";
						} else if (v.equals(italian)){
							Log.i("language", "is italian");
							selectedLanguage = "italian";
						} else if (v.equals(japanese)) {
							Log.i("language", "is japanese");
							selectedLanguage = "japanese";
						} else if (v.equals(korean)){
							Log.i("language", "is korean");
							selectedLanguage = "korean";
						} else if (v.equals(mandarin)){
							Log.i("language", "is mandarin");
							selectedLanguage = "mandarin";
						} else if (v.equals(portuguese)){
							Log.i("language", "is portuguese");
							selectedLanguage = "portuguese";
						}else if (v.equals(russian)){
							Log.i("language", "is russian");
							selectedLanguage = "russian";
						} else if (v.equals(spanish)) {
							Log.i("language", "is spanish");
							selectedLanguage = "spanish";
						} else if (v.equals(swedish)){
							Log.i("language", "is swedish");
							selectedLanguage = "swedish";
						} else if (v.equals(uk)){
							Log.i("language", "is uk");
							selectedLanguage = "uk";
						} else if (v.equals(urdu)){
							Log.i("language", "is urdu");
							selectedLanguage = "urdu";
						} else if (v.equals(english1)){
							Log.i("language", "is english");
							selectedLanguage = "english";
							english.setChecked(true);
						}  else if (v.equals(french1)){
							Log.i("language", "is french");
							selectedLanguage = "french";
							french.setChecked(true);
						} else if (v.equals(german1)){
							Log.i("language", "is german");
							selectedLanguage = "german";
							german.setChecked(true);
						} else if (v.equals(hindi1)){
							Log.i("language", "is hindi");
							selectedLanguage = "hindi";
							hindi.setChecked(true);
						} else if (v.equals(italian1)){
							Log.i("language", "is italian");
							selectedLanguage = "italian";
							italian.setChecked(true);
						} else if (v.equals(japanese1)) {
							Log.i("language", "is japanese");
							selectedLanguage = "japanese";
							japanese.setChecked(true);
						} else if (v.equals(korean1)){
							Log.i("language", "is korean");
							selectedLanguage = "korean";
							korean.setChecked(true);
						} else if (v.equals(mandarin1)){
							Log.i("language", "is mandarin");
							selectedLanguage = "mandarin";
							mandarin.setChecked(true);
						} else if (v.equals(portuguese1)){
							Log.i("language", "is portuguese");
							selectedLanguage = "portuguese";
							portuguese.setChecked(true);
						}else if (v.equals(russian1)){
							Log.i("language", "is russian");
							selectedLanguage = "russian";
							russian.setChecked(true);
						} else if (v.equals(spanish1)) {
							Log.i("language", "is spanish");
							selectedLanguage = "spanish";
							spanish.setChecked(true);
						} else if (v.equals(swedish1)){
							Log.i("language", "is swedish");
							selectedLanguage = "swedish";
							swedish.setChecked(true);
						} else if (v.equals(uk1)){
							Log.i("language", "is uk");
							selectedLanguage = "uk";
							uk.setChecked(true);
						} else if (v.equals(urdu1)){
							Log.i("language", "is urdu");
							selectedLanguage = "urdu";
							urdu.setChecked(true);
						}
					}
				};

				// Each open wires the fresh buttons to a fresh listener; views from an earlier
				// dialog keep the earlier listener.
				english.setOnClickListener(radio_Listener);
				french.setOnClickListener(radio_Listener);
				german.setOnClickListener(radio_Listener);
				hindi.setOnClickListener(radio_Listener);
				italian.setOnClickListener(radio_Listener);
				japanese.setOnClickListener(radio_Listener);
				korean.setOnClickListener(radio_Listener);
				mandarin.setOnClickListener(radio_Listener);
				portuguese.setOnClickListener(radio_Listener);
				russian.setOnClickListener(radio_Listener);
				spanish.setOnClickListener(radio_Listener);
				swedish.setOnClickListener(radio_Listener);
				uk.setOnClickListener(radio_Listener);
				urdu.setOnClickListener(radio_Listener);

				english1.setClickable(true);
				french1.setClickable(true);
				german1.setClickable(true);
				hindi1.setClickable(true);
				italian1.setClickable(true);
				japanese1.setClickable(true);
				korean1.setClickable(true);
				mandarin1.setClickable(true);
				portuguese1.setClickable(true);
				russian1.setClickable(true);
				spanish1.setClickable(true);
				swedish1.setClickable(true);
				uk1.setClickable(true);
				urdu1.setClickable(true);

				// Labels share the buttons' listener and are told apart from the buttons by
				// reference inside it.
				english1.setOnClickListener(radio_Listener);
				french1.setOnClickListener(radio_Listener);
				german1.setOnClickListener(radio_Listener);
				hindi1.setOnClickListener(radio_Listener);
				italian1.setOnClickListener(radio_Listener);
				japanese1.setOnClickListener(radio_Listener);
				korean1.setOnClickListener(radio_Listener);
				mandarin1.setOnClickListener(radio_Listener);
				portuguese1.setOnClickListener(radio_Listener);
				russian1.setOnClickListener(radio_Listener);
				spanish1.setOnClickListener(radio_Listener);
				swedish1.setOnClickListener(radio_Listener);
				uk1.setOnClickListener(radio_Listener);
				urdu1.setOnClickListener(radio_Listener);


				// OK saves and applies the working choice. Each branch commits "languageselect"
				// and then sets the label and phrases exactly as onCreate does, so the screen
				// matches what the next launch will show.
				btnOK.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						if (selectedLanguage.equals("english")) {

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("English - North American");
							textView3.setText("Your call has been disconnected.");
							textView5.setText("Your call has been dropped.");
							textView7.setText("Your call has been lost.");

						} else if(selectedLanguage.equals("french")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("French");
							textView3.setText("Votre appel a été déconnecté.");
							textView5.setText("Votre appel a été abandonné.");
							textView7.setText("Votre appel a été perdu.");

						} else if(selectedLanguage.equals("german")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("German");
							textView3.setText("Ihre Verbindung wurde getrennt.");
							textView5.setText("Ihr Gespräch wurde unterbrochen.");
							textView7.setText("Ihr Anruf ist verloren gegangen.");

						} else if(selectedLanguage.equals("hindi")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							// As in onCreate, the locale switch has to come before the R.string
							// calls so they resolve in hi-IN.
							Locale locale = new Locale("hi", "IN"); 
							Locale.setDefault(locale);
							Configuration config = new Configuration();
							config.locale = locale;
							getBaseContext().getResources().updateConfiguration(config, 
							getBaseContext().getResources().getDisplayMetrics());

							txtLanguage.setText("Hindi");
							Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/DroidHindi.ttf"); 
							textView3.setTypeface(typeface);
							textView5.setTypeface(typeface);
							textView7.setTypeface(typeface);

							textView3.setText(R.string.hindi1);
							textView5.setText(R.string.hindi2);
							textView7.setText(R.string.hindi3);
						
						} else if(selectedLanguage.equals("italian")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Italian");
							textView3.setText("La chiamata è stata disconnessa.");
							textView5.setText("La chiamata è stata interrotta.");
							textView7.setText("La chiamata è stata persa.");

						} else if(selectedLanguage.equals("japanese")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Japanese");
							textView3.setText(R.string.japanese1);
							textView5.setText(R.string.japanese2);
							textView7.setText(R.string.japanese3);

						} else if(selectedLanguage.equals("korean")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Korean");
							textView3.setText(R.string.korean1);
							textView5.setText(R.string.korean2);
							textView7.setText(R.string.korean3);

						} else if(selectedLanguage.equals("mandarin")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Mandarin");
							textView3.setText(R.string.mandarin1);
							textView5.setText(R.string.mandarin2);
							textView7.setText(R.string.mandarin3);

						} else if(selectedLanguage.equals("portuguese")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Portuguese");
							textView3.setText("Brazilian Sua chamada foi desconectada.");
							textView5.setText("Brazilian Sua chamada foi rejeitada.");
							textView7.setText("Brazilian Sua chamada foi perdida.");

						} else if(selectedLanguage.equals("russian")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Russian");
							textView3.setText(R.string.russian1);
							textView5.setText(R.string.russian2);
							textView7.setText(R.string.russian3);

						} else if(selectedLanguage.equals("spanish")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Spanish");
							textView3.setText("Su llamada ha sido desconectada.");
							textView5.setText("Su llamada se ha ca\u00eddo.");
							textView7.setText("Su llamada se ha perdido");

						} else if(selectedLanguage.equals("swedish")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Swedish");
							textView3.setText("Ditt samtal har kopplats bort.");
							textView5.setText("Ditt samtal har avbrutits.");
							textView7.setText("Ditt samtal har missats.");

						} else if(selectedLanguage.equals("uk")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("English - British");
							textView3.setText("Your call has been disconnected.");
							textView5.setText("Your call has been dropped.");
							textView7.setText("Your call has been lost.");

						} else if(selectedLanguage.equals("urdu")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Urdu");
							textView3.setText(R.string.urdu1);
							textView5.setText(R.string.urdu2);
							textView7.setText(R.string.urdu3);
						}


						// A confirmed language always resets the phrase to option 1, both on
						// screen and in preferences; for example confirming Swedish then plays
						// "swedish1.mp3".
						radioButtonopt1.setChecked(true);
						radioButtonopt2.setChecked(false);
						radioButtonopt3.setChecked(false);

						SharedPreferences.Editor editor = sharedPreferences
						.edit();
						editor.putString("languageoption", "1");
						editor.commit();

						// Runs after both commits, since playSelectedSound reads the language and
						// the option back from preferences.
						playSelectedSound();

						// Closes the dialog; the field still refers to it until the next open
						// replaces it.
						dialog.cancel();

					}
				});
				// Nothing is saved until OK is tapped; the dialog only changes selectedLanguage
				// until then.
				dialog.show();

			}
		});

		// Second way into the same language dialog; on OK it differs from the row's handler only
		// by logging the final choice.
		btnVoiceLanguage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Built as from the language row: a new, non-cancelable Dialog on every tap, with
				// its views looked up afresh below.
				dialog = new Dialog(VoiceSettingsActivity.this);
				dialog.setContentView(R.layout.languagedialog);
				dialog.setTitle("Language");
				dialog.setCancelable(false);

				btnOK    = (Button) dialog.findViewById(R.id.btnOK);
				english  = (RadioButton) dialog.findViewById(R.id.radio0);
				uk       = (RadioButton) dialog.findViewById(R.id.radio1);
				french   = (RadioButton) dialog.findViewById(R.id.radio2);
				german   = (RadioButton) dialog.findViewById(R.id.radio3);
				hindi    = (RadioButton) dialog.findViewById(R.id.radio4);
				italian  = (RadioButton) dialog.findViewById(R.id.radio5);
				japanese = (RadioButton) dialog.findViewById(R.id.radio6);
				korean   = (RadioButton) dialog.findViewById(R.id.radio7);
				mandarin = (RadioButton) dialog.findViewById(R.id.radio8);
				portuguese= (RadioButton) dialog.findViewById(R.id.radio9);
				russian  = (RadioButton) dialog.findViewById(R.id.radio10);
				spanish  = (RadioButton) dialog.findViewById(R.id.radio11);
				swedish  = (RadioButton) dialog.findViewById(R.id.radio12);
				urdu     = (RadioButton) dialog.findViewById(R.id.radio13);

				radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

				// Dialog-scoped lookups again, because these ids also exist in the main layout.
				english1  = (TextView) dialog.findViewById(R.id.textView1);
				uk1       = (TextView) dialog.findViewById(R.id.textView2);
				french1   = (TextView) dialog.findViewById(R.id.textView3);
				german1   = (TextView) dialog.findViewById(R.id.textView4);
				hindi1    = (TextView) dialog.findViewById(R.id.textView5);
				italian1  = (TextView) dialog.findViewById(R.id.textView6);
				japanese1 = (TextView) dialog.findViewById(R.id.textView7);
				korean1   = (TextView) dialog.findViewById(R.id.textView8);
				mandarin1 = (TextView) dialog.findViewById(R.id.textView9);
				portuguese1= (TextView) dialog.findViewById(R.id.textView10);
				russian1  = (TextView) dialog.findViewById(R.id.textView11);
				spanish1  = (TextView) dialog.findViewById(R.id.textView12);
				swedish1  = (TextView) dialog.findViewById(R.id.textView13);
				urdu1     = (TextView) dialog.findViewById(R.id.textView14);


				// The dialog opens on the stored language, not on whatever selectedLanguage held
				// before the tap.
				selectedLanguagePrefs= 
				sharedPreferences.getString("languageselect", "english");

				selectedLanguage 	 = selectedLanguagePrefs;

				// Same preselection as the row's dialog; only the saved key decides which button
				// starts checked.
				if (selectedLanguage.equals("english")) {
					english.setChecked(true);
				} else if(selectedLanguage.equals("french")){
					french.setChecked(true);
				} else if(selectedLanguage.equals("german")){
					german.setChecked(true);
				} else if(selectedLanguage.equals("hindi")){
					hindi.setChecked(true);
				} else if(selectedLanguage.equals("italian")){
					italian.setChecked(true);
				} else if(selectedLanguage.equals("japanese")){
					japanese.setChecked(true);
				} else if(selectedLanguage.equals("korean")){
					korean.setChecked(true);
				} else if(selectedLanguage.equals("mandarin")){
					mandarin.setChecked(true);
				} else if(selectedLanguage.equals("portuguese")){
					portuguese.setChecked(true);
				} else if(selectedLanguage.equals("russian")){
					russian.setChecked(true);
				} else if(selectedLanguage.equals("spanish")){
					spanish.setChecked(true);
				} else if(selectedLanguage.equals("swedish")){
					swedish.setChecked(true);
				} else if(selectedLanguage.equals("uk")){
					uk.setChecked(true);
				} else if(selectedLanguage.equals("urdu")){
					urdu.setChecked(true);
				}

				
				//Click listener for radio buttons
				OnClickListener radio_Listener = new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Reset to "english" first, then overwritten by the branch that matches
						// the tapped view.
						selectedLanguage = "english";
						
						if (v.equals(english)) {
							Log.i("language", "is english");
							selectedLanguage = "english";
						} else if (v.equals(french)){
							Log.i("language", "is french");
							selectedLanguage = "french";
						} else if (v.equals(german)){
							Log.i("language", "is german");
							selectedLanguage = "german";
						} else if (v.equals(hindi)){
							Log.i("language", "is hindi");
							selectedLanguage = "hindi";
						} else if (v.equals(italian)){
							Log.i("language", "is italian");
							selectedLanguage = "italian";
						} else if (v.equals(japanese)) {
							Log.i("language", "is japanese");
							selectedLanguage = "japanese";
						} else if (v.equals(korean)){
							Log.i("language", "is korean");
							selectedLanguage = "korean";
						} else if (v.equals(mandarin)){
							Log.i("language", "is mandarin");
							selectedLanguage = "mandarin";
						} else if (v.equals(portuguese)){
							Log.i("language", "is portuguese");
							selectedLanguage = "portuguese";
						}else if (v.equals(russian)){
							Log.i("language", "is russian");
							selectedLanguage = "russian";
						} else if (v.equals(spanish)) {
							Log.i("language", "is spanish");
							selectedLanguage = "spanish";
						} else if (v.equals(swedish)){
							Log.i("language", "is swedish");
							selectedLanguage = "swedish";
						} else if (v.equals(uk)){
							Log.i("language", "is uk");
							selectedLanguage = "uk";
						} else if (v.equals(urdu)){
							Log.i("language", "is urdu");
							selectedLanguage = "urdu";
						} else if (v.equals(english1)){
							Log.i("language", "is english");
							selectedLanguage = "english";
							english.setChecked(true);
						}  else if (v.equals(french1)){
							Log.i("language", "is french");
							selectedLanguage = "french";
							french.setChecked(true);
						} else if (v.equals(german1)){
							Log.i("language", "is german");
							selectedLanguage = "german";
							german.setChecked(true);
						} else if (v.equals(hindi1)){
							Log.i("language", "is hindi");
							selectedLanguage = "hindi";
							hindi.setChecked(true);
						} else if (v.equals(italian1)){
							Log.i("language", "is italian");
							selectedLanguage = "italian";
							italian.setChecked(true);
						} else if (v.equals(japanese1)) {
							Log.i("language", "is japanese");
							selectedLanguage = "japanese";
							japanese.setChecked(true);
						} else if (v.equals(korean1)){
							Log.i("language", "is korean");
							selectedLanguage = "korean";
							korean.setChecked(true);
						} else if (v.equals(mandarin1)){
							Log.i("language", "is mandarin");
							selectedLanguage = "mandarin";
							mandarin.setChecked(true);
						} else if (v.equals(portuguese1)){
							Log.i("language", "is portuguese");
							selectedLanguage = "portuguese";
							portuguese.setChecked(true);
						}else if (v.equals(russian1)){
							Log.i("language", "is russian");
							selectedLanguage = "russian";
							russian.setChecked(true);
						} else if (v.equals(spanish1)) {
							Log.i("language", "is spanish");
							selectedLanguage = "spanish";
							spanish.setChecked(true);
						} else if (v.equals(swedish1)){
							Log.i("language", "is swedish");
							selectedLanguage = "swedish";
							swedish.setChecked(true);
						} else if (v.equals(uk1)){
							Log.i("language", "is uk");
							selectedLanguage = "uk";
							uk.setChecked(true);
						} else if (v.equals(urdu1)){
							Log.i("language", "is urdu");
							selectedLanguage = "urdu";
							urdu.setChecked(true);
						}
					}
				};

				// Buttons and labels below all share the single radio_Listener created for this
				// dialog.
				english.setOnClickListener(radio_Listener);
				french.setOnClickListener(radio_Listener);
				german.setOnClickListener(radio_Listener);
				hindi.setOnClickListener(radio_Listener);
				italian.setOnClickListener(radio_Listener);
				japanese.setOnClickListener(radio_Listener);
				korean.setOnClickListener(radio_Listener);
				mandarin.setOnClickListener(radio_Listener);
				portuguese.setOnClickListener(radio_Listener);
				russian.setOnClickListener(radio_Listener);
				spanish.setOnClickListener(radio_Listener);
				swedish.setOnClickListener(radio_Listener);
				uk.setOnClickListener(radio_Listener);
				urdu.setOnClickListener(radio_Listener);

				english1.setClickable(true);
				french1.setClickable(true);
				german1.setClickable(true);
				hindi1.setClickable(true);
				italian1.setClickable(true);
				japanese1.setClickable(true);
				korean1.setClickable(true);
				mandarin1.setClickable(true);
				portuguese1.setClickable(true);
				russian1.setClickable(true);
				spanish1.setClickable(true);
				swedish1.setClickable(true);
				uk1.setClickable(true);
				urdu1.setClickable(true);

				english1.setOnClickListener(radio_Listener);
				french1.setOnClickListener(radio_Listener);
				german1.setOnClickListener(radio_Listener);
				hindi1.setOnClickListener(radio_Listener);
				italian1.setOnClickListener(radio_Listener);
				japanese1.setOnClickListener(radio_Listener);
				korean1.setOnClickListener(radio_Listener);
				mandarin1.setOnClickListener(radio_Listener);
				portuguese1.setOnClickListener(radio_Listener);
				russian1.setOnClickListener(radio_Listener);
				spanish1.setOnClickListener(radio_Listener);
				swedish1.setOnClickListener(radio_Listener);
				uk1.setOnClickListener(radio_Listener);
				urdu1.setOnClickListener(radio_Listener);


				// Saves and applies the working choice, resets the option to "1" and plays the
				// result, then closes this dialog.
				btnOK.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Logs the final choice under its own tag; the per-tap logs above use the
						// tag "language".
						Log.i("Finally ths language", "is "+ selectedLanguage);

						// The same fourteen branches as onCreate, each preceded here by a commit
						// of the chosen key.
						if (selectedLanguage.equals("english")) {

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("English - North American");
							textView3.setText("Your call has been disconnected.");
							textView5.setText("Your call has been dropped.");
							textView7.setText("Your call has been lost.");

						} else if(selectedLanguage.equals("french")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("French");
							textView3.setText("Votre appel a été déconnecté.");
							textView5.setText("Votre appel a été abandonné.");
							textView7.setText("Votre appel a été perdu.");

						} else if(selectedLanguage.equals("german")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("German");
							textView3.setText("Ihre Verbindung wurde getrennt.");
							textView5.setText("Ihr Gespräch wurde unterbrochen.");
							textView7.setText("Ihr Anruf ist verloren gegangen.");

						} else if(selectedLanguage.equals("hindi")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							// Locale.setDefault changes the default for the whole process, not
							// only for this screen.
							Locale locale = new Locale("hi", "IN"); 
							Locale.setDefault(locale);
							Configuration config = new Configuration();
							config.locale = locale;
							getBaseContext().getResources().updateConfiguration(config, 
							getBaseContext().getResources().getDisplayMetrics());

							txtLanguage.setText("Hindi");
							// Loaded again on each Hindi confirmation and set on the three phrase
							// views.
							Typeface typeface=Typeface.createFromAsset(getAssets(),"fonts/DroidHindi.ttf"); 
							textView3.setTypeface(typeface);
							textView5.setTypeface(typeface);
							textView7.setTypeface(typeface);

							textView3.setText(R.string.hindi1);
							textView5.setText(R.string.hindi2);
							textView7.setText(R.string.hindi3);
						
						} else if(selectedLanguage.equals("italian")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Italian");
							textView3.setText("La chiamata è stata disconnessa.");
							textView5.setText("La chiamata è stata interrotta.");
							textView7.setText("La chiamata è stata persa.");

						} else if(selectedLanguage.equals("japanese")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Japanese");
							textView3.setText(R.string.japanese1);
							textView5.setText(R.string.japanese2);
							textView7.setText(R.string.japanese3);

						} else if(selectedLanguage.equals("korean")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Korean");
							textView3.setText(R.string.korean1);
							textView5.setText(R.string.korean2);
							textView7.setText(R.string.korean3);

						} else if(selectedLanguage.equals("mandarin")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Mandarin");
							textView3.setText(R.string.mandarin1);
							textView5.setText(R.string.mandarin2);
							textView7.setText(R.string.mandarin3);

						} else if(selectedLanguage.equals("portuguese")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Portuguese");
							textView3.setText("Brazilian Sua chamada foi desconectada.");
							textView5.setText("Brazilian Sua chamada foi rejeitada.");
							textView7.setText("Brazilian Sua chamada foi perdida.");

						} else if(selectedLanguage.equals("russian")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Russian");
							textView3.setText(R.string.russian1);
							textView5.setText(R.string.russian2);
							textView7.setText(R.string.russian3);

						} else if(selectedLanguage.equals("spanish")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Spanish");
							textView3.setText("Su llamada ha sido desconectada.");
							textView5.setText("Su llamada se ha ca\u00eddo.");
							textView7.setText("Su llamada se ha perdido");

						} else if(selectedLanguage.equals("swedish")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Swedish");
							textView3.setText("Ditt samtal har kopplats bort.");
							textView5.setText("Ditt samtal har avbrutits.");
							textView7.setText("Ditt samtal har missats.");

						} else if(selectedLanguage.equals("uk")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("English - British");
							textView3.setText("Your call has been disconnected.");
							textView5.setText("Your call has been dropped.");
							textView7.setText("Your call has been lost.");

						} else if(selectedLanguage.equals("urdu")){

							SharedPreferences.Editor editor = sharedPreferences
							.edit();
							editor.putString("languageselect", selectedLanguage);
							editor.commit();

							txtLanguage.setText("Urdu");
							textView3.setText(R.string.urdu1);
							textView5.setText(R.string.urdu2);
							textView7.setText(R.string.urdu3);
						}


						// Same reset as the other OK handler; for example confirming Mandarin
						// commits "mandarin" and "1", then plays "mandarin1.mp3".
						radioButtonopt1.setChecked(true);
						radioButtonopt2.setChecked(false);
						radioButtonopt3.setChecked(false);

						SharedPreferences.Editor editor = sharedPreferences
						.edit();
						editor.putString("languageoption", "1");
						editor.commit();

						// Called after both commits so it reads back the language and option just
						// saved.
						playSelectedSound();

						// Ends the dialog; the choice is already stored, so the next open starts
						// from it.
						dialog.cancel();
					}
				});
				dialog.show();
			}
		});

	}

	/**
	 * Plays the clip for the saved language and option. It rebuilds the asset name from both
	 * preference keys, opens that asset, stops any clip still playing, then resets, loads and
	 * prepares the shared player synchronously before starting it once.
	 */
	private void playSelectedSound() {
		// Reads preferences rather than the fields, so callers commit first; with nothing saved
		// the defaults give "english1.mp3".
		selectedoption       = sharedPreferences.getString("languageoption", "1");
		selectedLanguagePrefs= sharedPreferences.getString("languageselect", "english");

		// For example "korean" and "3" give "korean3.mp3", opened from the root of the assets
		// folder.
		mainFlieName = selectedLanguagePrefs + selectedoption + ".mp3";

		try {
			// openFd works only for assets stored uncompressed in the package; otherwise it throws
			// an IOException, which is printed here.
			afd=VoiceSettingsActivity.this.getAssets().openFd(mainFlieName);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A tap during playback stops the current clip, so only the newest one plays.
		if(player.isPlaying()) {
			player.stop();
		}

		try {
			// reset returns the player to its idle state, which setDataSource requires; a player
			// that already holds a clip would otherwise throw IllegalStateException.
			player.reset();
			// openFd gives a descriptor into the packaged file, so the start offset and length
			// pick out just this clip's bytes.
			player.setDataSource(afd.getFileDescriptor(),
			afd.getStartOffset(), afd.getLength());
			// The player keeps its own reference once setDataSource returns, so the descriptor can
			// be closed here.
			afd.close();
			// prepare blocks the calling thread, here the UI thread, until the clip is loaded;
			// start below needs the prepared state.
			player.prepare();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Each clip plays once per tap rather than repeating.
		player.setLooping(false);
		player.start();
	}
}
