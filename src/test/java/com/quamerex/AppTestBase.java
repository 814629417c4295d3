package com.quamerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as the phone does and tells the host's media player which asset it was given. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Application app;

	@Before
	public void setUpHost() {
		app = RuntimeEnvironment.getApplication();
		// Every data source reports a 1000 ms clip with no preparation delay, so a player prepares
		// and plays at once and completes after one second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Assets lie uncompressed at their own offsets in the resource apk: the offset names the asset.
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				// Each descriptor becomes the name of the .mp3 whose start offset matches, so that
				// plays() can compare against a plain asset name.
				for (String name : app.getAssets().list(""))
					if (name.endsWith(".mp3") && app.getAssets().openFd(name).getStartOffset() == offset)
						return name;
			} catch (java.io.IOException e) {
				// An unreadable asset list fails the test instead of quietly matching nothing.
				throw new AssertionError(e);
			}
			// An offset where no .mp3 starts still gets a key, but no asset name equals it, so
			// plays() is false for it.
			return "offset " + offset;
		});
	}

	/** The activity that the manifest's MAIN/LAUNCHER entry names, started as the launcher starts it. */
	protected static Activity launch() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Without a MAIN/LAUNCHER entry for this package, info is null and the next line throws.
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		return start(main.setClassName(info.activityInfo.packageName, info.activityInfo.name));
	}

	/** Starts the activity that the given one asked for last. */
	protected static Activity follow(Activity from) throws ClassNotFoundException {
		// This takes the intent off the queue, so a second follow on the same activity gets the
		// next one, or null and a throw.
		return start(shadowOf(from).getNextStartedActivity());
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		// setup() takes the activity through create, start and resume, so views can be clicked
		// right away.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** The Sound screen, opened from the main screen's Sound row. */
	protected static Activity openSoundSetting() throws ClassNotFoundException {
		Activity main = launch();
		main.findViewById(R.id.relativeLayoutSound).performClick();
		return follow(main);
	}

	/** The voice screen, opened from the Sound screen's voice button once voice is chosen. */
	protected static Activity openVoiceSettings() throws ClassNotFoundException {
		Activity sound = openSoundSetting();
		// The voice button opens nothing until voice is chosen, so the voice radio must be clicked
		// first.
		sound.findViewById(R.id.radioButton1).performClick();
		sound.findViewById(R.id.btnVoice).performClick();
		return follow(sound);
	}

	protected SharedPreferences prefs() {
		return app.getSharedPreferences("soundappsetting", 0);
	}

	protected static boolean plays(MediaPlayer player, String asset) {
		// A player that has finished or was stopped fails this even if it still holds the asset.
		return player.isPlaying() && DataSource.toDataSource(asset).equals(shadowOf(player).getDataSource());
	}
}
