/*
 * Options-setup lambda that only sets the DEFAULT modifier set on the renderer options and returns
 * Unit; DescriptorRenderer builds a renderer from it during static setup and does not keep it.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShortNamesOptions extends Lambda implements Function1 {

    public static final ShortNamesOptions INSTANCE = new ShortNamesOptions();

    public ShortNamesOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.setModifiers(ModifierSets.DEFAULT);
        return Unit.INSTANCE;
    }
}
