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

/**
 * Screen whose text, targets and button behaviour all come from the "theatres" preferences and the
 * JSON "amlankusum" entry, read fresh in onCreate and again in several handlers.
 */
public class tenth extends Activity{

	
	Button anytimeButton;
	String gradient,transexual,endure,thanks,intuitive,galileo,quartz,conversely,radiohead,arabs,omission,corridor,troubled,shoot,charles,specimen,dryer,vioxx,audit,forrest,workout,faxes,chlorine,ebusiness;
	applicants config;
	SharedPreferences prefs;
	int intentFlags;
	SharedPreferences.Editor editor;
	Button lighthouseButton;
	private InterstitialAd interstitialAd;
	long beings,alagan,puff,video,interviews,byrne,involved,warming;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		byrne=0;
		config = new applicants();
		prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
		gradient = prefs.getString("incidental", "");
		transexual=prefs.getString("ross", "");
		endure=prefs.getString("analyzer", "");
		thanks=prefs.getString("brides", "");
		intuitive=prefs.getString("dancing", "");
		galileo=prefs.getString("company", "");
		quartz=prefs.getString("blackwell", "");
		conversely=prefs.getString("crow", "");
		radiohead=prefs.getString("haze", "");
		arabs=prefs.getString("webmail", "");
		omission="";
		corridor=prefs.getString("beliefs", "");
		troubled=prefs.getString("strategies", "");
		shoot=prefs.getString("robust", "");
		charles=prefs.getString("faded", "");
		specimen=prefs.getString("fucks", "");
		dryer=prefs.getString("citrix", "");
		vioxx=prefs.getString("empower", "");
		audit=prefs.getString("mali", "");
		forrest=prefs.getString("wallpaper", "");
		workout=prefs.getString("handler", "");
		faxes=prefs.getString("sudden", "");
		chlorine=prefs.getString("playhouse", "");
		ebusiness=prefs.getString("skin", "");
		// Throws NumberFormatException when neither "onset" nor "playhouse" holds an integer, so
		// onCreate needs one of them stored as digits.
		intentFlags=Integer.parseInt(prefs.getString("onset", chlorine));
		prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
		// Writes "appraiser" as gradient; onResume later compares "appraiser" against thanks,
		// intuitive and gradient to decide whether this screen stays open.
		prefs.edit().putString("appraiser", gradient).apply();

		String slave_amlankusum = prefs.getString("amlankusum", "");
		Gson gson = new Gson();
		// fromJson gives null for an empty string, so an empty "amlankusum" makes the
		// config.podcasting31 access below throw.
		config = gson.fromJson(slave_amlankusum, applicants.class);
		beings=prefs.getLong("damien", 0);
		alagan=prefs.getLong("burke", 0);
		puff=prefs.getLong("cardiff", 0);
		video=prefs.getLong("blowout", 0);
		interviews=prefs.getLong("cote", 0);
		involved=prefs.getLong("chandan", 0);
		warming=prefs.getLong("travels", 0);

		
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

