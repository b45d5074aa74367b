/*
 * Tracks bigNativeVisible for CusActivity: show and hide both hide the banner first, then
 * updateState requests dialog ad 0 only while the flag is set.
 */
package com.ads.adlogic

import com.braverex.jieya.CusActivity

object BigNativeLogic {
    @Volatile
    private var bigNativeVisible = false

    @JvmStatic
    fun show() {
        CusActivity.instance().hideBanner()
        bigNativeVisible = true
        updateState()
    }

    @JvmStatic
    fun hide() {
        CusActivity.instance().hideBanner()
        bigNativeVisible = false
        updateState()
    }

    fun updateState() {
        val cus = CusActivity.instance()
        if (bigNativeVisible) {
            cus.showDialogAd(0)
        }
    }
}
