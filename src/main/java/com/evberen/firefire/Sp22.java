/*
 * Runs a single-gun shooting screen with a ten-round magazine: a tap on the gun or a shake of the
 * device fires one round, and a tap on the ammo image reloads. Each shot follows the same path: it
 * adds a spinning shell casing to the layout, plays a short recoil animation on the gun, plays the
 * shot sound, swaps the ammo image and vibrates. All input paths share the ammo and adCounter
 * fields, and both are read and changed only on the main thread. Banner and interstitial ads load
 * in onCreate, Flurry sessions span onStart to onStop, and the three SoundPools and the shake
 * detector pause and resume with the activity.
 */
package com.evberen.firefire;

import android.annotation.TargetApi;
import android.app.Activity;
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
 * Implements AdListener only so it can be registered on the interstitial; every callback below is
 * left empty.
 */
public class Sp22 extends Activity implements AdListener{
	private ImageView triggerButton ;
	SoundPool shotPool;
	private ImageView ammoImage ;
	SoundPool emptyPool;
	SoundPool reloadPool;
	/**
	 * Each of these IDs is replaced in onCreate by the ID that SoundPool.load returns, and the
	 * fire, empty and reload handlers skip their sound branch while the ID is 0.
	 */
	int shotSoundId = 1;
	int emptySoundId = 1;
	int reloadSoundId = 1;
	int shotStreamId;
	int reloadStreamId;
	int emptyStreamId;
	/**
	 * Width and height come from dimension resources in onCreate and set the size of each shell
	 * casing view.
	 */
	int width;
	int height;
	RelativeLayout caura_layout;
	Random random;
	AudioManager audio;
	RotateAnimation rotateAnim;
	RotateAnimation rotateAnim2;
	AnimationSet bulletAnimSet;
	TranslateAnimation translateanim;
	TranslateAnimation translateanim2;
	AnimationSet animSet2;
	Tresi shakeDetector;
	Vibrator vibrator;
	AudioManager am;
	/**
	 * Rounds left in the magazine, from 10 down to 0; each shot lowers it by one and a reload sets
	 * it back to 10.
	 */
	int ammo = 10;
	TextView statusText;
	String adUnitId;
	AdView adView;
	InterstitialAd interstitial;
	/**
	 * Interstitial pacing counter: onCreate sets it to 0, each reload adds one, and the last shot
	 * of a tap-fired magazine shows the ad once it reaches 2.
	 */
	int adCounter = 2;
	AdRequest adRequest;
	/**
	 * Builds the UI, starts ad loading, creates the shake listener and sound pools, loads the
	 * three sounds and wires the tap handlers. The handlers read fields assigned here, so every
	 * assignment comes before a tap can arrive.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sp22);
		adUnitId = getResources().getString(R.string.iad);
		adView = (AdView) findViewById(R.id.adViewsp22);
		// The banner and the interstitial each get their own request; the interstitial's request
		// is kept in a field so it can be reused to load the next ad.
		adView.loadAd(new AdRequest());
		interstitial = new InterstitialAd(this, adUnitId);
		adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
		adCounter = 0; 
		// Makes the hardware volume keys control the music stream, which is the stream all three
		// pools play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupShakeListener();
		// Each pool allows at most 2 streams at once, so a third overlapping shot sound stops one
		// of the older streams.
		shotPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		
		width = (int) getResources().getDimension(R.dimen.caura_dimen_width);
		height = (int) getResources().getDimension(R.dimen.caura_dimen_height);
		caura_layout = (RelativeLayout) findViewById(R.id.caura_view_layout_sp22);
		// Loading is asynchronous, so a tap that comes before loading ends can play nothing even
		// though the ID is already nonzero.
		shotSoundId = shotPool.load(Sp22.this, R.raw.model_1, 1);
		emptySoundId = emptyPool.load(Sp22.this, R.raw.glock_empty, 1);
		reloadSoundId = reloadPool.load(Sp22.this, R.raw.glock_reload, 1);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		am = (AudioManager)getSystemService(AUDIO_SERVICE);
		triggerButton = (ImageView)findViewById(R.id.idsp22);
		ammoImage = (ImageView) findViewById(R.id.sp22idmunicija);
		// The image for a full magazine, matching the starting value of 10 for ammo.
		ammoImage.setBackgroundResource(R.drawable.silver10);
		triggerButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
		       // The loop body always reaches a return on its first pass, so each tap fires at
		       // most one round.
		       while(true)
		       {
				// The Flurry event is logged on every tap, even when the magazine is empty.
				HashMap<String, String> params = new HashMap<String, String>();
	            params.put("Title of Sp22", "My Sp22");
	            FlurryAgent.logEvent("View Sp22", params);
				// Each branch fires one round and shows the image for the count after the shot,
				// for example ammo 10 shows silver9 and ammo 1 shows the reload button image. Only
				// the image name differs between branches.
				if(ammo == 10 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver9);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
			else if(ammo == 9 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver8);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
			else if(ammo == 8 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver7);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
			else if(ammo == 7 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver6);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
				
			else if(ammo == 6 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					vibrator.vibrate(75);
					ammo--;
					ammoImage.setBackgroundResource(R.drawable.silver5);
					return;
				}
			else if(ammo == 5 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					vibrator.vibrate(75);
					ammo--;
					ammoImage.setBackgroundResource(R.drawable.silver4);
					return;
				}
			else if(ammo == 4 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver3);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
			else if(ammo == 3 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver2);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
			else if(ammo == 2 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver1);
					vibrator.vibrate(75);
					ammo--;
					return;
				}
		    else if(ammo == 1 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.reload_button_image);   
					vibrator.vibrate(75);
					ammo--;
					 
					// Show the interstitial once, then preload the next one
					if (adCounter >= 2)
					{
						
						interstitial.show();

						adCounter = -3;
					}
					// This runs right after the show above, since that is the only place the
					// counter becomes -3. The next ad is loaded with the same saved request.
					if(adCounter == -3)
					{
						 
						
						interstitial.loadAd(adRequest);
						Log.d("rekl je3", "load");
						
					}

					return;
				
				}
				
				else if(emptySoundId != 0 && ammo == 0)
				{
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
					return;
								
			     }
				return; // no branch applied: nothing fires
	       }
	      }
		});
		// A reload works at any ammo count, including a full magazine, and each one still counts
		// toward the interstitial.
		ammoImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no reload sound ID, the magazine is not refilled either.
				if(reloadSoundId != 0)
				{
					ammo = 10;
					reloadStreamId = reloadPool.play(reloadSoundId, 1, 1, 0, 0, 1);
      			    		
					ammoImage.setBackgroundResource(R.drawable.silver10);
					adCounter++;
				}
				
				
				
			}
		});
		
		
	}	
	/**
	 * Fires on a shake the same way a tap does. Unlike the tap handler, it logs no Flurry event
	 * and never touches the interstitial when the magazine runs out.
	 */
	private void setupShakeListener()
	{
		// The detector is paused and resumed in onPause and onResume, so it must exist before the
		// activity first resumes.
		shakeDetector = new Tresi(this);
		shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {

				@Override
				public void onShake() {
				while(true)
				{	
				if(ammo == 10 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver9);
						vibrator.vibrate(75);
						ammo--;
					  
						return;
					}
				else if(ammo == 9 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver8);
						vibrator.vibrate(75);
						ammo--;
						return;
					}
				else if(ammo == 8 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver7);
						vibrator.vibrate(75);
						ammo--;
						return;
					}
				else if(ammo == 7 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver6);
						vibrator.vibrate(75);
						ammo--;
						return;
					}
					
