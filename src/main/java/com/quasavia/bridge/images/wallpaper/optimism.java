/*
 * Drives one interstitial ad at a time on AdMob, Facebook or Unity, keeping all state in static
 * fields that every caller and ad listener shares. A caller either runs preload, polls isPreloaded
 * and then calls showPreloaded, or runs loadAndShow, whose load callback shows the ad itself.
 * showPreloaded and showLoaded both end in show, either at once or after a countdown screen whose
 * RESULT_OK arrives through onActivityResult. Daily view and click counters go into the "theatres"
 * preferences under keys built from the date and an interest key, and viewsToday and
 * completesToday read them back.
 */
package com.quasavia.bridge.images.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static state for one interstitial flow per network (AdMob, Facebook, Unity). The network is
 * picked by comparing adType with type names read from the "theatres" preferences, so init and
 * setAdType must both run before any load or show call.
 */
public class optimism {
    /**
     * Lowercased by setAdType and matched with equals against the three type names, which are used
     * exactly as read, so a stored name containing capitals never matches.
     */
    private static String adType;
    /**
     * AdMob instance created by loadAndShow; show uses it when deferredShow is true, and destroy
     * drops it.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * AdMob instance created by preload and checked by isPreloaded; show uses it when deferredShow
     * is false. Each preload call replaces it.
     */
    public static com.google.android.gms.ads.InterstitialAd catalytic;
    /**
     * The three network names come from the "literally", "rotor" and "loch" preferences in init
     * and are not reread after the first init.
     */
    private static String typeAdMob;
    private static String typeFacebook;
    private static String typeUnity;
    /**
     * Read from "beliefs" in init and appended to printed and logged error messages.
     */
    private static String errorSuffix;
    /**
     * Value of "sadaiappan", used only as the fallback when "americans" is missing.
     */
    private static String adIntervalDefault;
    /**
     * Activity of the latest loadAndShow or preload call; the ad listeners, isPreloaded,
     * showPreloaded, showLoaded and the Unity show calls all use this one shared value.
     */
    private static Activity currentActivity;
    /**
     * empty and dash stay null until init runs, so every date key built with replace(dash, empty)
     * throws NullPointerException before then.
     */
    private static String empty;
    private static String dash;
    /**
     * Built with no options before each AdMob load.
     */
    private static AdRequest adRequest;
    /**
     * Facebook instance from preload; isPreloaded checks it and show displays it when deferredShow
     * is false.
     */
    private static InterstitialAd fbInterstitial;
    /**
     * Facebook instance from loadAndShow; its own listener shows it on load, and show also uses it
     * when deferredShow is true.
     */
    private static InterstitialAd fbInterstitialPricing;
    /**
     * Parsed once in init from "americans" and used as the request code of the countdown screen,
     * matched again in onActivityResult. It stays 0 if the parse throws.
     */
    private static int adInterval;

    /**
     * Counts loadAndShow and preload calls; init resets it to 0 only on its first run.
     */
    private static int loadAttempts;
    /**
     * Set by showPreloaded, which starts the countdown screen from it.
     */
    private static Activity hostActivity;
    /**
     * Reassigned at the start of almost every method, and ad listeners read whatever instance it
     * holds when they fire; every assignment opens the same "theatres" file.
     */
    private static SharedPreferences prefs;
    /**
     * Set only by showPreloaded; the toasts in isPreloaded, show and showPreloaded use it, so
     * before that call it is null.
     */
    private static Context applicationContext;
    /**
     * false after showPreloaded and true after showLoaded; show uses it to choose between the
     * preload objects and the loadAndShow objects.
     */
    private static boolean deferredShow;
    /**
     * Interest key of the latest showPreloaded or showLoaded call.
     */
    public static String shownKey;
    /**
     * Context for error toasts, set by loadAndShow and preload; showLoaded also builds its
     * countdown intent from it.
     */
    private static Context toastContext;
    /**
     * asus and nacional hold the Unity game and placement ids from loadAndShow, oceanic and ringer
     * those from preload; each split resets its own pair to empty first.
     */
    public static String asus = "";
    public static String nacional = "";
    public static String oceanic = "";
    public static String ringer = "";
    /**
     * Interest key of the latest loadAndShow call; the Unity finish counters of both load paths
     * add to it.
     */
    public static String postcard;
    public static String samar;
    public static String preloadedKey;

