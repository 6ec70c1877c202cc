package com.quasavia.bridge.images.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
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

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends Seed {
	ActivityController<tenth> open() {
		store();
		return Robolectric.buildActivity(tenth.class).setup();
	}

	String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	void counts(long sets, long saves, long chandan) {
		prefs.edit().putLong("damien", sets).putLong("burke", saves).putLong("chandan", chandan).commit();
	}

	Intent anytime(tenth screen) {
		screen.findViewById(R.id.anytime).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void thanksShowsItsTextsAndTheRatingPrompt() {
		prefs.edit().putString("idle", "done!").commit();
		tenth screen = open().get();
		assertEquals(prefs.getString("kenneth", "?"), text(screen, R.id.versus));
		assertEquals("done!", text(screen, R.id.tamonash));
		assertEquals(prefs.getString("indexes", "?"), text(screen, R.id.amazed));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.april).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lighthouse).getVisibility());
		assertEquals(prefs.getString("compare", "?"), text(screen, R.id.anytime));
		assertEquals(prefs.getString("affection", "?"), text(screen, R.id.lighthouse));
	}

	@Test
	public void aClosedGateShowsThanksInsteadOfThePrompt() {
		String today = "vithalavitthal" + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
		for (String[] gate : new String[][] { { "chandan", "1" }, { "travels", "5" }, { today + prefs.getString("blackwell", ""), "1" } }) {
			SharedPreferences.Editor editor = prefs.edit().putLong("chandan", 0).putLong("travels", 0);
			editor.putLong(gate[0], Long.parseLong(gate[1])).commit();
			tenth screen = open().get();
			assertEquals(gate[0], prefs.getString("coolers", "?"), text(screen, R.id.amazed));
			assertEquals(View.GONE, screen.findViewById(R.id.april).getVisibility());
			prefs.edit().remove(gate[0]).commit();
		}
	}

	@Test
	public void enoughSetsAndSavesHideLighthouseAndCentreAnytime() {
		config.means = 2;
		config.herpes = prefs.getString("skin", "");
		counts(1, 2, 0);
		tenth screen = open().get();
		assertEquals(View.GONE, screen.findViewById(R.id.lighthouse).getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.anytime).getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(1, prefs.getLong("travels", 0));

		config.herpes = "";
		counts(1, 1, 0);
		prefs.edit().putLong("cardiff", 10).putLong("blowout", 6).commit();
		assertEquals(View.GONE, open().get().findViewById(R.id.lighthouse).getVisibility());
		prefs.edit().putLong("blowout", 5).commit();
		assertEquals(View.VISIBLE, open().get().findViewById(R.id.lighthouse).getVisibility());
	}

	@Test
	public void anytimeOpensTheStorePageOnceThroughTheStoreAppOrTheWeb() {
		String id = prefs.getString("cass", "");
		Intent web = anytime(open().get());
		assertEquals(Uri.parse(prefs.getString("wallpaper", "") + id), web.getData());
		assertEquals(1, prefs.getLong("chandan", 0));

		Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("mali", "") + id));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.name = "Store";
		app.activityInfo.applicationInfo = new ApplicationInfo();
		app.activityInfo.applicationInfo.packageName = prefs.getString("webmail", "");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, app);
		counts(0, 0, 0);
		Intent opened = anytime(open().get());
		assertEquals(prefs.getString("webmail", ""), opened.getComponent().getPackageName());
		assertEquals(store.getData(), opened.getData());
	}

	@Test
	public void anytimeOpensTheRatingLinkOrTheGalleryOnceTheStoreWasOpened() {
		Object[][] cases = { { "HAZE", 1L, true }, { "crow", 2L, true }, { "crow", 1L, false }, { "", 0L, false } };
		for (Object[] c : cases) {
			config.best = (String) c[0];
			counts((Long) c[1], 0, 1);
			prefs.edit().putString("appraiser", "").commit();
			Intent opened = anytime(open().get());
			if ((Boolean) c[2]) {
				assertEquals(Uri.parse(prefs.getString("handler", "") + prefs.getString("cass", "")), opened.getData());
				assertEquals(Integer.parseInt(prefs.getString("onset", "")), opened.getFlags() & Integer.parseInt(prefs.getString("onset", "")));
				assertEquals(prefs.getString("company", "?"), prefs.getString("appraiser", ""));
			} else {
				assertEquals(maadhav.class.getName(), opened.getComponent().getClassName());
			}
		}
	}

	@Test
	public void lighthouseAndAddendumCloseWithoutADueAd() {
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
		assertTrue(optimism.buttons(screen));
		screen.findViewById(R.id.lighthouse).performClick();
		assertFalse(screen.isFinishing());
		assertEquals(1, optimism.convey(screen, prefs.getString("analyzer", "")));
		assertFalse(optimism.buttons(screen));
		prefs.edit().putString("appraiser", prefs.getString("brides", "")).commit();
		controller.pause().resume();
		assertFalse(screen.isFinishing());
		assertTrue(optimism.buttons(screen));
	}

	@Test
	public void tenthLoadsAndShowsItsOwnAdAndStaysAfterIt() {
		config.podcasting31 = "5, 0, 5, 0, 1, 100, admob, unit-thanks";
		ActivityController<tenth> controller = open();
		tenth screen = controller.get();
		assertEquals(prefs.getString("coolers", "?"), text(screen, R.id.amazed));
		assertEquals(1, optimism.convey(screen, prefs.getString("ross", "")));
		assertEquals(prefs.getString("dancing", "?"), prefs.getString("appraiser", ""));
		controller.pause().resume();
		assertFalse(screen.isFinishing());
		assertEquals(prefs.getString("incidental", "?"), prefs.getString("appraiser", ""));
	}

	@Test
	public void returningKeepsTheScreenOnlyForItsOwnValues() {
		optimism.kills = prefs.getString("guts", "");
		Object[][] cases = { { "brides", false }, { "incidental", false }, { "dancing", true }, { "company", true } };
		for (Object[] c : cases) {
			ActivityController<tenth> controller = open();
			prefs.edit().putString("appraiser", prefs.getString((String) c[0], "")).commit();
			controller.pause().resume();
			assertEquals((String) c[0], c[1], controller.get().isFinishing());
			assertEquals(prefs.getString("incidental", "?"), prefs.getString("appraiser", ""));
		}
	}

	@Test
	public void udayShowsItsTextFullScreenAndReturnsOkAfterTheCountdown() {
		Intent intent = new Intent().putExtra("trustpass", 1000L).putExtra("aggregate", "soon");
		uday countdown = Robolectric.buildActivity(uday.class, intent).setup().get();
		TextView text = (TextView) ((ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		assertEquals("soon", text.getText().toString());
		assertEquals(0xffffffff, text.getCurrentTextColor());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
		assertTrue((countdown.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(prefs.getString("brides", "?"), prefs.getString("appraiser", ""));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(countdown.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
		assertTrue(shadowOf(countdown).getResultIntent().hasExtra(prefs.getString("here", "?")));
	}

	@Test
	public void udayWithoutACountdownStays() {
		uday countdown = Robolectric.buildActivity(uday.class, new Intent().putExtra("aggregate", "soon")).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertFalse(countdown.isFinishing());
	}
}
