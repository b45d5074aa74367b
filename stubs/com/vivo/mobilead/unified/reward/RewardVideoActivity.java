package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Bundle;
import com.vivo.mobilead.StandIn;

/**
 * Stand-in for the vivo ad SDK's full-screen video player: a placeholder that plays for 3 s,
 * answers onAdShow, onVideoStart, onVideoCompletion, onRewardVerify, then closes with onAdClose.
 */
public class RewardVideoActivity extends Activity {
    static UnifiedVivoRewardVideoAd showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(StandIn.placeholder(this, StandIn.VIDEO));
        UnifiedVivoRewardVideoAd ad = showing;
        StandIn.later(() -> {
            ad.listener.onAdShow();
            if (ad.mediaListener != null) {
                ad.mediaListener.onVideoStart();
            }
        }, 0);
        StandIn.later(() -> {
            if (ad.mediaListener != null) {
                ad.mediaListener.onVideoCompletion();
            }
            ad.listener.onRewardVerify();
            finish();
            ad.listener.onAdClose();
        }, 3000);
    }
}
