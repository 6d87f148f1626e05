/*
 * Shows the app's menu screen. Ten image buttons each open one pistol activity, two paired view
 * flippers page through the choices, and further buttons open store pages for rating this app, for
 * more apps and for a related game. Every click goes through the single onClick dispatcher, which
 * picks the action by view id. A banner and an interstitial ad are loaded in onCreate, the
 * interstitial is shown on back press, and onStart and onStop bracket an analytics session.
 */
package com.evberen.firefire;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import java.util.HashMap;

public class MojaActivity extends Activity implements View.OnClickListener,AdListener {
	Animation slide_in_left, slide_out_right, slide_in_right, slide_out_left;
	ViewFlipper viewFlipper;
	ViewFlipper viewFlipper2;
	ImageButton buttonPrev;
	ImageButton buttonNext,more_apps,rate_app,sniper_link;
	/**
	 * Static, so it holds the package name set by the latest created instance. It is read only
	 * when building the rating link.
	 */
	private static String appPackage; 
	AdView adView;
	String iAD;
	InterstitialAd interstitial;
	AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.moj_main);
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);

	        appPackage = this.getApplicationContext().getPackageName();
		iAD=this.getResources().getString(R.string.iad);
		adView = (AdView) findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	    interstitial = new InterstitialAd(this, iAD);
		adRequest = new AdRequest();
		// Loaded here so that it is ready when back is pressed. The listener callbacks below do
		// nothing with it.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	    
		buttonPrev = (ImageButton) findViewById(R.id.prev);
		buttonNext = (ImageButton) findViewById(R.id.next);
		more_apps = (ImageButton) findViewById(R.id.more_apps_id);
		rate_app = (ImageButton) findViewById(R.id.rate_app_id);
		more_apps.setOnClickListener(this);
		rate_app.setOnClickListener(this);
		buttonPrev.setOnClickListener(this);
		buttonNext.setOnClickListener(this);

		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewflipper);
		viewFlipper2 = (ViewFlipper) this.findViewById(R.id.viewflipper2);

		// prev and next use opposite pairs of these slides, so the pages move in the direction of
		// the button.
		slide_in_left = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
		slide_out_right = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);

		slide_in_right = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
		slide_out_left = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
		ImageButton beretaid;
		beretaid=(ImageButton) findViewById(R.id.beretaid);
		ImageButton ceskiimageid;
		ceskiimageid=(ImageButton) findViewById(R.id.ceskiimageid);
		ImageButton coltid;
		coltid=(ImageButton) findViewById(R.id.coltid);
		ImageButton desertid;
		desertid=(ImageButton) findViewById(R.id.desertid);
		ImageButton glockid;
		glockid=(ImageButton) findViewById(R.id.glockid);
		
		ImageButton sp22idm;
		sp22idm=(ImageButton) findViewById(R.id.sp22idm);
		
		ImageButton sigovid;
		sigovid=(ImageButton) findViewById(R.id.sigovid);
		ImageButton uspid;
		uspid=(ImageButton) findViewById(R.id.uspid);
		ImageButton walterid;
		walterid=(ImageButton) findViewById(R.id.walterid);
		ImageButton ttidimage;
		ttidimage=(ImageButton) findViewById(R.id.ttidimage);
		 sniper_link=(ImageButton) findViewById(R.id.sniper_link_1);
		ImageView getIt=(ImageView) findViewById(R.id.sniper_link_2);
		 // Every button, and the plain image getIt, routes to onClick in this class. A click whose
		 // id matches none of the cases does nothing.
		 beretaid.setOnClickListener(this);
		 ceskiimageid.setOnClickListener(this);
		 coltid.setOnClickListener(this);
		 desertid.setOnClickListener(this);
		 glockid.setOnClickListener(this);
		 sp22idm.setOnClickListener(this);
		 sigovid.setOnClickListener(this);
		 uspid.setOnClickListener(this);
		 walterid.setOnClickListener(this);
		 ttidimage.setOnClickListener(this);
		 //sniper_link,getIt start
		 sniper_link.setOnClickListener(this);
		 getIt.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.beretaid:
		Intent i0 = new Intent(this, Beretta.class);
		startActivity(i0);
		break;
		case R.id.ceskiimageid:
		Intent i1 = new Intent(this, Ceski.class);
		startActivity(i1);
		break;
		case R.id.coltid:
		Intent i2 = new Intent(this, Colt.class);
		startActivity(i2);
		break;
		case R.id.desertid:
		Intent i3 = new Intent(this, Deagle.class);
		startActivity(i3);
		break;
		case R.id.glockid:
		Intent i4 = new Intent(this, Glock.class);
		startActivity(i4);
		break;
		case R.id.sigovid:
		Intent i5 = new Intent(this, Sig220.class);
		startActivity(i5);
		break;
		case R.id.sp22idm:
		Intent i8 = new Intent(this, Sp22.class);
		startActivity(i8);
		break;
		case R.id.uspid:
		Intent i6 = new Intent(this, Usp.class);
		startActivity(i6);
		break;
		case R.id.walterid:
		Intent i7 = new Intent(this, Walther.class);
		startActivity(i7);
		break;
		case R.id.ttidimage:
		Intent i10 = new Intent(this, TT.class);
		startActivity(i10);
		break;
		case R.id.sniper_link_1:
		     Intent moreapps1 = new Intent(Intent.ACTION_VIEW);
			 moreapps1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.snipershooting"));
			 startActivity(moreapps1);
		break;
		// Only viewFlipper gets animations here. viewFlipper2 steps the same way without them, so
		// both flippers move together, page for page.
		case R.id.prev:
			// set the required Animation type to ViewFlipper
			viewFlipper.setInAnimation(slide_in_right);
			viewFlipper.setOutAnimation(slide_out_left);
			// Show The Previous Screen
			viewFlipper.showPrevious();
            viewFlipper2.showPrevious();
			break;

		case R.id.next:
			// set the required Animation type to ViewFlipper
			viewFlipper.setInAnimation(slide_in_left);
			viewFlipper.setOutAnimation(slide_out_right);
			// Show The Next Screen
			viewFlipper.showNext();
            viewFlipper2.showNext();
			break;
		case R.id.more_apps_id:
		     Intent moreapps = new Intent(Intent.ACTION_VIEW);
			 moreapps.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			 startActivity(moreapps);
			   break;
		case R.id.rate_app_id:
		 // The link is built from appPackage, so the store page matches whatever package this
		 // build runs as.
		 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
         startActivity(intent);
		break;
		 case R.id.sniper_link_2:
		     Intent moreapps2 = new Intent(Intent.ACTION_VIEW);
		     moreapps2.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.snipershooting"));
			 startActivity(moreapps2);
			break;
		}	
	}
	@Override
	public void onBackPressed() {
		// The interstitial is shown before the activity finishes. finish and the default back
		// handling both end the screen.
		interstitial.show();
	this.finish();
	super.onBackPressed();}
	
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
	       FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	    // Logs the ad event on every onStart, not only the first, so coming back from a pistol
	    // screen logs it again.
	    logAdEvent();
	    }
	    
	    private void logAdEvent() {
		   HashMap<String,String> articleParams = new HashMap<String, String>();  
	    articleParams.put("main activity a", "sometrging"); 
	    FlurryAgent.onEvent("ad", articleParams);
		}

	   @Override
	    protected void onStop()
	    {
	       super.onStop();
	       FlurryAgent.onEndSession(this);
	    }

	   @Override
	    protected void onDestroy()
	    {
	       // The banner loaded in onCreate is destroyed before super.
	       adView.destroy();
	       super.onDestroy();
	    }
	
}
