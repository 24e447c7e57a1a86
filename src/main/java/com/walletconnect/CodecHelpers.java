/*
 * Collects unrelated helpers: static functions that build strings, hash a map with a seed and name
 * numeric codes, plus implementations of several single-method interfaces. The interface methods
 * share no state, and both constructors ignore their arguments, so every instance behaves the
 * same. The callbacks unwrap a successful Result2, report an exception through ErrorMapper and
 * CoroutineLauncher, parse a report entry from JSON, name the device type, rebuild a track
 * override from a Bundle and parse a ChaCha20-Poly1305 key from its serialized proto form.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CodecHelpers implements ErrorHandling.ErrorCallback, BundleConvertible.Creator, VersionInfo.Extractor,
        KeyParsing.Parser, ReportJsonParser.ObjectParser, Mapper, Callback {
    public CodecHelpers(int variant) {}

    public CodecHelpers(PlaybackListener.EventInfo eventInfo, int variant) {}

    /**
     * Returns a message template for kinds 1 to 10, several with %s placeholders for
     * String.format; any other kind reaches throw null and so raises NullPointerException.
     */
    public static String errorScopeMessage(int kind) {
        if (kind == 1) {
            return "No member resolution should be done on captured type, it used only during constraint system resolution";
        }
        if (kind == 2) {
            return "Scope for integer literal type (%s)";
        }
        if (kind == 3) {
            return "Error scope for erased receiver type";
        }
        if (kind == 4) {
            return "Scope for abbreviation %s";
        }
        if (kind == 5) {
            return "Scope for stub type %s";
        }
        if (kind == 6) {
            return "A scope for common supertype which is not a normal classifier";
        }
        if (kind == 7) {
            return "Scope for error type %s";
        }
        if (kind == 8) {
            return "Scope for unsupported type %s";
        }
        if (kind == 9) {
            return "Error scope for class %s with arguments: %s";
        }
        if (kind == 10) {
            return "Error resolution candidate for call %s";
        }
        throw null;
    }

    /**
     * Adds the seed to the map's hash code and multiplies by factor in int arithmetic, which wraps
     * on overflow; e.g. hash 5, seed 2, factor 31 gives 217.
     */
    public static int combinedHash(Map map, int seed, int factor) {
        return (map.hashCode() + seed) * factor;
    }

    public static String appendLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendClass(String prefix, Class type) {
        return new StringBuilder(prefix).append(type).toString();
    }

    /**
     * Appends to the caller's builder, so the result also holds whatever the builder contained
     * before, and the builder stays changed afterwards.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String formatPlain(BigDecimal decimal, String message, int scale, boolean option, int flags) {
        // toPlainString avoids exponent notation, so 1E+3 becomes "1000" before formatting;
        // message is only the text the null check reports.
        String plain = decimal.toPlainString();
        Intrinsics.checkNotNullExpressionValue(plain, message);
        return AmountFormatter.format(plain, scale, option, flags);
    }

    /**
     * Unknown codes give the four-letter string "null", not a null reference; validityName below
     * does the same.
     */
    public static String configResultName(int code) {
        if (code == 1) {
            return "OK";
        }
        if (code == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    public static String validityName(int code) {
        if (code == 1) {
            return "VALID";
        }
        if (code == 2) {
            return "INVALID";
        }
        if (code == 3) {
            return "UNKNOWN";
        }
        return "null";
    }

    @Override
    public Object apply(Object obj) {
        Result2 result2 = (Result2) obj;
        Intrinsics.checkNotNullParameter(result2, "it");
        // Only a Result2.Success is accepted; any other Result2 makes this cast throw
        // ClassCastException.
        return ((Result2.Success) result2).value;
    }

    @Override
    public void onError(Exception exc) {
        int startTabIndex = BaseFragment.START_TAB_INDEX;
        Intrinsics.checkNotNullParameter(exc, "e");
        CoroutineLauncher.launch(ErrorMapper.map(exc), null, 6);
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return ReportJsonParser.parseEntry(reader);
    }

    @Override
    public String extract(Context context) {
        // Features are checked in the order television, watch, automotive, embedded, so a device
        // reporting two of them gets the first; none gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public BundleConvertible fromBundle(Bundle bundle) {
        // The keys are the base-36 strings of 0 and 1, which are "0" and "1".
        Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
        // getClass on a missing bundle throws NullPointerException here, before the group is
        // parsed; the int array below is checked the same way.
        groupBundle.getClass();
        MediaTrackGroup group = (MediaTrackGroup) MediaTrackGroup.CREATOR.fromBundle(groupBundle);
        int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
        intArray.getClass();
        // An empty index array becomes the shared empty list; otherwise the list covers the whole
        // array, from 0 to its length.
        return new TrackOverride(group, intArray.length == 0 ? Collections.emptyList() : new IntArrays.AsList(0, intArray.length, intArray));
    }

    @Override
    public KeyBase parseKey(KeySerialization serialization) throws GeneralSecurityException {
        ProtoKeyData keyData = (ProtoKeyData) serialization;
        ByteSequence typeUrlBytes = ChaChaKeySerialization.TYPE_URL_BYTES;
        // A wrong type URL raises IllegalArgumentException, while the later failures raise
        // GeneralSecurityException, so a caller catching only the latter does not catch this case.
        if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }
        try {
            ChaChaKeyProto proto = ChaChaKeyProto.parseFrom(keyData.value, ExtensionRegistryLite.getEmptyRegistry());
            if (proto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            OutputPrefixKind prefixKind = keyData.outputPrefixType;
            // Ordinals map 1 to TINK, 2 and 4 to CRUNCHY and 3 to NO_PREFIX; ordinal 0 and
            // anything above 4 throw with the enum's number in the message.
            int ordinal = prefixKind.ordinal();
            ChaChaParameters.Variant variant;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        variant = ChaChaParameters.Variant.NO_PREFIX;
                    } else {
                        if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixKind.getNumber());
                        }
                        variant = ChaChaParameters.Variant.CRUNCHY;
                    }
                } else {
                    variant = ChaChaParameters.Variant.CRUNCHY;
                }
            } else {
                variant = ChaChaParameters.Variant.TINK;
            }
            byte[] keyBytes = proto.getKeyValue().toByteArray();
            // The key bytes are wrapped with 3 as the first argument of SecretKeyMaterial, and the
            // id requirement is taken from the serialization.
            return ChaChaKey.create(variant, new SecretKeyMaterial(3, ImmutableBytes.copyFrom(keyBytes)), keyData.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    /**
     * Does nothing beyond the cast and getClass, which throw for a non-PlaybackListener or a null
     * argument.
     */
    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }
}
