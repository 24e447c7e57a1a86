/*
 * Callback contract for reporting events while type aliases are handled: a substituted argument,
 * the alias itself, a substitution with its types and parameter, and an annotation.
 * NoOpTypeAliasVisitor ignores every event, but it still throws on a null alias or argument in the
 * two methods that check them.
 */
package com.walletconnect;

import kotlin.jvm.internal.Intrinsics;

public interface TypeAliasVisitor {

    public static final class NoOpTypeAliasVisitor implements TypeAliasVisitor {

        /**
         * The visitor keeps no state, so one shared INSTANCE can serve every caller.
         */
        public static final NoOpTypeAliasVisitor INSTANCE = new NoOpTypeAliasVisitor();

        @Override
        public final void reportSubstitutedArgument(TypeAliasSymbol typeAlias, KotlinType substitutedArgument) {
            Intrinsics.checkNotNullParameter(typeAlias, "typeAlias");
            Intrinsics.checkNotNullParameter(substitutedArgument, "substitutedArgument");
        }

        @Override
        public final void reportTypeAlias(TypeAliasSymbol typeAlias) {
            Intrinsics.checkNotNullParameter(typeAlias, "typeAlias");
        }

        /**
         * Unlike the two methods above, this one has no null checks, so null arguments pass
         * without error.
         */
        @Override
        public final void reportSubstitution(Substitutor substitutor, AbstractType type, AbstractType argumentType, TypeParameter typeParameter) {
        }

        @Override
        public final void reportAnnotation(Annotation2 annotation) {
        }
    }

    void reportSubstitutedArgument(TypeAliasSymbol typeAlias, KotlinType substitutedArgument);

    void reportTypeAlias(TypeAliasSymbol typeAlias);

    void reportSubstitution(Substitutor substitutor, AbstractType type, AbstractType argumentType, TypeParameter typeParameter);

    void reportAnnotation(Annotation2 annotation);
}
