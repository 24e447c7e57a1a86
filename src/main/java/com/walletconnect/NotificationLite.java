/*
 * Represents notifications as values: a single COMPLETE constant, plus small Serializable wrappers
 * for an error or a subscription.
 */
package com.walletconnect;

import java.io.Serializable;

/**
 * Notification kinds, with wrappers for error and subscription notifications.
 */
public enum NotificationLite {
    /**
     * A complete notification.
     */
    COMPLETE;
    public static final class ErrorNotification implements Serializable {
        public final Throwable error;

        public ErrorNotification(Throwable error) {
            this.error = error;
        }
        @Override
        public String toString() {
            return "NotificationLite.Error[" + error + "]";
        }

        @Override
        public int hashCode() {
            // The hash comes from the wrapped error.
            return error.hashCode();
        }
        @Override
        public boolean equals(Object other) {
            // Two error notifications are equal when MediaUtils.areEqual reports their errors
            // equal.
            if (other instanceof ErrorNotification) {
                ErrorNotification n = (ErrorNotification) other;
                return MediaUtils.areEqual(error, n.error);
            }
            return false;
        }
    }
    /**
     * Does not override equals, so two wrappers are equal only if they are the same object.
     */
    public static final class SubscriptionNotification implements Serializable {
        public final Subscription subscription;

        public SubscriptionNotification(Subscription subscription) {
            this.subscription = subscription;
        }
        @Override
        public String toString() {
            return "NotificationLite.Subscription[" + subscription + "]";
        }
    }

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }

}
