/*
 * List items for swap settings, where the id each subclass passes up also serves as the item type:
 * 101 for TxSpeedOption, 102 for SlippageOption and 103 for OneInchOption.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwapOption implements ListItem2 {
    public final int id;
    public final String name;
    /**
     * Always 1, because the only constructor sets it.
     */
    public final int version;

    public SwapOption(int id, String name) {
        this.id = id;
        this.name = name;
        this.version = 1;
    }

    @Override
    public final int getItemType() {
        // Returns id, so all options of one subclass share one item type.
        return id;
    }

    public String getName() {
        return name;
    }

    public static final class TxSpeedOption extends SwapOption {
        public final String value;

        /**
         * name and value hold the same string, and getName returns value.
         */
        public TxSpeedOption(String value) {
            super(101, value);
            this.value = value;
        }

        @Override
        public final String getName() {
            return value;
        }

        @Override
        public final boolean equals(Object other) {
            // Equality and hashing use only value, so two speed options with the same text are
            // equal.
            return this == other || other instanceof TxSpeedOption && Intrinsics.areEqual(value, ((TxSpeedOption) other).value);
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return "TxSpeedOption(value=" + value + ")";
        }
    }

    public static final class SlippageOption extends SwapOption {
        public final String value;

        public SlippageOption(String value) {
            super(102, value);
            this.value = value;
        }

        @Override
        public final String getName() {
            return value;
        }

        @Override
        public final boolean equals(Object other) {
            // The instanceof check keeps a slippage option unequal to a speed option, even when
            // both have the same value.
            return this == other || other instanceof SlippageOption && Intrinsics.areEqual(value, ((SlippageOption) other).value);
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

        @Override
        public final String toString() {
            return "SlippageOption(value=" + value + ")";
        }
    }

    public static final class OneInchOption extends SwapOption {
        /**
         * Without an equals override, OneInchOption compares by identity; INSTANCE is the shared
         * one, though the public constructor can make others.
         */
        public static final OneInchOption INSTANCE = new OneInchOption();

        public OneInchOption() {
            super(103, "1inch");
        }
    }
}
