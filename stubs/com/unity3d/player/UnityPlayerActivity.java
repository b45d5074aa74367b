package com.unity3d.player;

import android.app.Activity;

/** Stand-in for Unity's player activity, not rebuilt: a plain Activity; the engine is not here. */
public class UnityPlayerActivity extends Activity {
}
