/*
 * Runs a one-screen pistol simulator: tapping the gun image or shaking the device fires one round,
 * and tapping the magazine image reloads. Both fire paths share ammoCount, which runs from 17 down
 * to 0. Each shot plays a SoundPool sound, vibrates, swaps the magazine drawable, kicks the gun
 * with a short rotation and spawns an animated shell casing. At 0 only the empty sound plays.
 * Reloads raise adCounter, which the tap path checks when the last round is fired to decide
 * whether to show an interstitial ad. The lifecycle methods pause, resume and release the sound
 * pools and the shake detector, and open and close the Flurry analytics session.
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
 * Registered as the interstitial's listener in onCreate. All five AdListener callbacks near the
 * end are empty, so ad events change no state here.
 */
public class Glock extends Activity implements AdListener{
	
	/**
	 * Tapping it fires a round, and testAnim rotates it briefly on each shot.
	 */
	private ImageView gunView;
	/**
	 * Shows the drawable that matches ammoCount after each shot. Tapping it reloads.
	 */
	private ImageView ammoView;
	
	/*SoundPool vars*/
	SoundPool shotPool;
	/**
	 * Each sound has its own pool with its own stream limit, set in onCreate: shot 3, empty 2,
	 * reload 2.
	 */
	SoundPool emptyPool;
	SoundPool reloadPool;
	
	
	int shotStreamId, emptyStreamId, reloadStreamId;
	/**
	 * These start at 1 and are replaced by the IDs SoundPool.load returns in onCreate. Every fire,
	 * empty and reload branch requires the relevant ID to be nonzero.
	 */
	int shotSoundId=1, emptySoundId=1, reloadSoundId=1;
	/*END SoundPool vars*/
	
	Vibrator vibrator;
	/**
	 * Created in initShakeDetector, and paused and resumed together with the activity.
	 */
	Tresi shakeDetector;
	AudioManager audio;
	AudioManager audioService;
	/**
	 * Rounds left, kept in 0..17. Firing only decrements from values 1..17 and reload resets to
	 * 17, so the count never goes below 0.
	 */
	int ammoCount = 17;
	
    RotateAnimation rotateAnim;
    RotateAnimation rotateAnim2;
    TranslateAnimation translateanim;
    TranslateAnimation translateanim2;
    
	TextView statusText;
	AnimationSet animSet;
	AnimationSet animSet2;
	/**
	 * Replaced with a new Random on every spawnShell call.
	 */
	Random random;
    /**
     * Shell image size in pixels. onCreate reads it from dimension resources and truncates it to
     * int.
     */
    int width;
    int height;
    /**
     * Parent of the spawned shell views. spawnShell keeps its child count at 5 or fewer.
     */
    RelativeLayout caura_layout;
    
    //reklame
    String adUnitId;
    AdView adView;
	AdRequest adRequest;
	InterstitialAd interstitial;
	/**
	 * Ad gate. The field starts at 2, but onCreate sets it to 1. Each reload adds 1, and the tap
	 * path shows the interstitial on emptying when the value is at least 2, then sets it to -3.
	 */
	int adCounter = 2;
	/*END variable deklaracije*/
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Builds the ads, shell geometry, shake detector, sound pools, services and views, then
		// attaches the fire and reload listeners. setContentView must run before any findViewById
		// call below.
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.glock);
		
		adUnitId = getResources().getString(R.string.iad);
		adView = (AdView) this.findViewById(R.id.adViewglock);
		adView.loadAd(new AdRequest());
		
		adCounter=1;
		// The interstitial uses the ad unit id from resources. It is preloaded here so it is ready
		// when a magazine is emptied.
		interstitial = new InterstitialAd(this, adUnitId);
		
		adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		// Ad callbacks go to this activity's empty AdListener methods.
		interstitial.setAdListener(this);
		
		width =  (int) getResources().getDimension(R.dimen.caura_dimen_width);
		height=  (int) getResources().getDimension(R.dimen.caura_dimen_height);
		caura_layout = (RelativeLayout) findViewById(R.id.caura_view_layout_glock);
