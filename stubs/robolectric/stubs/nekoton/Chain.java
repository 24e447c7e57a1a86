// Part of the nekoton_ffi stand-in (see Handles): the network the transports talk to, kept in
// memory. Accounts have a balance (nano units), a status and their transactions; a transfer moves
// value between two accounts, charges a fee and records a transaction on each side, so later
// queries see it. credit() is the faucet that brings value in (there is no other source). A message
// that calls a token wallet's or an NFT's transfer (the bodies tokenTransferBody and nftTransferBody
// build) also moves the tokens or the NFT; the call keeps its fee and passes the rest of the value on.
// A token transfer is recorded on both token wallets: the sender's call and the recipient's accepting transaction.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AccountStatus;
import digital.fenbenia.nekoton_ffi.WalletType;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bouncycastle.util.encoders.Hex;

final class Chain {
    /** Fee a transaction pays, 0.01 of a coin of 9 decimals. */
    static final BigInteger FEE = BigInteger.valueOf(10_000_000L);
    /** Exit code of a contract call that its contract refuses. */
    static final int REJECTED = 100;

    static final class Account {
        BigInteger balance = BigInteger.ZERO;
        AccountStatus status = AccountStatus.UNINIT;
        String codeHash;
        long genUtime;
        final List<Tx> txs = new ArrayList<>(); // newest first
    }

    static final class Msg {
        String hash;
        Address src;
        Address dst;
        BigInteger value = BigInteger.ZERO;
        boolean bounce;
        boolean bounced;
        String body;
    }

    static final class Tx {
        Address account;
        String hash;
        long lt;
        String prevHash;
        long prevLt;
        long createdAt;
        boolean aborted;
        Integer exitCode;
        Integer resultCode;
        AccountStatus origStatus;
        AccountStatus endStatus;
        BigInteger fees;
        Msg in;
        final List<Msg> out = new ArrayList<>();
    }

    record Id(String hash, long lt) {
    }

    /** An account as it stood when asked: what ContractState reads. */
    record State(BigInteger balance, Id last, long genUtime, boolean deployed, String codeHash) {
    }

    /** A wallet's transfer before signing; hash is what its key signs. */
    record Outgoing(Address wallet, byte[] publicKey, WalletType type, Address dst, BigInteger amount, boolean bounce,
                    String payload, long expireAt, byte[] hash) {
    }

    record Signed(Outgoing message, byte[] signature) {
    }

    record Pending(Address src, String messageHash, long createdAt, long expireAt, long latestLt) {
    }

    record Batch(long minLt, long maxLt, boolean isNew) {
    }

    /** A TIP-3 token: its root's details and each owner's balance. */
    static final class Token {
        final String name;
        final String symbol;
        final int decimals;
        final Address owner;
        final Map<Address, BigInteger> balances = new HashMap<>();

        Token(String name, String symbol, int decimals, Address owner) {
            this.name = name;
            this.symbol = symbol;
            this.decimals = decimals;
            this.owner = owner;
        }
    }

    record TokenInfo(String name, String symbol, int decimals, BigInteger totalSupply, Address owner) {
    }

    /** An owner's wallet of a token root: the contract that holds the owner's balance. */
    record Holder(Address root, Address owner) {
    }

    /** A message a wallet sends on to a contract: what InternalMessage reads. */
    record Internal(Address destination, BigInteger amount, boolean bounce, String body) {
    }

    /** One side of a token transfer, in the transaction of that side's token wallet. */
    record TokenTransfer(Address sender, Address recipient, BigInteger amount, Tx tx, boolean outgoing) {
    }

    record Nft(Address address, Address collection, Address owner, Address manager, String metadata) {
    }

    private static final Map<Address, Account> ACCOUNTS = new HashMap<>();
    private static final Map<Address, String> COLLECTIONS = new HashMap<>();
    private static final Map<Address, Nft> NFTS = new HashMap<>();
    private static final Map<Address, Token> TOKENS = new HashMap<>();
    private static final Map<Address, Holder> TOKEN_WALLETS = new HashMap<>();
    private static final Map<Address, List<TokenTransfer>> TOKEN_TRANSFERS = new HashMap<>(); // newest first
    private static long lt = 1_000;
    private static long messages;

