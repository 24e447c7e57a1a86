/*
 * Registers or signs in a wallet account with a backend through a nonce-signing handshake and
 * resets all local state around it. clearSession wipes every injected store, drops the auth header
 * token, disconnects active WalletConnect sessions and starts clearing venomStorage. addAccount
 * and refreshToken both call clearSession first and then save the phrase. Next they derive a key
 * from the mnemonic, request a nonce for its address, sign it, and exchange the signature for a
 * token that goes to tokenCache and networkTokenHeader. When signup reports a Conflict, addAccount
 * falls back to refreshToken and rebuilds wallet entities from the phrase.
 */
package com.walletconnect

import kotlin.Unit
import kotlinx.coroutines.launch
import fenbenia.digital.data.dto.auth.ApiWalletDto
import fenbenia.digital.data.dto.auth.AuthSubscribeDto
import fenbenia.digital.data.dto.auth.AuthTokenDto
import fenbenia.digital.domain.NetworkTypeEnum

class AuthRepositoryImpl(
    private val authApi: AuthRepository2,
    private val pairingStore: BrowserHistoryDao,
    private val localDatabase: ConfigProvider,
    private val networkTokenHeader: TokenHeaderInterceptor,
    private val tokenCache: LocalStorage,
    private val accountStore: AddressBookDao,
    private val notificationManager: BackupFileRepository,
    private val nftCache: NftRepository,
    private val networkClient: SelectedWalletRepository,
    private val fcmClient: TokenRepository,
    private val connectionMonitor: UserRepository,
    private val walletConnectClient: WalletConnectRepository,
    private val accountRepository: WalletGeneratorRepository,
    private val session: WalletRepository,
    private val venomStorage: VenomStorage,
) : AuthRepository {

    override suspend fun clearSession() {
        tokenCache.clear()
        session.clearWallets()
        accountStore.clear()
        nftCache.clearCache()
        networkTokenHeader.token = null
        connectionMonitor.clearUser()
        fcmClient.clearTokenCache()
        notificationManager.clearSession()
        networkClient.logout()
        pairingStore.deleteAll()
        localDatabase.deleteAll()

        // Each session is disconnected with a no-op success callback, and errors are only logged,
        // so one failed disconnect neither throws nor stops the loop.
        for (session in walletConnectClient.getActiveSessions()) {
            walletConnectClient.disconnect(topic = session.sessionTopic, callback = {}, callbackError = {
                CrashLogger.LoggerDelegate.logError("AuthRepositoryImpl::logout", it)
            })
        }

        // venomStorage.clear runs in a launched coroutine, so clearSession returns without waiting
        // for it, and the clear may still be running while callers save the phrase.
        venomStorage.scope.launch {
            venomStorage.clear()
        }
    }

    override suspend fun addAccount(
        accounts: ArrayList<ApiWalletDto>,
        phrase: String,
    ): List<ApiWalletDto>? {
        // The phrase is saved even when accounts is empty, so an empty list leaves only the phrase
        // stored and returns null.
        clearSession()
        session.savePhrase(phrase)
        if (accounts.isEmpty()) {
            return null
        }

        // Both signup and sign-in are keyed by the address of the mnemonic's private key, and a
        // null derivation aborts.
        val account = accountRepository.deriveFromMnemonic(phrase) ?: return null
        val account0 = account.privateKey
        val parameters0 = accountRepository.addressFromPrivateKey(account0)
        val signUpRes = authApi.signUp(
            parameters0
        )
        if (signUpRes.isFailure) {
            return null
        }

        val body = signUpRes.getOrNull() ?: return null
        // The server nonce is signed as a personal message with the derived account, which is what
        // the subscribe call checks.
        val signedNonce = session.signPersonalMessage(body.nonce, account)

        val apiResponse = authApi.signUpSubscribeNonce(
            AuthSubscribeDto(
                sessionId = body.sessionId,
                signedNonce = signedNonce,
                wallets = accounts,
            )
        )
        if (apiResponse.isFailure) {
            val error = apiResponse.exceptionOrNull()
            // Only a Conflict is recovered from; any other failure returns null.
            if (error !is Failure.Conflict) {
                return null
            }

            // The account is already registered: sign in and restore its wallets locally
            val signInBody = refreshToken(phrase) ?: return null
            // refreshToken clears the session and saves the phrase again, and a NotFound there
            // yields an empty wallet list, which takes the else branch below.
            val wallets = signInBody.wallets ?: return null
            if (wallets.isNotEmpty()) {
                val accountId = accountRepository.deriveAddress(phrase) ?: return null
                val accountId2 = accountId.stripHexPrefix()

                val list = wallets.map {
                    // Only wallets whose group equals the derived address after stripHexPrefix are
                    // re-derived and stored with the phrase; others keep a null address and an
                    // empty phrase.
                    val address = if (accountId2 == it.group) {
                        val derivationPath: String = it.derivationPath ?: ""
                        // Inside the inline map, this return null leaves addAccount itself, so one
                        // failed derivation drops the whole result; a missing derivationPath
                        // becomes an empty string.
                        accountRepository.deriveWallet(
                            account = phrase,
                            derivationPath = derivationPath,
                            networkType = NetworkTypeEnum.findByApiName(
                                it.network.orEmpty()
                            ),
                        )?.first ?: return null
                    } else {
                        null
                    }

                    WalletMappers.apiWalletToEntity(
                        it,
                        address,
                        if (accountId2 == it.group) phrase else "",
                        false,
                    )
                }

                val saveRes = session.saveWalletEntities(list, force = false)
                if (!saveRes) {
                    return null
                }

                // The server's wallets are returned as copies rather than the entities just saved.
                return wallets.map { it.copy() }
            } else {

                val wallets = accounts.map {
                    // Here a missing derivationPath throws, unlike the branch above where it
                    // defaults to an empty string.
                    val derivationPath: String = it.derivationPath ?: throw Exception()
                    val address = accountRepository.deriveWallet(
                        account = phrase,
                        derivationPath = derivationPath,
                        networkType = NetworkTypeEnum.findByApiName(
                            it.network.orEmpty()
                        ),
                    )
                    // A null derivation stores a null address instead of aborting.
                    WalletMappers.apiWalletToEntity(
                        it,
                        address?.first,
                        phrase,
                        false,
                    )
                }

                val saveRes = session.saveWalletEntities(wallets, force = false)
                if (!saveRes) {
                    return null
                }

                // The result is read back from storage and mapped through the total-wallet form,
                // so it reflects every saved entity.
                return session.getWalletEntities()
                    .map { WalletMappers.toApiWalletDto(WalletMappers.toTotalWalletDto(it)) }
            }
        }

        val signInBody = apiResponse.getOrNull() ?: return null
        // The `!!` throws if a successful response has no token.
        tokenCache.saveToken(signInBody.token!!)
        networkTokenHeader.token = signInBody.token

        // Null wallets become an empty list.
        return (signInBody.wallets ?: emptyList()).map { it.copy() }
    }

    override suspend fun refreshToken(phrase: String): AuthTokenDto? {
        clearSession()
        session.savePhrase(phrase)
        val account = accountRepository.deriveFromMnemonic(phrase) ?: return null
        val account0 = account.privateKey
        val parameters0 = accountRepository.addressFromPrivateKey(account0)
        val signInRes = authApi.signIn(parameters0)
        if (signInRes.isFailure) {
            return null
        }

        val body = signInRes.getOrNull() ?: return null
        val signedNonce = session.signPersonalMessage(body.nonce, account)

        val apiResponse =
            authApi.signInSubscribeNonce(sessionId = body.sessionId, signedNonce = signedNonce)
        if (apiResponse.isFailure) {
            val exception = apiResponse.exceptionOrNull()
            // NotFound is returned as an empty-wallet result with no token saved, while other
            // failures return null.
            if (exception is Failure.NotFound) {
                return AuthTokenDto(wallets = emptyList())
            }
            return null
        }

        val signInBody = apiResponse.getOrNull() ?: return null
        // The token is persisted and then set on the header so later requests carry it.
        tokenCache.saveToken(token = signInBody.token!!)
        networkTokenHeader.token = signInBody.token

        return signInBody
    }

    override suspend fun removeAccount(): Result<Unit> {
        // Only the remote call is made; local state is left as it is.
        return authApi.removeAccount()
    }
}