/*========================================================================================*/		
		/*SoundPool Init*/
		setVolumeControlStream(AudioManager.STREAM_MUSIC); //setuje glasnost na media (default je call)
		// This call only registers the shake listener. The listener reads shotPool and the sound
		// IDs when a shake arrives, and those are assigned just below.
		initShakeDetector();
		
		
		// The arguments are max simultaneous streams, stream type and sample-rate quality, so up
		// to 3 shot sounds can overlap during rapid fire.
		shotPool = new SoundPool(3,AudioManager.STREAM_MUSIC,0);
        emptyPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
        reloadPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
        
        
        // SoundPool.load is asynchronous and returns the ID at once. The nonzero checks in the
        // listeners test this returned ID, not whether loading has finished.
        shotSoundId = shotPool.load(this,R.raw.glock_pucanj, 1);
        emptySoundId = emptyPool.load(this,R.raw.glock_empty, 1);
        reloadSoundId = reloadPool.load(this,R.raw.glock_reload, 1);
        /*END SoundPool Init*/
        
        /*Vibrator i Audio service*/
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        /*END Vibrator i Audio service*/
        

        gunView = (ImageView) findViewById(R.id.idglock);
        ammoView= (ImageView) findViewById(R.id.glockidmunicija);
        
/*===========================================================================================*/       
        //initalization
        ammoView.setBackgroundResource(R.drawable.devetka17);
/*===========================================================================================*/        
        
        /*click listeneri za pucanj i reload*/
        gunView.setOnClickListener(new View.OnClickListener() {

			// Tap fire handler. It logs a Flurry event on every tap, then takes exactly one branch
			// of the ladder below based on ammoCount.
			@Override
			public void onClick(View arg0) {
				// Every path through the body ends in return, so the loop body runs exactly once
				// per tap.
				while(true)
				{

				// Logged on every tap, including taps on an empty magazine.
				HashMap parametri = new HashMap();
				parametri.put("Title of Glock", "My Glock");
				FlurryAgent.logEvent("View Glock",parametri);
				
				// Each ammo branch runs the same steps and shows the drawable for the count after
				// the shot. For example, at 17 the view switches to devetka16 and ammoCount
				// becomes 16. If shotSoundId is 0 while rounds remain, no fire branch matches, the
				// empty check fails because the count is not 0, and the final else returns.
				if(ammoCount == 17 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka16);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 16 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka15);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 15 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka14);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 14 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka13);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 13 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka12);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 12 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka11);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 11 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka10);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 10 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka9);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 9 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka8);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 8 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka7);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 7 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka6);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 6 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
	                ammoView.setBackgroundResource(R.drawable.devetka5);
				}
				else if(ammoCount == 5 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
	                ammoView.setBackgroundResource(R.drawable.devetka4);
				}
				else if(ammoCount == 4 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka3);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 3 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka2);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 2 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka1);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 1 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                // Firing the last round shows the reload image instead of a count drawable, so
	                // at 0 the magazine view prompts a reload.
	                ammoView.setBackgroundResource(R.drawable.reload_image_button2);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
	                
	                /*reklame*/
	                if(adCounter >= 2) {
	        			// After onCreate adCounter is 1, so the first emptied magazine shows
	        			// nothing. One reload raises it to 2, so the second emptying shows the ad.
	        			// Setting -3 then requires five more reloads (-2, -1, 0, 1, 2) before the
	        			// next show.
	        			interstitial.show();
	        			adCounter=-3;
	        		}
	    			if(adCounter == -3) {
	    				// This runs right after a show because adCounter was just set to -3. It
	    				// requests a fresh interstitial for next time, reusing the same AdRequest.
	    				interstitial.loadAd(adRequest);
	    				Log.d("rekl je3","load");
	    			}
	    			/*kraj reklame*/
				}
				else if(emptySoundId != 0 && ammoCount == 0)
				{
					// Empty magazine: only the click sound plays. There is no shell, animation,
					// vibration or count change.
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
				}
				else
				{
					// no branch applied: nothing fires
					return;
				}
				return;	
				}									
			}        	
        });
        
         
        // Reload works at any count, not only at 0, and always resets to a full 17 with the
        // full-magazine drawable.
        ammoView.setOnClickListener(new View.OnClickListener(){
        	
        	@Override
        	public void onClick(View v)
        	{
        		 if(reloadSoundId != 0)
                 {
        			 ammoCount=17;
        			 reloadStreamId = reloadPool.play(reloadSoundId, 1, 1, 0, 0, 1);
        			 ammoView.setBackgroundResource(R.drawable.devetka17);
        			 // Every reload counts toward the ad gate, even on a full magazine. The gate
        			 // is tested only when the tap path fires the last round.
        			 adCounter++;
                 }
        		 
        	}        	
        });
        /*================================================================================*/
        
         
         }
	
