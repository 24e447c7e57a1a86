/*
 * Collects unrelated static helpers plus a handful of interface callbacks that do little or
 * nothing. One group does fixed-width arithmetic modulo the P-192 prime on six-word little-endian
 * int arrays: multiply and square write a twelve-word product that reduceModP folds back to six
 * words, and addPrimeInverse finishes a reduction by subtracting the prime once. Another group
 * handles ENS names: normalizeName feeds dnsEncode, and nameHash hashes labels recursively.
 * Poly1305 and block doubling build on readUint32 and writeUint32. The rest converts native
 * contract-state objects to DTOs and serves Android, sign-in, JSON and serialization callers.
 */
package com.walletconnect;

import android.content.Intent;
import android.graphics.PointF;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import digital.fenbenia.nekoton_ffi.GenTimings;
import digital.fenbenia.nekoton_ffi.LastTransactionId;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.TransactionId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.IDN;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import fenbenia.digital.data.dto.browser.params.venom.ContractState;
import fenbenia.digital.data.dto.browser.params.venom.TransactionIdDto;
import fenbenia.digital.data.dto.browser.results.venom.AccountStatusEnum;
import fenbenia.digital.data.dto.browser.results.venom.FullContractState;
import fenbenia.digital.data.dto.browser.results.venom.Message;
import fenbenia.digital.data.dto.browser.results.venom.Transaction;
import fenbenia.digital.data.dto.wallet.TokenPriceHistoryDto;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Implements several single-method callback interfaces at once, so one instance can be handed to
 * any of them; most of those callbacks return constants or do nothing.
 */
