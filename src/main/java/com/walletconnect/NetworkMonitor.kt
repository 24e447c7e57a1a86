/*
 * Reports the device's connection type to AuthStateProvider callers, both on demand and by push.
 * The constructor registers a receiver for connectivity-change broadcasts, and on each broadcast
 * the receiver recomputes the type and hands it to every registered listener. The same computation
 * answers isOnline, so polled and pushed answers agree.
 */
package com.walletconnect

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import java.util.Collections

class NetworkMonitor(
    private val appContext: Context
) : AuthStateProvider {

    /**
     * A set, so adding the same listener twice keeps one entry and one removal drops it.
     */
    private val listeners = Collections.synchronizedSet(mutableSetOf<AuthStateProvider.ConnectionListener>())

    init {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registration happens once per instance, at construction, so every NetworkMonitor created
        // adds its own receiver to the given context.
        appContext.registerReceiver(ConnectivityReceiver(), intentFilter)
    }

    override fun isOnline(): Boolean {
        return getNetworkType() != AuthStateProvider.ConnectionType.OFFLINE
    }

    override fun addListener(listener: AuthStateProvider.ConnectionListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: AuthStateProvider.ConnectionListener) {
        listeners.remove(listener)
    }

    @SuppressLint("MissingPermission")
    private fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetworkInfo
        // A missing active network, as with airplane mode, counts as unavailable.
        return activeNetwork != null && activeNetwork.isConnected == true
    }

    /**
     * Wi-Fi is tested before mobile, so a device connected to both reports WIFI; connected to
     * neither, or with no active network, it reports OFFLINE.
     */
    private fun getNetworkType(): AuthStateProvider.ConnectionType {
        val context = appContext
        if (isNetworkAvailable(context)) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (info != null && info.isConnected) {
                return AuthStateProvider.ConnectionType.WIFI
            }
        }

        // Availability is queried again instead of reusing the first result, so the mobile check
        // runs on a fresh reading.
        if (isNetworkAvailable(context)) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
            if (info != null && info.isConnected) {
                return AuthStateProvider.ConnectionType.MOBILE
            }
        }

        return AuthStateProvider.ConnectionType.OFFLINE
    }

    /**
     * Inner, so each broadcast reads the outer instance's listeners and calls its getNetworkType.
     */
    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connectionType = getNetworkType()
            for (listener in listeners) {
                listener.onConnectionChanged(connectionType)
            }
        }
    }
}