/*================================================================================*/ 	
 /*Shake detector u metodi*/
	private void initShakeDetector() {
		// Shake fire handler. It runs the same count ladder as the tap handler, but with no Flurry
		// log and no interstitial check, so emptying the magazine by shaking never shows an ad or
		// changes adCounter.
		shakeDetector = new Tresi(this);
		shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {
			
			@Override
			public void onShake() {
				// As in the tap handler, every path returns, so one shake event fires at most one
				// round.
				while(true)
				{
				if( ammoCount == 17 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka16);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 16 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka15);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 15 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka14);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 14 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka13);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 13 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka12);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 12 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka11);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 11 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka10);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 10 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka9);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 9 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka8);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 8 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka7);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 7 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka6);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 6 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
	                ammoView.setBackgroundResource(R.drawable.devetka5);
				}
				else if(ammoCount == 5 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                vibrator.vibrate(75);
	                
	                ammoCount--;

	                ammoView.setBackgroundResource(R.drawable.devetka4);
				}
				else if(ammoCount == 4 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka3);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 3 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka2);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 2 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                ammoView.setBackgroundResource(R.drawable.devetka1);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(ammoCount == 1 && shotSoundId != 0)
				{
					spawnShell();
					testAnim();
	                shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                // Shaking out the last round shows the reload image but skips the ad block, so
	                // adCounter stays unchanged.
	                ammoView.setBackgroundResource(R.drawable.reload_image_button2);
	                vibrator.vibrate(75);
	                
	                ammoCount--;
				}
				else if(emptySoundId != 0 && ammoCount == 0)
				{
					// At 0 a shake only plays the empty click; the count stays 0 until the
					// magazine view is tapped.
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
				}
				else
				{
					// no branch applied: nothing fires
					return;
				}
				return;
				}
			}
			
		});
	}