    /**
     * Must run before loadAndShow, preload, isPreloaded or show, which all call adType.equals; a
     * null argument throws here.
     */
    public static void setAdType(String type){
        adType = type.toLowerCase();
    }

    /**
     * Loads settings only on the first call: getString with a non-null default leaves typeFacebook
     * set afterwards, so later calls, even from another activity, keep the first values.
     */
    public static void init(Activity app){
        if (typeFacebook == null) {
            prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
            loadAttempts = 0;
            empty = "";
            errorSuffix = prefs.getString("beliefs", empty);
            adIntervalDefault = prefs.getString("sadaiappan", empty);
            typeFacebook = prefs.getString("rotor",empty);
            typeAdMob = prefs.getString("literally",empty);
            typeUnity = prefs.getString("loch",empty);
            // Throws NumberFormatException if both "americans" and the "sadaiappan" fallback hold
            // non-numeric text, including an empty string. This value is also the request code
            // that onActivityResult matches.
            adInterval = Integer.parseInt(prefs.getString("americans", adIntervalDefault));
            // Assigned after the parse, so a NumberFormatException there leaves dash null, and
            // because typeFacebook is already set, no later init call assigns it.
            dash = "-";
        }

    }

    /**
     * Reads today's "vithalavitthal" counter for interestKey, which showPreloaded and showLoaded raise.
     * java.sql.Date prints yyyy-mm-dd, so stripping dashes leaves eight digits and each calendar
     * day gets its own key. A missing key reads as 0.
     */
    public static long viewsToday (Activity app, String interestKey) {
        // Same key shape that showPreloaded and showLoaded write. java.sql.Date formats in the
        // device's default time zone, so each counter covers one local day, and a null interestKey
        // appends the text null.
        String name = "vithalavitthal" + (new Date(System.currentTimeMillis())).toString().replace(dash,empty) + interestKey;
        // Replaces the shared prefs field as a side effect.
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        return prefs.getLong(name, 0);
    }

    /**
     * Reads today's "completes" counter for interestKey, raised by the click, left-application and
     * Unity finish handlers in loadAndShow and preload; a missing key reads as 0.
     */
    public static long completesToday (Activity app, String interestKey) {
        // Same date-suffixed key shape as viewsToday, so each day starts again from 0.
        String name = "completes" + (new Date(System.currentTimeMillis())).toString().replace(dash,empty) + interestKey;
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        return prefs.getLong(name, 0);
    }

    // Counts one more trigger and tells whether an ad is due for it
    public static Boolean isAdDue (Activity app,
                                   String interestKey,
                                   Long triggerCount,
                                   Long interval,
                                   Long maxPerDay) {
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The trigger counter has no date in its key, so it keeps growing across days, and it is
        // raised even when the answer is false.
        String key = "mahith" + interestKey;
        Long triggerCountSet = prefs.getLong(key, 0) + 1L;
        editor.putLong(key, triggerCountSet);
        editor.apply();

        // Re-fetches the same file; apply has already updated its in-memory values.
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        // Cap counter under "manila" plus interestKey; like the trigger counter it has no date in
        // its key, and this method never raises it.
        Long viewCountSet = prefs.getLong("manila" + interestKey, 0);
        // Triggers since the first due one. With triggerCount 2 and interval 3, stored counts 3, 6
        // and 9 give 0, 3 and 6, all multiples of 3, so those triggers are due and counts 1, 2, 4,
        // 5 are not.
        Long sinceTrigger = triggerCountSet - triggerCount - 1L;
        // triggerCount acts as the number of triggers to skip; the remainder is computed only once
        // the count passes it, where an interval of 0 throws ArithmeticException. Null arguments
        // throw on unboxing.
        if (triggerCountSet > triggerCount && sinceTrigger % interval == 0L && viewCountSet < maxPerDay) {
            return true;
        }
        return false;
    }

