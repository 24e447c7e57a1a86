package com.walletconnect;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import fenbenia.digital.data.dto.browser.InPageErrorDto;
import fenbenia.digital.data.dto.browser.InPageErrorResponseDto;
import fenbenia.digital.data.dto.browser.InPageResponseDto;

import org.joou.UByte;
import org.web3j.utils.Numeric;
import kotlin.jvm.internal.Intrinsics;

public final class InPageMessageBuilder {
    public static final InPageMessageBuilder INSTANCE = new InPageMessageBuilder();

    /**
     * Default overload that always serializes nulls; getClass() throws NullPointerException when
     * the holder is null.
     */
    public static String buildSuccessResponse$default(InPageMessageBuilder inPageMessageBuilder, Object res, BigInteger requestId, String provider) {
        inPageMessageBuilder.getClass();
        return buildSuccessResponse(res, requestId, provider, true);
    }

    /**
     * Digits are read in base 16 after the prefix is cleaned; non-hex input throws
     * NumberFormatException.
     */
    public static BigInteger hexToBigInteger(String str) {
        return new BigInteger(Numeric.cleanHexPrefix(str), 16);
    }

    public static String buildSuccessResponse(Object res, BigInteger requestId, String provider, boolean serializeNulls) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Gson gson;
        // Gson leaves out null fields by default; with serializeNulls a null result is written as
        // an explicit JSON null.
        if (serializeNulls) {
            gson = new GsonBuilder().serializeNulls().create();
        } else {
            gson = new Gson();
        }
        String responseDto = gson.toJson(new InPageResponseDto<Object>(requestId, res, "2.0"));
        // For example, provider "eth" gives __fenbenia_receive("eth",{...}), with the provider
        // inserted between quotes exactly as given.
        return "__fenbenia_receive(\"" + provider + "\"," + responseDto + ")";
    }

    public static String buildErrorResponse(int errorCode, String provider, String errorMessage, BigInteger requestId) {
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        // Known codes get a standard message; any other code keeps the given one.
        String message = errorMessage;
        switch (errorCode) {
            case 0:
                message = "Internal error";
                break;
            case 2:
                message = "Invalid request";
                break;
            case 3:
                message = "The request was rejected; please try again";
                break;
            case 4:
                message = "Method not found";
                break;
            case 5:
                message = "Insufficient permissions";
                break;
            case 6:
                message = "Rejected by user";
                break;
            case 7:
                message = "Connection is not initialized";
                break;
            case 8:
                message = "Message expire";
                break;
            case 4001:
                message = "User Rejected Request";
                break;
            case 4100:
                message = "The requested account and/or method has not been authorized by the user.";
                break;
            case 4902:
                // The given errorMessage is placed into the text rather than replaced. %1s pads to
                // width 1, so an empty message becomes a single space.
                message = String.format("Unrecognized chain ID \"%1s\"", Arrays.copyOf(new Object[]{errorMessage}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                break;
            // Codes 0 and -32603 share the same message.
            case -32603:
                message = "Internal error";
                break;
            case -32602:
                message = "Invalid method parameter(s)";
                break;
            case -32601:
                // For example, "eth_foo" gives "The method eth_foo does not exist / is not
                // available".
                message = String.format("The method %1s does not exist / is not available", Arrays.copyOf(new Object[]{errorMessage}, 1));
                Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                break;
            default:
                break;
        }
        // Error responses always use a default Gson, so their null fields are left out.
        String responseDto = new Gson().toJson(new InPageErrorResponseDto(requestId, new InPageErrorDto(errorCode, message), "2.0"));
        return "__fenbenia_receive(\"" + provider + "\"," + responseDto + ")";
    }

    /** Returns 64 zero bytes as unsigned bytes. */
    public static UByte[] createZeroUBytes() {
        Byte[] bArr = new Byte[64];
        for (int i = 0; i < 64; i++) {
            bArr[i] = (byte) 0;
        }
        ArrayList arrayList = new ArrayList(64);
        for (int i2 = 0; i2 < 64; i2++) {
            arrayList.add(UByte.valueOf(bArr[i2].byteValue()));
        }
        // Passing an empty array lets toArray allocate a UByte[] of exactly 64 entries.
        return (UByte[]) arrayList.toArray(new UByte[0]);
    }

    /**
     * Always passes an empty errorMessage, so unknown codes get an empty message and 4902 and
     * -32601 get a one-space placeholder.
     */
    public static String buildErrorResponseFrom(int errorCode, BigInteger requestId, String provider) {
        return buildErrorResponse(errorCode, provider, "", requestId);
    }
}