/*=============================================================================================================*/
	private void testAnim()
      {
              // Rotates the gun from 3 degrees back to 0 over 100 ms. The pivot sits at the view's
              // right edge and twice its height down. No fill-after is set, so the view ends in
              // its normal pose.
              RotateAnimation ro = new RotateAnimation(3, 0,  Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 2.0f);
              ro.setDuration(100);
              gunView.startAnimation(ro);
      }
	
	/*=============================================================================================================*/
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void spawnShell() {

    	// Adds one shell ImageView, centred horizontally in caura_layout, and animates it with a
    	// spin and a random drop down and to the right. A fresh Random is created on each call.
    	random = new Random();
        ImageView caura_program_image = new ImageView(this);

        // The size comes from the width and height read from dimension resources in onCreate.
        RelativeLayout.LayoutParams caura_layout_params = new RelativeLayout.LayoutParams(width, height);
        caura_layout_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
/*===================================================================================================*/
        

        
        
      //image slike caure        
        caura_program_image.setBackgroundResource(R.drawable.devetka_shell2);
/*===================================================================================================*/
        
        
        caura_program_image.setLayoutParams(caura_layout_params);
        caura_program_image.setVisibility(View.VISIBLE);
        caura_program_image.setClickable(false);
  /*===================================================================================================*/      
      //api 11 magic       
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From SDK 11 up, each shell gets a fixed tilt of -50..49 degrees on both axes.
            caura_program_image.setRotationX(random.nextInt(100) - 50);
            caura_program_image.setRotationY(random.nextInt(100) - 50);
        }
      // maksimum 5 caura na ekranu, brise svaki put najstariju
        if (caura_layout.getChildCount() > 4) {
            // Removing the oldest child before adding keeps at most 5 shells. With 5 children,
            // index 0 is removed, leaving 4, and the new shell makes 5 again.
            caura_layout.removeViewAt(0);
        }
        caura_layout.addView(caura_program_image);

        // The true argument makes the child animations share the set's interpolator.
        animSet = new AnimationSet(true);

        //Rotate
        rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(50);
        // Returns 0 for every input, so this interpolator maps all progress to the starting angle.
        rotateAnim.setInterpolator(new Interpolator() {// for stoping rotation
            @Override
            public float getInterpolation(float input) {
                return 0.0f;
            }
        });

        // The duration is random in 50..199 ms and replaces the 50 set above. The repeat count
        // keeps the spin going for about 1500 ms: for example, 120 ms gives 1500/120 = 12 repeats.
        int rotateAnimDuration = (random.nextInt(150) + 50);
        rotateAnim.setDuration(rotateAnimDuration);
        rotateAnim.setRepeatCount((int)(1500/rotateAnim.getDuration()));
        animSet.addAnimation(rotateAnim);
/*===================================================================================================*/
        
        
        //Translate
        translateanim = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.6f + random.nextFloat()/2f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f + random.nextFloat());
        // The translation above moves the shell 0.6..1.1 of the parent's width to the right and
        // 1.0..2.0 of its height downward, starting at zero offset. Over 1200 ms this carries it
        // past the layout's bottom edge.
        int translateAnimDuration = 1200;
        translateanim.setDuration(translateAnimDuration);
        animSet.addAnimation(translateanim);      
  /*===================================================================================================*/
        animSet.setFillAfter(true);
        // Fill-after keeps each shell at its end position. The view itself stays in the layout
        // until a later spawn removes it as the oldest child.
        caura_program_image.startAnimation(animSet);
        
    }
	
	@Override
	protected void onDestroy() {

	// Releases all three pools when the activity is destroyed. After this, no play call on them
	// can succeed.
	shotPool.release();
    emptyPool.release();
    reloadPool.release();
     
    adView.destroy();
    super.onDestroy();
	}

	
	@Override
	protected void onPause() {      
		// Pauses active streams in each pool and stops shake input while the activity is in the
		// background. onResume reverses both.
		shotPool.autoPause();
		emptyPool.autoPause(); 
		shakeDetector.pause();
	
		reloadPool.autoPause();     
		super.onPause();
	}
	

	@Override
	protected void onResume() {
		// Resumes the streams paused in onPause and restarts shake detection so shake firing works
		// again.
		shotPool.autoResume();
		shakeDetector.resume();
		emptyPool.autoResume();
		reloadPool.autoResume();       
		super.onResume();
	}
		
	/**
	 * Empty: ad events change nothing in this activity.
	 */
	@Override
	public void onDismissScreen(Ad arg0) {}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {}

	@Override
	public void onLeaveApplication(Ad arg0) {}

	@Override
	public void onPresentScreen(Ad arg0) {}

	@Override
	public void onReceiveAd(Ad arg0) {}
	
		@Override
	    protected void onStart()
	        {   
	            super.onStart();
	        
	            // The Flurry session spans onStart to onStop, so the events logged by the tap
	            // handler fall inside it.
	            FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");        
	        }

	@Override
	protected void onStop() {        
	super.onStop();
	 
	FlurryAgent.onEndSession(this);
	}
	
	
	   @Override
	    public void onBackPressed() {
	    	// Back closes this screen. onStop and onDestroy then end the Flurry session and
	    	// release the pools and the banner.
	    	this.finish();
	    	super.onBackPressed();
	    	}
 }
