/*
 * Checks how a maadhav launch reconciles the goblet at Seed's node with the cached copy, by
 * comparing cell numbers with the gram setting. A newer remote cell replaces the cache, and no
 * remote record makes the launch push the local defaults. An equal cell or 999 keeps the cache,
 * and offline the cache applies or not depending on its cell against gram. kalapriya and expansys
 * show which config took effect.
 */
package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
public class RemoteConfigTest extends Seed {
	long gram;
	DatabaseReference node;

	@Before
	public void seedNothing() {
		gram = Long.parseLong(setting("gram"));
		node = node();
	}

	/**
	 * Reads the node once; idling the main looper delivers the callback, and the result is null
	 * when the node is empty.
	 */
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
		// Cell gram+1 is newer than gram, so its number goes into lobbying and its config into
		// amlankusum.
		goblet remote = record(gram + 1, 0, setting("labrador"));
		node.setValue(remote);
		Robolectric.buildActivity(maadhav.class).setup();
		assertEquals(gram + 1, prefs.getLong("lobbying", 0));
		assertEquals(new Gson().toJson(remote.biggest), setting("amlankusum"));
		assertTrue(prefs.getBoolean("kalapriya", false));
		assertFalse(prefs.getBoolean("expansys", true));
	}

	@Test
	public void withoutARemoteCellTheLocalDefaultsArePushedAndApplied() {
		prefs.edit().remove("amlankusum").remove("lobbying").commit();
		Robolectric.buildActivity(maadhav.class).setup();
		goblet pushed = stored();
		assertEquals(gram, pushed.cell);
		assertEquals(Long.parseLong(setting("privat")), pushed.biggest.taking);
		assertEquals(new Gson().toJson(pushed.biggest), setting("amlankusum"));
		assertTrue(prefs.getBoolean("expansys", false));
	}

	@Test
	public void anEqualOrHeldRemoteCellKeepsTheCachedConfig() {
		goblet cached = record(gram, 0, setting("springer"));
		// Each round caches the same record again, then sets a remote cell of gram or 999 with a
		// different config; the cache must stay unchanged.
		for (long cell : new long[] { gram, 999 }) {
			cache(cached);
			node.setValue(record(cell, gram, setting("labrador")));
			Robolectric.buildActivity(maadhav.class).setup();
			assertEquals(new Gson().toJson(cached.biggest), setting("amlankusum"));
			assertFalse(prefs.getBoolean("expansys", true));
		}
	}

	@Test
	public void offlineTheCachedConfigAppliesOnlyFromGramOn() {
		// A null active network makes the launch run offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A cached cell of gram-1 is below gram, so expansys reads true. At gram the cache applies
		// and expansys reads false.
		cache(record(gram - 1, 0, setting("springer")));
		Robolectric.buildActivity(maadhav.class).setup();
		assertTrue(prefs.getBoolean("expansys", false));
		cache(record(gram, 0, setting("springer")));
		Robolectric.buildActivity(maadhav.class).setup();
		assertFalse(prefs.getBoolean("expansys", true));
		// Offline, nothing is pushed, so the node that Seed cleared stays empty.
		assertEquals(null, stored());
	}
}
