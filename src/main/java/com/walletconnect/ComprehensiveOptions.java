/*
 * Options-setup lambda giving the most reduced rendering: it hides the owner, annotations, return
 * types, supertypes, parameter defaults and bodies, sets an empty modifier set, uses full
 * classifier names and sets the parameter name policy to NONE. DescriptorRenderer passes it once
 * to RendererFactory.withOptions and does not keep the result.
 */
package com.walletconnect;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComprehensiveOptions extends Lambda implements Function1 {

    public static final ComprehensiveOptions INSTANCE = new ComprehensiveOptions();

    public ComprehensiveOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.hideOwner();
        options.setModifiers(EmptySet.INSTANCE);
        options.setClassifierNaming(ClassifierNaming.FullNames.INSTANCE);
        options.hideAnnotations();
        options.setParameterNamePolicy(ParameterNamePolicy.NONE);
        options.hideReturnTypes();
        options.hideSupertypes();
        options.hideParameterDefaults();
        options.hideBodies();
        return Unit.INSTANCE;
    }
}
