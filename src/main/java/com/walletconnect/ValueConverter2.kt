/*
 * Implements several interfaces in one class, and the constructor's integer chooses what apply
 * does. With 0, apply joins the first-column blobs of all cursor rows into one byte array; with
 * any other value, it copies an array into a list and rejects null elements. g rebuilds an object
 * from a Bundle, field by field, with a default for each missing key. h parses a serialized HMAC
 * key, turning parse failures into GeneralSecurityException, and invoke sends a fixed message to a
 * listener.
 */
package com.walletconnect

import android.database.Cursor
import android.os.Bundle
import android.util.JsonReader
import com.google.crypto.tink.shaded.protobuf.i
import com.google.crypto.tink.shaded.protobuf.q
import java.security.GeneralSecurityException

class ValueConverter2(val walletConnectKit: Int) : gn5.a, hr3.a, bb0.a, ti3.a, nz0.a, dh2 {

    override fun apply(o: Any?): Any? {
        when (this.walletConnectKit) {
            0 -> {
                // Uses two passes. The first collects each row's blob and sums their lengths, so
                // the second can copy into one array of exact size. Example: rows of 3 and 5 bytes
                // give an 8-byte array, with the second blob starting at offset 3. A cursor with
                // no rows gives an empty array.
                val n = o as Cursor
                val arrayList = ArrayList<Any?>()
                var size = 0
                while (n.moveToNext()) {
                    val blob = n.getBlob(0)
                    arrayList.add(blob)
                    size += blob.size
                }
                val bArr = ByteArray(size)
                // Write offset into bArr, advanced by each blob's length after it is copied.
                var i = 0
                val size2 = arrayList.size
                for (i2 in 0 until size2) {
                    val bArr2 = arrayList.get(i2) as ByteArray
                    val size3 = bArr2.size
                    System.arraycopy(bArr2, 0, bArr, i, size3)
                    i += size3
                }
                return bArr
            }
            else -> {
                // The list is preallocated to the input size. A null element throws
                // NullPointerException with the message shown, and every other element is cast to
                // as6.
                val values = o as Array<Any?>
                val arrayList = ArrayList<Any?>(values.size)
                val size = values.size
                for (i in 0 until size) {
                    val o1 = values.get(i)
                        ?: throw NullPointerException("null cannot be cast to non-null type io.reactivex.schedulers.Timed<com.tinder.scarlet.Lifecycle.State>")
                    arrayList.add(o1 as as6)
                }
                return arrayList
            }
        }
    }

    override fun d(reader: JsonReader): Any? = nz0.a(reader)

    override fun g(bundle: Bundle): bb0? {
        // Each key comes from cs6.c.b with a field number from 1 to 13. Missing longs fall back to
        // the fixed default shown or to 0, missing booleans to false and missing ints to 0. A
        // missing nested bundle leaves its value null.
        val bundle2 = bundle.getBundle(
            cs6.c.b(1),
        )
        val item = bundle2?.let { q14.O.g(it) as q14 }
        val long = bundle.getLong(
            cs6.c.b(2),
            -9223372036854775807L,
        )
        val long2 = bundle.getLong(
            cs6.c.b(3),
            -9223372036854775807L,
        )
        val long3 = bundle.getLong(
            cs6.c.b(4),
            -9223372036854775807L,
        )
        val bl5 = bundle.getBoolean(
            cs6.c.b(5),
            false,
        )
        val bl6 = bundle.getBoolean(
            cs6.c.b(6),
            false,
        )
        val bundle3 = bundle.getBundle(
            cs6.c.b(7),
        )
        val config = bundle3?.let { q14.e.O.g(it) as q14.e }
        val bl7 = bundle.getBoolean(
            cs6.c.b(8),
            false,
        )
        val long4 = bundle.getLong(
            cs6.c.b(9),
            0L,
        )
        val long5 = bundle.getLong(
            cs6.c.b(10),
            -9223372036854775807L,
        )
        val int = bundle.getInt(
            cs6.c.b(11),
            0,
        )
        val int2 = bundle.getInt(
            cs6.c.b(12),
            0,
        )
        val long6 = bundle.getLong(
            cs6.c.b(13),
            0L,
        )
        // The values go positionally to result.c, after the fixed first argument cs6.c.a0 and with
        // null in the third slot. Field 8 is not passed there but set on T afterwards.
        val result = cs6.c()
        result.c(
            cs6.c.a0, item, null, long, long2, long3, bl5, bl6, config, long4, long5, int, int2, long6,
        )
        result.T = bl7
        return result
    }

    override fun h(serialization: n06): e00? {
        val keySerialization = serialization as c45
        // Only this type URL is parsed. Any other URL skips the block and throws
        // IllegalArgumentException below.
        if (keySerialization.a == "type.googleapis.com/google.crypto.tink.HmacKey") {
            return try {
                val keyProto = sq2.N(keySerialization.c, i.a())
                // Throws inside the try block, but GeneralSecurityException is not one of the
                // caught types, so it escapes with this message unchanged.
                if (keyProto.L() != 0) throw GeneralSecurityException("Only version 0 keys are accepted")
                val paramsBuilder = vq2.a()
                // The parameters come from the length of the key bytes, two values read from the
                // proto's nested params and one field of the serialization.
                paramsBuilder.a = keyProto.J().size()
                paramsBuilder.b_3 = keyProto.K().J()
                paramsBuilder.c_3 = xq2.a(keyProto.K().I())
                paramsBuilder.d = xq2.b(keySerialization.e)
                val params = paramsBuilder.a()
                val keyBuilder = rq2.a()
                keyBuilder.a = params
                val bytes = keyProto.J().C()
                // The key bytes are wrapped through pc0.a, and the serialization's field f is
                // passed to the key builder.
                keyBuilder.b = i82(3, pc0.a(bytes))
                keyBuilder.c_3 = keySerialization.f
                keyBuilder.a()
            } catch (unused: q) {
                throw GeneralSecurityException("Parsing HmacKey failed")
            } catch (unused2: IllegalArgumentException) {
                throw GeneralSecurityException("Parsing HmacKey failed")
            }
        }
        throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
    }

    override fun invoke(obj: Any?) {
        // The argument must be a gx4.c, or the cast throws ClassCastException. The message sent is
        // always the same: code 2, a new x12(1) and 1003.
        val listener = obj as gx4.c
        val timeoutOperation = p12.k0
        val timeout = x12(1)
        listener.m0(x02(2, timeout, 1003))
    }

}
