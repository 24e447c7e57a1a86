/*
 * Options-setup lambda that only sets the COMPACT modifier set, leaving every other option as
 * RendererOptionsImpl starts it; its renderer becomes DescriptorRenderer.COMPACT_RENDERER.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class QualifiedOptions extends Lambda implements Function1 {

    public static final QualifiedOptions INSTANCE = new QualifiedOptions();

    public QualifiedOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.setModifiers(ModifierSets.COMPACT);
        return Unit.INSTANCE;
    }
}
