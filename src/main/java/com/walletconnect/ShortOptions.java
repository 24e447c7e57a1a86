/*
 * Options-setup lambda that switches to the short form, short classifier names and the DEFAULT
 * modifier set; the renderer built from it is stored as DescriptorRenderer.SHORT_RENDERER.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShortOptions extends Lambda implements Function1 {

    public static final ShortOptions INSTANCE = new ShortOptions();

    public ShortOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.useShortForm();
        options.setClassifierNaming(ClassifierNaming.ShortNames.INSTANCE);
        options.setModifiers(ModifierSets.DEFAULT);
        return Unit.INSTANCE;
    }
}
