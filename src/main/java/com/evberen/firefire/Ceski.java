/*
 * Simulates a twelve-round pistol on screen: a tap on the gun image or a shake reported by the
 * Tresi detector fires one round, and a tap on the magazine image reloads. Each shot plays a sound
 * from its own SoundPool, vibrates, kicks the gun with a short rotation and throws an animated
 * shell image into a RelativeLayout. ammoCount is the state shared by the tap, shake and reload
 * handlers. The rekl counter, raised by reloads, decides when the tap path shows an interstitial
 * ad. Lifecycle callbacks pause, resume and release the sound pools and shake detector, and start
 * and stop a Flurry session.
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
import android.widget.RelativeLayout.LayoutParams;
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

public class Ceski extends Activity implements AdListener {
	/**
	 * Created in setupShakeListener from onCreate, so it exists before onResume and onPause call
	 * resume() and pause() on it.
	 */
	Tresi shakeDetector;
	/**
	 * Each sound gets a separate pool with room for two streams, so shots compete for streams only
	 * with other shots, not with the empty click or the reload.
	 */
	SoundPool shotPool;
	SoundPool emptyPool;
	SoundPool reloadPool;
	AudioManager audio;
	/**
	 * These starting values of 1 are replaced by the load() results in onCreate; every handler
	 * plays a sound only while its id is non-zero.
	 */
	int shotSoundId = 1;
	int emptySoundId = 1;
	int reloadSoundId = 1;
	int shotStreamId;
	int emptyStreamId;
	int reloadStreamId;
	private ImageView municija;
	private ImageView gunView;
	/**
	 * Rounds left, kept between 0 and 12: each shot removes one, and only a tap on the magazine
	 * sets it back to 12.
	 */
	int ammoCount = 12;
	/**
	 * Ad counter. The value here is replaced with 1 in onCreate. Each reload adds 1, and the
	 * interstitial shows on the last round once it reaches 2.
	 */
	int rekl = 2;
	TextView statusText;
	Vibrator myVi;
	AnimationSet animSet;
	AnimationSet animSet2;
	RotateAnimation rotateAnim2;
	TranslateAnimation translateanim2;
	RotateAnimation rotateAnim;
	TranslateAnimation translateanim;
	RelativeLayout caura_layout;
	AudioManager am;
	Random rNum;
	/**
	 * Shell image size in pixels, read from dimension resources and truncated by the int cast.
	 */
	int width;
	int height;
	String iAD; 
	AdView adView;
	InterstitialAd interstitial;
	AdRequest adRequest;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceski);
		iAD=getResources().getString(R.string.iad);
		adView=(AdView) findViewById(R.id.adViewceski);	
		// The banner loads once here; the interstitial below has its own request and is reloaded
		// after each showing.
		adView.loadAd(new AdRequest());
		
		width = (int)getResources().getDimension(R.dimen.caura_dimen_width);
		height= (int)getResources().getDimension(R.dimen.caura_dimen_height);
		caura_layout = (RelativeLayout) findViewById(R.id.caura_view_layout_ceski);
		
		
		
		interstitial = new InterstitialAd(Ceski.this, iAD);
		adRequest = new AdRequest();
		interstitial.loadAd(adRequest);
		// Loading now means an ad can be ready when the first reload lifts rekl to 2 and the
		// magazine is then emptied.
		interstitial.setAdListener(this);
		
		// Volume keys then control the music stream that all three pools play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupShakeListener();
		shotPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		
		shotSoundId = shotPool.load(this, R.raw.komp_pucanj,1);
		emptySoundId = emptyPool.load(this, R.raw.komp_empty, 1);
		reloadSoundId = reloadPool.load(this, R.raw.komp_reload, 1);
		// Starting at 1, the first reload brings rekl to 2, so the first interstitial comes at the
		// last round of the second magazine.
		rekl=1;
		myVi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		
		gunView = (ImageView) findViewById(R.id.idceski);
		municija = (ImageView) findViewById(R.id.idmunicijaceski);
		// Full-magazine image, matching the starting ammoCount of 12.
		municija.setBackgroundResource(R.drawable.devetka12);
		
		gunView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is logged on every tap, including taps on an empty gun.
				Map<String, String> FlurryData = new HashMap<String, String>();
				  FlurryData.put("Ceski", "My Ceski");
				  // log the view event
				  FlurryAgent.logEvent("View Ceski", FlurryData);
				
				// Each branch handles one count from 12 down to 1 in the same steps: it ejects a
				// shell, kicks the gun, plays the shot, vibrates for 75 ms, shows the image for
				// the rounds left and decrements. For example, at 5 it shows devetka4 and leaves
				// 4.
				if ((ammoCount == 12) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka11);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 11) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka10);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 10) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka9);
					myVi.vibrate(75);
					ammoCount--;
				}else if ((ammoCount == 9) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka8);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 8) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka7);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 7) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka6);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 6) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					myVi.vibrate(75);
					ammoCount--;   
					municija.setBackgroundResource(R.drawable.devetka5);
				} else if ((ammoCount == 5) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					myVi.vibrate(75);
					ammoCount--;    
					municija.setBackgroundResource(R.drawable.devetka4);
					
				} else if ((ammoCount == 4) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka3);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 3) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka2);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 2) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka1);
					myVi.vibrate(75);
					ammoCount--;
				} else if ((ammoCount == 1) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.reload_image_button2);
					myVi.vibrate(75);
					ammoCount--;
					// Trace: rekl is 2 at the last round, so the ad shows and rekl becomes -3.
					// Five reloads (-2, -1, 0, 1, 2) are then needed before a later last round
					// shows the next ad.
					if(rekl>=2){
	                    interstitial.show();
	                    rekl=-3;
					}
					// rekl equals -3 only right after a show in this same tap, so the replacement
					// ad starts loading at once.
					if(rekl==-3){
						interstitial.loadAd(adRequest);
						Log.d("rekl je3","load");
					}				
					
				} else if ((emptySoundId != 0) && (ammoCount == 0)) {
					
					// An empty magazine only clicks. ammoCount stays 0 until the magazine is tapped.
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
					
				}
				
			}

		});

		municija.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A reload is allowed at any ammo count, and every one raises rekl, even when the
				// magazine is already full.
				if (reloadSoundId != 0) {
					ammoCount = 12;
					reloadStreamId = reloadPool.play(reloadSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka12);
					rekl++;
				}

			}
		});
		
		
		}
	private void setupShakeListener() {

		// The shake handler repeats the tap cascade, but it logs no Flurry event and never shows
		// the interstitial, although reloads still raise rekl.
		shakeDetector = new Tresi(this);
		shakeDetector.setOnShakeListener(new Tresi.OnShakeListener() {

			@Override
			public void onShake() {
				

				// Same per-count steps and images as the tap handler, from 12 down to 1.
				if ((ammoCount == 12) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka11);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 11) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka10);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 10) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka9);
					myVi.vibrate(75);
					ammoCount--;
				}else if ((ammoCount == 9) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka8);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 8) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka7);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 7) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka6);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 6) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					myVi.vibrate(75);
					ammoCount--;   
					municija.setBackgroundResource(R.drawable.devetka5);
				} else if ((ammoCount == 5) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					myVi.vibrate(75);
					ammoCount--;    
					municija.setBackgroundResource(R.drawable.devetka4);
					
				} else if ((ammoCount == 4) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka3);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 3) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka2);
					myVi.vibrate(75);
					ammoCount--;   
				} else if ((ammoCount == 2) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.devetka1);
					myVi.vibrate(75);
					ammoCount--;
				} else if ((ammoCount == 1) && (shotSoundId != 0)) {
					spawnShell();
					testAnim();
					shotStreamId = shotPool.play(shotSoundId, 1, 1, 0, 0, 1);
					municija.setBackgroundResource(R.drawable.reload_image_button2);
					myVi.vibrate(75);
					ammoCount--;
				} else if ((emptySoundId != 0) && (ammoCount == 0)) {
					
					// At zero rounds a shake only plays the empty click, and ammoCount stays 0
					// until a reload.
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1);
					
				}

			}
		});

	}
    /**
     * Recoil kick: the gun rotates from 3 degrees back to 0 over 100 ms.
     */
    private void testAnim(){
    	
    		
    		// The pivot is one view width to the right and two view heights down, so the small
    		// angle swings the gun around a point below and beside it.
    		RotateAnimation ra = new RotateAnimation(3,
    				0, Animation.RELATIVE_TO_SELF, 1f,
    				Animation.RELATIVE_TO_SELF, 2f);
    		ra.setDuration(100);
    		gunView.startAnimation(ra);
    	}    	  	
   
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void spawnShell() {
    	  
    	  // A fresh Random for each shell supplies the tilt, spin period and landing point used
    	  // below.
    	  rNum = new Random();

    	  ImageView caura_program_image = new ImageView(this);
    	  LayoutParams lpImageView = new LayoutParams(width,
    	    height); 
    	  lpImageView.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	  caura_program_image.setBackgroundResource(R.drawable.devetka_shell2);

    	  caura_program_image.setLayoutParams(lpImageView);
    	  caura_program_image.setVisibility(ImageView.VISIBLE);
    	  caura_program_image.setClickable(false);
    	  // setRotationX/Y exist from API 11, where this check starts. Each axis gets -50..49
    	  // degrees.
    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		  caura_program_image.setRotationX(rNum.nextInt(100) - 50);
    		  caura_program_image.setRotationY(rNum.nextInt(100) - 50);

    	  }

    	  // drop the oldest shell once the layout holds more than 4 views
    	  if (caura_layout.getChildCount() > 4) {
    	   caura_layout.removeViewAt(0);
    	  }

    	  // The new shell is added last; with the trim above, the layout holds at most five
    	  // children after each add.
    	  caura_layout.addView(caura_program_image);

    	  // Passing true makes the children use the set's interpolator, which applies to both the
    	  // spin and the fall.
    	  animSet = new AnimationSet(true);

    	// rotate the imageView
    	  rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
    	    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	  rotateAnim.setDuration(50);  
    	  rotateAnim.setInterpolator(new Interpolator() {

    	   @Override
    	   public float getInterpolation(float input) {

    	    return 0;
    	   }
    	  });

    	  rotateAnim.setDuration(50 + (rNum.nextInt(150))); //give random duration between 50 and 199 ms.
    	  // Repeats fill about 1.5 s for any period. For example, 100 ms gives 1500 / 100 = 15
    	  // repeats, 50 ms gives 30 and 199 ms gives 7. The duration is at least 50, so the
    	  // division never divides by zero.
    	  rotateAnim.setRepeatCount(1500 / (int)rotateAnim.getDuration());

    	  animSet.addAnimation(rotateAnim);
    	// finish rotating the  imageView
    	  
    	  
    	  // start translating the imageView
    	  translateanim = new TranslateAnimation(// animate from top to bottom
    	    Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0.6f
    	    + rNum.nextFloat() / 2, Animation.RELATIVE_TO_PARENT, 0.0f,
    	    Animation.RELATIVE_TO_PARENT, 1.0f + rNum.nextFloat());

    	// set the duration of animation
    	  translateanim.setDuration(1200);
    	  // The shell moves from its laid-out spot to 0.6–1.1 of the parent width across and
    	  // 1.0–2.0 of the parent height down over 1200 ms. For example, draws of 0.4 and 0.5 give
    	  // 0.8 and 1.5. Fill-after keeps it at the end point until the view is trimmed.
    	  animSet.addAnimation(translateanim);
    	// finish translating
    	  
    	  animSet.setFillAfter(true);

    	// start the animation
    	  caura_program_image.startAnimation(animSet);
    	}
    @Override
    protected void onDestroy() {
    // After release the pools cannot play again, so this runs only as the activity is torn down,
    // and the banner is destroyed with them.
    shotPool.release();
    emptyPool.release();
    reloadPool.release();
    adView.destroy();
    super.onDestroy();
    }
    @Override
    protected void onPause() {
    // autoPause stops every active stream in each pool, and the detector is paused, so no shots
    // fire from shakes while the activity is in the background.
    shotPool.autoPause();
    emptyPool.autoPause();
    shakeDetector.pause();
    reloadPool.autoPause();   
    super.onPause();
    }
    @Override
    protected void onResume() {
    // The pools resume the streams paused in onPause, and the shake detector starts delivering
    // shakes again.
    shotPool.autoResume();
    emptyPool.autoResume();
    reloadPool.autoResume();   
    shakeDetector.resume();
    
    super.onResume();
    }
	@Override
	protected void onStart() {
	super.onStart();
	// Each visible period of the activity forms one Flurry session, closed in onStop.
	FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onStop() {
	super.onStop();
	FlurryAgent.onEndSession(this);
	}
 
	/**
	 * The ad callbacks are empty; the interstitial is reloaded from the last-round tap, not from
	 * these events.
	 */
	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
    public void onBackPressed() {
      
       // Ends the activity before the default back handling runs.
       finish();
      super.onBackPressed();
    } 
}
