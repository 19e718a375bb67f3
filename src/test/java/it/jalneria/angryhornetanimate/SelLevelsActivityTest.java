/*
 * Opens SelLevelsActivity with openlevels set to 3 and takes SelLevelsView as the first child of
 * mainLayout. Native graphics mode lets view.draw paint real pixels into a bitmap, so open and
 * locked tiles are told apart by colour. Touches go through the activity's dispatch, offset by the
 * view's place in the window.
 */
package it.jalneria.angryhornetanimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On 800x480 the grid's tiles are 72 px, starting 40 px in: level n sits in row 1 + (n-1)/8 and
 * column 1 + (n-1)%8.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelLevelsActivityTest {

	private SelLevelsActivity levels;
	private SelLevelsView view;

	@Before
	public void openWithThreeLevels() {
		RuntimeEnvironment.getApplication().getSharedPreferences("AngryHornets", Context.MODE_PRIVATE).edit()
				.putInt("openlevels", 3).commit();
		levels = Robolectric.buildActivity(SelLevelsActivity.class).setup().get();
		view = (SelLevelsView) ((LinearLayout) levels.findViewById(R.id.mainLayout)).getChildAt(0);
		// The cell arithmetic assumes an 800 px wide view.
		assertEquals(800, view.getWidth());
	}

	private static int cellX(int level) {
		// Level 12: column 1 + 11 % 8 = 4, so x = 40 + 288 = 328; row 1 + 11 / 8 = 2, so cellY
		// gives 144.
		return 40 + 72 * (1 + (level - 1) % 8);
	}

	private static int cellY(int level) {
		return 72 * (1 + (level - 1) / 8);
	}

	private void touch(float x, float y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long now = SystemClock.uptimeMillis();
		// Adds the view's window offset, as events sent to the activity are in window coordinates.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0);
		levels.dispatchTouchEvent(down);
		down.recycle();
	}

	/**
	 * Counts pixels in the tile whose red and green are both under 60, the dark strokes of a drawn
	 * number; locked tiles have none.
	 */
	private static int darkPixels(Bitmap screen, int level) {
		int dark = 0;
		for (int x = cellX(level); x < cellX(level) + 72; x++)
			for (int y = cellY(level); y < cellY(level) + 72; y++)
				if (Color.red(screen.getPixel(x, y)) < 60 && Color.green(screen.getPixel(x, y)) < 60)
					dark++;
		return dark;
	}

	@Test
	public void openLevelsShowNumbersAndTheRestAreLocked() {
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));

		// Samples 8 px inside each tile's top-left corner, where the tile's own colour shows; open
		// and locked must differ and every level must match one of them.
		int open = screen.getPixel(cellX(1) + 8, cellY(1) + 8);
		int locked = screen.getPixel(cellX(4) + 8, cellY(4) + 8);
		assertNotEquals(open, locked);
		for (int level = 1; level <= 40; level++) {
			assertEquals("level " + level, level <= 3 ? open : locked,
					screen.getPixel(cellX(level) + 8, cellY(level) + 8));
			assertEquals("number of level " + level, level <= 3, darkPixels(screen, level) > 0);
		}
	}

	@Test
	public void touchingAnOpenLevelStartsIt() {
		// +36 is half a 72 px tile, so the touch hits its centre.
		touch(cellX(2) + 36, cellY(2) + 36);
		Intent game = shadowOf(levels).getNextStartedActivity();
		assertEquals(HornetActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(2, game.getIntExtra("level", 0));
	}

	@Test
	public void lockedCellsAndTouchesOutsideTheGridStartNothing() {
		// Locked levels 4 and 40, then 20,20 above and left of the grid and 780,240 right of its
		// last column, which ends at 40 + 9 * 72 = 688.
		touch(cellX(4) + 36, cellY(4) + 36);
		touch(cellX(40) + 36, cellY(40) + 36);
		touch(20, 20);
		touch(780, 240);
		assertNull(shadowOf(levels).getNextStartedActivity());
		assertFalse(levels.isFinishing());
	}

	/** On a tall screen the grid's 7 rows of 80 px end at 560: a touch below them is ignored. */
	@Test
	@Config(qualifiers = "w800dp-h1000dp-port-mdpi")
	public void touchBelowTheGridOnATallScreenIsIgnored() {
		// The view still reports the touch at y 700 as handled, though the grid ends at 560.
		assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 700, 0)));
		touch(400, 700);
		assertFalse(levels.isFinishing());
	}

	@Test
	public void drawnBackButtonLeaves() {
		// The back button is 72 px square, 5 px from the left and bottom edges.
		touch(5 + 36, view.getHeight() - 5 - 36);
		assertTrue(levels.isFinishing());
		assertNull(shadowOf(levels).getNextStartedActivity());
	}
}
