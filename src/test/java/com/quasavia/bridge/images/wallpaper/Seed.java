/*
 * Base for the app's tests: each test starts after one launch of maadhav, which fills the theatres
 * preferences that setting() reads. Tests read and write the app's counters in those same
 * preferences. config is a fresh applicants that a test edits and then publishes with store(),
 * which writes it to the node and to the local cache under cell 42.
 */
package com.quasavia.bridge.images.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** One launch loads the settings and empties the node earlier tests left; store() seeds config. */
class Seed {
	SharedPreferences prefs;
	applicants config;
	maadhav launched;

	@Before
	public void loadSettings() {
		launched = Robolectric.buildActivity(maadhav.class).setup().get();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theatres", Context.MODE_PRIVATE);
		node().setValue(null);
		config = new applicants();
		config.taking = Long.parseLong(setting("gram"));
		config.several = setting("springer");
		config.herpes = "";
		config.best = "";
		config.satan = 1000;
		config.digits = 1000;
	}

	String setting(String key) {
		// A missing setting reads as ?, which shows up plainly in a failed assertion.
		return prefs.getString(key, "?");
	}

	DatabaseReference node() {
		return FirebaseDatabase.getInstance().getReference(setting("nuclear") + setting("umashankar"));
	}

	static goblet record(long cell, long taking, String several) {
		goblet record = new goblet();
		record.cell = cell;
		record.biggest = new applicants();
		record.biggest.taking = taking;
		record.biggest.several = several;
		return record;
	}

	void cache(goblet record) {
		prefs.edit().putString("amlankusum", new Gson().toJson(record.biggest)).putLong("lobbying", record.cell).commit();
	}

	void store() {
		goblet record = new goblet();
		record.cell = 42;
		record.biggest = config;
		node().setValue(record);
		cache(record);
	}
}
