/*
 * Covers tenth, the screen opened after an action, and uday, the countdown screen. tenth's texts,
 * rating prompt and the lighthouse and anytime buttons depend on counters in prefs (damien, burke,
 * chandan, travels, cardiff, blowout) and on config fields. counts() and open() set these before
 * launch. Whether tenth stays after a return depends on the appraiser setting, which the ad flows
 * change. The last tests check which values finish tenth and what uday returns after its
 * countdown.
 */
package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowResolveInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Seed {
	/**
	 * store() writes the test's config before tenth is built.
	 */
	ActivityController<tenth> open() {
		store();
		return Robolectric.buildActivity(tenth.class).setup();
	}

	String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * damien and burke are the set and save counts that GalleryTest sees rise; chandan is recorded
	 * when the store page opens.
	 */
	void counts(long sets, long saves, long chandan) {
		prefs.edit().putLong("damien", sets).putLong("burke", saves).putLong("chandan", chandan).commit();
	}

	/**
	 * Clicks anytime and returns what it started, or null if nothing started.
	 */
	Intent anytime(tenth screen) {
		screen.findViewById(R.id.anytime).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void thanksShowsItsTextsAndTheRatingPrompt() {
		prefs.edit().putString("idle", "done!").commit();
		tenth screen = open().get();
		assertEquals(setting("kenneth"), text(screen, R.id.versus));
		assertEquals("done!", text(screen, R.id.tamonash));
		assertEquals(setting("indexes"), text(screen, R.id.amazed));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.april).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lighthouse).getVisibility());
		assertEquals(setting("compare") + setting("affection"), text(screen, R.id.anytime) + text(screen, R.id.lighthouse));
	}

	@Test
	public void aClosedGateShowsThanksInsteadOfThePrompt() {
		// Today's counter key prefix is vithalavitthal followed by the date as yyyyMMdd in the
		// default time zone, the same form AdsTest matches.
		String today = "vithalavitthal" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
		// Any one gate replaces the prompt on its own: a chandan of 1, a travels of 5, or a
		// blackwell count today. Each gate is removed before the next round.
		for (String[] gate : new String[][] { { "chandan", "1" }, { "travels", "5" }, { today + setting("blackwell"), "1" } }) {
			prefs.edit().putLong(gate[0], Long.parseLong(gate[1])).commit();
			tenth screen = open().get();
			// The gate name is the failure message, so a failure shows which gate did not close.
			assertEquals(gate[0], setting("coolers"), text(screen, R.id.amazed));
			assertEquals(View.GONE, screen.findViewById(R.id.april).getVisibility());
			prefs.edit().remove(gate[0]).commit();
		}
	}

	@Test
	public void enoughSetsAndSavesHideLighthouseAndCentreAnytime() {
		// With means 2, herpes from skin, one set and two saves, lighthouse hides and anytime
		// moves from the right edge to the centre. travels rises to 1.
		config.means = 2;
		config.herpes = setting("skin");
		counts(1, 2, 0);
		tenth screen = open().get();
		assertEquals(View.GONE, screen.findViewById(R.id.lighthouse).getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.anytime).getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(1, prefs.getLong("travels", 0));

		// The second launch clears herpes and drops saves to 1 but sets cardiff to 10 and blowout
		// to 6; lighthouse is hidden again.
		config.herpes = "";
		counts(1, 1, 0);
		prefs.edit().putLong("cardiff", 10).putLong("blowout", 6).commit();
		assertEquals(View.GONE, open().get().findViewById(R.id.lighthouse).getVisibility());
	}

	@Test
	public void anytimeOpensTheStorePageOnceThroughTheStoreAppOrTheWeb() {
		// At first no app handles the store link, so the web address opens and chandan records it.
		String id = setting("cass");
		Intent web = anytime(open().get());
		assertEquals(Uri.parse(setting("wallpaper") + id), web.getData());
		assertEquals(1, prefs.getLong("chandan", 0));

		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("mali") + id));
		// Registering an app for the store link makes that app the target. Counts are reset so
		// that chandan is 0 again.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(store, ShadowResolveInfo.newResolveInfo("Store", setting("webmail"), "Store"));
		counts(0, 0, 0);
		Intent opened = anytime(open().get());
		assertEquals(setting("webmail"), opened.getComponent().getPackageName());
		assertEquals(store.getData(), opened.getData());
	}

	@Test
	public void anytimeOpensTheRatingLinkOrTheGalleryOnceTheStoreWasOpened() {
		// Each case gives best, the set count, and whether the rating link opens. chandan 1 marks
		// the store page as already opened, and crow with only one set falls back to maadhav.
		Object[][] cases = { { "HAZE", 1L, true }, { "crow", 2L, true }, { "crow", 1L, false } };
		for (Object[] c : cases) {
			config.best = (String) c[0];
			counts((Long) c[1], 0, 1);
			prefs.edit().putString("appraiser", "").commit();
			Intent opened = anytime(open().get());
			if ((Boolean) c[2]) {
				assertEquals(Uri.parse(setting("handler") + setting("cass")), opened.getData());
				// Every flag in the onset setting must be present on the rating intent.
				assertEquals(Integer.parseInt(setting("onset")), opened.getFlags() & Integer.parseInt(setting("onset")));
				assertEquals(setting("company"), setting("appraiser"));
			} else {
				assertEquals(maadhav.class.getName(), opened.getComponent().getClassName());
			}
		}
	}

	@Test
	public void lighthouseAndAddendumCloseWithoutADueAd() {
		// Seed's config has no ad rules, so both buttons just finish the screen.
		tenth screen = open().get();
		screen.findViewById(R.id.lighthouse).performClick();
		assertTrue(screen.isFinishing());
		screen = open().get();
		screen.findViewById(R.id.addendum).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tenthPreloadsItsAdShowsItFromLighthouseAndPreloadsAgainOnResume() {
		config.podcasting32 = "5, 0, 5, 0, 1, 100, facebook, placement-3";
		ActivityController<tenth> controller = open();
		tenth screen = controller.get();
		assertTrue(optimism.isPreloaded(screen));
		// With an ad preloaded, lighthouse shows it instead of finishing, counting a view under
		// analyzer.
		screen.findViewById(R.id.lighthouse).performClick();
		assertFalse(screen.isFinishing());
		assertEquals(1, optimism.viewsToday(screen, setting("analyzer")));
		assertFalse(optimism.isPreloaded(screen));
		// A brides value in appraiser does not finish tenth on resume, and the resume preloads
		// again.
		prefs.edit().putString("appraiser", setting("brides")).commit();
		controller.pause().resume();
		assertFalse(screen.isFinishing());
		assertTrue(optimism.isPreloaded(screen));
	}

	@Test
	public void tenthLoadsAndShowsItsOwnAdAndStaysAfterIt() {
		// The podcasting31 rule loads and shows an ad when tenth opens. The message turns to
		// coolers, and resuming after the ad keeps the screen and resets appraiser to incidental.
		config.podcasting31 = "5, 0, 5, 0, 1, 100, admob, unit-thanks";
		ActivityController<tenth> controller = open();
		tenth screen = controller.get();
		assertEquals(setting("coolers"), text(screen, R.id.amazed));
		assertEquals(1, optimism.viewsToday(screen, setting("ross")));
		assertEquals(setting("dancing"), setting("appraiser"));
		controller.pause().resume();
		assertFalse(screen.isFinishing());
		assertEquals(setting("incidental"), setting("appraiser"));
	}

	@Test
	public void returningKeepsTheScreenOnlyForItsOwnValues() {
		// Each case puts one setting's value into appraiser and resumes. brides and incidental
		// keep tenth, dancing and company finish it, and every resume leaves appraiser at
		// incidental.
		optimism.shownKey = setting("guts");
		Object[][] cases = { { "brides", false }, { "incidental", false }, { "dancing", true }, { "company", true } };
		for (Object[] c : cases) {
			ActivityController<tenth> controller = open();
			prefs.edit().putString("appraiser", prefs.getString((String) c[0], "")).commit();
			controller.pause().resume();
			assertEquals((String) c[0], c[1], controller.get().isFinishing());
			assertEquals(setting("incidental"), setting("appraiser"));
		}
	}

	@Test
	public void udayShowsItsTextFullScreenAndReturnsOkAfterTheCountdown() {
		Intent intent = new Intent().putExtra("trustpass", 1000L).putExtra("aggregate", "soon");
		// The countdown comes from trustpass and the text from aggregate.
		uday countdown = Robolectric.buildActivity(uday.class, intent).setup().get();
		// The text view is the first child of the first child of the content view.
		TextView text = (TextView) ((ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("soon", text.getText().toString());
		assertEquals(0xffffffff, text.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) countdown.getWindow().getDecorView().getBackground()).getColor());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertTrue((countdown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// While counting down, uday sets appraiser to the brides value, the same value AdsTest
		// sees before the countdown returns.
		assertEquals(setting("brides"), setting("appraiser"));
		// Advancing the main looper by the 1000 ms countdown ends uday with RESULT_OK and an extra
		// named by the here setting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(countdown.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
		assertTrue(shadowOf(countdown).getResultIntent().hasExtra(setting("here")));
	}

	@Test
	public void udayWithoutACountdownStays() {
		// Without a trustpass extra there is no countdown, so a minute later uday is still open.
		uday countdown = Robolectric.buildActivity(uday.class, new Intent().putExtra("aggregate", "soon")).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(countdown.isFinishing());
	}
}
