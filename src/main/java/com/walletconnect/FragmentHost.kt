package com.walletconnect

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import fenbenia.digital.R

/** AppActivity's navigator: screens go into app_navigation_content, dialogs are shown over them. */
class FragmentHost(activity: FragmentActivity, fragmentManager: FragmentManager) :
    AppNavigator(activity, R.id.app_navigation_content, fragmentManager) {

    /** View models navigate from their IO coroutines; fragment transactions run on the main thread. */
    override fun applyCommands(commands: Array<out Command>) {
        if (Looper.myLooper() == Looper.getMainLooper()) super.applyCommands(commands)
        else Handler(Looper.getMainLooper()).post { super.applyCommands(commands) }
    }

    override fun applyCommand(command: Command) {
        if (command is ShowDialog) {
            (command.screen.createFragment(fragmentFactory) as DialogFragment).show(fragmentManager, command.screen.screenKey)
        } else if (command is ScanQr) {
            QRCodeScanner.Builder(activity).create().scan()
        } else {
            super.applyCommand(command)
        }
    }
}
