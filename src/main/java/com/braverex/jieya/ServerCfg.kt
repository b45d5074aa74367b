/*
 * Holds server-tunable settings with their defaults. CusActivity reads nextLevelCPAdsStart,
 * nextLevelCPAds, gameRefreshCPAds and passLevelAds through App.instance().serverCfg.
 */
package com.braverex.jieya

import java.util.ArrayList

class ServerCfg {

    var crazyAdsToogle: Int = 0
    var gameRefreshCPAds: Int = 0
    var nextLevelCPAds: Int = 0
    var noPrivacyToogle: Int = 0
    var appName: String = "狂野飞车竞速"
    var passLevelAds: Int = 1
    var ignoreVersion: String = ""
    var bannerRefreshTime = 30
    var noPrivacyStartTime = -1L
    var noPrivacyEndTime = -1L
    var crazyAdsStartTime: Long = -1
    var crazyAdsEndTime: Long = -1

    // 疯狂误点视频插屏广告的X方向偏移系数
    var crazyAdsCpAdsXScaleRate: Float = 0.7f

    /**
     * Declared as Float like crazyAdsCpAdsXScaleRate, so fractional values such as the default 1.2
     * fit.
     */
    var crazyAdsXDelayTime = 1.2f     // CP广告停留多久需要调整位置.....

    // 黑名单城市
    var lstBlackCity: ArrayList<String> = ArrayList()

    // 广告黑名单城市
    var lstAdBlackCity = ArrayList<String>()

    var nextLevelCPAdsStart: Int = 3
}
