/*
 * Builds SettingActivity over the shared AngryHornets preferences and drives its controls. The
 * radio group reflects and writes isTilt, the slider is dragged with real touch events, the back
 * button finishes and the info button opens the dialog.
 */
package it.jalneria.angryhornetanimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import it.jalneria.utility.CustomizeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingActivityTest {

	private final SharedPreferences preferences = RuntimeEnvironment.getApplication()
			.getSharedPreferences("AngryHornets", Context.MODE_PRIVATE);

	private SettingActivity start() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static void touch(SeekBar bar, int action, float fraction) {
		long now = SystemClock.uptimeMillis();
		// x maps the fraction onto the track between the paddings: width 400 with 16 px each side
		// puts 0.75 at 16 + 0.75 * 368 = 292; y is mid height.
		MotionEvent event = MotionEvent.obtain(now, now, action,
				bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()),
				bar.getHeight() / 2f, 0);
		bar.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void controlModeIsReadAndStored() {
		// A stored false makes the manual button start checked.
		preferences.edit().putBoolean("isTilt", false).commit();
		SettingActivity settings = start();
		RadioGroup group = settings.findViewById(R.id.radioGroup1);
		assertEquals(R.id.radioManual, group.getCheckedRadioButtonId());

		settings.findViewById(R.id.radioTilt).performClick();
		// Each radio click writes at once; defaults opposite to the expected value make a missing
		// key fail.
		assertTrue(preferences.getBoolean("isTilt", false));
		settings.findViewById(R.id.radioManual).performClick();
		assertFalse(preferences.getBoolean("isTilt", true));
	}

	@Test
	public void sliderShowsPercentAndStoresWhenDragEnds() {
		SettingActivity settings = start();
		// 50% shows before any drag; the percent is progress / 10, so 750 reads 75%.
		assertEquals("50%", ((TextView) settings.findViewById(R.id.percent)).getText().toString());
		SeekBar slider = settings.findViewById(R.id.slider);
		TextView visual = settings.findViewById(R.id.visual);

		touch(slider, MotionEvent.ACTION_DOWN, 0.25f);
		touch(slider, MotionEvent.ACTION_MOVE, 0.75f);
		assertEquals(slider.getProgress() / 10 + "%", visual.getText().toString());
		// Dragging to 0.75 leaves progress between 700 and 800, and nothing is stored while the
		// finger is down.
		assertTrue(slider.getProgress() > 700 && slider.getProgress() < 800);
		assertFalse(preferences.contains("velocity"));

		// Lifting the finger writes the progress as velocity, the value the game reads.
		touch(slider, MotionEvent.ACTION_UP, 0.75f);
		assertEquals(slider.getProgress(), preferences.getInt("velocity", -1));
	}

	@Test
	public void backLeaves() {
		SettingActivity settings = start();
		settings.findViewById(R.id.back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void infoShowsDialogAndOkCloses() {
		SettingActivity settings = start();
		settings.findViewById(R.id.informationButton).performClick();

		Dialog dialog = ShadowDialog.getLatestDialog();
		// Info opens a CustomizeDialog, and its OK button dismisses it.
		assertTrue(dialog instanceof CustomizeDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.OkButton).performClick();
		assertFalse(dialog.isShowing());
	}
}
