/*
 * Full-screen activity that shows a splash-style ad and then opens CusActivity. onCreate sets an
 * immersive, cutout-aware layout, builds parameters with a 3000 ms fetch timeout and starts the
 * load, and onAdReady adds the ad view to rlLayout. Failure, skip and time-over all go through
 * next(). next() works with onPause and onResume through mCanJump as a two-step gate, so
 * navigation happens only while the activity is in front. Back and Home key events are consumed,
 * so the screen is left through the ad flow.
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
import java.util.Timer
import org.cocos2dx.javascript.OpEvent

class PassLevelAdActivity : Activity() {
    var rlLayout: RelativeLayout? = null
    private var adView: View? = null
    private var adParams: AdParams? = null
    /**
     * Milliseconds, passed to the SDK as the fetch timeout.
     */
    private val FETCH_TIME_OUT = 3000
    private var splashAd: UnifiedVivoSplashAd? = null
    var timer: Timer? = null
    @Volatile
    var mCanJump = false

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cutout mode is set only from Android P up; short-edges mode lets the layout extend into
        // the display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val params: WindowManager.LayoutParams? = getWindow().attributes
            params?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            // Assigning the attributes back is what applies the changed cutout mode to the window.
            getWindow().attributes = params
        }
        setContentView(R.layout.activity_splash2)
        rlLayout = findViewById(R.id.rlLayout)
        // Hides the status and navigation bars; sticky immersive mode lets swipes reveal them
        // briefly without clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        )
        initPortraitParams()
        // initPortraitParams must run first, because this passes adParams to the ad constructor.
        fetchSplashAd()
    }

    private fun initPortraitParams() {
        val builder: AdParams.Builder = AdParams.Builder("35d559cf06ff457b897a609d23950406")
        builder.setFetchTimeout(FETCH_TIME_OUT)
        builder.setSplashOrientation(2)
        adParams = builder.build()
    }

    /**
     * 拉取开屏广告
     */
    private fun fetchSplashAd() {
        splashAd = UnifiedVivoSplashAd(this, unifiedVivoSplashAdListener, adParams)
        splashAd?.loadAd()
    }

    private val unifiedVivoSplashAdListener: UnifiedVivoSplashAdListener = object : UnifiedVivoSplashAdListener {
        override fun onAdShow() { // 开屏广告展示回调
            MyLog.info("StartAdActivity  onAdShow")
            OpEvent.getInstance().splashEve(11000)
        }

        override fun onAdReady(adView: View) { // 开屏广告加载成功
            // Stored so that onAdSkip can tell whether an ad view was ever delivered.
            this@PassLevelAdActivity.adView = adView

            rlLayout?.addView(this@PassLevelAdActivity.adView)

            MyLog.info("StartAdActivity  onAdReady")
        }

        override fun onAdClick() { // 开屏广告点击回调
            MyLog.info("StartAdActivity  onAdClick")
            // 用户点击开屏广告
            App.instance().adClicked = true
            OpEvent.getInstance().splashEve(12000)
        }

        override fun onAdFailed(vivoAdError: VivoAdError) { // 开屏广告失败回调
            MyLog.info("StartAdActivity  onAdFailed.  vivoAdError:" + vivoAdError)
            next()
        }

        override fun onAdSkip() {
            MyLog.info("StartAdActivity  onAdSkip")
            // 用户响应跳过
            if (adView != null) {
                next()
            }
        }

        override fun onAdTimeOver() {
            MyLog.info("StartAdActivity  onAdTimeOver")
            // 广告展示结束回调
            next()
        }
    }

    /**
     * Example: while resumed, mCanJump is true, so next() goes straight to gotoGame. Called while
     * paused, it only sets mCanJump to true; the following onResume sees true and calls next()
     * again, which then navigates.
     */
    public fun next() {
        if (mCanJump) {
            gotoGame()
        } else {
            mCanJump = true
        }
    }

    override fun onPause() {
        super.onPause()
        MyLog.info("StartAd onPause called!")
        // Makes a next() that arrives while paused defer navigation to onResume instead of leaving
        // the activity.
        mCanJump = false
    }

    override fun onResume() {
        super.onResume()
        MyLog.info("StartAd onResume called!")
        if (mCanJump) {
            next()
        }
        // Set after the check, so from here on, while in front, a single next() navigates.
        mCanJump = true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes these keys, so the activity stays up until the ad flow calls
        // next().
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun gotoGame() {
        // Stops a second navigation if next() is reached again after finish() has already been
        // called.
        if (isFinishing) {
            return
        }
        MyLog.info("===========跳转到AppActivity")
        val intent: Intent = Intent(this, CusActivity::class.java)
        startActivity(intent)
        // Finishing removes this activity, so going back from CusActivity does not return here.
        finish()
    }
}
