/*
 * Backs up and restores wallet secrets in a Google Drive app-data folder. backupWallets recreates
 * a per-user folder and generates a key pair. It writes an .account file holding the public key,
 * the private key wrapped with the password and a derived value, then one file per wallet group
 * whose secret is encrypted under the public key; each file is written to app-private storage and
 * then uploaded by uploadFile into the folder held in folderId. loadAccounts and loadWalletBackups
 * read these files back, unwrapping the private key with the password and decrypting each wallet
 * file, and saveWalletsFromBackup turns the results into wallet entities. getAllFiles pages
 * through Drive listings and hands off to restoreFromOldBackup when it meets an old-format
 * config.json, which rewrites that backup in the new layout; drive, folderId and uploadFailed are
 * shared mutable state, so a Drive client must be set before any listing or upload.
 */
package com.walletconnect

import android.util.Base64
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import dagger.Lazy
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import javax.crypto.BadPaddingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.web3j.utils.Numeric
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.backups.DriveAccountDto
import fenbenia.digital.data.dto.backups.DriveWalletDto
import fenbenia.digital.data.dto.backups.OldDriveBackupDto
import fenbenia.digital.data.entities.WalletEntity
import fenbenia.digital.domain.NetworkTypeEnum

/**
 * keyStore persists the selected folder and public key, while preferences encodes and decodes
 * mnemonics kept on the device.
 */