    private Chain() {
    }

    static synchronized State state(Address address) {
        Account account = ACCOUNTS.get(address);
        if (account == null) {
            return null;
        }
        Tx last = account.txs.isEmpty() ? null : account.txs.get(0);
        return new State(account.balance, last == null ? null : new Id(last.hash, last.lt), account.genUtime,
                account.status == AccountStatus.ACTIVE, account.codeHash);
    }

    static synchronized long lastLt(Address address) {
        Account account = ACCOUNTS.get(address);
        return account == null || account.txs.isEmpty() ? 0 : account.txs.get(0).lt;
    }

    static synchronized List<Tx> transactions(Address address) {
        Account account = ACCOUNTS.get(address);
        return account == null ? List.of() : new ArrayList<>(account.txs);
    }

    static synchronized List<Address> accountsByCodeHash(String codeHash, Address after, int limit) {
        return ACCOUNTS.keySet().stream().filter(a -> codeHash.equalsIgnoreCase(ACCOUNTS.get(a).codeHash))
                .filter(a -> after == null || a.toString().compareTo(after.toString()) > 0)
                .sorted(Comparator.comparing(Address::toString)).limit(limit).toList();
    }

    static synchronized Tx findTransaction(String hash, boolean byInMessage) {
        for (Account account : ACCOUNTS.values()) {
            for (Tx tx : account.txs) {
                if (byInMessage ? tx.in != null && tx.in.hash.equalsIgnoreCase(hash) : tx.hash.equalsIgnoreCase(hash)) {
                    return tx;
                }
            }
        }
        return null;
    }

    /** Faucet: an inbound message without a source that adds value to an account. */
    static synchronized Tx credit(Address to, BigInteger amount) {
        Msg in = message(null, to, amount, false, null);
        return receive(in);
    }

    /**
     * A wallet's external message: the wallet (deployed by its first message) sends value to dst.
     * Without enough balance for the value and the fee the transaction is aborted and only the fee
     * is taken.
     */
    static synchronized Tx transfer(Address from, String externalHash, String codeHash, Address to,
                                    BigInteger amount, boolean bounce, String body) {
        Account sender = ACCOUNTS.computeIfAbsent(from, a -> new Account());
        Msg in = message(null, from, BigInteger.ZERO, false, null);
        in.hash = externalHash;
        Tx tx = begin(from, sender, in);
        tx.fees = sender.balance.min(FEE);
        if (sender.balance.compareTo(amount.add(FEE)) < 0) {
            tx.aborted = true;
            tx.resultCode = 37; // not enough funds
            sender.balance = sender.balance.subtract(tx.fees);
            tx.endStatus = sender.status;
            return tx;
        }
        sender.status = AccountStatus.ACTIVE;
        sender.codeHash = codeHash;
        sender.balance = sender.balance.subtract(amount).subtract(FEE);
        tx.endStatus = sender.status;
        Msg out = message(from, to, amount, bounce, body);
        tx.out.add(out);
        Account target = ACCOUNTS.get(to);
        if (bounce && (target == null || target.status != AccountStatus.ACTIVE)) {
            Msg back = message(to, from, amount.subtract(FEE).max(BigInteger.ZERO), false, null);
            back.bounced = true;
            receive(back);
        } else {
            receive(out);
        }
        return tx;
    }

