/*
 * Holds one JSON-RPC interactor reference, set once in the constructor and exposed as a final
 * field.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.model.type.JsonRpcInteractorInterface;

public final class JsonRpcInteractorHolder {
    public final JsonRpcInteractorInterface interactor;

    public JsonRpcInteractorHolder(JsonRpcInteractorInterface interactor) {
        this.interactor = interactor;
    }
}
