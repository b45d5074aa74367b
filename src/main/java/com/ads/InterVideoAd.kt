/*
 * Loads an interstitial video ad and displays it as soon as it is ready, so one call to showAd()
 * both fetches and shows it. showAd() passes the shared CusActivity instance to loadInterVideoAd.
 * That method builds the ad parameters once, creates a new ad object on each call and starts the
 * video load. When the SDK reports readiness, the listener shows whichever ad object is current,
 * and a click sets the app-wide adClicked flag.
 */
package com.ads

import android.app.Activity
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener

class InterVideoAd {
    /**
     * Built on the first load and reused for every later ad object.
     */
    private var videoAdParams: AdParams? = null
    private val mediaListener: MediaListener = object : MediaListener {
        override fun onVideoStart() {
        }

        override fun onVideoPause() {
        }

        override fun onVideoPlay() {
        }

        override fun onVideoError(error: VivoAdError?) {
        }

        override fun onVideoCompletion() {
        }

        override fun onVideoCached() {
        }
    }
    private val interstitialAdListener: UnifiedVivoInterstitialAdListener = object : UnifiedVivoInterstitialAdListener {
        override fun onAdReady() {
            MyLog.info("InterVideoAd onAdReady")
            // Reads the field at callback time, so if a later load has already replaced
            // mInterstitialAd, the newer object is the one asked to show.
            mInterstitialAd?.showAd()
        }

        override fun onAdClick() {
            MyLog.info("InterVideoAd onAdClick")
            App.instance().adClicked = true
        }

        override fun onAdFailed(error: VivoAdError) {
            MyLog.info("InterVideoAd onAdFailed.  error:" + error)
        }

        override fun onAdClose() {
            MyLog.info("InterVideoAd onAdClose")
        }

        override fun onAdShow() {
            MyLog.info("InterVideoAd onAdShow")
        }
    }
    var mInterstitialAd: UnifiedVivoInterstitialAd? = null
    fun loadInterVideoAd(act: Activity) { // 创建插屏视频广告对象
        if (videoAdParams == null) {
            videoAdParams = AdParams.Builder("29b7bad3487f4ed09822b6e3da3c518c").build()
        }
        // Each call overwrites the field, and the ready callback acts on this latest object.
        mInterstitialAd = UnifiedVivoInterstitialAd(act, videoAdParams, interstitialAdListener)
        // 可选接口，设置广告播放相关监听器
        mInterstitialAd?.setMediaListener(mediaListener)
        // 加载插屏视频类型广告
        mInterstitialAd?.loadVideoAd()
    }

    fun showAd() {
        loadInterVideoAd(CusActivity.instance())
    }
}
