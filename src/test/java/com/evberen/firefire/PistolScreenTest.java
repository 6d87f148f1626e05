/*
 * Runs the same tests on each of the ten pistol activities, with one parameter row per screen
 * giving its view ids, magazine size, images, sounds, the reload count before an interstitial,
 * whether pausing stops shake firing, and the names of its sound id fields. Each test adds an
 * accelerometer and opens the screen, then taps views or sends sensor events. It reads the result
 * from the magazine background's resource, the shells layout's children, the sounds played on the
 * activity's SoundPool fields, the vibrator and the SDK log messages. Private fields are read and
 * written by reflection, so the names in the rows must match the activities.
 */
package com.evberen.firefire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs G1 to G7 and their rules on each of the ten pistol screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PistolScreenTest {
	/**
	 * Row order matches the constructor's parameters, and the name pattern reports each run under
	 * its screen name, such as Colt. TT is the only row whose shake keeps firing while paused and
	 * whose shot field is shootSoundId.
	 */
	@Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] {
				{ "Beretta", R.id.idberetta, R.id.idmunicijaberetta, R.id.caura_view_layout_beretta, 14, R.drawable.devetka14, "devetka", R.drawable.reload_image_button2, R.drawable.devetka_shell2, R.raw.beretta_pucanj, R.raw.beretta_empty, R.raw.deagle_reload, 5, true, "shotSoundId", "emptySoundId" },
				{ "Ceski", R.id.idceski, R.id.idmunicijaceski, R.id.caura_view_layout_ceski, 12, R.drawable.devetka12, "devetka", R.drawable.reload_image_button2, R.drawable.devetka_shell2, R.raw.komp_pucanj, R.raw.komp_empty, R.raw.komp_reload, 1, true, "shotSoundId", "emptySoundId" },
				{ "Colt", R.id.idcolt, R.id.idmunicijacolt, R.id.caura_view_layout_colt, 7, R.drawable.silver7, "silver", R.drawable.reload_image_button2, R.drawable.silever_bullet_sheel, R.raw.ggggg_pucanj, R.raw.ggggg_empty, R.raw.ggggg_reload, 1, true, "shotSoundId", "emptySoundId" },
				{ "Deagle", R.id.iddesert, R.id.idmunicija, R.id.caura_view_layout_deagle, 7, R.drawable.fiftycal7, "fifitycal", R.drawable.reload_image_button2, R.drawable.fifitycal_shell, R.raw.deagle_pucanj, R.raw.deagle_empty, R.raw.deagle_reload, 1, true, "shotSoundId", "emptySoundId" },
				{ "Glock", R.id.idglock, R.id.glockidmunicija, R.id.caura_view_layout_glock, 17, R.drawable.devetka17, "devetka", R.drawable.reload_image_button2, R.drawable.devetka_shell2, R.raw.glock_pucanj, R.raw.glock_empty, R.raw.glock_reload, 1, true, "shotSoundId", "emptySoundId" },
				{ "Sig220", R.id.idsig220, R.id.sigidmunicija, R.id.caura_view_layout_sig220, 7, R.drawable.silver7, "silver", R.drawable.reload_image_button2, R.drawable.silever_bullet_sheel, R.raw.model_2, R.raw.deagle_empty, R.raw.deagle_reload, 2, true, "shotSoundId", "emptySoundId" },
				{ "Sp22", R.id.idsp22, R.id.sp22idmunicija, R.id.caura_view_layout_sp22, 10, R.drawable.silver10, "silver", R.drawable.reload_button_image, R.drawable.silever_bullet_sheel, R.raw.model_1, R.raw.glock_empty, R.raw.glock_reload, 2, true, "shotSoundId", "emptySoundId" },
				{ "TT", R.id.idtt, R.id.ttidmunicija, R.id.caura_view_layout_tt, 8, R.drawable.buletcudni8, "buletcudni", R.drawable.reload_image_button2, R.drawable.bulettchudni_shell, R.raw.deagle_pucanj, R.raw.deagle_empty, R.raw.deagle_reload, 1, false, "shootSoundId", "emptySoundId" },
				{ "Usp", R.id.idusp, R.id.uidmunitiionups, R.id.caura_view_layout_usp, 12, R.drawable.devetka12, "devetka", R.drawable.reload_image_button2, R.drawable.devetka_shell2, R.raw.usp_pucanj, R.raw.usp_empty, R.raw.usp_reload, 1, true, "shotSoundId", "emptySoundId" },
				{ "Walther", R.id.idwalter, R.id.waltermunicija, R.id.caura_view_layout_walter, 5, R.drawable.silver5, "silver", R.drawable.reload_image_button2, R.drawable.silever_bullet_sheel, R.raw.walter_pucanj, R.raw.ggggg_empty, R.raw.ggggg_reload, 1, true, "shotSoundId", "emptySoundId" } });
	}

	private final String screen;
	private final int gunId, magazineId, shellsId, rounds, fullImage, emptyImage, shellImage;
	private final String imagePrefix, shotField, emptyField;
	private final int shot, click, reload, reloadsForAd;
	private final boolean pausesShake;

	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private View gun, magazine;
	private ViewGroup shells;
	private Sensor accelerometer;
	/**
	 * Simulated sensor time in milliseconds. Each shake adds 1000, so the first shake lands at
	 * 1000 and every shake is past the 500 ms gap.
	 */
	private long clock;

	public PistolScreenTest(String screen, int gunId, int magazineId, int shellsId, int rounds, int fullImage,
			String imagePrefix, int emptyImage, int shellImage, int shot, int click, int reload, int reloadsForAd,
			boolean pausesShake, String shotField, String emptyField) {
		this.screen = screen;
		this.gunId = gunId;
		this.magazineId = magazineId;
		this.shellsId = shellsId;
		this.rounds = rounds;
		this.fullImage = fullImage;
		this.imagePrefix = imagePrefix;
		this.emptyImage = emptyImage;
		this.shellImage = shellImage;
		this.shot = shot;
		this.click = click;
		this.reload = reload;
		this.reloadsForAd = reloadsForAd;
		this.pausesShake = pausesShake;
		this.shotField = shotField;
		this.emptyField = emptyField;
	}

	@Before
	public void open() throws Exception {
		// The shake detector looks up the default accelerometer when the activity creates it and
		// registers nothing if none exists, so the sensor must be added before setup.
		accelerometer = TresiTest.addAccelerometer();
		// The row's screen name picks the activity class, for example com.evberen.firefire.Colt.
		controller = Robolectric.buildActivity(Class.forName("com.evberen.firefire." + screen).asSubclass(Activity.class)).setup();
		activity = controller.get();
		gun = activity.findViewById(gunId);
		magazine = activity.findViewById(magazineId);
		shells = activity.findViewById(shellsId);
	}

	/** The magazine image for the rounds left. */
	private int image(int left) throws Exception {
		// For Colt, with 7 rounds and prefix silver: 7 gives the full image, 0 the reload button
		// image, and 6 the field R.drawable.silver6, read by reflection.
		return left == rounds ? fullImage : left == 0 ? emptyImage : R.drawable.class.getField(imagePrefix + left).getInt(null);
	}

	private int shownImage() {
		// Compares images by the drawable resource the background was created from.
		return shadowOf(magazine.getBackground()).getCreatedFromResId();
	}

	private List<SoundPool> pools() throws Exception {
		List<SoundPool> pools = new ArrayList<SoundPool>();
		// Collects every SoundPool field the activity declares, whatever its name, because screens
		// may keep their sounds in different fields.
		for (Field field : activity.getClass().getDeclaredFields()) {
			if (field.getType() == SoundPool.class) {
				field.setAccessible(true);
				pools.add((SoundPool) field.get(activity));
			}
		}
		return pools;
	}

	private boolean played(int sound) throws Exception {
		for (SoundPool pool : pools()) {
			// A sound counts as played if any of the activity's pools played that raw resource.
			if (shadowOf(pool).wasResourcePlayed(sound)) {
				return true;
			}
		}
		return false;
	}

	private void clearPlayed() throws Exception {
		for (SoundPool pool : pools()) {
			shadowOf(pool).clearPlayed();
		}
	}

	private Vibrator vibrator() {
		return activity.getSystemService(Vibrator.class);
	}

	private void shake() {
		clock += 1000;
		// The values 1, 2 and 30 give sqrt(905), about 30.1 m/s² or 3.07 g, above the detector's
		// 2.5 g threshold.
		TresiTest.move(accelerometer, 30f, clock);
	}

	private int count(String tag, String prefix) {
		int n = 0;
		for (String message : MojaActivityTest.logs(tag)) {
			// Counts the messages under the tag that start with the prefix, so one log line can
			// count as one call.
			n += message.startsWith(prefix) ? 1 : 0;
		}
		return n;
	}

	private void setField(String name, int value) throws Exception {
		// getDeclaredField looks only at the activity's own class, not at its superclasses.
		Field field = activity.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.setInt(activity, value);
	}

	@Test
	public void tapFiresOneRoundDownToTheReloadImage() throws Exception {
		assertEquals(fullImage, shownImage());
		gun.performClick();
		assertTrue(played(shot));
		assertTrue(shadowOf(vibrator()).isVibrating());
		// A shot must vibrate for 75 ms.
		assertEquals(75, shadowOf(vibrator()).getMilliseconds());
		assertEquals(1, shells.getChildCount());
		assertEquals(shellImage, shadowOf(shells.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(image(rounds - 1), shownImage());
		// A tap must log exactly one analytics event with id View; a shake logs none.
		assertEquals(1, count("FlurryAgent", "logEvent View "));
		for (int left = rounds - 2; left >= 0; left--) {
			gun.performClick();
			assertEquals(image(left), shownImage());
		}
	}

	@Test
	public void tapOnEmptyMagazineOnlyClicks() throws Exception {
		for (int i = 0; i < rounds; i++) {
			gun.performClick();
		}
		// Advances the main looper 100 ms, past the 75 ms vibration of the last shot, so the
		// vibration check below sees only the tap on the empty magazine.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// Drops the shots already played, so the shot check below sees only the tap on the empty
		// magazine.
		clearPlayed();
		int shellCount = shells.getChildCount();
		gun.performClick();
		assertTrue(played(click));
		assertFalse(played(shot));
		assertFalse(shadowOf(vibrator()).isVibrating());
		assertEquals(shellCount, shells.getChildCount());
		assertEquals(emptyImage, shownImage());
	}

	@Test
	public void magazineTapReloads() throws Exception {
		gun.performClick();
		gun.performClick();
		magazine.performClick();
		assertTrue(played(reload));
		assertEquals(fullImage, shownImage());
		gun.performClick();
		assertEquals(image(rounds - 1), shownImage());
	}

	@Test
	public void interstitialShowsOnceReloadsReachTheMark() throws Exception {
		// Beretta empties and reloads 5 times with no interstitial shown; only the sixth emptying
		// shows one. The other screens need 1 or 2 reloads.
		for (int reloads = 1; reloads <= reloadsForAd; reloads++) {
			for (int i = 0; i < rounds; i++) {
				gun.performClick();
			}
			assertEquals(0, count("InterstitialAd", "show "));
			magazine.performClick();
		}
		for (int i = 0; i < rounds; i++) {
			gun.performClick();
		}
		assertEquals(1, count("InterstitialAd", "show "));
		// Two loadAd messages are expected by the end.
		assertEquals(2, count("InterstitialAd", "loadAd "));
	}

	@Test
	public void interstitialStillShowsAfterReloadsPassTheMark() {
		// Reloads made without firing still count: Beretta reloads 6 times, one past its mark of
		// 5, and emptying the magazine must still show the interstitial once.
		for (int reloads = 0; reloads <= reloadsForAd; reloads++) {
			magazine.performClick();
		}
		for (int i = 0; i < rounds; i++) {
			gun.performClick();
		}
		assertEquals(1, count("InterstitialAd", "show "));
	}

	@Test
	public void shakeFiresOneRoundWithoutEvent() throws Exception {
		shake();
		assertTrue(played(shot));
		assertEquals(1, shells.getChildCount());
		assertEquals(image(rounds - 1), shownImage());
		// A shot fired by a shake must not log an analytics event, unlike a tap.
		assertEquals(0, count("FlurryAgent", "logEvent "));
	}

	@Test
	public void pauseStopsShakeWhereTheScreenSaysSo() throws Exception {
		controller.pause();
		shake();
		// With pausing honoured the paused shake leaves the magazine full and only the shake after
		// resume fires, leaving rounds - 1. TT fires on both shakes and ends at rounds - 2.
		assertEquals(pausesShake ? fullImage : image(rounds - 1), shownImage());
		controller.resume();
		shake();
		assertEquals(image(pausesShake ? rounds - 1 : rounds - 2), shownImage());
	}

	@Test
	public void backClosesAndLeavingEndsSession() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(1, count("FlurryAgent", "onEndSession " + screen));
		assertEquals(1, count("AdView", "destroy banner "));
		// Once the screen is destroyed a shake must not fire, which shows as no vibration.
		shake();
		assertFalse(shadowOf(vibrator()).isVibrating());
	}

	@Test
	public void neverMoreThanFiveShells() {
		for (int shots = 0; shots < 7; shots++) {
			// Walther, with 5 rounds, reloads before its sixth shot so all 7 shots fire. Every
			// other screen holds 7 or more, so no reload happens here. Seven shots must still
			// leave only 5 shells.
			if (shots == rounds) {
				magazine.performClick();
			}
			gun.performClick();
		}
		assertEquals(5, shells.getChildCount());
	}

	@Test(timeout = 20000)
	public void soundIdOfZeroSkipsAndReturns() throws Exception {
		// With the shot sound id set to 0, neither a tap nor a shake may fire: the magazine stays
		// full, no shell is added and no shot sound plays.
		setField(shotField, 0);
		gun.performClick();
		shake();
		assertEquals(fullImage, shownImage());
		assertEquals(0, shells.getChildCount());
		assertFalse(played(shot));

		// A non-zero id lets the magazine be emptied normally before the empty click sound's id is
		// zeroed as well.
		setField(shotField, 1);
		for (int i = 0; i < rounds; i++) {
			gun.performClick();
		}
		clearPlayed();
		setField(emptyField, 0);
		gun.performClick();
		shake();
		assertFalse(played(click));
		assertEquals(emptyImage, shownImage());
	}
}
