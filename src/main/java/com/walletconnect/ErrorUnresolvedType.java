/*
 * TypeConstructor for an error type that builds its message once, in the constructor, and returns
 * it from toString. It reports no parameters, an empty collection from b() and false from d(), and
 * returns ErrorUtils.c from a() and DefaultBuiltIns.f from o().
 */
package com.walletconnect;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorUnresolvedType implements TypeConstructor {
    public final ErrorTypeKind errorKind;
    public final String message;
    public final String[] formatParams;

    public ErrorUnresolvedType(ErrorTypeKind errorKind, String... formatParams) {
        Intrinsics.checkNotNullParameter(formatParams, "formatParams");
        this.errorKind = errorKind;
        this.formatParams = formatParams;
        String formatString = errorKind.e;
        // errorKind.e is formatted with formatParams and the result is wrapped. For example,
        // "Unresolved %s" with "Foo" would give "[Error type: Unresolved Foo]". A format with more
        // specifiers than params makes String.format throw MissingFormatArgumentException, so
        // construction fails.
        Object[] objArr = Arrays.copyOf(formatParams, formatParams.length);
        Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
        String message = String.format(formatString, copyOf);
        Intrinsics.checkNotNullExpressionValue(message, "format(this, *args)");
        String s = String.format("[Error type: %s]", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkNotNullExpressionValue(s, "format(this, *args)");
        this.message = s;
    }

    @Override
    public final ClassifierDescriptor a() {
        ErrorUtils.a.getClass();
        return ErrorUtils.c;
    }

    @Override
    public final Collection<KotlinType> b() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final List<TypeParameterDescriptor> getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final KotlinBuiltIns o() {
        DefaultBuiltIns builtIns = DefaultBuiltIns.f;
        return DefaultBuiltIns.f;
    }

    @Override
    public final String toString() {
        return this.message;
    }
}
