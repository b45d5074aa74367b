/*
 * Wraps one MyBannerAd in a small state machine with a tick counter, so a banner that should be
 * visible is periodically passed through refresh() again. show() and hide() set the target
 * visibility. From Unknow, show() calls refresh(); from Hided, it only unhides the held container.
 * tick() counts calls while the banner should be visible and calls refresh() once the count
 * reaches the server-configured bannerRefreshTime.
 */
package com.ads

import android.view.View
import com.braverex.jieya.App
import com.braverex.jieya.MyLog

class MyRefreshBannerAd {
    var defaultBanner: MyBannerAd = MyBannerAd()

    @Volatile
    private var curShowAdContainer: View? = null
    private var showedSeconds = 0
    var state: RBState = RBState.Unknow
    var bannerTargetVisibleState = false

    private fun refresh() {
        MyLog.info("MyRefreshBannerAd refresh.....")
        showedSeconds = 0
        // MyBannerAd.show reloads only when it holds no view; otherwise this callback runs at once
        // with true.
        this.defaultBanner.show {
            // If hide() ran while the load was pending, the result is dropped and the state falls
            // back to Unknow.
            if (!bannerTargetVisibleState) {
                curShowAdContainer = null
                this.state = RBState.Unknow
                return@show
            }
            if (bannerTargetVisibleState && it) {
                //show
                defaultBanner.showAd()
                curShowAdContainer = defaultBanner.getAdContainerView()
                this.state = RBState.Showed
            }
        }
    }

    fun show() {
        bannerTargetVisibleState = true
        MyLog.info("RefreshBanner::show state:" + state)
        when (state) {
            RBState.Unknow -> {
                refresh()
            }

            RBState.Hided -> {
                // Hided means a container was held when hide() ran, so making it visible again
                // needs no reload.
                curShowAdContainer?.visibility = View.VISIBLE
            }

            else -> {

            }
        }
    }

    fun tick() {
        if (bannerTargetVisibleState) {
            showedSeconds++
            if (showedSeconds >= App.instance().serverCfg.bannerRefreshTime) {
                refresh()
            }
        }
    }

    fun hide() {
        bannerTargetVisibleState = false

        if (curShowAdContainer != null) {
            curShowAdContainer?.visibility = View.GONE

            state = RBState.Hided
            MyLog.info("[Android refreshBanner real hide]")
        } else {
            // Nothing was showing, so the next show() has to go through refresh().
            state = RBState.Unknow
        }
    }

}
