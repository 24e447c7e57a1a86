package com.walletconnect

import android.util.Log
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's log. Messages go to android.util.Log; [flow] carries messages that the app shows in a
 * dialog (text and link), and [events] tells the app that the session has ended.
 */
object CrashLogger {
    private const val TAG = "Fenbenia"

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val flow = MutableSharedFlow<Pair<String, String?>>()
    val events = MutableSharedFlow<Unit>()
    val logger = LoggerDelegate

    /** A sign-in that finds no user ends the session. */
    suspend fun onUserNotFound() = events.emit(Unit)

    fun logError(tag: String, throwable: Throwable?) {
        Log.e(TAG, tag, throwable)
    }

    fun report(message: String, throwable: Throwable?) = logError(message, throwable)

    /** A message for the user (a failed WalletConnect call): logged, and shown in the app's dialog. */
    fun report(tag: String, message: String) {
        Log.e(TAG, "$tag: $message")
        scope.launch { flow.emit(message to null) }
    }

    fun w(message: String, throwable: Throwable?) {
        Log.w(TAG, message, throwable)
    }

    fun log(message: String, throwable: Throwable?) {
        Log.i(TAG, message, throwable)
    }

    fun logTrace(message: String, throwable: Throwable?) = log(message, throwable)

    object LoggerDelegate {
        fun logError(tag: String, throwable: Throwable?) = CrashLogger.logError(tag, throwable)

        fun log(message: String, throwable: Throwable?) = CrashLogger.log(message, throwable)
    }
}

fun logError(message: String, throwable: Throwable? = null) = CrashLogger.logError(message, throwable)

fun logDebug(message: String?) {
    Log.d("Fenbenia", message.toString())
}
