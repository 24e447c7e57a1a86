/*
 * Immutable media metadata copied field by field from a mutable Builder, which can also start from
 * an existing instance to make an edited copy. equals and hashCode cover the same thirty fields,
 * leaving out extras and the deprecated year, and they compare artwork bytes by content.
 * Builder.setArtworkData decides whether new artwork replaces what the builder already holds.
 */
package com.walletconnect;

import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;

public final class MediaMetadata implements Bundleable {

    /**
     * Every field is null, because the Builder used here has nothing set.
     */
    public static final MediaMetadata EMPTY = new MediaMetadata(new Builder());

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Rating userRating;
    public final Rating overallRating;
    /**
     * Shares the Builder's array; only setArtworkData in the Builder makes a copy, taken from the
     * caller's array.
     */
    public final byte[] artworkData;
    /**
     * Type 3 takes priority over other types in Builder.setArtworkData.
     */
    public final Integer artworkDataType;
    public final Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    @Deprecated
    public final Integer year;
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence contributor;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    /**
     * Carried along but ignored by equals and hashCode, so instances that differ only in extras
     * are equal.
     */
    public final Bundle extras;

    /**
     * Radix-36 text of an int: 10 gives "a", 36 gives "10", and negatives keep a leading minus.
     */
    public static String toBase36(int value) {
        return Integer.toString(value, 36);
    }

    public static final BundleCreator CREATOR = new BundleCreator(2);

    /**
     * Reads each builder field once, so later changes to the builder leave this instance
     * untouched. Mutable values such as the artwork array stay shared.
     */
    public MediaMetadata(Builder builder) {
        this.title = builder.title;
        this.artist = builder.artist;
        this.albumTitle = builder.albumTitle;
        this.albumArtist = builder.albumArtist;
        this.displayTitle = builder.displayTitle;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.userRating = builder.userRating;
        this.overallRating = builder.overallRating;
        this.artworkData = builder.artworkData;
        this.artworkDataType = builder.artworkDataType;
        this.artworkUri = builder.artworkUri;
        this.trackNumber = builder.trackNumber;
        this.totalTrackCount = builder.totalTrackCount;
        this.folderType = builder.folderType;
        this.isPlayable = builder.isPlayable;
        // year is read from recordingYear, then recordingYear from year, so the two can never
        // differ.
        this.year = builder.recordingYear;
        this.recordingYear = this.year;
        this.recordingMonth = builder.recordingMonth;
        this.recordingDay = builder.recordingDay;
        this.releaseYear = builder.releaseYear;
        this.releaseMonth = builder.releaseMonth;
        this.releaseDay = builder.releaseDay;
        this.writer = builder.writer;
        this.composer = builder.composer;
        this.contributor = builder.contributor;
        this.discNumber = builder.discNumber;
        this.totalDiscCount = builder.totalDiscCount;
        this.genre = builder.genre;
        this.compilation = builder.compilation;
        this.station = builder.station;
        this.extras = builder.extras;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so null or any other type is unequal.
        if (obj == null || MediaMetadata.class != obj.getClass()) {
            return false;
        }
        MediaMetadata other = (MediaMetadata) obj;
        // Fields are compared null-safely through EqualityUtils, and artwork by content with
        // Arrays.equals. year needs no check because it mirrors recordingYear, and extras is not
        // compared.
        return EqualityUtils.areEqual(this.title, other.title)
                && EqualityUtils.areEqual(this.artist, other.artist)
                && EqualityUtils.areEqual(this.albumTitle, other.albumTitle)
                && EqualityUtils.areEqual(this.albumArtist, other.albumArtist)
                && EqualityUtils.areEqual(this.displayTitle, other.displayTitle)
                && EqualityUtils.areEqual(this.subtitle, other.subtitle)
                && EqualityUtils.areEqual(this.description, other.description)
                && EqualityUtils.areEqual(this.userRating, other.userRating)
                && EqualityUtils.areEqual(this.overallRating, other.overallRating)
                && Arrays.equals(this.artworkData, other.artworkData)
                && EqualityUtils.areEqual(this.artworkDataType, other.artworkDataType)
                && EqualityUtils.areEqual(this.artworkUri, other.artworkUri)
                && EqualityUtils.areEqual(this.trackNumber, other.trackNumber)
                && EqualityUtils.areEqual(this.totalTrackCount, other.totalTrackCount)
                && EqualityUtils.areEqual(this.folderType, other.folderType)
                && EqualityUtils.areEqual(this.isPlayable, other.isPlayable)
                && EqualityUtils.areEqual(this.recordingYear, other.recordingYear)
                && EqualityUtils.areEqual(this.recordingMonth, other.recordingMonth)
                && EqualityUtils.areEqual(this.recordingDay, other.recordingDay)
                && EqualityUtils.areEqual(this.releaseYear, other.releaseYear)
                && EqualityUtils.areEqual(this.releaseMonth, other.releaseMonth)
                && EqualityUtils.areEqual(this.releaseDay, other.releaseDay)
                && EqualityUtils.areEqual(this.writer, other.writer)
                && EqualityUtils.areEqual(this.composer, other.composer)
                && EqualityUtils.areEqual(this.contributor, other.contributor)
                && EqualityUtils.areEqual(this.discNumber, other.discNumber)
                && EqualityUtils.areEqual(this.totalDiscCount, other.totalDiscCount)
                && EqualityUtils.areEqual(this.genre, other.genre)
                && EqualityUtils.areEqual(this.compilation, other.compilation)
                && EqualityUtils.areEqual(this.station, other.station);
    }

