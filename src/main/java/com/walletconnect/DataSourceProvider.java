/*
 * Provider whose get builds one of two objects, chosen by id. Id 0 wraps the VenomDataSource from
 * source in a ClockFactory; any other id wraps a OneInchDataSource in a SwapRepositoryImpl. Each
 * call fetches from source again and returns a new instance. The id must match what source
 * supplies, or the cast throws ClassCastException.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public final class DataSourceProvider implements Provider2 {
    public final int id;
    public final ModuleConfig module;
    public final Provider2 source;

    public DataSourceProvider(ModuleConfig moduleConfig, Provider2 provider2, int i) {
        this.id = i;
        this.module = moduleConfig;
        this.source = provider2;
    }

    @Override
    public final Object get() {
        int i = this.id;
        Provider2 provider2 = this.source;
        ModuleConfig moduleConfig = this.module;
        switch (i) {
            case 0:
                VenomDataSource nekotonDataSource = (VenomDataSource) provider2.get();
                // Calling getClass here only makes a null module throw NullPointerException.
                moduleConfig.getClass();
                Intrinsics.checkNotNullParameter(nekotonDataSource, "venomDataSource");
                return new ClockFactory(nekotonDataSource);
            default:
                OneInchDataSource oneInchDataSource = (OneInchDataSource) provider2.get();
                moduleConfig.getClass();
                Intrinsics.checkNotNullParameter(oneInchDataSource, "oneInchDataSource");
                return new SwapRepositoryImpl(oneInchDataSource);
        }
    }
}