				else if(ammo == 6 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						vibrator.vibrate(75);
						ammo--;
						ammoImage.setBackgroundResource(R.drawable.silver5);
						return;
					}
				else if(ammo == 5 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						vibrator.vibrate(75);
						ammo--;
						ammoImage.setBackgroundResource(R.drawable.silver4);
						return;
					}
				else if(ammo == 4 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver3);
						vibrator.vibrate(75);
						ammo--;
						return;
					}
				else if(ammo == 3 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver2);
						vibrator.vibrate(75);
						ammo--;
						return;
					}
				else if(ammo == 2 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver1);
						vibrator.vibrate(75);
						ammo--;
						return;
					}
			    else if(ammo == 1 && shotSoundId != 0)
					{
						spawnShell();
						testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.reload_button_image);   
						vibrator.vibrate(75);
						ammo--;
						return;
					}
					
					else if(emptySoundId != 0 && ammo == 0)
					{
						emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
						return;
								
				     }
					return; // no branch applied: nothing fires
		       }
		      }
		});
		
	}
	// Short recoil kick on the gun image
	private void testAnim()
	{
		// Rotates from 3 to 0 degrees around a pivot at the view's right edge and at twice its
		// height, which drops the image back into place over 100 ms.
		RotateAnimation animRot = new RotateAnimation(3.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 2.0f);
		animRot.setDuration(100);
		triggerButton.startAnimation(animRot);
	
	}
	// Spawns an ejected shell casing that spins and flies off, keeping at most five on screen
	@TargetApi(11)
	private void spawnShell()
	{
	
	// A new Random is created on every call and stored in the shared field.
	random = new Random();
	ImageView caura_program_image = new ImageView(this);
	// Centered horizontally with no vertical rule, so each casing starts at the top center of the
	// layout.
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
	layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	caura_program_image.setBackgroundResource(R.drawable.silever_bullet_sheel);
	caura_program_image.setLayoutParams(layoutParams);
	caura_program_image.setVisibility(View.VISIBLE);
	caura_program_image.setClickable(false);
	// setRotationX and setRotationY need API 11, where this check starts. Each angle falls in
	// -50..49 degrees.
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	{	caura_program_image.setRotationX(random.nextInt(100) - 50);
		caura_program_image.setRotationY(random.nextInt(100) - 50);
	}
	// Index 0 is the earliest-added child, because addView appends at the end.
	if(caura_layout.getChildCount() > 4)
	{
		caura_layout.removeViewAt(0);
	}
	caura_layout.addView(caura_program_image);

	 // True means the child animations share the set's interpolator.
	 bulletAnimSet = new AnimationSet(true);

	 rotateAnim = new RotateAnimation(0, 360, 
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
	rotateAnim.setDuration(50);
	rotateAnim.setInterpolator(new Interpolator() {


				@Override
				public float getInterpolation(float input) {
					return 0;
				}
			});

	// The spin period is random in 50..199 ms. The repeat count divides 1500 by it, for example
	// 100 ms gives 15 repeats, so the spinning lasts about 1.5 s whatever the period.
	rotateAnim.setDuration(random.nextInt(150) + 50);
	rotateAnim.setRepeatCount((int)(1500/rotateAnim.getDuration()));
	bulletAnimSet.addAnimation(rotateAnim);

			// Moves from the view's own position to 0.6..1.1 of the parent's width on the right
			// and 1.0..2.0 of its height downward over 1.2 s, so the casing ends at or past the
			// bottom edge.
			translateanim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f,
					Animation.RELATIVE_TO_PARENT, 0.6f + random.nextFloat()/2, Animation.RELATIVE_TO_PARENT,
					0.0f, Animation.RELATIVE_TO_PARENT, 1.0f + random.nextFloat());
			translateanim.setDuration(1200);
			bulletAnimSet.addAnimation(translateanim);

			
			// Without fill-after, the casing would snap back to its start position when the
			// animation ends. It stays in the layout until a later spawnShell removes it.
			bulletAnimSet.setFillAfter(true);
			caura_program_image.startAnimation(bulletAnimSet);
}
	
	@Override
	protected void onDestroy(){
			// Releases the native resources of all three pools; no sound can play from them
			// afterward.
			shotPool.release();
			emptyPool.release();
			reloadPool.release();
			 
			
			adView.destroy();
			super.onDestroy();
		}
		@Override
		protected void onPause() {
			// autoPause pauses every active stream in each pool, and the detector is paused here
			// as well.
			shotPool.autoPause();
			emptyPool.autoPause();
			shakeDetector.pause(); 
			reloadPool.autoPause();
			super.onPause();
		}
		@Override
		protected void onResume() {
			// Resumes only the streams that autoPause paused, then restarts shake detection.
			shotPool.autoResume();
			emptyPool.autoResume();
			reloadPool.autoResume();
			shakeDetector.resume();
			super.onResume();
		}
		/**
		 * Finishes the activity explicitly before the default back handling runs.
		 */
		@Override
		public void onBackPressed() {
			finish();
			super.onBackPressed();
		}
		/**
		 * Left empty, so no ad event changes the activity's state.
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
		/**
		 * Starts the Flurry session after the activity becomes visible, and onStop ends it, so the
		 * "View Sp22" events fall within a session.
		 */
		@Override
		protected void onStart() {
			super.onStart();
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
		}
		/**
		 * Ends the Flurry session begun in onStart.
		 */
		@Override
		protected void onStop() {
			super.onStop();
			FlurryAgent.onEndSession(this);
		}
		
		
	
}
