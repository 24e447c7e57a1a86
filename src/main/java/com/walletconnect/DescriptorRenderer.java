/*
 * Abstract descriptor renderer whose static initializer builds a fixed family of renderer
 * instances, each from one options lambda passed to RendererFactory.withOptions. The factory
 * creates a fresh options object per call, lets the lambda change it, sets locked and then wraps
 * it in a DescriptorRendererImpl, so no two renderers share options. Only three of the ten results
 * are kept in static fields; the others are built and discarded. Subclasses supply the rendering
 * of declarations, types, type aliases, type parameters and projections, while
 * ParameterListRenderer describes how a parameter list is framed.
 */
package com.walletconnect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class DescriptorRenderer {

    /**
     * Renderer built from QualifiedOptions, which only sets the COMPACT modifier set.
     */
    public static final DescriptorRendererImpl COMPACT_RENDERER;

    /**
     * Renderer built from ParameterOptions: full classifier names and the ONLY_NON_SYNTHESIZED
     * parameter name policy.
     */
    public static final DescriptorRendererImpl FULL_RENDERER;

    /**
     * Renderer built from ShortOptions: short form, short classifier names and the DEFAULT
     * modifier set.
     */
    public static final DescriptorRendererImpl SHORT_RENDERER;

    static {
        // The order of these calls does not change the kept renderers, because each call gets its
        // own new options object.
        RendererFactory.withOptions(MinimalOptions.INSTANCE);
        RendererFactory.withOptions(DefaultOptions.INSTANCE);
        RendererFactory.withOptions(FullOptions.INSTANCE);
        RendererFactory.withOptions(NonSynthesizedOptions.INSTANCE);
        RendererFactory.withOptions(ComprehensiveOptions.INSTANCE);
        COMPACT_RENDERER = RendererFactory.withOptions(QualifiedOptions.INSTANCE);
        RendererFactory.withOptions(ShortNamesOptions.INSTANCE);
        FULL_RENDERER = RendererFactory.withOptions(ParameterOptions.INSTANCE);
        SHORT_RENDERER = RendererFactory.withOptions(ShortOptions.INSTANCE);
        RendererFactory.withOptions(NoTypeArgsOptions.INSTANCE);
    }

    public static String renderToString(final DescriptorRenderer renderer, final Annotation2 declarationDescriptor) {
        // Renders the declaration with null passed for the accessor parameters.
        return renderer.renderDeclaration(declarationDescriptor, null);
    }

    public abstract String renderDeclaration(final Annotation2 declarationDescriptor, final DescriptorParams propertyAccessors);

    public abstract String renderKotlinType(final AbstractType kotlinType);

    public abstract String renderTypeAlias(final TypeAliasDescriptor typeAliasDescriptor);

    public abstract String renderTypeDescriptor(final TypeDescriptor typeDescriptor);

    public abstract String renderTypeParameter(final String typeParameterDescriptor, final String upperBound, final ReturnType builtIns);

    public abstract String renderTypeProjection(final Name typeProjection, final boolean appendParenthesisIfTypeProjection);

    public static final class RendererFactory {

        public static DescriptorRendererImpl withOptions(final Function1 changeOptions) {
            Intrinsics.checkNotNullParameter(changeOptions, "changeOptions");
            final RendererOptionsImpl options = new RendererOptionsImpl();
            changeOptions.invoke(options);
            // Set only after changeOptions has run, so the lambda finishes configuring the options
            // before they are marked locked and handed to the renderer.
            options.locked = true;
            return new DescriptorRendererImpl(options);
        }
    }

    public interface ParameterListRenderer {

        void appendEnd(final StringBuilder builder);

        void appendParameter(final ParameterDescriptor valueParameter, final StringBuilder builder);

        void appendSeparator(final ParameterDescriptor valueParameter, final int i, final int valueParametersSize, final StringBuilder builder);

        void appendStart(final StringBuilder builder);

        final class DefaultParameterListRenderer implements ParameterListRenderer {

            public static final DefaultParameterListRenderer INSTANCE = new DefaultParameterListRenderer();

            @Override
            public final void appendEnd(final StringBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                builder.append(")");
            }

            @Override
            public final void appendParameter(final ParameterDescriptor valueParameter, final StringBuilder builder) {
                Intrinsics.checkNotNullParameter(valueParameter, "parameter");
                Intrinsics.checkNotNullParameter(builder, "builder");
            }

            @Override
            public final void appendSeparator(final ParameterDescriptor valueParameter, final int i, final int valueParametersSize, final StringBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                // A separator follows every parameter except the last: with 3 parameters, indices
                // 0 and 1 get ", " and index 2 gets none, giving "(a, b, c)" once start and end
                // add the parentheses.
                if (i != valueParametersSize - 1) {
                    builder.append(", ");
                }
            }

            @Override
            public final void appendStart(final StringBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "builder");
                builder.append("(");
            }
        }
    }
}
