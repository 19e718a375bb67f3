/*
 * Each test stores control, sound and velocity settings, starts HornetActivity with a level extra,
 * joins the loading thread and then advances the main looper so the engine runs. Private fields of
 * the activity and of engine entities are read by reflection through get(), so assertions inspect
 * layers, balloons, hornets, bee and texts directly. Collisions are staged by centring an entity
 * on the bee and letting one short tick pass. Touches go to the render surface, and tilts go to
 * the accelerometer's listeners.
 */
package it.jalneria.angryhornetanimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs levels as SelLevelsActivity starts them, on an 800x480 landscape screen, with the engine
 * ticking on Robolectric's clock. The game-over buttons sit at 0.8 of the height, centred at
 * 0.2075 (Repeat), 0.5 (Next) and 0.7925 (Exit) of the width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HornetActivityTest {

	/**
	 * The touch lands 0.06 of the height below the buttons' line at 0.8: 384 + 28.8 = 412.8 px.
	 */
	private static final float BUTTONS_Y = 0.8f * 480 + 0.06f * 480;

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The store the game reads: start() writes settings into it before building the activity, and
	 * tests read openlevels back from it.
	 */
	private final SharedPreferences preferences = context.getSharedPreferences("AngryHornets",
			Context.MODE_PRIVATE);
	private ActivityController<HornetActivity> controller;
	private HornetActivity game;

	@Before
	public void deviceHasAccelerometer() {
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object object, String name) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(object);
			} catch (NoSuchFieldException e) {
				// declared further up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	private static void idle(long millis) {
		// Runs every task posted to the main looper whose time falls within the span, moving the
		// shared clock forward by millis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private HornetActivity start(int level, boolean tilt, boolean sound) {
		// commit() writes synchronously, so onCreate already sees the values; velocity 800 is the
		// stored speed the movement checks expect.
		preferences.edit().putBoolean("isTilt", tilt).putBoolean("isSound", sound).putInt("velocity", 800).commit();
		Intent intent = new Intent(context, HornetActivity.class).putExtra("level", level);
		controller = Robolectric.buildActivity(HornetActivity.class, intent).setup();
		game = controller.get();
		return game;
	}

	/** Lets the loading thread post its dialog, then runs the 0.6 s that close it. */
	private void awaitLoading() throws InterruptedException {
		((Thread) get(game, "threadDialog")).join();
		// 100 ms past the 0.6 s, so the dialog has closed before the caller asserts.
		idle(700);
	}

	private Entity layer(int index) {
		return ((Scene) get(game, "mScene")).getChildByIndex(index);
	}

	private ArrayList<RunnerS> balloons() {
		return ((Baloons) get(game, "mBaloons")).baloons;
	}

	private ArrayList<HornetsScenary> scenaries() {
		return get(game, "mScenary");
	}

	private Entity bee() {
		return get(game, "mBee");
	}

	private static boolean visible(Object entity) {
		return get(entity, "mVisible");
	}

	private static String text(Object text) {
		return get(text, "mText").toString();
	}

	private static int childCount(Entity entity, Class<?> type) {
		int n = 0;
		for (Object child : (ArrayList<?>) get(entity, "mChildren"))
			if (type.isInstance(child))
				n++;
		return n;
	}

	private void centreOnBee(Entity entity) {
		// Aligns centres: for a bee 50 wide at x 100 and an entity 30 wide, x becomes 100 + 25 -
		// 15 = 110; the hit itself is seen on the next engine tick.
		entity.setPosition(bee().getX() + bee().getWidth() / 2 - entity.getWidth() / 2,
				bee().getY() + bee().getHeight() / 2 - entity.getHeight() / 2);
	}

	private void touch(float x, float y) {
		View surface = get(game, "mRenderSurfaceView");
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		surface.dispatchTouchEvent(down);
		down.recycle();
	}

	private void tilt(float x, float y) {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Sends x, y and zero for z, stamped with the current uptime, to every listener registered
		// for the accelerometer.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, 0 }).setTimestamp(SystemClock.uptimeMillis()).build());
	}

	/** Keeps the hornets still on the top edge, away from the bee. */
	private void parkHornets() {
		// i runs across all sets, so hornets line up 100 px apart along y 0 and no two share a
		// spot.
		int i = 0;
		for (HornetsScenary scenary : scenaries())
			for (Runner hornet : scenary.hornets) {
				hornet.getmPhysicsHandler().setVelocity(0);
				hornet.setPosition(100 * i++, 0);
			}
	}

	/** Sensitivity 400 and a tilt of 2 move the bee 400 px/s, 40 px in 0.1 s. */
	private void beeMovesAtStoredSpeed() {
		float x = bee().getX();
		tilt(2, 0);
		idle(100);
		assertEquals(40f, bee().getX() - x, 8f);
	}

	/** A hornet reaches the bee; 2 s later the outcome screen shows. */
	private void hornetHitsBee() {
		Runner hornet = scenaries().get(0).hornets.get(0);
		// The first hornet of the first set is moved onto the bee; one 20 ms tick registers the
		// hit, hiding the bee and showing blood.
		centreOnBee(hornet);
		idle(20);
		assertFalse(visible(bee()));
		assertTrue(visible(get(game, "mBlood")));
		idle(2100);
	}

	@Test
	public void levelLoadsAndTiltMovesBeeAtStoredSensitivity() throws Exception {
		start(1, true, true);
		((Thread) get(game, "threadDialog")).join();
		// Brackets the 0.6 s close: the dialog is still open at 0.5 s and closed by 0.7 s.
		idle(500);
		ProgressDialog loading = get(game, "mProgress");
		assertTrue(loading.isShowing());
		idle(200);
		assertFalse(loading.isShowing());
		assertEquals(15, childCount(layer(1), RunnerS.class));
		assertEquals(2, childCount(layer(1), Runner.class));
		assertEquals("Level: 1", text(get(game, "mLevelText")));
		assertTrue(text(get(game, "mTimeText")).matches("Time 0:\\d+"));
		// Each balloon sways on its own from 15 degrees, 2 degrees a second.
		for (RunnerS balloon : balloons())
			assertEquals(15 - 2 * 0.7f, (Float) get(balloon, "mRotation"), 0.5f);

		// The stored velocity 800 gives sensitivity 400: velocity = acceleration * 400 / 2.
		assertEquals(240f, bee().getY(), 0f);
		// With the bee's top at 240, half the height, tilt (2, -1) gives an x velocity of 2 * 400
		// / 2 = 400.
		tilt(2, -1);
		assertEquals(400f, ((PhysicsHandler) get(game, "physicsHandler")).getVelocityX(), 0.01f);
		beeMovesAtStoredSpeed();

		// A position past an edge is clamped on the next tilt event: x -100 returns to 0 and y 600
		// to 480 less the bee's height.
		bee().setX(-100);
		tilt(-5, 0);
		assertEquals(0f, bee().getX(), 0f);
		bee().setY(600);
		tilt(0, 5);
		assertEquals(480 - bee().getHeight(), bee().getY(), 0f);
	}

	@Test
	public void manualStickMovesBee() throws Exception {
		start(1, false, true);
		awaitLoading();
		float x = bee().getX();
		// The stick's base (128 px) sits in the bottom right corner: hold its right side.
		touch(800 - 8, 480 - 64);
		// 800 - 8 is just inside the base's right rim and 480 - 64 is its middle row, half of 128
		// up; no up event is sent, so the press lasts the whole 0.3 s.
		idle(300);
		assertTrue(bee().getX() > x);
	}

	@Test
	public void musicPlaysOnlyWithSoundOn() throws Exception {
		start(1, true, false);
		awaitLoading();
		assertFalse((Boolean) get(get(game, "mMusic"), "mPlaying"));

		start(1, true, true);
		awaitLoading();
		assertTrue((Boolean) get(get(game, "mMusic"), "mPlaying"));
	}

	@Test
	public void poppingEveryBalloonCompletesLevelAndNextOpensTheNext() throws Exception {
		start(1, true, true);
		awaitLoading();
		parkHornets();
		idle(3000);
		assertFalse((Boolean) get(game, "mIsSafe"));

		RunnerS first = balloons().get(0);
		centreOnBee(first);
		idle(20);
		// A popped balloon leaves both the balloon list and layer 1, and the pop sound's play
		// count rises.
		assertFalse(balloons().contains(first));
		assertFalse(((ArrayList<?>) get(layer(1), "mChildren")).contains(first));
		assertTrue((Integer) get(get(game, "mScoppioS"), "mPlayCount") > 0);

		// One at a time: balloons that overlap each other are pushed apart first.
		for (int i = 0; i < 100 && !balloons().isEmpty(); i++) {
			// At most 100 rounds, so the test ends even if a balloon is never popped; each round
			// targets whatever is first in the list.
			centreOnBee(balloons().get(0));
			idle(20);
		}
		idle(40);
		assertEquals("Level Completed!", text(get(game, "msgText")));
		assertFalse((Boolean) get(get(game, "mMusic"), "mPlaying"));

		// x 400 is the centre, the Next button; it opens level 2 and raises openlevels to 2, whose
		// set has 15 balloons and 3 hornets.
		touch(400, BUTTONS_Y);
		awaitLoading();
		assertEquals(2, preferences.getInt("openlevels", 1));
		assertEquals("Level: 2", text(get(game, "mLevelText")));
		assertEquals(15, balloons().size());
		assertEquals(3, scenaries().get(0).hornets.size());
	}

	@Test
	public void hornetHitsCostLivesUntilLevelFails() throws Exception {
		// Three lives show as count1 to count3 and each hit hides the next; the third hit fails
		// the level, and Repeat then reloads it with every life back.
		start(1, true, true);
		awaitLoading();
		idle(3000);
		View banner = HornetActivity.adView;

		hornetHitsBee();
		assertFalse(visible(get(game, "count1")));
		assertEquals("Repeat To  Continue!", text(get(game, "msgText")));
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.pause().resume();
		assertFalse((Boolean) get(get(game, "mMusic"), "mPlaying"));
		touch(400, BUTTONS_Y);
		assertEquals("Level: 1", text(get(game, "mLevelText")));
		assertEquals(1, preferences.getInt("openlevels", 1));

		// Repeat at x 0.2075 * 800 = 166 resumes the same level: the bee returns, mIsSafe is true
		// and the banner hides.
		touch(0.2075f * 800, BUTTONS_Y);
		assertTrue(visible(bee()));
		assertTrue((Boolean) get(game, "mIsSafe"));
		assertEquals(View.INVISIBLE, banner.getVisibility());
		idle(3100);

		hornetHitsBee();
		assertFalse(visible(get(game, "count2")));
		touch(0.2075f * 800, BUTTONS_Y);
		idle(3100);

		hornetHitsBee();
		idle(40);
		assertEquals("Level Failed!", text(get(game, "msgText")));
		touch(0.2075f * 800, BUTTONS_Y);
		// After a fail, Repeat reloads through the loading dialog, so awaitLoading is needed;
		// mError is back to 0.
		awaitLoading();
		assertEquals(0, (int) (Integer) get(game, "mError"));
		assertTrue(visible(get(game, "count1")) && visible(get(game, "count2")) && visible(get(game, "count3")));
		assertEquals(15, balloons().size());

		idle(3000);
		hornetHitsBee();
		touch(0.7925f * 800, BUTTONS_Y);
		assertTrue(game.isFinishing());
	}

	/** Next opens level 40 after 39, and stays on 40, the last one. */
	@Test
	public void nextReachesTheLastLevelAndStopsThere() throws Exception {
		start(39, true, false);
		awaitLoading();
		// mState is written by reflection; value 4 makes the next tick show the completed screen
		// without any balloon popped.
		Field state = HornetActivity.class.getDeclaredField("mState");
		state.setAccessible(true);
		// Two rounds: Next from 39 opens 40, and Next from 40 stays on 40 with openlevels still
		// 40.
		for (int expected : new int[] { 40, 40 }) {
			state.setInt(game, 4);
			idle(20);
			assertEquals("Level Completed!", text(get(game, "msgText")));
			touch(400, BUTTONS_Y);
			awaitLoading();
			assertEquals(expected, preferences.getInt("openlevels", 1));
			assertEquals("Level: " + expected, text(get(game, "mLevelText")));
		}

		// Repeat reloads the completed level: its textures replace the old ones, and the bee keeps
		// its speed.
		Set<?> textures = get(game.getTextureManager(), "mTexturesLoaded");
		int loaded = textures.size();
		state.setInt(game, 4);
		idle(20);
		touch(0.2075f * 800, BUTTONS_Y);
		awaitLoading();
		assertEquals("Level: 40", text(get(game, "mLevelText")));
		assertEquals(loaded, textures.size());
		beeMovesAtStoredSpeed();
	}

	/** Every entry of levels.xml loads its hornet sets: its own and those of level2 and level3. */
	@Test
	public void everyLevelLoads() throws Exception {
		NodeList levels = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(context.getAssets().open("level/levels.xml")).getDocumentElement()
				.getElementsByTagName("level");
		assertEquals(40, levels.getLength());
		for (int level = 1; level <= 40; level++) {
			Element entry = (Element) levels.item(level - 1);
			start(level, true, false);
			((Thread) get(game, "threadDialog")).join();
			int sets = 0;
			// Sets load in order own, level2, level3, and a value of 0 adds none: with level2 = 5
			// and level3 = 0, level n loads its own set and level 5's.
			for (String extra : new String[] { "level", "level2", "level3" }) {
				int from = extra.equals("level") ? level : Integer.parseInt(entry.getAttribute(extra));
				if (from == 0)
					continue;
				Element set = (Element) levels.item(from - 1);
				HornetsScenary scenary = scenaries().get(sets++);
				// Each set's hornet count matches that level's nKiller, and a positive width shows
				// its texture loaded.
				assertEquals("level " + level, Integer.parseInt(set.getAttribute("nKiller")), scenary.getCount());
				assertTrue("level " + level, scenary.hornets.get(0).getWidth() > 0);
			}
			assertEquals("level " + level, sets, scenaries().size());
			assertEquals(Integer.parseInt(entry.getAttribute("scenary")), scenaries().get(0).getScenary());
		}
	}

	/** Levels 9 (two edges) and 31 (four edges): each hornet starts on its edge and keeps to one axis. */
	@Test
	public void edgeScenariesLockEachHornetToOneAxis() throws Exception {
		// {level, group ends, edge of each group: 0 left, 1 top, 2 right, 3 bottom}
		int[][][] cases = { { { 9 }, { 4, 9 }, { 0, 1 } }, { { 31 }, { 3, 7, 10, 14 }, { 0, 1, 2, 3 } } };
		for (int[][] c : cases) {
			start(c[0][0], true, false);
			ArrayList<Runner> hornets = scenaries().get(0).hornets;
			assertEquals(c[1][c[1].length - 1], hornets.size());
			float[][] from = new float[hornets.size()][];
			for (int i = 0, group = 0; i < hornets.size(); i++) {
				// group moves on when i reaches its end: in level 9 hornets 0 to 3 start on the
				// left edge and 4 to 8 on the top.
				if (i == c[1][group])
					group++;
				Runner hornet = hornets.get(i);
				from[i] = new float[] { hornet.getX(), hornet.getY() };
				// edge holds x, y, x, y, so an edge code 0 to 3 picks the coordinate that edge
				// fixes; at gives its values 0, 0, 640 and 360.
				float[] edge = { hornet.getX(), hornet.getY(), hornet.getX(), hornet.getY() };
				float[] at = { 0, 0, 800 - 800 / 5f, 480 - 480 / 4f };
				assertEquals("level " + c[0][0] + " hornet " + i, at[c[2][group]], edge[c[2][group]], 0.01f);
			}
			awaitLoading();
			for (int i = 0, group = 0; i < hornets.size(); i++) {
				if (i == c[1][group])
					group++;
				// Left and right edges, the even codes, move horizontally: y must stay and x must
				// change; top and bottom the reverse.
				boolean horizontal = c[2][group] % 2 == 0;
				Runner hornet = hornets.get(i);
				assertEquals("level " + c[0][0] + " hornet " + i, horizontal ? from[i][1] : from[i][0],
						horizontal ? hornet.getY() : hornet.getX(), 0.01f);
				assertTrue(horizontal ? hornet.getX() != from[i][0] : hornet.getY() != from[i][1]);
			}
		}
	}

	/** Level 13 sways its hornets; levels 19 and 25 turn them on ellipses and circles round X0, Y0. */
	@Test
	public void swayingAndOrbitingScenaries() throws Exception {
		start(13, true, false);
		float min = 0, max = 0;
		// 40 samples 50 ms apart cover 2 s; the first hornet's vertical velocity must swing past
		// -100 and 100 without exceeding 130.
		for (int t = 0; t < 40; t++) {
			idle(50);
			float vy = scenaries().get(0).hornets.get(0).getmPhysicsHandler().getVelocityY();
			min = Math.min(min, vy);
			max = Math.max(max, vy);
		}
		assertTrue(min < -100 && max > 100 && max <= 130);

		// {level, x radius, y radius}: 800/5 and 480/4 for level 19, 800/10 for level 25.
		float[][] orbits = { { 19, 160, 120 }, { 25, 80, 80 } };
		for (float[] orbit : orbits) {
			start((int) orbit[0], true, false);
			// Five samples 300 ms apart; dx squared plus dy squared within 0.05 of 1 puts the
			// hornet on the ellipse with those radii.
			for (int t = 0; t < 5; t++) {
				idle(300);
				Runner hornet = scenaries().get(0).hornets.get(0);
				float dx = (hornet.getX() - hornet.X0) / orbit[1];
				float dy = (hornet.getY() - hornet.Y0) / orbit[2];
				assertEquals("level " + orbit[0], 1, dx * dx + dy * dy, 0.05f);
			}
		}
	}

	/** Levels 1 to 6 scatter their hornets; two that overlap are pushed apart. */
	@Test
	public void scatteredHornetsThatOverlapArePushedApart() throws Exception {
		// Level 2 scatters its hornets; after parking, two are set 2 px and 1 px apart, about 2.2
		// px centre to centre, and one 20 ms tick must push them more than r apart.
		start(2, true, false);
		awaitLoading();
		ArrayList<Runner> hornets = scenaries().get(0).hornets;
		parkHornets();
		hornets.get(0).setPosition(300, 200);
		hornets.get(1).setPosition(302, 201);
		idle(20);
		float dx = hornets.get(1).getX() - hornets.get(0).getX();
		float dy = hornets.get(1).getY() - hornets.get(0).getY();
		assertTrue(Math.sqrt(dx * dx + dy * dy) > hornets.get(0).r);
	}
}
