package com.walletconnect

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import fenbenia.digital.R
import fenbenia.digital.data.dto.backups.DriveAccountDto

/** The Drive backups list's view model: BackupViewModel2, under the name its coroutines use. */
typealias AvailableBackupsViewModel = BackupViewModel2

/** Asks AvailableBackupsFragment to sign in with Google again. */
val AvailableBackupsViewModel.events3: SingleLiveEvent<kotlin.Unit>
    get() = mutableEvents

val AvailableBackupsViewModel.screens: AuthScreens
    get() = authScreens

val AvailableBackupsViewModel.contextProvider: ContextRepository
    get() = contextRepository

/** The restore screen of a backup account in the given folder. */
fun AuthScreens.backupScreen(accountDto: DriveAccountDto, folderName: String) = createDriveBackup(accountDto, folderName)

/** Lists the backups of every account with the given Drive client, whatever folder was selected before. */
suspend fun BackupFileRepository.prepare() = clearSession()

suspend fun BackupFileRepository.getBackupFiles(drive: Drive?, password: String?) = loadWalletBackups(drive!!, password)

/** Selects the backup folder of the picked account, with its public key. */
suspend fun BackupFileRepository.getBackupFile(folder: String, publicKey: String) = setSelectedFolder(folder, publicKey)

/** Lists the Drive backups of the Google account the user signed in with (its Drive app data, as BackupViewModel.signIn reaches it). */
fun AvailableBackupsViewModel.signIn(context: Context, account: GoogleSignInAccount) {
    val credential = GoogleAccountCredential.usingOAuth2(context, setOf(DriveScopes.DRIVE_APPDATA))
        .apply { selectedAccount = account.account }
    val drive = Drive.Builder(NetHttpTransport(), GsonFactory(), credential)
        .setRootUrl(DriveRepositoryImpl.rootUrl)
        .setApplicationName(context.getString(R.string.app_name)).build()
    launchTracked(null) { loadFile(this, drive) }
}
