/*
 * Keeps one vivo reward video ad loaded for CusActivity and shows it on request. bLoading and
 * bAdReady gate loadVideo so only one ad object is in flight, and the listener flips them as the
 * ad loads or fails. playVideo shows a ready ad on the UI thread or else starts a load and returns
 * false. Closing the ad, a failed load and a playback error each schedule a reload on
 * CusActivity's handler.
 */
package com.ads

import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener

import org.cocos2dx.javascript.OpEvent

object VideoAdUtils {
    private var adParams: AdParams? = null
    var mRewardVideoAd: UnifiedVivoRewardVideoAd? = null
    /**
     * bLoading is true from loadAd until onAdReady or onAdFailed; bAdReady is true from onAdReady
     * until playVideo shows the ad.
     */
    var bAdReady = false
    var bLoading = false
    var mCurReason = ""

    @JvmStatic
    fun loadVideo() {
        // Params are built once. A new ad object is created on every load, but not while one is
        // loading or ready: the shared listener can't tell which ad answers.
        if (bLoading || bAdReady) {
            return
        }
        if (null == adParams) {
            adParams = AdParams.Builder("04e512d0fcbd45d8a095ad8d2bfbe8a0")
                .build()
        }
        mRewardVideoAd = UnifiedVivoRewardVideoAd(CusActivity.instance(), adParams, rewardVideoAdListener)
        if (null != mRewardVideoAd) {
            mRewardVideoAd!!.setMediaListener(mediaListener)
        }
        bLoading = true
        mRewardVideoAd?.loadAd()
    }

    @JvmStatic
    fun playVideo(reason: String): Boolean {
        var ret = false
        if (null == mRewardVideoAd) {
            loadVideo()
        } else if (bAdReady) {
            mCurReason = reason
            CusActivity.instance().runOnUiThread { mRewardVideoAd?.showAd(CusActivity.instance()) }
            bAdReady = false
            ret = true
        } else {
            loadVideo()
        }
        return ret
    }

    // Reloads the reward video after the given delay
    private fun delayCache(time: Long) {
        CusActivity.instance().handler.postDelayed({ loadVideo() }, time)
    }

    private val rewardVideoAdListener: UnifiedVivoRewardVideoAdListener = object : UnifiedVivoRewardVideoAdListener {
        override fun onAdReady() {
            bLoading = false
            bAdReady = true
        }

        override fun onAdFailed(vivoAdError: VivoAdError) {
            MyLog.info("VideoAdUtils onAdFailed. vivoAdError:$vivoAdError")
            bLoading = false
            // Retries after 5000 ms; bLoading is cleared first, because otherwise the retried
            // loadVideo would return early.
            delayCache(5000)
        }

        override fun onAdClick() {
            MyLog.info("VideoAdUtils onAdClick. ")
            App.instance().adClicked = true
            OpEvent.getInstance().appEve(22000)
        }

        override fun onAdShow() {
            MyLog.info("VideoAdUtils onAdShow. ")
        }

        override fun onAdClose() {
            MyLog.info("VideoAdUtils onAdClose. ")
            // Prepares the next ad 800 ms after close; playVideo already cleared bAdReady, so this
            // load goes ahead unless another is running.
            delayCache(800)
        }

        override fun onRewardVerify() {
            MyLog.info("VideoAdUtils onRewardVerify. ")
            CusActivity.instance().hasVideoReward = true
        }
    }

    private val mediaListener: MediaListener = object : MediaListener {
        override fun onVideoStart() {
            OpEvent.getInstance().appEve(21000)
            MyLog.info("VideoAdUtils onVideoStart. ")
        }

        override fun onVideoPause() {
            MyLog.info("VideoAdUtils onVideoPause. ")
        }

        override fun onVideoPlay() {
            MyLog.info("VideoAdUtils onVideoPlay. ")
        }

        override fun onVideoError(error: VivoAdError) {
            MyLog.info("VideoAdUtils onVideoError. error:$error")
            // This path leaves the flags alone, so the retried loadVideo returns early if a load
            // is running or an ad is ready.
            delayCache(5000)
        }

        override fun onVideoCompletion() {
            MyLog.info("VideoAdUtils onVideoCompletion")
        }

        override fun onVideoCached() {
            MyLog.info("VideoAdUtils onVideoCached")
        }
    }

    fun destroyVideo() {
    }

}
