/*
 * Drives the picker activity, MojaActivity, through Robolectric and checks its jobs by the intents
 * it starts, the state of its two flippers and the messages that the ad and analytics classes
 * write to the Android log. Each test builds the activity from the controller field, calls setup()
 * to take it through create, start and resume, then clicks views or presses back. The static logs
 * helper turns one log tag's entries into plain message strings, and PistolScreenTest uses it too.
 */
package com.evberen.firefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The picker's jobs P1 to P5. */
@RunWith(RobolectricTestRunner.class)
public class MojaActivityTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own unstarted
	 * controller and activity.
	 */
	private final ActivityController<MojaActivity> controller = Robolectric.buildActivity(MojaActivity.class);

	/**
	 * Keeps only the message text of each entry under the tag, in logged order, so tests can
	 * compare or search plain strings.
	 */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void launcherStartsPickerWithAdsAndAnalytics() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher intent must resolve first to MojaActivity, found through the manifest the
		// way a home screen would find it.
		assertEquals(MojaActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name);
		controller.setup();
		assertEquals(List.of("loadAd banner adView in MojaActivity"), logs("AdView"));
		assertTrue(logs("InterstitialAd").contains("loadAd ad-unit-placeholder in MojaActivity"));
		assertEquals("onStartSession MojaActivity YOUR_FLURRY_API_KEY", logs("FlurryAgent").get(0));
		// The second analytics message must be an onEvent whose id is ad; its parameters are not
		// checked.
		assertTrue(logs("FlurryAgent").get(1).startsWith("onEvent ad "));
	}

	@Test
	public void eachTileStartsItsPistol() {
		MojaActivity picker = controller.setup().get();
		// Tiles and screens are paired by index. getNextStartedActivity takes each start off the
		// queue, so every click must start exactly the matching pistol class.
		int[] tiles = { R.id.beretaid, R.id.ceskiimageid, R.id.coltid, R.id.desertid, R.id.glockid,
				R.id.sigovid, R.id.sp22idm, R.id.uspid, R.id.walterid, R.id.ttidimage };
		Class<?>[] screens = { Beretta.class, Ceski.class, Colt.class, Deagle.class, Glock.class,
				Sig220.class, Sp22.class, Usp.class, Walther.class, TT.class };
		for (int i = 0; i < tiles.length; i++) {
			picker.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void arrowsPageBothFlippers() {
		MojaActivity picker = controller.setup().get();
		ViewFlipper tiles = picker.findViewById(R.id.viewflipper);
		ViewFlipper links = picker.findViewById(R.id.viewflipper2);
		picker.findViewById(R.id.next).performClick();
		assertEquals(1, tiles.getDisplayedChild());
		assertEquals(1, links.getDisplayedChild());
		// One next click must move both flippers to child 1 together and give the tile flipper the
		// activity's slide_in_left animation; prev then brings both back to 0 with slide_out_left.
		assertEquals(picker.slide_in_left, tiles.getInAnimation());
		picker.findViewById(R.id.prev).performClick();
		assertEquals(0, tiles.getDisplayedChild());
		assertEquals(0, links.getDisplayedChild());
		assertEquals(picker.slide_out_left, tiles.getOutAnimation());
	}

	@Test
	public void storeButtonsOpenTheirPages() {
		MojaActivity picker = controller.setup().get();
		int[] buttons = { R.id.more_apps_id, R.id.rate_app_id, R.id.sniper_link_1, R.id.sniper_link_2 };
		String[] pages = { "https://play.google.com/store/apps/developer?id=Example+Developer",
				"https://play.google.com/store/apps/details?id=com.evberen.firefire",
				"https://play.google.com/store/apps/details?id=com.example.snipershooting",
				"https://play.google.com/store/apps/details?id=com.example.snipershooting" };
		// Each button must start an ACTION_VIEW intent whose data is the page at the same index;
		// both sniper links lead to the same page.
		for (int i = 0; i < buttons.length; i++) {
			picker.findViewById(buttons[i]).performClick();
			Intent opened = shadowOf(picker).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(pages[i], opened.getDataString());
		}
	}

	@Test
	public void backShowsInterstitialAndLeavingEndsSession() {
		Activity picker = controller.setup().get();
		picker.onBackPressed();
		assertTrue(logs("InterstitialAd").contains("show ad-unit-placeholder in MojaActivity"));
		assertTrue(picker.isFinishing());
		// Running the rest of the lifecycle is what must end the analytics session and destroy the
		// banner; finishing alone is not checked for either.
		controller.pause().stop().destroy();
		assertTrue(logs("FlurryAgent").contains("onEndSession MojaActivity"));
		assertTrue(logs("AdView").contains("destroy banner adView in MojaActivity"));
	}
}
