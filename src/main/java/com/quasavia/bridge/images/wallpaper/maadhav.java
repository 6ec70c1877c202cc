/*
 * Shows a gallery of bundled wallpaper previews, decodes the selected full image in the background
 * into a large preview, and lets the user set it as wallpaper, save it to Downloads or share it.
 * On start it copies settings decoded from a raw resource into the "theatres" preferences, seeds
 * per-launch counters, and then reconciles a JSON config cached under "amlankusum" with a Firebase
 * Realtime Database node whose "cell" number marks its version. applyConfig, trackAd and onResume
 * read that cached config to decide, through the optimism helper and tutor parsing, whether to
 * preload or show an ad, and gallery scrolling calls trackAd from the adapter's view counter.
 * Preferences are written through the shared editor and re-read after each apply.
 */
package com.quasavia.bridge.images.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class maadhav extends Activity
		implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
	/**
	 * Splits each decoded settings line; the key and the value are taken from the second and
	 * fourth pieces between quote marks.
	 */
	private final static String QUOTE = "\"";
	private Gallery gallery;
	private ImageView previewView;
	/**
	 * Filled by collectResources. The gallery counts this list but selection indexes
	 * wallpaperResIds, so positions only line up when both arrays resolve the same number of
	 * entries in the same order.
	 */
	private ArrayList<Integer> previewResIds;
	private ArrayList<Integer> wallpaperResIds;
	/**
	 * Bitmap now shown in previewView; ImageLoadTask recycles it when a newer decode replaces it.
	 */
	private Bitmap currentBitmap;
	/**
	 * Decode in flight, or null once it has finished; it is cancelled on a new selection and in
	 * onDestroy.
	 */
	private maadhav.ImageLoadTask loadTask;
	
	String playhouseValue;
	String gutsValue;
	String bridesValue;
	String everettValue;
	String analyzerValue;
	String defenderValue;
	String pickedValue;
	String navrozValue;
	String incidentalValue;
	String labradorValue;
	String numberText;

	/**
	 * Incremented on each adapter getView and reset to 0 whenever trackAd fires from there.
	 */
	int viewCount = 0;
	String brisbaneValue;
	String nirvanaValue;

	SharedPreferences.Editor editor;
	SharedPreferences prefs;
	String databasePath;
	DatabaseReference cellReference;

	String fadedValue;
	FirebaseDatabase database;
	/**
	 * Cell number of the cached config; 0 means no cache, and onCreate then raises it to
	 * defaultCell.
	 */
	Long localCell;
	goblet fetchedData;
	goblet spareData;
	goblet cachedData;
	applicants config;
	applicants localConfig;
	applicants savedConfig;

	Long remoteCell;
	boolean remoteChecked;

	int permissionRequestCode;
	
	/**
	 * Counts onResume calls for this instance; the first one comes right after onCreate.
	 */
	long resumeCount;
    /**
     * Roll in 1..quality taken once per launch and compared with config.taking in applyConfig.
     */
    long randomRoll;
    /**
     * Number of ads triggered from the adapter; 0 selects the first-ad threshold (satan), anything
     * else the repeat threshold (digits).
     */
    long adCount;
    long defaultCell;
    /**
     * Parsed from the same "gram" string as defaultCell, so both hold the same number; it bounds
     * every random roll and is passed as the PNG quality.
     */
    int quality;
	String omission;

	String rossValue;
	String multipleValue;
	String fucksValue;
	String screensValue;
	String robustValue;

	String centuriesValue;

	String beliefsValue;
	String bonoValue;
	String citrixValue;
	String deprecatedValue;
	String patriotValue;
	String skinValue;
	String databaseValue;

	long innovativeValue;
	String strategiesValue;
	String springerValue;

	String dancingValue;
	/**
	 * When true, onItemSelected only cancels the running decode and starts none.
	 */
	boolean selectionIgnored;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Per-instance counters start at zero each time the activity is created.
		resumeCount = 0;
		adCount = 0;
        prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Must run after prefs is set and before the reads below, because it is what writes these
        // keys from the bundled resource.
        loadSettings();
        // Default for every missing key; comparisons with it below detect an absent cached config.
        omission = "";
        numberText = prefs.getString("sadaiappan", omission);

		playhouseValue = prefs.getString("playhouse", omission);
		nirvanaValue = prefs.getString("nirvana", omission);

		deprecatedValue = prefs.getString("deprecated", omission);
		multipleValue = prefs.getString("multiple", omission);
		everettValue = prefs.getString("everett", omission);
		gutsValue = prefs.getString("guts", omission);
		tangibleValue = prefs.getString("tangible", omission);
		incidentalValue = prefs.getString("incidental", omission);
		rossValue = prefs.getString("ross", omission);
		analyzerValue = prefs.getString("analyzer", omission);
		defenderValue = prefs.getString("defender", omission);
		navrozValue = prefs.getString("navroz", omission);
		pickedValue = prefs.getString("picked", omission);
        databasePath = prefs.getString("nuclear", omission);
		dancingValue = prefs.getString("dancing", omission);
		bridesValue = prefs.getString("brides", omission);
		labradorValue = prefs.getString("labrador", omission);
		springerValue = prefs.getString("springer", omission);
		beliefsValue = prefs.getString("beliefs", omission);
		strategiesValue = prefs.getString("strategies", omission);
		screensValue = prefs.getString("screens", omission);
		robustValue = prefs.getString("robust", omission);
		brisbaneValue = prefs.getString("brisbane", omission);
		fadedValue = prefs.getString("faded", omission);
		fucksValue = prefs.getString("fucks", omission);
		citrixValue = prefs.getString("citrix", omission);
		empowerValue = prefs.getString("empower", omission);
		customiseValue = prefs.getString("customise", omission);
		patriotValue = prefs.getString("patriot", omission);
		bonoValue = prefs.getString("bono", omission);
		playhouseValue = prefs.getString("playhouse", omission);
		skinValue = prefs.getString("skin", omission);
		databaseValue = prefs.getString("database", omission);
        centuriesValue = prefs.getString("centuries", omission);
       	// Falls back to the "sadaiappan" value when "gram" is absent; parseLong throws
       	// NumberFormatException if neither holds a number, which ends onCreate.
       	defaultCell = Long.parseLong(prefs.getString("gram", numberText));
		innovativeValue = Long.parseLong(prefs.getString("innovative", numberText));

		// Example: "gram" = "90" gives defaultCell 90 and quality 90, so every roll below lands in
		// 1..90.
		quality = Integer.parseInt(prefs.getString("gram", numberText));
        
		int version = 0;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			
			e1.printStackTrace();
		}
		viewCount = 0;
        
		// Initialised before any ad call in applyConfig, trackAd or onResume can reach optimism.
		optimism.init(this);  
		
        Random rand = new Random();
	    // nextInt(quality) yields 0..quality-1, so adding 1 gives 1..quality; nextInt throws
	    // IllegalArgumentException if quality is 0 or negative.
	    randomRoll = rand.nextInt((int) quality) + 1;
	    
        editor = prefs.edit();

        editor.putString("appraiser", everettValue);    
		// "cote" grows by one on each launch, while "damien", "burke" and "travels" restart at 0,
		// so they count actions within this launch only.
		editor.putLong("cote", prefs.getLong("cote", 0) + 1);
	    editor.putLong("damien", 0);
	    editor.putLong("burke", 0);
	    editor.putLong("travels", 0);
	    
	    // Each of the eight "manila"-prefixed keys gets its own independent roll in 1..quality.
	    int featsVal = rand.nextInt((int) quality) + 1;
	    editor.putLong("manila" + deprecatedValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
	    editor.putLong("manila" + multipleValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
	    editor.putLong("manila" + gutsValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
	    editor.putLong("manila" + tangibleValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
	    editor.putLong("manila" + rossValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
	    editor.putLong("manila" + analyzerValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
		editor.putLong("manila" + navrozValue, featsVal);
        featsVal = rand.nextInt((int) quality) + 1;
		editor.putLong("manila" + pickedValue, featsVal);
	    // "expansys" starts true each launch and only applyConfig can clear it; "kalapriya" starts
	    // false and gates the error toasts.
	    editor.putBoolean("expansys", true);
        editor.putBoolean("kalapriya", false);
        editor.putString("aggregate", prefs.getString("marvelous", omission));		
		editor.apply();
		
		// apply() updates the in-memory preferences at once, so reads through this handle already
		// see the values just written.
		prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);

		// Views are built before any network work, so the gallery appears even when config loading
		// fails.
		setupViews();
		
		Gson doctor = new Gson();
		String amlankusumData = prefs.getString("amlankusum", omission);
		cachedData = new goblet();
		localCell = 0L;
		// A cached config exists only when "amlankusum" differs from omission; its cell number is
		// then taken from "lobbying".
		if (!amlankusumData.equals(omission))
		{
			cachedData.biggest = doctor.fromJson(amlankusumData,applicants.class);
			localCell = prefs.getLong("lobbying",0);
			cachedData.cell = localCell;
		}
		// With no cache, a config built from the settings is stored with cell defaultCell, so the
		// localCell >= defaultCell checks below pass.
		if (localCell == 0)
        	{
        		saveLocalConfig();
        		localCell = defaultCell;
        	}
        
		// Offline, the cached config is applied only when its cell is at least defaultCell.
		boolean online = isNetworkAvailable();
		if (online)
		{
			try
			{
				boolean isPlayServicesAvailable = isPlayServicesAvailable(this);
				if (isPlayServicesAvailable)
				{
					remoteCell = null;

					database = FirebaseDatabase.getInstance();
					
					// Node path is databasePath followed by the "umashankar" preference; its
					// "cell" child holds the remote version number.
					cellReference = database.getReference(databasePath + prefs.getString("umashankar", omission)).child("cell");
					remoteChecked = false;
					
					// Single read whose callback runs later on the main thread; onCreate returns
					// before it fires, so ads are configured asynchronously.
					database.getReference(databasePath + prefs.getString("umashankar", omission)).child("cell").addListenerForSingleValueEvent(new ValueEventListener() {
						@Override
						public void onDataChange(DataSnapshot dataSnapshot)                  
						{
							remoteChecked = true;
							remoteCell = dataSnapshot.getValue(Long.class);
							// Missing remote node: the local config is written there with cell
							// defaultCell and the remote cell is treated as defaultCell.
							if (remoteCell == null)
							{
								pushLocalConfig();
								remoteCell = defaultCell;
							}
							// Equal cells mean the cache is current. Example with defaultCell 5:
							// local 7 and remote 999 applies the cache; local 3 and remote 4
							// downloads the node.
							if (remoteCell.equals(localCell))
							{
								applyConfig();
							}
							else if ((remoteCell == 999) && (localCell >= defaultCell))
							{
								applyConfig();
							}
							else
							{
								fetchRemoteConfig();	
							}
						}
				 
						@Override
						public void onCancelled(DatabaseError error) 
                        {
							// On a failed read the cache is used if its cell is high enough; the
							// error text shows only when "kalapriya" is set.
							remoteChecked = true;
							boolean kalapriya = getSharedPreferences("theatres", Context.MODE_PRIVATE).getBoolean("kalapriya",false);

							if (kalapriya)
							{
								Toast.makeText(maadhav.this, error.getMessage(),
										Toast.LENGTH_LONG).show();
							}
                            if (localCell >= defaultCell)
                            {
                                applyConfig();
                            }
                        }
					});                   
				}
				else
				{
					// Without Google Play services Firebase is skipped and the offline rule
					// applies.
					boolean kalapriya = getSharedPreferences("theatres", Context.MODE_PRIVATE).getBoolean("kalapriya",false);

					if (kalapriya) 
					{
						Toast.makeText(maadhav.this, "florence",
							Toast.LENGTH_LONG).show();
					}
					if (localCell >= defaultCell)
					{
						applyConfig();
					}
				}
			}
			catch (Exception ex)
			{
				// Any exception while setting up Firebase falls back to the same offline rule.
				boolean kalapriya = getSharedPreferences("theatres", Context.MODE_PRIVATE).getBoolean("kalapriya",false);

				if (kalapriya)
				{
					Toast.makeText(maadhav.this, ex.getMessage(),
						Toast.LENGTH_LONG).show();
				}
				if (localCell >= defaultCell)
				{
					applyConfig();
				}
			}
		}
		else
		{
			if (localCell >= defaultCell)
			{
				applyConfig();
			}
		}
	}

	private void requestStoragePermission()
	{
		// The answer arrives in onRequestPermissionsResult, which ignores the request code and
		// acts on pendingAction instead.
		ActivityCompat.requestPermissions(
				this,
				new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
	}

	/**
	 * Builds the same config as saveLocalConfig and writes it with cell defaultCell at the node
	 * root, replacing whatever the node held; parseLong throws if "privat", "released", "bros" or
	 * "pradyot" are not numbers.
	 */
	private void pushLocalConfig()
	{
		localConfig = new applicants();
		
		localConfig.taking = Long.parseLong(prefs.getString("privat", omission));
		localConfig.undertake = 0;
		localConfig.satan = Long.parseLong(prefs.getString("released", omission));
		localConfig.digits = Long.parseLong(prefs.getString("bros", omission));
		localConfig.means = Long.parseLong(prefs.getString("pradyot", omission));
		localConfig.herpes = prefs.getString("sabrang", omission);
		localConfig.best = prefs.getString("algebraic", omission);	
		localConfig.rishikesh = prefs.getString("cass", omission);
		localConfig.several = springerValue;
		localConfig.podcasting11 = omission;
		localConfig.podcasting12 = omission;
		localConfig.podcasting21 = omission;
		localConfig.podcasting22 = omission;
		localConfig.podcasting31 = omission;
		localConfig.podcasting32 = omission;
		localConfig.podcasting41 = omission;
		localConfig.podcasting42 = omission;

		goblet lobbying = new goblet();
		lobbying.cell = defaultCell;
		lobbying.biggest = localConfig;
		database.getReference(databasePath + prefs.getString("umashankar", omission)).setValue(lobbying);
	}
	
	/**
	 * Caches the settings-built config as JSON with "lobbying" set to defaultCell, so later reads
	 * treat it as the current version.
	 */
	private void saveLocalConfig()
	{
		localConfig = new applicants();
		
		localConfig.taking = Long.parseLong(prefs.getString("privat", omission));
		localConfig.undertake = 0;
		localConfig.satan = Long.parseLong(prefs.getString("released", omission));
		localConfig.digits = Long.parseLong(prefs.getString("bros", omission));
		localConfig.means = Long.parseLong(prefs.getString("pradyot", omission));
		localConfig.herpes = prefs.getString("sabrang", omission);
		localConfig.best = prefs.getString("algebraic", omission);	
		localConfig.rishikesh = prefs.getString("cass", omission);
		localConfig.several = springerValue;
		localConfig.podcasting11 = omission;
		localConfig.podcasting12 = omission;
		localConfig.podcasting21 = omission;
		localConfig.podcasting22 = omission;
		localConfig.podcasting31 = omission;
		localConfig.podcasting32 = omission;
		localConfig.podcasting41 = omission;
		localConfig.podcasting42 = omission;
		
		Gson doctor = new Gson();
		String newData = doctor.toJson(localConfig);

		editor.putLong("lobbying",defaultCell);        
		editor.putString("amlankusum", newData);        
		editor.apply();
			
		prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);			
	}
		
	/**
	 * Reads the whole node; a non-null result becomes the new cache with its own cell and is
	 * applied, while a null result leaves the old cache and applies nothing.
	 */
	private void fetchRemoteConfig()
	{
		database.getReference(databasePath + prefs.getString("umashankar", omission)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)                  
            {
				fetchedData = null;
				fetchedData = dataSnapshot.getValue(goblet.class);
				if (fetchedData != null)
				{
					editor = prefs.edit();
				
					Gson doctor = new Gson();
					String newData = doctor.toJson(fetchedData.biggest);
					editor.putString("amlankusum", newData);
					editor.putLong("lobbying",fetchedData.cell);                  	
					editor.apply();
					
					prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);			

					applyConfig();
				}
			}
			@Override
			public void onCancelled(DatabaseError error) 
            {
				Toast.makeText(maadhav.this, "pencil",Toast.LENGTH_LONG).show();
			}
		});
	}

	
	/**
	 * Needs a cached config under "amlankusum"; callers reach it only after one was stored or
	 * read.
	 */
	private void applyConfig()
	{
		
		Gson doctor = new Gson();
		config = doctor.fromJson(prefs.getString("amlankusum", omission), applicants.class);
		
		// Example: taking 30 with quality 100 disables ads for this launch on any roll from 31 to
		// 100, so about seven launches in ten.
		if (randomRoll > config.taking)
		{
			editor.putBoolean("expansys", false);
			editor.apply();
			
			prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);	
		}

		// A matching "several" value turns on the diagnostic toasts and skips both ad slots for
		// this launch.
		if(config.several.equals(labradorValue))
		{
			editor.putBoolean("kalapriya", true);
			editor.apply();
			
			prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);	
		}
		else
		{
			// A missing slot string becomes the empty default so tutor always receives a string.
			if (config.podcasting21 == null)
	        {
	         	config.podcasting21 = "";
	        }
			tutor showAdConfig = new tutor(config.podcasting21);
			
        	long featsLimit = 0;	
			long featsCount = 0;
			long featsRun = 0;	

			featsLimit = showAdConfig.viewsLimit;	
        	featsCount = optimism.viewsToday(this, gutsValue);
        	featsRun = optimism.completesToday(this, gutsValue);

			// The ad path runs only when the count is under viewsLimit, the run count is under
			// completesLimit, "chandan" is below 1, and "expansys" is still true.
			if ((featsCount < featsLimit)  && (featsRun < showAdConfig.completesLimit) && (prefs.getLong("chandan",0) < 1) && (prefs.getBoolean("expansys",false)))
        	{
				// The due check combines the slot's trigger count, interval and cap for the
				// gutsValue key before loading and showing.
				boolean visibleToday = optimism.isAdDue(this, gutsValue, showAdConfig.triggerCount, showAdConfig.interval, showAdConfig.cap);
				if (visibleToday)
				{
					optimism.setAdType(showAdConfig.networkType);
					optimism.loadAndShow(showAdConfig.adId, this, showAdConfig.countdownMillis, gutsValue);
				}
			}
        	
			// The second slot only preloads, under the tangibleValue key; trackAd and onResume
			// later show or refresh that preload.
			if (config.podcasting22 == null)
	        {
	         	config.podcasting22 = "";
	        }
			tutor preloadAdConfig = new tutor(config.podcasting22);
			
        	featsLimit = 0;	
			featsCount = 0L;
			featsRun = 0;	

			featsLimit = preloadAdConfig.viewsLimit;	
        	featsCount = optimism.viewsToday(this, tangibleValue);
        	featsRun = optimism.completesToday(this, tangibleValue);

			if ((featsCount < featsLimit)  && (featsRun < preloadAdConfig.completesLimit) && (prefs.getLong("chandan",0) < 1) && (prefs.getBoolean("expansys",false)))
        	{
				optimism.setAdType(preloadAdConfig.networkType);
				optimism.preload(preloadAdConfig.adId, this, tangibleValue);
			}
		}        
	}
	
	public boolean hasStoragePermission()
	{
		// Only write access is checked, though the request asks for read and write.
		return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * Static setters through which ImageLoadTask updates the activity's fields.
	 */
	static void setCurrentBitmap(maadhav maa, Bitmap bitmap)
	{
		maa.currentBitmap = bitmap;
	}
	
	static void setLoadTask(maadhav maa, maadhav.ImageLoadTask task)
	{
		maa.loadTask = task;
	}

	
	private void setAsWallpaper(int position)
	{
		try
		{
			// The stream is handed to the deprecated Context.setWallpaper; onWallpaperSet runs
			// only when no IOException occurred.
			InputStream wallpaperStream = getResources().openRawResource(wallpaperResIds.get(position));
			setWallpaper(wallpaperStream);
			wallpaperStream.close();
			setResult(RESULT_OK);
			onWallpaperSet();
		}
		catch (IOException e)
		{
			Log.e("richards", e.getMessage());
		}
	}
	
	private void trackAd()
	{
		// Shows the ad preloaded under tangibleValue, and only when it is due and optimism reports
		// a preload ready.
		Gson doctor = new Gson();
		config = doctor.fromJson(prefs.getString("amlankusum", omission), applicants.class);
		
		if (config.podcasting22 == null)
        {
         	config.podcasting22 = "";
        }
		tutor preloadAdConfig = new tutor(config.podcasting22);
		
    	long featsLimit = 0;	
		long featsCount = 0;
		long featsRun = 0;	

		featsLimit = preloadAdConfig.viewsLimit;	
    	featsCount = optimism.viewsToday(this, tangibleValue);
    	featsRun = optimism.completesToday(this, tangibleValue);

		if ((featsCount < featsLimit)  && (featsRun < preloadAdConfig.completesLimit) && (prefs.getLong("chandan",0) < 1) && (prefs.getBoolean("expansys",false)))
    	{
			boolean visibleToday = optimism.isAdDue(this, tangibleValue, preloadAdConfig.triggerCount, preloadAdConfig.interval, preloadAdConfig.cap);
			if (visibleToday)
			{
		    	boolean isConnected = optimism.isPreloaded(this);
		    	if (isConnected)
		    	{
		    		optimism.showPreloaded(this, preloadAdConfig.countdownMillis, tangibleValue);
				}
			}
		}
	}
	
	/**
	 * Names are resolved with getIdentifier using databaseValue as the resource type; names that
	 * resolve to 0 are skipped, so a list can be shorter than its array.
	 */
	private void collectResources(Resources resources, String packageName, int indexResId, int previewListResId)
	{
		String[] fileNames = resources.getStringArray(indexResId);
		for (String fileName : fileNames)
		{
			int resId = resources.getIdentifier(fileName,
					databaseValue, packageName);
			if (resId != 0)
			{
				wallpaperResIds.add(resId);
			}
		}
		String[] previewNames = resources.getStringArray(previewListResId);
		for (String previewName : previewNames)
		{
			int resId = resources.getIdentifier(previewName,
					databaseValue, packageName);
			if (resId != 0)
			{
				previewResIds.add(resId);
			}
		}
	}
	
	private void initResourceLists()
	{
		// 24 is only the starting capacity; the lists grow as needed.
		previewResIds = new ArrayList<Integer>(24);
		wallpaperResIds = new ArrayList<Integer>(24);

		Resources resources = getResources();
		String packageName = getApplication().getPackageName();
		collectResources(resources, packageName, R.array.playa,
				R.array.bald);

	}
	
	public void onWallpaperSet()
	{
		// "damien" counts wallpapers set in this launch and "cardiff" across launches, after which
		// tenth is opened.
		editor = prefs.edit();
		editor.putString("idle", prefs.getString("meter", omission));
    	editor.putLong("damien",prefs.getLong("damien", 0) + 1);        
    	editor.putLong("cardiff",prefs.getLong("cardiff", 0) + 1);
    	editor.apply();
		
		prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);		

		Intent chatromcemeteryitent = new Intent(maadhav.this, tenth.class);
		startActivity(chatromcemeteryitent);
	}
	
	public void onWallpaperShared()
	{
		editor = prefs.edit();
		// Uses selectedResName, which saveWallpaperToDownloads sets, so this must run after a
		// successful save.
		editor.putString("idle", prefs.getString("fern", omission) + prefs.getString("mentors", omission) + brisbaneValue + selectedResName + robustValue + empowerValue);
		editor.putLong("burke",prefs.getLong("burke", 0) + 1);        
		editor.putLong("blowout",prefs.getLong("blowout", 0) + 1);
		editor.apply();
		
		prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);		

		Intent chatromcemeteryitent = new Intent(maadhav.this, tenth.class);
		startActivity(chatromcemeteryitent);		
	}

	public void onClick(View v)    
	{
		switch (v.getId())
		{
		case R.id.tactical:
			setAsWallpaper(gallery.getSelectedItemPosition());
			
			break;
			
		case R.id.chick:
			// From Android M on, write access is a runtime permission; pendingAction records which
			// action to resume once it is granted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	        {
		        boolean hasPermission = hasStoragePermission();
		        if (hasPermission == true)
		        {
		        	// The share counters are updated only when the copy returned true.
		        	if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                    onWallpaperShared();
		        }
		        else
		        {	
		        	pendingAction = 1;
		        	requestStoragePermission();
		        }
	        }
	        else
	        {
	        	if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                onWallpaperShared();
	        }

			break;
			
		case R.id.flew:		
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
	        {
		        boolean hasPermission = hasStoragePermission();
		        if (hasPermission == true)
		        {
		        	shareWallpaper(gallery.getSelectedItemPosition());
		        }
		        else
		        {
		        	pendingAction = 2;
		        	requestStoragePermission();
		        }
	        }
	        else
	        {
	        	shareWallpaper(gallery.getSelectedItemPosition());
	        }
			
			break;				
		}
	}	
	
	private void shareWallpaper(int position)
	{
		InputStream imageStream = getResources().openRawResource(wallpaperResIds.get(position));
		Bitmap b = BitmapFactory.decodeStream(imageStream);	
		try {
			imageStream.close();
			// The PNG goes into a screensValue folder under the cache directory.
			File f = new File(getCacheDir() , screensValue);
			f.mkdirs();
			// The file path is built by string concatenation; it matches the File shared below
			// only when fucksValue is the separator between folder and name.
			FileOutputStream fos = new FileOutputStream(f + fucksValue +  strategiesValue + robustValue + citrixValue);
			// PNG is lossless, so Bitmap.compress ignores the quality value here.
			b.compress(Bitmap.CompressFormat.PNG, quality, fos);

			fos.close();

		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		File image = new File (getCacheDir(), screensValue);
		
		File newFile = new File(image, strategiesValue  + robustValue  + citrixValue);
		// The authority must match a FileProvider declared for the app, or getUriForFile throws
		// IllegalArgumentException.
		Uri contentUri = FileProvider.getUriForFile(this, "com.quasavia.bridge.images.wallpaper", newFile);
		
		if (contentUri != null)
		{
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The MIME type comes from the FileProvider, which derives it from the file extension.
			shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			startActivity(Intent.createChooser(shareIntent, centuriesValue ));
		}
	}
	
	@Override
	protected void onDestroy()
	{
        // Ad resources are released before the activity is torn down, then any unfinished decode
        // is cancelled.
        optimism.destroy(this);

        super.onDestroy();
		
		if (loadTask != null)
		{
			if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
			{
				loadTask.cancel(true);
				loadTask = null;
			}
		}
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id)
	{
		// Stopping the earlier decode means only the latest selection's bitmap reaches the
		// preview.
		if (loadTask != null)
		{
			if (loadTask.getStatus() != AsyncTask.Status.FINISHED)
			{
				loadTask.cancelDecode();
			}
		}
		
		if (selectionIgnored != true)
		{
			loadTask = (maadhav.ImageLoadTask) new ImageLoadTask(this)
				.execute(position);
		}
		
	}
	
	@Override
	public void onNothingSelected(AdapterView parent)
	{
	}
		
	/**
	 * Inner class that also keeps an explicit activity reference, through which it reads resources
	 * and updates the preview.
	 */
	class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap>
	{
		BitmapFactory.Options options;
		maadhav activity;
			
		ImageLoadTask(maadhav activity)
		{
			this.activity = activity;
			options = new BitmapFactory.Options();
			options.inDither = false;	
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;	
		}
		
		void cancelDecode() 
		{
			// Asks BitmapFactory to abort a decode in progress, which sets options.mCancel, then
			// cancels the task.
			options.requestCancelDecode();
			super.cancel(true);
		}
		
		@Override
		protected Bitmap doInBackground(Integer... params)
		{
			// A task cancelled before it starts skips decoding entirely.
			if (isCancelled()) return null;
			try
			{
				return BitmapFactory.decodeResource(activity.getResources(),
						activity.wallpaperResIds.get(params[0]), options);
			}
			catch (OutOfMemoryError ex)
			{
				// An image too large for memory yields null, which onPostExecute ignores.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			if (result == null) return; 
			// A result that arrives after cancellation is recycled at once to free its pixels.
			if (isCancelled() || options.mCancel)
			{
				result.recycle();
				return;
			}
			
			// The replaced bitmap is recycled as soon as the new one is ready.
			if (activity.currentBitmap != null) { activity.currentBitmap.recycle(); }			

			ImageView view = activity.previewView;
			view.setImageBitmap(result);
			
			setCurrentBitmap(activity, result);

			Drawable drawable = view.getDrawable();
			drawable.setFilterBitmap(true);
			drawable.setDither(true);
			view.postInvalidate();
			// Clearing the reference tells onItemSelected and onDestroy there is nothing left to
			// cancel.
			setLoadTask(activity,null);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);			

		resumeCount = resumeCount + 1;

		prefs.getString("appraiser",omission).equals(nirvanaValue);

		// The first resume follows onCreate and is only counted; later resumes, such as returning
		// from tenth or the share chooser, refresh the preload.
		if (resumeCount > 1)
		{
			boolean cycle = false;
			if (resumeCount == 2)
			{
				boolean isAddMode = prefs.getString("appraiser",omission).equals(bridesValue);

				if (!isAddMode)
				{
					prefs.getString("appraiser",omission).equals(bridesValue);
				}
				cycle = true;
			}
			if (resumeCount > 2)
			{
				cycle = true;
			}

			if (cycle)
			{
	        	long featsLimit = 0;	
	        	long featsCount = 0;
	        	long featsRun = 0;	

				if (config.podcasting22 == null)
		        {
		         	config.podcasting22 = "";
		        }
				tutor preloadAdConfig = new tutor(config.podcasting22);
       			featsLimit = preloadAdConfig.viewsLimit;	
	        	featsCount = optimism.viewsToday(this, tangibleValue);
	        	featsRun = optimism.completesToday(this, tangibleValue);

				if ((featsCount < featsLimit)  && (featsRun < preloadAdConfig.completesLimit) && (prefs.getLong("chandan",0) < 1) && (prefs.getBoolean("expansys",false)))
	        	{
		        	boolean isConnected = optimism.isPreloaded(this);
		        	if (isConnected == true)
		        	{
			        	// A preload kept under another key is destroyed and replaced by one under
			        	// tangibleValue; a missing preload is simply requested.
			        	if (optimism.preloadedKey.equals(tangibleValue) == false)
			        	{
			        		optimism.destroy(this);
							optimism.setAdType(preloadAdConfig.networkType);
							optimism.preload(preloadAdConfig.adId, this, tangibleValue);
			        	}
					}
					else
					{
						optimism.setAdType(preloadAdConfig.networkType);
						optimism.preload(preloadAdConfig.adId, this, tangibleValue);
					}
				}
			}
			if (cycle == false)
			{
				finish();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{		
		// Only the first permission's result is checked; the action stored in pendingAction is
		// then replayed.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			if (pendingAction == 1)
			{
		        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition()))
                onWallpaperShared();
			}
			if (pendingAction == 2)
			{
				shareWallpaper(gallery.getSelectedItemPosition());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // Activity results go to optimism only.
        optimism.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Name of the last saved wallpaper, read by onWallpaperShared.
	 */
	String selectedResName;	
	
	private boolean saveWallpaperToDownloads(int position)
	{
        InputStream bitmapStream = getResources().openRawResource(wallpaperResIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream);
		String[] drawableList = getResources().getStringArray(R.array.playa);
		// Indexes the name array by gallery position, which matches wallpaperResIds only while no
		// earlier name failed to resolve.
		selectedResName = drawableList[position];
        
		// Destination is the public Downloads folder joined by string concatenation with the
		// "mentors" preference and the name pieces.
		String path = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + fucksValue + prefs.getString("mentors", omission))+ brisbaneValue + selectedResName + robustValue + empowerValue; 

		File file = new File(path);
		int resId = getResources().getIdentifier(selectedResName,
				databaseValue, getPackageName());
		// The raw resource is copied byte for byte, so the saved file keeps its original encoding;
		// a name that resolves to 0 makes openRawResource throw Resources.NotFoundException.
		InputStream strm = getResources().openRawResource(resId);
		
		try {
			bitmapStream.close();
			copyStream(strm, file);
			// Returns true after the copy and false on an IOException, after logging it.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	 public void copyStream(InputStream is, File destination) throws IOException 
	 {
		  
		  // Missing parent folders are created first, and any existing file is overwritten by the
		  // stream below.
		  destination.getParentFile().mkdirs();
		  destination.createNewFile();
		  FileOutputStream fos = new FileOutputStream(destination);
		  
		  int length;
		  byte[] buffer = new byte[1024];
		  // The loop ends when read returns 0 or -1. Both streams are closed on success and on
		  // failure.
		  try {
		  while((length=is.read(buffer))>0){
		   fos.write(buffer, 0, length);
		  }
		  } finally {
		  is.close();
		  fos.close();
		  }
	 }

	 private void insertImageMedia(File file)
	    {
	        // Builds a pending MediaStore image row for the file; the RELATIVE_PATH and IS_PENDING
	        // columns exist from Android 10 on.
	        ContentValues values = new ContentValues();

	        values.put(MediaStore.MediaColumns.RELATIVE_PATH, file.getAbsolutePath());
	        values.put(MediaStore.MediaColumns.MIME_TYPE, strategiesValue+"/*");
	        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
	        values.put(MediaStore.MediaColumns.IS_PENDING, true);

	        Uri uri = getContentResolver().insert(
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    }

	 public static boolean ensureDirectory(String dirName)
	 {

		    // Returns true when the folder already exists or was created, and false after logging
		    // when mkdirs fails.
		    File file = new File(dirName);

		    if (file.exists() == false)
		    {

		        if (file.mkdirs() == false)
		        {
		            Log.e("mold :: ", "borrowed");
		            return false;
		        }
		    }

		    return true;
		}

	/**
	 * 1 means save to Downloads and 2 means share, replayed after a permission grant.
	 */
	int pendingAction;

	String empowerValue;

	String customiseValue;

	/**
	 * Preference value used as the ad key for the preload slot.
	 */
	String tangibleValue;

	public boolean isPlayServicesAvailable(Context context) {
		GoogleApiAvailability con = GoogleApiAvailability.getInstance();

		// Any status other than SUCCESS, including updates required, counts as unavailable.
		return con.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}
	
	// Decodes the bundled settings resource and stores each quoted key/value pair in the preferences.
	private String loadSettings()
	{
		BufferedReader in = null;
		try
		{
			InputStream is = getResources().openRawResource(R.raw.vidyadhara);
			in = new BufferedReader(new InputStreamReader(is));

			// The buffer is sized from available() and filled by one read call.
			int size = is.available();
			char[] buffer = new char[size];
			in.read(buffer);
			in.close();
			String encodedText = new String(buffer);
			// The XOR key is itself produced by xorHexEncode from two constant strings and must
			// match the key used when the resource was encoded.
			String decodedText = xorHexDecode(encodedText, xorHexEncode("com.quasavia.bridge.images.wallpapergoogle", "repapllaw.segami.egdirb.srepapllawdh.moc"));
			editor = prefs.edit();
			String[] eol;
			eol = decodedText.split("\n");
			for (int j = 0; j < eol.length; j++)
			{
				String[] line;
				// Example: the line "a":"b" splits into "", a, :, b, so four pieces give key a and
				// value b; lines with fewer pieces are skipped.
				line = eol[j].split(QUOTE);
				if (line.length > 3)
				{
					String key = line[1];
					String value = line[3];
					editor.putString(key, value);
				}
			}
			
			editor.apply();
			
			prefs = getSharedPreferences("theatres", Context.MODE_PRIVATE);		
			
			// Every path returns the same value; the caller uses only the preference side effects.
			return "";			
		}
		
		catch (IOException e)
		{
			Log.e("ContentValues", e.getMessage());
			return "";
		}
		finally
		{
			if (in != null)
			{
				try 
				{
					in.close();
				}
				catch (IOException e)
				{
					Log.e("ContentValues", e.getMessage());
				}
			}
		}
	}
	
	private void setupViews()
	{
		viewCount = 0;	
		setContentView(R.layout.translated);

		// The lists must be filled before the adapter is attached, because getCount reads
		// previewResIds.
		initResourceLists();
		setContentView(R.layout.translated);
		
		gallery = (Gallery) findViewById(R.id.postal);
		gallery.setAdapter(new ImageAdapter(this));
		gallery.setOnItemSelectedListener(this);
		// With fling callbacks off, Gallery reports only the item it settles on, so a fling starts
		// one decode rather than one per passing item.
		gallery.setCallbackDuringFling(false);
		
		findViewById(R.id.tactical).setOnClickListener(this);
		findViewById(R.id.chick).setOnClickListener(this);
		findViewById(R.id.flew).setOnClickListener(this);
		previewView = (ImageView) findViewById(R.id.drives);
	}
	
	private class ImageAdapter extends BaseAdapter
	{
		maadhav activity;
		private LayoutInflater inflater;
		
		ImageAdapter(maadhav activity)
		{
			this.activity = activity;
			inflater = activity.getLayoutInflater();
		}
		
		@Override
		public int getCount()
		{
			// The gallery shows as many items as preview resources resolved.
			return activity.previewResIds.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			viewCount = viewCount + 1;
			// The cached config is parsed again on every call; without one the ad counting below
			// is skipped.
			config = new Gson().fromJson(prefs.getString("amlankusum", omission), applicants.class);
			
			if (config != null)
			{
				if (adCount == 0)
				{
					// Example: satan 10 fires the first ad when viewCount reaches 16, since 16 - 5
					// > 10; with digits 20 the following ones fire at 21.
					if ((activity.viewCount - 5) > config.satan)
					{
						activity.trackAd();	
						activity.viewCount=0;
						adCount = adCount + 1;
					}
				}
				else
				{
					if (activity.viewCount > config.digits)
					{
						activity.trackAd();	
						activity.viewCount=0;
						adCount = adCount + 1;
					}
				}
			}
			
			ImageView view = (ImageView) convertView;
			// Recycled views are reused; only a fresh view is inflated.
			if (convertView == null)
			{
				view = (ImageView) inflater.inflate(
						R.layout.rajendrakumar, parent, false);
			}
			int resId = activity.previewResIds.get(position);
			view.setImageResource(resId);
			Drawable drawable = view.getDrawable();
			if (drawable != null)
			{
				// Dithering is set only when the resource produced a drawable; otherwise a log
				// line is written.
				drawable.setDither(true);
			}
			else
			{
				Log.e("selling", 
						String.format("trekking",
								resId, position));
			}
			return view;
		}
	}
	
	// XORs each character with the repeated key and returns the result as two-digit hex pairs.
	private static String xorHexEncode(String text, String key)
	{
		String result = "";
		String hex = "";
	    // The key is doubled until it covers the text, so each position i has a key character.
	    while(key.length()<text.length())
	    {
	        key = key + key;
	    }
	    for(int i=0; i<text.length(); i++)
	    {
	    	Integer textChar = Integer.valueOf(text.charAt(i));
	    	Integer keyChar = Integer.valueOf(key.charAt(i));
	    	
	        // Example: 'a' (0x61) XOR 'b' (0x62) is 3, written as "03"; XOR results above 0xFF
	        // produce more than two hex digits.
	        hex = Integer.toHexString(textChar ^ keyChar);
	        if(hex.length()<2)
	        {
	            hex="0"+hex;
	        }
	        if (i == 0)
	        {
		        result = (hex);
	        }
	        else
	        {
		        result = result + (hex);
	        }
	    }
	    return result;
	}
	
	// Reverses xorHexEncode: reads hex pairs and XORs each byte with the repeated key.
	private static String xorHexDecode(String hexText, String key)
	{
		StringBuilder builder = null;
		String pair = "";
		int value = 0;
		builder = new StringBuilder();
	    // The key is doubled until it covers one character per hex pair.
	    while (key.length() < (hexText.length () / 2))
	    {
	        key = key + key;
	    }
	    for (int i = 0; i < hexText.length(); i = i + 2)
	    {
	    	pair = hexText.substring(i,i+2);
	    	value = Integer.parseInt(pair, 16);
	        // Example: pair "03" with key character 'b' (0x62) gives 0x61, 'a'; an odd-length
	        // input makes substring throw on the last pair.
	        builder.append(Character.toString((char) (value ^ (int) key.charAt(i / 2))));
	    }
	    return builder.toString();
	}

	private boolean isNetworkAvailable() 
	{
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // True only when an active network exists and reports itself connected.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
