/*
 * Runs one pistol screen. A tap on the gun image or a shake fires one round: it plays a shot
 * sound, vibrates for 75 ms, kicks the gun image and throws an animated shell casing. A tap on the
 * ammunition image reloads. The field count carries the magazine state between the tap, shake and
 * reload handlers, and the ammunition image is swapped after each shot to show the rounds left.
 * Reloads also feed the rekl counter, which decides when the tap path shows an interstitial ad,
 * while lifecycle callbacks pause, resume and release the three sound pools and the shake detector
 * and open and close the analytics session.
 */
package com.evberen.firefire;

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

//deagleactivity
@SuppressWarnings("deprecation")
public class Deagle extends Activity implements AdListener{
	TextView statusText;
	/**
	 * count is the rounds left in the magazine, 7 when full. shotSoundId, emptySoundId and
	 * reloadSoundId hold the sound IDs returned by load, and 0 is treated as not loaded. rekl
	 * counts reloads toward the next interstitial.
	 */
	int emptyStreamId,reloadStreamId,shotStreamId,count = 7,shotSoundId=1,emptySoundId=1,reloadSoundId=1,rekl=1;
	AudioManager audioManager;
	private ImageView gunView,municija1;
	SoundPool shotSoundPool,emptySoundPool,reloadSoundPool;
	/**
	 * shakeDetector is built in initShakeListener and is paused and resumed with the activity.
	 * rNum is replaced with a new Random on every spawnShell call.
	 */
	Tresi shakeDetector;Random rNum;
	RelativeLayout caura_layout;
	TranslateAnimation translateanim,translateanim2;
	RotateAnimation rotateAnim,rotateAnim2;
	AnimationSet   animSet,animSet2;
    Vibrator vibrator;
    AdView adView;
    String adUnitId;
    /**
     * Pixel size of each shell casing view, read once in onCreate from dimension resources and
     * used by spawnShell for its layout params.
     */
    int width,height;
    InterstitialAd interstitial;
	AdRequest adRequest;
	@Override
protected void onCreate(Bundle icicle) {
	super.onCreate(icicle);
	setContentView(R.layout.deagle);
    adUnitId = this.getResources().getString(R.string.iad);
    adView = (AdView) findViewById(R.id.adViewdeagle);
    adView.loadAd(new AdRequest());
    interstitial = new InterstitialAd(this, adUnitId);
		adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	// Starting at 0 means the first magazine emptied by tapping shows no interstitial. One reload
	// lifts rekl to 1, so the second magazine emptied by tapping does show one.
	rekl=0;
	setVolumeControlStream(AudioManager.STREAM_MUSIC);
	// Each sound gets its own pool that plays at most two streams at once, so shot, empty and
	// reload sounds never compete for the same stream slots.
	shotSoundPool= new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	emptySoundPool= new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	reloadSoundPool= new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	// The shake callback reads vibrator, municija1 and caura_layout, which are assigned further
	// down, so it must not fire before onCreate returns.
	initShakeListener();
	//(Context context, int soundID, int priority)
	shotSoundId =shotSoundPool.load(this, R.raw.deagle_pucanj, 1);
	emptySoundId =emptySoundPool.load(this, R.raw.deagle_empty, 1);
	reloadSoundId =reloadSoundPool.load(this, R.raw.deagle_reload, 1);
	vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	//pogadja AudioManager
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	gunView=(ImageView) findViewById(R.id.iddesert);
	//municija1 id
	municija1=(ImageView) findViewById(R.id.idmunicija);
	municija1.setBackgroundResource(R.drawable.fiftycal7);
	  
	// getDimension gives pixels as a float, and the cast drops the fraction.
	width=(int) (getResources().getDimension(R.dimen.caura_dimen_width));
      
	    height=(int) (getResources().getDimension(R.dimen.caura_dimen_height));
	//caura_layout
    caura_layout= (RelativeLayout) findViewById(R.id.caura_view_layout_deagle);


	//ostalo
      gunView.setOnClickListener(new View.OnClickListener() {
    	// Logs an analytics event before anything else, so taps on an empty gun are counted too.
    	public void onClick(View v) {
            HashMap<String, String> articleParams = new HashMap<String, String>();
            articleParams.put("Title of Colt", "My Colt");
            FlurryAgent.logEvent("View Colt", articleParams);
            // one shot per tap, depending on the rounds left
    		while(count != 7 || shotSoundId==0){
    			// Each branch fires from a different count, so at most one matches. The image set
    			// in each branch shows the rounds left after count is decremented.
    			if(count == 6 && shotSoundId!=0){
    			spawnShell();
    			testAnim();
    			shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    			vibrator.vibrate(75);
            	count--;
            	municija1.setBackgroundResource(R.drawable.fifitycal5);	
            	return;
    			}
    			if(count == 5 && shotSoundId!=0){
    			spawnShell();
    			testAnim();
    			shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    			vibrator.vibrate(75);
            	count--;
            	municija1.setBackgroundResource(R.drawable.fifitycal4);
            	return;
    			}
    			if(count == 4 && shotSoundId!=0){
    			spawnShell();
    			testAnim();
    			shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    			municija1.setBackgroundResource(R.drawable.fifitycal3);
    			vibrator.vibrate(75);
            	count--;
            	return;
    			}
    			if(count == 3 && shotSoundId!=0){
			spawnShell();
			testAnim();
    		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    		municija1.setBackgroundResource(R.drawable.fifitycal2);
    		vibrator.vibrate(75);
			count--;
			return;
    			}
    			if(count == 2 && shotSoundId!=0){
    		spawnShell();
    		testAnim();
    		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    		municija1.setBackgroundResource(R.drawable.fifitycal1);
    		vibrator.vibrate(75);
    		count--;
    		return;
    			}
    			if(count == 1 && shotSoundId!=0){
    		spawnShell();
    		testAnim();
    		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    		municija1.setBackgroundResource(R.drawable.reload_image_button2);
    		vibrator.vibrate(75);
    		count--;
    		// Only the tap path shows ads. With rekl at 1 or more the interstitial is shown and
    		// rekl drops to -3, so four more reloads (-2, -1, 0, 1) are needed before another one.
    		if(rekl>=1)
    		{
    			interstitial.show();
    			rekl=-3;
    	}
    		// rekl equals -3 here only right after the show above, because with count at 0 no
    		// further shot happens until a reload increments rekl. A new ad is then requested at
    		// once.
    		if(rekl==-3){
    			interstitial.loadAd(adRequest);
				Log.d("rekl je3", "load");}
    		return;
    			}
    			// At zero rounds the gun only plays the dry-fire sound, and count stays at 0 until
    			// a reload.
    			if(emptySoundId!=0 && count == 0){	
            	emptyStreamId =emptySoundPool.play(emptySoundId, 1, 1, 0, 0, 1);   
            	return;
    			}
    			return; // no branch applied: nothing fires
    		}
    		// full magazine: first shot
    		spawnShell();
    		testAnim();
    		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
    		municija1.setBackgroundResource(R.drawable.fifitycal6);
    		vibrator.vibrate(75);
    		count--;
    }
	  });
      
      // Reload refills to 7 whatever is left and counts toward the next interstitial. Nothing
      // happens if the reload sound failed to load.
      municija1.setOnClickListener(new View.OnClickListener() {
    	  public void onClick(View v) {
    		  if(reloadSoundId!=0){
    	          count=7;
    	          reloadStreamId = reloadSoundPool.play(reloadSoundId, 1, 1, 0, 0, 1);
    	          municija1.setBackgroundResource(R.drawable.fiftycal7);    
    	          rekl++;}
				}
    	  
    	}
      
		);
}
	
