/*
 * Declares a factory that builds a flexible type from a TypeProto, an id string and lower and
 * upper bound types. The nested UnsupportedTypeFactory rejects null arguments and otherwise always
 * throws IllegalArgumentException, so it can only stand in where the method is never called.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public interface FlexibleTypeFactory {
    AbstractType createFlexibleType(TypeProto proto, String flexibleId, AnnotatedKotlinType lowerBound, AnnotatedKotlinType upperBound);

    public static final class UnsupportedTypeFactory implements FlexibleTypeFactory {
        /**
         * One shared instance, created during class initialisation; the class holds no state.
         */
        public static final UnsupportedTypeFactory INSTANCE;

        static {
            UnsupportedTypeFactory unsupportedTypeFactory = new UnsupportedTypeFactory();
            INSTANCE = unsupportedTypeFactory;
        }

        @Override
        public final AbstractType createFlexibleType(TypeProto proto, String flexibleId, AnnotatedKotlinType lowerBound, AnnotatedKotlinType upperBound) {
            Intrinsics.checkNotNullParameter(proto, "proto");
            Intrinsics.checkNotNullParameter(flexibleId, "flexibleId");
            Intrinsics.checkNotNullParameter(lowerBound, "lowerBound");
            Intrinsics.checkNotNullParameter(upperBound, "upperBound");
            throw new IllegalArgumentException("This method should not be used.");
        }
    }
}
