package com.vivo.mobilead.manager;

import android.content.Context;
import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.model.VAdConfig;

/** Stand-in for the vivo ad SDK's manager: init answers success, and the app's ads fill from then on. */
public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private Context initialised;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always answers success and never reads config; the SDK's init can fail.
     */
    public void init(Context context, VAdConfig config, VInitCallback callback) {
        initialised = context.getApplicationContext();
        StandIn.later(callback::suceess, 0);
    }

    /** Not in the SDK: whether init succeeded in this context's app. */
    public boolean isInitialised(Context context) {
        return initialised == context.getApplicationContext();
    }
}