class DriveRepositoryImpl(
    private val lazyKeyDeriver: Lazy<AuthRepository>,
    private val lazyWalletValidator: Lazy<WalletRepository>,
    val preferences: LocalStorage,
    private val dataCipher: KeyCipher,
    private val keyCipher: EncryptonatorPassword,
    val keyStore: LocalStorage,
    val contextProvider: ContextRepository,
    val errorReporter: ErrorHandlerRepository,
    private val userRepository: UserRepository,
    private val cryptoService: WalletGeneratorRepository,
) : BackupFileRepository {

    companion object {
        /** Where the app's Drive clients send their requests: Google's Drive API, or a local Drive that tests start. */
        @JvmStatic
        var rootUrl: String = Drive.DEFAULT_ROOT_URL
    }

    /**
     * With a SupervisorJob, a failing child coroutine, such as an error report, does not cancel
     * the scope or its other children.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    /**
     * Stays null until backupWallets, loadWalletBackups, loadAccounts, uploadFile or setDrive sets
     * it; while it is null, getAllFiles returns an empty list and deleteFolder does nothing.
     */
    private var drive: Drive? = null
    /**
     * An empty value makes uploadFile skip the upload and stops getAllFiles from filtering
     * non-folder listings by parent.
     */
    private var folderId: String = ""
    var publicKey: String = ""
    /**
     * Reset at the start of backupWallets, set by any failed uploadFile call, and read to form
     * backupWallets' result.
     */
    private var uploadFailed = false

    /** The selected backup folder (folderId), as the init coroutine reloads it from preferences. */
    internal var folder: String
        get() = folderId
        set(value) { folderId = value }

    init {
        scope.launch {
            loadPendingFromPreferences()
        }
    }

    /**
     * The values are persisted first and then mirrored into the in-memory fields;
     * resetSelectedFolder passes empty strings to clear both.
     */
    override suspend fun setSelectedFolder(folder: String, publicKey: String) {
        keyStore.save(folder)
        keyStore.savePublicKey(publicKey)
        this.publicKey = publicKey
        this.folderId = folder
    }

    override suspend fun resetSelectedFolder() {
        setSelectedFolder("", "")
    }

    override suspend fun backupWallets(
        drive: Drive, password: String?, seedValue: String, walletsList: List<WalletEntity>
    ): Boolean {
        this.drive = drive
        uploadFailed = false
        // Removes the existing folder named after the user id, so each backup replaces the
        // previous one instead of adding another folder.
        deleteFolder(null)
        // createFolder returns null when there is no user, no Drive client, or the create request
        // fails.
        val newFolderId = createFolder() ?: run {
            errorReporter.report(Exception("Can't create folder"))
            return false
        }
        folderId = newFolderId

        // A new key pair is made on every backup, so wallet files from earlier backups cannot be
        // read with the new private key.
        val pair = dataCipher.generateKeyPair()
        val publicKeyBase64 =
            Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP)
        setSelectedFolder(newFolderId, publicKeyBase64)
        val publicKey =
            Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP)
        // If no value is derived, the method returns false without reporting, even though the new
        // folder already exists and is selected.
        val seed = cryptoService.deriveAddress(seedValue)
            ?: return false

        // Strips a leading 0x if present, so "0xab12" is stored as "ab12".
        val newSeed =
            Numeric.cleanHexPrefix(seed)

        // The pair's second element fills the private-key slot of the account DTO and its first
        // fills the iv slot, the same order restoreFromOldBackup uses.
        val encryptAccount = keyCipher.wrap(password, pair.private.encoded)
        val accountCfg = DriveAccountDto(
            publicKey,
            encryptAccount.second,
            encryptAccount.first,
            newSeed
        )
        // Mode 0 is Context.MODE_PRIVATE, which overwrites any earlier local .account; uploadFile
        // later reads the file from filesDir by the same name.
        val contFile = contextProvider.context.openFileOutput(".account", 0)
        val outputStreamWriter = OutputStreamWriter(contFile)
        val json = Gson().toJson(accountCfg)
        outputStreamWriter.use { it.write(json) }
        uploadFile(drive, ".account")


        // Local time without a zone; Locale.US keeps the digits ASCII whatever the device locale
        // is.
        val dateNow =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
        // Wallets without a pKey are dropped, and the rest are grouped so each group gives one
        // file, named after the group, holding only its first wallet's secret. For example, two
        // wallets in group "a" and one with a null pKey in "b" produce the single file "a".
        val walletsFiltered = walletsList.filter { it.pKey.isNullOrEmpty().not() }.groupBy { it.group }
        for (wallet in walletsFiltered) {
            val seedEncoded = encryptWalletSeed(wallet.value.first(), pair.public.encoded)

            val walletCfg = DriveWalletDto(dateNow, seedEncoded)
            val contFile =
                contextProvider.context.openFileOutput(wallet.key, 0)
            val outputStreamWriter2 = OutputStreamWriter(contFile)
            outputStreamWriter2.use { it.write(Gson().toJson(walletCfg)) }
            // A null group would throw here.
            uploadFile(drive, wallet.key!!)
        }
        // True only when every upload in this run succeeded; an upload skipped because folderId
        // was empty does not count as a failure.
        return !uploadFailed
    }

    /**
     * Lists every folder in appDataFolder and deletes the ones with a matching name. A
     * SocketException is logged and skipped, while any other error is logged and rethrown;
     * deleteAll also drops the Drive client.
     */
    override suspend fun deleteFolder(name: String?, deleteAll: Boolean) {
        val drive = this.drive ?: return
        val userId = userRepository.loadUser()?.id ?: ""
        val filteredFileList =
            getAllFiles("mimeType='application/vnd.google-apps.folder'", null, null)
        if (filteredFileList != null) {
            for (file in filteredFileList) {
                // Without an explicit name the folder named after the user id is removed
                if (file.name != (name ?: userId)) continue
                try {
                    drive.files().delete(file.id).execute()
                    logDebug(null)
                } catch (e: Exception) {
                    logError(e.stackTraceToString())
                    when (e) {
                        is SocketException -> {}
                        else -> throw e
                    }
                }
            }
        }
        if (deleteAll) {
            this.drive = null
        }
    }

    /**
     * Pairs each account file with the wallet files that share its parent folder. loadAccounts
     * runs first and may migrate old account files, and the wallet list from getAllFiles is
     * limited to folderId when one is set. Account folders with no wallet files are deleted from
     * Drive rather than returned.
     */
    override suspend fun loadWalletBackups(drive: Drive, password: String?): List<DriveAccountModel> {
        this.drive = drive
        val listFiles = loadAccounts(drive, password)
        val files = getAllFiles("mimeType='application/json'", password, null)

        if (files.isNullOrEmpty()) {
            return emptyList()
        }
        val fileListFrom = arrayListOf<DriveAccountModel>()
        try {
            for (accountF in listFiles) {
                val fileLis = files.filter { file ->
                    file.parents.contains(accountF.first.parents.first()) && file.name != ".account"
                }
                val files = fileLis.map { file ->
                    val stream = ByteArrayOutputStream()
                    drive.files().get(file.id).executeMediaAndDownloadTo(stream)
                    val json = Gson().fromJson(
                        String(stream.toByteArray(), Charsets.UTF_8),
                        DriveWalletDto::class.java
                    )
                    if (password != null) {
                        val decoded =
                            Base64.decode(accountF.second.pkey, Base64.DEFAULT)
                        // accountF.second.pkey already holds the Base64 of the private key
                        // unwrapped by loadAccounts.
                        val data = dataCipher.decrypt(json.data, decoded)
                        Pair(file, json.copy(data = data))
                    } else {
                        // Without a password the wallet data is returned still encrypted.
                        Pair(file, json)
                    }
                }
                if (files.isEmpty()) {
                    drive.files().delete(accountF.first.parents.first()).execute()
                    val accountName = accountF.first.name
                    logDebug(null)
                } else {
                    fileListFrom += DriveAccountModel(accountF.first, accountF.second, files)
                }

            }
            return fileListFrom
        } catch (e: Exception) {
            // The error is reported asynchronously and the caller receives an empty list, so
            // results gathered before the failure are discarded.
            scope.launch(Dispatchers.IO) { errorReporter.report(e) }
        }
        return emptyList()
    }

    /**
     * Only the in-memory session is cleared; the folder and public key saved in keyStore and the
     * publicKey field are left as they are.
     */
    override fun clearSession() {
        drive = null
        folderId = ""
    }

    override fun getDrive() = this.drive
    /**
     * Matches each API wallet to the backup file whose name equals its group. If there is no match
     * or the data is empty, the entity gets no key. A valid mnemonic with a derivation path is
     * derived, and any other data is treated as a hex private key; an invalid key drops the
     * wallet. The method returns false for a null password or when a derivation yields nothing.
     */
    override suspend fun saveWalletsFromBackup(
        accountsList: List<Pair<File, DriveWalletDto>>,
        walletsList: List<ApiWalletDto>,
        password: String?
    ): Boolean {
        val seedBase = cryptoService.deriveAddress(password ?: return false)
            ?: return false
        val newSe = Numeric.cleanHexPrefix(
            seedBase
        )

        val wallets = walletsList.map { wallet ->
            val account = accountsList.find { account ->
                account.first.name == wallet.group
            }
            if (account != null) {
                val decryptedSeed = account.second.data
                if (decryptedSeed.isEmpty()) {
                    WalletMappers.apiWalletToEntity(wallet, null, "", true)

                } else {
                    if (lazyWalletValidator.get().isValidMnemonic(decryptedSeed) &&
                        !wallet.derivationPath.isNullOrEmpty()
                    ) {
                        val pathKey =
                            cryptoService.deriveWallet(
                                decryptedSeed, wallet.derivationPath ?: "", NetworkTypeEnum.findByApiName(wallet.network!!)
                            )
                                ?: return false
                        WalletMappers.apiWalletToEntity(
                            wallet,
                            pathKey.first,
                            account.second.data,
                            wallet.group != newSe
                        )
                    } else {
                        // The data is normalised to 64 hex digits before it is checked; for
                        // example, "0x1f" becomes 31 and then 62 zeros followed by "1f".
                        if (!lazyWalletValidator.get().isValidPrivateKey(
                                Numeric.toHexStringNoPrefixZeroPadded(
                                    Numeric.toBigInt(decryptedSeed),
                                    64
                                )
                            )
                        ) {
                            // Returning null drops only this wallet; filterNotNull removes it
                            // before saving.
                            return@map null
                        }
                        val addr = cryptoService.fromPrivateKey(
                            Numeric.toHexStringNoPrefixZeroPadded(
                                Numeric.toBigInt(decryptedSeed),
                                64
                            )
                        )
                        WalletMappers.apiWalletToEntity(
                            wallet,
                            addr.first,
                            "",
                            wallet.group != newSe
                        )

                    }
                }
            } else {
                WalletMappers.apiWalletToEntity(wallet, null, "", true)

            }
        }.filterNotNull()
        return lazyWalletValidator.get().saveWalletEntities(wallets, false)
    }

    /**
     * Creates the backup folder under appDataFolder, named after the user id, which is the name
     * deleteFolder looks for; any exception is logged and turned into null.
     */
    suspend fun createFolder(): String? {
        try {
            val folderNewId = userRepository.loadUser()?.id ?: return null

            val gDriveInstance = this.drive ?: return null
            val fileMetaData = File()
            fileMetaData.mimeType = "application/vnd.google-apps.folder"
            fileMetaData.parents = Collections.singletonList("appDataFolder")
            fileMetaData.name = folderNewId
            val folderFile =
                gDriveInstance.files().create(fileMetaData).setFields("id, parents").execute()
            val createFolder = folderFile.id
            logDebug(null)
            return folderFile.id
        } catch (e: Exception) {
            logError("Unable to create folder: " + e.stackTraceToString())
            return null
        }
    }

    /**
     * Deletes the remote account file and uploads the re-serialised copy into the same parent,
     * pointing folderId there for the upload only; afterwards folderId is empty, whatever it held
     * before.
     */
    @Throws(IOException::class)
    fun saveAccountFile(accountJson: String, file: File) {
        val drive = this.drive ?: return
        // Older account files store the iv as a quoted array
        val cfg = Gson().fromJson(
            accountJson.replace("\"[", "[").replace("]\"", "]"), DriveAccountDto::class.java
        )
        val deleteFile = drive.files()?.delete(file.id)?.execute()
        file.name
        logDebug(null)
        val json = Gson().toJson(cfg)
        val cont = contextProvider.context.openFileOutput(".account", 0)
        val outputStreamWriter = OutputStreamWriter(cont)
        outputStreamWriter.use { it.write(json) }
        folderId = file.parents.first()
        uploadFile(drive, ".account")
        folderId = ""
    }

    /**
     * Follows nextPageToken until no token is left. Meeting config.json with a login returns
     * restoreFromOldBackup's result in place of the listing. A BadPaddingException is rethrown so
     * a failed decryption reaches the caller, while other errors are reported and give an empty
     * list.
     */
    suspend fun getAllFiles(
        mimeType: String,
        login: String?,
        wallets: List<TotalWalletDto>? = null
    ): List<File>? {
        val drive = this.drive ?: return emptyList()

        val resultList = arrayListOf<File>()
        var pageToken: String? = null
        try {
            do {
                val result = drive.files().list().setQ(mimeType)
                    .setSpaces("appDataFolder").setFields("files(id,name,parents,mimeType)")
                    .setPageToken(pageToken).execute()
                if (result.files.isNullOrEmpty()) {
                    pageToken = result.nextPageToken
                    // In a do-while, continue jumps to the condition, so the loop ends when this
                    // empty page has no next token.
                    continue
                }
                for (file in result.files) {
                    // A config.json file holds a backup in the old format
                    if (file.name == "config.json" && login != null) {
                        return restoreFromOldBackup(file, login, wallets)
                    }
                    val fileName = file.name
                    val fileId = file.id
                    logDebug(null)
                }
                // Folder listings are never filtered by folderId, so deleteFolder sees every
                // folder.
                if (mimeType == "mimeType='application/vnd.google-apps.folder'") {
                    resultList.addAll(result.files)
                } else if (folderId.isEmpty()) {
                    resultList.addAll(result.files)
                } else {
                    val filteredList = result.files.filter { file ->
                        folderId in file.parents
                    }
                    resultList.addAll(filteredList)
                }
                pageToken = result.nextPageToken
            } while (pageToken != null)
            return resultList
        } catch (e: BadPaddingException) {
            throw e
        } catch (e: Exception) {
            scope.launch(Dispatchers.IO) { errorReporter.report(e) }
        }
        return emptyList()
    }

    @Throws(Exception::class)
    fun encryptWalletSeed(wallet: WalletEntity, keyBytes: ByteArray): String {
        var validatedMnemonic: String?
        if (wallet.mnemonic.isNotEmpty()) {
            // The mnemonic field holds either the phrase itself or its encrypted form.
            validatedMnemonic =
                wallet.mnemonic.takeIf { lazyWalletValidator.get().isValidMnemonic(it) }
                    ?: preferences.decode(wallet.mnemonic).orEmpty()
        } else {
            // A pKey that already passes the private-key check is used as it is; otherwise it is
            // treated as an encoded value and decoded.
            validatedMnemonic = wallet.pKey
            if (validatedMnemonic == null || !lazyWalletValidator.get().isValidPrivateKey(validatedMnemonic)) {
                validatedMnemonic = preferences.decode(validatedMnemonic!!)
                // With neither a valid private key nor a value that decrypts, the wallet
                // cannot be backed up and an exception is thrown.
                if (validatedMnemonic == null) throw (Exception())
            }
        }
        // Wallet secrets are encrypted with the public key bytes, so reading them back needs the
        // private key unwrapped from .account.
        return dataCipher.encrypt(validatedMnemonic, keyBytes)
    }

    /**
     * Reads every .account file and, given a password, replaces its pkey with the Base64 of the
     * unwrapped private key. A BadPaddingException is rethrown and other errors are reported,
     * giving an empty list.
     */
    suspend fun loadAccounts(
        drive: Drive,
        password: String?
    ): List<Pair<File, DriveAccountDto>> {
        this.drive = drive
        val listFiles = getAllFiles("mimeType='application/json'", password, null)

        if (listFiles.isNullOrEmpty()) {
            return emptyList()
        }
        val fileList = arrayListOf<Pair<File, DriveAccountDto>>()
        try {
            for (file in listFiles.filter { it.name == ".account" }) {

                val stream = ByteArrayOutputStream()
                drive.files().get(file.id).executeMediaAndDownloadTo(stream)
                val dataJson = String(stream.toByteArray(), Charsets.UTF_8)
                // An old-format file is rewritten and the whole scan restarts. Gson writes byte
                // arrays as unquoted arrays, so the rewritten file no longer matches this check
                // and the recursion ends.
                if (dataJson.contains("\"iv\":\"[")) {
                    saveAccountFile(dataJson, file)
                    return loadAccounts(drive, password)
                }
                val json = Gson().fromJson(dataJson, DriveAccountDto::class.java)

                if (password != null) {
                    val iv = json.iv
                    val key = Base64.encodeToString(
                        keyCipher.decryptKey(password, json.pkey, iv), Base64.NO_WRAP
                    )
                    fileList += Pair(file, json.copy(pkey = key))
                } else {
                    fileList += Pair(file, json)
                }
            }
            return fileList
        } catch (e: BadPaddingException) {
            throw e
        } catch (e: Exception) {
            scope.launch(Dispatchers.IO) { errorReporter.report(e) }
        }

        return emptyList()
    }

    /**
     * With a non-empty password, the old key, primary seed and imported wallets are decrypted and
     * backupWallets rebuilds the backup in the new layout. Without a password but with wallets, a
     * new folder reuses the old public key and wrapped private key. With neither, only the old
     * file is deleted. The method ends by returning a fresh listing.
     */
    @Throws(Exception::class)
    suspend fun restoreFromOldBackup(
        oldBackupFile: File,
        password: String,
        wallets: List<TotalWalletDto>?
    ): List<File>? {
        val drive = this.drive ?: return emptyList()

        val arrayStream = ByteArrayOutputStream()
        drive.files()?.get(oldBackupFile.id)?.executeMediaAndDownloadTo(arrayStream)
        val json = Gson().fromJson(
            String(arrayStream.toByteArray(), Charsets.UTF_8),
            OldDriveBackupDto::class.java
        )
        if (password.isNotEmpty()) {
            val iv = Base64.decode(json.iv, Base64.DEFAULT)
            val key = keyCipher.decryptKey(password, json.privateKey, iv)
            val seed = dataCipher.decrypt(json.primaryWallet.seedEncoded, key)
            val importedWallets = json.imported.map { imported ->
                imported.copy(seedEncoded = dataCipher.decrypt(imported.seedEncoded, key))
            }
            // A null result from refreshToken stops the migration before anything is written.
            lazyKeyDeriver.get().refreshToken(seed) ?: return null

            val walletEntities = importedWallets.map { wallet ->
                val address = if (wallet.address != json.primaryWallet.address) {
                    Numeric.cleanHexPrefix(wallet.address)
                } else {
                    // This return leaves restoreFromOldBackup itself, not only the map lambda.
                    Numeric.cleanHexPrefix(cryptoService.deriveAddress(seed) ?: return null)
                }
                val mnemonic =
                    if (wallet.address == json.primaryWallet.address) preferences.encode(seed) else ""
                WalletEntity(group = address, pKey = wallet.seedEncoded, mnemonic = mnemonic)
            }
            if (!backupWallets(drive, password, seed, walletEntities)) {
                return null
            }
        } else if (wallets != null) {
            val newFolderId = createFolder() ?: throw Exception()
            setSelectedFolder(newFolderId, json.publicKey)

            // Throws NoSuchElementException if no wallet is marked as the default address.
            val primaryWallet = wallets.first { it.isDefaultEthAddress }
            val ivBytes = Base64.decode(json.iv, Base64.DEFAULT)
            val accountCfg = DriveAccountDto(this.publicKey, json.privateKey, ivBytes, primaryWallet.walletAddress)
            val accountJson = Gson().toJson(accountCfg)
            val contFile = contextProvider.context.openFileOutput(".account", 0)
            val outputStreamWriter = OutputStreamWriter(contFile)
            outputStreamWriter.use { it.write(accountJson) }
            uploadFile(drive, ".account")

            val dateNow =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())
            val publicKeyBytes = Base64.decode(json.publicKey, Base64.DEFAULT)
            val walletsFiltered = wallets.map { WalletMappers.toWalletEntity(it, true) }
                .filter { it.pKey.isNullOrEmpty().not() }.groupBy { it.group }
            for (wallet in walletsFiltered) {
                val seedEncoded = encryptWalletSeed(wallet.value.first(), publicKeyBytes)

                val walletCfg = DriveWalletDto(dateNow, seedEncoded)
                val walletFile =
                    contextProvider.context.openFileOutput(wallet.key, 0)
                val outputStreamWriter2 = OutputStreamWriter(walletFile)
                outputStreamWriter2.use { it.write(Gson().toJson(walletCfg)) }
                uploadFile(drive, wallet.key!!)
            }
        }
        // Deleting config.json before the final listing stops getAllFiles from calling
        // restoreFromOldBackup again.
        drive.files()?.delete(oldBackupFile.id)?.execute()
        oldBackupFile.name
        logDebug(null)
        return getAllFiles("mimeType='application/json'", password) ?: emptyList()
    }


    /**
     * Uploads a file already written to filesDir into the folder held in folderId, and does
     * nothing while folderId is empty. A failure is not thrown; it sets uploadFailed and is
     * reported asynchronously.
     */
    fun uploadFile(drive: Drive, name: String) {
        if (folderId.isEmpty()) return
        this.drive = drive

        val fileMetaData = File()
        fileMetaData.name = name
        fileMetaData.parents = Collections.singletonList(folderId)
        val file = java.io.File(contextProvider.context.filesDir, name)
        val mediaContent = JsonFileBody(file)
        try {
            val createFile =
                drive.files().create(fileMetaData, mediaContent).setFields("id, parents").execute()
            val uploadFile = createFile.id

            val createFile2 = createFile.name
            logDebug(null)
        } catch (e: Exception) {
            uploadFailed = true
            scope.launch(Dispatchers.IO) { errorReporter.report(e) }
        }
    }

    override fun setDrive(drive: Drive) {
        this.drive = drive
    }

    /**
     * Returns at once; the update runs later on the IO scope, and its result is not passed back to
     * the caller.
     */
    override fun saveWallets(wallets: List<TotalWalletDto>) {
        scope.launch { updateWallets(wallets) }
    }

    /**
     * runBlocking holds the calling thread until the entities are saved.
     */
    override fun saveWalletsBlocking(walletsList: ArrayList<WalletEntity>) {
        runBlocking(Dispatchers.IO) {
            lazyWalletValidator.get().saveWalletEntities(walletsList, false)
        }
    }
}
