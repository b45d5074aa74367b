package com.unity3d.player;

import android.util.Log;

/** Stand-in for Unity's player, not rebuilt: a message to the game is written to the log. */
public final class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }
}
