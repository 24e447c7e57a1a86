/*
 * Brings Drive backups in line with the given wallets: each group that holds a private key needs
 * one JSON file named after the group. Files that match no such group, except .account, are
 * deleted. Groups without a file get their encrypted seed written to a private local file and then
 * uploaded. The run stops early if Drive is unavailable, the listing fails, or nothing differs.
 */
package com.walletconnect

import com.google.gson.Gson
import android.content.Context
import android.security.keystore.UserNotAuthenticatedException
import com.google.api.services.drive.model.File
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import fenbenia.digital.data.dto.backups.DriveWalletDto

suspend fun DriveRepositoryImpl.updateWallets(newWallets: List<TotalWalletDto>) {

    // An error is reported only if backup is enabled; either way the sync stops.
    val service = getDrive() ?: run {
        if (keyStore.isDriveBackupEnabled()) {
            errorReporter.report(UserNotAuthenticatedException())
        }
        return
    }

    // A null listing ends the sync; an empty list carries on.
    val files: List<File> = getAllFiles(
        "mimeType='application/json'",
        "",
        newWallets
    ) ?: return

    val rememberWallets = newWallets.filter {
        !it.pKey.isNullOrEmpty()
    }

    val s = rememberWallets.map {
        it.group
    }

    val check = files.map {
        it.name
    }

    val notExitsWallets = arrayListOf<TotalWalletDto>()
    rememberWallets.forEach {
        if (!check.contains(it.group)) {
            // One upload per group: two keyed wallets in group A with no file A queue only the
            // first.
            if (!notExitsWallets.map { wallet -> wallet.group }.contains(it.group)) {
                notExitsWallets.add(it)
            }
        }
    }

    val deleteWallets = files.filter {
        !s.contains(it.name) && it.name != ".account"
    }

    if (notExitsWallets.isEmpty() && deleteWallets.isEmpty()) {
        return
    }

    // Pending uploads with no remote files at all are reported as needing Google sign-in instead.
    if (files.isEmpty()) {
        errorReporter.report(GoogleAuthRequiredException())
        return
    }

    // One local-time stamp with no zone is shared by every file written in this run.
    val lastModified =
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.US
        ).format(Date())

    deleteWallets
        .forEach {
            service.files().delete(it.id).execute()
            it.id
            oo0.u0(null, 6)
        }

    notExitsWallets.forEach {
        val wallet = WalletMappers.toWalletEntity(it, true)
        val encrypted = encryptWalletSeed(
            wallet,
            android.util.Base64.decode(
                publicKey,
                android.util.Base64.DEFAULT,
            ),
        )

        val fileName = it.group
        // MODE_PRIVATE replaces any existing local file with the same name.
        val file = contextProvider.context.openFileOutput(
            fileName, Context.MODE_PRIVATE
        )

        val text = DriveWalletDto(
            lastModified,
            encrypted,
        )
        val content = Gson().toJson(text)


        val outputStreamWriter = OutputStreamWriter(file)
        outputStreamWriter.write(content)
        outputStreamWriter.close()

        uploadFile(
            drive = service,
            name = fileName,
        )
    }
}
