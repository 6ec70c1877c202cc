/*
 * Checks a first launch from empty preferences: the lobbying cell equals gram, amlankusum parses
 * as applicants with the springer value, and the gallery has one item per bald entry.
 */
package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.*;

import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Seed {
	@Test
	public void launchStoresSettingsShowsPreviewsAndCachesLocalConfig() {
		// This clears the settings that setting() reads as well, so the assertions below need the
		// launch to write them again.
		prefs.edit().clear().commit();
		maadhav activity = Robolectric.buildActivity(maadhav.class).setup().get();

		long gram = Long.parseLong(setting("gram"));
		assertEquals(gram, prefs.getLong("lobbying", 0));
		applicants cached = new Gson().fromJson(setting("amlankusum"), applicants.class);
		assertEquals(setting("springer"), cached.several);
		assertEquals(activity.getResources().getStringArray(R.array.bald).length,
				((Gallery) activity.findViewById(R.id.postal)).getAdapter().getCount());
	}
}
