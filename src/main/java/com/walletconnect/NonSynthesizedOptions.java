/*
 * Options-setup lambda that sets an empty modifier set, full classifier names and the
 * ONLY_NON_SYNTHESIZED parameter name policy. Unlike DefaultOptions and FullOptions it does not
 * call hideOwner; DescriptorRenderer builds one renderer from it and discards it.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NonSynthesizedOptions extends Lambda implements Function1 {

    public static final NonSynthesizedOptions INSTANCE = new NonSynthesizedOptions();

    public NonSynthesizedOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.setModifiers(EmptySet.INSTANCE);
        options.setClassifierNaming(ClassifierNaming.FullNames.INSTANCE);
        options.setParameterNamePolicy(ParameterNamePolicy.ONLY_NON_SYNTHESIZED);
        return Unit.INSTANCE;
    }
}
