/*
 * Options-setup lambda that hides type arguments and sets the DEFAULT modifier set; it is the last
 * lambda DescriptorRenderer's static block passes to RendererFactory.withOptions, and that
 * renderer is not stored.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoTypeArgsOptions extends Lambda implements Function1 {

    public static final NoTypeArgsOptions INSTANCE = new NoTypeArgsOptions();

    public NoTypeArgsOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.hideTypeArguments();
        options.setModifiers(ModifierSets.DEFAULT);
        return Unit.INSTANCE;
    }
}
