/*
 * reqDepenCfg reads on a worker thread and writes through App's handler, so serverCfg and bInExam
 * change together in one posted step.
 */
package com.braverex.jieya

import com.google.gson.Gson
import java.net.URL
import kotlin.concurrent.thread

object Strategy {
    /**
     * Fetches the remote config off the main thread; it replaces App's serverCfg on the main
     * thread. A failed fetch or bad JSON leaves the defaults.
     */
    @JvmStatic
    fun reqDepenCfg() {
        val app = App.instance()
        val url = app.getString(R.string.cfg_url)
        thread {
            try {
                val cfg: ServerCfg = Gson().fromJson(URL(url).readText(), ServerCfg::class.java)
                app.handler.post {
                    app.serverCfg = cfg
                    // ignoreVersion names the version under the store's review.
                    app.bInExam = cfg.ignoreVersion == AndroidUtils.getAppVersionName(app)
                    MyLog.info("远程配置已更新")
                }
            } catch (e: Exception) {
                MyLog.info("获取远程配置失败: $e")
            }
        }
    }
}