    @Override
    public final int hashCode() {
        // One slot for each field compared in equals, in the same order, so equal objects always
        // hash alike.
        Object[] objArr = new Object[30];
        objArr[0] = this.title;
        objArr[1] = this.artist;
        objArr[2] = this.albumTitle;
        objArr[3] = this.albumArtist;
        objArr[4] = this.displayTitle;
        objArr[5] = this.subtitle;
        objArr[6] = this.description;
        objArr[7] = this.userRating;
        objArr[8] = this.overallRating;
        // Hashing the array's contents matches the Arrays.equals comparison; an identity hash
        // would give equal objects different codes.
        objArr[9] = Integer.valueOf(Arrays.hashCode(this.artworkData));
        objArr[10] = this.artworkDataType;
        objArr[11] = this.artworkUri;
        objArr[12] = this.trackNumber;
        objArr[13] = this.totalTrackCount;
        objArr[14] = this.folderType;
        objArr[15] = this.isPlayable;
        objArr[16] = this.recordingYear;
        objArr[17] = this.recordingMonth;
        objArr[18] = this.recordingDay;
        objArr[19] = this.releaseYear;
        objArr[20] = this.releaseMonth;
        objArr[21] = this.releaseDay;
        objArr[22] = this.writer;
        objArr[23] = this.composer;
        objArr[24] = this.contributor;
        objArr[25] = this.discNumber;
        objArr[26] = this.totalDiscCount;
        objArr[27] = this.genre;
        objArr[28] = this.compilation;
        objArr[29] = this.station;
        // Arrays.hashCode combines the slots by position, treating null as 0, so metadata with
        // only a title set usually hashes differently from metadata with only the same text as
        // artist.
        return Arrays.hashCode(objArr);
    }

    /**
     * Mutable counterpart with public fields: set them directly or through setArtworkData, then
     * pass the builder to the MediaMetadata constructor, which reads it once.
     */
    public static final class Builder {

        public CharSequence title;
        public CharSequence artist;
        public CharSequence albumTitle;
        public CharSequence albumArtist;
        public CharSequence displayTitle;
        public CharSequence subtitle;
        public CharSequence description;
        public Rating userRating;
        public Rating overallRating;
        public byte[] artworkData;
        public Integer artworkDataType;
        public Uri artworkUri;
        public Integer trackNumber;
        public Integer totalTrackCount;
        public Integer folderType;
        public Boolean isPlayable;
        public Integer recordingYear;
        public Integer recordingMonth;
        public Integer recordingDay;
        public Integer releaseYear;
        public Integer releaseMonth;
        public Integer releaseDay;
        public CharSequence writer;
        public CharSequence composer;
        public CharSequence contributor;
        public Integer discNumber;
        public Integer totalDiscCount;
        public CharSequence genre;
        public CharSequence compilation;
        public CharSequence station;
        public Bundle extras;

        /**
         * Starts with every field null.
         */
        public Builder() {
        }

        /**
         * Copies every field, extras included, so a change can be made before rebuilding. The
         * artwork array and the extras bundle are shared with the source, not copied.
         */
        public Builder(MediaMetadata mediaMetadata) {
            this.title = mediaMetadata.title;
            this.artist = mediaMetadata.artist;
            this.albumTitle = mediaMetadata.albumTitle;
            this.albumArtist = mediaMetadata.albumArtist;
            this.displayTitle = mediaMetadata.displayTitle;
            this.subtitle = mediaMetadata.subtitle;
            this.description = mediaMetadata.description;
            this.userRating = mediaMetadata.userRating;
            this.overallRating = mediaMetadata.overallRating;
            this.artworkData = mediaMetadata.artworkData;
            this.artworkDataType = mediaMetadata.artworkDataType;
            this.artworkUri = mediaMetadata.artworkUri;
            this.trackNumber = mediaMetadata.trackNumber;
            this.totalTrackCount = mediaMetadata.totalTrackCount;
            this.folderType = mediaMetadata.folderType;
            this.isPlayable = mediaMetadata.isPlayable;
            this.recordingYear = mediaMetadata.recordingYear;
            this.recordingMonth = mediaMetadata.recordingMonth;
            this.recordingDay = mediaMetadata.recordingDay;
            this.releaseYear = mediaMetadata.releaseYear;
            this.releaseMonth = mediaMetadata.releaseMonth;
            this.releaseDay = mediaMetadata.releaseDay;
            this.writer = mediaMetadata.writer;
            this.composer = mediaMetadata.composer;
            this.contributor = mediaMetadata.contributor;
            this.discNumber = mediaMetadata.discNumber;
            this.totalDiscCount = mediaMetadata.totalDiscCount;
            this.genre = mediaMetadata.genre;
            this.compilation = mediaMetadata.compilation;
            this.station = mediaMetadata.station;
            this.extras = mediaMetadata.extras;
        }

        /**
         * Keeps artwork of type 3 when later artwork of another type arrives, while any artwork
         * replaces an empty slot.
         */
        public final void setArtworkData(int artworkDataType, byte[] bArr) {
            // Replaces when no array is held, when the new type is 3, or when the held type is not
            // 3. Held type 3 with new type 5 keeps the old bytes and type; held 5 with new 3, or
            // held 5 with new 7, replaces them. The null check looks at the array, not the type,
            // so a held type 3 with no bytes is still replaced.
            if (this.artworkData == null || EqualityUtils.areEqual(Integer.valueOf(artworkDataType), 3) || !EqualityUtils.areEqual(this.artworkDataType, 3)) {
                // The caller's array is cloned so that later edits to it do not change the
                // builder. A null array throws NullPointerException here whenever the replace
                // condition holds.
                this.artworkData = (byte[]) bArr.clone();
                this.artworkDataType = Integer.valueOf(artworkDataType);
            }
        }

    }
}
