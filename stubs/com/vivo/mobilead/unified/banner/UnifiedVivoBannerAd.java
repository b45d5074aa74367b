package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK's banner: load answers onAdReady with a placeholder view, unless destroyed first. */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Answers on the next looper turn from init state alone; the SDK fetches over the network.
     */
    public void loadAd() {
        StandIn.load(activity, params, () -> {
            if (!destroyed) {
                listener.onAdReady(StandIn.placeholder(activity, StandIn.BANNER));
            }
        }, error -> {
            if (!destroyed) {
                listener.onAdFailed(error);
            }
        });
    }

    /** A destroyed banner answers no load. */
    public void destroy() {
        destroyed = true;
    }
}
