/*
 * Options-setup lambda that hides the owner, sets an empty modifier set and hides parameter
 * defaults; DescriptorRenderer builds one renderer from it during class initialization and keeps
 * no reference to it.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FullOptions extends Lambda implements Function1 {

    public static final FullOptions INSTANCE = new FullOptions();

    public FullOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.hideOwner();
        options.setModifiers(EmptySet.INSTANCE);
        options.hideParameterDefaults();
        return Unit.INSTANCE;
    }
}
