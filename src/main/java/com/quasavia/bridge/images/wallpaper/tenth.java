/*
 * Shows a screen whose button labels and texts all come from the "theatres" preferences, decides
 * whether to offer a rating bar, and drives ads through the optimism helper. onCreate reads many
 * string and long keys into fields and parses the "amlankusum" JSON into an applicants object. Two
 * tutor settings drive the ads: podcasting31 gates an immediate loadAndShow keyed by rossValue,
 * and podcasting32 gates a preload keyed by analyzerValue. The "appraiser" preference is shared
 * with onResume, the click handlers and uday; a handler writes it before launching another screen,
 * and onResume reads it to keep or finish this one.
 */
package com.quasavia.bridge.images.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class tenth extends Activity{

	
	Button anytimeButton;
	/**
	 * Filled in onCreate from same-named keys, except thanks (from "brides") and omission (always
	 * empty); each falls back to the empty string when its key is absent.
	 */
	String incidentalValue,rossValue,analyzerValue,thanks,dancingValue,companyValue,blackwellValue,crowValue,hazeValue,webmailValue,omission,beliefsValue,strategiesValue,robustValue,fadedValue,fucksValue,citrixValue,empowerValue,maliValue,wallpaperValue,handlerValue,suddenValue,playhouseValue,skinValue;
	applicants config;
	SharedPreferences prefs;
	int intentFlags;
	SharedPreferences.Editor editor;
	Button lighthouseButton;
	private InterstitialAd interstitialAd;
	/**
	 * All except resumeCount mirror long preferences read in onCreate; resumeCount counts onResume
	 * calls since the last onCreate.
	 */
	long setCount,saveCount,totalSetCount,totalSaveCount,launchCount,resumeCount,storeOpenCount,promptCount;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount=0;
		config = new applicants();
		prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
		incidentalValue = prefs.getString("incidental", "");
		rossValue=prefs.getString("ross", "");
		analyzerValue=prefs.getString("analyzer", "");
		thanks=prefs.getString("brides", "");
		dancingValue=prefs.getString("dancing", "");
		companyValue=prefs.getString("company", "");
		blackwellValue=prefs.getString("blackwell", "");
		crowValue=prefs.getString("crow", "");
		hazeValue=prefs.getString("haze", "");
		webmailValue=prefs.getString("webmail", "");
		omission="";
		beliefsValue=prefs.getString("beliefs", "");
		strategiesValue=prefs.getString("strategies", "");
		robustValue=prefs.getString("robust", "");
		fadedValue=prefs.getString("faded", "");
		fucksValue=prefs.getString("fucks", "");
		citrixValue=prefs.getString("citrix", "");
		empowerValue=prefs.getString("empower", "");
		maliValue=prefs.getString("mali", "");
		wallpaperValue=prefs.getString("wallpaper", "");
		handlerValue=prefs.getString("handler", "");
		suddenValue=prefs.getString("sudden", "");
		playhouseValue=prefs.getString("playhouse", "");
		skinValue=prefs.getString("skin", "");
		// The "onset" value, or playhouseValue when that key is absent, must parse as a decimal
		// int; the result is added as flags to the rate intent in abraham.
		intentFlags=Integer.parseInt(prefs.getString("onset", playhouseValue));
		prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
		// Writes "appraiser" as incidentalValue; onResume later compares "appraiser" against thanks,
		// dancingValue and incidentalValue to decide whether this screen stays open.
		prefs.edit().putString("appraiser", incidentalValue).apply();

		String slave_amlankusum = prefs.getString("amlankusum", "");
		Gson gson = new Gson();
		// Replaces the empty applicants built above; podcasting31, podcasting32, means, herpes and
		// best from this JSON drive the branches below.
		config = gson.fromJson(slave_amlankusum, applicants.class);
		setCount=prefs.getLong("damien", 0);
		saveCount=prefs.getLong("burke", 0);
		totalSetCount=prefs.getLong("cardiff", 0);
		totalSaveCount=prefs.getLong("blowout", 0);
		launchCount=prefs.getLong("cote", 0);
		storeOpenCount=prefs.getLong("chandan", 0);
		promptCount=prefs.getLong("travels", 0);

		
		setContentView(R.layout.agreements);
		
		anytimeButton = (Button)this.findViewById(R.id.anytime);
		anytimeButton.setText(prefs.getString("compare", ""));
		
		lighthouseButton = (Button)this.findViewById(R.id.lighthouse);
		lighthouseButton.setText(prefs.getString("affection", ""));
		
		anytimeButton.setOnClickListener(new abraham(this));
		lighthouseButton.setOnClickListener(new extracting(this));


		Button closer = (Button)this.findViewById(R.id.addendum);
		RatingBar bar = (RatingBar)this.findViewById(R.id.april);
		bar.setVisibility(View.GONE);
		closer.setOnClickListener(new pediatrics(this));

		// An empty config gives every tutor number 0, so the viewsLimit check below passes only if
		// viewsToday returns a negative count.
		if(config.podcasting31==null)
			config.podcasting31="";
		Boolean nobodyInstall=false;
		optimism.init( this);
		tutor showAdConfig = new  tutor(config.podcasting31);
		// nobodyInstall becomes true only if five gates all pass: views and completes today for
		// rossValue are under the tutor limits, "chandan" is still 0, "expansys" is true, and
		// isAdDue agrees given triggerCount, interval and cap.
		if(optimism.viewsToday(this, rossValue)< showAdConfig.viewsLimit){
			if(optimism.completesToday(this,rossValue)<showAdConfig.completesLimit){
				if(prefs.getLong("chandan", 0)<1){
					if(prefs.getBoolean("expansys", false)){
						if(optimism.isAdDue(this, rossValue,showAdConfig.triggerCount,showAdConfig.interval,showAdConfig.cap)){
							nobodyInstall=true;
						}
					}
				}
			}
		}
		// The rating bar and "indexes" text appear only with no views today for blackwellValue, no
		// ad due, the store never opened and fewer than 5 prompts; any other case shows the
		// "coolers" text.
		if(optimism.viewsToday(this, blackwellValue)==0 && nobodyInstall==false && storeOpenCount<1){
			if(promptCount<5){
				((TextView)this.findViewById(R.id.amazed)).setText(prefs.getString("indexes", ""));
				bar.setVisibility(View.VISIBLE);
				slave_amlankusum = prefs.getString("amlankusum", "");
				gson = new Gson();
				config = gson.fromJson(slave_amlankusum, applicants.class);
				if(config.podcasting32==null)
					config.podcasting32="";
				new  tutor(config.podcasting32);
				// Example: with "expansys" false, setCount 2, saveCount 1, means 2 and herpes
				// equal to skinValue, 3 > 2 makes the left side true; alternatively totals 10 + 6
				// = 16 > 15 with setCount + saveCount of 2 > 1 makes the right side true.
				if( ((!prefs.getBoolean("expansys", false) || optimism.viewsToday(this, blackwellValue)==0) && setCount+saveCount>config.means && config.herpes.equals(skinValue))  || (totalSetCount+totalSaveCount>15 && (setCount+saveCount>1)  )){
					((Button)this.findViewById(R.id.lighthouse)).setVisibility(View.GONE);
					// Shadows the field but refers to the same R.id.anytime view.
					Button anytimeButton=(Button)this.findViewById(R.id.anytime);
					RelativeLayout.LayoutParams anyButtonlayoutParams = (RelativeLayout.LayoutParams) anytimeButton.getLayoutParams();
					// A subject of 0 removes ALIGN_PARENT_RIGHT, so CENTER_IN_PARENT alone
					// positions the button once lighthouse is gone.
					anyButtonlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
					anyButtonlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					anytimeButton.setLayoutParams(anyButtonlayoutParams); 
					// promptCount is updated in memory too, because the anytime handler reads the
					// field, not the stored value.
					editor = prefs.edit();
					editor.putLong("travels", prefs.getLong("travels", 0)+1);
					editor.apply();
					prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
					promptCount=promptCount+1;
				}

			}

			else{
				((TextView)this.findViewById(R.id.amazed)).setText(prefs.getString("coolers", ""));
			}
		}
		else {
			((TextView)this.findViewById(R.id.amazed)).setText(prefs.getString("coolers", ""));
		}
		((TextView)this.findViewById(R.id.versus)).setText(prefs.getString("kenneth", ""));
		((TextView)this.findViewById(R.id.tamonash)).setText(prefs.getString("idle", ""));
		// The immediate ad runs only after all texts and the rating bar are set, using the
		// podcasting31 settings and rossValue as its key.
		if(nobodyInstall==true){
			optimism.setAdType(showAdConfig.networkType);
			optimism.loadAndShow(showAdConfig.adId,this, showAdConfig.countdownMillis,rossValue);
		}

		// podcasting32 may already be non-null from the rating branch; this covers the paths that
		// skipped it.
		if(config.podcasting32==null)
			config.podcasting32="";
		tutor  preloadAdConfig = new tutor(config.podcasting32);
		
		// Same gates as the immediate ad except isAdDue; the preloaded ad is shown later by the
		// extracting handler.
		if(optimism.viewsToday(this, analyzerValue)< preloadAdConfig.viewsLimit){
			if(optimism.completesToday(this,analyzerValue)<preloadAdConfig.completesLimit){
				if(prefs.getLong("chandan", 0)<1){
					if((prefs.getBoolean("expansys", false) )){
						optimism.setAdType( preloadAdConfig.networkType);
						optimism.preload(preloadAdConfig.adId,this,analyzerValue );
					}
				}
			}	
		}


	}
	protected void onDestroy() 
	{
		// Restores the baseline "appraiser" value when this screen goes away.
		prefs.edit().putString("appraiser", incidentalValue).apply();
		super.onDestroy();
	}

	/**
	 * resumeCount is reset in onCreate, so the first resume after creation is skipped and only later
	 * returns to this screen are evaluated.
	 */
	protected void onResume() 
	{
		super.onResume();
		resumeCount++;
		if(resumeCount>1){
			Boolean orientation=false;
			if(resumeCount>1){
				if(prefs.getString("appraiser", "").equals(thanks)){
				orientation=true;
				}
				else if(prefs.getString("appraiser", "").equals(dancingValue)){
					if(optimism.shownKey.equals(rossValue))
						orientation=true;
				}
				else if(prefs.getString("appraiser", "").equals(incidentalValue)){
					orientation=true;
				}
			}
		// A match on thanks, on incidentalValue, or on dancingValue with optimism.shownKey equal to
		// rossValue keeps the screen; any other "appraiser" value finishes it.
		if(orientation.equals(true)){
		
			  
        	
            // Config is parsed again on each accepted resume, so a podcasting32 stored while
            // another screen was open is picked up.
            String slave_amlankusum = prefs.getString("amlankusum", "");
    		Gson gson = new Gson();
    		config = gson.fromJson(slave_amlankusum, applicants.class);
    		if(config.podcasting32==null)
    			config.podcasting32="";
    		tutor  preloadAdConfig = new tutor(config.podcasting32);
    		
    		if(optimism.viewsToday(this, analyzerValue)< preloadAdConfig.viewsLimit){
    			if(optimism.completesToday(this,analyzerValue)<preloadAdConfig.completesLimit){
    				if(prefs.getLong("chandan", 0)<1){
    					if(prefs.getBoolean("expansys", false) ){
    						// When optimism.isPreloaded is true and optimism.preloadedKey already equals
    						// analyzerValue, the analyzerValue actions are not repeated.
    						if(optimism.isPreloaded(this)){
    							if(optimism.preloadedKey.equals(analyzerValue)){}
    							else{
    								// A preload held under another key is destroyed before one for
    								// analyzerValue is requested.
    								optimism.destroy(this);
    								optimism.setAdType( preloadAdConfig.networkType);
    								optimism.preload(preloadAdConfig.adId,this,analyzerValue );
    							}
    						}
    						else{
    							optimism.setAdType( preloadAdConfig.networkType);
    							optimism.preload(preloadAdConfig.adId,this,analyzerValue );
    						}
    					}
    				}
    			}	
    		}    
			
		}
		if(orientation.equals(false)){
			// "appraiser" is reset to incidentalValue on both paths, so the next resume starts from the
			// same baseline.
			prefs.edit().putString("appraiser", incidentalValue).apply();
			finish();
		}
		else{
			
			prefs.edit().putString("appraiser", incidentalValue).apply();
		}

		}
	
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data){

		// Forwards every activity result to optimism; this activity handles none itself.
		optimism.onActivityResult(requestCode, resultCode, data);
	}

	class abraham implements View.OnClickListener{

		/**
		 * Parsed once when onCreate builds the listener, so later changes to "amlankusum" are not
		 * seen here, unlike extracting, which parses on each click.
		 */
		applicants aakash = new Gson().fromJson(prefs.getString("amlankusum", ""), applicants.class);
		
		final tenth flooding;

		abraham(tenth int_act) {
			flooding = int_act;
		}

		public void onClick(View v)
		{   

			// Same gate that showed the rating layout; a successful launch increments "chandan"
			// both stored and in memory, so this branch runs at most once per value of storeOpenCount.
			if(optimism.viewsToday(flooding, blackwellValue)==0 && storeOpenCount<1  && promptCount<5) {
				try {
					// Passes this app's own package name as the id that chords appends to
					// maliValue or wallpaperValue.
					chords(flooding, flooding.getPackageName() );
					
					editor = flooding.prefs.edit();
					editor.putLong("chandan", flooding.prefs.getLong("chandan", 0)+1);
					editor.apply();
					prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
					storeOpenCount=storeOpenCount+1;
				} catch (android.content.ActivityNotFoundException e) {
					
					// When no activity handles the intent, the screen finishes and "chandan" stays
					// unchanged.
					flooding.finish();
				}
			}

			else if(((setCount+saveCount)%2==0 && aakash.best.toLowerCase().equals(crowValue)) || (aakash.best.toLowerCase().equals(hazeValue))) {




				Intent rateIntent = new Intent(android.content.Intent.ACTION_VIEW,		    
						Uri.parse(handlerValue+ flooding.prefs.getString("cass", "")));
				rateIntent.addFlags(intentFlags);
				// "appraiser" is set to companyValue before launching; since onResume accepts only
				// thanks, dancingValue or incidentalValue, returning here finishes the screen unless
				// companyValue equals one of those.
				try { flooding.prefs.edit().putString("appraiser", companyValue).apply();
				
				flooding.startActivity(rateIntent);

				} catch (android.content.ActivityNotFoundException e) {
					
					flooding.finish();
				}



			}
			else {

				// The fallback opens maadhav without touching "appraiser", which still holds
				// incidentalValue after onResume.
				Intent xoIntent=new Intent(flooding,maadhav.class);
				flooding.startActivity(xoIntent);
			}
		}
	}

	class extracting implements View.OnClickListener{
		final tenth greenfield;

		extracting(tenth greenfield) {
			this.greenfield = greenfield;
		}

		public void onClick(View v)
		{   
			// Parsed on every click, so the current "amlankusum" value is used.
			applicants  aakash = new Gson().fromJson(prefs.getString("amlankusum", ""), applicants.class);
			if(aakash.podcasting32==null)
				aakash.podcasting32="";
			tutor  preloadAdConfig = new tutor(aakash.podcasting32);
			
			// Every failed condition finishes the screen; only when all pass does optimism.showPreloaded
			// run and the screen stay.
			if(optimism.viewsToday(greenfield, analyzerValue)< preloadAdConfig.viewsLimit){
				if(optimism.completesToday(greenfield,analyzerValue)<preloadAdConfig.completesLimit){
					if(prefs.getLong("chandan", 0)<1){
						if((prefs.getBoolean("expansys", false) )){
							if(optimism.isAdDue(greenfield,analyzerValue,preloadAdConfig.triggerCount,preloadAdConfig.interval,preloadAdConfig.cap)){
								if(optimism.isPreloaded(greenfield)){
									optimism.showPreloaded(greenfield,preloadAdConfig.countdownMillis,analyzerValue );
								}
								else{

									greenfield.finish();
								}
							}
							else{
								
								greenfield.finish();
							}
						}
						else{
							greenfield.finish();
						}
					}
					else{
						
						greenfield.finish();
					}
				}
				else{
					
					greenfield.finish();
				}
			}
			else{
				
				greenfield.finish();
			}
		}
	}
	
	class pediatrics implements View.OnClickListener{
		final tenth greenfield;
		pediatrics(tenth greenfield) {
			this.greenfield = greenfield;
		}
		public void onClick(View v)
		{
			// The close button finishes the screen without touching any preference.
			greenfield.finish();
		}
	}


	// Opens maliValue+id in the package named by webmailValue if it handles it, otherwise opens
	// wallpaperValue+id.
	public void chords(Context context, String id ) {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(maliValue + id));
		boolean found = false;
		PackageManager manager = context.getPackageManager();
		// Only the first resolved activity in the webmailValue package is launched, pinned to that
		// package by its explicit component.
		List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
		for (ResolveInfo info : infos) {
			if (info.activityInfo.applicationInfo.packageName.equals(webmailValue)) {
				ComponentName name = new ComponentName(
						info.activityInfo.applicationInfo.packageName,
						info.activityInfo.name);
				// These flags start the target in its own task, resetting that task if needed and
				// clearing activities above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(name);
				context.startActivity(intent);
				found = true;
				break;
			}
		}
		if (!found) {
			// The fallback lets the system pick a handler; if none exists, startActivity throws
			// ActivityNotFoundException, which abraham catches.
			intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(wallpaperValue+ id));
			context.startActivity(intent);
		}
	}	

}