	/**
	 * Wires the shake detector to the same firing sequence as the tap handler, step for step, but
	 * without the analytics event or the interstitial on the last round.
	 */
	private void initShakeListener() {
        shakeDetector = new Tresi(this);
        shakeDetector
            .setOnShakeListener(new Tresi.OnShakeListener() {

                public void onShake() {
                	// one shot per shake, depending on the rounds left
                	while(count != 7 || shotSoundId==0){
                		if(count == 6 && shotSoundId!=0){
            			spawnShell();
            			testAnim();
            			shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
            			vibrator.vibrate(75);
                    	count--;
                    	municija1.setBackgroundResource(R.drawable.fifitycal5);	
                    	return;
                		}
                		if(count == 5 && shotSoundId!=0){
            			spawnShell();
            			testAnim();
            			shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
            			vibrator.vibrate(75);
                    	count--;
                    	municija1.setBackgroundResource(R.drawable.fifitycal4);
                    	return;
                		}
                		if(count == 4 && shotSoundId!=0){
            			spawnShell();
            			testAnim();
            			shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
            			municija1.setBackgroundResource(R.drawable.fifitycal3);
            			vibrator.vibrate(75);
                    	count--;
                    	return;
                		}
                		if(count == 3 && shotSoundId!=0){
            		spawnShell();
            		testAnim();
            		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
            		municija1.setBackgroundResource(R.drawable.fifitycal2);
            		vibrator.vibrate(75);
            		count--;
            		return;
                		}
                		if(count == 2 && shotSoundId!=0){
            		spawnShell();
            		testAnim();
            		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
            		municija1.setBackgroundResource(R.drawable.fifitycal1);
            		vibrator.vibrate(75);
            		count--;
            		return;
                		}
                		if(count == 1 && shotSoundId!=0){
            		spawnShell();
            		testAnim();
            		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
            		municija1.setBackgroundResource(R.drawable.reload_image_button2);
            		vibrator.vibrate(75);
            		count--;
            		return;
                		}
                		if(emptySoundId!=0 && count == 0){	
                    	emptyStreamId =emptySoundPool.play(emptySoundId, 1, 1, 0, 0, 1);
                    	return;
                		}
                		return; // no branch applied: nothing fires
                	}
                	// full magazine: first shot
                	spawnShell();
                	testAnim();
                	shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
                	municija1.setBackgroundResource(R.drawable.fifitycal6);
                	vibrator.vibrate(75);
                	count--;
                }
            });
	}
	/**
	 * Tips the gun image 3 degrees and swings it back to 0 over 100 ms. The pivot is one width
	 * right of and two heights below the image's top-left corner, so the swing arcs around a point
	 * under the gun.
	 */
	private void testAnim(){
        //for stolja
        RotateAnimation   rotateAnim = new RotateAnimation
                (3.0f,	0.0f, 
                 Animation.RELATIVE_TO_SELF,	1,
                 Animation.RELATIVE_TO_SELF,2.0f);
        rotateAnim.setDuration(100);

        gunView.startAnimation(rotateAnim);
   
	}
	//CAURA ANIMACIJE
	private void spawnShell() {
//new caura//
		rNum= new Random();
	    // Creates a fresh casing view for every shot. It is centred horizontally in caura_layout
	    // and takes no clicks.
	    ImageView   caura_program_image = new ImageView(Deagle.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (width, height); 
		    //MARGINI caura rule
		  layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		  caura_program_image.setBackgroundResource(R.drawable.fifitycal_shell);
		  caura_program_image.setLayoutParams(layoutParams);	  
		  caura_program_image.setVisibility(View.VISIBLE);	  
		  caura_program_image.setClickable(false);
		  
		  //rotacije u 3d po X

		  //x y rotacija je iz API 11
	      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {caura_program_image.setRotationX(rNum.nextInt(100) - 50);}
	      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)  {caura_program_image.setRotationY (rNum.nextInt(100) - 50);}
	      // Once more than four children are present, the oldest is removed before the add.
	      // Starting from five or fewer children, the count therefore never passes five however
	      // fast shots come.
	      if(caura_layout.getChildCount()>4){caura_layout.removeViewAt(0);}
	      caura_layout.addView(caura_program_image);
		    animSet = new AnimationSet(true);
		   rotateAnim=new RotateAnimation
				   (  
					0.0f,	360.0f,
				      Animation.RELATIVE_TO_SELF,	0.5f, 
				      Animation.RELATIVE_TO_SELF, 0.5f);
		   rotateAnim.setDuration(50);
		   Interpolator zeroInterpolator=new Interpolator(){
		@Override
		public float getInterpolation(float arg0) {
			return 0;
		}
		  

		   };
		   rotateAnim.setInterpolator(zeroInterpolator);
		   // The spin period is a random 50 to 199 ms, and the repeat count stretches the spin to
		   // about 1500 ms in total. Example: a 120 ms period gives 1500 / 120 = 12 repeats after
		   // integer division.
		   rotateAnim.setDuration(rNum.nextInt(150) + 50);
		   rotateAnim.setRepeatCount((int)(1500 / rotateAnim.getDuration()));
		   animSet.addAnimation(rotateAnim);
		//pomjeranje
		   translateanim =new TranslateAnimation(
		   Animation.ABSOLUTE, 0,
		    Animation.RELATIVE_TO_PARENT, 0.6f+rNum.nextFloat()/2,//x
		    Animation.RELATIVE_TO_PARENT, 0,
		    Animation.RELATIVE_TO_PARENT, 1f+rNum.nextFloat()
		   );
		   translateanim.setDuration(1200);
		   animSet.addAnimation(translateanim);
		   animSet.setFillAfter(true);
		   caura_program_image.startAnimation(animSet);
	}

