/*
 * Encrypts a string with a fixed RSA public key under PKCS#1 v1.5 padding, returning unwrapped
 * Base64; any failure propagates unchanged, without wrapping.
 */
package com.walletconnect;

import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RsaEncryptor implements Encryptor {
    @Override
    public String encrypt(String value) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the first BigInteger is the modulus and 65537 the
            // public exponent.
            cipher.init(1, KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger("19684990856158450223881919469584139894378133012905000940859071656337206484069547919561617400037319576583293273837623729483997085336427320616616369611619805621539285218545638055382253854889811046341582534490667950183014761194914400744127959603976003709585510345987072520836166674605946198730963307727889562727738657496567944709544857939937386604917509441670884904291269725195611588167637845319731125849438796697427281438216098547983153010706452666392168268879989374493099243765331991054461034389791613054044993610695361182720582272191886285845567124960977665712064488327517749150442762161729915508595124053520572886667"), new BigInteger("65537"))));
            char[] charArray = value.toCharArray();
            Intrinsics.checkNotNullExpressionValue(charArray, "this as java.lang.String).toCharArray()");
            ArrayList arrayList = new ArrayList(charArray.length);
            for (char c : charArray) {
                // Each char keeps only its low 8 bits, so 'A' (U+0041) becomes 0x41 and U+0141
                // also becomes 0x41.
                arrayList.add(Byte.valueOf((byte) c));
            }
            // PKCS#1 padding limits the input to the modulus length in bytes minus 11; longer
            // input makes doFinal throw IllegalBlockSizeException.
            byte[] doFinal = cipher.doFinal(CollectionsKt.toByteArray(arrayList));
            String encodeToString = Base64.encodeToString(doFinal, 2);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(encryptedBytes, Base64.NO_WRAP)");
            return encodeToString;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is and the method
        // never returns.
        throw (T) thrown;
    }
}
