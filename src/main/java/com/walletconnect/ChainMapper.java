/*
 * Wraps the input's value in a new CodeSpan and ignores the mapper context.
 */
package com.walletconnect;

public final class ChainMapper implements Mapper {
    @Override // com.walletconnect.Mapper
    public final Object map(MapperInput mapperInput, MapperContext mapperContext) {
        return new CodeSpan(mapperInput.value);
    }
}
