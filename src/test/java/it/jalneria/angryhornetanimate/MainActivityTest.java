/*
 * Each test builds MainActivity afresh, clicks its views and reads the intents it starts from the
 * shadow activity's queue; sound is checked in the AngryHornets preferences. The width test
 * rebuilds the menu under new qualifiers, and the More test builds MoreActivity from the intent
 * the menu started.
 */
package it.jalneria.angryhornetanimate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import it.jalneria.utility.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w820dp-h480dp-mdpi")
public class MainActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private SharedPreferences preferences() {
		return context.getSharedPreferences("AngryHornets", Context.MODE_PRIVATE);
	}

	/** The start: the launcher that the manifest names opens the main menu, printed as it shows. */
	@Test
	public void launcherShowsMainMenu() throws Exception {
		// The launcher comes from the package manager's launch intent, so the test follows
		// whatever activity the manifest names.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();

		Button play = menu.findViewById(R.id.playButton);
		Button settings = menu.findViewById(R.id.optionButton);
		Button share = menu.findViewById(R.id.share);
		Button more = menu.findViewById(R.id.more);
		boolean soundOn = menu.findViewById(R.id.soundButtonOn).getVisibility() == View.VISIBLE;
		// Printed for whoever reads the test output; the assertions below check the same values.
		System.out.println("Main menu: [" + play.getText() + "] [" + settings.getText() + "] [" + share.getText()
				+ "] [" + more.getText() + "], speaker icon: " + (soundOn ? "on" : "off"));

		assertEquals("Play", play.getText().toString());
		assertEquals("Settings", settings.getText().toString());
		// With nothing changed, sound starts on: the on icon shows and the off icon is gone.
		assertTrue(soundOn);
		assertEquals(View.GONE, menu.findViewById(R.id.soundButtonOff).getVisibility());
		LinearLayout banner = menu.findViewById(R.id.bannerLayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);

		// getNextStartedActivity removes the intent it returns, so each click's intent is read
		// right after that click.
		play.performClick();
		assertEquals(SelLevelsActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		settings.performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/** Play and Settings take the size of the screen's width tier. */
	@Test
	public void buttonsFollowTheWidthTier() {
		String[] qualifiers = { "w820dp-h480dp", "w700dp-h480dp", "w480dp-h320dp" };
		// In order, 820, 700 and 480 dp wide give 240x80, 180x60 and 120x40 for both buttons.
		int[][] sizes = { { 240, 80 }, { 180, 60 }, { 120, 40 } };
		for (int i = 0; i < qualifiers.length; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			MainActivity menu = start();
			for (int id : new int[] { R.id.playButton, R.id.optionButton }) {
				View button = menu.findViewById(id);
				assertEquals(qualifiers[i], sizes[i][0], button.getLayoutParams().width);
				assertEquals(qualifiers[i], sizes[i][1], button.getLayoutParams().height);
			}
		}
	}

	@Test
	public void speakerSwapsIconsAndStoresSound() {
		MainActivity menu = start();
		View on = menu.findViewById(R.id.soundButtonOn);
		View off = menu.findViewById(R.id.soundButtonOff);

		on.performClick();
		assertEquals(View.GONE, on.getVisibility());
		assertEquals(View.VISIBLE, off.getVisibility());
		// The default passed to getBoolean is the opposite of the expected value, so a missing key
		// fails the check.
		assertFalse(preferences().getBoolean("isSound", true));

		// A fresh menu reads the stored false and starts with the off icon showing.
		MainActivity again = start();
		assertEquals(View.VISIBLE, again.findViewById(R.id.soundButtonOff).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.soundButtonOn).getVisibility());

		// The first menu's off icon is still attached; pressing it restores sound and stores true.
		off.performClick();
		assertEquals(View.VISIBLE, on.getVisibility());
		assertTrue(preferences().getBoolean("isSound", false));
	}

	@Test
	public void shareOpensChooserForStoreLinkMail() {
		MainActivity menu = start();
		// Share wraps a mail intent typed message/rfc822 in a chooser, with the game's store
		// address as its text.
		menu.findViewById(R.id.share).performClick();

		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("https://play.google.com/store/apps/details?id=it.jalneria.angryhornetanimate",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreListsGamesAndOpensStorePage() {
		MainActivity menu = start();
		menu.findViewById(R.id.more).performClick();

		Intent started = shadowOf(menu).getNextStartedActivity();
		// The menu only starts MoreActivity; it is built here from that same intent.
		assertEquals(MoreActivity.class.getName(), started.getComponent().getClassName());
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, started).setup().get();
		ListView list = more.getListView();
		assertEquals(8, list.getAdapter().getCount());

		// populateItems lays the rows out so getChildAt returns real children; row 2 is Catch the
		// Toad and its click opens that game's store page.
		shadowOf(list).populateItems();
		assertEquals("Catch the Toad", ((TextView) list.getChildAt(2).findViewById(R.id.text)).getText().toString());
		shadowOf(list).performItemClick(2);
		Intent store = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=it.jalneria.catchthetoad",
				store.getData().toString());
	}

	/** Yes ends the process by design (System.exit), so only No is pressed. */
	@Test
	public void backAsksBeforeQuittingAndNoCloses() {
		MainActivity menu = start();
		menu.onBackPressed();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are you sure you\n want to quit?",
				((TextView) dialog.findViewById(R.id.text)).getText().toString());
		assertEquals("Yes", ((Button) dialog.findViewById(R.id.yesButton)).getText().toString());
		Button no = dialog.findViewById(R.id.noButton);
		assertEquals("No", no.getText().toString());

		// No only dismisses the dialog; the menu is not finishing afterwards.
		no.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
	}
}
