/*
 * Builds a JsonRpcStorage from a JsonRpcHistory and a JsonRpcSerializer looked up by Kotlin class
 * in the scope passed as the first argument. The shared instance holds no state, so it can serve
 * every call.
 */
package com.walletconnect;

import com.walletconnect.android.internal.common.json_rpc.data.JsonRpcSerializer;
import com.walletconnect.android.internal.common.storage.JsonRpcHistory;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class JsonRpcFactory extends Lambda implements Function2 {
    public static final JsonRpcFactory instance = new JsonRpcFactory();

    public JsonRpcFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 $this$single = (Scope2) obj;
        ParametersHolder it = (ParametersHolder) obj2;
        // Both arguments must be non-null or checkNotNullParameter throws; the parameters holder
        // is otherwise unused.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup passes a null qualifier, and the history is fetched before the serializer.
        JsonRpcStorage withContext = new JsonRpcStorage((JsonRpcHistory) $this$single.get(Reflection.getOrCreateKotlinClass(JsonRpcHistory.class), null), (JsonRpcSerializer) $this$single.get(Reflection.getOrCreateKotlinClass(JsonRpcSerializer.class), null));

        return withContext;
    }
}
