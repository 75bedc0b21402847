// Stand-in for the mobile ads SDK's full-screen ad: no ad server answers here, so no ad loads and nothing is shown.
package com.google.android.gms.ads;

import android.app.Activity;

public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Activity activity) {
    }

    /** Asks for an ad; the stand-in has none to give, so it stays unloaded. */
    public void loadAd() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
    }
}