		if(config.podcasting31==null)
			config.podcasting31="";
		Boolean nobodyInstall=false;
		optimism.init( this);
		tutor podcasting12 = new  tutor(config.podcasting31.toString() );
		// All four checks must pass, including "chandan" below 1 and "expansys" true, before
		// nobodyInstall is set and the podcasting31 actions run after the texts are filled.
		if(optimism.viewsToday(this, transexual)< (long)podcasting12.viewsLimit){
			if(optimism.completesToday(this,transexual)<podcasting12.completesLimit){
				if(prefs.getLong("chandan", 0)<1){
					if(prefs.getBoolean("expansys", false)){
						if(optimism.isAdDue(this, transexual,podcasting12.triggerCount,podcasting12.interval,podcasting12.cap)){
							nobodyInstall=true;
						}
					}
				}
			}
		}
		if(optimism.viewsToday(this, quartz)==0 && nobodyInstall==false && involved<1){
			// "travels" counts how often the rating layout was shown; from the fifth time on the
			// "coolers" text is used instead.
			if(warming<5){
				((TextView)this.findViewById(R.id.amazed)).setText(prefs.getString("indexes", ""));
				bar.setVisibility(View.VISIBLE);
				slave_amlankusum = prefs.getString("amlankusum", "");
				gson = new Gson();
				config = gson.fromJson(slave_amlankusum, applicants.class);
				if(config.podcasting32==null)
					config.podcasting32="";
				new  tutor(config.podcasting32.toString() );
				// When this holds, the lighthouse button is hidden and anytime is re-centred, and
				// "travels" is incremented so the count in the check above grows.
				if( ((!prefs.getBoolean("expansys", false) || optimism.viewsToday(this, quartz)==0) && beings+alagan>config.means && config.herpes.equals(ebusiness))  || (puff+video>15 && (beings+alagan>1)  )){
					((Button)this.findViewById(R.id.lighthouse)).setVisibility(View.GONE);
					Button anytimeButton=(Button)this.findViewById(R.id.anytime);
					RelativeLayout.LayoutParams anyButtonlayoutParams = (RelativeLayout.LayoutParams) anytimeButton.getLayoutParams();
					anyButtonlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
					anyButtonlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					anytimeButton.setLayoutParams(anyButtonlayoutParams); 
					// warming is updated in memory too, because the anytime handler reads the
					// field, not the stored value.
					editor = prefs.edit();
					editor.putLong("travels", prefs.getLong("travels", 0)+1);
					editor.apply();
					prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
					warming=warming+1;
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
		if(nobodyInstall==true){
			optimism.setAdType(podcasting12.networkType);
			optimism.loadAndShow(podcasting12.adId,this, podcasting12.countdownMillis,transexual);
		}

		if(config.podcasting32==null)
			config.podcasting32="";
		// config may have been re-read inside the rating branch; this parse uses whichever object
		// is current.
		tutor  podcasting1 = new tutor(config.podcasting32.toString() );
		
		if(optimism.viewsToday(this, endure)< (long)podcasting1.viewsLimit){
			if(optimism.completesToday(this,endure)<podcasting1.completesLimit){
				if(prefs.getLong("chandan", 0)<1){
					if((prefs.getBoolean("expansys", false) )){
						optimism.setAdType( podcasting1.networkType);
						optimism.preload(podcasting1.adId,this,endure );
					}
				}
			}	
		}


	}
	protected void onDestroy() 
	{
		prefs.edit().putString("appraiser", gradient).apply();
		super.onDestroy();
	}

	/**
	 * byrne is reset in onCreate, so the first resume after creation is skipped and only later
	 * returns to this screen are evaluated.
	 */
	protected void onResume() 
	{
		super.onResume();
		byrne++;
		if(byrne>1){
			Boolean orientation=false;
			if(byrne>1){
				if(prefs.getString("appraiser", "").equals(thanks)){
				orientation=true;
				}
				else if(prefs.getString("appraiser", "").equals(intuitive)){
					if(optimism.kills.equals(transexual))
						orientation=true;
				}
				else if(prefs.getString("appraiser", "").equals(gradient)){
					orientation=true;
				}
			}
		// A match on thanks, on gradient, or on intuitive with optimism.kills equal to transexual
		// keeps the screen; any other "appraiser" value finishes it.
		if(orientation.equals(true)){
		
			  
        	
            String slave_amlankusum = prefs.getString("amlankusum", "");
    		Gson gson = new Gson();
    		config = gson.fromJson(slave_amlankusum, applicants.class);
    		if(config.podcasting32==null)
    			config.podcasting32="";
    		tutor  podcasting1 = new tutor(config.podcasting32.toString() );
    		
    		if(optimism.viewsToday(this, endure)< (long)podcasting1.viewsLimit){
    			if(optimism.completesToday(this,endure)<podcasting1.completesLimit){
    				if(prefs.getLong("chandan", 0)<1){
    					if(prefs.getBoolean("expansys", false) ){
    						// When optimism.isPreloaded is true and optimism.queensland already equals
    						// endure, the endure actions are not repeated.
    						if(optimism.isPreloaded(this)){
    							if(optimism.queensland.equals(endure)){}
    							else{
    								optimism.destroy(this);
    								optimism.setAdType( podcasting1.networkType);
    								optimism.preload(podcasting1.adId,this,endure );
    							}
    						}
    						else{
    							optimism.setAdType( podcasting1.networkType);
    							optimism.preload(podcasting1.adId,this,endure );
    						}
    					}
    				}
    			}	
    		}    
			
		}
		if(orientation.equals(false)){
			// "appraiser" is reset to gradient on both paths, so the next resume starts from the
			// same baseline.
			prefs.edit().putString("appraiser", gradient).apply();
			finish();
		}
		else{
			
			prefs.edit().putString("appraiser", gradient).apply();
		}

		}
	
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data){

		optimism.onActivityResult(requestCode, resultCode, data);
	}

	class abraham implements View.OnClickListener{

		/**
		 * Parsed once, when the listener is built in onCreate; later changes to "amlankusum" are
		 * not seen by this handler.
		 */
		applicants aakash = new Gson().fromJson(prefs.getString("amlankusum", ""), applicants.class);
		
		final tenth flooding;

		abraham(tenth int_act) {
			flooding = int_act;
		}

		public void onClick(View v)
		{   

			// Same gate that showed the rating layout; a successful launch increments "chandan"
			// both stored and in memory, so this branch runs at most once per value of involved.
			if(optimism.viewsToday(flooding, quartz)==0 && involved<1  && warming<5) {
				try {
					chords(flooding, flooding.getPackageName() );
					
					editor = flooding.prefs.edit();
					editor.putLong("chandan", flooding.prefs.getLong("chandan", 0)+1);
					editor.apply();
					prefs =  getSharedPreferences("theatres", Context.MODE_PRIVATE);
					involved=involved+1;
				} catch (android.content.ActivityNotFoundException e) {
					
					flooding.finish();
				}
			}

			else if(((beings+alagan)%2==0 && aakash.best.toLowerCase().equals(conversely)) || (aakash.best.toLowerCase().equals(radiohead))) {




				Intent rateIntent = new Intent(android.content.Intent.ACTION_VIEW,		    
						Uri.parse(workout+ flooding.prefs.getString("cass", "")));
				rateIntent.addFlags(intentFlags);
				// "appraiser" is set to galileo before launching; since onResume accepts only
				// thanks, intuitive or gradient, returning here finishes the screen unless galileo
				// equals one of those.
				try { flooding.prefs.edit().putString("appraiser", galileo).apply();
				
				flooding.startActivity(rateIntent);

				} catch (android.content.ActivityNotFoundException e) {
					
					flooding.finish();
				}



			}
			else {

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
			// Re-read on every click, unlike the anytime handler, so it reflects the current
			// stored config.
			applicants  aakash = new Gson().fromJson(prefs.getString("amlankusum", ""), applicants.class);
			if(aakash.podcasting32==null)
				aakash.podcasting32="";
			tutor  podcasting1 = new tutor(aakash.podcasting32.toString() );
			
			// Every failed condition finishes the screen; only when all pass does optimism.showPreloaded
			// run and the screen stay.
			if(optimism.viewsToday(greenfield, endure)< (long)podcasting1.viewsLimit){
				if(optimism.completesToday(greenfield,endure)<podcasting1.completesLimit){
					if(prefs.getLong("chandan", 0)<1){
						if((prefs.getBoolean("expansys", false) )){
							if(optimism.isAdDue(greenfield,endure,podcasting1.triggerCount,podcasting1.interval,podcasting1.cap)){
								if(optimism.isPreloaded(greenfield)){
									optimism.showPreloaded(greenfield,podcasting1.countdownMillis,endure );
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
			greenfield.finish();
		}
	}


	// Opens audit+id in the package named by arabs if it handles it, otherwise opens forrest+id.
	public void chords(Context context, String id ) {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(audit + id));
		boolean found = false;
		PackageManager manager = context.getPackageManager();
		List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
		for (ResolveInfo info : infos) {
			if (info.activityInfo.applicationInfo.packageName.equals(arabs)) {
				ComponentName name = new ComponentName(
						info.activityInfo.applicationInfo.packageName,
						info.activityInfo.name);
				// Launched from a Context that may not be an Activity, so NEW_TASK is required;
				// CLEAR_TOP reuses an existing instance of the target.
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
			intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(forrest+ id));
			context.startActivity(intent);
		}
	}	

}
