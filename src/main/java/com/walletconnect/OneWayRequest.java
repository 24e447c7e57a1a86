/*
 * A kind-2 request with no result value: it completes with null when the response bundle has ack
 * set to true, and fails otherwise, with a missing key counting as false.
 */
package com.walletconnect;

import android.os.Bundle;

public final class OneWayRequest extends Request<Void> {

    public OneWayRequest(int id, Bundle payload) {
        super(id, 2, payload);
    }

    @Override
    public final void handleResponse(Bundle payload) {
        if(payload.getBoolean("ack", false)) {
            complete(null);
            return;
        }
        fail(new BaseException("Invalid response to one way request",null));
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
