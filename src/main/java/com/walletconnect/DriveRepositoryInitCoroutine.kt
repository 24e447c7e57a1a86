/*
 * Copies the stored folder and public key from preferences into the repository's fields.
 */
package com.walletconnect

internal suspend fun DriveRepositoryImpl.loadPendingFromPreferences() {
    folder = preferences.getFolder()
    publicKey = preferences.getPublicKey()
}
