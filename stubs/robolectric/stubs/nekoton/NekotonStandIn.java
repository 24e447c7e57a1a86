// Part of the nekoton_ffi stand-in (see Handles): what a test or a developer uses to put value on the
// in-memory network, as a local chain's pre-funded accounts would: coins for an account, a token
// root with balances, an NFT collection and its NFTs. Addresses are in the raw form "0:<64 hex>".
package stubs.nekoton;

import java.math.BigInteger;

public final class NekotonStandIn {
    private NekotonStandIn() {
    }

    /** Sends amount (nano units) to the account from outside, like a faucet. */
    public static void credit(String address, BigInteger amount) {
        Chain.credit(Address.parse(address), amount);
    }

    public static void deployToken(String root, String name, String symbol, int decimals, String owner) {
        Chain.deployToken(Address.parse(root), name, symbol, decimals, Address.parse(owner));
    }

    public static void deployNftCollection(String collection, String jsonInfo) {
        Chain.deployCollection(Address.parse(collection), jsonInfo);
    }

    public static void mintNft(String collection, String nft, String owner, String metadata) {
        Chain.mintNft(Address.parse(collection), Address.parse(nft), Address.parse(owner), metadata);
    }

    public static void mintTokens(String root, String owner, BigInteger amount) {
        Chain.mintTokens(Address.parse(root), Address.parse(owner), amount);
    }
}
