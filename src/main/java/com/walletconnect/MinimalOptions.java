/*
 * Options-setup lambda that only hides the owner and changes no other renderer option;
 * DescriptorRenderer passes it first to RendererFactory.withOptions and discards the resulting
 * renderer.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MinimalOptions extends Lambda implements Function1 {

    public static final MinimalOptions INSTANCE = new MinimalOptions();

    public MinimalOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.hideOwner();
        return Unit.INSTANCE;
    }
}
