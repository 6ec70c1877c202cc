package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
	SharedPreferences prefs;
	DatabaseReference node;
	long gram;

	@Before
	public void loadSettings() {
		prefs = Seed.settings();
		gram = Long.parseLong(prefs.getString("gram", ""));
		node = Seed.node(prefs);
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

	goblet stored() {
		final goblet[] read = new goblet[1];
		node.addListenerForSingleValueEvent(new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				read[0] = snapshot.getValue(goblet.class);
			}

			public void onCancelled(DatabaseError error) {
			}
		});
		ShadowLooper.idleMainLooper();
		return read[0];
	}

	@Test
	public void aNewerRemoteNodeIsDownloadedCachedAndApplied() {
		goblet remote = record(gram + 1, 0, prefs.getString("labrador", ""));
		node.setValue(remote);
		Robolectric.buildActivity(maadhav.class).setup();
		assertEquals(gram + 1, prefs.getLong("lobbying", 0));
		assertEquals(new Gson().toJson(remote.biggest), prefs.getString("amlankusum", ""));
		assertTrue(prefs.getBoolean("kalapriya", false));
		assertFalse(prefs.getBoolean("expansys", true));
	}

	@Test
	public void withoutARemoteCellTheLocalDefaultsArePushedAndApplied() {
		prefs.edit().remove("amlankusum").remove("lobbying").commit();
		Robolectric.buildActivity(maadhav.class).setup();
		goblet pushed = stored();
		assertEquals(gram, pushed.cell);
		assertEquals(prefs.getString("springer", ""), pushed.biggest.several);
		assertEquals(Long.parseLong(prefs.getString("privat", "")), pushed.biggest.taking);
		assertEquals(new Gson().toJson(pushed.biggest), prefs.getString("amlankusum", ""));
		assertTrue(prefs.getBoolean("expansys", false));
		assertFalse(prefs.getBoolean("kalapriya", true));
	}

	@Test
	public void anEqualOrHeldRemoteCellKeepsTheCachedConfig() {
		goblet cached = record(gram, 0, prefs.getString("springer", ""));
		for (long cell : new long[] { gram, 999 }) {
			cache(cached);
			node.setValue(record(cell, gram, prefs.getString("labrador", "")));
			Robolectric.buildActivity(maadhav.class).setup();
			assertEquals(new Gson().toJson(cached.biggest), prefs.getString("amlankusum", ""));
			assertEquals(gram, prefs.getLong("lobbying", 0));
			assertFalse(prefs.getBoolean("expansys", true));
			assertFalse(prefs.getBoolean("kalapriya", true));
		}
	}

	@Test
	public void offlineTheCachedConfigAppliesOnlyFromGramOn() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		cache(record(gram - 1, 0, prefs.getString("springer", "")));
		Robolectric.buildActivity(maadhav.class).setup();
		assertTrue(prefs.getBoolean("expansys", false));
		cache(record(gram, 0, prefs.getString("springer", "")));
		Robolectric.buildActivity(maadhav.class).setup();
		assertFalse(prefs.getBoolean("expansys", true));
		assertEquals(null, stored());
	}
}
