/*
 * Hosts the Unity game and acts as the bridge Unity calls into for ads, reporting, vibration,
 * legal pages and server config values. Calls may arrive off the main thread, so most ad methods
 * run directly on the main looper and otherwise post themselves with runOnUiThread. Flags tie
 * lifecycle callbacks to ad logic: onUserLeaveHint sets hasResumeAd, which checkResumeAd later
 * consumes. onResume consumes hasVideoReward and forwards the reward reason to the Unity host
 * registered by setHostInfo. A one-second timer drives banner refresh while the activity is not
 * paused.
 */
package com.braverex.jieya

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast

import com.ads.MyRefreshBannerAd
import com.ads.PassLevelAdActivity
import com.ads.StartAdActivity
import com.ads.VideoAdUtils
import com.ads.adlogic.BigNativeLogic
import com.ads.v2.AdMgr
import com.protol.PrivacyPolicyActivity
import com.protol.TermsActivity
import com.unity3d.player.UnityPlayer
import com.unity3d.player.UnityPlayerActivity
import com.vivo.unionsdk.open.VivoUnionSDK

import java.util.Timer
import java.util.TimerTask

import org.cocos2dx.javascript.OpEvent

class CusActivity : UnityPlayerActivity() {

    companion object {
        @JvmStatic
        var gActivity: CusActivity? = null

        /**
         * Throws NullPointerException if called before onCreate has assigned gActivity.
         */
        fun instance(): CusActivity {
            return gActivity!!
        }
    }