    /**
     * An external call of a contract (body: "function|input JSON"): the account pays the fee from its
     * own balance and records the call, else it does not accept the message (null). There is no
     * virtual machine; a wallet's sendTransaction(dest, value, bounce) signed by its owner's key sends
     * that value on, as a transfer of the wallet does.
     */
    static synchronized Tx external(Address to, String externalHash, String body, byte[] publicKey) {
        String[] call = body.split("\\|", 2);
        for (WalletType type : WalletType.values()) {
            if (call[0].equals("sendTransaction") && publicKey != null && walletAddress(to.workchain, publicKey, type).equals(to)) {
                try {
                    org.json.JSONObject input = new org.json.JSONObject(call[1]);
                    Tx tx = transfer(to, externalHash, codeHash(type), Address.parse(input.getString("dest")),
                            new BigInteger(input.getString("value")), input.getBoolean("bounce"), null);
                    tx.in.body = body;
                    return tx;
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException("the call's input does not match sendTransaction", e);
                }
            }
        }
        Account account = ACCOUNTS.get(to);
        if (account == null || account.balance.compareTo(FEE) < 0) {
            return null;
        }
        Msg in = message(null, to, BigInteger.ZERO, false, body);
        in.hash = externalHash;
        Tx tx = begin(to, account, in);
        tx.fees = FEE;
        account.balance = account.balance.subtract(FEE);
        tx.endStatus = account.status;
        return tx;
    }

    /** The transaction the external call would make now; every account is then put back as it stood. */
    static synchronized Tx local(Address to, String externalHash, String body, byte[] publicKey) {
        Map<Address, Account> before = new HashMap<>();
        ACCOUNTS.forEach((address, account) -> {
            Account copy = new Account();
            copy.balance = account.balance;
            copy.status = account.status;
            copy.codeHash = account.codeHash;
            copy.genUtime = account.genUtime;
            copy.txs.addAll(account.txs);
            before.put(address, copy);
        });
        try {
            return external(to, externalHash, body, publicKey);
        } finally {
            ACCOUNTS.clear();
            ACCOUNTS.putAll(before);
        }
    }

    private static Tx receive(Msg in) {
        Account target = ACCOUNTS.computeIfAbsent(in.dst, a -> new Account());
        Tx tx = begin(in.dst, target, in);
        target.balance = target.balance.add(in.value);
        tx.endStatus = target.status;
        String[] call = in.body == null ? new String[] {""} : in.body.split("\\|", 5);
        Holder holder = TOKEN_WALLETS.get(in.dst);
        Nft nft = NFTS.get(in.dst);
        if (holder != null && call[0].equals("transfer")) {
            transferTokens(tx, target, holder, new BigInteger(call[1]), Address.parse(call[2]),
                    Boolean.parseBoolean(call[3]), call[4].isEmpty() ? null : call[4]);
        } else if (nft != null && call[0].equals("transferNft")) {
            Address to = Address.parse(call[1]);
            boolean ok = nft.manager().equals(in.src) && in.value.compareTo(FEE) >= 0;
            if (ok) {
                NFTS.put(nft.address(), new Nft(nft.address(), nft.collection(), to, to, nft.metadata()));
            }
            settle(tx, target, ok, FEE, Address.parse(call[2]), null);
        }
        return tx;
    }

    /**
     * The owner's token wallet, called by the owner, moves amount to the recipient (deploying the
     * recipient's token wallet); the rest of the value goes on to the recipient when notified, else
     * back to the owner.
     */
    private static void transferTokens(Tx tx, Account wallet, Holder holder, BigInteger amount, Address recipient,
                                       boolean notify, String payload) {
        Token token = token(holder.root());
        BigInteger cost = tokenTransferValue(holder.root(), recipient);
        boolean ok = holder.owner().equals(tx.in.src) && tx.in.value.compareTo(cost) >= 0
                && token.balances.getOrDefault(holder.owner(), BigInteger.ZERO).compareTo(amount) >= 0;
        if (ok) {
            token.balances.merge(holder.owner(), amount.negate(), BigInteger::add);
            token.balances.merge(recipient, amount, BigInteger::add);
            deployTokenWallet(holder.root(), recipient);
            Msg accept = message(tx.account, tokenWallet(holder.root(), recipient), BigInteger.ZERO, false,
                    "acceptTransfer|" + amount + "|" + holder.owner());
            tx.out.add(accept);
            Tx received = receive(accept);
            TOKEN_TRANSFERS.computeIfAbsent(tx.account, a -> new ArrayList<>())
                    .add(0, new TokenTransfer(holder.owner(), recipient, amount, tx, true));
            TOKEN_TRANSFERS.computeIfAbsent(received.account, a -> new ArrayList<>())
                    .add(0, new TokenTransfer(holder.owner(), recipient, amount, received, false));
        }
        settle(tx, wallet, ok, cost, notify ? recipient : holder.owner(), notify ? payload : null);
    }

