/*
 * Applies a peer's HTTP/2 SETTINGS to the connection owning the reader. Under the writer lock,
 * then the connection lock, it merges the new values over the old ones, stores them, queues a
 * listener task and measures the initial window change. It then acks under the writer lock alone,
 * and only after releasing both locks shifts each stream's send limit.
 */
package com.walletconnect

import java.io.IOException

class ApplySettingsTask(
    name: String,
    val reader: Http2Connection.ReaderRunnable,
    val settings: Settings
) : Task(name, true) {
    val clearPrevious = false

    override fun execute(): Long {
        val outer = reader.connection
        var settings: Settings = settings
        val delta: Long
        val streamsToNotify: Array<Http2Stream>?
        synchronized(outer.writer) {
            synchronized(outer) {
                val previous = outer.peerSettings
                if (!clearPrevious) {
                    // Merge the previous peer settings with the new ones; the new values win.
                    val merged = Settings()
                    // Bit i of mask marks slot i as set; for example, if the old mask has bit 4
                    // and the new one lacks it, merged keeps the old value for slot 4.
                    for (i in 0 until 10) {
                        if (((1 shl i) and previous.mask) != 0) {
                            merged.set(i, previous.values[i])
                        }
                    }
                    for (i in 0 until 10) {
                        if (((1 shl i) and settings.mask) != 0) {
                            merged.set(i, settings.values[i])
                        }
                    }
                    settings = merged
                }
                // Example: the window going from 65535 to 131070 gives a delta of 65535.
                delta = settings.initialWindowSize.toLong() - previous.initialWindowSize
                streamsToNotify = if (delta != 0L && !outer.streams.isEmpty()) {
                    // Snapshot under the lock so the loop below can run without it.
                    outer.streams.values.toTypedArray()
                } else {
                    null
                }
                outer.peerSettings = settings
                outer.settingsListenerQueue.schedule(
                    SettingsListenerTask(outer.connectionName + " onSettings", reader, settings),
                    0L
                )
            }
            try {
                outer.writer.applyAndAckSettings(settings)
            } catch (e: IOException) {
                outer.failConnection(e)
            }
        }
        if (streamsToNotify != null) {
            for (stream in streamsToNotify) {
                synchronized(stream) {
                    stream.writeBytesMaximum += delta
                    if (delta > 0L) {
                        (stream as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
