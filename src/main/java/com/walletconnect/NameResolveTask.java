/*
 * Callable that encodes the stored function definition, passes it with the resolver's c_3 and d to
 * resolver.b.b, and returns the result with every double quote removed, or null when that call
 * returns null.
 */
package com.walletconnect;

import java.util.concurrent.Callable;

import org.web3j.ens.contracts.generated.OffchainResolverContract;

public final class NameResolveTask implements Callable {
    public final OffchainResolverContract resolver;
    public final FunctionDefinition nameHash;

    public NameResolveTask(OffchainResolverContract resolver, FunctionDefinition nameHash) {
        this.resolver = resolver;
        this.nameHash = nameHash;
    }

    @Override
    public final Object call() {
        OffchainResolverContract resolver = this.resolver;
        // getClass throws a NullPointerException when the resolver is null, before any encoding
        // happens.
        resolver.getClass();
        String encodedFunction = FunctionEncoder.encode(this.nameHash);
        String str = resolver.c_3;
        BlockParameter blockParameter = resolver.d;
        String value = resolver.b.b(str, encodedFunction, blockParameter);

        char[] cArr = HexUtils.HEX_DIGITS;
        return value != null ? value.replace("\"", "") : null;
    }
}
