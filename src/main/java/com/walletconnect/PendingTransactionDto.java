/*
 * Gson-mapped transaction record holding a network, wallet and target addresses, a hash, a type,
 * source and destination tokens, and two amounts. The full constructor rejects null for every
 * reference except the two tokens. The masked constructor fills in defaults and delegates to it.
 * Equality, hashing and text cover all eleven fields, so two records match only when every field
 * matches.
 */
package com.walletconnect;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import fenbenia.digital.data.dto.wallet.TokenDto;
import fenbenia.digital.domain.NetworkTypeEnum;
import kotlin.jvm.internal.Intrinsics;

public final class PendingTransactionDto {

    /**
     * Gson reads and writes this enum under the key network, not networkType.
     */
    @SerializedName("network")
    public final NetworkTypeEnum networkType;

    /**
     * The JSON key is walletApiId, while the constructor parameter and the toString label both say
     * walletId.
     */
    @SerializedName("walletApiId")
    public final String walletApiId;

    @SerializedName("walletAddress")
    public final String walletAddress;

    @SerializedName("toAddress")
    public final String toAddress;

    @SerializedName("txHash")
    public final String txHash;

    @SerializedName("txType")
    public final int txType;

    @SerializedName("fromToken")
    public final TokenDto fromToken;

    @SerializedName("toToken")
    public final TokenDto toToken;

    @SerializedName("isFromNativeToken")
    public final boolean isFromNativeToken;

    @SerializedName("fromAmount")
    public final BigDecimal fromAmount;

    @SerializedName("toAmount")
    public final BigDecimal toAmount;

    /**
     * Only the two tokens may be null. Every other reference argument is passed to Intrinsics.checkNotNullParameter
     * first.
     */
    public PendingTransactionDto(NetworkTypeEnum networkType, String walletId, String walletAddress, String toAddress, String txHash, int txType, TokenDto fromToken, TokenDto toToken, boolean isFromNativeToken, BigDecimal fromAmount, BigDecimal toAmount) {
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        Intrinsics.checkNotNullParameter(walletId, "walletId");
        Intrinsics.checkNotNullParameter(walletAddress, "walletAddress");
        Intrinsics.checkNotNullParameter(toAddress, "toAddress");
        Intrinsics.checkNotNullParameter(txHash, "txHash");
        Intrinsics.checkNotNullParameter(fromAmount, "fromAmount");
        Intrinsics.checkNotNullParameter(toAmount, "toAmount");
        this.networkType = networkType;
        this.walletApiId = walletId;
        this.walletAddress = walletAddress;
        this.toAddress = toAddress;
        this.txHash = txHash;
        this.txType = txType;
        this.fromToken = fromToken;
        this.toToken = toToken;
        this.isFromNativeToken = isFromNativeToken;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingTransactionDto)) {
            return false;
        }
        PendingTransactionDto pendingTransactionDto = (PendingTransactionDto) obj;
        // The enum is compared by identity. Every other field goes through Intrinsics.areEqual,
        // which treats two nulls as equal and otherwise calls equals. For the BigDecimal amounts
        // this means scale counts as well: 1.0 and 1.00 are not equal.
        if (this.networkType != pendingTransactionDto.networkType || !Intrinsics.areEqual(this.walletApiId, pendingTransactionDto.walletApiId) || !Intrinsics.areEqual(this.walletAddress, pendingTransactionDto.walletAddress) || !Intrinsics.areEqual(this.toAddress, pendingTransactionDto.toAddress) || !Intrinsics.areEqual(this.txHash, pendingTransactionDto.txHash) || this.txType != pendingTransactionDto.txType || !Intrinsics.areEqual(this.fromToken, pendingTransactionDto.fromToken) || !Intrinsics.areEqual(this.toToken, pendingTransactionDto.toToken) || this.isFromNativeToken != pendingTransactionDto.isFromNativeToken || !Intrinsics.areEqual(this.fromAmount, pendingTransactionDto.fromAmount) || !Intrinsics.areEqual(this.toAmount, pendingTransactionDto.toAmount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain in declaration order. A null token contributes 0, and
        // the boolean contributes 1 or 0. The other fields are dereferenced directly, which relies
        // on the constructor's null checks.
        int hashCodeH = ((((((((this.networkType.hashCode() * 31 + this.walletApiId.hashCode()) * 31 + this.walletAddress.hashCode()) * 31 + this.toAddress.hashCode()) * 31 + this.txHash.hashCode()) * 31 + this.txType) * 31 + (this.fromToken == null ? 0 : this.fromToken.hashCode())) * 31 + (this.toToken != null ? this.toToken.hashCode() : 0)) * 31 + (this.isFromNativeToken ? 1 : 0)) * 31;
        int fromAmountHash = (hashCodeH + this.fromAmount.hashCode()) * 31;
        return this.toAmount.hashCode() + fromAmountHash;
    }

    @Override
    public String toString() {
        NetworkTypeEnum networkTypeEnum = this.networkType;
        String walletId = this.walletApiId;
        String walletAddress = this.walletAddress;
        String toAddress = this.toAddress;
        String txHash = this.txHash;
        int txType = this.txType;
        TokenDto fromToken = this.fromToken;
        TokenDto toToken = this.toToken;
        boolean isFromNativeToken = this.isFromNativeToken;
        BigDecimal fromAmount = this.fromAmount;
        BigDecimal toAmount = this.toAmount;
        // Fields are printed in declaration order, with walletApiId appearing under the label
        // walletId.
        StringBuilder sb = new StringBuilder("PendingTransactionDto(networkType=");
        sb.append(networkTypeEnum);
        sb.append(", walletId=");
        sb.append(walletId);
        sb.append(", walletAddress=");
        sb.append(walletAddress);
        sb.append(", toAddress=");
        sb.append(toAddress);
        sb.append(", txHash=");
        sb.append(txHash);
        sb.append(", txType=");
        sb.append(txType);
        sb.append(", fromToken=");
        sb.append(fromToken);
        sb.append(", toToken=");
        sb.append(toToken);
        sb.append(", isFromNativeToken=");
        sb.append(isFromNativeToken);
        sb.append(", fromAmount=");
        sb.append(fromAmount);
        sb.append(", toAmount=");
        sb.append(toAmount);
        sb.append(")");
        return sb.toString();
    }

    // bits of mask select default values for the optional arguments
    public PendingTransactionDto(NetworkTypeEnum networkType, String walletId, String walletAddress, String toAddress, String txHash, int txType, TokenDto fromToken, boolean isFromNativeToken, BigDecimal fromAmount, int mask) {
        // Each mask bit is 1 shifted left by that parameter's position in the full constructor: 64
        // for fromToken, 256 for isFromNativeToken, 512 for fromAmount. toToken is always null and
        // toAmount always zero. Example: mask 576 (64 + 512) replaces fromToken with null and
        // fromAmount with BigDecimal.ZERO but keeps isFromNativeToken. A null fromAmount with bit
        // 512 clear still fails the full constructor's null check.
        this(networkType, walletId, walletAddress, toAddress, txHash, txType, (mask & 64) != 0 ? null : fromToken, null, (mask & 256) != 0 ? false : isFromNativeToken, (mask & 512) != 0 ? BigDecimal.ZERO : fromAmount, BigDecimal.ZERO);
    }
}
