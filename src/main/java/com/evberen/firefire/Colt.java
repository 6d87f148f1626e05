/*
 * Simulates a seven-round pistol on screen: tapping the gun image, or a shake reported by the
 * Tresi listener, fires one round, and tapping the ammunition image reloads. Both firing paths
 * share the round counter count, which picks the next ammunition drawable and stops at zero, where
 * only the empty-click sound plays. Each shot calls spawnShell to eject a casing into caura_layout
 * and testAnim for recoil, then plays a sound and vibrates. Only the tap path logs an analytics
 * event and, on emptying the magazine, may show an interstitial ad gated by the reload counter
 * rekl. Lifecycle methods pause, resume and release the three sound pools and the shake sensor,
 * and open and close the analytics session.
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

public class Colt extends Activity implements AdListener{
	/**
	 * Casing size in pixels, read from dimension resources in onCreate and truncated to int; every
	 * spawned casing uses it.
	 */
	int width;
	int height;
	/**
	 * Replaced by a new instance on each spawnShell call.
	 */
	Random random;
	RelativeLayout caura_layout;
	TranslateAnimation translateanim;
	TranslateAnimation translateanim2;
	AnimationSet animSet;
	RotateAnimation rotateAnim;
	RotateAnimation rotateAnim2;
	AnimationSet animSet2;
	private ImageView gunView;
	private ImageView municija1;
	SoundPool  emptySoundPool;
	SoundPool  shotSoundPool;
	SoundPool  reloadSoundPool;
	Vibrator vibrator;
	AudioManager audioManager;
	
	TextView statusText;
	Tresi shakeSensor;
	
	/**
	 * load in onCreate overwrites these ids, and every play call first checks that its id is
	 * non-zero.
	 */
	int shotSoundId=1;
	int emptySoundId=1;
	int reloadSoundId=1;
	int shotStreamId;
	int emptyStreamId;
	int reloadStreamId;
	/**
	 * Rounds left in the magazine, from 7 down to 0; each shot from either path takes one and a
	 * reload sets it back to 7.
	 */
	int count=7;
	/**
	 * Reload counter that gates the interstitial: onCreate sets it to 1, each reload adds one, and
	 * showing the ad drops it to -3.
	 */
	int rekl=2;

	AdView adView;
	
	String adUnitId;

	InterstitialAd interstitial;
	AdRequest adRequest;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.colt);
	    adUnitId=getResources().getString(R.string.iad);
	    adView= (AdView) this.findViewById(R.id.adViewcolt);
		adView.loadAd(new AdRequest());
		
		// The interstitial is requested up front so it can be ready by the time rekl lets it show.
		interstitial = new InterstitialAd(this, adUnitId);
	    adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
		// Starting at 1 means the first emptied magazine shows no ad. Example: empty the gun (rekl
		// 1, no ad), reload (rekl 2), empty it again (ad shows).
		rekl=1;
		
	    // Hardware volume keys then adjust the music stream, the same stream all three pools play
	    // on.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    // Each sound gets its own pool, and each pool plays at most two streams at once.
	    shotSoundPool = new SoundPool(2,AudioManager.STREAM_MUSIC, 0);
	    emptySoundPool = new SoundPool(2,AudioManager.STREAM_MUSIC, 0);
	    reloadSoundPool = new SoundPool(2,AudioManager.STREAM_MUSIC, 0);
	        shotSoundId = shotSoundPool.load(this, R.raw.ggggg_pucanj, 1);
	        emptySoundId = emptySoundPool.load(this, R.raw.ggggg_empty, 1);
	        reloadSoundId = reloadSoundPool.load(this, R.raw.ggggg_reload, 1);
	        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
				
		gunView=(ImageView)findViewById(R.id.idcolt);	
		municija1=(ImageView)findViewById(R.id.idmunicijacolt);
		municija1.setBackgroundResource(R.drawable.silver7);
		width = (int)getResources().getDimension(R.dimen.caura_dimen_width);
		height = (int)getResources().getDimension(R.dimen.caura_dimen_height);
		caura_layout=(RelativeLayout)findViewById(R.id.caura_view_layout_colt);
		setupShakeListener();

	        
        // Each tap fires at most one round: the chain tests count from 7 down, only the matching
        // branch runs, and it shows the drawable for the rounds that remain.
        gunView.setOnClickListener(new View.OnClickListener() {
			
		@Override

		public void onClick(View v) {
			

			// Logged on every tap, including taps on an empty gun, since it comes before any count
			// check.
			HashMap<String, String> parameters = new HashMap<String, String>();
			parameters.put("Title of Colt", "My Colt");
			FlurryAgent.logEvent("View Colt", parameters);
			
			if (count==7 && shotSoundId!=0) {
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				municija1.setBackgroundResource(R.drawable.silver6);
				// A 75 ms pulse per shot, the same on every branch.
				vibrator.vibrate(75);
				count--;}
			else if (count==6 && shotSoundId!=0){
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				vibrator.vibrate(75);
				count--;
				municija1.setBackgroundResource(R.drawable.silver5);}
			else if (count==5 && shotSoundId!=0){
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				vibrator.vibrate(75);
				count--;
				municija1.setBackgroundResource(R.drawable.silver4);}
			else if(count==4 && shotSoundId!=0){
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				municija1.setBackgroundResource(R.drawable.silver3);
				vibrator.vibrate(75);
				count--;}
			else if(count==3 && shotSoundId!=0){
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				municija1.setBackgroundResource(R.drawable.silver2);
				vibrator.vibrate(75);
				count--;}
			else if(count==2 && shotSoundId!=0){
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				municija1.setBackgroundResource(R.drawable.silver1);
				vibrator.vibrate(75);
				count--;}
			else if(count==1 && shotSoundId!=0){
				spawnShell();
				testAnim();
				shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
				// After the seventh shot the ammunition image switches to the reload drawable;
				// that same view's tap reloads.
				municija1.setBackgroundResource(R.drawable.reload_image_button2);
				vibrator.vibrate(75);
				count--;
				
				// Show the interstitial on the last shot, then load the next one
				if (rekl>=2)
				{
				interstitial.show();
				// The interstitial shows once rekl has reached 2 at the last shot. From -3 it
				// takes five reloads to get back to 2.
				rekl=-3;
				}
				// True only right after the ad was shown, so the next interstitial is requested at
				// once and has five reloads to arrive.
				if (rekl==-3)
				{
				interstitial.loadAd(adRequest);
				Log.d("rekl je3", "load");
				}
				
				}
			else if((emptySoundId!=0) && (count==0) ){					
					emptyStreamId = emptySoundPool.play(emptySoundId, 1, 1, 0, 0, 1);}}
		});
        
        // Reload works at any time, even with rounds left, and each tap raises rekl, so partial
        // reloads also bring the next ad closer.
        municija1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
										
						if((reloadSoundId!=0)){					
							count=7;							
							reloadStreamId = reloadSoundPool.play(reloadSoundId, 1, 1, 0, 0, 1);
							municija1.setBackgroundResource(R.drawable.silver7);
							rekl++;
									
							}
						}
		});
          
		
	}
	
	
	private void setupShakeListener() {
        shakeSensor = new Tresi(this);
       

        // A shake fires the same way as a tap but skips the analytics event and the interstitial
        // logic.
        shakeSensor.setOnShakeListener(new Tresi.OnShakeListener() {
                @Override
                public void onShake() {

	                	// Each while runs at most once because its body ends in return, so one
	                	// shake fires a single round and the first matching count wins.
	                	while (count==7 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		municija1.setBackgroundResource(R.drawable.silver6);
	                		vibrator.vibrate(75);
	                    	count--;
	                    	return;}
	                	
	                	while (count==6 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		vibrator.vibrate(75);
	                    	count--;
	                    	municija1.setBackgroundResource(R.drawable.silver5);
		            		return;}
	                	while (count==5 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		vibrator.vibrate(75);
	                		count--;
	                		municija1.setBackgroundResource(R.drawable.silver4);
	                		return;}
	                	while(count==4 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		municija1.setBackgroundResource(R.drawable.silver3);
	                		vibrator.vibrate(75);
	                		count--;
	                		return;}
	                	while(count==3 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		municija1.setBackgroundResource(R.drawable.silver2);
	                		vibrator.vibrate(75);	                		
	                		count--;
	                		return;}	                	
	                	while(count==2 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		municija1.setBackgroundResource(R.drawable.silver1);
	                		vibrator.vibrate(75);
	                		count--;
	                		return;}
	                	while(count==1 && shotSoundId!=0){
	                		spawnShell();
	                		testAnim();
	                		shotStreamId = shotSoundPool.play(shotSoundId, 1, 1, 0, 0, 1);
	                		municija1.setBackgroundResource(R.drawable.reload_image_button2);
	                		vibrator.vibrate(75);
	                		count--;
	                		return;}
	                	                	          
	                	// An empty gun on shake only clicks; count is left at 0.
	                	while((emptySoundId!=0) && (count==0) ){					
	                			emptyStreamId = emptySoundPool.play(emptySoundId, 1, 1, 0, 0, 1);
	                			return;}
	                	
                
                }
        });
}

	// Short recoil of the gun image
	private void testAnim(){
		
		// Rotates from 3 degrees back to 0 around a pivot at the image's right edge and twice its
		// height down, below the image, so the gun tilts and settles within 100 ms.
		RotateAnimation makeRota = new RotateAnimation(3.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,2.0f);
		
		makeRota.setDuration(100);
		gunView.startAnimation(makeRota);

}
	// Ejects a spinning shell casing, keeping at most five on screen
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void spawnShell(){
		random = new Random();				
    	final ImageView caura_program_image = new ImageView(Colt.this);	                	
	    // The casing uses the size read in onCreate and is centred horizontally in caura_layout.
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
	    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    caura_program_image.setBackgroundResource(R.drawable.silever_bullet_sheel);
	    caura_program_image.setLayoutParams(layoutParams);
	    caura_program_image.setVisibility(View.VISIBLE);
	    caura_program_image.setClickable(false);
	    // Honeycomb and later get the tilt. Each axis gets a random
	    // tilt from -50 to 49 degrees.
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {                    			            	
	    caura_program_image.setRotationX(random.nextInt(100)-50);
	    caura_program_image.setRotationY(random.nextInt(100)-50);}
	                	
	                	
	    // Once five or more children are present the oldest, at index 0, is removed before adding;
	    // for example with 5 casings showing, a sixth shot still leaves 5.
	    if (caura_layout.getChildCount() > 4)
	    caura_layout.removeViewAt(0); 
	    caura_layout.addView(caura_program_image);
	    
	    // Children of an AnimationSet run at the same time, so the casing turns while it moves.
	    animSet = new AnimationSet(true);	

	    rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
               0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	        rotateAnim.setDuration(50); 
	        rotateAnim.setInterpolator(new Interpolator() {
				
				@Override
				public float getInterpolation(float t) {				
					return 0;
				}
	        	});
	        
	        // Each turn takes a random 50 to 199 ms, replacing the 50 set above; the repeat count
	        // fills about 1500 ms, so 50 ms gives 30 repeats and 199 ms gives 1500/199 = 7.
	        rotateAnim.setDuration(random.nextInt(150) + 50);
	        rotateAnim.setRepeatCount((int) (1500L /rotateAnim.getDuration()));
	        animSet.addAnimation(rotateAnim);
	        
	    // X moves from its start to between 0.6 and 1.1 parent widths, Y to between 1 and 2 parent
	    // heights; from a top, centred start that ends past the layout's right and bottom edges in
	    // 1200 ms.
	    translateanim = new TranslateAnimation(Animation.ABSOLUTE, 0f, 
	    		Animation.RELATIVE_TO_PARENT, 0.6f+random.nextFloat()/2,
	            Animation.RELATIVE_TO_PARENT, 0f,
	            Animation.RELATIVE_TO_PARENT, 
	            			 1f+random.nextFloat());
	    
	        translateanim.setDuration(1200);
	        animSet.addAnimation(translateanim);
	        // fillAfter keeps the casing at its end position instead of snapping back; the view
	        // stays in caura_layout until a later spawn removes it.
	        animSet.setFillAfter(true);
	        caura_program_image.startAnimation(animSet);
}
@Override
protected void onDestroy() {
	
	// After release the pools can no longer play, so this belongs only in onDestroy.
	shotSoundPool.release();
	emptySoundPool.release();
	reloadSoundPool.release();	
	adView.destroy();
	super.onDestroy();}


@Override
protected void onPause() {				
				// autoPause pauses every active stream in each pool; onResume's autoResume
				// restarts them, and the shake sensor's pause is paired with its resume there.
				shotSoundPool.autoPause();
				emptySoundPool.autoPause();
				shakeSensor.pause();
				reloadSoundPool.autoPause();
				super.onPause();}

@Override
protected void onResume() {
				

				shotSoundPool.autoResume();
				emptySoundPool.autoResume();
				reloadSoundPool.autoResume();
				shakeSensor.resume();
				super.onResume();}			
@Override
	public void onBackPressed() {
	finish();
	super.onBackPressed();}

/**
 * The activity is the interstitial's listener, but none of these callbacks act; the ad is shown
 * only from the last-shot branch.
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
	// The session opened here is closed in onStop, so each visible period of the screen forms one
	// session.
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	
}

@Override
protected void onStop() {
	super.onStop();

	
	FlurryAgent.onEndSession(this);
}


	
}
