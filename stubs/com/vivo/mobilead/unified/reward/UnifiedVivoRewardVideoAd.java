package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.vivo.mobilead.StandIn;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK's reward video: showAd plays it in RewardVideoActivity, over the game. */
public class UnifiedVivoRewardVideoAd {
    private final Context context;
    private final AdParams params;
    final UnifiedVivoRewardVideoAdListener listener;
    MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.context = context;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        StandIn.load(context, params, listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        RewardVideoActivity.showing = this;
        // The SDK's own screen, like the app's ad screens, is no reason for a resume ad.
        activity.startActivity(new Intent(activity, RewardVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
    }
}
