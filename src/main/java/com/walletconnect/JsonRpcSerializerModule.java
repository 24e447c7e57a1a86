/*
 * A two-argument Kotlin lambda takes a Scope2 and its DefinitionParameters, resolves a
 * JsonRpcSerializer and a JsonRpcHistory from the scope, and wraps them in a
 * JsonRpcHistoryManager.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.json_rpc.data.JsonRpcSerializer;
import com.walletconnect.android.internal.common.storage.JsonRpcHistory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class JsonRpcSerializerModule extends Lambda implements Function2 {
    public static final JsonRpcSerializerModule INSTANCE = new JsonRpcSerializerModule();

    public JsonRpcSerializerModule() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 scope2 = (Scope2) obj;
        // The serializer goes through getChecked with receiver and parameter labels, while the
        // history comes from scope2.get with a null qualifier; each invocation builds a fresh
        // manager.
        JsonRpcSerializer serializer = (JsonRpcSerializer) ScopeExtensions.getChecked(scope2, "$this$single",
                (DefinitionParameters) obj2, "it", JsonRpcSerializer.class, null);
        JsonRpcHistory history = (JsonRpcHistory) scope2.get(Reflection.getOrCreateKotlinClass(JsonRpcHistory.class), null);
        return new JsonRpcHistoryManager(history, serializer);
    }
}
