/*
 * Drives the ad flows of maadhav and the helpers on optimism through Robolectric. Each test first
 * puts an ad rule string into Seed's config and then launches through store(), so the rule is
 * written out before the activity reads it. Rules are eight comma-separated fields parsed by
 * tutor. udayFor checks the countdown activity that an ad with a nonzero countdown starts, and
 * bind imitates the gallery laying out item views. Outcomes are read from optimism's per-day
 * counts and from the appraiser setting.
 */
package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends Seed {
	/**
	 * store() writes the test's config out, so config fields must be set before this call.
	 */
	ActivityController<maadhav> launch() {
		store();
		return Robolectric.buildActivity(maadhav.class).setup();
	}

	/**
	 * Asks the adapter for the view at position 0 the given number of times, imitating the gallery
	 * laying out items. Seven calls let the tests check that repeated views still show one ad.
	 */
	void bind(maadhav activity, int views) {
		Gallery gallery = (Gallery) activity.findViewById(R.id.postal);
		for (int i = 0; i < views; i++) {
			gallery.getAdapter().getView(0, null, gallery);
		}
	}

	/**
	 * Checks the countdown request that maadhav started for a result: uday as the target, the
	 * request code read from the americans setting, the countdown in trustpass and the text from
	 * the marvelous setting. The returned intent is fed back through receiveResult so the ad can
	 * show.
	 */
	Intent udayFor(Activity activity, long countdown) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(uday.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(Integer.parseInt(setting("americans")), started.requestCode);
		assertEquals(countdown, started.intent.getLongExtra("trustpass", 0));
		assertEquals(setting("marvelous"), started.intent.getStringExtra("aggregate"));
		return started.intent;
	}

	@Test
	public void admobLoadsAndShowsAtLaunch() {
		// Fields are views limit, countdown, completes limit, trigger count, interval, cap,
		// network and id, in the order fields() prints them. The mixed-case AdMob works because
		// tutor lowercases the network, and a zero countdown shows the ad straight away.
		config.podcasting21 = "5, 0, 5, 0, 1, 100, AdMob, unit-show";
		maadhav activity = launch().get();
		String guts = setting("guts");
		assertEquals(1, optimism.viewsToday(activity, guts));
		assertEquals(1, optimism.viewsToday(activity, setting("blackwell")));
		// The daily counter key is vithalavitthal, then eight digits of the date, then the
		// counter's own key, the same form ScreensTest builds from today's date.
		assertTrue(prefs.getAll().keySet().stream().anyMatch(key -> key.matches("vithalavitthal\\d{8}" + guts)));
		assertEquals(setting("dancing"), setting("appraiser"));
	}

	@Test
	public void admobWithACountdownShowsAfterUdayReturns() {
		// A 3000 ms countdown makes the launch start uday first. Until its result comes back,
		// appraiser holds the brides value, and afterwards the dancing value.
		config.podcasting21 = "5, 3000, 5, 0, 1, 100, admob, unit-show";
		maadhav activity = launch().get();
		assertEquals(setting("brides"), setting("appraiser"));
		Intent countdown = udayFor(activity, 3000);
		shadowOf(activity).receiveResult(countdown, Activity.RESULT_OK, new Intent());
		assertEquals(setting("dancing"), setting("appraiser"));
	}

	@Test
	public void unityLoadsAndShowsAtLaunch() {
		// The Unity id joins two parts with '#', and success is counted in completesToday rather
		// than viewsToday.
		config.podcasting21 = "5, 0, 5, 0, 1, 100, unity, game-1#placement-1";
		maadhav activity = launch().get();
		assertEquals(1, optimism.completesToday(activity, setting("guts")));
		assertEquals(1, optimism.completesToday(activity, setting("blackwell")));
	}

	@Test
	public void aPreloadIsReadyForTheGalleryOnlyUntilDestroyed() {
		config.podcasting22 = "5, 0, 5, 0, 1, 100, facebook, placement-2";
		ActivityController<maadhav> controller = launch();
		// The preload belongs to the activity that made it: a fresh tenth reports none, and
		// destroying maadhav drops its own.
		assertTrue(optimism.isPreloaded(controller.get()));
		assertFalse(optimism.isPreloaded(Robolectric.buildActivity(tenth.class).setup().get()));
		controller.pause().stop().destroy();
		assertFalse(optimism.isPreloaded(controller.get()));
	}

	@Test
	public void viewsShowThePreloadedAdAndAResumePreloadsAgain() {
		config.podcasting22 = "5, 0, 5, 0, 1, 100, admob, unit-preload";
		// satan and digits, 1000 in Seed, are zeroed in both gallery-view tests.
		config.satan = 0;
		config.digits = 0;
		ActivityController<maadhav> controller = launch();
		maadhav activity = controller.get();
		// Seven views show the preloaded ad only once. The show uses it up and nothing reloads
		// during binding, so the count stays 1 until a pause and resume preloads again.
		bind(activity, 7);
		assertEquals(1, optimism.viewsToday(activity, setting("tangible")));
		assertEquals(setting("dancing"), setting("appraiser"));
		assertFalse(optimism.isPreloaded(activity));
		controller.pause().resume();
		assertTrue(optimism.isPreloaded(activity));
	}

	@Test
	public void viewsWithACountdownShowThroughUday() {
		config.podcasting22 = "5, 2000, 5, 0, 1, 100, facebook, placement-2";
		config.satan = 0;
		config.digits = 0;
		maadhav activity = launch().get();
		bind(activity, 7);
		// With a 2000 ms countdown, the view first starts uday and keeps the preload; only the
		// result from uday shows the ad and consumes the preload.
		Intent countdown = udayFor(activity, 2000);
		assertTrue(optimism.isPreloaded(activity));
		shadowOf(activity).receiveResult(countdown, Activity.RESULT_OK, new Intent());
		assertFalse(optimism.isPreloaded(activity));
		assertEquals(setting("dancing"), setting("appraiser"));
	}

	/**
	 * Joins the parsed fields in constructor-string order, so one string compare checks all eight.
	 */
	static String fields(tutor t) {
		return t.viewsLimit + "," + t.countdownMillis + "," + t.completesLimit + "," + t.triggerCount + "," + t.interval + "," + t.cap + "," + t.networkType + "," + t.adId;
	}

	@Test
	public void tutorParsesEightFieldsAndZeroesTheRest() {
		// The zero interval reads back as 1 and Abc as abc. Each later line drops a field or puts
		// a word in a numeric field, and each of those zeroes all numbers and empties both
		// strings.
		assertEquals("3,10,2,5,1,7,abc,x#y", fields(new tutor("3, 10, 2, 5, 0, 7, Abc, x#y")));
		assertEquals("0,0,0,0,0,0,,", fields(new tutor("3, 10, 2, 5, 0, 7, abc")));
		assertEquals("0,0,0,0,0,0,,", fields(new tutor("3, ten, 2, 5, 0, 7, abc, x")));
		assertEquals("0,0,0,0,0,0,,", fields(new tutor("3, 10, 2, five, 0, 7, abc, x")));
		assertEquals("0,0,0,0,0,0,,", fields(new tutor("3, 10, 2, 5, none, 7, abc, x")));
		assertEquals("0,0,0,0,0,0,,", fields(new tutor("3, 10, 2, 5, 0, seven, abc, x")));
	}

	@Test
	public void visibleIsDueAfterTheTriggerCountThenEveryIntervalUnderTheCap() {
		Activity activity = launched;
		StringBuilder due = new StringBuilder();
		for (int i = 1; i <= 8; i++) {
			// Arguments are trigger count 3, interval 2 and cap 5. Calls 1 to 3 are not due, call
			// 4 is, and then every second call is, giving 4, 6 and 8 within eight calls.
			due.append(optimism.isAdDue(activity, "rule", 3L, 2L, 5L) ? i : "-");
		}
		assertEquals("---4-6-8", due.toString());
		// A stored count under manila plus the key that equals the cap blocks the ad; raising the
		// cap to 6 lets it through.
		prefs.edit().putLong("manilacapped", 5).commit();
		assertFalse(optimism.isAdDue(activity, "capped", 0L, 1L, 5L));
		assertTrue(optimism.isAdDue(activity, "capped", 0L, 1L, 6L));
	}

	@Test
	public void errorsToastOnlyWhileKalapriyaIsOn() {
		Activity activity = launched;
		// An empty AdMob unit id fails in the stub, so the first preload errors but shows no toast
		// while kalapriya is unset.
		optimism.setAdType("admob");
		optimism.preload("", activity, "errors");
		assertNull(ShadowToast.getTextOfLatestToast());
		prefs.edit().putBoolean("kalapriya", true).commit();
		optimism.preload("", activity, "errors");
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(setting("beliefs")));
		// An unrecognised network type gives the defeat toast. The Unity id without '#' does too,
		// and no completion is counted.
		optimism.setAdType("other");
		optimism.preload("unit", activity, "errors");
		assertEquals(setting("defeat"), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		optimism.setAdType("unity");
		optimism.loadAndShow("game-placement", activity, 0L, "errors");
		assertEquals(setting("defeat"), ShadowToast.getTextOfLatestToast());
		assertEquals(0, optimism.completesToday(activity, "errors"));
	}
}
