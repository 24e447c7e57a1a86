/*
 * Builds a LoadResult from the input's value and an int that ContextValues.INT_READER reads from
 * the mapping context.
 */
package com.walletconnect;

public final class LoadResultMapper implements Mapper {
    @Override
    public final Object map(MapperInput dataFromRoom, MapperContext entityToDataMapper) {
        return new LoadResult(dataFromRoom.value, ContextValues.INT_READER.read(entityToDataMapper).intValue());
    }
}