public final class CryptoHelpers implements InstanceFactory, TaskContinuation, FileCache, JsonValueParser,
        ClassDescriptorListener, Lockable, ValueSource {
    /**
     * INSTANCE, NO_OP, EMPTY and DEFAULT are four separate instances of the same stateless class,
     * so identity checks between them are false.
     */
    public static final CryptoHelpers INSTANCE = new CryptoHelpers();
    // Name hash of the empty ENS name: 32 zero bytes.
    public static final byte[] EMPTY_NAME_HASH = new byte[32];
    public static final CryptoHelpers NO_OP = new CryptoHelpers();
    /**
     * Attribute id arrays; the position of each id is the index used to read that attribute's
     * value back, so reordering entries changes which value each index yields.
     */
    public static final int[] SETTING_ROW_ATTRS = {fenbenia.digital.R.attr.hide_divider, fenbenia.digital.R.attr.icon,
            fenbenia.digital.R.attr.title, fenbenia.digital.R.attr.value_text};
    public static final int[] MENU_ITEM_ATTRS = {fenbenia.digital.R.attr.icon, fenbenia.digital.R.attr.right_text,
            fenbenia.digital.R.attr.show_divider, fenbenia.digital.R.attr.subtitle, fenbenia.digital.R.attr.title};
    public static final int[] TOOLBAR_ATTRS = {fenbenia.digital.R.attr.back_button_title, fenbenia.digital.R.attr.icon_resource,
            fenbenia.digital.R.attr.on_back_icon_resource, fenbenia.digital.R.attr.right_icon_resource,
            fenbenia.digital.R.attr.right_icon_tint, fenbenia.digital.R.attr.right_second_icon_resource,
            fenbenia.digital.R.attr.right_second_icon_tint, fenbenia.digital.R.attr.text_button,
            fenbenia.digital.R.attr.title};
    // The P-192 prime as little-endian 32-bit words.
    public static final int[] FIELD_PRIME = {-1, -1, -2, -1, -1, -1};
    // The square of the P-192 prime as little-endian 32-bit words.
    public static final int[] FIELD_PRIME_SQUARED = {1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1};
    public static final int[] FIELD_PRIME_SQUARED_INVERSE = {-1, -1, -3, -1, -2, -1, 1, 0, 2};
    public static final CryptoHelpers EMPTY = new CryptoHelpers();
    public static final CryptoHelpers DEFAULT = new CryptoHelpers();
    public static final PrimaryMarker PRIMARY_MARKER = new PrimaryMarker();
    public static final SecondaryMarker SECONDARY_MARKER = new SecondaryMarker();

    /**
     * Wraps a void call so it can be used where a Kotlin function returning Unit is expected; a
     * null receiver fails the parameter check before release runs.
     */
    public static final Unit release(Releasable releasable) {
        Intrinsics.checkNotNullParameter(releasable, "<this>");
        releasable.release();
        return Unit.INSTANCE;
    }

    // Reads four bytes at the offset as an unsigned little-endian 32-bit value.
    public static long readUint32(int offset, byte[] bytes) {
        // The top byte is shifted separately and the whole int is masked into a long so a set high
        // bit stays positive: bytes 01 00 00 80 give 0x80000001 = 2147483649, not a negative
        // number.
        int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
        return ((bytes[offset + 3] & 0xff) << 24 | low) & 0xffffffffL;
    }

    public static void setIntegerIfSet(MediaFormat format, String key, int value) {
        // -1 serves as the "not set" marker, so the format keeps whatever value or default it
        // already had for that key.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    public static void multiplyModP(int[] x, int[] y, int[] z) {
        // Twelve words hold the full 384-bit product of two 192-bit values before reduction.
        int[] product = new int[12];
        Words192.multiply(x, y, product);
        reduceModP(product, z);
    }

    // ENS name hash of the labels, first label outermost.
    public static byte[] nameHash(String[] labels) {
        // An empty array or an empty first label ends the recursion with the zero hash. Otherwise
        // the hash of the remaining labels fills bytes 0 to 31 and the label hash fills bytes 32
        // to 63. For ["foo","eth"] this is sha3(nameHash(["eth"]) ‖ sha3("foo")), and
        // nameHash(["eth"]) is sha3(32 zero bytes ‖ sha3("eth")). For empty input the shared
        // constant array itself is returned, so callers must not modify the result.
        if (labels.length != 0 && !labels[0].equals("")) {
            byte[] buffer = Arrays.copyOf(nameHash(labels.length == 1 ? new String[0] : Arrays.copyOfRange(labels, 1, labels.length)), 64);
            byte[] labelHash = HashUtils.sha3(labels[0].getBytes(StandardCharsets.UTF_8));
            System.arraycopy(labelHash, 0, buffer, 32, labelHash.length);
            return HashUtils.sha3(buffer);
        }
        return EMPTY_NAME_HASH;
    }

    public static String normalizeName(String name) {
        try {
            // Flag 2 is IDN.USE_STD3_ASCII_RULES, which rejects labels with characters outside
            // letters, digits and hyphen. The ASCII result is then lower-cased, so "Foo.ETH"
            // becomes "foo.eth".
            return IDN.toASCII(name, 2).toLowerCase();
        } catch (IllegalArgumentException ex) {
            // Turns the IDN parse failure into the ENS-specific exception, keeping the offending
            // name in the message.
            throw new EnsResolutionException(StringHelpers.concat("Invalid ENS name provided: ", name));
        }
    }

    public static SymbolName propertyNameFromAccessor(SymbolName methodName, String prefix, String addPrefix, int defaults) {
        // Bit 4 of the flags asks for the prefix to be stripped and decapitalized, and bit 8
        // discards any replacement prefix passed in.
        boolean removePrefix = (defaults & 4) != 0;
        if ((defaults & 8) != 0) {
            addPrefix = null;
        }
        if (!methodName.special) {
            String identifier = methodName.asIdentifier();
            Intrinsics.checkNotNullExpressionValue(identifier, "methodName.identifier");
            // The identifier must start with the prefix and be longer than it, and the character
            // right after the prefix must not be a lower-case ASCII letter ('{' follows 'z'). So
            // "getName" qualifies for prefix "get", but "get" and "getter" do not.
            if (StringPrefixes.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
                char next = identifier.charAt(prefix.length());
                if (!('a' <= next && next < '{')) {
                    String name;
                    if (addPrefix != null) {
                        // With a replacement prefix the accessor is renamed directly, for example
                        // "isEnabled" with prefix "is" and replacement "get" becomes "getEnabled".
                        name = addPrefix.concat(StringTrimming.removePrefix(prefix, identifier));
                        return SymbolName.fromIdentifier(name);
                    }
                    // Without a replacement and without the strip flag, the accessor name is
                    // returned unchanged.
                    if (!removePrefix) {
                        return methodName;
                    }
                    name = StringTrimming.removePrefix(prefix, identifier);
                    // A leading run of capitals is lower-cased except for the last capital, which
                    // starts the next word. "getURLValue" leaves "URLValue"; the first non-capital
                    // is 'a' at index 4, so "URL" is lowered, giving "urlValue". If every
                    // character is a capital, as in "URL", the whole name is lowered to "url".
                    if (name.length() != 0 && CharCase.isUpperCaseAt(0, name)) {
                        if (name.length() != 1 && CharCase.isUpperCaseAt(1, name)) {
                            IntSpanIterator iterator = new IntSpan(0, name.length() - 1).iterator();
                            Object index;
                            // Finds the first index that is not an upper-case letter.
                            do {
                                if (!iterator.hasMore) {
                                    index = null;
                                    break;
                                }
                                index = iterator.next();
                            } while (CharCase.isUpperCaseAt(((Number) index).intValue(), name));
                            Integer firstNotUpper = (Integer) index;
                            if (firstNotUpper != null) {
                                int end = firstNotUpper.intValue() - 1;
                                String head = name.substring(0, end);
                                Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                String loweredHead = CharCase.toLowerAscii(head);
                                String tail = name.substring(end);
                                Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                                name = loweredHead.concat(tail);
                            } else {
                                name = CharCase.toLowerAscii(name);
                            }
                        } else if (name.length() != 0) {
                            // Only one leading capital: just that character is lowered, so "Name"
                            // becomes "name".
                            char first = name.charAt(0);
                            if ('A' <= first && first < '[') {
                                char lowered = Character.toLowerCase(first);
                                String rest = name.substring(1);
                                Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                                name = lowered + rest;
                            }
                        }
                    }
                    // Null is returned when the name is special, the prefix does not match, the
                    // character after it is lower case, or the derived name is not a valid
                    // identifier.
                    if (SymbolName.isValidIdentifier(name)) {
                        return SymbolName.fromIdentifier(name);
                    }
                }
            }
        }
        return null;
    }

    public static final byte[] randomBytes(int size) {
        // Each call creates a new SecureRandom and fills a new array of the requested size; a size
        // of zero gives an empty array and a negative size throws.
        byte[] bytes = new byte[size];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }

    // Reduces a 384-bit product modulo the P-192 prime.
    public static void reduceModP(int[] wide, int[] out) {
        // Uses 2^192 ≡ 2^64 + 1 modulo the prime. Each high word x6..x11 is therefore added into
        // word i-6 and again into word i-4, and x10 and x11 wrap a second time into words 0/1 and
        // 2/3. The t and u sums combine these before carries run upward through c0..c5.
        long x6 = wide[6] & 0xffffffffL;
        long x7 = wide[7] & 0xffffffffL;
        long x8 = wide[8] & 0xffffffffL;
        long x9 = wide[9] & 0xffffffffL;
        long x10 = wide[10] & 0xffffffffL;
        long x11 = wide[11] & 0xffffffffL;
        long t0 = x10 + x6;
        long t1 = x11 + x7;
        long c0 = (wide[0] & 0xffffffffL) + t0 + 0L;
        int z0 = (int) c0;
        long c1 = (wide[1] & 0xffffffffL) + t1 + (c0 >> 32);
        int z1 = out[1] = (int) c1;
        long u0 = t0 + x8;
        long u1 = t1 + x9;
        long c2 = (wide[2] & 0xffffffffL) + u0 + (c1 >> 32);
        long c3 = (wide[3] & 0xffffffffL) + u1 + (c2 >> 32);
        out[3] = (int) c3;
        long c4 = (wide[4] & 0xffffffffL) + (u0 - x6) + (c3 >> 32);
        out[4] = (int) c4;
        long c5 = (wide[5] & 0xffffffffL) + (u1 - x7) + (c4 >> 32);
        out[5] = (int) c5;
        // Any carry out of word 5 stands for another 2^192, so it is folded back in as 2^64 + 1:
        // added to word 0 and to word 2.
        long carry = c5 >> 32;
        long z2 = (c2 & 0xffffffffL) + carry;
        long s0 = carry + (z0 & 0xffffffffL);
        out[0] = (int) s0;
        long s0Carry = s0 >> 32;
        if (s0Carry != 0L) {
            long s1 = s0Carry + (z1 & 0xffffffffL);
            out[1] = (int) s1;
            z2 += s1 >> 32;
        }
        out[2] = (int) z2;
        // A remaining overflow, or a result still at least the prime, is corrected by one
        // addPrimeInverse, which subtracts the prime modulo 2^192 and leaves the value in range.
        if (z2 >> 32 != 0L && WordArrays.incrementAt(6, 3, out) != 0 || out[5] == -1 && Words192.greaterOrEqual(out, FIELD_PRIME)) {
            addPrimeInverse(out);
        }
    }

    /**
     * Reduces z + value·2^192 by adding value·(2^64 + 1) into words 0 and 2. A zero value skips
     * the addition but still runs the final range check against the prime.
     */
    public static void reduce32ModP(int[] z, int value) {
        long carry;
        if (value != 0) {
            long word = value & 0xffffffffL;
            long c0 = (z[0] & 0xffffffffL) + word + 0L;
            z[0] = (int) c0;
            long c1 = c0 >> 32;
            if (c1 != 0L) {
                long sum = c1 + (z[1] & 0xffffffffL);
                z[1] = (int) sum;
                c1 = sum >> 32;
            }
            long c2 = (0xffffffffL & z[2]) + word + c1;
            z[2] = (int) c2;
            carry = c2 >> 32;
        } else {
            carry = 0L;
        }
        if (carry != 0L && WordArrays.incrementAt(6, 3, z) != 0 || z[5] == -1 && Words192.greaterOrEqual(z, FIELD_PRIME)) {
            addPrimeInverse(z);
        }
    }

    public static void setCodecSpecificData(MediaFormat format, List list) {
        // Each list element must be a byte array. They become the codec-specific-data buffers,
        // keyed by "csd-" with the list index, so element 0 is the first buffer.
        for (int i = 0; i < list.size(); i++) {
            format.setByteBuffer(IndexedLabels.of("csd-", i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    // Murmur3 mixing step applied to a hash code.
    public static int smear(int hashCode) {
        // Multiplying in long and casting back keeps the same low 32 bits as int multiplication,
        // so the result is the usual wrapped int product.
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static void squareModP(int[] x, int[] z) {
        int[] product = new int[12];
        Words192.square(x, product);
        reduceModP(product, z);
    }

    /**
     * Squares repeatedly, reducing after each step, so times = 3 gives x^8. A count of zero or
     * less still performs one squaring.
     */
    public static void squareModPRepeated(int times, int[] x, int[] z) {
        int[] product = new int[12];
        Words192.square(x, product);
        while (true) {
            reduceModP(product, z);
            if (--times <= 0) {
                return;
            }
            Words192.square(z, product);
        }
    }

    public static void subtractModP(int[] x, int[] y, int[] z) {
        // A borrow means the raw difference wrapped by 2^192. Subtracting 2^64 + 1 from words 0
        // and 2, with borrows through word 1 and words 3 to 5, is the same as adding the prime
        // back.
        if (Words192.subtract(x, y, z) != 0) {
            long c0 = (z[0] & 0xffffffffL) - 1L;
            z[0] = (int) c0;
            long carry = c0 >> 32;
            if (carry != 0L) {
                long c1 = carry + (z[1] & 0xffffffffL);
                z[1] = (int) c1;
                carry = c1 >> 32;
            }
            long c2 = (0xffffffffL & z[2]) - 1L + carry;
            z[2] = (int) c2;
            if (c2 >> 32 != 0L) {
                WordArrays.decrementAt(6, 3, z);
            }
        }
    }

    // Writes the low 32 bits of the value little-endian at the offset.
    public static void writeUint32(int offset, long value, byte[] out) {
        // The value shifts right one byte per step, so 0x01020304 writes bytes 04 03 02 01
        // starting at the offset.
        int i = 0;
        while (i < 4) {
            out[offset + i] = (byte) (int) (0xffL & value);
            i++;
            value >>= 8;
        }
    }

    public static final ContractState toContractStateDto(digital.fenbenia.nekoton_ffi.ContractState state) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        // The balance is carried as its string form, so no precision is lost in the DTO.
        String balance = state.balance().toString();
        Intrinsics.checkNotNullExpressionValue(balance, "balance().toString()");
        GenTimings timings = state.genTimings();
        // A missing gen-timings value becomes a DTO built with its default values rather than
        // null.
        fenbenia.digital.data.dto.browser.results.venom.GenTimings timingsDto = timings != null ? toGenTimingsDto(timings)
                : new fenbenia.digital.data.dto.browser.results.venom.GenTimings(null, 0L, 3, null);
        LastTransactionId lastId = state.lastTransactionId();
        // Unlike the full-state conversion below, a missing last transaction id stays null here,
        // and a missing code hash becomes an empty string.
        fenbenia.digital.data.dto.browser.results.venom.LastTransactionId lastIdDto = lastId != null ? toLastTransactionIdDto(lastId) : null;
        boolean deployed = state.isDeployed();
        String codeHash = state.codeHash();
        String codeHashOrEmpty = codeHash == null ? "" : codeHash;
        return new ContractState(balance, timingsDto, lastIdDto, deployed, codeHashOrEmpty);
    }

    public static final FullContractState toFullContractStateDto(digital.fenbenia.nekoton_ffi.FullContractState state) {
        String balance = state.balance();
        GenTimings timings = state.genTimings();
        fenbenia.digital.data.dto.browser.results.venom.GenTimings timingsDto = timings != null ? toGenTimingsDto(timings)
                : new fenbenia.digital.data.dto.browser.results.venom.GenTimings(null, 0L, 3, null);
        LastTransactionId lastId = state.lastTransactionId();
        // The full state requires a last transaction id; a null one fails this check with an
        // exception instead of producing a DTO. The code hash is passed through as is and may be
        // null.
        Intrinsics.checkNotNullExpressionValue(lastId, "lastTransactionId()");
        fenbenia.digital.data.dto.browser.results.venom.LastTransactionId lastIdDto = toLastTransactionIdDto(lastId);
        boolean deployed = state.isDeployed();
        String boc = state.boc();
        String codeHash = state.codeHash();
        Intrinsics.checkNotNullExpressionValue(balance, "balance()");
        Intrinsics.checkNotNullExpressionValue(boc, "boc()");
        return new FullContractState(balance, timingsDto, lastIdDto, deployed, codeHash, boc);
    }

    public static final fenbenia.digital.data.dto.browser.results.venom.GenTimings toGenTimingsDto(GenTimings timings) {
        // The logical time goes out as a string while the unix time is converted to a plain long.
        String genLt = timings.genLt().toString();
        Intrinsics.checkNotNullExpressionValue(genLt, "genLt().toString()");
        long genUtime = timings.genUtime().longValue();
        return new fenbenia.digital.data.dto.browser.results.venom.GenTimings(genLt, genUtime);
    }

    public static final fenbenia.digital.data.dto.browser.results.venom.LastTransactionId toLastTransactionIdDto(LastTransactionId id) {
        boolean exact = id.isExact();
        String lt = id.lt().toString();
        Intrinsics.checkNotNullExpressionValue(lt, "lt().toString()");
        String hash = id.hash();
        return new fenbenia.digital.data.dto.browser.results.venom.LastTransactionId(exact, lt, hash);
    }

    // Each price entry is [timestamp, price]; shorter entries are skipped.
    public static final ArrayList toPricePoints(TokenPriceHistoryDto dto) {
        // The PricePoint constructor takes the price first and the timestamp second. The
        // timestamp's fractional part is dropped by longValue, and an empty price list gives an
        // empty result.
        Intrinsics.checkNotNullParameter(dto, "<this>");
        ArrayList points = new ArrayList<>();
        for (List<BigDecimal> entry : dto.getPrices()) {
            if (entry.size() >= 2) {
                points.add(new PricePoint(entry.get(1), entry.get(0).longValue()));
            }
        }
        return points;
    }

    // True unless the byte is a UTF-8 continuation byte.
    public static boolean isNotContinuationByte(byte b) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so 0x41 ('A', 65) and
        // lead bytes such as 0xC3 (-61) return true while 0x80 (-128) returns false.
        return b > -65;
    }

    public static void addPrimeInverse(int[] z) {
        // Adds 2^64 + 1, which equals 2^192 minus the prime. Dropping the final carry out of word
        // 5 therefore subtracts the prime once.
        long c0 = (z[0] & 0xffffffffL) + 1L;
        z[0] = (int) c0;
        long carry = c0 >> 32;
        if (carry != 0L) {
            long c1 = carry + (z[1] & 0xffffffffL);
            z[1] = (int) c1;
            carry = c1 >> 32;
        }
        long c2 = (0xffffffffL & z[2]) + 1L + carry;
        z[2] = (int) c2;
        if (c2 >> 32 != 0L) {
            WordArrays.incrementAt(6, 3, z);
        }
    }

    public static final String toHexString(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        StringBuilder hexString = new StringBuilder(bytes.length * 2);
        // Walks indices 0 through length-1, so an empty array gives an empty string.
        Iterator iterator = new IntSpan(0, bytes.length - 1).iterator();
        while (iterator.hasNext()) {
            String hex = Integer.toHexString(bytes[((PrimitiveIntIterator) iterator).nextInt()] & 0xff);
            // Integer.toHexString drops leading zeros, so single digits get a '0' pad: bytes 0x0A
            // and 0xFF give "0aff", always lower case.
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        String result = hexString.toString();
        Intrinsics.checkNotNullExpressionValue(result, "hexString.toString()");
        return result;
    }

    // Binomial coefficient n over r.
    public static int binomial(int n, int r) {
        // Multiplies by the larger factorial's complement and divides as it goes to keep
        // intermediate values small. Each division is exact because a product of k consecutive
        // integers is divisible by k!. For binomial(5, 2): min 2, max 3; n=5 gives 5/1 = 5, n=4
        // gives 20/2 = 10, and 10 is returned. Results past int range overflow silently.
        int minDenom = n - r;
        int maxDenom = r;
        if (minDenom > maxDenom) {
            int swap = minDenom;
            minDenom = maxDenom;
            maxDenom = swap;
        }
        int value = 1;
        int j = 1;
        for (; n > maxDenom; n--) {
            value *= n;
            if (j <= minDenom) {
                value /= j;
                j++;
            }
        }
        for (; j <= minDenom; j++) {
            value /= j;
        }
        return value;
    }

    // Poly1305 message authentication code of the message under a 32-byte key.
    public static byte[] poly1305Mac(byte[] key, byte[] message) {
        if (key.length != 32) {
            throw new IllegalArgumentException("The key length in bytes must be 32.");
        }
        // The first 16 key bytes form r, split into five 26-bit limbs; overlapping reads at byte
        // offsets 0, 3, 6, 9 and 12 with shifts of 0 to 8 bits land on bit offsets 0, 26, 52, 78
        // and 104. The second masks apply the required clamping of r.
        long r0 = readUint32(0, key) >> 0 & 0x3ffffffL & 0x3ffffffL;
        long r1 = readUint32(3, key) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readUint32(6, key) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readUint32(9, key) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long r4 = readUint32(12, key) >> 8 & 0x3ffffffL & 0xfffffL;
        // Since 2^130 ≡ 5 modulo 2^130 − 5, limb products that spill past 2^130 are folded back by
        // multiplying by 5, so these premultiplied values are reused in every block.
        long s1 = r1 * 5L;
        long s2 = r2 * 5L;
        long s3 = r3 * 5L;
        long s4 = r4 * 5L;
        byte[] block = new byte[17];
        long h1 = 0L;
        int offset = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        while (offset < message.length) {
            int length = Math.min(16, message.length - offset);
            System.arraycopy(message, offset, block, 0, length);
            // Each block gets a 1 byte after its data. A full block's marker sits in byte 16 and
            // becomes bit 128 through block[16] << 24. A short final block gets the marker right
            // after its data, and zeroing clears the rest, including bytes left over from the
            // previous block. An empty message skips the loop, so the tag is just the last 16 key
            // bytes.
            block[length] = 1;
            if (length != 16) {
                length++;
                Arrays.fill(block, length, 17, (byte) 0);
            }
            long a0 = h0 + (readUint32(0, block) >> 0 & 0x3ffffffL);
            long a1 = h1 + (readUint32(3, block) >> 2 & 0x3ffffffL);
            long a2 = h2 + (readUint32(6, block) >> 4 & 0x3ffffffL);
            long a3 = h3 + (readUint32(9, block) >> 6 & 0x3ffffffL);
            long a4 = h4 + (readUint32(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
            // Multiplies the accumulator by r modulo 2^130 − 5 with schoolbook limb products,
            // carrying 26 bits at a time; the carry out of d4 re-enters limb 0 multiplied by 5.
            long d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            long d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 >> 26);
            long d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 >> 26);
            long d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 >> 26);
            long d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 >> 26);
            h4 = d4 & 0x3ffffffL;
            long c0 = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            offset += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h0 = c0 & 0x3ffffffL;
            h1 = (d1 & 0x3ffffffL) + (c0 >> 26);
        }
        // After the loop the limbs may still exceed 26 bits, so one more full carry pass runs
        // before the final comparison.
        long t2 = h2 + (h1 >> 26);
        long f2 = t2 & 0x3ffffffL;
        long t3 = h3 + (t2 >> 26);
        long f3 = t3 & 0x3ffffffL;
        long t4 = h4 + (t3 >> 26);
        long f4 = t4 & 0x3ffffffL;
        long t0 = (t4 >> 26) * 5L + h0;
        long f0 = t0 & 0x3ffffffL;
        long f1 = (h1 & 0x3ffffffL) + (t0 >> 26);
        // g = h + 5 - 2^130; pick h when g is negative, else g.
        long g0 = f0 + 5L;
        long g1 = f1 + (g0 >> 26);
        long g2 = f2 + (g1 >> 26);
        long g3 = f3 + (g2 >> 26);
        long g4 = f4 + (g3 >> 26) - 67108864L;
        // The mask is all ones when g4 is negative, meaning h was already below 2^130 − 5, and
        // zero otherwise. The selection is done without branching on the value.
        long mask = g4 >> 63;
        long notMask = ~mask;
        long limb1 = f1 & mask | g1 & 0x3ffffffL & notMask;
        long limb2 = f2 & mask | g2 & 0x3ffffffL & notMask;
        long limb3 = g3 & 0x3ffffffL & notMask | f3 & mask;
        // The selected limbs are repacked into four 32-bit words, and the last 16 key bytes are
        // added with carries. Only the low 128 bits are kept, since the final & drops the carry
        // out of the top word.
        long w0 = readUint32(16, key) + ((f0 & mask | g0 & 0x3ffffffL & notMask | limb1 << 26) & 0xffffffffL);
        long w1 = readUint32(20, key) + ((limb1 >> 6 | limb2 << 20) & 0xffffffffL) + (w0 >> 32);
        long w2 = readUint32(24, key) + ((limb2 >> 12 | limb3 << 14) & 0xffffffffL) + (w1 >> 32);
        long w3 = readUint32(28, key) + ((limb3 >> 18 | (g4 & notMask | f4 & mask) << 8) & 0xffffffffL) + (w2 >> 32) & 0xffffffffL;
        byte[] tag = new byte[16];
        writeUint32(0, w0 & 0xffffffffL, tag);
        writeUint32(4, w1 & 0xffffffffL, tag);
        writeUint32(8, w2 & 0xffffffffL, tag);
        writeUint32(12, w3, tag);
        return tag;
    }

    // Doubles a 16-byte block in GF(2^128), as used for CMAC subkeys.
    public static byte[] doubleBlock(byte[] value) {
        // Anything other than exactly 16 bytes is rejected before any work.
        if (value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        }
        byte[] result = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Shifts the whole block left by one bit: each byte takes its own bits shifted up plus
            // the top bit of the next byte.
            byte shifted = result[i] = (byte) (value[i] << 1 & 0xfe);
            if (i < 15) {
                result[i] = (byte) ((byte) (value[i + 1] >> 7 & 1) | shifted);
            }
        }
        byte last = result[15];
        // value[0] >> 7 sign-extends to -1 when the top bit is set, so masking with 0x87 yields
        // 0x87 only in that case. This is the reduction constant XORed into the last byte.
        result[15] = (byte) ((byte) (value[0] >> 7 & 0x87) ^ last);
        return result;
    }

    // DNS wire encoding of the name as hex: each label prefixed by its length, ending with a zero byte.
    public static String dnsEncode(String name) throws IOException {
        // Splitting on dots drops trailing empty labels, so "eth." encodes like "eth". Each label
        // is normalized first, so an invalid label throws EnsResolutionException.
        String[] labels = name.split("\\.");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int count = labels.length;
        for (int i = 0; i < count; i++) {
            // The leading "_" reserves one byte, which is then overwritten with the label's UTF-8
            // length. For "a.eth" this gives 01 61 then 03 65 74 68, and the result is the hex of
            // those bytes followed by "00".
            String label = "_" + normalizeName(labels[i]);
            byte[] bytes;
            if (label != null && !label.isEmpty()) {
                bytes = label.getBytes(StandardCharsets.UTF_8);
            } else {
                bytes = null;
            }
            if (bytes == null) {
                break;
            }
            bytes[0] = (byte) (bytes.length - 1);
            stream.write(bytes);
        }
        return HexEncoding.encode(stream.toByteArray()) + "00";
    }

    public static View findViewInChildren(View view, int id) {
        // Only descendants are searched, never the view itself, so a non-group view always gives
        // null. Children are tried in index order and the first match wins.
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static final long generateRpcId() {
        double now = System.currentTimeMillis();
        // The current millisecond count is scaled by 10^6 and a random value from 100000 to 999999
        // is added in double arithmetic before the result is truncated to a long.
        double scaled = Math.pow(10.0, 6.0) * now;
        IntSpan range = new IntSpan(100000, 999999);
        RandomSource.DefaultSource random = RandomSource.DEFAULT;
        Intrinsics.checkNotNullParameter(random, "random");
        int suffix;
        try {
            suffix = RandomRanges.nextIntIn(random, range);
        } catch (IllegalArgumentException ex) {
            // An empty range would surface as IllegalArgumentException, so it is rethrown as
            // NoSuchElementException to match the usual random-from-range contract.
            throw new NoSuchElementException(ex.getMessage());
        }
        return (long) (scaled + suffix);
    }

    public static final long generateTimestampId() {
        long currentTimeMillis = System.currentTimeMillis();
        IntSpan range = new IntSpan(100, 999);
        RandomSource.DefaultSource random = RandomSource.DEFAULT;
        Intrinsics.checkNotNullParameter(random, "random");
        int suffix;
        try {
            suffix = RandomRanges.nextIntIn(random, range);
        } catch (IllegalArgumentException ex) {
            throw new NoSuchElementException(ex.getMessage());
        }
        // Joins the decimal millisecond count and a three-digit random suffix as text, so a count
        // of 42 and a suffix of 517 give 42517.
        return Long.parseLong("" + currentTimeMillis + suffix);
    }

    public static final int itemCount(ItemGroup group) {
        Intrinsics.checkNotNullParameter(group, "<this>");
        return group.items().size();
    }

    // Value of an RSS barcode element pattern given its widths.
    public static int rssValue(int[] widths, int maxWidth, boolean noNarrow) {
        // n starts as the total module count and shrinks by each element's width as elements are
        // consumed.
        int n = 0;
        for (int width : widths) {
            n += width;
        }
        int elements = widths.length;
        int bar = 0;
        int value = 0;
        int narrowMask = 0;
        while (true) {
            int lastBar = elements - 1;
            if (bar >= lastBar) {
                return value;
            }
            int barBit = 1 << bar;
            narrowMask |= barBit;
            int elementWidth = 1;
            // For every width smaller than this element's actual width, it counts the patterns
            // that remaining elements could form and adds them to the value. noNarrow removes
            // patterns with no width-1 element, and maxWidth removes those where some element
            // would be too wide. For widths {2, 1}, a max width of 8 and noNarrow false, one
            // pattern ({1, 2}) is counted, so the value is 1; {1, 2} itself gives 0.
            while (elementWidth < widths[bar]) {
                int remaining = n - elementWidth;
                int elementsLeft = elements - bar;
                int choose = elementsLeft - 2;
                int subValue = binomial(remaining - 1, choose);
                if (noNarrow && narrowMask == 0) {
                    int others = elementsLeft - 1;
                    if (remaining - others >= others) {
                        subValue -= binomial(remaining - elementsLeft, choose);
                    }
                }
                if (elementsLeft - 1 > 1) {
                    int lessValue = 0;
                    for (int maxElement = remaining - choose; maxElement > maxWidth; maxElement--) {
                        lessValue += binomial(remaining - maxElement - 1, elementsLeft - 3);
                    }
                    subValue -= (lastBar - bar) * lessValue;
                } else if (remaining > maxWidth) {
                    subValue--;
                }
                value += subValue;
                elementWidth++;
                narrowMask &= ~barBit;
            }
            n -= elementWidth;
            bar++;
        }
    }

    public static final Class rawType(Type type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // Gives the raw Class behind a generic or parameterized type; a null result fails the
        // check with an exception.
        Class raw = TypeResolution.getRawType(type);
        Intrinsics.checkNotNullExpressionValue(raw, "getRawType(this)");
        return raw;
    }

    public static TaskHandleImpl signedInAccountFromIntent(Intent intent) {
        SignInLogger logger = SignInInternals.LOGGER;
        Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
        GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
        SignInResult result;
        // A missing account means failure, with the status from the intent or an internal-error
        // status if none was sent. A present account is always treated as success, whatever status
        // the intent carried.
        if (account == null) {
            result = new SignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
        } else {
            result = new SignInResult(account, Status.RESULT_SUCCESS);
        }
        Status resultStatus = result.status;
        if (resultStatus.isSuccess()) {
            GoogleSignInAccount signedIn = result.account;
            if (signedIn != null) {
                // A successful result becomes a completed task holding the account; every other
                // case becomes a failed task built from the status.
                return TaskHandles.forResult(signedIn);
            }
        }
        return TaskHandles.forException(ApiErrors.fromStatus(resultStatus));
    }

    public static final int hashCodeOf(ElementDescriptor descriptor, ElementDescriptor[] typeParams) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(typeParams, "typeParams");
        // Combines the serial name, type parameters, element serial names in index order and
        // element kinds with the usual 31-multiplier scheme. Two descriptors that match in all
        // four give the same hash.
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            // count − remaining walks indices 0 upward while remaining counts down.
            ElementDescriptor element = descriptor.getElementDescriptor(count - remaining);
            remaining--;
            String name = element.getSerialName();
            namesHash = namesHash * 31 + (name != null ? name.hashCode() : 0);
        }
        remaining = descriptor.getElementsCount();
        int kindsHash = 1;
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            DescriptorKind kind = descriptor.getElementDescriptor(count - remaining).getKind();
            remaining--;
            kindsHash = kindsHash * 31 + (kind == null ? 0 : kind.hashCode());
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    public static final byte[] hexToBytes(String hex) {
        Intrinsics.checkNotNullParameter(hex, "<this>");
        int length = hex.length();
        // Each pair of hex digits becomes one byte, high digit first, so "0aff" gives {10, -1}. An
        // odd-length string throws at the last charAt(i + 1).
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int index = i / 2;
            int high = Character.digit(hex.charAt(i), 16) << 4;
            bytes[index] = (byte) (Character.digit(hex.charAt(i + 1), 16) + high);
        }
        return bytes;
    }

    public static boolean isAndroid() {
        // Relies on the java.vendor system property, which Android's runtime reports as this exact
        // string; other JVMs report their own vendor.
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static final boolean isDynamic(AbstractType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedKotlinType unwrapped = type.unwrap();
        // A dynamic type counts whether it appears directly or as the delegate of a delegating
        // wrapper after unwrapping.
        return unwrapped instanceof DynamicKotlinType
                || unwrapped instanceof DelegatingType && ((DelegatingType) unwrapped).getDelegate() instanceof DynamicKotlinType;
    }

    @Override
    public Object supply() {
        List entries = FlagRegistry.ENTRIES;
        // Returns the current value held by the flag supplier's instance at each call.
        return FlagSupplier.INSTANCE.get().value();
    }

    @Override
    public void visitClass(KotlinClassDescriptor descriptor) {}

    @Override
    public TaskHandle then(Object result) {
        Void ignored = (Void) result;
        // The previous task's result is ignored and the continuation always completes with true.
        return TaskHandles.forResult(Boolean.TRUE);
    }

    @Override
    public void checkClass(KotlinClassDescriptor classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
    }

    @Override
    public File get(CacheKey key) {
        // Keeps no files: every lookup misses and put below discards the writer without calling
        // it.
        return null;
    }

    @Override
    public void put(CacheKey key, CacheWriter writer) {}

    // Token codes: 1 begins an array, 3 begins an object, 7 is a number.
    @Override
    public Object parse(JsonTokenReader reader, float scale) throws JsonReadException {
        int token = reader.peekToken();
        PointF point;
        // Arrays and objects are delegated to JsonPoints.read.
        if (token == 1 || token == 3) {
            point = JsonPoints.read(reader, scale);
        } else {
            if (token != 7) {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is ".concat(JsonTokens.nameOf(token)));
            }
            // A bare number means the reader is already inside a container: x then y are read and
            // scaled, so 3 and 4 with scale 2 give (6, 8). Any further values in that container
            // are skipped, but the container itself is not closed here.
            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        }
        return point;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty TreeSet, so elements must be mutually comparable by
        // natural order.
        return new TreeSet<>();
    }

    public AbstractType intersectionType(LinkedHashSet types) {
        Intrinsics.checkNotNullParameter(types, "types");
        // Always throws, listing the offending types in the message; no intersection type is ever
        // built here.
        throw new AssertionError("There should be no intersection type in existing descriptors, but found: "
                .concat(CollectionText.joinToString(types, null, null, null, null, 63)));
    }

    @Override
    public void lock() {}

    @Override
    public void unlock() {}
}
