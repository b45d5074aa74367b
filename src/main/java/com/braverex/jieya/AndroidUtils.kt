/*
 * Two stateless lookups: the app's own version name, and the current process name found by
 * reflection.
 */
package com.braverex.jieya

import android.content.Context

object AndroidUtils {
    @JvmStatic
    fun getAppVersionName(context: Context): String? {
        // versionName is null when the manifest declares none.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * The process name from android.app.ActivityThread, which has no public API before API 28.
     */
    @JvmStatic
    fun getCurrentProcessNameByAT(): String? {
        return try {
            // Any reflection failure is printed and turned into null.
            Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName").invoke(null) as String?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
