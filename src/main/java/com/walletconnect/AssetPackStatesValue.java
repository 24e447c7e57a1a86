/*
 * Carries a total byte count and a map of String keys to AssetPackState, and gives them value
 * equality, hashing and a readable string form.
 */
package com.walletconnect;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.Map;

public final class AssetPackStatesValue extends AssetPackStates {
    public final long totalBytes;
    public final Map<String, AssetPackState> packStates;

    /**
     * The map is stored as passed and not copied, so later changes to it show through
     * getPackStates, equals and hashCode.
     */
    public AssetPackStatesValue(long totalBytes, HashMap<String, AssetPackState> packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }

    @Override
    public final Map<String, AssetPackState> getPackStates() {
        return this.packStates;
    }

    @Override
    public final long getTotalBytes() {
        return this.totalBytes;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Matches any AssetPackStates through its getters, not only this class, when both the byte
        // count and the map are equal.
        if (object instanceof AssetPackStates) {
            AssetPackStates assetPackStatesAsAssetPackStates = (AssetPackStates) object;
            if (this.totalBytes == assetPackStatesAsAssetPackStates.getTotalBytes() && this.packStates.equals(assetPackStatesAsAssetPackStates.getPackStates())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.totalBytes;
        // Folds the long into an int by xoring its two halves, xors that with 0xf4243 (1000003),
        // multiplies by 1000003 with int overflow, then xors in the map's hash; with totalBytes 0
        // the left part is just 1000003 * 1000003.
        return ((((int) (j ^ (j >>> 32))) ^ 0xf4243) * 1000003) ^ this.packStates.hashCode();
    }

    @Override
    public final String toString() {
        String strValueOf = this.packStates.toString();
        long j = this.totalBytes;
        int length = strValueOf.length();
        // 61 is the 41 fixed characters of the output plus up to 20 for the long, so the builder
        // need not grow.
        StringBuilder sb = new StringBuilder(length + 61);
        sb.append("AssetPackStates{totalBytes=");
        sb.append(j);
        sb.append(", packStates=");
        sb.append(strValueOf);
        sb.append("}");
        return sb.toString();
    }
}
