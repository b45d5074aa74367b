/*
 * Sets up process-wide state when the app starts. It stores itself for instance(), pre-initialises
 * Umeng analytics, suppresses the hidden-API warning dialog and derives screen scaling flags from
 * the display size. Only in the main process does it request remote config through Strategy. Full
 * start-up of the vivo ad SDK, the vivo union SDK and Umeng is left to public methods that callers
 * invoke later; initUmengSDK follows the preInit already done in onCreate.
 */
package com.braverex.jieya

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.vivo.mobilead.manager.VInitCallback
import com.vivo.mobilead.manager.VivoAdManager
import com.vivo.mobilead.model.VAdConfig
import com.vivo.mobilead.model.VCustomController
import com.vivo.mobilead.model.VivoAdError
import com.vivo.unionsdk.open.VivoConfigInfo
import com.vivo.unionsdk.open.VivoUnionSDK

class App : Application() {
    /**
     * Built on the thread that constructs App, which is the main thread for an Application, so
     * myLooper() is non-null here.
     */
    var handler = Handler(Looper.myLooper()!!)

    var serverCfg = ServerCfg()
    var bSmallPhone = false
    var bInExam = false
    var scaleFactory = 1.0f
    var adClicked = false

    companion object {
        /**
         * Assigned in onCreate, so instance() throws NullPointerException if called before
         * onCreate runs.
         */
        private var app: App? = null

        @JvmStatic
        fun instance(): App = app!!

        const val IgnoreAllAd = false

        const val MediaID = "YOUR_VIVO_MEDIA_ID"
        const val SplashAdId = "YOUR_SPLASH_AD_ID"                   //开屏广告
        const val CustomSplashAdId = "YOUR_CUSTOM_SPLASH_AD_ID"      //自定义开屏广告
        const val BannerAdId = "YOUR_BANNER_AD_ID"                   //横幅广告
        const val InterstitialAd = "YOUR_INTERSTITIAL_AD_ID"         //插屏广告
        const val InterstitialAd2 = "YOUR_INTERSTITIAL_AD_ID_2"      //插屏广告
        const val InterVideoAdId = "YOUR_INTER_VIDEO_AD_ID"          //插屏视频广告
        const val VideoAdId = "YOUR_VIDEO_AD_ID"                     //视频广告
        const val PassLevelAdId = "YOUR_PASS_LEVEL_AD_ID"            //视频广告

        const val Umeng_AppKey = "YOUR_UMENG_APPKEY"
        const val App_Id = "YOUR_VIVO_APP_ID"

        const val Umeng_Channel = "vivo"
        const val bDebug = false
        const val SplashAdToggle = true     //开屏广告开关
    }

    override fun onCreate() {
        super.onCreate()
        app = this
        preInitUmengSdk()
        closeAndroidPDialog()

        val dm = resources.displayMetrics
        var width = dm.widthPixels
        var height = dm.heightPixels

        // Scale relative to a 720 px wide layout, so a 1080 px wide screen gives 1.5.
        scaleFactory = width / 720f
        // Set from the width-to-height ratio: 1080×1920 gives 0.5625, so true, while 1080×2340
        // gives about 0.46, so false.
        bSmallPhone = width.toFloat() / height >= 0.5f

        MyLog.info("当前版本: " + AndroidUtils.getAppVersionName(this))

        // 只在主进程中初始化
        val pName = AndroidUtils.getCurrentProcessNameByAT()
        // Other processes of the same app also create App, and this check keeps the remote config
        // request to the main process only.
        if (packageName == pName) {
            MyLog.info("-----获取远程配置")
            Strategy.reqDepenCfg()      //获取远程配置
        }
    }

    fun initVivoAdSdk(cb: (bSuccess: Boolean) -> Unit) {
        // The logged total covers only the time until init returns, not the time until cb is
        // invoked.
        val startTime = System.currentTimeMillis()
        Log.d("SDKInit", "start:$startTime")

        val vadConfig = VAdConfig.Builder().setMediaId(MediaID).setDebug(false).setCustomController(
            object : VCustomController() {}).build()
        // Maps the SDK's result onto cb: true on success, false on any failure, and the
        // VivoAdError is dropped.
        val listener = object : VInitCallback {
            override fun suceess() {
                cb(true)
            }

            override fun failed(adError: VivoAdError) {
                cb(false)
            }
        }

        VivoAdManager.getInstance().init(this, vadConfig, listener)

        val endTime = System.currentTimeMillis()
        Log.d("SDKInit", "end:$endTime, total=${endTime - startTime}")
    }

    fun initVivoLianYun() {
        val info = VivoConfigInfo()
        info.setPassPrivacy(false)
        VivoUnionSDK.initSdk(this, App_Id, false, info)
    }

    private fun preInitUmengSdk() {
        UMConfigure.preInit(this, Umeng_AppKey, Umeng_Channel)     // 友盟统计预初始化
        UMConfigure.setLogEnabled(false)
    }

    fun initUmengSDK() {
        UMConfigure.init(this, Umeng_AppKey, Umeng_Channel, UMConfigure.DEVICE_TYPE_PHONE, null)

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    // 关闭Android P的hidden api警告对话框
    private fun closeAndroidPDialog() {
        // Any reflection failure, such as the method or field being absent, is caught and printed,
        // so onCreate carries on.
        try {
            val aClass = Class.forName("android.app.ActivityThread")
            var declaredMethod = aClass.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            // Passing null works because currentActivityThread is static, and it returns the
            // instance whose field is set below.
            val currentActivityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(currentActivityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
