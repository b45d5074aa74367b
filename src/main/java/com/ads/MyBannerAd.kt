/*
 * Loads a banner ad into the activity's content frame, pinned to the bottom, and lets callers
 * reveal or remove it. show(cb) stores the callback and, when no banner view is held, starts a
 * load. onAdReady attaches the returned view invisibly and reports true, after which showAd()
 * makes it visible. hide() detaches the view and clears both the view and the callback, so the
 * next show() loads again. The view, frame and callback are state shared between these calls and
 * the listener.
 */
package com.ads

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.braverex.jieya.App
import com.braverex.jieya.CusActivity
import com.braverex.jieya.MyLog
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError

class MyBannerAd {
    var bannerAd: UnifiedVivoBannerAd? = null
    private var adParams: AdParams? = null
    /**
     * Set in initBannerAd from the activity's content view; onAdReady adds the banner only when
     * this is non-null.
     */
    var frameLayout: FrameLayout? = null

    var bannerAdView: View? = null
    fun getAdContainerView(): View? {
        return bannerAdView
    }

    private val bannerAdListener: UnifiedVivoBannerAdListener = object : UnifiedVivoBannerAdListener {
        override fun onAdReady(bannerView: View) {
            bannerAdView = bannerView
            // Full width and natural height, anchored to the bottom edge of the frame.
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM
            if (null != frameLayout) {
                frameLayout!!.addView(bannerAdView, params)
            }
            // Attached but hidden; only showAd() reveals it, so the caller decides through the
            // callback when it becomes visible.
            bannerView.visibility = View.INVISIBLE
            if (adStateCallback != null) {
                adStateCallback!!.invoke(true)
            }

            MyLog.info("MyBannerAd onAdReady")
        }

        override fun onAdClick() {
            MyLog.info("MyBannerAd onAdClick")
            App.instance().adClicked = true
        }

        override fun onAdShow() {
            MyLog.info("MyBannerAd onAdShow")
        }

        override fun onAdFailed(vivoAdError: VivoAdError) {
            MyLog.info("MyBannerAd onAdFailed")
        }

        override fun onAdClose() {
            MyLog.info("MyBannerAd onAdClose")
        }
    }

    private fun initBannerAd(act: Activity) {
        val window = act.window
        val view = window.decorView.findViewById<View>(android.R.id.content)
        // The cast throws ClassCastException if the content view is not a FrameLayout.
        frameLayout = view as FrameLayout

        val builder: AdParams.Builder = AdParams.Builder("9b83c8e300cd4757842bfdb5950ee4ec")
        // Refresh interval handed to the SDK, in seconds.
        builder.setRefreshIntervalSeconds(30)
        adParams = builder.build()
        // A banner still loading, or hidden, is destroyed first, so only one attaches its view.
        bannerAd?.destroy()
        bannerAd = UnifiedVivoBannerAd(act, adParams, bannerAdListener)
        bannerAd?.loadAd()
    }

    fun showAd() {
        // Does nothing until a banner has loaded, because ?. skips a null view.
        bannerAdView?.visibility = View.VISIBLE
    }

    /**
     * The view is removed and dropped, so the next show() loads a banner again.
     */
    fun hide() {
        if (bannerAdView != null && frameLayout != null) {
            frameLayout?.removeView(bannerAdView)
        }
        bannerAdView = null
        adStateCallback = null
    }

    /**
     * hide() clears this, so a load that finishes after hide() still attaches its view but reports
     * to no one.
     */
    var adStateCallback: ((Boolean) -> Unit)? = null
    /**
     * The first call, and the first after hide(), loads the banner and reports through onAdReady;
     * later calls report true synchronously.
     */
    fun show(cb: (Boolean) -> Unit) {
        adStateCallback = cb
        if (bannerAdView == null) {
            initBannerAd(CusActivity.instance())
        } else {
            cb.invoke(true)
        }
    }
}
