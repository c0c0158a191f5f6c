// Stand-in for the ad SDK's full-screen ad, which no registry here serves: there is no ad server,
// so loadAd makes an ad ready at once, and show() uses it up and closes it as a user would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Called synchronously inside show(); the SDK calls it only after the ad is dismissed.
        listener.onAdClosed();
    }
}
