// Stand-in for AdMob's interstitial ad, an ad service that is not rebuilt: a load with an empty
// unit id fails, any other loads, and show() of a loaded ad reports it opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private static final int ERROR_CODE_INVALID_REQUEST = 1;
	private String adUnitId = "";
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = !adUnitId.isEmpty();
		if (loaded) listener.onAdLoaded();
		else listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Closes at once here, unlike AdMob's, which the user closes.
	 */
	public void show() {
		if (!loaded) return;
		loaded = false;
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
