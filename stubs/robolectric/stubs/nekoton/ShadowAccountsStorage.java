// Part of the nekoton_ffi stand-in (see Handles): the accounts list, kept as JSON in the app's
// Storage under "accounts". An account's address is the given one or the stand-in's wallet address
// of its public key and wallet type (Chain.walletAddress); one address is stored once.
package stubs.nekoton;

import digital.fenbenia.nekoton_ffi.AccountsStorage;
import digital.fenbenia.nekoton_ffi.AssetsList;
import digital.fenbenia.nekoton_ffi.MsgAddressInt;
import digital.fenbenia.nekoton_ffi.PublicKey;
import digital.fenbenia.nekoton_ffi.Storage;
import digital.fenbenia.nekoton_ffi.WalletType;
import java.util.concurrent.CompletionStage;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = AccountsStorage.class, callNativeMethodsByDefault = true)
public class ShadowAccountsStorage {
    static final String KEY = "accounts";

    @RealObject
    private AccountsStorage real;

    @Implementation
    protected static CompletionStage<AccountsStorage> load(Storage storage) {
        return Futures.of(() -> Handles.wrap(AccountsStorage.class, storage));
    }

    @Implementation
    protected CompletionStage<AssetsList[]> entries() {
        return Futures.of(() -> {
            try {
                JSONArray accounts = accounts();
                AssetsList[] out = new AssetsList[accounts.length()];
                for (int i = 0; i < out.length; i++) {
                    out[i] = Handles.wrap(AssetsList.class, accounts.getJSONObject(i));
                }
                return out;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Implementation
    protected CompletionStage<AssetsList> addAccount(String name, PublicKey publicKey, WalletType walletType,
                                                     byte workchain, MsgAddressInt explicitAddress) {
        return Futures.of(() -> {
            String address = explicitAddress != null ? explicitAddress.toString()
                    : Chain.walletAddress(workchain, ShadowPublicKey.bytes(publicKey), walletType).toString();
            try {
                JSONArray accounts = accounts();
                for (int i = 0; i < accounts.length(); i++) {
                    if (accounts.getJSONObject(i).getString("address").equals(address)) {
                        throw new IllegalStateException("account " + address + " already exists");
                    }
                }
                JSONObject account = new JSONObject().put("name", name).put("publicKey", publicKey.asHex())
                        .put("contract", walletType.name()).put("address", address);
                accounts.put(account);
                Handles.<Storage>of(real).set(KEY, accounts.toString()).toCompletableFuture().join();
                return Handles.wrap(AssetsList.class, account);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Implementation
    protected void dropNative(long ptr) {
        Handles.drop(ptr);
    }

    private JSONArray accounts() throws JSONException {
        String stored = Handles.<Storage>of(real).get(KEY).toCompletableFuture().join();
        return stored == null ? new JSONArray() : new JSONArray(stored);
    }
}
