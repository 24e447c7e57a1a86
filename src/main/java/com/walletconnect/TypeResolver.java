/*
 * Self-typed resolver contract: implementations report a target class and build resolvers for
 * types, type-id bindings, values and members.
 */
package com.walletconnect;

import java.util.ArrayList;

public interface TypeResolver<T extends TypeResolver<T>> {
    Class<?> getTargetClass();

    default T resolveTypeChecked(Class<?> cls) {
        // Unchecked cast to T; if resolveType's result is not a T, the ClassCastException appears
        // where the caller uses it.
        return (T) resolveType(cls);
    }

    StandardTypeResolver resolveType(Class cls);

    StandardTypeResolver resolveBinding(TypeInfo.IdKind kind, TypeIdMapper bindings);

    ValueResolver resolveParams(SerializingConfig config, JavaType type, ArrayList properties);

    MemberResolver resolveMember(MapperConfig mapperConfig, JavaType type, ArrayList properties);
}
