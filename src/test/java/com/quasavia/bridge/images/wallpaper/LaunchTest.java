package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchStoresSettingsShowsPreviewsAndCachesLocalConfig() {
		SharedPreferences prefs = Seed.settings();
		prefs.edit().clear().commit();
		maadhav activity = Robolectric.buildActivity(maadhav.class).setup().get();

		long gram = Long.parseLong(prefs.getString("gram", ""));
		assertEquals(gram, prefs.getLong("lobbying", 0));
		applicants cached = new Gson().fromJson(prefs.getString("amlankusum", ""), applicants.class);
		assertEquals(prefs.getString("springer", ""), cached.several);
		assertEquals(activity.getResources().getStringArray(R.array.bald).length,
				((Gallery) activity.findViewById(R.id.postal)).getAdapter().getCount());
	}
}
