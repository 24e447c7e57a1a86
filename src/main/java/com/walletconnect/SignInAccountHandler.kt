/*
 * Passes a Google sign-in account to the backup fragment's view model, blocking the calling thread
 * with runBlocking until the suspending signIn returns.
 */
package com.walletconnect

import kotlin.Unit
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking

internal class SignInAccountHandler(
    private val fragment: BackupFragment,
) : (GoogleSignInAccount) -> Unit {
    override fun invoke(it: GoogleSignInAccount) {
        val vs = fragment.getStateViewModel()
        val context = fragment.requireContext()
        runBlocking {
            vs.signIn(context, it)
        }
    }
}
