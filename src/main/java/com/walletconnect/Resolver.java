package com.walletconnect;

/**
 * Maps one ResolveRequest to a ResolvedValue.
 */
public interface Resolver {
    ResolvedValue resolve(ResolveRequest data);
}