    /**
     * Ends a contract call: the contract keeps cost and sends the rest of the value to gasTo, or it
     * refuses the call, keeps the fee and bounces the rest back to the caller.
     */
    private static void settle(Tx tx, Account account, boolean ok, BigInteger cost, Address gasTo, String body) {
        Msg in = tx.in;
        tx.aborted = !ok;
        tx.exitCode = ok ? 0 : REJECTED;
        tx.fees = ok ? cost : FEE.min(in.value);
        account.balance = account.balance.subtract(in.value);
        Msg out = message(in.dst, ok ? gasTo : in.src, in.value.subtract(tx.fees), false, ok ? body : null);
        out.bounced = !ok;
        tx.out.add(out);
        receive(out);
    }

    private static Tx begin(Address address, Account account, Msg in) {
        Tx tx = new Tx();
        tx.account = address;
        tx.lt = ++lt;
        tx.createdAt = System.currentTimeMillis() / 1000;
        tx.in = in;
        tx.origStatus = account.status;
        tx.exitCode = 0;
        tx.resultCode = 0;
        tx.fees = BigInteger.ZERO;
        if (!account.txs.isEmpty()) {
            tx.prevHash = account.txs.get(0).hash;
            tx.prevLt = account.txs.get(0).lt;
        }
        tx.hash = sha256Hex(address + "/" + tx.lt + "/" + in.hash);
        account.txs.add(0, tx);
        account.genUtime = tx.createdAt;
        return tx;
    }

    private static Msg message(Address src, Address dst, BigInteger value, boolean bounce, String body) {
        Msg msg = new Msg();
        msg.src = src;
        msg.dst = dst;
        msg.value = value;
        msg.bounce = bounce;
        msg.body = body;
        msg.hash = sha256Hex(src + ">" + dst + "/" + value + "/" + body + "/" + ++messages);
        return msg;
    }

    static synchronized void deployToken(Address root, String name, String symbol, int decimals, Address owner) {
        if (TOKENS.putIfAbsent(root, new Token(name, symbol, decimals, owner)) != null) {
            throw new IllegalStateException("token root " + root + " exists");
        }
        ACCOUNTS.computeIfAbsent(root, a -> new Account()).status = AccountStatus.ACTIVE;
    }

    static synchronized void mintTokens(Address root, Address owner, BigInteger amount) {
        token(root).balances.merge(owner, amount, BigInteger::add);
        deployTokenWallet(root, owner);
    }

    /** The address of the owner's wallet of the token root. */
    static Address tokenWallet(Address root, Address owner) {
        return new Address(owner.workchain, sha256(("token wallet|" + root + "|" + owner).getBytes(StandardCharsets.UTF_8)));
    }

    private static void deployTokenWallet(Address root, Address owner) {
        Address wallet = tokenWallet(root, owner);
        TOKEN_WALLETS.put(wallet, new Holder(root, owner));
        ACCOUNTS.computeIfAbsent(wallet, a -> new Account()).status = AccountStatus.ACTIVE;
    }

    /** What a token transfer costs: the sender's token wallet's fee, and one more to deploy the recipient's. */
    static synchronized BigInteger tokenTransferValue(Address root, Address recipient) {
        return TOKEN_WALLETS.containsKey(tokenWallet(root, recipient)) ? FEE : FEE.add(FEE);
    }

