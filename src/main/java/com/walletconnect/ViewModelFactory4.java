/*
 * Factory contract that creates a BaseModel subtype from creation parameters.
 */
package com.walletconnect;

public interface ViewModelFactory4<T extends BaseModel> {
    T create(CreationParams creationParams);
}
