package com.quasavia.bridge.images.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Loads the bundled settings with one launch and empties the remote node that earlier tests of the
 * process left; then seeds a config as cached and remote alike.
 */
class Seed {
	SharedPreferences prefs;
	applicants config;

	@Before
	public void loadSettings() {
		prefs = settings();
		config = config(prefs);
	}

	static SharedPreferences settings() {
		Robolectric.buildActivity(maadhav.class).setup();
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theatres", Context.MODE_PRIVATE);
		node(prefs).setValue(null);
		return prefs;
	}

	static applicants config(SharedPreferences prefs) {
		applicants config = new applicants();
		config.taking = Long.parseLong(prefs.getString("gram", ""));
		config.several = prefs.getString("springer", "");
		config.herpes = "";
		config.best = "";
		config.satan = 1000;
		config.digits = 1000;
		return config;
	}

	static DatabaseReference node(SharedPreferences prefs) {
		return FirebaseDatabase.getInstance().getReference(prefs.getString("nuclear", "") + prefs.getString("umashankar", ""));
	}

	void store() {
		goblet record = new goblet();
		record.cell = 42;
		record.biggest = config;
		node(prefs).setValue(record);
		prefs.edit().putString("amlankusum", new Gson().toJson(config)).putLong("lobbying", record.cell).commit();
	}
}
