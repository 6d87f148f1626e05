/*
 * Simulates a seven-round pistol: tapping the gun image or shaking the device fires a round, and
 * tapping the magazine image reloads. A shot plays the shot sound, vibrates for 75 ms, tilts the
 * gun image briefly, throws an animated shell casing across the layout, decrements the shared
 * count and swaps the magazine image. Tap and shake handlers share count, the sound pools and the
 * sound IDs, so both draw from one magazine. A banner ad loads at start, and the tap path shows an
 * interstitial as the magazine empties. The sound pools and shake detector pause and resume with
 * the activity and are released in onDestroy.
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
import java.util.Map;
import java.util.Random;

public class Sig220 extends Activity implements AdListener{
	
	/**
	 * Container that receives each spawned shell casing view.
	 */
	RelativeLayout caura_layout;
	SoundPool shotPool;
	Vibrator vibrator;
	SoundPool emptyPool;
	TextView statusText;
	AudioManager audioManager;
	int shotStreamId;
	int emptyStreamId;
	SoundPool reloadPool;
	int reloadStreamId;
	Tresi shakeDetector;
	/**
	 * Shell casing size in pixels, read from dimension resources in onCreate.
	 */
	int width, height;
	String adUnitId;
	RotateAnimation rotateAnim, rotateAnim2;
	TranslateAnimation translateanim, translateanim2;
	AnimationSet animSet,animSet2;
	/**
	 * Replaced with a new Random on every spawnShell call.
	 */
	Random random;
	/**
	 * Start at 1 and are overwritten by SoundPool.load in onCreate; the checks against '\0'
	 * compare these IDs with 0.
	 */
	int shotSoundId = 1, emptySoundId = 1, reloadSoundId = 1;
	AdView adView;
	InterstitialAd interstitial;
	AdRequest adRequest;
	/**
	 * Set to 0 in onCreate before any tap, so the initial 2 never reaches the ad check.
	 */
	int rekl = 2;
	private ImageView gunImage;
	private ImageView ammoImage;
	/**
	 * Rounds left, from 7 (full) down to 0; only the reload tap raises it.
	 */
	int count = 7;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sig220);
		adUnitId = getResources().getString(R.string.iad);
		adView = (AdView) findViewById(R.id.adViewsig220);
		adView.loadAd(new AdRequest());
		// The interstitial is requested at once, so the first show can have content; its listener
		// callbacks below are empty.
		interstitial = new InterstitialAd(this, adUnitId);
		adRequest = new AdRequest(); // Create ad request.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
		rekl = 0;
		width = (int) getResources().getDimension(R.dimen.caura_dimen_width);
		height = (int) getResources().getDimension(R.dimen.caura_dimen_height);
		caura_layout = (RelativeLayout) findViewById(R.id.caura_view_layout_sig220);
		// Volume keys adjust the music stream, which is the stream all three pools play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupShakeListener();
		// Each pool plays at most two streams at a time, so rapid shots overlap no more than two
		// deep.
		shotPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);		
		reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		// SoundPool.load is asynchronous; a play call made before loading finishes can stay
		// silent.
		shotSoundId = shotPool.load(this, R.raw.model_2, 1);		
		emptySoundId = emptyPool.load(this, R.raw.deagle_empty, 1);
		reloadSoundId = reloadPool.load(this, R.raw.deagle_reload, 1);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		gunImage = (ImageView)findViewById(R.id.idsig220);
		ammoImage = (ImageView)findViewById(R.id.sigidmunicija);
		ammoImage.setBackgroundResource(R.drawable.silver7);
				
		gunImage.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View arg0) {
				// Logged on every gun tap, including taps on an empty magazine.
				Map<String, String> parameters = new HashMap<String, String>();
			    parameters.put("Title of Sig22", "My Sig22");
			    FlurryAgent.logEvent("View Sig22", parameters);
		        
				// Fire one round and update the magazine image; when empty, play the empty sound.
				while (count != 7 || shotSoundId == '\0') {				
				    // The magazine image number always matches rounds left after the shot: 6
				    // becomes 5 and shows silver5.
				    if (count == 6 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						vibrator.vibrate(75);
						count--;
						ammoImage.setBackgroundResource(R.drawable.silver5);
				    	return;
				    }
				    if (count == 5 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						vibrator.vibrate(75);						
						count--;
						ammoImage.setBackgroundResource(R.drawable.silver4);
				    	return;
				    }
				    if (count == 4 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver3);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    if (count == 3 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver2);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    if (count == 2 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver1);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    // Last round: count reaches 0 and the magazine image becomes the reload
				    // button, pointing the user at the reload tap.
				    if (count == 1 && shotSoundId != '\0')
				    {			    		
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.reload_image_button2);
						vibrator.vibrate(75);
						count--;
				    	
				    	// rekl counts reload taps since the last interstitial. It starts at 0, so
				    	// the ad shows when the magazine empties with rekl at 2 or more, after two
				    	// reloads. It is then set to -3, so five more reloads are needed before
				    	// the next one.
				    	if (rekl >= 2){
							 interstitial.show();
								rekl = -3;
									
							 
						 }
						 if (rekl == -3){
							 interstitial.loadAd(adRequest);
							 Log.d("rekl je3", "load");
							
						 }
				    	return;
				    }
				    // Count stays at 0 here, so each further tap only clicks until a reload.
				    if ((emptySoundId != '\0') && count==0)					       
				    {
				    	emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);					    	
				    	return;					       
				    }
				    return; // no branch applied: nothing fires
				}
					// Full-magazine shot: 7 becomes 6 and silver6 is shown.
					spawnShell();
			    	testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver6);
					vibrator.vibrate(75);
					count--;
					return;
			}
		});
		ammoImage.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
			// Refills from any count, so reloading a part-full magazine also raises rekl toward
			// the next interstitial.
			if ( (reloadSoundId != '\0'))					       
			{
				count = 7;
				reloadStreamId = reloadPool.play(reloadSoundId, 1, 1, 0, 0, 1);
				ammoImage.setBackgroundResource(R.drawable.silver7);
				rekl++;
				
			}
		}
	});		
}

	/**
	 * Mirrors the gun tap logic for a shake, but logs no analytics event and never shows or
	 * reloads the interstitial on the last round.
	 */
	private void setupShakeListener() {
		shakeDetector = new Tresi(this);
		shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {
			@Override
			public void onShake() {
				while (count != 7 || shotSoundId == '\0') {				
				    if (count == 6 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						vibrator.vibrate(75);
						count--;
						ammoImage.setBackgroundResource(R.drawable.silver5);
				    	return;
				    }
				    if (count == 5 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
						shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						vibrator.vibrate(75);						
						count--;
						ammoImage.setBackgroundResource(R.drawable.silver4);
				    	return;
				    }
				    if (count == 4 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver3);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    if (count == 3 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver2);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    if (count == 2 && shotSoundId != '\0')
				    {			    					    	
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.silver1);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    if (count == 1 && shotSoundId != '\0')
				    {			    		
				    	spawnShell();
				    	testAnim();
				    	shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
						ammoImage.setBackgroundResource(R.drawable.reload_image_button2);
						vibrator.vibrate(75);
						count--;
				    	return;
				    }
				    if ((emptySoundId != '\0') && count==0)					       
				    {
				    	emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);					    	
				    	return;					       
				    }
				    return; // no branch applied: nothing fires
				}
					spawnShell();
			    	testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					ammoImage.setBackgroundResource(R.drawable.silver6);
					vibrator.vibrate(75);
					count--;
					return;
					
			}
		});
	}
	
	/**
	 * Rotates the gun from 3 degrees back to 0 over 100 ms about a pivot at the image's right edge
	 * and twice its height down, giving a short recoil tilt.
	 */
	private void testAnim() {				
			 RotateAnimation r = new RotateAnimation(3, 0, Animation.RELATIVE_TO_SELF, 1,
	                   Animation.RELATIVE_TO_SELF, 2);

	          r.setDuration(100);
	          gunImage.startAnimation(r);               
	         
	}

	/**
	 * setRotationX and setRotationY exist from Honeycomb on, so they run only behind the SDK check
	 * below.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void spawnShell() {			
		random = new Random();
		ImageView caura_program_image = new ImageView(this);
		// Each casing is width by height pixels and centred horizontally, so every shell starts
		// from the same spot.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		caura_program_image.setBackgroundResource(R.drawable.silever_bullet_sheel);
		caura_program_image.setLayoutParams(params);
		caura_program_image.setVisibility(View.VISIBLE);
		caura_program_image.setClickable(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			// nextInt(100) - 50 gives a tilt from -50 to 49 degrees on each axis, so shells look
			// different.
			caura_program_image.setRotationX(random.nextInt(100) - 50);
			caura_program_image.setRotationY(random.nextInt(100) - 50);
		}
		
		// Keep only a few shell casings on screen.
		if(caura_layout.getChildCount() > 4)caura_layout.removeViewAt(0);
		caura_layout.addView(caura_program_image);

		animSet = new AnimationSet(true);
		rotateAnim = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnim.setDuration(50);
		rotateAnim.setInterpolator(new Interpolator(){public float getInterpolation(float t){
		       return 0;
		}});
		// Overrides the 50 ms above: 50 plus nextInt(150) gives 50 to 199 ms per turn.
		rotateAnim.setDuration(50+random.nextInt(300-150));
		// Integer division sizes the repeats to about 1.5 s: a 120 ms turn gives 12 repeats, a 199
		// ms turn gives 7.
		rotateAnim.setRepeatCount((int)(1500/rotateAnim.getDuration()));
		animSet.addAnimation(rotateAnim);
		// X moves from 0 to 0.6 to 1.1 parent widths and Y from 0 to 1.0 to 2.0 parent heights,
		// sending the shell right and down.
		translateanim = new TranslateAnimation(
		     Animation.ABSOLUTE,
		     0f,
		     Animation.RELATIVE_TO_PARENT,
		     0.6f + random.nextFloat()/2,
		     Animation.RELATIVE_TO_PARENT,
		     0f,
		     Animation.RELATIVE_TO_PARENT, 
		     1.0f + random.nextFloat());
		translateanim.setDuration(1200);
		animSet.addAnimation(translateanim);
		// Fill-after keeps the casing at its end position instead of snapping back to the centre.
		animSet.setFillAfter(true);		
		caura_program_image.startAnimation(animSet);
			
		}
		
	
	@Override
	protected void onDestroy() {
		// Released pools cannot play again, so this must stay in onDestroy, after the last
		// possible shot.
		shotPool.release();
		emptyPool.release();
		reloadPool.release();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pausing the shake detector with the sounds stops shakes from firing while the activity
		// is not in front.
		shotPool.autoPause();
		emptyPool.autoPause();
		shakeDetector.pause();
		reloadPool.autoPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		shotPool.autoResume();
		shakeDetector.resume();
		emptyPool.autoResume();
		reloadPool.autoResume();
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// Ends the activity at once, so back leaves this screen whatever the state of the
		// magazine.
		finish();
		super.onBackPressed();
	}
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
	    // The analytics session spans onStart to onStop, so the events logged by gun taps fall
	    // inside it.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
}
