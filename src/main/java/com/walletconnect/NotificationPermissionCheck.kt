package com.walletconnect

import com.walletconnect.BaseViewModel.Companion.withIoContext
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Class, that checks for push notification permissions and asks the user to enable them
 */
class NotificationPermissionCheck(
        private val viewModel: WalletDetailsViewModel,
        private val activity: Activity
)
{

    /**
     * Listener for the notification permission dialog, opens the app notification settings
     */
    class NotificationSettingsOpener(
            private val viewModel: WalletDetailsViewModel,
            private val activity: Activity
    ) : ResultListener
    {

        override fun onStatus(status: Int)
        {
            // The dialog's positive button reports a status: ask for the permission, then open the settings.
            ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    123
            )
            // Create Intent, that opens the settings
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            // Uses the same request code, 123, as the permission request above.
            activity.startActivityForResult(intent, 123)
        }

        // Bundle results are ignored; only onStatus acts on the dialog.
        override fun onResult(bundle: Bundle?)
        {
        }

    }

    /**
     * Checks for notification permission and shows the explanation dialog, if it is missing
     * and notifications are enabled
     */
    suspend fun check()
    {
        // The permission check and the storage calls run inside withIoContext, and check()
        // suspends until they finish.
        withIoContext {
            // Check, if notification permission is granted; below Android 13 no runtime permission exists
            val permissionGranted = if (Build.VERSION.SDK_INT >= 33)
            {
                // Checked against the notification manager's context, not the activity passed in.
                ContextCompat.checkSelfPermission(
                        viewModel.notificationManager.context,
                        Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
            else
            {
                true
            }
            if (!permissionGranted)
            {
                // User will not be bothered, if notifications are disabled
                val notificationsEnabled = viewModel.localStorage.areNotificationsEnabled()
                // The request is saved before the dialog is shown, whatever the user then picks.
                if (notificationsEnabled)
                {
                    // Save, that we asked to show notifications
                    viewModel.localStorage.saveNotificationRequest()

                    // Show dialog with explanation
                    viewModel.showDialog(
                            DialogParams(
                                    0,
                                    dialogTitleId = fenbenia.digital.R.string.NotificationPermissionDialog_Title,
                                    dialogMessage = fenbenia.digital.R.string.NotificationPermissionDialog_Message,
                                    negativeButton = fenbenia.digital.R.string.ButtonTitle_Deny,
                                    positiveButton = fenbenia.digital.R.string.Dialog_Button_OkayCool
                            ),
                            listener = NotificationSettingsOpener(viewModel, activity)
                    )
                }
            }
        }
    }
}
