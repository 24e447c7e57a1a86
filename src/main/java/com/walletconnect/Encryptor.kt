/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android keystore under one fixed
 * alias, generating that key only when the alias is absent. encode emits
 * "base64(iv)|base64(ciphertext)" with a fresh 12-byte IV per call, and decode splits on the pipe
 * and reverses the steps. Both build their cipher through getCipher, which uses a 128-bit tag and
 * the IV carried in the encoded string. Empty input is returned unchanged, and any failure is
 * logged and turned into an empty string.
 */
package com.walletconnect

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class Encryptor : StringCodec {
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    private val secretKey: SecretKey

    init {
        // Loading with a null parameter initialises the AndroidKeyStore, which has to happen
        // before containsAlias or getKey is called.
        keyStore.load(null)

        try {
            // Because generation runs only when the alias is missing, later instances reuse the
            // stored key and can decrypt earlier output.
            if (!keyStore.containsAlias("KeyAlias")) {

                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore",
                )

                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    "KeyAlias",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()

                keyGenerator.init(keyGenParameterSpec)
                keyGenerator.generateKey()
            }
        } catch (e: KeyStoreException) {
            CrashLogger.logError(
                "EncryptonatorImpl::generateEncryptKey",
                e
            )
        }

        // This runs whether or not the try succeeded; if no key exists under the alias, getKey
        // returns null and the cast throws, so construction fails.
        secretKey = keyStore.getKey("KeyAlias", null) as SecretKey
    }

    override fun encode(text: String): String {
        // Returning the empty string unchanged means decode("") also gives "" without touching the
        // cipher.
        if (text.isEmpty()) return text

        return try {
            // Each call gets a new 12-byte nonce, so encoding the same text twice gives different
            // output.
            val iv = SecureRandom().generateSeed(12)
            val encodedIv = Base64.encodeToString(iv, Base64.NO_WRAP)

            val cipher: Cipher = getCipher(Cipher.ENCRYPT_MODE, encodedIv)
            val encryptedData: ByteArray = cipher.doFinal(text.toByteArray(charset = Charsets.UTF_8))

            val encodedData = Base64.encodeToString(encryptedData, Base64.NO_WRAP)

            // Example: for "hi" the 12 IV bytes become 16 Base64 chars, and the 2 plaintext bytes
            // plus a 16-byte tag become 24 chars, joined by "|".
            encodedIv + "|" + encodedData
        } catch (e: Exception) {
            CrashLogger.logError("EncryptonatorImpl::encryptData", e)
            ""
        }
    }

    override fun decode(encryptedData: String): String {
        if (encryptedData.isEmpty()) return encryptedData
        return try {
            val parts: List<String> =
                encryptedData.split("|")
            // Base64 output never contains "|", so valid encode output always splits into exactly
            // two parts; otherwise require throws and the catch returns "".
            require(parts.size == 2) { "Passed data is incorrect. There was no IV specified with it." }

            val encodedIv: String = parts[0]
            val encodedCipherText: String = parts[1]
            val cipherText: ByteArray =
                Base64.decode(encodedCipherText.toByteArray(charset = Charsets.UTF_8), Base64.DEFAULT)

            val decodeCipher: Cipher = getCipher(Cipher.DECRYPT_MODE, encodedIv)
            // GCM checks the tag here, so altered data or a different key throws and ends in the
            // catch.
            val decryptedData: ByteArray = decodeCipher.doFinal(cipherText)
            decryptedData.toString(charset = Charsets.UTF_8)
        } catch (e: Exception) {
            CrashLogger.logError("EncryptonatorImpl::decryptData", e)
            ""
        }
    }

    /**
     * A new cipher is made on each call. If init fails, the error is only logged and an
     * uninitialised cipher is returned, so the caller's doFinal throws and its own catch returns
     * "".
     */
    private fun getCipher(mode: Int, encodedIv: String): Cipher {
        val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")

        try {
            val spec =
                GCMParameterSpec(128, Base64.decode(encodedIv, Base64.DEFAULT))
            cipher.init(mode, secretKey, spec)
        } catch (e: Exception) {
            CrashLogger.logError("EncryptonatorImpl::getCipherFromIv", e)
        }

        return cipher
    }
}
