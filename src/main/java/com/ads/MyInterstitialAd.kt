/*
 * Loads an interstitial image ad for the given ad id and reports the load result to the caller
 * before anything is displayed. show(block) stores the callback and starts a load against
 * CusActivity's instance. The listener answers true on ready and false on failure, and the caller
 * then calls showAd() to display the loaded ad. Show and click events fire numbered app events
 * through OpEvent, and a click also sets the shared adClicked flag.
 */
package com.ads

import android.app.Activity
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener
import org.cocos2dx.javascript.OpEvent

class MyInterstitialAd(val adId: String) {
    /**
     * Built from adId on the first load and reused on later loads.
     */
    private var imageAdParams: AdParams? = null
    var callback: ((Boolean) -> Unit)? = null
    var interAd: UnifiedVivoInterstitialAd? = null
    private val interstitialAdListener: UnifiedVivoInterstitialAdListener = object : UnifiedVivoInterstitialAdListener {
        override fun onAdReady() {
            MyLog.info("MyInterstitialAd onAdReady")
            // callback is assigned in show() before loadInterstitialAd runs, so it is set whenever
            // a load was started through show().
            callback!!.invoke(true)
        }

        override fun onAdClick() {
            MyLog.info("MyInterstitialAd onAdClick")
            App.instance().adClicked = true
            OpEvent.getInstance().appEve(42000)
        }

        override fun onAdFailed(error: VivoAdError) {
            MyLog.info("MyInterstitialAd onAdFailed! error:" + error + " ")
            callback!!.invoke(false)
        }

        override fun onAdClose() {
            MyLog.info("MyInterstitialAd onAdClose")
        }

        override fun onAdShow() {
            MyLog.info("MyInterstitialAd onAdShow")
            OpEvent.getInstance().appEve(41000)
        }
    }

    private fun loadInterstitialAd() {
        MyLog.info("loadInterstitialAd called! adId:$adId")
        if (imageAdParams == null) {
            imageAdParams = AdParams.Builder(adId).build()
        }
        // Each load creates a new ad object and replaces interAd, so showAd() targets the latest
        // load.
        interAd = UnifiedVivoInterstitialAd(CusActivity.instance(), imageAdParams, interstitialAdListener)
        interAd?.loadAd()
    }

    fun show(block: (Boolean) -> Unit) {
        callback = block
        loadInterstitialAd()
    }

    fun showAd() {
        // Only checks that a load has created interAd, not that onAdReady has fired.
        if (interAd != null) {
            interAd!!.showAd()
        }
    }
}
