/*
 * Drives CusActivity's game-facing methods through Host, which calls from its own thread and then
 * runs the main looper. Each test checks the outcome on screen, in Host's stack and started
 * intents, or in the log tags Umeng, Unity, VivoUnionSDK and MyLog. No config server runs, so the
 * fetch fails and the defaults stay; ads fill only after initAds, which many tests call first.
 */
package com.braverex.jieya

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.ads.InterVideoAd
import com.ads.PassLevelAdActivity
import com.ads.StartAdActivity
import com.ads.VideoAdUtils
import com.protol.PrivacyPolicyActivity
import com.protol.TermsActivity
import com.vivo.mobilead.unified.reward.RewardVideoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The game's calls into CusActivity, with no config server running. */
@RunWith(RobolectricTestRunner::class)
class GameCallsTest {
    private val host = Host()
    /**
     * JUnit builds a new instance per test, so each test gets a fresh Host and a freshly started
     * game.
     */
    private val game = host.start()

    @After
    fun close() = host.close()

    private fun logs(tag: String = "MyLog") = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun initAds() = host.game { game.initAds() }

    private fun banner(): View = (game.window.decorView.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    @Test
    fun gameScreenLogsInTwoSecondsAfterStartAndKeepsDefaultsWithNoServer() {
        // The login log appears between 1.5 and 2.5 s after start, while the failed fetch is
        // logged before 1.5 s.
        host.pass(1.5)
        assertFalse(logs().any { it.startsWith("vivo 登录成功") })
        assertTrue(logs().any { it.startsWith("获取远程配置失败") })
        assertEquals(listOf(3, 0, 0, 1), listOf(game.nextLevelCPAdsStart(), game.nextLevelCPAds(), game.gameRefreshCPAds(), game.passLevelAds()))
        assertFalse(game.isInExam())
        host.pass(1.0)
        assertTrue(logs().any { it.startsWith("vivo 登录成功") })
    }

    @Test
    fun rewardVideoPlaysOnlyAfterInitAdsAndRewardReachesUnityOnResume() {
        // As in a new process: other tests' ads have loaded a video.
        VideoAdUtils.mRewardVideoAd = null
        VideoAdUtils.bAdReady = false
        VideoAdUtils.bLoading = false
        // Names the game object and method that the reward is sent to.
        game.setHostInfo("Player", "OnReward")
        // A second tap while the first load runs starts no second load, so one retry follows.
        host.game { game.showVideoAd("coins"); game.showVideoAd("coins") }
        assertEquals("视频还未准备好,请稍后重试!", ShadowToast.getTextOfLatestToast())
        // Without initAds every load fails; 5.5 s covers the first load and its retry, so exactly
        // two failures are logged.
        host.pass(5.5)
        assertEquals(2, logs().count { it.startsWith("VideoAdUtils onAdFailed") })
        initAds()
        // Full Umeng init and the vivo union SDK start come with initAds; start-up only pre-inits
        // Umeng.
        assertTrue(logs("Umeng").contains("init YOUR_UMENG_APPKEY vivo"))
        assertTrue(logs("VivoUnionSDK").any { it.startsWith("initSdk") })
        host.game { game.showVideoAd("coins") }
        assertTrue(host.top is RewardVideoActivity)
        // 3.5 s lets the video screen close and the game resume, which is when the reward goes to
        // Unity.
        host.pass(3.5)
        assertEquals(game, host.top)
        assertEquals(listOf("UnitySendMessage Player.OnReward(coins)"), logs("Unity"))
        assertFalse(game.hasResumeAd)
    }

    @Test
    fun dialogAdFallsBackToTheSecondAdThenToTheLogLine() {
        // Before initAds both dialog ad ids fail in turn, and only then is the fallback line
        // logged.
        host.game { game.showSingleDialogAd() }
        assertEquals(
            listOf("loadInterstitialAd called! adId:YOUR_DIALOG_AD_ID_1", "loadInterstitialAd called! adId:YOUR_DIALOG_AD_ID_2", "应该显示其他的...."),
            logs().filter { it.startsWith("loadInterstitialAd") || it.startsWith("应该") })
        initAds()
        host.game { game.showDialogAd(0) }
        assertTrue(logs().contains("MyInterstitialAd onAdShow"))
        assertTrue(logs("Umeng").contains("onEvent appEve 41000"))
        host.game { game.hideSingleDialogAd(); game.hideDialogAd() }
        assertTrue(logs().containsAll(listOf("===> hideSingleDialogAd", "===> hideDialogAd")))
    }

    @Test
    fun bigNativeAdHidesTheBannerAndShowsTheDialogAd() {
        initAds()
        // The banner is shown first so that its hiding by the big native ad can be seen.
        host.game { game.showBanner() }
        assertEquals(View.VISIBLE, banner().visibility)
        host.game { game.showBigNativeAd() }
        assertEquals(View.GONE, banner().visibility)
        assertTrue(logs().contains("MyInterstitialAd onAdShow"))
        host.game { game.hideBigNativeAd() }
        assertEquals(View.GONE, banner().visibility)
        assertEquals(1, logs().count { it == "===> showSingleDialog" })
    }

    @Test
    fun resumeSplashTriesTheSecondIdOnceOnlyAfterThePlayerLeft() {
        val controller = host.stack.last()
        // A full leave-and-return cycle of the game, as when the player goes home and comes back.
        controller.userLeaving().pause().stop().restart().resume()
        host.game { game.checkResumeAd() }
        val screens = listOf(StartAdActivity::class.java.name, CusActivity::class.java.name)
        // started holds the splash and the return to the game; the splash has already finished, so
        // only the game is left on the stack.
        assertEquals(screens, host.started.map { it.component!!.className })
        assertEquals(1, logs().count { it == "使用 备用开屏 id" })
        assertEquals(listOf(game), host.stack.map { it.get() })

        // With an ad click flagged, the next return opens no splash and the flag is cleared.
        App.instance().adClicked = true
        controller.userLeaving().pause().stop().restart().resume()
        host.game { game.checkResumeAd() }
        assertEquals(screens, host.started.map { it.component!!.className })
        assertFalse(App.instance().adClicked)
    }

    @Test
    fun nextLevelSplashShowsTheAdThenGoesBackToTheGame() {
        initAds()
        host.game { game.showNextLevelAd() }
        val splash = host.top as StartAdActivity
        assertEquals(1, splash.rlLayout!!.childCount)
        // 5.5 s lets the splash ad end and its screen finish, handing back to the game.
        host.pass(5.5)
        assertEquals(game, host.top)
        assertTrue(splash.isDestroyed)
        assertTrue(logs("Umeng").contains("onEvent splashEve 11000"))
        // The ad screen was the app's own, so no resume ad follows it.
        host.game { game.checkResumeAd() }
        assertEquals(2, host.started.size)
    }

    @Test
    fun passLevelAdShowsThenGoesBackToTheGame() {
        initAds()
        host.game { game.showInterVideoAd() }
        val ad = host.top as PassLevelAdActivity
        assertEquals(1, ad.rlLayout!!.childCount)
        host.pass(5.5)
        assertEquals(game, host.top)
        assertTrue(ad.isDestroyed)
    }

    @Test
    fun interVideoAdShowsAsSoonAsLoaded() {
        initAds()
        // Called from the test thread rather than through Host.game, so follow is needed to run
        // the posted load and show answers.
        InterVideoAd().showAd()
        host.follow()
        assertEquals(listOf("InterVideoAd onAdReady", "InterVideoAd onAdShow"), logs().filter { it.startsWith("InterVideoAd") })
    }

    @Test
    fun reportsAndAdEventsReachUmeng() {
        host.game { game.report("level_start"); game.report("level_end", "7"); game.logPassLevelCount() }
        assertTrue(logs("Umeng").containsAll(listOf("onEvent level_start", "onEvent level_end 7", "onEvent appEve 51000")))
    }

    @Test
    fun privacyPolicyAndTermsOpenWithTheirText() {
        // Both documents are checked alike: open, read the text inside the scroll view, finish,
        // and expect the game back on top.
        for ((call, screen, text) in listOf(
            Triple({ game.gotoYinsiActivity() }, PrivacyPolicyActivity::class.java, R.string.privacy_policy),
            Triple({ game.gotoFuwuxieyiActivity() }, TermsActivity::class.java, R.string.terms))) {
            host.game(call)
            val top = host.top!!
            assertEquals(screen, top.javaClass)
            val shown = ((top.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView).getChildAt(0) as TextView).text
            assertEquals(game.getString(text), shown.toString())
            top.finish()
            // finish only marks the screen; follow pops it and resumes the game.
            host.follow()
            assertEquals(game, host.top)
        }
    }

    @Test
    fun moreGamesOpensTheStore() {
        host.game { game.moreGames() }
        // started never holds the launch intent, so single also proves the app made exactly one
        // start; having no component, this intent opens no screen.
        val intent = host.started.single()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market", intent.data!!.scheme)
    }

    @Test
    fun backAsksToConfirmAndOnlyConfirmingClosesTheGame() {
        // The negative button cancels and the positive one confirms, as the finish checks show.
        host.game { game.xxBackPressed() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        host.follow()
        assertFalse(game.isFinishing)
        host.game { game.xxBackPressed() }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.follow()
        assertTrue(game.isFinishing)
    }

    @Test
    fun vibratesForTheGivenTime() {
        host.game { game.vibrator(300) }
        // The shadow vibrator records the last duration requested.
        assertEquals(300L, shadowOf(game.vibrator).milliseconds)
    }
}
