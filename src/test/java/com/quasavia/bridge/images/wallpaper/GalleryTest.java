/*
 * Checks the gallery screen of maadhav with real bitmap decoding: the preview, set as wallpaper,
 * save to Downloads, share, and the storage permission round trip. Images are compared by their
 * top-left pixel, decoded from the same drawable resource the activity uses, so a test passes only
 * when the right picture reached its target. Each launch runs AsyncTask work inline, and the
 * browsing test swaps in a queue to control when decodes finish. Set and save are followed into
 * tenth to read its message.
 */
package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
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

/**
 * NATIVE graphics give real pixels, which colour() and previewColour() depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends Seed {
	/**
	 * Passed to grantPermissions and to onRequestPermissionsResult as the permission that save and
	 * share ask for.
	 */
	static final String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
	maadhav activity;

	@Before
	public void launch() {
		// Removes the config the Seed launch cached, so this launch does not reuse it.
		prefs.edit().remove("amlankusum").commit();
		// Runs each AsyncTask body on the calling thread, so a selection's decode has finished by
		// the time select() returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(maadhav.class).setup().get();
	}

	String name(int position) {
		return activity.getResources().getStringArray(R.array.playa)[position];
	}

	int resource(int position) {
		// The resource type comes from the database setting, and the name comes from the playa
		// array at that index.
		return activity.getResources().getIdentifier(name(position), setting("database"), activity.getPackageName());
	}

	int colour(int position) {
		// The top-left pixel serves as the image's fingerprint; the tests rely on the images
		// differing there.
		return BitmapFactory.decodeResource(activity.getResources(), resource(position)).getPixel(0, 0);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		// Idling runs the work the click posted to the main looper before the test checks the
		// result.
		ShadowLooper.idleMainLooper();
	}

	String tenthText() {
		// Asserts that the action opened tenth, then starts tenth with that same intent so its
		// message view shows what the action passed.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(tenth.class.getName(), next.getComponent().getClassName());
		tenth screen = Robolectric.buildActivity(tenth.class, next).setup().get();
		return ((TextView) screen.findViewById(R.id.tamonash)).getText().toString();
	}

	File savedFile(int position) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
				+ setting("fucks") + setting("mentors") + setting("brisbane") + name(position) + setting("robust") + setting("empower"));
	}

	void select(int position) {
		((Gallery) activity.findViewById(R.id.postal)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	int previewColour() {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.drives)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void browsingShowsTheNewestSelectionAndDropsAnEarlierDecode() {
		assertEquals(colour(0), previewColour());
		List<Runnable> decodes = new ArrayList<>();
		// Queues the decodes instead of running them, so the test can finish them out of order.
		ShadowPausedAsyncTask.overrideExecutor(decodes::add);
		select(1);
		select(2);
		// Running the newest first makes the decode for position 1 finish last. The preview
		// staying on position 2 shows that the older decode is discarded.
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
		// Robolectric's wallpaper shadow keeps the bitmap handed to WallpaperManager, so its pixel
		// shows which image was set.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(colour(1), wallpaper.getPixel(0, 0));
		// Setting counts once in both damien and cardiff; ScreensTest feeds these counts back in.
		assertEquals(1, prefs.getLong("damien", 0));
		assertEquals(1, prefs.getLong("cardiff", 0));
		assertEquals(setting("meter"), tenthText());
	}

	@Test
	public void saveCopiesTheWallpaperToDownloadsAndOpensThanks() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		select(2);
		click(R.id.chick);
		assertSaved(2);
		assertEquals(1, prefs.getLong("burke", 0));
		assertEquals(1, prefs.getLong("blowout", 0));
		// tenth's text is the fern setting followed by the tail of the saved path, so the message
		// names the file written.
		assertTrue(savedFile(2).getPath().endsWith(tenthText().substring(setting("fern").length())));
		// A save over an existing file must still leave the same bytes.
		click(R.id.chick);
		assertSaved(2);
	}

	void assertSaved(int position) throws Exception {
		// Compares against the raw resource bytes, so the saved file has to match the resource
		// byte for byte.
		try (InputStream resource = activity.getResources().openRawResource(resource(position))) {
			assertArrayEquals(resource.readAllBytes(), Files.readAllBytes(savedFile(position).toPath()));
		}
	}

	@Test
	public void shareOffersAPngFromTheCacheInAChooser() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		select(1);
		click(R.id.flew);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(setting("centuries"), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
			byte[] png = in.readAllBytes();
			// A PNG file starts with one signature byte and then the letters PNG, so bytes 1 to 3
			// identify the format.
			assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
			assertEquals(colour(1), BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0));
		}
	}

	@Test
	public void aGrantResumesTheSaveThatAskedForIt() throws Exception {
		select(1);
		click(R.id.chick);
		// Request code 0 with a grant must resume the waiting save without a second click.
		activity.onRequestPermissionsResult(0, STORAGE, new int[] { PackageManager.PERMISSION_GRANTED });
		assertSaved(1);
	}

	@Test
	public void aDenialDoesNothing() {
		click(R.id.flew);
		// Without the grant, sharing asks for storage; Robolectric records that request as a
		// started activity with this action.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		activity.onRequestPermissionsResult(0, STORAGE, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(activity).getNextStartedActivity());
		// A denial must neither open a chooser nor write the shared image into the cache.
		assertFalse(new File(activity.getCacheDir(), setting("screens")).exists());
	}
}
