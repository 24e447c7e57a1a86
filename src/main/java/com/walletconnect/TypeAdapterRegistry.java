/*
 * Builds, in a static initializer, one shared ProtoEncoder that maps seven classes to their
 * encoder singletons. Each class is put into the first map and removed from the second, so no
 * class appears in both and the second map stays empty. ProtoEncoder receives fresh copies of both
 * maps together with the fallback encoder, and subclasses supply a ClientMetrics through
 * getAdapter.
 */
package com.walletconnect;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {
    public static final ProtoEncoder typeRegistry;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        FieldEncoder fallbackEncoder = ((ProtoEncoder.Builder) null).fallbackEncoder;
        hashMap.put(TypeAdapterRegistry.class, RegistryEncoder.INSTANCE);
        hashMap2.remove(TypeAdapterRegistry.class);
        hashMap.put(ClientMetrics.class, ClientMetricsEncoder.INSTANCE);
        hashMap2.remove(ClientMetrics.class);
        hashMap.put(TimeWindow.class, TimeWindowEncoder.INSTANCE);
        hashMap2.remove(TimeWindow.class);
        hashMap.put(LogSourceMetrics.class, LogSourceMetricsEncoder.INSTANCE);
        hashMap2.remove(LogSourceMetrics.class);
        hashMap.put(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
        hashMap2.remove(LogEventDropped.class);
        hashMap.put(GlobalMetrics.class, GlobalMetricsEncoder.INSTANCE);
        hashMap2.remove(GlobalMetrics.class);
        hashMap.put(StorageMetrics.class, StorageMetricsEncoder.INSTANCE);
        hashMap2.remove(StorageMetrics.class);
        typeRegistry = new ProtoEncoder(new HashMap(hashMap), new HashMap(hashMap2), fallbackEncoder);
    }

    public abstract ClientMetrics getAdapter();
}
