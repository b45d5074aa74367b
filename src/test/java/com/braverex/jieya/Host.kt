/*
 * stack lists activity controllers with the top last. Each step that may start or finish a screen
 * ends in follow, which loops until no start is pending and the top is not finishing.
 */
package com.braverex.jieya

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlin.concurrent.thread

/**
 * Plays Android's part under Robolectric: starts the launcher activity, opens each activity the
 * app starts (an existing one, as CusActivity's singleTask, comes back to the front) and closes
 * finished ones; the game's calls come from a thread of their own, as Unity's do.
 */
class Host {
    companion object {
        /** R.string.cfg_url, which the app can't read before it starts, and it fetches at its start. */
        const val CONFIG_URL = "http://127.0.0.1:8911/cfg.json"
    }

    val app = RuntimeEnvironment.getApplication()!!
    val stack = ArrayList<ActivityController<out Activity>>()
    val started = ArrayList<Intent>()
    val top: Activity? get() = stack.lastOrNull()?.get()

    fun start(): CusActivity {
        // The launch intent is opened directly, so it never enters started.
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        follow()
        return top as CusActivity
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create through resume and visible, so the new screen is on top and resumed at
        // once.
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    fun follow() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = stack.lastOrNull() ?: return
            val intent = shadowOf(app).nextStartedActivity
            if (intent != null) {
                started.add(intent)
                // An intent without a component, such as the store search, is recorded but opens
                // nothing.
                val name = intent.component?.className ?: continue
                if (!current.get().isFinishing && intent.flags and Intent.FLAG_ACTIVITY_NO_USER_ACTION == 0) {
                    current.userLeaving()
                }
                current.pause().stop()
                // Example: with a stack of game then splash, the splash starts the game; the game
                // is at index 0, so the splash is destroyed and the game restarts and resumes.
                val task = stack.indexOfFirst { it.get().javaClass.name == name }
                if (task < 0) {
                    open(intent)
                } else {
                    while (stack.size > task + 1) stack.removeAt(stack.size - 1).destroy()
                    stack.last().restart().resume()
                }
            } else if (current.get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
            } else {
                return
            }
        }
    }

    /** The game's call, from its own thread. */
    fun game(call: () -> Unit) {
        // join makes the call's posts land on the main looper before follow runs them.
        thread { call() }.join()
        follow()
    }

    /** Seconds pass on the wall clock (the game's 1 s Timer) and on the main looper's clock alike. */
    fun pass(seconds: Double) {
        // 2.5 s makes 25 steps of 100 ms, each sleeping for the wall-clock Timer and moving the
        // looper's clock for delayed posts; a remainder under 0.1 s is dropped.
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            follow()
        }
    }

    fun close() {
        // Only the top screen is resumed, so only it is paused and stopped before destroy.
        stack.removeLastOrNull()?.pause()?.stop()?.destroy()
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).destroy()
    }
}
