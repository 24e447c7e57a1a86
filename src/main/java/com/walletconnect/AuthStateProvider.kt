/*
 * Reports whether the device is online, and tells registered listeners the new connection type
 * when it changes.
 */
package com.walletconnect

interface AuthStateProvider {
    fun isOnline(): Boolean
    fun addListener(listener: ConnectionListener)
    fun removeListener(listener: ConnectionListener)

    enum class ConnectionType { WIFI, MOBILE, OFFLINE }

    fun interface ConnectionListener {
        fun onConnectionChanged(type: ConnectionType)
    }
}
