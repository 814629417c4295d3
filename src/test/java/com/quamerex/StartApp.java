/*
 * Launches the app and saves a picture of its first screen, drawn in native graphics mode.
 */
package com.quamerex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The start: Robolectric, the app's host here, launches the manifest's launcher activity and saves a picture of it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity activity = launch();
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. createBitmap rejects a width or height
		// of zero.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// Named after the activity's simple class name, so each run overwrites the previous
		// picture.
		File file = new File("target/" + activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getName() + ", its screen: " + file.getAbsolutePath());
	}
}
