package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	maadhav activity;
	SharedPreferences prefs;

	@Before
	public void launch() {
		prefs = Seed.settings();
		prefs.edit().remove("amlankusum").commit();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(maadhav.class).setup().get();
	}

	int resource(int position) {
		String name = activity.getResources().getStringArray(R.array.playa)[position];
		return activity.getResources().getIdentifier(name, prefs.getString("database", ""), activity.getPackageName());
	}

	int colour(int position) {
		return BitmapFactory.decodeResource(activity.getResources(), resource(position)).getPixel(0, 0);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	String tenthText() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(tenth.class.getName(), next.getComponent().getClassName());
		tenth screen = Robolectric.buildActivity(tenth.class, next).setup().get();
		return ((TextView) screen.findViewById(R.id.tamonash)).getText().toString();
	}

	File savedFile(int position) {
		String name = activity.getResources().getStringArray(R.array.playa)[position];
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
				+ prefs.getString("fucks", "") + prefs.getString("mentors", "") + prefs.getString("brisbane", "")
				+ name + prefs.getString("robust", "") + prefs.getString("empower", ""));
	}

	void select(int position) {
		((Gallery) activity.findViewById(R.id.postal)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	int previewColour() {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.drives)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void browsingShowsTheSelectedWallpaper() {
		assertEquals(colour(0), previewColour());
		select(2);
		assertEquals(colour(2), previewColour());
	}

	@Test
	public void aNewerSelectionDropsTheEarlierDecode() {
		List<Runnable> decodes = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(decodes::add);
		select(1);
		select(2);
		for (int i = decodes.size() - 1; i >= 0; i--) {
			decodes.get(i).run();
		}
		ShadowLooper.idleMainLooper();
		assertEquals(colour(2), previewColour());
	}

	@Test
	public void setMakesTheSelectedWallpaperTheSystemsAndOpensThanks() {
		select(1);
		click(R.id.tactical);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(colour(1), wallpaper.getPixel(0, 0));
		assertEquals(1, prefs.getLong("damien", 0));
		assertEquals(1, prefs.getLong("cardiff", 0));
		assertEquals(prefs.getString("meter", "?"), tenthText());
	}

	@Test
	public void saveCopiesTheWallpaperToDownloadsAndOpensThanks() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		select(2);
		click(R.id.chick);
		assertSaved(2);
		assertEquals(1, prefs.getLong("burke", 0));
		assertEquals(1, prefs.getLong("blowout", 0));
		assertEquals(prefs.getString("fern", "") + prefs.getString("mentors", "") + prefs.getString("brisbane", "")
				+ "sunset" + prefs.getString("robust", "") + prefs.getString("empower", ""), tenthText());
	}

	void assertSaved(int position) throws Exception {
		try (InputStream resource = activity.getResources().openRawResource(resource(position))) {
			assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(savedFile(position).toPath()));
		}
	}

	@Test
	public void shareOffersAPngFromTheCacheInAChooser() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		select(1);
		click(R.id.flew);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(prefs.getString("centuries", "?"), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
			byte[] png = in.readAllBytes();
			assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
			assertEquals(colour(1), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
		}
	}

	@Test
	public void aGrantResumesTheSaveThatAskedForIt() throws Exception {
		select(1);
		click(R.id.chick);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertSaved(1);
	}

	@Test
	public void aDenialDoesNothing() {
		click(R.id.flew);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(false, new File(activity.getCacheDir(), prefs.getString("screens", "")).exists());
	}
}
