package com.vivo.mobilead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import java.util.function.Consumer;

/**
 * Not part of the vivo ad SDK: what its stand-in's ads share. Every answer is posted to the main
 * looper, as the SDK answers later; ads fill only in an app whose VivoAdManager.init succeeded.
 * An ad's view is a solid-colour placeholder.
 */
public final class StandIn {
    public static final int BANNER = 0xFF1E88E5;
    public static final int SPLASH = 0xFFFB8C00;
    public static final int VIDEO = 0xFF8E24AA;

    public static void later(Runnable answer, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMs);
    }

    public static void load(Context context, AdParams params, Runnable ready, Consumer<VivoAdError> failed) {
        boolean fills = VivoAdManager.getInstance().isInitialised(context);
        later(() -> {
            if (fills) {
                ready.run();
            } else {
                failed.accept(new VivoAdError(40001, "no fill for " + params.getPositionId() + ": SDK not initialised"));
            }
        }, 0);
    }

    public static View placeholder(Context context, int color) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
