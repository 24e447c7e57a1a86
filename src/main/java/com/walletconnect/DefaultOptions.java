/*
 * Options-setup lambda that hides the owner and sets an empty modifier set on the given renderer
 * options, returning Unit; DescriptorRenderer passes it to RendererFactory.withOptions during
 * class initialization.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultOptions extends Lambda implements Function1 {

    public static final DefaultOptions INSTANCE = new DefaultOptions();

    public DefaultOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.hideOwner();
        options.setModifiers(EmptySet.INSTANCE);
        return Unit.INSTANCE;
    }
}
