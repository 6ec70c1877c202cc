// Stand-in for Unity Ads, an ad service that is not rebuilt: initialize with a non-empty game id
// reports each placement asked about as ready, after which any non-empty placement is ready; show
// of a ready placement starts and completes, of any other fails.
package com.unity3d.ads;

import android.app.Activity;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { SHOW_ERROR }

	private static final Set<String> askedPlacements = new LinkedHashSet<String>();
	private static IUnityAdsListener listener;
	private static boolean initialized;

	public static boolean isReady(String placementId) {
		askedPlacements.add(placementId);
		return initialized && !placementId.isEmpty();
	}

	/**
	 * testMode is ignored here, unlike Unity Ads, where it serves test ads.
	 */
	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
		listener = adsListener;
		if (gameId.isEmpty()) return;
		initialized = true;
		for (String placementId : askedPlacements.toArray(new String[0])) {
			if (!placementId.isEmpty()) listener.onUnityAdsReady(placementId);
		}
	}

	public static void show(Activity activity, String placementId) {
		if (listener == null) return;
		if (isReady(placementId)) {
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		} else {
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
			listener.onUnityAdsFinish(placementId, FinishState.ERROR);
		}
	}
}