    /**
     * Set when the player leaves without an ad click; checkResumeAd shows a return ad and clears
     * it.
     */
    var hasResumeAd: Boolean = false
    var hasVideoReward: Boolean = false
    private var paused: Boolean = false
    var vibrator: Vibrator? = null
    /**
     * Built during construction, so it posts to the looper of the constructing thread; the !!
     * throws if that thread has none.
     */
    var handler: Handler = Handler(Looper.myLooper()!!)
    private val timer = Timer()
    private var refreshBannerAd = MyRefreshBannerAd()
    /**
     * Unity object and method that receive the video reward reason; both stay empty until
     * setHostInfo is called.
     */
    var csObjName: String  = ""
    var csMethodName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gActivity = this
        OpEvent.getInstance().initOCPX(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Fires at once and then every 1000 ms on the Timer's own thread. The tick is posted to
        // handler so refreshBannerAd.tick runs on handler's looper instead.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (!paused) {
                    handler.post(tickMethod)
                }
            }
        }, 0, 1000)

        VivoUnionSDK.registerAccountCallback(this, VivoAccountCallbackImpl())
        // Login is posted 2000 ms later, after the account callback above has been registered.
        handler.postDelayed({
            // 调用登录
            VivoUnionSDK.login(gActivity)
        }, 2000)
    }

    fun setHostInfo(hostName: String, methodName: String) {
        csObjName = hostName
        csMethodName = methodName
    }

    override fun onResume() {
        // Reward delivery runs before super.onResume. With no host registered, the flag is still
        // cleared, but mCurReason is kept.
        if (hasVideoReward) {
            hasVideoReward = false
            if (csObjName.isNotEmpty()) {
                UnityPlayer.UnitySendMessage(csObjName, csMethodName, VideoAdUtils.mCurReason)
                VideoAdUtils.mCurReason = ""
            }
        }
        super.onResume()
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    // The player left the game (Home or recents); the app's own ad screens start with
    // FLAG_ACTIVITY_NO_USER_ACTION, so they don't count, and neither does leaving through an ad click.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (!App.instance().adClicked) {
            hasResumeAd = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }

    fun report(key: String) {
        MyLog.info("[Android] report $key")

        runOnUiThread(ReportRunnable(key))
    }

    fun report(key: String, value: String) {
        MyLog.info("[Android] report $key")

        runOnUiThread(ReportValueRunnable(key, value))
    }

    fun initAds() {
        MyLog.info("[Android] initAds Called!")
        runOnUiThread(InitAdsRunnable())
    }

    fun showVideoAd(reason: String) {
        runOnUiThread {
            // A false result from playVideo means no video was shown, so the player gets a retry
            // toast instead.
            if (!VideoAdUtils.playVideo(reason)) {
                Toast.makeText(this, "视频还未准备好,请稍后重试!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showBigNativeAd() {
        MyLog.info("[Android] showBigNativeAd")
        if (!isMainThread()) {
            runOnUiThread { BigNativeLogic.show() }
        } else {
            BigNativeLogic.show()
        }
    }

    fun hideBigNativeAd() {
        MyLog.info("[Android] hideBigNativeAd")
        if (!isMainThread()) {
            runOnUiThread { BigNativeLogic.hide() }
        } else {
            BigNativeLogic.hide()
        }
    }

    @JvmOverloads
    fun showSingleDialogAd(y: Int = 0) {
        MyLog.info("[Android] showSingleDialogAd")
        if (isMainThread()) {
            AdMgr.showSingleDialog()
        } else {
            runOnUiThread(ShowSingleDialogAdRunnable())
        }
    }

    fun hideSingleDialogAd() {
        MyLog.info("[Android] hideSingleDialogAd")
        if (isMainThread()) {
            AdMgr.hideSingleDialogAd()
        } else {
            runOnUiThread(HideSingleDialogAdRunnable())
        }
    }

    @JvmOverloads
    fun showDialogAd(y: Int, flag: Boolean = false) {
        MyLog.info("[Android] showDialogAd")
        if (isMainThread()) {
            AdMgr.showDialogAd()
        } else {
            runOnUiThread(ShowDialogAdRunnable())
        }
    }

    fun hideDialogAd() {
        MyLog.info("[Android] hideDialogAd")

        if (isMainThread()) {
            AdMgr.hideDialogAd()
        } else {
            runOnUiThread(HideDialogAdRunnable())
        }
    }

    fun showBanner() {
        MyLog.info("[Android] showBanner")

        if (isMainThread()) {
            refreshBannerAd.show()
        } else {
            runOnUiThread {
                refreshBannerAd.show()
            }
        }
    }

    fun hideBanner() {
        MyLog.info("[Android] hideBanner")
        if (isMainThread()) {
            refreshBannerAd.hide()
        } else {
            runOnUiThread {
                refreshBannerAd.hide()
            }
        }
    }

    fun moreGames() {
        runOnUiThread(MoreGamesRunnable())
    }

    fun xxBackPressed() {
        MyLog.info("androidBackPressed called!")
        runOnUiThread(BackPressedRunnable())
    }

    fun gotoYinsiActivity() {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    fun gotoFuwuxieyiActivity() {
        startActivity(Intent(this, TermsActivity::class.java))
    }

    /**
     * Defaults to 100 ms. From API 26 a one-shot VibrationEffect at default amplitude is used, and
     * older devices take the plain duration call. Nothing happens while vibrator is null.
     */
    fun vibrator(ms: Long = 100) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(ms)
        }
    }

    // 显示视频闪屏广告
    fun showInterVideoAd() {
        runOnUiThread {
            MyLog.info("showInterVideoAd called!")
            startActivity(Intent(this, PassLevelAdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION))
        }
    }

    // 检测重启
    fun checkResumeAd() {
        runOnUiThread {
            // Launches the return ad at most once per leave, since hasResumeAd is cleared after
            // starting it. adClicked is reset in every case, so the next leave counts again.
            if (hasResumeAd) {
                MyLog.info("====== 播放回到游戏的插屏....")
                val intent = Intent(this, StartAdActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                intent.putExtra("ResumeAd", true)
                startActivity(intent)
                hasResumeAd = false
            }
            App.instance().adClicked = false
        }
    }

    /**
     * A thread with no looper gets null from myLooper and so counts as not main.
     */
    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * These getters return the live serverCfg values; with ServerCfg's defaults,
     * nextLevelCPAdsStart is 3, passLevelAds is 1, and the other two are 0.
     */
    fun nextLevelCPAdsStart(): Int {
        return App.instance().serverCfg.nextLevelCPAdsStart
    }

    fun nextLevelCPAds(): Int {
        return App.instance().serverCfg.nextLevelCPAds
    }

    fun gameRefreshCPAds(): Int {
        return App.instance().serverCfg.gameRefreshCPAds
    }

    // 显示下一关的cpAds
    fun showNextLevelAd() {
        // Same launch as the return ad in checkResumeAd, but unconditional, run on the caller's
        // thread, and leaving hasResumeAd and adClicked untouched.
        val intent = Intent(this, StartAdActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
        intent.putExtra("ResumeAd", true)
        startActivity(intent)
    }

    fun logPassLevelCount() {
        OpEvent.getInstance().appEve(51000)
    }

    fun passLevelAds(): Int {
        return App.instance().serverCfg.passLevelAds
    }

    fun isInExam(): Boolean {
        return App.instance().bInExam
    }

    /**
     * Rechecks paused on the handler's thread, because onPause can run between the timer's check
     * and this post being handled.
     */
    private val tickMethod = Runnable {
        if (!paused) {
            refreshBannerAd.tick()
        }
    }
}
