/*
 * Shows a vivo unified splash ad full screen, then opens CusActivity. onCreate sets up an
 * immersive layout and requests the ad. The listener adds the returned view to rlLayout, retries
 * once with a backup id on failure, and calls next() when the ad is skipped, times out or fails
 * twice. next() and the lifecycle callbacks share mCanJump, so the switch to CusActivity waits
 * until this activity is in the foreground.
 */
package com.ads

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.braverex.jieya.R
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener

import org.cocos2dx.javascript.OpEvent

class StartAdActivity : Activity() {

    private var splashAd: UnifiedVivoSplashAd? = null
    public var rlLayout: RelativeLayout? = null
    private var adView: View? = null
    @Volatile
    var mCanJump: Boolean = false
    private var m_SecondReq = false//第二次使用广告 defaultId 处理
    private val FETCH_TIME_OUT = 3000
    private var adParams: AdParams? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 28, a translucent status bar and short-edges cutout mode let the ad draw under
        // the status bar and the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val layoutParams = window.attributes
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = layoutParams
        }
        setContentView(R.layout.activity_splash2)
        rlLayout = findViewById(R.id.rlLayout)
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
        window.decorView.systemUiVisibility = option
        fetchSplashAd("758b40b8e1c84d35ada2ac942bc835ad")

    }

    private fun fetchSplashAd(adId: String) {
        val builder = AdParams.Builder(adId)
        builder.setFetchTimeout(FETCH_TIME_OUT)
        builder.setSplashOrientation(2)

        adParams = builder.build()
        splashAd = UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams)
        splashAd?.loadAd()
    }

    private val unifiedVivoSplashAdListener: UnifiedVivoSplashAdListener = object : UnifiedVivoSplashAdListener {
        override fun onAdFailed(vivoAdError: VivoAdError) {
            MyLog.info("StartAdActivity  onAdFailed.  vivoAdError:" + vivoAdError)
            // Only one retry: the flag is set before the second request, so a second failure falls
            // through to next().
            if (!m_SecondReq) {
                MyLog.info("使用 备用开屏 id")
                m_SecondReq = true
                fetchSplashAd("5d9f5e2dc1f74053b90311808b84f914")
            } else {
                next()
            }
        }

        override fun onAdReady(view: View) {
            adView = view
            rlLayout?.addView(adView)
            MyLog.info("StartAdActivity  onAdReady")
        }

        override fun onAdShow() {
            MyLog.info("StartAdActivity  onAdShow")
            OpEvent.getInstance().splashEve(11000)
        }

        override fun onAdClick() {
            MyLog.info("StartAdActivity  onAdClick")
            App.instance().adClicked = true
            OpEvent.getInstance().splashEve(12000)
        }

        override fun onAdSkip() {
            MyLog.info("StartAdActivity  onAdSkip")
            // A skip moves on only when onAdReady has already added an ad view.
            if (adView != null) {
                next()
            }
        }

        override fun onAdTimeOver() {
            MyLog.info("StartAdActivity  onAdTimeOver")
            next()
        }
    }

    fun next() {
        if (mCanJump) {
            gotoGame()
        } else {
            mCanJump = true
        }
    }

    private fun gotoGame() {
        // Skip and time-over can both reach next(); after the first finish() the activity is
        // finishing, so a second call does not start CusActivity twice.
        if (isFinishing) {
            return
        }
        MyLog.info("===========跳转到AppActivity")
        val intent = Intent(this, CusActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        MyLog.info("StartAd onPause called!")
        mCanJump = false
    }

    override fun onResume() {
        super.onResume()
        MyLog.info("StartAd onResume called!")
        if(mCanJump) {
            next()
        }
        // From here on, any call to next() starts CusActivity at once, until onPause clears the
        // flag.
        mCanJump = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back and Home, so default Back handling cannot close the splash
        // before the ad ends.
        if(keyCode == KeyEvent.KEYCODE_BACK ||
            keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
