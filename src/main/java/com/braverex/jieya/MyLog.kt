/*
 * Writes info lines under the fixed tag MyLog, which the tests read back.
 */
package com.braverex.jieya

import android.util.Log

object MyLog {
    @JvmStatic
    fun info(msg: String) {
        Log.i("MyLog", msg)
    }
}
