/*
 * Starts the app through Host while a fixed config is served on the loopback address. It then
 * checks what start-up derived from the screen and from that config, and that a banner refreshes
 * on the served interval. The server starts once before all tests and stops after them; each test
 * closes its own Host.
 */
package com.braverex.jieya

import com.sun.net.httpserver.HttpServer
import configserver.ConfigServer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The app starts with the remote config stand-in serving. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private var server: HttpServer? = null

        @BeforeClass
        @JvmStatic
        fun serve() {
            // Every count differs, so a getter reading the wrong field fails the list comparison;
            // ignoreVersion must equal the app's version name for the exam check to pass.
            server = ConfigServer.serve(
                Host.CONFIG_URL,
                """{"passLevelAds":4,"nextLevelCPAds":5,"nextLevelCPAdsStart":6,"gameRefreshCPAds":7,"bannerRefreshTime":2,"ignoreVersion":"1.0"}"""
            )
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server?.stop(0)
        }
    }

    private val host = Host()

    @After
    fun close() = host.close()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun startReadsTheScreenAndTheServedConfig() {
        val game = host.start()
        // One second lets the background fetch finish and its posted update run on the main
        // looper.
        host.pass(1.0)
        val app = App.instance()
        // The qualifiers on this test fix the screen that both values come from.
        assertEquals(1.5f, app.scaleFactory)
        assertTrue(app.bSmallPhone)
        assertTrue(ShadowLog.getLogsForTag("Umeng").any { it.msg.startsWith("preInit") })
        assertEquals(listOf(6, 5, 7, 4), listOf(game.nextLevelCPAdsStart(), game.nextLevelCPAds(), game.gameRefreshCPAds(), game.passLevelAds()))
        assertEquals(2, app.serverCfg.bannerRefreshTime)
        assertTrue(game.isInExam())
    }

    @Test
    fun bannerShowsAtTheBottomHidesAndReloadsAfterTheServedRefreshTime() {
        val game = host.start()
        host.game { game.initAds() }
        // Half a second lets the ad SDK's init answer before the banner is asked for.
        host.pass(0.5)
        host.game { game.showBanner() }
        val banner = game.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(Gravity.BOTTOM, (banner.layoutParams as FrameLayout.LayoutParams).gravity)
        host.game { game.hideBanner() }
        assertEquals(View.GONE, banner.visibility)
        host.game { game.showBanner() }
        assertEquals(View.VISIBLE, banner.visibility)
        // The Timer ticks on the wall clock: 2 to 3 ticks in 2.5 s, and a refresh every 2 ticks.
        host.pass(2.5)
        assertTrue(ShadowLog.getLogsForTag("MyLog").count { it.msg == "MyRefreshBannerAd refresh....." } in 2..3)
    }
}
