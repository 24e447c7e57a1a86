package com.walletconnect;

/**
 * Hides the owner and uses an empty modifier set.
 */
public final class DefaultOptions extends Lambda implements Function1 {

    public static final DefaultOptions INSTANCE = new DefaultOptions();

    public DefaultOptions() {
        super(1);
    }

    @Override
    public final Object invoke(final Object p0) {
        // Any argument that is not a RendererOptions fails this cast.
        RendererOptions options = (RendererOptions) p0;
        Intrinsics.checkNotNullParameter(options, "$this$withOptions");
        options.hideOwner();
        options.setModifiers(EmptySet.INSTANCE);
        return Unit2.INSTANCE;
    }
}
