/*
 * Describes a media item as a tree of immutable AutoValue types. The item holds Details, a Summary
 * and Options. Options hold Source, Timing, Codec, a Tag and a list of Variants, and each Variant
 * carries info, quality and source types nested further down. AutoValue generates the concrete
 * AutoValue_ classes with their fields, constructors, equals, hashCode and toString, and lists are
 * held as UnmodifiableListWrapper. withTiming derives a changed copy through the generated
 * builders instead of changing the item in place.
 */
package com.walletconnect;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;

@AutoValue
public abstract class MediaItem {
    /**
     * One shared UTF-8 Charset, the same charset StandardCharsets.UTF_8 gives, so callers need not
     * look it up by name.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public abstract Details details();

    public abstract String path();

    public abstract String identifier();

    public abstract String name();

    public abstract String label();

    public abstract Summary status();

    public abstract int count();

    public abstract String description();

    public abstract Options options();

    /**
     * Returns a copy whose Options get durationMillis j, live z and, only when str is not null, a
     * Tag wrapping str. If the item has no Options, the copy keeps the original values and all
     * three arguments are ignored. For example, withTiming(1500, null, true) sets duration 1500
     * and live true and keeps whatever tag the options builder already held.
     */
    public final AutoValue_MediaItem withTiming(long j, String str, boolean z) {
        // The cast works only for the generated subclass; an instance of any other subclass throws
        // ClassCastException here.
        AutoValue_MediaItem item = (AutoValue_MediaItem) this;
        // Starting the builder from the current item keeps every other property as it is.
        AutoValue_MediaItem.Builder itemBuilder = new AutoValue_MediaItem.Builder(item);
        Options options = item.options;
        if (options != null) {
            AutoValue_MediaItem_Options.Builder optionsBuilder = options.builder();
            optionsBuilder.durationMillis = j;
            optionsBuilder.live = z;
            if (str != null) {
                optionsBuilder.tag = new AutoValue_MediaItem_Options_Tag(str);
            }
            // Only the copy receives the rebuilt Options, and the original item is left as it was.
            itemBuilder.options = optionsBuilder.build();
        }
        return itemBuilder.build();
    }

    @AutoValue.Builder
    public static abstract class Builder {
    }

    /**
     * Descriptive metadata: a list of key, type and value entries plus width, height, owner, kind,
     * size, creation and update times and a label; VariantMeta reuses this type.
     */
    @AutoValue
    public static abstract class Details {
        public abstract UnmodifiableListWrapper<DetailsEntry> entries();

        public abstract int width();

        public abstract int height();

        public abstract String owner();

        public abstract long createdAt();

        public abstract int kind();

        public abstract long updatedAt();

        public abstract long size();

        public abstract String mimeLabel();

        @AutoValue
        public static abstract class DetailsEntry {
            public abstract String key();

            public abstract String type();

            public abstract String value();
        }

        @AutoValue.Builder
        public static abstract class Builder {
        }
    }

    /**
     * A plain key and value pair; VariantInfo uses it for both its attributes list and its headers
     * list.
     */
    @AutoValue
    public static abstract class AttributeEntry {
        public abstract String key();

        public abstract String value();
    }

    /**
     * A titled list of items, each pairing raw bytes with a mime string.
     */
    @AutoValue
    public static abstract class Summary {
        public abstract UnmodifiableListWrapper<Item> items();

        public abstract String title();

        @AutoValue
        public static abstract class Item {
            /**
             * As an AutoValue array property, data is compared by content in the generated equals.
             */
            public abstract byte[] data();

            public abstract String mime();
        }
    }

    /**
     * Settings for the item: source, timing, deadline, variants, mime type, bitrate, codec,
     * duration, tag and live flag.
     */
    @AutoValue
    public static abstract class Options {
        public abstract Source source();

        public abstract Timing timing();

        public abstract Long deadline();

        public abstract UnmodifiableListWrapper<Variant> variants();

        public abstract String mimeType();

        public abstract int bitrate();

        public abstract String codecName();

        public abstract Codec codec();

        public abstract long durationMillis();

        public abstract Tag tag();

        public abstract boolean live();

        /**
         * Returns the generated builder for these Options; withTiming calls it to set duration,
         * live and tag before rebuilding.
         */
        public abstract AutoValue_MediaItem_Options.Builder builder();

        /**
         * A source address broken into scheme, host, path, query and fragment, plus a version and
         * a nested SourceDetail.
         */
        @AutoValue
        public static abstract class Source {
            public abstract String host();

            public abstract String query();

            public abstract String fragment();

            public abstract String scheme();

