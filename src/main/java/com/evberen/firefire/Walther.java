/*
 * Runs a single-screen pistol toy: tapping the gun image or shaking the device fires one of five
 * rounds, and tapping the magazine image refills it. Each shot plays a sound, vibrates, kicks the
 * gun image and launches an animated shell casing. ammoCount is the state shared by the tap, shake
 * and reload handlers, and the magazine image is swapped to match the rounds left. onCreate sets
 * up the sound pools, views and shake detector before any handler can run, and the lifecycle
 * methods pause, resume and release them. An interstitial ad can show on the last round once
 * enough reloads are counted in adCounter, and Flurry logs taps and sessions.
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
import android.view.View.OnClickListener;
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

public class Walther extends Activity implements AdListener{

	/**
	 * These are replaced by the IDs that SoundPool.load returns in onCreate, and every handler
	 * tests them against 0 before playing.
	 */
	int shotSoundId = 1, emptySoundId = 1, reloadSoundId = 1;
	int shotStreamId;
	int emptyStreamId;
	int reloadStreamId;
	/**
	 * Rounds left, kept between 0 and 5: handlers decrement it only when it is 1 to 5, and reload
	 * sets it back to 5.
	 */
	int ammoCount = 5;
	 int width, height;
	
  /**
   * Reload counter for the interstitial. onCreate replaces this 2 with 1, so emptying the first
   * magazine before any reload never shows the ad.
   */
  int adCounter = 2;
	InterstitialAd interstitial;

	AudioManager audioManager;
	SoundPool shotPool, emptyPool, reloadPool;
    Vibrator vibrator;
    private ImageView targetView;
    private ImageView ammoView;
    AdView adView;
    String AD_UNIT_ID;
    RotateAnimation rotateAnim, rotateAnimSecond;
    TranslateAnimation translateanim, translateAnimSecond;
    AnimationSet animSet, animSetSecond;
    AdRequest adRequest;
    TextView statusText;
    Tresi shakeDetector;
    RelativeLayout caura_layout;
    Random random;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.walter);
		AD_UNIT_ID = this.getResources().getString(R.string.iad);

		adView = (AdView) this.findViewById(R.id.adViewwalter);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		adCounter = 1;
		
	
	     // Casing size in pixels, used by spawnShell for every new casing view.
	     width = (int) this.getResources().getDimension(R.dimen.caura_dimen_width);
	     height = (int) this.getResources().getDimension(R.dimen.caura_dimen_height);
	     caura_layout = (RelativeLayout) this.findViewById(R.id.caura_view_layout_walter);

	     interstitial = new InterstitialAd(this, AD_UNIT_ID);
		    adRequest = new AdRequest();
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(this);
		    
			// Hardware volume keys then adjust the music stream, which is the stream all three
			// pools play on.
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		    
			// Each pool mixes at most two of its streams at once.
			shotPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			
			shotSoundId = shotPool.load(this, R.raw.walter_pucanj, 1);
			emptySoundId = emptyPool.load(this, R.raw.ggggg_empty, 1);
			reloadSoundId = reloadPool.load(this, R.raw.ggggg_reload, 1);
			

				// Creates shakeDetector here, because onPause and onResume call it without a null
				// check.
				setupShakeListener();
			
			  vibrator=(Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
			   audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
				
			 
			    
			    targetView = (ImageView) this.findViewById(R.id.idwalter);

			    ammoView = (ImageView) this.findViewById(R.id.waltermunicija);
						
			     targetView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// One pass over the magazine state: a shot, the empty sound, or nothing
								do {
									// Log custom Flurry event.
									HashMap<String, String> parameters = new HashMap<String, String>();
									parameters.put("Title of walter", "My walter");
									FlurryAgent.logEvent("View walter", parameters);

									// Each branch fires one round with a casing, a kick, the sound
									// and a vibration, then lowers ammoCount and steps the
									// magazine image down. For example, firing at 3 shows silver2
									// and leaves 2.
									if (ammoCount == 5 && shotSoundId != 0) {
										spawnShell();
										testAnim();
										shotStreamId = shotPool.play(shotSoundId, 1f, 1f,
												0, 0, 1f);
										vibrator.vibrate(75);
										ammoCount--;
										ammoView.setBackgroundResource(R.drawable.silver4);
										return;
									}

									if (ammoCount == 4 && shotSoundId != 0) {
										spawnShell();
										testAnim();
										shotStreamId = shotPool.play(shotSoundId, 1f, 1f,
												0, 0, 1f);
										ammoView.setBackgroundResource(R.drawable.silver3);
										vibrator.vibrate(75);
										ammoCount--;
										return;
									}

									if (ammoCount == 3 && shotSoundId != 0) {
										spawnShell();
										testAnim();
										shotStreamId = shotPool.play(shotSoundId, 1f, 1f,
												0, 0, 1f);
										ammoView.setBackgroundResource(R.drawable.silver2);
										vibrator.vibrate(75);
										ammoCount--;
										return;
									}

									if (ammoCount == 2 && shotSoundId != 0) {
										spawnShell();
										testAnim();
										shotStreamId = shotPool.play(shotSoundId, 1f, 1f,
												0, 0, 1f);
										ammoView.setBackgroundResource(R.drawable.silver1);
										vibrator.vibrate(75);
										ammoCount--;
										return;
									}

									if (ammoCount == 1 && shotSoundId != 0) {
										spawnShell();
										testAnim();
										shotStreamId = shotPool.play(shotSoundId, 1f, 1f,
												0, 0, 1f);
										ammoView.setBackgroundResource(R.drawable.reload_image_button2);
										vibrator.vibrate(75);
										ammoCount--;
										// The interstitial shows once the counter has reached
										// 2 as the last round goes. It then drops to -3, so five
										// reloads (-2, -1, 0, 1, 2) must pass before it can show
										// again.
										if (adCounter >= 2) {
											interstitial.show();
											adCounter = -3;
										}

										if (adCounter == -3) {
											interstitial.loadAd(adRequest);
											Log.d("rekl je3", "load");
										}
										return;
									}
									if (emptySoundId == 0 || ammoCount != 0) return; // no branch applied: nothing fires
								} while (emptySoundId == 0 || ammoCount != 0);

								// Reached only when the magazine is empty and the empty sound has
								// loaded; a dry fire has no kick or vibration.
								emptyStreamId = emptyPool.play(
										emptySoundId, 1, 1, 0, 0, 1);

							}
						});

					      // Initial image for a full magazine, matching ammoCount 5.
					      ammoView.setBackgroundResource(R.drawable.silver5);

					      ammoView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {

								if (reloadSoundId != 0) {

									ammoCount = 5;
									reloadStreamId = reloadPool.play(reloadSoundId,
											1f, 1f, 0, 0, 1f);
									ammoView.setBackgroundResource(R.drawable.silver5);
									// Counts every reload tap, even with rounds left, so reloading
									// early also brings the interstitial closer.
									adCounter++;

								}

							}
						});

				}
	
	
	
	private void setupShakeListener() {

	        shakeDetector  = new Tresi(Walther.this);
	        shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {

				@Override
				public void onShake() {
					// A full magazine falls through to the first shot below the loop
					while (ammoCount != 5 || shotSoundId == 0) {

						// Unlike a tap, a shake logs no Flurry event and never shows or reloads
						// the interstitial.
						if (ammoCount == 4 && shotSoundId != 0) {
							spawnShell();
							testAnim();
							shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0,
									1f);
							ammoView.setBackgroundResource(R.drawable.silver3);
							vibrator.vibrate(75);
							ammoCount--;
							return;
						}

						if (ammoCount == 3 && shotSoundId != 0) {
							spawnShell();
							testAnim();
							shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0,
									1f);
							ammoView.setBackgroundResource(R.drawable.silver2);
							vibrator.vibrate(75);
							ammoCount--;
							return;
						}

						if (ammoCount == 2 && shotSoundId != 0) {
							spawnShell();
							testAnim();
							shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0,
									1f);
							ammoView.setBackgroundResource(R.drawable.silver1);
							vibrator.vibrate(75);
							ammoCount--;
							return;
						}

						if (ammoCount == 1 && shotSoundId != 0) {
							spawnShell();
							testAnim();
							shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0,
									1f);
							ammoView.setBackgroundResource(R.drawable.reload_image_button2);
							vibrator.vibrate(75);
							ammoCount--;
							return;
						}

						if (emptySoundId != 0 && ammoCount == 0) {
							emptyStreamId = emptyPool.play(emptySoundId, 1f, 1f,
									0, 0, 1f);
							return;
						}
						return; // no branch applied: nothing fires
					}

					// Reached only with a full magazine and a loaded shot sound, so it always
					// leaves 4 rounds and shows silver4.
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1f, 1f, 0, 0,
							1f);
					vibrator.vibrate(75);
					ammoCount--;
					ammoView.setBackgroundResource(R.drawable.silver4);

				}});

	     }
	
	
	
	private void testAnim() {

		// Tilts the gun image from 3 degrees back to 0 around a pivot at its right edge and twice
		// its height, below the view, over 100 ms.
		RotateAnimation raa = new RotateAnimation(3,
				0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 2);
		raa.setDuration(100);
		targetView.startAnimation(raa);

	}
	
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void spawnShell() {

		random = new Random();
	     ImageView caura_program_image = new ImageView(this);
	        // Each casing is a fresh view sized from the dimens read in onCreate and centred
	        // horizontally in caura_layout.
	        RelativeLayout.LayoutParams imageparams = new RelativeLayout.LayoutParams(this.width, height);
	        imageparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	        					  						  
	     caura_program_image.setBackgroundResource(R.drawable.silever_bullet_sheel);
	     caura_program_image.setLayoutParams(imageparams);
	
	     caura_program_image.setVisibility(View.VISIBLE);
	     caura_program_image.setClickable(false);
	     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	     // This gives a random tilt of -50 to 49 degrees on each axis, from API level 11 up.
	     caura_program_image.setRotationX(random.nextInt(100) - 50);
	     caura_program_image.setRotationY(random.nextInt(100) - 50);
	     }
	     // Before adding, removes the child at index 0 whenever five or more are present, so
	     // repeated shots cannot grow the layout without limit.
	     if (caura_layout.getChildCount() > 4) {
	    	 
	    	 caura_layout.removeViewAt(0);
	     }
	     
	     caura_layout.addView(caura_program_image);
		 
		 
		  animSet = new AnimationSet(true);
          rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	      rotateAnim.setDuration(50);
	      	
	      rotateAnim.setInterpolator(new Interpolator() {
	      
	      @Override
	      public float getInterpolation(float input) {
	      return 0.0f;
	      }
	      });
	      
	      // Replaces the 50 ms set above with a random 50 to 199 ms.
	      rotateAnim.setDuration(random.nextInt(150) + 50);
	      
	      // Repeats enough to fill about 1.5 s. For example, 120 ms gives 1500 / 120 = 12 repeats
	      // in integer division.
	      rotateAnim.setRepeatCount((int)(1500/rotateAnim.getDuration()));
	      
	      //add rotation 
	      animSet.addAnimation(rotateAnim);
	      
	     
	           
	           // Moves the casing to a random point 0.6 to just under 1.1 of the parent's width to
	           // the right and 1.0 to just under 2.0 of its height down, so it leaves toward the
	           // lower right.
	           translateanim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.6f+random.nextFloat()/2f,
	                  						  TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f + random.nextFloat());
	      
	           translateanim.setDuration(1200);
	           
	           animSet.addAnimation(translateanim);
	           
	           // Holds the casing at its end point instead of snapping back; the view stays in the
	           // layout until the index-0 removal prunes it.
	           animSet.setFillAfter(true);
	     
	      caura_program_image.startAnimation(animSet);
		
		}
	
	
	
	
	@Override
	protected void onDestroy() {
		// Frees the loaded sounds, so no pool may be played after this.
		shotPool.release();
		emptyPool.release();
		reloadPool.release();
		
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * This method specifies that playing of the sound pool should be paused
	 * whenever the application gets paused.
	 */
	@Override
	protected void onPause() {
		shotPool.autoPause();
	   emptyPool.autoPause();
		shakeDetector.pause();
		 reloadPool.autoPause();
		
		
		super.onPause();
	}
		/**
	 * This method specifies that playing of the sound pool should be resumed
	 * whenever the application gets restarted.
	 */
	@Override
	protected void onResume() {
		shotPool.autoResume();
		shakeDetector.resume();
		emptyPool.autoResume();
		reloadPool.autoResume();
	
		super.onResume();
	}

	// When Hardware Back Button Pressed...
		@Override
			public void onBackPressed() {
				this.finish();
				super.onBackPressed();
				
			}

		/**
		 * These callbacks are empty; the interstitial is reloaded only in the last-round tap
		 * branch.
		 */
		@Override
		public void onReceiveAd(Ad ad) {
			
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			
		}

		@Override
		public void onPresentScreen(Ad ad) {
			
		}

		@Override
		public void onDismissScreen(Ad ad) {
			
		}

		@Override
		public void onLeaveApplication(Ad ad) {
			
		}
		
		
		@Override
		  protected void onStart() {
		    super.onStart();
		    // The Flurry session runs from onStart to onStop, around the events logged on taps.
		    FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
		  }
		  @Override
		  protected void onStop() {
		    super.onStop();
		    FlurryAgent.onEndSession(this);
		  }
	
}
