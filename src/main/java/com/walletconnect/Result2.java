/*
 * A two-case result type: Success carries a value and Error carries a Throwable. Each case has
 * value-based equals and hashCode and a toString that shows its contents.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result2<T> {

    public static final class Error<T> extends Result2<T> {
        public final Throwable throwable;

        public Error(Throwable th) {
            this.throwable = th;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality requires the same case, so an Error never equals a Success. The throwables
            // are then compared with null-aware equals.
            if (!(other instanceof Error)) {
                return false;
            }
            Error error = (Error) other;
            // Throwable keeps identity equality unless a subclass overrides equals, so two Errors
            // usually match only when they hold the same exception object.
            return Intrinsics.areEqual(this.throwable, error.throwable);
        }

        @Override
        public final int hashCode() {
            return this.throwable.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(throwable=" + this.throwable + ")";
        }
    }

    public static final class Success<T> extends Result2<T> {
        public final T value;

        public Success(T t) {
            this.value = t;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            // Two Successes with null values count as equal, because areEqual treats two nulls as
            // the same.
            return Intrinsics.areEqual(this.value, success.value);
        }

        @Override
        public final int hashCode() {
            T t = this.value;
            // A null value hashes to 0, which stays consistent with equals treating two null
            // values as equal.
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(value=" + this.value + ")";
        }
    }
}
