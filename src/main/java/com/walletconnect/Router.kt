package com.walletconnect

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The app's router: Cicerone's Router with the calls the view models make under their own names. */
class Router : com.github.terrakok.cicerone.Router() {
    fun navigate(screen: Screen) = navigateTo(screen)
    fun navigate(root: Screen, forward: Screen) = newRootChain(root, forward)
    fun replace(screen: Screen) = replaceScreen(screen)
    fun back() = exit()
    fun goBack() = exit()
    fun navigateBack() = exit()
    fun d(screen: Screen) = navigateTo(screen)

    /** Shows the screen's fragment as a dialog over the current screen (FragmentHost runs it). */
    fun showFragment(screen: FragmentScreen) = executeCommands(ShowDialog(screen))

    /** Starts the QR scanner for its result, which AppActivity.onActivityResult hands on (FragmentHost runs it). */
    fun scanQr() = executeCommands(ScanQr())
}

class ShowDialog(val screen: FragmentScreen) : Command

class ScanQr : Command
