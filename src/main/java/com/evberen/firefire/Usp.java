/*
 * Simulates a twelve-round pistol on one Android screen. A tap on the gun image or a shake
 * reported by Tresi fires one round: it plays a sound, vibrates, kicks the gun image, throws an
 * animated shell casing and steps the magazine image down. A tap on the magazine image reloads to
 * twelve. ammoCount is shared by both fire paths and the reload path, and adCounter links reloads
 * to when an interstitial ad is shown. Ads and sound pools are set up in onCreate, and the
 * lifecycle methods pause, resume and release them along with the shake detector and Flurry
 * sessions.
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

public class Usp extends Activity implements AdListener {

	private ImageView shotImage;
	private ImageView ammoImage;

	/**
	 * Stream ids returned by SoundPool.play are stored here but only written, never read back in
	 * this class.
	 */
	int shotStreamId;
	int emptyStreamId;
	int reloadStreamId;
	RelativeLayout caura_layout;
	RotateAnimation rotateAnim;
	RotateAnimation rotateAnim2;
	AnimationSet animSet;
	AnimationSet animSet2;
	TranslateAnimation translateanim;
	TranslateAnimation translateanim2;
	Random random;
	int width;
	int height;
	AudioManager audioManager;
	AudioManager audio;
	TextView statusText;
	/**
	 * A zero id is treated as "not loaded" by every fire and reload branch, which then does
	 * nothing.
	 */
	int shotSoundId = 1;
	int emptySoundId = 1;
	int reloadSoundId = 1;
	/**
	 * Rounds left, kept in 0..12: each shot lowers it by one, only when it is at least 1, and
	 * reload sets it back to 12.
	 */
	int ammoCount = 12;
	/**
	 * Reset to 1 in onCreate, so the initializer here is overwritten before any tap can read it.
	 */
	int adCounter = 2;
	AdView adView;
	InterstitialAd interstitial;
	AdRequest adRequest;
	String adUnitId;

	/**
	 * Shake source for the second fire path; it is paused and resumed with the activity.
	 */
	Tresi shakeDetector;

	SoundPool shotPool;
	SoundPool emptyPool;
	SoundPool reloadPool;
	Vibrator vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usp);
		adUnitId = getResources().getString(R.string.iad);
		adView = ( AdView ) findViewById(R.id.adViewusp);
		adView.loadAd(new AdRequest());
		// Starting at 1 means one reload must happen before the first interstitial can show, since
		// showing needs the counter at 2 or more.
		adCounter = 1;
		interstitial = new InterstitialAd(this, adUnitId);
		adRequest = new AdRequest();
		interstitial.loadAd( adRequest );
		// The listener is this activity, but its callbacks are all empty, so load and display
		// events are ignored.
		interstitial.setAdListener(this);
		width = (int) getResources().getDimension(R.dimen.caura_dimen_width);
		height = (int) getResources()
				.getDimension(R.dimen.caura_dimen_height);
		caura_layout = (RelativeLayout) findViewById(R.id.caura_view_layout_usp);

		// Makes the hardware volume keys adjust the music stream that all three pools play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupShakeListener();
		// Each effect has its own pool, and each pool plays at most two streams at once, so fast
		// repeated shots can overlap in pairs.
		shotPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// load is asynchronous, so a tap made before decoding finishes may play nothing even
		// though the id is non-zero.
		shotSoundId = shotPool.load(this, R.raw.usp_pucanj, 1);
		emptySoundId = emptyPool.load(this, R.raw.usp_empty, 1);
		reloadSoundId = reloadPool.load(this, R.raw.usp_reload, 1);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		shotImage = (ImageView) findViewById(R.id.idusp);
		ammoImage = (ImageView) findViewById(R.id.uidmunitiionups);
		ammoImage.setBackgroundResource(R.drawable.devetka12);
		shotImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// Logged on every tap, including taps on an empty gun, so the event counts presses
				// rather than rounds fired.
				HashMap<String, String> parametri_pucanje = new HashMap<String, String>();
				parametri_pucanje.put("Title of Usp", "My Usp");
				FlurryAgent.logEvent("View Usp", parametri_pucanje);

				// Each branch matches one ammo value and shows the drawable for the rounds left
				// after the shot. For example, 12 shows devetka11, and 1 shows the reload image
				// instead of an empty magazine.
				if (ammoCount == 12 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka11);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 11 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka10);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 10 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka9);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 9 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka8);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 8 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka7);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 7 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka6);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 6 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					vibrator.vibrate(75L);
					ammoCount--;
					ammoImage.setBackgroundResource(R.drawable.devetka5);
				} else if (ammoCount == 5 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					vibrator.vibrate(75L);
					ammoCount--;
					ammoImage.setBackgroundResource(R.drawable.devetka4);
				} else if (ammoCount == 4 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka3);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 3 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka2);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 2 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka1);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 1 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.reload_image_button2);
					vibrator.vibrate(75L);
					ammoCount--;
					// show the interstitial once the counter reaches 2, then reset it and preload the next one
					if(adCounter >= 2){
						
						interstitial.show();
						adCounter = -3;
						}
						// Only true right after a show, so the next interstitial is requested at
						// most once per shown ad.
						if ( adCounter == -3 ) {
				          interstitial.loadAd( adRequest );
				          Log.d("rekl je3", "load");
				        }
				} else if (emptySoundId != 0 && ammoCount == 0) {
					emptyStreamId = emptyPool.play(emptySoundId, 1f, 1f, 0, 0,
							1f);
				}
			}
		});

		ammoImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Reload is possible at any ammo level, and every successful reload counts toward
				// the next interstitial, even when the magazine was not empty.
				if (reloadSoundId != 0) {

					ammoCount = 12;
					reloadStreamId = reloadPool.play(reloadSoundId, 1f, 1f, 0,
							0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka12);
					adCounter++;
				}

			}
		});
	}

	/**
	 * Creates the shake detector and gives it the same twelve-step firing ladder as the tap path.
	 * Emptying the gun by shake never shows or reloads the interstitial, and it sends no Flurry
	 * event.
	 */
	private void setupShakeListener() {

		shakeDetector = new Tresi(this);
		shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {

			public void onShake() {

				if (ammoCount == 12 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka11);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 11 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka10);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 10 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka9);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 9 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka8);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 8 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka7);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 7 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka6);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 6 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					vibrator.vibrate(75L);
					ammoCount--;
					ammoImage.setBackgroundResource(R.drawable.devetka5);
				} else if (ammoCount == 5 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					vibrator.vibrate(75L);
					ammoCount--;
					ammoImage.setBackgroundResource(R.drawable.devetka4);
				} else if (ammoCount == 4 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka3);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 3 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka2);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 2 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.devetka1);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (ammoCount == 1 && shotSoundId != 0) {
					launchShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.reload_image_button2);
					vibrator.vibrate(75L);
					ammoCount--;
				} else if (emptySoundId != 0 && ammoCount == 0) {
					emptyStreamId = emptyPool.play(emptySoundId, 1f, 1f, 0, 0,
							1f);
				}
			}
		});

	}

	private void testAnim() {
		// Rotates the gun from 3 degrees back to 0 about a pivot at its right edge and twice its
		// height below its top, giving a short recoil kick.
		RotateAnimation rotate = new RotateAnimation(3, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 2.0f);

		rotate.setDuration(100);
		shotImage.startAnimation(rotate);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void launchShell() {

		random = new Random();

		// A new casing view is made on every shot; old casings stay in the layout until the child
		// limit below removes them.
		ImageView caura_program_image = new ImageView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,
				height);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		caura_program_image
				.setBackgroundResource(R.drawable.devetka_shell2);
		caura_program_image.setLayoutParams(lp);
		caura_program_image.setVisibility(View.VISIBLE);
		caura_program_image.setClickable(false);
		// setRotationX and setRotationY exist only from API 11. This check requires 11 or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Each casing gets a random tilt on both axes in the range -50..49 degrees, so no two
			// look alike.
			caura_program_image.setRotationX(random.nextInt(100) - 50);
			caura_program_image.setRotationY(random.nextInt(100) - 50);
		}
		// The first child is removed before appending, so once the count passes four it stays at
		// five: five children drop to four, then go back to five.
		if (caura_layout.getChildCount() > 4) {
			caura_layout.removeViewAt(0);
		}
		caura_layout.addView(caura_program_image);

		animSet = new AnimationSet(true);
		rotateAnim = new RotateAnimation(0, 360,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(50);
		rotateAnim.setInterpolator(new Interpolator() {
			public float getInterpolation(float input) {
				return 0;
			}
		});
		// The duration is random in 50..199 ms, and the repeat count is derived from it so the
		// spin lasts about 1.5 s. For example, 100 ms gives 1500 / 100 = 15 repeats.
		rotateAnim.setDuration(random.nextInt(150) + 50);
		rotateAnim.setRepeatCount((int) (1500 / rotateAnim.getDuration()));
		animSet.addAnimation(rotateAnim);

		// ------------------------------------------------------------------------------------------
		// start translate
		translateanim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.6f + (random.nextFloat() / 2),
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				1 + random.nextFloat());
		// Shorter than the spin, so the casing stops moving before it stops rotating.
		translateanim.setDuration(1200);
		animSet.addAnimation(translateanim);
		// ------------------------------------------------------------------------------------------
		// end translate

		animSet.setFillAfter(true);
		// fillAfter keeps the casing at its end position instead of snapping back to the centre.
		caura_program_image.startAnimation(animSet);

	}

	/**
	 * Releasing the pools frees their loaded samples; after this, play on them must not be called.
	 */
	protected void onDestroy() {
		shotPool.release();
		emptyPool.release();
		reloadPool.release();
		adView.destroy();
		super.onDestroy();
	}

	protected void onPause() {
		// autoPause stops every active stream in each pool so sounds do not continue in the
		// background; onResume restarts them with autoResume.
		shotPool.autoPause();
		emptyPool.autoPause();
		reloadPool.autoPause();
		// Stops shake callbacks while the screen is hidden, so the gun cannot fire off screen.
		shakeDetector.pause();
		super.onPause();
	}

	protected void onResume() {
		shotPool.autoResume();
		emptyPool.autoResume();
		shakeDetector.resume();
		reloadPool.autoResume();
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// finish is called before the default handling, which also finishes this activity.
		finish();
		super.onBackPressed();
	}

	/**
	 * Empty AdListener callbacks: none of the ad events change game state.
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
		// Starts an analytics session paired with onEndSession in onStop, so events logged in the
		// tap handler fall inside a session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		
	}

}
