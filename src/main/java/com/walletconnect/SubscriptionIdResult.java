/*
 * An async result whose String value is exposed as a subscription id.
 */
package com.walletconnect;

public final class SubscriptionIdResult extends AsyncResult<String> {
    public String getSubscriptionId() {
        return getResult();
    }
}
