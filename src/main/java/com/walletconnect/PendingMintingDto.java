/*
 * Immutable Gson-mapped record describing a pending mint: wallet, network, contract addresses,
 * amounts, timestamps and an optional message hash. It has value semantics, with equals, hashCode
 * and toString all covering the same nine fields.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class PendingMintingDto {

    /**
     * Each SerializedName key matches its field name, so the JSON keys and the Java names are
     * identical.
     */
    @SerializedName("walletAddress")
    public final String walletAddress;
    @SerializedName("network")
    public final String network;
    @SerializedName("dueToDate")
    public final long dueToDate;
    @SerializedName("collectionContract")
    public final String collectionContract;
    @SerializedName("welcomeContract")
    public final String welcomeContract;
    @SerializedName("attachedAmount")
    public final long attachedAmount;
    @SerializedName("minVenomAmount")
    public final long minVenomAmount;
    @SerializedName("startedAt")
    public final long startedAt;
    /**
     * The only reference field that may be null; the constructor does not check it, and hashCode
     * maps null to 0.
     */
    @SerializedName("messageHash")
    public final String messageHash;

    /**
     * The four non-nullable strings are checked first and throw on null before any field is
     * assigned. The long fields accept any value and are not validated.
     */
    public PendingMintingDto(String walletAddress, String network, long dueToDate, String collectionContract, String welcomeContract, long attachedAmount, long minVenomAmount, long startedAt, String messageHash) {
        Intrinsics.checkNotNullParameter(walletAddress, "walletAddress");
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(collectionContract, "collectionContract");
        Intrinsics.checkNotNullParameter(welcomeContract, "welcomeContract");
        this.walletAddress = walletAddress;
        this.network = network;
        this.dueToDate = dueToDate;
        this.collectionContract = collectionContract;
        this.welcomeContract = welcomeContract;
        this.attachedAmount = attachedAmount;
        this.minVenomAmount = minVenomAmount;
        this.startedAt = startedAt;
        this.messageHash = messageHash;
    }

    /**
     * Two instances are equal only if every field matches. Strings are compared with null-tolerant
     * equality and longs by value, so two null message hashes count as equal.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PendingMintingDto)) {
            return false;
        }
        PendingMintingDto other = (PendingMintingDto) object;
        if (!Intrinsics.areEqual(this.walletAddress, other.walletAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.network, other.network)) {
            return false;
        }
        if (this.dueToDate != other.dueToDate) {
            return false;
        }
        if (!Intrinsics.areEqual(this.collectionContract, other.collectionContract)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.welcomeContract, other.welcomeContract)) {
            return false;
        }
        if (this.attachedAmount != other.attachedAmount) {
            return false;
        }
        if (this.minVenomAmount != other.minVenomAmount) {
            return false;
        }
        if (this.startedAt != other.startedAt) {
            return false;
        }
        return Intrinsics.areEqual(this.messageHash, other.messageHash);
    }

    /**
     * Folds the fields in declaration order using the usual 31-multiplier scheme, letting int
     * overflow wrap. That is consistent with equals because it uses exactly the same fields.
     */
    public int hashCode() {
        int i = (this.walletAddress.hashCode() * 31 + this.network.hashCode()) * 31;
        int i2 = (i + Long.hashCode(this.dueToDate)) * 31;
        int i3 = (i2 + this.collectionContract.hashCode()) * 31;
        int i4 = (i3 + this.welcomeContract.hashCode()) * 31;
        int i5 = (i4 + Long.hashCode(this.attachedAmount)) * 31;
        int i6 = (i5 + Long.hashCode(this.minVenomAmount)) * 31;
        int i7 = (i6 + Long.hashCode(this.startedAt)) * 31;
        String str = this.messageHash;
        return i7 + (str == null ? 0 : str.hashCode());
    }

    /**
     * Renders every field in declaration order, with a null message hash printed as "null".
     */
    public String toString() {
        StringBuilder l = new StringBuilder("PendingMintingDto(walletAddress=");
        l.append(this.walletAddress);
        l.append(", network=");
        l.append(this.network);
        l.append(", dueToDate=");
        l.append(this.dueToDate);
        l.append(", collectionContract=");
        l.append(this.collectionContract);
        l.append(", welcomeContract=");
        l.append(this.welcomeContract);
        l.append(", attachedAmount=");
        l.append(this.attachedAmount);
        l.append(", minVenomAmount=");
        l.append(this.minVenomAmount);
        l.append(", startedAt=");
        l.append(this.startedAt);
        l.append(", messageHash=");
        l.append(this.messageHash);
        l.append(")");
        return l.toString();
    }
}
