/*
 * Builds a web3j fixed-size array by reflection from a list. For example, length 3 loads
 * org.web3j.abi.datatypes.generated.StaticArray3 and calls its List constructor. An empty list is
 * rejected before any reflection. The second argument is cast to String but never used.
 */
package com.walletconnect;

import java.util.List;
import java.util.function.BiFunction;

public final class StaticArrayFactory implements BiFunction {
    public final int length;

    public StaticArrayFactory(int length) {
        this.length = length;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        int length = this.length;
        List list = (List) obj;
        String str = (String) obj2;
        AbiType abiType = null;
        if (!list.isEmpty()) {
            try {
                abiType = (AbiType) Class.forName("org.web3j.abi.datatypes.generated.StaticArray" + length).getConstructor(List.class).newInstance(list);
                return abiType;
            } catch (ReflectiveOperationException e) {
                // Reflection failures, such as having no generated class for that length, are
                // rethrown as UnsupportedOperationException.
                throw new UnsupportedOperationException(e);
            }
        } else {
            throw new UnsupportedOperationException("Zero length fixed array is invalid type");
        }
    }
}
