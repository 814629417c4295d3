package com.quamerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import org.junit.Test;

public class HangUpActivityTest extends AppTestBase {

	@Test
	public void freshInstallShowsMainScreenEnabled() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof HangUpActivity);
		assertTrue(((CheckBox) main.findViewById(R.id.checkBoxenabledisableapp)).isChecked());
		for (int row : new int[] {R.id.relativeLayoutSound, R.id.relativeLayoutVibrationIntensity, R.id.relativeLayoutSoundIntensity})
			assertTrue(main.findViewById(row).isEnabled());
		assertTrue(prefs().getBoolean("useapp", false));
		assertEquals(2, prefs().getInt("soundsetting", 0));
	}
}
