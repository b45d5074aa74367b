/*
 * Each class wraps one call into an ad, analytics, store or vivo SDK so it can run later as a
 * Runnable. None keeps state beyond its constructor arguments, and each reaches the app or
 * activity through its instance() accessor when it runs, not when it is built.
 */
package com.braverex.jieya

import android.content.Intent
import android.net.Uri
import com.ads.VideoAdUtils
import com.ads.v2.AdMgr
import com.umeng.analytics.MobclickAgent
import com.vivo.unionsdk.open.VivoExitCallback
import com.vivo.unionsdk.open.VivoUnionSDK

// The work that CusActivity's public methods hand to the main thread.

class InitAdsRunnable : Runnable {
    override fun run() {
        val app = App.instance()
        app.initUmengSDK()
        app.initVivoLianYun()
        // The reward video is preloaded only after the ad SDK reports success; a failed init loads
        // nothing.
        app.initVivoAdSdk { bSuccess ->
            MyLog.info("vivo 广告 SDK 初始化: $bSuccess")
            if (bSuccess) {
                VideoAdUtils.loadVideo()
            }
        }
    }
}

class ShowSingleDialogAdRunnable : Runnable {
    override fun run() = AdMgr.showSingleDialog()
}

class HideSingleDialogAdRunnable : Runnable {
    override fun run() = AdMgr.hideSingleDialogAd()
}

class ShowDialogAdRunnable : Runnable {
    override fun run() = AdMgr.showDialogAd()
}

class HideDialogAdRunnable : Runnable {
    override fun run() = AdMgr.hideDialogAd()
}

class ReportRunnable(private val key: String) : Runnable {
    override fun run() = MobclickAgent.onEvent(App.instance(), key)
}

class ReportValueRunnable(private val key: String, private val value: String) : Runnable {
    override fun run() = MobclickAgent.onEvent(App.instance(), key, value)
}

class MoreGamesRunnable : Runnable {
    override fun run() {
        // A store search through the market scheme; with no app to handle it, startActivity throws
        // ActivityNotFoundException.
        CusActivity.instance().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=games")))
    }
}

class BackPressedRunnable : Runnable {
    override fun run() {
        val activity = CusActivity.instance()
        // Finishing waits for the SDK's confirm callback; a cancel only logs and keeps the game
        // open.
        VivoUnionSDK.exit(activity, object : VivoExitCallback {
            override fun onExitConfirm() {
                activity.finish()
            }

            override fun onExitCancel() {
                MyLog.info("取消退出")
            }
        })
    }
}
