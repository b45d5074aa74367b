/*
 * Shows interstitial dialog ads with one fallback. sDialogAd1 is tried first, and sDialogAd2 is
 * tried only when sDialogAd1's show callback reports failure. If both fail, only a log line
 * follows. showDialogAd just delegates to showSingleDialog.
 */
package com.ads.v2

import com.ads.MyInterstitialAd
import com.braverex.jieya.MyLog

object AdMgr {

    var sDialogAd1 = MyInterstitialAd("YOUR_DIALOG_AD_ID_1")
    var sDialogAd2 = MyInterstitialAd("YOUR_DIALOG_AD_ID_2")

    // 显示单页面广告: 播放失败,播放其他...
    fun showSingleDialog() {
        MyLog.info("===> showSingleDialog")

        // The inner bSuc shadows this one, so inside the else branch it holds sDialogAd2's result,
        // not sDialogAd1's.
        sDialogAd1.show { bSuc ->
            if (bSuc) {
                sDialogAd1.showAd()
            } else {
                sDialogAd2.show { bSuc ->
                    if (bSuc) {
                        sDialogAd2.showAd()
                    } else {
                        // 播放其他...
                        MyLog.info("应该显示其他的....")
                    }
                }
            }
        }
    }

    // 隐藏单页面广告
    fun hideSingleDialogAd() {
        MyLog.info("===> hideSingleDialogAd")
    }

    fun showDialogAd() {

        showSingleDialog()
    }

    // 隐藏页面广告
    fun hideDialogAd() {
        MyLog.info("===> hideDialogAd")
    }
}
