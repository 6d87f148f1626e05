/*
 * Runs a shooting screen. Tapping the target or shaking the device fires one of eight rounds, and
 * each shot spawns a tumbling shell image, kicks the target, plays a sound and vibrates. Tapping
 * the ammo image refills the magazine. Both fire handlers count the shared count field down from 8
 * to 0, and the reload handler resets it. The reload handler raises adState, and the tap handler
 * checks it on the last round to decide when to show the interstitial ad. Sound pools, the shake
 * detector and ad views are built in onCreate, paused and resumed with the activity, and released
 * in onDestroy.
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

public class TT extends Activity implements AdListener{
	private ImageView targetImage;
	Tresi shakeSensor;
	RotateAnimation rotateAnim,rotateAnim2;
	TranslateAnimation translateanim,translateanim2;
	AnimationSet animSet, animSet2;
	SoundPool shootPool, emptyPool, reloadPool;
	int shootSoundId = 1;
	int emptySoundId = 1;
	int reloadSoundId = 1;
	private ImageView ammoImage;
	/**
	 * Rounds left, from 8 down to 0. The fire branches pick the next ammo image from this value,
	 * and at 0 a shot only plays the empty click.
	 */
	int count = 8;
	int shootStreamId, reloadStreamId, emptyStreamId;
	Vibrator vibrator;
	RelativeLayout shellLayout;
	Random random;
	/**
	 * Shell size in pixels, read once from dimension resources and truncated to int.
	 */
	int width;
	int height;
	TextView statusText;
	// Counts reloads; the interstitial is shown when this reaches 2
	int adState = 2;
	String adUnitId;
	
	AdRequest adRequest;
	AdView adView;
	AudioManager audioManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tt);
		
		adUnitId = getResources().getString(R.string.iad);

		adView = (AdView) findViewById(R.id.adViewtt);
		adView.loadAd(new AdRequest());
		// Starting at 1 means the first emptied magazine shows no interstitial. One reload raises
		// it to 2, so emptying the next one does.
		adState = 1;
		
		interstitial = new InterstitialAd(this, adUnitId);

		adRequest = new AdRequest();

		// Begin loading your interstitial
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(this);
        
		width = (int) getResources().getDimension(R.dimen.caura_dimen_width);
		height = (int) getResources().getDimension(R.dimen.caura_dimen_height);

		shellLayout = (RelativeLayout) findViewById(R.id.caura_view_layout_tt);
		// Volume keys then adjust the music stream, which all three pools play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setupShakeListener();

		// Each pool allows two of its streams at once, so quick repeated shots can overlap.
		shootPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		emptyPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		reloadPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		shootSoundId = shootPool.load(this, R.raw.deagle_pucanj, 1);
		emptySoundId = emptyPool.load(this, R.raw.deagle_empty, 1);
		reloadSoundId = reloadPool.load(this, R.raw.deagle_reload, 1);
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		targetImage = (ImageView)findViewById(R.id.idtt);
		ammoImage = (ImageView)findViewById(R.id.ttidmunicija);
		ammoImage.setBackgroundResource(R.drawable.buletcudni8);
		
		
		
		targetImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HashMap<String, String> params=new HashMap<String, String>();
				params.put("Title of TT", "My TT");
				 
				FlurryAgent.logEvent("View TT", params);
				// Each branch fires one round and sets the image for the rounds left after it; for
				// example, count 3 shows buletcudni2 and leaves count at 2. With a zero sound ID
				// no branch matches, so the tap does nothing.
				if(count==8 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni7);
					vibrator.vibrate(75);
					count--;
				} else if(count==7 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni6);
					vibrator.vibrate(75);
					count--;
				} else if(count==6 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					vibrator.vibrate(75);
					count--;
					ammoImage.setBackgroundResource(R.drawable.buletcudni5);
				} else if(count==5 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					vibrator.vibrate(75);
					count--;
					ammoImage.setBackgroundResource(R.drawable.buletcudni4);
				} else if(count==4 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni3);
					vibrator.vibrate(75);
					count--;
				} else if(count==3 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni2);
					vibrator.vibrate(75);
					count--;
				} else if(count==2 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni1);
					vibrator.vibrate(75);
					count--;
				}  else if(count==1 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					// The last round swaps in the reload prompt instead of an ammo image.
					ammoImage.setBackgroundResource(R.drawable.reload_image_button2);
					vibrator.vibrate(75);
					count--;
					
					// Worked trace: setting adState to -3 means five more reloads (-2, -1, 0, 1,
					// 2) are needed before the next show. Only this assignment ever makes it -3,
					// so the load below runs only right after a show.
					if(adState >= 2) {
						interstitial.show();
						adState = -3;
						}
					 if(adState == -3) {
						// Begin loading your interstitial
		                interstitial.loadAd(adRequest);
						Log.d("rekl je3", "load");
					}
					
				} else if (emptySoundId != 0 && count==0){
					emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1f);
				}			
 

			}
		});
		
		
		ammoImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloading works at any count, not only when empty. Each reload raises adState,
				// even one done mid-magazine.
				if(reloadSoundId!=0) {
					count=8;
					reloadStreamId = reloadPool.play(reloadSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni8);
					adState++;
				}
			}
		});
	}
	
	
	private void setupShakeListener(){

		shakeSensor = new Tresi (this);

		shakeSensor.setOnShakeListener(new Tresi.OnShakeListener(){

			@Override
			public void onShake(){
				// Fires through the same eight steps as the tap handler, but without the event log
				// or the interstitial check. Emptying by shaking therefore never shows an ad or
				// changes adState.
				if(count==8 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni7);
					vibrator.vibrate(75);
					count--;
				} else if(count==7 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					ammoImage.setBackgroundResource(R.drawable.buletcudni6);
					vibrator.vibrate(75);
					count--;
				} else if(count==6 && shootSoundId != 0) {
					spawnShell();
					testAnim();
					shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
					vibrator.vibrate(75);
					count--;
					ammoImage.setBackgroundResource(R.drawable.buletcudni5);
					} else if(count==5 && shootSoundId != 0) {
						spawnShell();
						testAnim();
						shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
						vibrator.vibrate(75);
						count--;
						ammoImage.setBackgroundResource(R.drawable.buletcudni4);
					}else if(count==4 && shootSoundId != 0) {
						spawnShell();
						testAnim();
						shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
						ammoImage.setBackgroundResource(R.drawable.buletcudni3);
						vibrator.vibrate(75);
						count--;
					} else if(count==3 && shootSoundId != 0) {
						spawnShell();
						testAnim();
						shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
						ammoImage.setBackgroundResource(R.drawable.buletcudni2);
						vibrator.vibrate(75);
						count--;
					} else if(count==2 && shootSoundId != 0) {
						spawnShell();
						testAnim();
						shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
						ammoImage.setBackgroundResource(R.drawable.buletcudni1);
						vibrator.vibrate(75);
						count--;
					}  else if(count==1 && shootSoundId != 0) {
						spawnShell();
						testAnim();
						shootStreamId = shootPool.play(shootSoundId, 1, 1, 0, 0, 1f);
						ammoImage.setBackgroundResource(R.drawable.reload_image_button2);
						vibrator.vibrate(75);
						count--;
					} else if (emptySoundId != 0 && count==0){
						emptyStreamId = emptyPool.play(emptySoundId, 1, 1, 0, 0, 1f);
					}
			}

		});
	}
	
	private void testAnim(){
		// Kicks the target as recoil, turning it from 3 degrees back to 0 over 100 ms. The pivot
		// sits at its right edge and twice its height below its top.
		RotateAnimation a = new RotateAnimation(3, 0, RotateAnimation.RELATIVE_TO_SELF, 1f,
				RotateAnimation.RELATIVE_TO_SELF, 2f);
		a.setDuration(100);
		targetImage.startAnimation(a);
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void spawnShell(){
		float a;
		random = new Random();

		// A new view is made for every shot; the child limit below is what keeps old shells from
		// piling up.
		final ImageView shellImage = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        shellImage.setBackgroundResource(R.drawable.bulettchudni_shell);
        shellImage.setLayoutParams(params);
        shellImage.setVisibility(View.VISIBLE);
        shellImage.setClickable(false);
        
        // Rotation on the X and Y axes needs API 11, where this test starts. Each
        // tilt is between -50 and 49 degrees.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	int rndX = random.nextInt(100) - 50;
        	int rndY = random.nextInt(100) - 50;
        	
        	shellImage.setRotationX(rndX);
        	shellImage.setRotationY(rndY);
        	
        }
        
        
        // Once the layout holds five or more children, the oldest is removed before the new shell
        // is added. That keeps the count from growing with every shot.
        if(shellLayout.getChildCount() > 4)
        	shellLayout.removeViewAt(0);
        
        shellLayout.addView(shellImage);

        animSet = new AnimationSet(true);

        rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
		    Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnim.setDuration(50);
        rotateAnim.setInterpolator(new Interpolator() {
	
            @Override
	        public float getInterpolation(float v) {
                return 0;
	        }
        });
        // Duration is 50 to 199 ms, and the repeat count fills about 1.5 s. For example, 100 ms
        // gives 1500 / 100 = 15 repeats, and 199 ms gives 7 after integer division.
        rotateAnim.setDuration(random.nextInt(150) + 50);
        rotateAnim.setRepeatCount((int) (1500 / rotateAnim.getDuration()));
        animSet.addAnimation(rotateAnim);

			// nextFloat is in [0, 1), so a is in [0.6, 1.1). The shell drifts right by that
			// fraction of the parent's width and falls by 1 to 2 parent heights over 1200 ms.
			a = 0.6F + random.nextFloat() / 2.0F;
			translateanim = new TranslateAnimation(Animation.ABSOLUTE, 0F, Animation.RELATIVE_TO_PARENT, a, Animation.RELATIVE_TO_PARENT, 0F, Animation.RELATIVE_TO_PARENT, 1F + random.nextFloat());
			translateanim.setDuration(1200);
			animSet.addAnimation(translateanim);

        // Keeps the shell at its end position instead of snapping back to the start.
        animSet.setFillAfter(true);
        shellImage.startAnimation(animSet);
	}
	
	
	@Override
	protected void onDestroy(){	
		// The shake detector, left on through onPause, stops here.
		shakeSensor.pause();
		// After release the pools can no longer play, so this belongs only in onDestroy.
		shootPool.release();
		emptyPool.release();
		reloadPool.release();
		adView.destroy();
		super.onDestroy();
	}

	
	@Override
	protected void onPause() {
		// autoPause stops every active stream in each pool while the activity is hidden. onResume
		// resumes those same streams.
		shootPool.autoPause();
		emptyPool.autoPause();
		reloadPool.autoPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		shootPool.autoResume();
		emptyPool.autoResume();
		reloadPool.autoResume();
		super.onResume();
	}

	
	@Override
	public void onBackPressed(){
	finish();		
	super.onBackPressed();
	}


	/**
	 * The ad callbacks take no action. When to show is decided only by adState in the tap handler.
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
	

	/**
	 * Created in onCreate with the unit ID read from string resources. It is shown and then
	 * reloaded from the tap handler.
	 */
	InterstitialAd interstitial;
	
	
	
	@Override
	protected void onStart() {
        super.onStart();

        // An analytics session spans the visible lifetime, opened here and closed in onStop.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
  
    @Override
    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

}
