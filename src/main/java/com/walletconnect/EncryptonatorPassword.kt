package com.walletconnect

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Seals a key under the backup password: AES-GCM with a key derived by PBKDF2 from the password,
 * salted with the same random iv that is kept beside the sealed key. A wrong password fails with
 * AEADBadTagException, a BadPaddingException.
 */
class EncryptonatorPassword {

    /** Returns the iv and the sealed data as Base64. */
    fun wrap(password: String?, data: ByteArray): Pair<ByteArray, String> {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val sealed = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(data)
        return Pair(iv, Base64.encodeToString(sealed, Base64.NO_WRAP))
    }

    fun decryptKey(password: String, sealed: String, iv: ByteArray): ByteArray =
        cipher(Cipher.DECRYPT_MODE, password, iv).doFinal(Base64.decode(sealed, Base64.DEFAULT))

    private fun cipher(mode: Int, password: String?, iv: ByteArray): Cipher {
        val spec = PBEKeySpec(password?.toCharArray(), iv, 10000, 256)
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        return Cipher.getInstance("AES/GCM/NoPadding")
            .apply { init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv)) }
    }
}
