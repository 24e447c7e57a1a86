/*
 * Loads the nekoton_ffi native library and hands its log output to VenomLogger. start must run
 * before any Library call, because it loads the native code first and then calls Library.init,
 * while shutdown calls Library.shutdown.
 */
package fenbenia.digital.app.nativLibraries

import androidx.annotation.Keep
import com.walletconnect.oo0
import digital.fenbenia.nekoton_ffi.Library
import digital.fenbenia.nekoton_ffi.Logger
import digital.fenbenia.nekoton_ffi.LoggerLevel

@Keep
object Venom {
    fun shutdown() {
        Library.shutdown()
    }

    fun start() {
        // загрузка нативной библиотеки
        System.loadLibrary("nekoton_ffi")
        Library.init(VenomLogger())
    }

    class VenomLogger : Logger {
        /**
         * INFO and DEBUG pass only the tag and 4 to oo0.u0 and leave out the message. ERROR and
         * TRACE also pass the message to oo0.v0. Any other level is dropped.
         */
        override fun log(level: LoggerLevel, message: String) {
            when (level) {
                LoggerLevel.INFO -> {
                    oo0.u0("VENOM", 4)
                }
                LoggerLevel.DEBUG -> {
                    oo0.u0("VENOM", 4)
                }
                LoggerLevel.ERROR -> {
                    oo0.v0(message, "VENOM", 4)
                }
                LoggerLevel.TRACE -> {
                    oo0.v0(message, "VENOM", 4)
                }
                else -> {}
            }
        }

        /**
         * Reports TRACE as the lowest level, so the library is not told to hold back any level.
         */
        override fun minLevel() = LoggerLevel.TRACE
    }
}