	/**
	 * Releases the pools before super, and after this their sound IDs can no longer be played.
	 */
	@Override
	protected void onDestroy(){
		shotSoundPool.release();
		emptySoundPool.release();
		reloadSoundPool.release();
		adView.destroy();
		super.onDestroy();
		}
		@Override
		protected void onPause(){
		// autoPause pauses every active stream in each pool, and onResume restarts them with
		// autoResume. The shake detector is paused alongside them.
		shotSoundPool.autoPause();
		emptySoundPool.autoPause();
		reloadSoundPool.autoPause();
		    // Add the following line to unregister the Sensor Manager onPause
		    shakeDetector.pause();
		    super.onPause();
		}
		@Override
		protected void onResume() {
		    shotSoundPool.autoResume();
		    // resume the shake detector
		    shakeDetector.resume();
		    emptySoundPool.autoResume();
			reloadSoundPool.autoResume();
		    super.onResume();
		}
		public void onBackPressed() {  
		this.finish();	
		super.onBackPressed();}

		/**
		 * These callbacks are required by AdListener, and none of them reacts to ad events.
		 */
		@Override
		public void onDismissScreen(Ad ad) {
			
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
			
		}

		@Override
		public void onLeaveApplication(Ad ad) {
			
		}

		@Override
		public void onPresentScreen(Ad ad) {
			
		}

		@Override
		public void onReceiveAd(Ad ad) {
		}
		@Override
	    protected void onStart()
	    {
	       super.onStart();
	       // Each onStart opens an analytics session that the matching onStop closes.
	       FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    }

	   @Override
	    protected void onStop()
	    {
	       super.onStop();
	       FlurryAgent.onEndSession(this);
	    }

}
