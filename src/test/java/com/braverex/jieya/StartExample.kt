/*
 * Entries are separated by semicolons: "wait" with a number of seconds passes time through Host,
 * and anything else names a CusActivity method followed by its space-separated arguments. Nothing
 * is asserted; each call and any non-null result are printed.
 */
package com.braverex.jieya

import com.sun.net.httpserver.HttpServer
import configserver.ConfigServer
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start example (see README): the app from its launcher intent, with the config server
 * stand-in serving stubs/server_cfg.json, then the game's calls from -Dcalls, in order.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    companion object {
        private var server: HttpServer? = null

        @BeforeClass
        @JvmStatic
        fun serve() {
            // The path is resolved against the test run's working directory.
            server = ConfigServer.serve(Host.CONFIG_URL, File("stubs/server_cfg.json").readText())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server?.stop(0)
        }
    }

    @Test
    fun run() {
        val host = Host()
        val game = host.start()
        // Example: -Dcalls="initAds; wait 0.5; showBanner" runs initAds, passes half a second,
        // then runs showBanner; blank entries are skipped.
        for (call in System.getProperty("calls", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> $call")
            val words = call.split(Regex("\\s+"))
            if (words[0] == "wait") {
                host.pass(words[1].toDouble())
                continue
            }
            // Matched by name and argument count alone; first throws NoSuchElementException when
            // nothing matches.
            val method = CusActivity::class.java.methods.first { it.name == words[0] && it.parameterCount == words.size - 1 }
            val args = method.parameterTypes.mapIndexed { i, type ->
                when (type) {
                    // Int, Long and Boolean parameters are parsed; any other type gets the raw
                    // word.
                    Int::class.java -> words[i + 1].toInt()
                    Long::class.java -> words[i + 1].toLong()
                    Boolean::class.java -> words[i + 1].toBoolean()
                    else -> words[i + 1]
                }
            }
            host.game { method.invoke(game, *args.toTypedArray())?.let { println("< $call: $it") } }
        }
        host.close()
    }
}
