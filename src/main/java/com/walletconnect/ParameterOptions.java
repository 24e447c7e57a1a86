/*
 * Options-setup lambda that sets full classifier names and the ONLY_NON_SYNTHESIZED parameter name
 * policy without touching modifiers or the owner; its renderer is kept as
 * DescriptorRenderer.FULL_RENDERER.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParameterOptions extends Lambda implements Function1 {

    public static final ParameterOptions INSTANCE = new ParameterOptions();

    public ParameterOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.setClassifierNaming(ClassifierNaming.FullNames.INSTANCE);
        options.setParameterNamePolicy(ParameterNamePolicy.ONLY_NON_SYNTHESIZED);
        return Unit.INSTANCE;
    }
}
