// Stand-in for Google Play services' interstitial ad, which no registry here serves: a request
// loads an empty ad at once, show() uses it up, and close() ends it as a user would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public String adUnitId;
	public AdRequest request;
	public int shown;
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		loaded = true;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		shown++;
	}

	public void close() {
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
