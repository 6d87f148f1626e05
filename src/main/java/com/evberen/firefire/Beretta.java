/*
 * Runs a tap-to-fire pistol screen. Tapping the gun image or shaking the device fires one of 14
 * rounds, and each shot plays a sound, gives a short vibration, tilts the gun for recoil and
 * ejects a shell image that spins and flies across the layout. Both input paths share the
 * ammoCount field, and the magazine image is swapped to match the rounds left; tapping the
 * magazine refills it to 14. A banner ad loads at start, and when the last round is fired by tap
 * an interstitial shows once adCounter, raised on every reload, has reached 6.
 */
package com.evberen.firefire;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Random;

/**
 * Implements AdListener so it can be registered on the interstitial, but every callback below has
 * an empty body.
 */
public class Beretta extends Activity implements AdListener {
	/**
	 * Stream IDs returned by the play calls are kept here, but nothing reads them back to stop or
	 * change a stream.
	 */
	int shotStreamId;
	int emptyStreamId ;
	int reloadStreamId;
	SoundPool shotPool, emptyPool, reloadPool;
	/**
	 * These start at 1 and are replaced in onCreate by the IDs that load returns; the fire, empty
	 * and reload branches only run while the matching ID is non-zero.
	 */
	int shotSoundId = 1;
	int emptySoundId = 1;
	int reloadSoundId = 1;
	RelativeLayout caura_layout;
	int width, height;
	/**
	 * Runs from 14 down to 0: each shot lowers it by one, and a reload sets it back to 14.
	 */
	int ammoCount = 14;// municija
	private ImageView municija;
	private ImageView gunView;
	Vibrator vibrator;
	RotateAnimation rotateAnim, rotateAnim2 ;
	AnimationSet animSet, animSet2 ;
	TranslateAnimation translateanim, translateanim2 ;
	Random random;
	Tresi shakeDetector;
	TextView statusText;
	AudioManager audioManager, audio;
	AdView adView;
	AdRequest adRequest;
	String adUnitId;
	InterstitialAd interstitial;
	/**
	 * Overwritten with 1 in onCreate, so this initial value never reaches the show check.
	 */
	int adCounter = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.beretta);

		// The ad unit ID comes from a string resource and is used only for the interstitial; the
		// banner takes its own settings from the layout view.
		adUnitId = getResources().getString(R.string.iad);
		adView = (AdView) findViewById(R.id.adViewberetta);
		adView.loadAd(new AdRequest());
		// getDimension returns pixels as a float, and the cast truncates it; these sizes become
		// the width and height of every ejected shell.
		width = (int) getResources().getDimension(R.dimen.caura_dimen_width);
		height = (int) getResources()
				.getDimension(R.dimen.caura_dimen_height);
		caura_layout = (RelativeLayout) findViewById(R.id.caura_view_layout_beretta);
		interstitial = new InterstitialAd(this, adUnitId);
		adRequest = new AdRequest();
		// The interstitial is loaded before the listener is attached, so a result that arrives at
		// once would reach no listener. Since all callbacks are empty, nothing here depends on
		// them.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);

		// The hardware volume keys then adjust the music stream, which is the stream all three
		// pools play on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Postavljanje basa zvukova
		shotPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// Each pool holds at most two streams at once, so a third rapid shot can take the place of
		// an older one still playing.
		emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

		shotSoundId = shotPool.load(this, R.raw.beretta_pucanj, 1);
		emptySoundId = emptyPool.load(this, R.raw.beretta_empty, 1);
		reloadSoundId = reloadPool.load(this, R.raw.deagle_reload, 1);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 1, the counter reaches 6 only after five reloads, so the first interstitial
		// can appear when the sixth magazine fires its last round.
		adCounter = 1;
		gunView = (ImageView) findViewById(R.id.idberetta);
		municija = (ImageView) findViewById(R.id.idmunicijaberetta);
		municija.setBackgroundResource(R.drawable.devetka14);
		municija.setVisibility(View.VISIBLE);
		setupShakeListener();
		gunView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An analytics event is logged on every tap, including taps on an empty gun.
				HashMap<String, String> articleParams = new HashMap<String, String>();
				articleParams.put("Berreta", "My Berreta");
				FlurryAgent.logEvent("View Berreta", articleParams);

				// The chain maps the rounds left to the next magazine image: for example, with 14
				// left the gun fires, shows the 13-round image and leaves 13. Only one branch runs
				// per tap.
				if (ammoCount == 14 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					// Arguments are full left and right volume, priority 0, no loop and normal
					// playback rate.
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka13);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 13 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka12);
					vibrator.vibrate(75L);
					ammoCount--;

				}

				else if (ammoCount == 12 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka11);
					vibrator.vibrate(75L);
					ammoCount--;

				}

				else if (ammoCount == 11 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka10);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 10 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka9);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 9 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka8);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 8 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka7);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 7 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka6);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 6 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					vibrator.vibrate(75L);
					ammoCount--;
					municija.setBackgroundResource(R.drawable.devetka5);
				}

				else if (ammoCount == 5 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					vibrator.vibrate(75L);
					ammoCount--;
					municija.setBackgroundResource(R.drawable.devetka4);
				}

				else if (ammoCount == 4 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka3);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 3 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka2);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 2 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka1);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 1 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					// With the last round gone, the magazine shows a reload prompt instead of a
					// count.
					municija.setBackgroundResource(R.drawable.reload_image_button2);
					vibrator.vibrate(75L);
					ammoCount--;
					// show the interstitial after enough reloads, then load the next one
					if (adCounter >= 6) {
						interstitial.show();
						adCounter = 0;
					}
					// This is true only just after the reset above, so a fresh interstitial is
					// requested after each one shown.
					if (adCounter == 0) {
						interstitial.loadAd(adRequest);
						Log.d("rekl je3", "load");
					}

				}

				else if (emptySoundId != 0 && ammoCount == 0) {
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
				}
			}
		});

		municija.setOnClickListener(new View.OnClickListener() {// reload
																// mojej devetke
			@Override
			public void onClick(View v) {
				// A reload works at any ammo level, not only when empty, and each one raises
				// adCounter, so topping up early also moves the interstitial closer.
				if (reloadSoundId != 0) {
					ammoCount = 14;
					reloadStreamId = reloadPool.play(reloadSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka14);
					adCounter++;
				}

			}
		});

	}

	private void setupShakeListener() {
		// The shake callback repeats the tap branches shot for shot, but it logs no analytics and
		// never touches adCounter or the interstitial.
		shakeDetector = new Tresi(this);
		shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {
			@Override
			public void onShake() {
				// The same mapping as the tap handler: for example, a shake with 5 rounds left
				// fires, shows the 4-round image and leaves 4.
				if (ammoCount == 14 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka13);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 13 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka12);
					vibrator.vibrate(75L);
					ammoCount--;

				}

				else if (ammoCount == 12 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka11);
					vibrator.vibrate(75L);
					ammoCount--;

				}

				else if (ammoCount == 11 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka10);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 10 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka9);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 9 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka8);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 8 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka7);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 7 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka6);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 6 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					vibrator.vibrate(75L);
					ammoCount--;
					municija.setBackgroundResource(R.drawable.devetka5);
				}

				else if (ammoCount == 5 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					vibrator.vibrate(75L);
					ammoCount--;
					municija.setBackgroundResource(R.drawable.devetka4);
				}

				else if (ammoCount == 4 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka3);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 3 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka2);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 2 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.devetka1);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (ammoCount == 1 && shotSoundId != 0) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0,
							1);
					municija.setBackgroundResource(R.drawable.reload_image_button2);
					vibrator.vibrate(75L);
					ammoCount--;
				}

				else if (emptySoundId != 0 && ammoCount == 0) {
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
				}

			}
		});

	}

	private void testAnim() {
		// Turns the gun from 3 degrees back to 0 over 100 ms, pivoting at one view-width across
		// and two view-heights down from its top-left corner, which gives a brief recoil kick.
		RotateAnimation rotate = new RotateAnimation(3, 0,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				2.0f);
		rotate.setDuration(100);
		gunView.startAnimation(rotate);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void spawnShell() {
		// A new Random is made on each shot; it sets the shell tilt, spin speed and landing point.
		random = new Random();
		final ImageView caura_program_image = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, height);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		caura_program_image.setBackgroundResource(R.drawable.devetka_shell2);
		caura_program_image.setLayoutParams(layoutParams);
		caura_program_image.setVisibility(View.VISIBLE);
		caura_program_image.setClickable(false);

		// setRotationX and setRotationY need API 11; here they run from 11 up. The tilt on each
		// axis is between -50 and 49 degrees.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			caura_program_image.setRotationX(random.nextInt(100) - 50);
			caura_program_image.setRotationY(random.nextInt(100) - 50);

		}
		// When the layout already has five or more children, its first child is removed before the
		// new shell is added. Once five is reached, the count stays at five.
		if (caura_layout.getChildCount() > 4) {
			caura_layout.removeViewAt(0);
		}
		caura_layout.addView(caura_program_image);

		animSet = new AnimationSet(true);
		rotateAnim = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnim.setDuration(50);
		rotateAnim.setInterpolator(new Interpolator() {

			@Override
			public float getInterpolation(float arg0) {

				return 0;
			}
		});
		// The spin lasts a random 50 to 199 ms per turn, and the repeat count fits the turns into
		// about 1.5 seconds. For example, 100 ms gives 1500 / 100 = 15 repeats; 199 ms gives 7 by
		// integer division.
		rotateAnim.setDuration(random.nextInt(150) + 50);
		rotateAnim.setRepeatCount((int) (1500 / rotateAnim.getDuration()));
		animSet.addAnimation(rotateAnim);

		// X moves from 0 to between 0.6 and 1.1 of the parent width, and Y from 0 to between 1 and
		// 2 parent heights. The Y range means every shell ends below the parent's bottom edge.
		translateanim = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f,
				Animation.RELATIVE_TO_PARENT,
				.6f + random.nextFloat() / 2.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1f
						+ random.nextFloat());
		translateanim.setDuration(1200);
		animSet.addAnimation(translateanim);

		// With fill-after set, a shell stays where its animation ends and keeps its layout slot
		// until the cap above removes it.
		animSet.setFillAfter(true);
		caura_program_image.startAnimation(animSet);
	}

	@Override
	protected void onDestroy() {

		// After release the pools cannot play again, so this must stay in onDestroy rather than
		// onPause.
		shotPool.release();
		emptyPool.release();
		reloadPool.release();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		// autoPause stops every active stream in a pool, and autoResume in onResume restarts those
		// same streams.
		shotPool.autoPause();
		emptyPool.autoPause();
		shakeDetector.pause();
		reloadPool.autoPause();

		super.onPause();
	}

	@Override
	protected void onResume() {
		shotPool.autoResume();
		emptyPool.autoResume();
		// The shake detector is paused and resumed alongside the sound pools, so it runs only
		// while the activity is in the foreground.
		shakeDetector.resume();
		reloadPool.autoResume();
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * All five AdListener callbacks do nothing. The interstitial is loaded and shown only from the
	 * last-round tap branch.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The analytics session opens here and is closed in onStop, so it covers the time the
		// activity is visible.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