            public abstract String version();

            public abstract SourceDetail detail();

            public abstract String path();

            @AutoValue
            public static abstract class SourceDetail {
                public abstract void apply();
            }
        }

        @AutoValue
        public static abstract class Tag {
            public abstract String value();
        }

        @AutoValue.Builder
        public static abstract class Builder {
        }

        /**
         * A codec's name, level, profile and enabled flag; Options also keeps a separate codecName
         * string beside this object.
         */
        @AutoValue
        public static abstract class Codec {
            public abstract String name();

            public abstract int level();

            public abstract String profile();

            public abstract boolean enabled();

            @AutoValue.Builder
            public static abstract class Builder {
            }
        }

        /**
         * A frame range, a timestamp, a byte count, a retry count and a final flag, plus label,
         * description and format strings.
         */
        @AutoValue
        public static abstract class Timing {
            public abstract int startFrame();

            public abstract int endFrame();

            public abstract long timestamp();

            public abstract String label();

            public abstract String description();

            public abstract String format();

            public abstract long bytes();

            public abstract int retries();

            public abstract boolean isFinal();

            @AutoValue.Builder
            public static abstract class Builder {
            }
        }

        /**
         * One alternative of the item, made of three nested types plus its byte size and format.
         */
        @AutoValue
        public static abstract class Variant {
            public abstract VariantInfo info();

            public abstract VariantQuality quality();

            public abstract VariantSource source();

            public abstract long sizeBytes();

            public abstract String format();

            @AutoValue.Builder
            public static abstract class Builder {
            }

            @AutoValue
            public static abstract class VariantSource {
                public abstract String url();
            }

            /**
             * Holds a boxed Double score with width, height, frame count, start time and a default
             * flag.
             */
            @AutoValue
            public static abstract class VariantQuality {
                public abstract Double score();

                public abstract int width();

                public abstract long frameCount();

                public abstract int height();

                public abstract long startTime();

                public abstract boolean isDefault();

                @AutoValue.Builder
                public static abstract class Builder {
                }
            }

            /**
             * A boxed Boolean enabled flag beside attribute and header lists of AttributeEntry, a
             * status int and nested meta.
             */
            @AutoValue
            public static abstract class VariantInfo {
                public abstract Boolean enabled();

                public abstract UnmodifiableListWrapper<AttributeEntry> attributes();

                public abstract VariantMeta meta();

                public abstract UnmodifiableListWrapper<AttributeEntry> headers();

                public abstract int status();

                /**
                 * Returns the generated VariantInfo builder type, not a built value.
                 */
                public abstract AutoValue_MediaItem_Options_Variant_VariantInfo.Builder response();

                @AutoValue
                public static abstract class VariantMeta {
                    public abstract Details details();

                    public abstract UnmodifiableListWrapper<MetaEntry> entries();

                    public abstract MetaNode node();

                    public abstract MetaLink link();

                    public abstract UnmodifiableListWrapper<MetaGroup> groups();

                    /**
                     * Each node points to its parent MetaNode, so nodes form an upward chain, and
                     * its children are MetaGroupItem values, the same type that MetaGroup lists.
                     */
                    @AutoValue
                    public static abstract class MetaNode {
                        public abstract MetaNode parent();

                        public abstract UnmodifiableListWrapper<MetaGroup.MetaGroupItem> children();

                        public abstract int depth();

                        public abstract String hint();

                        public abstract String text();
                    }

                    @AutoValue
                    public static abstract class MetaLink {
                        public abstract long offset();

                        public abstract String target();

                        public abstract String path();
                    }

                    /**
                     * An indexed, keyed group of MetaGroupItem entries, each with a name, count,
                     * text and start and end values.
                     */
                    @AutoValue
                    public static abstract class MetaGroup {
                        public abstract UnmodifiableListWrapper<MetaGroupItem> items();

                        public abstract int index();

                        public abstract String key();

                        @AutoValue
                        public static abstract class MetaGroupItem {
                            public abstract String name();

                            public abstract int count();

                            public abstract long end();

                            public abstract long start();

                            public abstract String text();

                            @AutoValue.Builder
                            public static abstract class Builder {
                            }
                        }
                    }

                    /**
                     * One named, labelled entry with start and end times.
                     */
                    @AutoValue
                    public static abstract class MetaEntry {
                        public abstract long endedAt();

                        public abstract String name();

                        public abstract long startedAt();

                        public abstract String label();

                        @AutoValue.Builder
                        public static abstract class Builder {
                        }
                    }
                }

                @AutoValue.Builder
                public static abstract class Builder {
                }
            }
        }
    }
}
