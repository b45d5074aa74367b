/*
 * One shared instance holds the application context that both event methods hand to Umeng, so
 * initOCPX must run before them or they pass a null context.
 */
package org.cocos2dx.javascript

import android.app.Activity
import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Ad and splash events, sent as Umeng events with the code as label.
 */
class OpEvent private constructor() {
    private var context: Context? = null

    companion object {
        private val instance = OpEvent()

        @JvmStatic
        fun getInstance(): OpEvent = instance
    }

    fun initOCPX(activity: Activity) {
        // The application context, so no activity is kept alive.
        context = activity.applicationContext
    }

    fun appEve(code: Int) {
        MobclickAgent.onEvent(context, "appEve", code.toString())
    }

    fun splashEve(code: Int) {
        MobclickAgent.onEvent(context, "splashEve", code.toString())
    }
}
