/*
 * On a 401 reply, this OkHttp interceptor signs in again with a key derived from the stored
 * mnemonic and retries the request once. The sign-in steps run under refreshMutex: check the
 * stored token, derive the key and address, fetch a nonce, sign it, then exchange it for a token.
 * The new token is saved to localStorage and handed to tokenHeaderInterceptor. runBlocking holds
 * the OkHttp thread for the whole refresh. The mutex makes concurrent refreshes take turns, so
 * later callers find the token the first one stored.
 */
package com.walletconnect

import android.text.TextUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Credentials
import org.web3j.crypto.Keys
import org.web3j.crypto.MnemonicUtils
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.nio.charset.StandardCharsets

class RefreshTokenInterceptor(
    private val localStorage: LocalStorage,
    private val authApi: Provider2<AuthService>,
    private val tokenHeaderInterceptor: TokenHeaderInterceptor,
) : Interceptor, NetworkGlobalErrorsInterceptor {
    val maxRetries: Int = 5
    private val refreshMutex = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response = runBlocking {
        val request = chain.request()
        val response = chain.proceed(request)
        // Responses other than 401 pass through untouched.
        if (response.code != 401) return@runBlocking response
        // If the refresh fails, the original 401 is returned open to the caller. Otherwise it is
        // closed first, because OkHttp will not proceed again while the previous response is still
        // open.
        val refreshedRequest = refreshToken(request) ?: return@runBlocking response
        response.close()
        chain.proceed(refreshedRequest)
    }

    suspend fun refreshToken(originalRequest: Request): Request? {
        refreshMutex.withLock {
            // Double-check token after acquiring lock
            val existingToken = localStorage.getToken()
            // If another caller refreshed while this one waited, the token is valid and no new
            // sign-in happens. Otherwise token holds the mnemonic, not a token.
            val token = if (existingToken != null && !localStorage.isTokenExpired()) {
                return copyRequest(originalRequest)
            } else {
                localStorage.getMnemonic()
            }
            // Without a mnemonic there is nothing to sign with, so intercept returns the original
            // 401.
            if (token.isNullOrEmpty()) return null

            val seed = MnemonicUtils.generateSeed(token, null)

            val keyPair = Bip32ECKeyPair.generateKeyPair(seed)
            val derivedPrivateKey = deriveKeyFromPath(keyPair)

            val publicKey = derivedPrivateKey.publicKey
            var checkAddress = Keys.getAddress(publicKey)

            checkAddress = if (checkAddress.substring(0, 2) != "0x") "0x$checkAddress" else checkAddress
            val checkSumAddress = Keys.toChecksumAddress(checkAddress)

            val requestNonceParams = HashMap<String, String?>().apply {
                put("auth_address", checkSumAddress)
            }
            val nonceResponse = authApi.get().signInNonce(requestNonceParams)

            val nonce = nonceResponse.body()?.nonce
            // A non-2xx status and a missing nonce both abort the refresh.
            if (nonceResponse.raw().code !in 200..299 || nonce == null) {
                return null
            }

            val signedNonce = signNonce(nonce, derivedPrivateKey)

            val getTokenParams = HashMap<String, String?>().apply {
                put("session_id", nonceResponse.body()?.sessionId)
                put("signed_nonce", signedNonce)
            }
            val loginResponse = authApi.get().signIn(getTokenParams)
            val accessToken = loginResponse.body()?.token
            if (loginResponse.raw().code !in 200..299 || accessToken == null) {
                // A 404 on sign-in is logged as a missing user, and onUserNotFound is launched
                // without waiting for it.
                if (loginResponse.raw().code == 404) {
                    CrashLogger.log("User does not exists", null)
                    CrashLogger.scope.launch {
                        CrashLogger.onUserNotFound()
                    }
                }
                return null
            }

            localStorage.saveToken(accessToken)
            val currentTime = System.currentTimeMillis()

            tokenHeaderInterceptor.token = accessToken

            // Return copy of the original request
            return copyRequest(originalRequest)
        }
    }

    private fun deriveKeyFromPath(keyPair: Bip32ECKeyPair): Bip32ECKeyPair {
        val derivationPath: String = "m/44'/60'/0'/0/0"
        // Hardened segments get the top bit set; anything that is not a number (like "m") is skipped
        val path = derivationPath.split("/").mapNotNull {
            when {
                it.contains('\'') -> it.substring(0, it.length - 1).toInt(10) or 0x80000000.toInt()
                TextUtils.isDigitsOnly(it) -> it.toInt()
                else -> null
            }
        }.toIntArray()
        val privateKey = Bip32ECKeyPair.deriveKeyPair(keyPair, path)
        return privateKey
    }

    private fun copyRequest(request: Request): Request {
        return request.newBuilder().build()
    }

    /**
     * A 401 while no token is held: the session has ended.
     */
    override fun onResponseUnauthorized() {
        CrashLogger.scope.launch {
            CrashLogger.onUserNotFound()
        }
    }

    /**
     * Joins r, s and v as hex. Only the first part keeps its "0x", so for a 32-byte r and s and a
     * one-byte v the result is 2+64+64+2 = 132 characters.
     */
    private fun signNonce(nonce: String, keyPair: Bip32ECKeyPair): String {
        val bytes: ByteArray = nonce.toByteArray(StandardCharsets.UTF_8)
        val kp1 = Credentials.create(keyPair).ecKeyPair
        val signature: Sign.SignatureData = Sign.signPrefixedMessage(bytes, kp1)
        return Numeric.toHexString(signature.r)
            .plus(Numeric.toHexString(signature.s).substring(2))
            .plus(Numeric.toHexString(signature.v).substring(2))
    }
}
