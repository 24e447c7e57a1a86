package com.walletconnect

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn

/**
 * Activity results that R8 merged into one class, told apart by kind. 5: the Google sign-in of
 * AvailableBackupsFragment; the signed-in account's backups are listed, a result without data
 * is ignored.
 */
class Callback2(private val kind: Int, private val target: Any) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            5 -> {
                val fragment = target as AvailableBackupsFragment
                val data = result.data ?: return
                GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener { fragment.getStateViewModel().signIn(fragment.requireContext(), it) }
            }
        }
    }
}