    /** The token wallet's transfers up to fromLt (unsigned), newest first. */
    static synchronized List<TokenTransfer> tokenTransfers(Address wallet, long fromLt) {
        return TOKEN_TRANSFERS.getOrDefault(wallet, List.of()).stream()
                .filter(t -> Long.compareUnsigned(t.tx().lt, fromLt) <= 0).toList();
    }

    static String tokenTransferBody(BigInteger amount, Address recipient, boolean notify, String payload) {
        return "transfer|" + amount + "|" + recipient + "|" + notify + "|" + (payload == null ? "" : payload);
    }

    static String nftTransferBody(Address to, Address sendGasTo) {
        return "transferNft|" + to + "|" + sendGasTo;
    }

    static synchronized TokenInfo tokenInfo(Address root) {
        Token token = token(root);
        BigInteger supply = token.balances.values().stream().reduce(BigInteger.ZERO, BigInteger::add);
        return new TokenInfo(token.name, token.symbol, token.decimals, supply, token.owner);
    }

    static synchronized BigInteger tokenBalance(Address root, Address owner) {
        return token(root).balances.getOrDefault(owner, BigInteger.ZERO);
    }

    private static Token token(Address root) {
        Token token = TOKENS.get(root);
        if (token == null) {
            throw new IllegalArgumentException("no token root at " + root);
        }
        return token;
    }

    static synchronized void deployCollection(Address collection, String jsonInfo) {
        if (COLLECTIONS.putIfAbsent(collection, jsonInfo) != null) {
            throw new IllegalStateException("collection " + collection + " exists");
        }
        ACCOUNTS.computeIfAbsent(collection, a -> new Account()).status = AccountStatus.ACTIVE;
    }

    static synchronized String collection(Address collection) {
        String jsonInfo = COLLECTIONS.get(collection);
        if (jsonInfo == null) {
            throw new IllegalArgumentException("no collection at " + collection);
        }
        return jsonInfo;
    }

    static synchronized void mintNft(Address collection, Address nft, Address owner, String metadata) {
        collection(collection);
        if (NFTS.putIfAbsent(nft, new Nft(nft, collection, owner, owner, metadata)) != null) {
            throw new IllegalStateException("nft " + nft + " exists");
        }
        ACCOUNTS.computeIfAbsent(nft, a -> new Account()).status = AccountStatus.ACTIVE;
    }

    static synchronized Nft nft(Address address) {
        Nft nft = NFTS.get(address);
        if (nft == null) {
            throw new IllegalArgumentException("no nft at " + address);
        }
        return nft;
    }

    /** The index contract that points from a collection's owner to one of its NFTs. */
    static Address nftIndex(Address nft) {
        return new Address(nft.workchain, sha256(("index|" + nft).getBytes(StandardCharsets.UTF_8)));
    }

    static synchronized Nft nftByIndex(Address index) {
        return NFTS.values().stream().filter(n -> nftIndex(n.address()).equals(index)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no nft index at " + index));
    }

    /** Index addresses of the owner's NFTs in the collection, in address order. */
    static synchronized List<Address> nftIndexes(Address collection, Address owner) {
        return NFTS.values().stream().filter(n -> n.collection().equals(collection) && n.owner().equals(owner))
                .map(n -> nftIndex(n.address())).sorted(java.util.Comparator.comparing(Address::toString)).toList();
    }

    /** The stand-in's wallet address: workchain and the hash of the wallet type and public key. */
    static Address walletAddress(int workchain, byte[] publicKey, WalletType type) {
        byte[] typeName = type.name().getBytes(StandardCharsets.UTF_8);
        byte[] both = Arrays.copyOf(typeName, typeName.length + publicKey.length);
        System.arraycopy(publicKey, 0, both, typeName.length, publicKey.length);
        return new Address(workchain, sha256(both));
    }

    static String codeHash(WalletType type) {
        return sha256Hex("code:" + type.name());
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256Hex(String text) {
        return Hex.toHexString(sha256(text.getBytes(StandardCharsets.UTF_8)));
    }
}
