/*
 * On fill, answers onAdReady with a placeholder, onAdShow, then onAdTimeOver 5 s later.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK's splash: a placeholder view that shows for 5 s. */
public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        StandIn.load(activity, params, () -> {
            listener.onAdReady(StandIn.placeholder(activity, StandIn.SPLASH));
            listener.onAdShow();
            StandIn.later(listener::onAdTimeOver, 5000);
        }, listener::onAdFailed);
    }
}
