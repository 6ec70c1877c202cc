// Stand-in for Facebook Audience Network's interstitial ad, an ad service that is not rebuilt: a
// load with an empty placement id fails, any other loads, show() of a loaded ad reports it
// displayed and then dismissed, and destroy() drops it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = !placementId.isEmpty();
		if (loaded) listener.onAdLoaded(this);
		else listener.onError(this, new AdError("No fill: empty placement id"));
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	/**
	 * Dismissed at once here, unlike the real ad, which the user closes.
	 */
	public boolean show() {
		if (!loaded) return false;
		loaded = false;
		listener.onInterstitialDisplayed(this);
		listener.onInterstitialDismissed(this);
		return true;
	}

	public void destroy() {
		loaded = false;
	}
}