    /**
     * Loads an interstitial and shows it as soon as it is ready, through showLoaded for AdMob and
     * directly for Facebook and Unity. Its ad objects are separate from the ones that preload loads,
     * so both can exist at once.
     */
    public static void loadAndShow(String idsSet, Activity app, Long countdownMillis, String interestKey) {
        // Fetched before the try so the catch block can read the toast flag; a null app throws
        // here, outside the catch.
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        try {
            // Shared with preload; the listeners below read these statics when they fire, not the
            // values this call passed.
            currentActivity = app;
            toastContext = app;
            postcard = interestKey;
            samar = interestKey;
            // loadAttempts only grows; isPreloaded reports nothing ready while it is still 0.
            loadAttempts++;
            // Throws NullPointerException, caught below, if setAdType was never called.
            if (adType.equals(typeAdMob)) {
                // A new instance each call; the field's previous reference is overwritten whether
                // or not that ad was shown.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(app);
                adMobInterstitial.setAdUnitId(idsSet);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The listener outlives this call, so it uses the static currentActivity;
                        // a later loadAndShow or preload call changes the activity showLoaded gets.
                        if (adMobInterstitial != null) {
                            // countdownMillis is a Long unboxed here, so a null value throws
                            // inside the callback, not in this method's try.
                            showLoaded(currentActivity, countdownMillis, interestKey);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        System.out.println(error + optimism.errorSuffix);
                        // The "kalapriya" preference decides whether errors are toasted as well as
                        // printed; it is reread at each use, so a change takes effect without
                        // init.
                        if (prefs.getBoolean("kalapriya", false)) {
                            Toast.makeText(toastContext, error + optimism.errorSuffix, Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Counts the click twice, under postcard and under the key stored in
                        // "blackwell": with interest keys A and B, one click each puts 1 under A,
                        // 1 under B and 2 under the blackwell key.
                        SharedPreferences.Editor edit = prefs.edit();
                        String now = new Date(System.currentTimeMillis()).toString();
                        String key = "completes" + now.replace(dash, empty) + postcard;
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        edit.apply();

                        // Re-fetched after the write from the latest currentActivity.
                        prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                // Loading is asynchronous; the listener above hands the ad to showLoaded when it
                // arrives.
                adMobInterstitial.loadAd(adRequest);
            } else if (adType.equals(typeFacebook)) {
                // Facebook variant; replaces any earlier loadAndShow Facebook instance.
                fbInterstitialPricing = new InterstitialAd(app, idsSet);
                fbInterstitialPricing.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("kalapriya", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows immediately on load and skips showLoaded, so Facebook loads from here
                        // do not raise the "vithalavitthal" counter.
                        if (fbInterstitialPricing != null) {
                            fbInterstitialPricing.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Same double count as the AdMob left-application handler, here on a
                        // Facebook click.
                        SharedPreferences.Editor edit = prefs.edit();
                        String now = new Date(System.currentTimeMillis()).toString();
                        String key = "completes" + now.replace(dash, empty) + postcard;
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        edit.apply();

                        prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitialPricing.loadAd();
            } else if (adType.equals(typeUnity)) {
                // ids come as "gameId#placementId"
                String[] parts = idsSet.split("#");
                // Cleared first so a malformed id string keeps no ids from an earlier call.
                asus = "";
                nacional = "";
                // split drops trailing empty parts: "g#p" gives 2 parts, "#p" also gives 2 with an
                // empty game id, while "g", "g#" and "g#p#x" do not and lead to the defeat toast.
                if (parts.length == 2) {
                    asus = parts[0];
                    nacional = parts[1];
                    // When the placement is already ready, this branch does nothing at all: no
                    // initialize and no show.
                    if (!UnityAds.isReady(nacional)) {
                        // The last argument is the Unity test-mode flag, taken from the same
                        // "kalapriya" preference.
                        UnityAds.initialize(currentActivity, asus, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Compares with the static nacional at callback time, so a later
                                // loadAndShow or isPreloaded call changes which placement this
                                // listener accepts.
                                if (placementId.equals(nacional)) {
                                    // Shows straight away without showLoaded, so Unity ads from
                                    // this path raise no view counter and get no countdown screen.
                                    UnityAds.show(currentActivity, nacional);
                                }
                            }


                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR are counted the same way, under postcard and
                                // the blackwell key; SKIPPED counts nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String now = new Date(System.currentTimeMillis()).toString();
                                    String key = "completes" + now.replace(dash, empty) + postcard;
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    edit.apply();

                                    prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);

                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String now = new Date(System.currentTimeMillis()).toString();
                                    String key = "completes" + now.replace(dash, empty) + postcard;
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    edit.apply();

                                    prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("kalapriya", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }

                            }
                        }, prefs.getBoolean("kalapriya", false));
                    }
                } else if (prefs.getBoolean("kalapriya", false)) {
                    Toast.makeText(toastContext, prefs.getString("defeat", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any exception from the branches above, including a null adType, ends here; it is
            // printed, and toasted only with the kalapriya flag.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("kalapriya", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it. isPreloaded reports when it is ready and show
     * shows it once deferredShow is false.
     */
    public static void preload(String idsSet, Activity app, String interestKey) {
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        try {
            // Overwrites the activity that pending loadAndShow listeners use as well.
            currentActivity = app;
            toastContext = app;
            // preloadedKey names the interest key for AdMob and Facebook clicks. The Unity handler
            // below counts under postcard, the key loadAndShow last set.
            preloadedKey = interestKey;
            samar = interestKey;
            loadAttempts++;
            if (adType.equals(typeAdMob)) {
                // Replaces the previous preloaded AdMob ad; isPreloaded and show read this field.
                catalytic = new com.google.android.gms.ads.InterstitialAd(app);
                catalytic.setAdUnitId(idsSet);
                adRequest = new AdRequest.Builder().build();
                catalytic.setAdListener(new AdListener() {
                    // Nothing happens on load; callers learn of readiness by polling isPreloaded.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        // Logged under the "prelude" tag, where loadAndShow prints instead.
                        Log.e("prelude", error + optimism.errorSuffix);
                        if (prefs.getBoolean("kalapriya", false)) {
                            Toast.makeText(toastContext, error + optimism.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Same double count as in loadAndShow, but under preloadedKey.
                        SharedPreferences.Editor edit = prefs.edit();
                        String now = new Date(System.currentTimeMillis()).toString();
                        String key = "completes" + now.replace(dash, empty) + preloadedKey;
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        edit.apply();

                        prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                catalytic.loadAd(adRequest);
            } else if (adType.equals(typeFacebook)) {
                // Replaces the previous preloaded Facebook ad without destroying it.
                fbInterstitial = new InterstitialAd(app, idsSet);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("prelude", adError.getErrorMessage() + optimism.errorSuffix);
                        if (prefs.getBoolean("kalapriya", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                    }

                    // Loading only marks the ad ready for isPreloaded; show displays it later.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor edit = prefs.edit();
                        String now = new Date(System.currentTimeMillis()).toString();
                        String key = "completes" + now.replace(dash, empty) + preloadedKey;
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                        edit.putLong(key, 1L + prefs.getLong(key, 0));

                        edit.apply();

                        prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(typeUnity)) {
                // ids come as "gameId#placementId"
                String[] parts = idsSet.split("#");
                // Reset first; a malformed id leaves ringer empty, so isPreloaded then asks Unity
                // about an empty placement.
                oceanic = "";
                ringer = "";
                // A malformed id string is ignored here without a toast; the defeat toast below
                // covers only an unknown network type.
                if (parts.length == 2) {
                    oceanic = parts[0];
                    ringer = parts[1];
                    // Unlike loadAndShow, this ready callback shows nothing; the placement waits for
                    // show.
                    if (!UnityAds.isReady(ringer)) {
                        // Same test-mode flag and finish counting as in loadAndShow, so
                        // completions count under postcard, not under this call's interestKey.
                        UnityAds.initialize(currentActivity, oceanic, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }


                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String now = new Date(System.currentTimeMillis()).toString();
                                    String key = "completes" + now.replace(dash, empty) + postcard;
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    edit.apply();

                                    prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String now = new Date(System.currentTimeMillis()).toString();
                                    String key = "completes" + now.replace(dash, empty) + postcard;
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    key= "completes" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
                                    edit.putLong(key, 1L + prefs.getLong(key, 0));

                                    edit.apply();

                                    prefs = currentActivity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("kalapriya", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }

                            }
                        }, prefs.getBoolean("kalapriya", false));
                    }
                }
            } else if (prefs.getBoolean("kalapriya", false)) {
                // Reads "defeat" through toastContext, from the same "theatres" file prefs points
                // at.
                Toast.makeText(toastContext, toastContext.getSharedPreferences("theatres", Context.MODE_PRIVATE).getString("defeat", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Both printed and logged with errorSuffix.
            System.out.println(e.getMessage());
            Log.e("prelude", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("kalapriya", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only for an ad loaded by preload, and only when asked from an activity of the same
     * class that loaded it. A null activity, or no earlier load, returns false.
     */
    public static boolean isPreloaded(Activity activity) {
        // Before any loadAndShow or preload call there is nothing to compare against.
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        // Replaces the shared prefs field even when the result is false.
        prefs = activity.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        // Compares class names, not instances, so a new instance of the loading activity's class
        // still passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // loadAttempts also rises on loadAndShow, so it can be nonzero with nothing preloaded;
            // the per-network checks below decide.
            if (loadAttempts == 0) {
                return false;
            }
            if (adType.equals(typeAdMob)) {
                if (catalytic == null) {
                    return false;
                }
                return catalytic.isLoaded();
            } else if (adType.equals(typeFacebook)) {
                if (fbInterstitial == null) {
                    return false;
                }
                return fbInterstitial.isAdLoaded();
            } else if (adType.equals(typeUnity)) {
                // Clears the loadAndShow Unity ids. After this, a later show call with
                // deferredShow true passes an empty placement to UnityAds.show.
                asus = "";
                nacional = "";
                // Asks Unity about the preload placement; ringer is null until preload's Unity
                // branch runs.
                return UnityAds.isReady(ringer);
            } else {
                // Unknown network type; applicationContext is null until showPreloaded runs.
                if (prefs.getBoolean("kalapriya", false)) {
                    Toast.makeText(applicationContext, prefs.getString("defeat", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            // A null adType, from setAdType never being called, lands here and the method returns
            // false.
            Log.e("prelude", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("kalapriya", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Shows the ad that preload loaded. deferredShow false steers show to those instances.
     * Throws, and so only toasts, if no load ever set currentActivity.
     */
    public static void showPreloaded(Activity app, long countdownMillis, String interestKey) {
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        // Set before the activity check, so even an early return leaves show pointed at the
        // preload objects.
        deferredShow = false;
        try {
            hostActivity = app;
            applicationContext = hostActivity.getApplicationContext();
            // A different activity class gets the "trevor" toast and no ad, and no view is
            // counted.
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("kalapriya", false)) {
                    Toast.makeText(applicationContext, prefs.getString("trevor", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownKey = interestKey;
            SharedPreferences.Editor edit = prefs.edit();
            String now = new Date(System.currentTimeMillis()).toString();
            // Counts the view before the ad appears, under interestKey and under the "blackwell"
            // key, whether or not show later finds a loaded ad.
            String key = "vithalavitthal" + now.replace(dash, empty) + interestKey;
            edit.putLong(key, 1L + prefs.getLong(key, 0));

            key= "vithalavitthal" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
            edit.putLong(key, 1L + prefs.getLong(key, 0));

            edit.apply();

            prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);

            // A nonzero countdownMillis first opens uday with adInterval as the request code. The ad
            // then appears only when onActivityResult sees RESULT_OK from that screen; 0 shows the ad at
            // once.
            if (countdownMillis != 0) {
                Intent i = new Intent(applicationContext, uday.class);
                // Passes the countdown length and the stored "aggregate" text to uday.
                i.putExtra("trustpass", countdownMillis);
                i.putExtra("aggregate",prefs.getString("aggregate", empty));
                // Started from hostActivity, so that activity receives the result it must pass on
                // to onActivityResult.
                hostActivity.startActivityForResult(i,  adInterval);
            } else {
                show();
            }

        } catch (Exception e) {
            // Logged with errorSuffix and toasted only with the kalapriya flag.
            Log.e("prelude", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("kalapriya", false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called when a loadAndShow AdMob ad loads. deferredShow true makes show use the loadAndShow
     * instances. The intent is built from toastContext and started from currentActivity, the
     * values loadAndShow last stored.
     */
    public static void showLoaded(Activity app, long countdownMillis, String interestKey) {
        prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);
        // Set before anything can fail, so show picks the loadAndShow objects.
        deferredShow = true;
        try {
            shownKey = interestKey;
            SharedPreferences.Editor edit = prefs.edit();
            String now = new Date(System.currentTimeMillis()).toString();
            // Same view counting as showPreloaded, but without its activity class check.
            String key = "vithalavitthal" + now.replace(dash, empty) + interestKey;
            edit.putLong(key, 1L + prefs.getLong(key, 0));

            key= "vithalavitthal" + now.replace(dash, empty) + prefs.getString("blackwell",empty);
            edit.putLong(key, 1L + prefs.getLong(key, 0));

            edit.apply();

            prefs = app.getSharedPreferences("theatres", Context.MODE_PRIVATE);

            if (countdownMillis != 0) {
                // Stores "brides" under "appraiser" before the intermediate screen. show then
                // replaces it with "dancing" when the ad is shown.
                prefs.edit().putString("appraiser",prefs.getString("brides", empty)).apply();
                Intent i = new Intent(toastContext, uday.class);
                i.putExtra("trustpass", countdownMillis);
                i.putExtra("aggregate",prefs.getString("aggregate", empty));
                // The result returns to currentActivity, which a later loadAndShow or preload call
                // may have changed since this load began.
                currentActivity.startActivityForResult(i, adInterval);
            } else {
                show();
            }

        } catch (Exception e) {
            // Unlike the other catch blocks, nothing is printed or logged; the error is only
            // toasted with the kalapriya flag.
            if (prefs.getBoolean("kalapriya", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * AdMob ads are only dropped, so isPreloaded returns false afterwards. Facebook ads are destroyed
     * but stay referenced, and Unity needs no teardown here.
     */
    public static void destroy(Activity activity) {
        try {
            // Before setAdType there is nothing to tear down.
            if (adType != null) {
                if (adType.equals(typeAdMob)) {
                    if (catalytic != null) {
                        catalytic = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                } else if (adType.equals(typeFacebook)) {
                    if (fbInterstitial != null) {
                        // The fields keep the destroyed instances, so a later isPreloaded still
                        // calls isAdLoaded on them.
                        fbInterstitial.destroy();
                    }
                    if (fbInterstitialPricing != null) {
                        fbInterstitialPricing.destroy();
                    }
                } else if (!adType.equals(typeUnity)) {
                    // Unknown type only toasts, using the activity passed in as context.
                    if (prefs.getBoolean("kalapriya", false)) {
                        Toast.makeText(activity, prefs.getString("defeat", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Logged without errorSuffix.
            Log.e("prelude", e.getMessage());
            if (prefs.getBoolean("kalapriya",false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Hook for the countdown screen's result: only the request code from init together with
     * RESULT_OK shows the ad; any other result shows nothing, and data is ignored.
     */
    static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == adInterval && resultCode == Activity.RESULT_OK) {
            show();
        }
    }

    /**
     * Shows whichever ad deferredShow selects; it needs prefs and adType from earlier calls and
     * takes no activity of its own.
     */
    static void show() {
        try {
            // Copied into "appraiser" only when an AdMob or Facebook object exists; both Unity
            // branches always write it.
            String triggerId = prefs.getString("dancing",empty);
            if (adType.equals(typeAdMob)) {
                // true after showLoaded selects the loadAndShow ad, false after showPreloaded the
                // preloaded one.
                if (deferredShow) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("appraiser",triggerId).apply();
                        adMobInterstitial.show();
                    }
                }
                else {
                    if (catalytic != null) {
                        prefs.edit().putString("appraiser",triggerId).apply();
                        catalytic.show();
                    }
                }
            } else if (adType.equals(typeFacebook)) {
                if (deferredShow) {
                    if (fbInterstitialPricing != null) {
                        prefs.edit().putString("appraiser",triggerId).apply();
                        fbInterstitialPricing.show();
                    }
                } else {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("appraiser",triggerId).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (adType.equals(typeUnity)) {
                if (deferredShow) {
                    prefs.edit().putString("appraiser",triggerId).apply();
                    // Unity shows on currentActivity, the latest load caller, not on the activity
                    // that ran the countdown.
                    UnityAds.show(currentActivity, nacional);
                } else {
                    prefs.edit().putString("appraiser",triggerId).apply();
                    UnityAds.show(currentActivity, ringer);
                }
            }
            else if (prefs.getBoolean("kalapriya", false)) {
                // Unknown type toasts with applicationContext, which is null until showPreloaded
                // runs.
                Toast.makeText(applicationContext, prefs.getString("defeat", empty), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Logged without errorSuffix and toasted only with the kalapriya flag.
            Log.e("prelude", e.getMessage());
            if (prefs.getBoolean("kalapriya",false)) {
                Toast.makeText(applicationContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
