/*
 * Groups a JsonRpcHistory and a JsonRpcSerializer as two final fields, each set once in the
 * constructor. It has no behavior of its own.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.json_rpc.data.JsonRpcSerializer;
import com.walletconnect.android.internal.common.storage.JsonRpcHistory;

public final class JsonRpcInteractor {
    public final JsonRpcHistory history;
    public final JsonRpcSerializer serializer;

    public JsonRpcInteractor(JsonRpcHistory history, JsonRpcSerializer serializer) {
        this.history = history;
        this.serializer = serializer;
    }
}
